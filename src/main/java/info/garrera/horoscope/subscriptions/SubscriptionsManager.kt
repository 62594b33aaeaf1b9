package info.garrera.horoscope.subscriptions

import com.beldadex.android.util.ObfuscatedString
import com.beldadex.extensions.isValidJson
import info.garrera.horoscope.activity.Aux
import org.json.JSONObject

/**
 * Base period for the grace and offset defaults below, so changing it shifts both.
 */
fun getRenewalPeriodDays(): Int {
    return 14
}

private val keyGraceDays = ObfuscatedString(
    longArrayOf(
        3296753768130359183L, 1538366162751651760L, 3518084360177740659L
    )
)

/**
 * With the current period this is 14 + 1 + 5 = 20 days.
 */
private fun baseGraceDays(): Int {
    return getRenewalPeriodDays() + 1 + 5
}

fun defaultGraceDays() = baseGraceDays()

/**
 * Override for this subscription from remote config. A value that isn't valid JSON, or lacks the
 * key, gives the default.
 */
fun getGraceDays(info: SubscriptionInfo): Int {
    return getRemoteParameter(info)?.let {
        (if (it.isValidJson()) JSONObject(it) else JSONObject()).optInt(keyGraceDays.toString(), defaultGraceDays())
    } ?: baseGraceDays()
}

private val keyRemainingDays = ObfuscatedString(
    longArrayOf(
        3672281856627100334L, -7893119446799473595L, -7551255145379354936L, 4591012303660728055L
    )
)

private fun baseRemainingDays(): Int = 7

fun defaultRemainingDays() = baseRemainingDays()

fun getRemainingDays(info: SubscriptionInfo): Int {
    return getRemoteParameter(info)?.let {
        (if (it.isValidJson()) JSONObject(it) else JSONObject()).optInt(keyRemainingDays.toString(), defaultRemainingDays())
    } ?: baseRemainingDays()
}

private val keyOffsetDays = ObfuscatedString(
    longArrayOf(
        -1547220168319418768L, 2583985147974255565L, 4091893386200316866L
    )
)

/**
 * With a 14-day period this is -14; coerceAtMost keeps it from ever going positive.
 */
private fun baseOffsetDays() =
    (-getRenewalPeriodDays()).coerceAtMost(0)

fun defaultOffsetDays() = baseOffsetDays()

fun getOffsetDays(info: SubscriptionInfo): Int {
    return getRemoteParameter(info)?.let {
        (if (it.isValidJson()) JSONObject(it) else JSONObject()).optInt(keyOffsetDays.toString(), defaultOffsetDays())
    } ?: baseOffsetDays()
}

private fun getRemoteParameter(info: SubscriptionInfo): String? {
    val obfId = info.obfuscatedId
    return Aux.getSubscriptionsConfig().optString(obfId)
}
