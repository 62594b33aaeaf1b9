package info.garrera.horoscope.updates

/**
 * Told when a remote-to-local favorites sync ends, and whether it succeeded.
 */
interface FavoritesSyncFinishedListener {
    fun onSyncFinished(success: Boolean)
}
