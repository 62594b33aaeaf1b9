package info.garrera.horoscope.ui

import android.content.Context
import com.afollestad.materialdialogs.b

class DataConnectionUnavailableDialog(context: Context) : b(context) {

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    override fun show() {
        // Any other instance already open makes this call do nothing. Dismissing clears the shared
        // flag.
        if (!showing) {
            showing = true
            super.show()
        }
    }

    companion object {
        // Shared across instances so only one such dialog is shown at a time
        private var showing = false
    }
}
