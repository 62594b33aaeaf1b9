/*
 * Fixed preference key names under which SecureStorage keeps its values.
 */
package info.garrera.horoscope.storages

object SecureStorageKeys {
    const val ACHIEVEMENTS = "achievements"
    const val REMOTE_CONFIG = "remote_config"
}
