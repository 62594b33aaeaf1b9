/*
 * Keeps a user's favorites in step between the local Room cache and a remote store, in both
 * directions. Remote-to-local fetches the remote ID list, refreshes matching local rows, deletes
 * stale ones, then posts the missing IDs in batches to a configured URL and caches the returned
 * texts, refreshing FavoritesStorage between batches. Local-to-remote removes inactive entries
 * remotely and adds unuploaded ones. A companion flag lets only one remote-to-local sync run at a
 * time across all instances, and every outcome of that run goes through finishSync. twoWaySync
 * runs remote-to-local first and starts local-to-remote only when that succeeds.
 */
package info.garrera.horoscope.updates

import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.WorkerThread
import com.beldadex.android.util.FirRC
import com.beldadex.extensions.takeAndRemove
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.eventbus.FavoriteAddedEventBusEvent
import info.garrera.horoscope.eventbus.FavoritesSyncedEventBusEvent
import info.garrera.horoscope.favorites.FavoritesOverQuotaInterceptor
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.favorites.FavoritesSyncInterceptor
import info.garrera.horoscope.listener.OnCompleteListener
import info.garrera.horoscope.listener.OnFavoritesCompleteListener
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.networking.NetworkRequest
import info.garrera.horoscope.networking.NetworkRequestResult
import info.garrera.rx.KBus
import info.garrera.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Vector
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An instance carries per-run state (the completion callback, the missing ID set and the start
 * time), so concurrent runs on one instance would share it.
 */
