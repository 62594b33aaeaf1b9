/*
 * Closed set of failure kinds that onMagicLinkValidationFailed maps to messages.
 */
package info.garrera.horoscope.login

sealed class MagicLinkLoginProviderError

object ValidationFailedErr : MagicLinkLoginProviderError()

object EmptyEmailErr : MagicLinkLoginProviderError()
