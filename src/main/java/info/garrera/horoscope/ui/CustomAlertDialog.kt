package info.garrera.horoscope.ui

import android.content.Context

import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CustomAlertDialog(context: Context) : AlertDialog(context) {

    // Shows the dialog on the main thread, whichever thread calls show()
    override fun show() {
        // show() returns before the dialog appears, even on the main thread, because launch posts
        // it.
        CoroutineScope(Dispatchers.Main).launch { super.show() }
    }
}
