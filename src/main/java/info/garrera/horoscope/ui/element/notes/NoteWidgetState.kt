package info.garrera.horoscope.ui.element.notes

/**
 * Only EMPTY and READ are derived from note text.
 */
enum class NoteWidgetState {
    /** Not visible */
    DISABLED,
    /** No notes and not editing*/
    EMPTY,
    /** Has notes and isn't editing */
    READ,
    /** Any time e.g. changing notes*/
    EDITING
}
