/*
 * Adds yearly behaviour to a fetchable data view: it loads data through a yearly provider and
 * builds share text from the sign, the year and the text shown in the view.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.widget.TextView
import com.pnikosis.materialishprogress.ProgressWheel
import info.garrera.horoscope.R
import info.garrera.horoscope.horoinfo.providers.HoroscopeProvider
import info.garrera.horoscope.horoinfo.providers.YearlyHoroscopeProvider

abstract class YearlyHoroscopeDataView(context: Context, position: Int, val sign: String, val year: String)
    : FetchableHoroscopeDataView(context, position) {
    override fun reset() {
        // Fetches only while no data is held, so resetting a page that is already loaded does
        // nothing.
        viewData ?: startFetching(findViewById(R.id.progressWheel) as ProgressWheel)
    }

    override fun getHoroscopeProvider(): HoroscopeProvider {
        return YearlyHoroscopeProvider(context)
    }

    fun getShareTitle(): String {
        return context.getString(R.string.share_subject_yearly_sign, sign.capitalize(), year)
    }

    fun getShareBody(): String {
        return with(findViewById(R.id.bodyText) as TextView) {
            // Only the primary drop cap and body are shared; an empty body yields a message that
            // carries the contact address instead.
            if(this.text.isNotEmpty()) {
                (this@YearlyHoroscopeDataView.findViewById(R.id.dropCapView) as TextView).text.toString() + this.text
            } else {
                context.getString(R.string.share_body_no_horoscope, context.getString(R.string.contact_email))
            }
        }
    }
}
