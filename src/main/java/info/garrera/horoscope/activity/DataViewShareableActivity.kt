package info.garrera.horoscope.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.achievements.logic.usage.AchievementTracker
import info.garrera.horoscope.achievements.logic.usage.Sign
import info.garrera.horoscope.ui.element.SignIconImage
import info.garrera.utils.AppUtils

/**
 * A screen that shows a reading and shares it (ShareContentDialog): the reading's title and text.
 */
abstract class DataViewShareableActivity : AdBannerActivity() {
    private var readingView: View? = null

    open val contentTitle: String?
        get() = readingView?.findViewById<TextView>(R.id.reading_title)?.text?.toString()

    open val contentAsString: String?
        get() = readingView?.findViewById<TextView>(R.id.reading_body)?.text?.toString()

    /**
     * The sign read here, for the achievements: a reading of the daily screen counts as a daily read.
     */
    private val readSign: Sign?
        get() = intent.getStringExtra("sign_selected")?.let {
            Sign(Resources.zodiacSigns().indexOf(it), it, this is DailyHoroscopeActivity,
                intent.getStringExtra("sign_selected_for_compatibility"))
        }

    override fun onResume() {
        super.onResume()
        AchievementTracker.getInstance(applicationContext).startReadTracking()
    }

    override fun onPause() {
        AchievementTracker.getInstance(applicationContext).stopReadTracking(readSign, this)
        super.onPause()
    }

    /**
     * Shows a reading (section_reading): the sign's icon and the partner's, if any, a title and the
     * text. A long press on it offers sharing.
     */
    protected fun showReading(sign: String, partner: String?, title: String, body: String) {
        val view = layoutInflater.inflate(R.layout.section_reading, baseBinding.mainContainer, false)
        baseBinding.mainContainer.addView(view)
        view.findViewById<SignIconImage>(R.id.reading_sign_icon).setSignImage(sign)
        partner?.let {
            view.findViewById<SignIconImage>(R.id.reading_partner_icon).apply {
                visibility = View.VISIBLE
                setSignImage(it)
            }
        }
        view.findViewById<TextView>(R.id.reading_title).text = title
        view.findViewById<TextView>(R.id.reading_body).text = body
        readingView = view
        LongPressDataShareable.OnLongPressHoroscopeDataShareImpl()
            .shareHoroscopeData(this, view.findViewById<View>(R.id.reading_container))
    }

    /**
     * Hands the reading to the Facebook app, or to any app that takes text when it isn't installed.
     */
    fun shareToFacebook() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$contentTitle\n\n$contentAsString")
            .setPackage("com.facebook.katana")
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
        else AppUtils.shareText(this, contentTitle ?: "", contentAsString ?: "")
    }

    fun copyToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(contentTitle, "$contentTitle\n\n$contentAsString"))
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    fun openShareSettings() {
        startActivity(Intent(this, PreferencesActivity::class.java))
    }
}
