/*
 * About screen, built as a CustomAlertDialog around an inflated layout whose buttons open web
 * pages, the store, or email. The handlers use parentContext to start these actions. Email actions
 * are shown only when an email app can take them.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import com.beldadex.android.util.EmailIntentSender
import com.beldadex.android.util.appranking.AppStoreProxy

import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.InfodialogAboutBinding

class AboutDialog(ctx: Context) : CustomAlertDialog(ctx) {
    init {
        val binding = InfodialogAboutBinding.inflate(LayoutInflater.from(ctx))
        // Fills the app info format string with the app name and two literal values.
        binding.secondTextView.text = ctx.resources.getString(
                R.string.about_app_info,
                ctx.resources.getString(R.string.app_name),
                "6.9.8",
                6090800
        )

        binding.firstTextView.setOnClickListener(this::openHomepage)
        binding.firstFlatButton.setOnClickListener(this::openPrivacyPolicy)
        binding.secondFlatButton.setOnClickListener(this::openTermsOfService)

        val tellFriendAction = binding.tellFriendAction
        // Without an email app the tell-a-friend action is hidden instead of left without a
        // handler.
        if (EmailIntentSender(ctx).canSendEmail()) {
            tellFriendAction.setOnClickListener(this::sendTellFriendEmail)
        } else {
            tellFriendAction.setVisibility(View.GONE)
        }

        binding.secondRoundedButton.setOnClickListener(this::rateApp)
        binding.fourthRoundedButton.setOnClickListener(this::openAppStore)
        // The same check again decides whether the feedback button is shown.
        if (EmailIntentSender(ctx).canSendEmail()) {
            binding.firstRoundedButton.setOnClickListener(this::sendFeedbackEmail)
        } else {
            binding.firstRoundedButton.setVisibility(View.GONE)
        }

        setTitle(R.string.about_title)
        setView(binding.root)
        // A click only closes the dialog, as AlertDialog dismisses after a button click.
        setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(R.string.ok)) { _, _ ->
            //do nothing - dismiss only
        }
    }

    private fun openHomepage(view: View) {
        val ctx = parentContext
        ctx.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(ctx.getString(R.string.app_homepage))))
    }

    private fun openPrivacyPolicy(view: View) {
        val ctx = parentContext
        ctx.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(ctx.getString(R.string.privacy_policy_link))))
    }

    private fun openTermsOfService(view: View) {
        val ctx = parentContext
        ctx.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(ctx.getString(R.string.terms_of_service_link))))
    }

    private fun sendTellFriendEmail(view: View) {
        val ctx = parentContext
        // The message is built from a format string holding the rate-me website string.
        EmailIntentSender(ctx).shareViaEmail(ctx.getString(R.string.tell_friend_subject),
                ctx.getString(R.string.tell_a_friend_email_message,
                        ctx.getString(R.string.rate_me_website)))
    }

    private fun rateApp(view: View) {
        // Saves the same literal passed to the info text under "rated_using_rate_me" before
        // opening the store.
        PrefHandler.getInstance(parentContext).putInt("rated_using_rate_me", 6090800)
        AppStoreProxy(parentContext).openStore()
    }

    private fun openAppStore(view: View) {
        AppStoreProxy(parentContext).openStore()
    }

    private fun sendFeedbackEmail(view: View) {
        EmailIntentSender(parentContext).sendEmail(
                "",
                ""
        )
    }
}
