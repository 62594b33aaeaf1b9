package info.garrera.horoscope.activity

import android.content.Context
import android.view.View
import info.garrera.horoscope.ui.element.ShareContentDialog

/**
 * A view whose reading is shared by a long press on one of its parts.
 */
interface LongPressDataShareable {
    fun shareLongPress(context: Context, parentView: View)

    /**
     * A long press on the view offers the share dialog of the screen (a DataViewShareableActivity).
     */
    class OnLongPressHoroscopeDataShareImpl {
        fun shareHoroscopeData(context: Context, parentView: View) {
            parentView.setOnLongClickListener {
                ShareContentDialog(context).buildDialog().show()
                true
            }
        }
    }
}
