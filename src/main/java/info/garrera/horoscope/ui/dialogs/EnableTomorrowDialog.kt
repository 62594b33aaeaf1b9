/*
 * Asks whether to show tomorrow's horoscope and saves the answer. It can't be cancelled, so the
 * user must press one of the two buttons. When it closes, the daily pager refreshes tomorrow's
 * page and then all pages.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface

import info.garrera.horoscope.R
import info.garrera.horoscope.activity.DailyHoroscopeActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.ui.pivot.DailyHoroscopePagerAdapter

class EnableTomorrowDialog(ctx: Context) : CustomAlertDialog(ctx) {
    init {
        val prefHandler = PrefHandler.getInstance(ctx)

        setCancelable(false)
        setTitle(R.string.tomorrow_horoscope_preference);
        setMessage(ctx.getString(R.string.tomorrow_horoscope_disabled))

        setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.enable)) { _, _ ->
            prefHandler.setShowTomorrow(true)
        }

        setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.no)) { _, _ ->
            prefHandler.setShowTomorrow(false)
        }

        setOnDismissListener {
            // Requires the host to be a DailyHoroscopeActivity whose pager adapter is a
            // DailyHoroscopePagerAdapter. AlertDialog runs the button listener before dismissing,
            // so the saved choice is already stored when the refresh runs.
            val activity = ctx as DailyHoroscopeActivity
            (activity.getPagerAdapter() as DailyHoroscopePagerAdapter).refreshTomorrow(ctx)
            activity.refreshPages()
        }
    }
}
