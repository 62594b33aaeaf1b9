package info.garrera.horoscope.favorites

import androidx.annotation.WorkerThread
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import info.garrera.horoscope.FIR.AbstractFirDBProxy
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.eventbus.FavoriteAddedEventBusEvent
import info.garrera.horoscope.eventbus.FavoritesSyncedEventBusEvent
import info.garrera.horoscope.listener.OnCompleteListener
import info.garrera.horoscope.listener.OnFavoritesCompleteListener
import info.garrera.horoscope.login.FirAuth
import info.garrera.rx.KBus
import info.garrera.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Vector

/**
 * The user's saved favorites: rows of the cache database here, and their ids in the user's list
 * in the Realtime Database. A deletion first marks the row inactive, so it is gone from every
 * count at once; the row itself goes once the remote list has dropped the id.
 */
object FavoritesStorage {
    private val dao
        get() = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao()

    /**
     * How many favorites are saved (deleted ones left out). A count this small is read on the
     * calling thread, the main one included.
     */
    fun getFavoritesCount(): Int =
        HoroscopeApplication.cacheDatabase.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM favorites WHERE active = 1")
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * True when the favorite `<interval>_<sign>` is saved.
     */
    @WorkerThread
    fun hasFavorite(id: String): Boolean = dao.countById(id) > 0

    /**
     * Saves the reading of [sign] for [interval] and adds it to the user's remote list; the
     * sync marks it uploaded once it sees it there.
     */
    @WorkerThread
    fun add(uid: String, interval: String, sign: String, content: String) {
        val favorite = FavoriteCacheEntity(interval, sign).also { it.content = content }
        dao.insert(favorite)
        FirDB(uid).add(favorite.id)
        KBus.post(FavoriteAddedEventBusEvent(getFavoritesCount()))
    }

    /**
     * Deletes the favorite `<interval>_<sign>`; [listener] runs on the main thread when done.
     */
    fun remove(uid: String, id: String, listener: OnCompleteListener?) = delete(uid, listOf(id), listener)

    fun deleteFavorites(uid: String, favorites: Vector<FavoriteCacheEntity>, listener: OnCompleteListener) =
        delete(uid, favorites.map { it.active = false; it.id }, listener)

    /**
     * Deletes the favorites stored last, down to [quota].
     */
    fun removeExcess(quota: Int, listener: OnCompleteListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val excess = dao.getNewest((getFavoritesCount() - quota).coerceAtLeast(0))
            delete(FirAuth.getCurrentUid(), excess.map { it.id }, listener)
        }
    }

    /**
     * Tells the screens that the saved favorites changed.
     */
    fun refresh(listener: OnCompleteListener) {
        KBus.post(FavoritesSyncedEventBusEvent())
        listener.onComplete()
    }

    private fun delete(uid: String, ids: List<String>, listener: OnCompleteListener?) {
        CoroutineScope(Dispatchers.IO).launch {
            ids.forEach { dao.deactivate(it) }
            FirDB(uid).remove(ids) { removed ->
                CoroutineScope(Dispatchers.IO).launch {
                    if (removed) ids.forEach { dao.delete(it) }
                    withContext(Dispatchers.Main) { listener?.onComplete() }
                }
            }
        }
    }

    /**
     * The user's favorite ids in the Realtime Database: favorites/<uid>/IDs/<id> = when it was
     * added (epoch seconds).
     */
    class FirDB(uid: String?) : AbstractFirDBProxy() {
        init {
            setUid(uid.orEmpty())
        }

        override fun getBasePath(): String = "favorites"

        private val ids
            get() = mReference.child("IDs")

        fun fetchAll(listener: OnFavoritesCompleteListener) {
            ids.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    listener.onFavoritesComplete(Vector(snapshot.children.mapNotNull { it.key }))
                }

                // Nothing is reported, so the sync deletes nothing here for a list it could not read.
                override fun onCancelled(error: DatabaseError) {
                    Timber.w("Favorites -> reading the remote list failed: %s", error.message)
                }
            })
        }

        fun add(id: String) {
            ids.child(id).setValue(DateTimeUtils.currentTimeSeconds())
        }

        fun remove(id: String) = remove(listOf(id))

        /**
         * [completion] (main thread) gets false when the list could not be written.
         */
        fun remove(favoriteIds: List<String>, completion: ((Boolean) -> Unit)? = null) {
            ids.updateChildren(favoriteIds.associateWith { null }) { error, _ -> completion?.invoke(error == null) }
        }
    }
}
