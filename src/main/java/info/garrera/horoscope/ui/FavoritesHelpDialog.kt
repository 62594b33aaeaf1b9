/*
 * Fixed help dialog for deleting favorites, cancellable, with one button that only closes it.
 */
package info.garrera.horoscope.ui

import android.content.Context
import android.content.DialogInterface

import info.garrera.horoscope.ui.dialogs.CustomAlertDialog

class FavoritesHelpDialog(ctx: Context) : CustomAlertDialog(ctx) {
    init {
        setCancelable(true)
        setTitle("Help - Favorites")
        setMessage("\n" +
                "\n" +
                "• To delete favorite – long touch on the sign icon to select it and then use the trash bin icon." +
                "\n" +
                "\n" +
                "Multiple favorites can be selected and deleted at once.\n")

        // AlertDialog closes itself after a button click, so the empty listener is enough.
        setButton(DialogInterface.BUTTON_POSITIVE, "Ok") { _, _ ->
            //do nothing - dismiss only
        }
    }
}
