/*
 * Runs a short rating flow that starts with a non-cancelable dialog asking whether the user likes
 * the app. Yes leads to RateMeFollowUpDialog, which can open the store, and No leads to
 * FeedbackRequestDialog, which can start a feedback email. Both follow-ups go through showOrQueue.
 * Whenever the first dialog is dismissed, it stores a fixed number under
 * last_version_rate_me_was_shown_in.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.beldadex.android.util.EmailIntentSender
import com.beldadex.android.util.appranking.AppStoreProxy
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import timber.log.Timber

class RateMeDialog(context: Context) : CustomAlertDialog(context) {

  init{
    // The rateme resource is formatted with the app name as its only argument. A second
    // placeholder in that string would make String.format throw MissingFormatArgumentException.
    val rateMe = String.format(context.resources.getString(R.string.rateme),context.resources.getString(R.string.app_name))
    setTitle(rateMe)
    setCancelable(false)

    setButton(AlertDialog.BUTTON_POSITIVE, context.resources.getString(R.string.yes)){
      dialog, _ ->  openFollowUp(context, dialog)
    }

    setButton(AlertDialog.BUTTON_NEGATIVE, context.resources.getString(R.string.no)){
      dialog, _ -> openFeedback(context, dialog)
    }

    // AlertDialog dismisses after a button handler runs, so this marker is written whichever
    // answer was chosen.
    setOnDismissListener { onDismissed(context, it) }
  }

  private fun openFollowUp(context: Context, dialog: DialogInterface){
    RateMeFollowUpDialog(context).showOrQueue()
  }
  private fun openFeedback(context: Context, dialog: DialogInterface){
    FeedbackRequestDialog(context).showOrQueue()
  }

  private fun onDismissed(context: Context, dialog: DialogInterface) {
    Timber.v("Dialog -> rateme dialog dismissed")
    PrefHandler.getInstance(context).putInt("last_version_rate_me_was_shown_in", 6090800)
  }

  class FeedbackRequestDialog(context: Context): CustomAlertDialog(context) {

    init {
      setCancelable(false)
      setTitleResource(R.string.send_feedback_to_improve)

      positiveButton(R.string.yes_please_) {
        EmailIntentSender(context).sendEmail(
          context.getString(R.string.feedback_emaill_subject), context.getString(
            R.string.feedback_email_body))
      }

      negativeButton(R.string.no_thanks)
    }
  }

  /**
   * RateMeFollowUp Dialog has 2 options
   * a) Yes - open the app store.
   * b) No - dismiss the dialog
   */
  class RateMeFollowUpDialog(
    context: Context): CustomAlertDialog(context) {

    init {
      setCancelable(false)
      setTitle(R.string.sure_you_like_this_app)

      setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.yes)) { di, which -> openStore(context, di, which)}

      negativeButton(R.string.no_thanks)
    }

    private fun openStore(context: Context, di: DialogInterface, which: Int) {
      // The same fixed number is recorded under rated_using_rate_me before the store is opened, so
      // the marker is set even if the store fails to open.
      PrefHandler.getInstance(context).putInt("rated_using_rate_me", 6090800)

      AppStoreProxy(context).openStore()
    }
  }
}
