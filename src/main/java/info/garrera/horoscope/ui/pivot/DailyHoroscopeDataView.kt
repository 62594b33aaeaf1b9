/*
 * A pager page that loads one horoscope request for its position and shows the result's title,
 * drop cap and body, with long-press sharing. Construction inflates the layout and starts a fetch
 * when viewData is null. fetchData then runs the adapter's request for this position and passes
 * the SignInfo to bindSignInfo on the main thread. bindSignInfo stores it in viewData, where the
 * report button reads it. A failed result shows an error-report button, plus a date-settings
 * button for a bad device date. A successful result gets a favorites widget once the user is
 * signed in.
 */
package info.garrera.horoscope.ui.pivot

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.beldadex.android.util.EmailIntentSender
import com.beldadex.android.util.FirRC
import com.beldadex.extensions.equalsIgnoreCase
import com.beldadex.util.RequestErrReport
import info.garrera.horoscope.AppConfig
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.ShareableDataView
import info.garrera.horoscope.databinding.BlScrollableContentBinding
import info.garrera.horoscope.databinding.HoroviewDailyBinding
import info.garrera.horoscope.horoinfo.SignInfo
import info.garrera.horoscope.horoinfo.providers.HoroscopeProvider
import info.garrera.horoscope.login.FirAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

@SuppressLint("ViewConstructor")
class DailyHoroscopeDataView(
        private val dailyHoroscopePagerAdapter: DailyHoroscopePagerAdapter,
        context: Context,
        pagerPosition: Int) : FetchableHoroscopeDataView(context, pagerPosition), ShareableDataView {

    /**
     * Assigned once in init, and every later member reaches the views through it.
     */
    var horoviewDailyBinding: HoroviewDailyBinding

    /**
     * The drop cap and the body as shown.
     */
    override val content: String
        get() = with(horoviewDailyBinding.simpleContentView) { "${dropCapView.text}${bodyText.text}" }

    /**
     * An empty string when the label has no text, so sharing never receives null.
     */
    override val title: String
        get() = horoviewDailyBinding.simpleContentView.titleLabel.text?.toString() ?: ""

    init {

        // The outer scrollable layout is attached to this view first, because the daily layout is
        // inflated into its container on the next line.
        val binding = BlScrollableContentBinding.inflate(LayoutInflater.from(context), this, true)

        horoviewDailyBinding = HoroviewDailyBinding.inflate(LayoutInflater.from(context), binding.scrollableContentContainer, true)
        shareLongPress(context, horoviewDailyBinding.bodyContainer)

        if (viewData == null) {
            startFetching(horoviewDailyBinding.simpleContentView.progressWheel)
        }

        // The listener is attached up front, but the button only becomes visible when bindSignInfo
        // sees an error.
        setReportRequestIssueBtn()
    }

    @MainThread
    private fun bindSignInfo(signInfo: SignInfo) {
        horoviewDailyBinding.simpleContentView.titleLabel.text = signInfo.title
        horoviewDailyBinding.simpleContentView.dropCapView.text = signInfo.dropCap
        horoviewDailyBinding.simpleContentView.bodyText.text = signInfo.body

        // A remote-config string. An empty value leaves the message view's visibility untouched.
        val metaMsg = FirRC.getInstance(context).getString("meta_msg")
        if (metaMsg.isNotEmpty()) {
            horoviewDailyBinding.simpleContentView.metaMessage.visibility = View.VISIBLE
            horoviewDailyBinding.simpleContentView.metaMessage.text = metaMsg
        }

        viewData = signInfo
        populateView(horoviewDailyBinding.simpleContentView.progressWheel)

        // errorOccurred is nullable, and comparing with true treats null as success.
        if (signInfo.errorOccurred == true) {
            hideFavoritesWidget()
            val extraView = horoviewDailyBinding.simpleContentView.extraView
            extraView?.visibility = View.VISIBLE
            // A matching errorCode, in any letter case, also offers a shortcut to the system date
            // settings.
            if (signInfo.errorCode.equalsIgnoreCase("device_date_invalid")) {
                showSettingsButton()
            }

            horoviewDailyBinding.simpleContentView.btnRequestErrReport.visibility = View.VISIBLE
        }

        setupFavoritesWidget(signInfo)
    }

    private fun hideFavoritesWidget() {
        horoviewDailyBinding.simpleContentView.favoritesWidget.visibility = View.GONE
    }

    private fun showSettingsButton() {
        val button = horoviewDailyBinding.simpleContentView.btnRedirectToSettings
        button.visibility = View.VISIBLE
        button.text = context.getString(R.string.settings)
        button.setOnClickListener { context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
    }

    private fun setReportRequestIssueBtn() {
        val button = horoviewDailyBinding.simpleContentView.btnRequestErrReport
        button.setOnClickListener {
            // viewData is read at click time, not at setup. When it is still null, nothing is
            // sent, but the button is hidden anyway.
            val signInfo = viewData

            if (signInfo != null) {

                val errReport = RequestErrReport(signInfo.errorRequest,
                        signInfo.title,
                        signInfo.content)

                // The submission runs on the IO dispatcher and is not awaited, so the email intent
                // opens at once with the same report text above the user's description.
                CoroutineScope(Dispatchers.IO)
                        .launch { errReport.submit() }

                EmailIntentSender(context).sendEmail("request error report",
                        """

---------------------------------------------------------
${errReport.asText()}

---------------------------------------------------------

Please describe here the issue. Do not remove the information above. It will help us debug the issue further.

""")
            }

            button.visibility = View.GONE
        }
    }

    private fun setupFavoritesWidget(signInfo: SignInfo) {

        if (signInfo.errorOccurred == true) {
            return
        }

        if (AppConfig.isFavoritesDisabled) {
            return
        }

        // The key comes from the adapter's request at this page's position, so it must be read
        // while requests still has that index.
        val favoriteKey = dailyHoroscopePagerAdapter.requests[mPagerPosition].favoriteKey
        // Setup waits for sign-in. Locale.ROOT keeps the lowercase sign name the same on every
        // device locale.
        FirAuth.runWhenSignedIn {
            horoviewDailyBinding.simpleContentView.favoritesWidget.setup(favoriteKey,
                    signInfo.sign.lowercase(Locale.ROOT), signInfo.content)
        }
    }

    @WorkerThread
    override suspend fun fetchData() {

        try {
            // Any exception here, including an index outside requests, is only logged, and the
            // page keeps its progress state with no data.
            val signInfo = fetchSignInfo(dailyHoroscopePagerAdapter.requests[mPagerPosition])
            if (signInfo != null) {
                // bindSignInfo touches views, so the result is handed to the main dispatcher.
                CoroutineScope(Dispatchers.Main)
                        .launch { bindSignInfo(signInfo) }
            } else {
                Timber.w("Content -> null returned from loadRequest()")
            }
        } catch (e: Exception) {
            Timber.w("Content -> Exception in loadData() - most likely array out of bounds", e)
        }

    }

    /**
     * A new provider is built on every call.
     */
    override fun getHoroscopeProvider(): HoroscopeProvider {
        return HoroscopeProvider(context)
    }
}
