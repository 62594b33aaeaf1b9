/*
 * Builds a list dialog of sharing options for the current screen, whose context must be an
 * Activity. buildDialog fills the items from share_dialog_items and sends each tap to
 * onShareOptionClick, which reads the title and text from the activity as a
 * DataViewShareableActivity. Index 0 hands them to a generic text share, while 1 and 2 call the
 * activity's Facebook and clipboard methods, and each choice records an analytics event.
 */
package info.garrera.horoscope.ui.element

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.beldadex.android.util.analytics.Analytics
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.DataViewShareableActivity
import info.garrera.utils.AppUtils
import timber.log.Timber

class ShareContentDialog (context: Context)
    : AlertDialog(context) {
    /**
     * The cast fails at construction when the context is not an Activity.
     */
    private var activity: Activity = context as Activity
    private fun onShareOptionClick(dialogInterface: DialogInterface, which: Int) {
        var dataString: String? = null
        var titleString: String? = null
        // A failure here is logged, and a string it leaves null shows the error toast below.
        try {
            titleString = (activity as DataViewShareableActivity).contentTitle
            dataString = (activity as DataViewShareableActivity).contentAsString
        } catch (e: Exception) {
            Timber.d(e)
        }
        if (dataString == null || titleString == null) {
            Toast.makeText(context, R.string.error_sharing_content, Toast.LENGTH_LONG).show()
            return
        }
        // Indices follow the order of share_dialog_items; any other index does nothing.
        when (which) {
            0 ->        // Share via...
            {
                // The title gets a space and the via_horoplus string, and the body gets a space, a
                // newline, " -- ", another newline and then download_app_hint.
                AppUtils.shareText(context,
                    titleString + " " + context.getString(R.string.via_horoplus), dataString + " \n -- \n" + context.getString(R.string.download_app_hint))
                Analytics.trackEvent("share", "to", "general")
            }
            1 ->        // Facebook
            {
                (activity as DataViewShareableActivity).shareToFacebook()
                Analytics.trackEvent("share", "to", "fb")
            }
            2 ->        //Copy to clipboard
            {
                (activity as DataViewShareableActivity).copyToClipboard()
                Analytics.trackEvent("share", "to", "clipboard")
            }
            else -> {
            }
        }
    }

    fun buildDialog(): Dialog {
        // Builder is AlertDialog.Builder, reached as a nested class; the dialog it creates is a
        // new one, and this instance supplies only the context and the click handling.
        return Builder(context)
                .setItems(R.array.share_dialog_items) {
                    dialogInterface, which ->     onShareOptionClick(dialogInterface, which)
                }
                .create()
    }
}
