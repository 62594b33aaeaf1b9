/*
 * Base for pager pages that load a SignInfo in the background and then reveal their content.
 * startFetching runs the subclass's fetchData on the IO dispatcher and, on the main dispatcher,
 * shows the progress wheel only if the page is still not populated after 200 ms. When data is
 * ready, populateView must be called on the main thread. It crossfades from the wheel to the
 * content, marks the page as populated, and posts an AdapterViewLoadedEvent with the pager
 * position.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import com.beldadex.android.ui.element.DarkHighlighter
import com.beldadex.extensions.view.crossfade
import com.beldadex.extensions.view.fadeInAndShow
import com.pnikosis.materialishprogress.ProgressWheel
import info.garrera.horoscope.R
import info.garrera.horoscope.eventbus.AdapterViewLoadedEvent
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.horoinfo.SignInfo
import info.garrera.horoscope.horoinfo.providers.HoroscopeProvider
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Abstract View capable of providing a HoroscopeRequest and fetching its respective SignInfo data.
 */
abstract class FetchableHoroscopeDataView(
    context: Context,
    pagerPosition: Int
)
    : HoroscopeDataView(context, pagerPosition) {

    /**
     * Null until a subclass in the same module stores the fetched result.
     */
    var viewData: SignInfo? = null
        internal set


    abstract suspend fun fetchData()
    open fun startFetching(progressWheel: ProgressWheel?) {
        // Each call creates a new scope, so the fetch is not cancelled when the view goes away.
        CoroutineScope(Dispatchers.IO).launch {
            fetchData()
        }

        CoroutineScope(Dispatchers.Main).launch {
            delay( 200L)
            // Fetches that populate the view within 200 ms never show the wheel.
            if (!isViewPopulated() && progressWheel!=null) {
                progressWheel.fadeInAndShow()
            }
        }
    }

    @MainThread
    open fun populateView(progressWheel: ProgressWheel?) {
        // Subclass layouts must contain a ViewGroup with the id adapter_view_base.
        val parentView = findViewById<ViewGroup>(R.id.adapter_view_base)
        parentView.background = (
                DarkHighlighter(context)
                    .backgroundDrawable
        )

        if(progressWheel != null) {
            progressWheel.crossfade(parentView)
        } else {
            Timber.w("Progress Indicator is null")

            // Without a wheel to crossfade from, the content is simply made visible.
            parentView.visibility = View.VISIBLE
        }

        setViewPopulatedWithData(true)
        // Posted after the populated flag is set, so event handlers already see isViewPopulated
        // return true.
        KBus.post(AdapterViewLoadedEvent(this.mPagerPosition, this))
    }

    protected abstract fun getHoroscopeProvider(): HoroscopeProvider

    /**
     * Runs the provider's getInfo on the IO dispatcher and suspends until it returns, passing
     * through a null result unchanged.
     */
    protected suspend fun fetchSignInfo(req: HoroscopeRequest): SignInfo? =
        CoroutineScope(Dispatchers.IO).async {
            getHoroscopeProvider().getInfo(req)
        }.await()
}
