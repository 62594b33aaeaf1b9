/*
 * String helpers for formatting, JSON checks and decoding. decodeValue relies on rhpKey to pick
 * the key: strings containing "rhp=" get a fixed constant, all others the value of
 * Aux.getAvalue(), and the string and key then go to StringUtils.decode.
 */
package com.beldadex.extensions

import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.activity.Aux
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String.concat(string: String): String = this + string

val String.lowerWithPlus: String
    get() {
        val string = this.lowercase(Locale.ENGLISH)
        // For example, "Hello World" becomes "+hello world " with a leading plus and a trailing
        // space.
        return "+" + string + " "
    }

fun String.capitalize(): String {
    var string = this
    if (string.isNotEmpty()) {
        val first = string[0]
        // Only the first character changes, titlecased in the default locale, so "abc" becomes
        // "Abc"; an empty string comes back unchanged.
        string = (if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()) + string.substring(1)
    }
    return string
}

fun String.decodeValue(): String {
    val key = rhpKey();
    val value = StringUtils.decode(this, key)
    return value
}


fun String.initials(): String {
    val array = split(".");
    var string = ""
    array.forEach {
        // Each dot-separated part gives its first character, so "John.Smith" becomes "J.S"; an
        // empty part gives nothing.
        string = string.plus(it.take(1)).plus(".");
    }
    return string.dropLast(1)
}

/**
 * Two nulls compare equal, and a null against a non-null gives false.
 */
inline fun String?.equalsIgnoreCase(other: String?): Boolean = this.equals(other, ignoreCase = true)

fun String.rhpKey(): String {
    val rhpStrings = this.split("rhp=");
    if (rhpStrings.size > 1) {
        return "RHP_DECODE_KEY_PLACEHOLDER"
    }
    return Aux.getAvalue()
}

/**
 * Accepts text that parses as a JSON object or, failing that, as a JSON array, so a bare value
 * such as "42" gives false.
 */
fun String.isValidJson(): Boolean {
    return try {
        JSONObject(this)
        true
    } catch (ex: JSONException) {
        try {
            JSONArray(this)
            true
        } catch (ex1: JSONException) {
            false
        }
    }

}


fun String.toJsonObjectOrNull(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (ex: JSONException) {
        null
    }

}
