package com.beldadex.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import info.garrera.horoscope.R

/**
 * Opens the user's email app with a message ready to send.
 */
class EmailIntentSender(private val context: Context) {

    fun canSendEmail(): Boolean = mailIntent("", "", "").resolveActivity(context.packageManager) != null

    /**
     * A message to the app's contact address.
     */
    fun sendEmail(subject: String, body: String) = start(mailIntent(context.getString(R.string.contact_email), subject, body))

    /**
     * A message with no recipient, for the user to pass on.
     */
    fun shareViaEmail(subject: String, body: String) = start(mailIntent("", subject, body))

    private fun mailIntent(to: String, subject: String, body: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)

    private fun start(intent: Intent) {
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
