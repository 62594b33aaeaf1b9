package info.garrera.horoscope.user

/**
 * Male, female, or not given.
 */
enum class UserGender { M, F, NA }
