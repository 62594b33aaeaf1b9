package info.garrera.horoscope.activity

/**
 * A page whose reading can be shared: its [title] and [content].
 */
interface ShareableDataView {
    val title: String
    val content: String
}
