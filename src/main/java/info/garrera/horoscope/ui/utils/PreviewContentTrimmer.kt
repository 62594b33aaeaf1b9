package info.garrera.horoscope.ui.utils

/**
 * Shortens a text for a preview card, cutting at the last sentence end (or word) within the limit.
 */
class PreviewContentTrimmer {

    fun trim(text: String): String = trimToLength(text, DEFAULT_LENGTH)

    fun trimToLength(text: String, length: Int): String {
        if (text.length <= length) return text
        val cut = text.substring(0, length)
        val sentenceEnd = cut.lastIndexOf(". ")
        if (sentenceEnd > length / 2) return cut.substring(0, sentenceEnd + 1)
        val space = cut.lastIndexOf(' ')
        return (if (space > 0) cut.substring(0, space) else cut) + "…"
    }

    private companion object {
        const val DEFAULT_LENGTH = 400
    }
}
