package info.garrera.horoscope.activity

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * A view whose reading is shared by a long press.
 */
interface LongPressDataShareable {
    fun shareLongPress(context: Context, parentView: View)

    /**
     * A long press on the view shares the reading of the [ShareableDataView] holding it as text.
     */
    class OnLongPressHoroscopeDataShareImpl {
        fun shareHoroscopeData(context: Context, view: View) {
            view.setOnLongClickListener {
                var holder: Any? = it
                while (holder != null && holder !is ShareableDataView) holder = (holder as View).parent as? View
                val data = holder as? ShareableDataView ?: return@setOnLongClickListener false
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, data.title)
                    .putExtra(Intent.EXTRA_TEXT, "${data.title}\n\n${data.content}")
                context.startActivity(Intent.createChooser(send, null))
                true
            }
        }
    }
}
