package info.garrera.horoscope.favorites

/**
 * Decides whether a local-to-remote sync may upload: [intercept] calls back with the answer.
 */
interface FavoritesSyncInterceptor {
    fun intercept(completion: (Boolean) -> Unit)
}
