package info.garrera.horoscope.login

/**
 * A single shared instance, so every validation failure is this same object.
 */
object ValidationFailedErr : MagicLinkLoginProviderError()
