package info.garrera.horoscope

import android.app.Application
import com.beldadex.android.util.FirRC
import com.beldadex.lib.usagemanager.AdvancedUsageTracker
import com.google.firebase.FirebaseApp
import info.garrera.horoscope.achievements.AchievementsTracker
import info.garrera.horoscope.cache.room.CacheDatabase
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The application: holds what the app shares and starts what runs once per process.
 */
class HoroscopeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        FirAuth.startSession()
        FirRC.getInstance(this).fetch()
        AdvancedUsageTracker(this).track()
        AchievementsTracker.getInstance(this).trackUsage()
        SubscriptionsManager.getInstance(this)
    }

    private val database by lazy { CacheDatabase.build(this) }

    /**
     * The favorites quota of a user without a subscription.
     */
    fun getMaxFavorites(): Int = 5

    /**
     * 1 reads and writes the network services; 0 keeps to the data on the device.
     */
    fun getNetworkMode(): Int = 1

    companion object {
        @JvmStatic
        lateinit var instance: HoroscopeApplication
            private set

        /**
         * The full version has favorites and subscriptions.
         */
        @JvmStatic
        var isFullVersion: Boolean = true

        @JvmStatic
        var adsInitialized: Boolean = false

        /**
         * The cache database of the running application.
         */
        @JvmStatic
        val cacheDatabase: CacheDatabase
            get() = instance.database

        private val executor: Executor by lazy { Executors.newCachedThreadPool() }

        @JvmStatic
        fun threadPool(): Executor = executor

        @JvmStatic
        fun isInMobiInitialized(): Boolean = false
    }
}
