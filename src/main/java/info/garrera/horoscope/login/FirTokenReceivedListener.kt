package info.garrera.horoscope.login

/**
 * Told whether a provider's credential ended in a Firebase sign-in.
 */
interface FirTokenReceivedListener {
    fun onSuccess()

    fun onError()
}
