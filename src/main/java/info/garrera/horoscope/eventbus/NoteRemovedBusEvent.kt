package info.garrera.horoscope.eventbus

/**
 * Posted when a note is removed, with the view it was removed from and the note.
 */
class NoteRemovedBusEvent(val source: Any, val note: Any) : EventBusEvent()
