/*
 * Times how long content stays open and, when a read lasts past the configured minimum, turns it
 * into achievement progress: a per-sign daily-read flag, a per-sign read count and a
 * sign-by-partner compatibility matrix. startReadTracking must come before stopReadTracking, which
 * drives the updates and posts bus events. These counters live in one UsagePropertiesStorage file,
 * where the daily-read flags reset each new day. Other properties are read live from the usage
 * tracker, reminders and favorites.
 */
package info.garrera.horoscope.achievements.logic.usage

import android.app.Activity
import android.content.Context

import com.beldadex.lib.usagemanager.AdvancedUsageTracker
import com.beldadex.util.SingletonHolder

import info.garrera.horoscope.AppConfig
import info.garrera.horoscope.achievements.model.AchievementProperty
import info.garrera.horoscope.achievements.model.AchievementProperty.consecutiveDays
import info.garrera.horoscope.achievements.model.AchievementProperty.favoritesCount
import info.garrera.horoscope.achievements.model.AchievementProperty.readCount
import info.garrera.horoscope.achievements.model.AchievementProperty.readDaily
import info.garrera.horoscope.achievements.model.AchievementProperty.remindersCreated
import info.garrera.horoscope.achievements.model.AchievementProperty.totalUsage
import info.garrera.horoscope.achievements.model.AchievementProperty.visitedCompatibility
import info.garrera.horoscope.achievements.model.CompatibilityMatrixHelper
import info.garrera.horoscope.achievements.model.VisitsHelper
import info.garrera.horoscope.achievements.model.signIndexers.SignIndexer
import info.garrera.horoscope.achievements.model.signIndexers.ZodiacSignIndexer
import info.garrera.horoscope.eventbus.ContentUsageUpdated
import info.garrera.horoscope.eventbus.MultiReaderUserEvent
import info.garrera.horoscope.eventbus.ReturningUserEvent
import info.garrera.horoscope.eventbus.UsageUpdated
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.reminders.RemindersManager
import info.garrera.rx.KBus
import info.garrera.utils.formatDuration
import info.garrera.utils.millisToSeconds

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class AchievementTracker private constructor(private val context: Context) {
    companion object : SingletonHolder<AchievementTracker, Context>(::AchievementTracker)

    /**
     * Set by startReadTracking and cleared by stopReadTracking; null means no read is being timed.
     */
    private var readStartDate: Date? = null
    /**
     * readDaily is listed as day-dependent, so on a new day its stored list reads as null and is
     * rebuilt as zeros.
     */
    private val usageProperties =
        UsagePropertiesStorage(context, "usage.props", listOf(readDaily.propertyName))
    private val signIndexer = ZodiacSignIndexer()
    private val usageTracker =
        AdvancedUsageTracker(context, "daily")

    private fun addToListValue(
        property: AchievementProperty,
        index: Int,
        value: Int
    ) {
        // Adds to one slot: with [0, 2, 0, ...], index 1 and value 1, the saved list is [0, 3, 0,
        // ...]. The index must lie within the list, which is signIndexer.size long when freshly
        // created.
        var list = loadListProperty(property, signIndexer)
        list = list.toMutableList().apply {
            set(index, get(index) + value)
        }
        saveProperty(property, list)
        Timber.v("Achievements -> update ${property.propertyName}")
    }

    private fun notifyUsageUpdated() {
        KBus.post(UsageUpdated())
    }

    private fun saveProperty(property: AchievementProperty, value: Any) {
        usageProperties.putProperty(value, property.propertyName)
        // The value is already in the in-memory map, so reads see it at once; the whole map is
        // then written to the file off the calling thread.
        CoroutineScope(Dispatchers.Default).launch {
            usageProperties.save()
            Timber.v("This isLogged property value {" + usageProperties.getProperty(property.propertyName) + "}")
        }
    }

    private fun recordSignRead(sign: Sign) {
        // only daily readings are tracked
        if (!sign.isDaily) return
        // The same index addresses both the daily flag list and the count list.
        val index = signIndexer.indexOf(sign.name)
        setListValue(readDaily, index, 1)
        addToListValue(readCount, index, 1)
        KBus.post(MultiReaderUserEvent(sign.name))
        KBus.post(ReturningUserEvent(sign.name))
    }

    private fun recordCompatibility(sign: Sign) {
        // Without a partner sign, no compatibility is recorded.
        val partnerSign = sign.signPartner ?: return

        val matrix: MutableList<MutableList<Int>> = when (val value =
            getPropertyValue(visitedCompatibility)) {
            is List<*> -> {
                value as List<List<Int>>
            }

            else -> {
                // With no stored matrix, it starts from zeros sized to the sign count in both
                // directions.
                CompatibilityMatrixHelper.createZeroMatrix(signIndexer.size)
            }
        }.map { row -> row.toMutableList() }.toMutableList()

        val index = signIndexer.indexOf(sign.name)
        val partnerIndex = signIndexer.indexOf(partnerSign)
        // The row is the read sign and the column is the partner. The cell is a visited flag, so
        // repeat visits leave it at 1.
        matrix[index][partnerIndex] = 1
        Timber.v("Achievements -> relationship matrix: $matrix")
        saveProperty(visitedCompatibility, matrix)
    }

    private fun setListValue(
        property: AchievementProperty,
        index: Int,
        value: Int
    ) {
        // Unlike addToListValue, this overwrites the slot, so several reads on one day keep the
        // daily flag at 1.
        var list = loadListProperty(property, signIndexer)
        list = list.toMutableList().apply {
            set(index, value)
        }
        saveProperty(property, list)
        Timber.v("Achievements -> update ${property.propertyName}")
    }

    fun startReadTracking() {
        Timber.d("Achievement -> start read tracking")
        readStartDate = Date()
    }

    fun stopReadTracking(
        sign: Sign?,
        parentActivity: Activity
    ) {
        // Without a matching start, nothing is counted. Clearing the start first also makes a
        // second stop call return early.
        val startDate = readStartDate ?: return
        readStartDate = null

        val msDiff = Date().time - startDate.time
        val readSeconds = msDiff.millisToSeconds().toInt()

        Timber.d("Achievements -> content read time is ${(Date().time - startDate.time).formatDuration()}")
        // only reads longer than the configured minimum are counted
        if(readSeconds > AppConfig.minimumReadSeconds()) {
            KBus.post(ContentUsageUpdated(readSeconds, sign, parentActivity))
            // A null sign still reports the usage time but updates no per-sign counters.
            if (sign != null) {
                recordSignRead(sign)
                recordCompatibility(sign)
            }
            // This is posted only after the stored counters have been updated in memory.
            notifyUsageUpdated()
        }
    }

    /**
     * Four properties come live from other sources. The rest come from storage, where a missing
     * key or a reset daily property gives null.
     */
    fun getPropertyValue(property: AchievementProperty): Any? {
        return when (property) {
            consecutiveDays -> usageTracker.consecutiveDays()
            totalUsage -> usageTracker.totalUsage()
            remindersCreated -> RemindersManager.getInstance(context).getReminders().size
            favoritesCount -> FavoritesStorage.getFavoritesCount()
            else -> usageProperties.getProperty(property.propertyName)
        }
    }

    /**
     * When nothing is stored, this returns signIndexer.size zeros, so callers can always index
     * into the list.
     */
    private fun loadListProperty(
        property: AchievementProperty,
        indexer: SignIndexer
    ): List<Int> {
        return when (val value = getPropertyValue(property)) {
            // A reloaded file gives its numbers as doubles.
            is List<*> -> value.map { (it as Number).toInt() }
            else -> VisitsHelper().zeroList(indexer.size)
        }
    }
}
