package info.garrera.horoscope.login

/**
 * Holds no state, so one shared instance stands for every occurrence of this error.
 */
object EmptyEmailErr : MagicLinkLoginProviderError()
