/*
 * Shows how long ago the last full favorites sync happened, as a label built from the layout text
 * by replacing its "%time" placeholder. Each update can post a delayed call to the next one, so
 * the label ages on its own; attaching to a window restarts that chain and detaching cancels it.
 */
package info.garrera.horoscope.ui.element.favorites

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.FavoritesSyncBoxViewBinding
import info.garrera.utils.AppUtils
import info.garrera.utils.DateTimeUtils

class FavoritesSyncBoxView : LinearLayout {

    private var timeView: TextView? = null
    private var timeTemplate: String? = null

    /**
     * Initialized before the constructor body runs, so init can already find the time view.
     */
    private var binding: FavoritesSyncBoxViewBinding = FavoritesSyncBoxViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val refreshHandler = Handler()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    // Each branch schedules the next refresh so the label keeps up with the elapsed time
    private fun formatElapsedTime(latestSync: Long): String {
        val now = DateTimeUtils.currentTimeSeconds()
        // Seconds since the stored sync time; e.g. 75 gives "1 minute" with a refresh after 61 s,
        // and 7200 gives "2 hours".
        var diff = now - latestSync
        if (diff < 8) {
            refreshHandler.postDelayed( { refreshJustNow(this) }, 5000)
            return timeTemplate!!.replace("%time", "just moments", false)
        } else if (diff < 60) {
            refreshHandler.postDelayed( { refreshAfterSeconds(this) }, (AppUtils.randomInt(8, 16) * 1000).toLong())
            return timeTemplate!!.replace("%time", "$diff seconds", false)
        } else if (diff < 60 * 60) {
            refreshHandler.postDelayed( { refreshAfterMinute(this) }, 61000)
            val minutes = (diff / 60).toInt()
            val value = if (minutes == 1) "1 minute" else "$minutes minutes"
            return timeTemplate!!.replace("%time", value, false)
        } else if (diff < 60 * 60 * 24) {
            refreshHandler.postDelayed( { refreshAfterHour(this) }, 3601000)
            val hours = diff / 3600
            val value = "$hours hours"
            return timeTemplate!!.replace("%time", value, false)
        } else if (diff < 60 * 60 * 24 * 10) {
            val days = diff / (60 * 60 * 24)
            val value = "$days days"
            return timeTemplate!!.replace("%time", value, false)
        } else {
            return timeTemplate!!.replace("%time", "a while", false)
        }
    }

    private fun refreshJustNow(view: FavoritesSyncBoxView) {
        view.updateTimeText()
    }

    private fun refreshAfterSeconds(view: FavoritesSyncBoxView) {
        view.updateTimeText()
    }

    private fun refreshAfterMinute(view: FavoritesSyncBoxView) {
        view.updateTimeText()
    }

    private fun refreshAfterHour(view: FavoritesSyncBoxView) {
        view.updateTimeText()
    }

    private fun initViews() {
        timeView = findViewById(R.id.time)
        // Captures the layout text as the template before the first update replaces it.
        timeTemplate = timeView?.text.toString()
        updateTimeText()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops refreshes posted during construction or an earlier attachment so only one refresh
        // chain runs.
        refreshHandler.removeCallbacksAndMessages(null)
        updateTimeText()
    }

    // The pending refresh would keep the view, and its screen, alive once it has left the window.
    override fun onDetachedFromWindow() {
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun onInitialized() {

    }

    private fun init() {
        initViews()
        onInitialized()
    }

    private fun updateTimeText() {
        val latestSync = PrefHandler.getInstance(context)
                .getLong("latest_favorites_fullSync_time", 0)
        // Zero, the default for a missing key, means no sync is recorded, so the label is hidden.
        if (latestSync == 0L) {
            timeView!!.visibility = View.GONE
        } else {
            timeView!!.text = formatElapsedTime(latestSync)
        }
    }
}