class FavoritesSync @JvmOverloads constructor(
        private val context: Context,
        private val uid : String?,
        private val listener : FavoritesSyncFinishedListener? = null) {

    /**
     * Set at the start of each runRemoteToLocalSync and cleared after it is invoked, so it fires
     * at most once per run.
     */
    private var onSyncComplete : ((Boolean) -> Unit)? = null
    private val firDB : FavoritesStorage.FirDB = FavoritesStorage.FirDB(uid)
    /**
     * Taken when the instance is built, not when a sync starts; a successful sync stores this
     * value as the latest full sync time.
     */
    private val syncStartTime = DateTimeUtils.currentTimeSeconds()
    /**
     * Filled by collectMissingFavoritesUsing and drained in batches by processMissingFavoritesWith
     * until empty.
     */
    private var missingFavorites = mutableSetOf<String>();
    private val prefs : PrefHandler = PrefHandler.getInstance(context)

    private enum class SyncResult {
        SUCCESS,
        FAIL
    }

    companion object {
        /**
         * Shared by all instances, so a second FavoritesSync cannot start a remote-to-local run
         * while another holds it.
         */
        private val syncInProgress = AtomicBoolean(false)
    }

    private fun cacheFavorite(key: String, content: String) {
        // the key holds the two parts of the entity, joined by an underscore
        val parts = key.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // For a key such as "x_y" the entity gets "x" and "y"; it is marked synced because its
        // content came from the remote side.
        val favCache = FavoriteCacheEntity(parts[0], parts[1])
        favCache.content = content
        favCache.synced = true
        HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().insert(favCache)
    }

    @WorkerThread
    private suspend fun collectMissingFavoritesUsing(favIds: Vector<String>)
    {
        // The same timestamp is written by touch and used as the deleteOlderThan cutoff, so rows
        // refreshed in this pass survive while rows absent from the remote list keep older stamps
        // and are removed.
        val currentFavTs = DateTimeUtils.currentTimeSeconds()

        for (key in favIds)
        {
            // no local row was refreshed, so the favorite has to be fetched
            val count = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().touch(key, currentFavTs)

            if (count == 0) {
                missingFavorites.add(key)
            }
        }

        // Delete old favs
        val deleted = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().deleteOlderThan(currentFavTs)
        Timber.i("FavSync ->  deleted %d from local favorites cache", deleted )
    }

    private fun finishSync(result: SyncResult, releasesSync: Boolean = true) {
        val status = result == SyncResult.SUCCESS

        if (status) {
            prefs.putLong("latest_favorites_fullSync_time", syncStartTime)
        }

        // Early failures that never took the flag pass false, so they cannot clear the flag held
        // by a sync already running.
        if (releasesSync) syncInProgress.set(false)

        onSyncComplete?.invoke(status)
        // Cleared after the call so a later finishSync on this instance does not invoke the same
        // callback again.
        onSyncComplete = null

        listener?.onSyncFinished(status)
    }

    private fun applyRemoteFavorites(result : NetworkRequestResult, onComplete: (status : Boolean) -> Unit) {
        for (entry in result.toStringMap())
        {
            val key = entry.key
            val horoscopeText = entry.value

            // Entries with empty text are not cached, but the event below is still posted for
            // them.
            if (horoscopeText.isNotEmpty()) {
                Timber.v("FavSync -> adding %s with %s", key, horoscopeText)
                cacheFavorite(key, horoscopeText)
            }

            // Posted once per returned entry with the current count.
            KBus.post(
                FavoriteAddedEventBusEvent(FavoritesStorage.getFavoritesCount())
            )
        }

        // Reports success once every entry is handled, whatever the texts were.
        onComplete.invoke(true)
    }

    private fun isNetworkConnected() : Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo

        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    @WorkerThread
    private fun internalRunLocalToRemoteSync() {
        // Does nothing without a network; this path neither takes nor releases the shared flag and
        // has no completion callback.
        FirAuth.runWhenSignedIn {
            if (isNetworkConnected()) {
                CoroutineScope(Dispatchers.IO).launch {
                    // delete entries from fir that have been deleted locally
                    val deleteList = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().getInactive()
                    deleteList.forEach { favorite ->
                        Timber.d("Favorites -> removal of inactive %s from Fir", favorite.id)
                        firDB.remove(favorite.id)
                    }

                    // tell fir about new entries from local cache
                    val insertList = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().getUnuploaded()
                    insertList.forEach { favorite ->
                        Timber.d("Favorites -> pushing unuploaded %s to Fir", favorite.id)
                        firDB.add(favorite.id)
                    }

                    // Cleared once all remove and add calls have been issued.
                    PrefHandler.getInstance(context).remove("should_run_local_to_remote_sync")

                    KBus.post(FavoritesSyncedEventBusEvent())
                }
            }
        }
    }

    @WorkerThread
    private fun processMissingFavoritesWith(token : String) {
        // Ends the batch recursion: each successful batch refreshes storage and re-enters here
        // until the set is empty.
        if (missingFavorites.isEmpty()) {
            Timber.d("FavSync -> no missing favorites identified")
            finishSync(SyncResult.SUCCESS)
            return
        }

        // With 250 missing IDs this makes three requests (100, 100, 50) and then finishes on the
        // empty check.
        try {
            // missing favorites are fetched in batches of 100
            syncMissingFavorites(
                    Vector(missingFavorites.takeAndRemove(100)),
                    token) {
                        status ->
                            if (status) {
                                FavoritesStorage.refresh(object : OnCompleteListener {
                                    override fun onComplete() {
                                        processMissingFavoritesWith(token)
                                    }
                                })
                            } else {
                                finishSync(SyncResult.FAIL)
                            }
            }
        } catch (ex : Exception) {
            // Only catches exceptions thrown before the request coroutine is launched; failures
            // inside that coroutine do not arrive here.
            finishSync(SyncResult.FAIL)
        }
    }

    @WorkerThread
    private fun startRemoteToLocalSyncWith(token : String) {
        firDB.fetchAll(object : OnFavoritesCompleteListener {
            override fun onFavoritesComplete(remoteFavList: Vector<String>) {
                // Moved onto the IO dispatcher because collecting does database work and the
                // recursion below runs from here.
                CoroutineScope(Dispatchers.IO).launch {
                    collectMissingFavoritesUsing(remoteFavList)
                    processMissingFavoritesWith(token)
                }
            }
        })
    }

    private fun syncMissingFavorites(
            favIds: Vector<String>,
            token: String,
            onComplete: (status: Boolean) -> Unit) {

        // uid must be non-null here; a null uid throws before any request is sent.
        val data = hashMapOf<String, Any>(
                "IDs" to favIds,
                "uid" to uid!!,
                "token" to token
        )

        CoroutineScope(Dispatchers.IO).launch {
            val networkRequest = NetworkRequest()
            // The endpoint is read from remote config under "favsync_url"; both success and
            // failure continue through onComplete.
            networkRequest.postJsonSuspend(FirRC.getInstance(context).getString("favsync_url"), data) { result: NetworkRequestResult ->
                val status = result.isSuccess()

                if (status) {
                    applyRemoteFavorites(result, onComplete)
                } else {
                    Timber.d("Could not sync missing favorites")
                    onComplete.invoke(false)
                }
            }
        }
    }

    @WorkerThread
    fun runLocalToRemoteSync(interceptor: FavoritesSyncInterceptor?) {
        if (interceptor != null) {
            // When the interceptor disallows the update nothing is sent and no synced event is
            // posted.
            interceptor.intercept {
                remoteUpdateAllowed ->
                    if (remoteUpdateAllowed) {
                        internalRunLocalToRemoteSync()
                    }
            }
        } else {
            internalRunLocalToRemoteSync()
        }
    }

    @WorkerThread
    @JvmOverloads
    fun runRemoteToLocalSync(allowAnonymous: Boolean = false,
                  onComplete: ((status: Boolean) -> Unit)? = null) {

        // Stored before any early return so every outcome, including no network, reaches the
        // caller's callback.
        onSyncComplete = onComplete

        // No network available
        if (!isNetworkConnected()) {
            finishSync(SyncResult.FAIL, releasesSync = false)
            return
        }

        // If we are already updating; otherwise the flag is taken here in one step, so a second
        // call made meanwhile, or while the token is pending, is rejected
        if (!syncInProgress.compareAndSet(false, true)) {
            // A call rejected here leaves the flag to the running sync.
            finishSync(SyncResult.FAIL, releasesSync = false)
            return
        }

        // anonymous users only sync when this is explicitly allowed
        if (!allowAnonymous && !FirAuth.isNonAnonymous()) {
            // The flag is already taken at this point, so this failure releases it.
            finishSync(SyncResult.FAIL)
            return
        }

        FirAuth.requestToken { token ->
            if (token != null) {
                startRemoteToLocalSyncWith(token)
            } else {
                // A null token ends the run as a failure and frees the flag.
                finishSync(SyncResult.FAIL)
            }
        }
    }

    fun twoWaySync() {
        FirAuth.runWhenSignedIn {
            CoroutineScope(Dispatchers.IO).launch {
                // Uses the default allowAnonymous of false, so anonymous users never get past the
                // remote-to-local step here.
                runRemoteToLocalSync {
                    status ->

                    if (status) {
                        // A true preference skips the over-quota check for this one run, since it
                        // is removed right after.
                        val interceptor = if (prefs.getBoolean("should_skip_favorites_over_quota_interceptor", false)) {
                            null
                        } else {
                            FavoritesOverQuotaInterceptor(context)
                        }

                        runLocalToRemoteSync(interceptor)
                        // Removed as soon as runLocalToRemoteSync returns, which can be before the
                        // interceptor has answered.
                        prefs.remove("should_skip_favorites_over_quota_interceptor")
                    }
                }
            }
        }
    }
}
