package info.garrera.horoscope.ads

/**
 * What is known of the ad shown: its network (null while none is shown) and whether it was clicked.
 */
class AdInfo {
    var networkName: String? = null
    var clicked = false
}
