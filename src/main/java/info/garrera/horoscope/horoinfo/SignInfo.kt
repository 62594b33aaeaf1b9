package info.garrera.horoscope.horoinfo

/**
 * A sign's facts ([sign] name, [alias], "M/d" [startDate] and [endDate], [description]) and the
 * reading shown for it: [title], [content], or the server's error.
 */
class SignInfo(
    var sign: String = "",
    var alias: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var description: String = ""
) {
    var title: String = ""
    var content: String = ""

    /**
     * True when the server answered with an error; null when nothing says so.
     */
    var errorOccurred: Boolean? = null
    var errorCode: String = ""

    /**
     * The request as the server saw it, from its error details.
     */
    var errorRequest: String = ""

    /**
     * The first letter of the content, set large.
     */
    val dropCap: String
        get() = content.take(1)

    /**
     * The content after the drop cap.
     */
    val body: String
        get() = content.drop(1)
}
