/*
 * Counter helpers on JSONObject; a missing or non-numeric key increments from zero to one.
 */
package com.beldadex.extensions

import org.json.JSONObject

fun JSONObject.incrementInt(key: String): Int {
    val intValue = optInt(key, 0) + 1
    put(key, intValue)
    return intValue
}

fun JSONObject.putOne(key: String) {
    put(key, 1)
}
