/*
 * Checks the titles, content and drop cap that YearlyHoroscopeProvider builds for zodiac and
 * Chinese yearly requests.
 */
package info.garrera.horoscope.horoinfo.providers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Readings from assets/yearly, cached on the way. */
@RunWith(RobolectricTestRunner::class)
class YearlyHoroscopeProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The !! turns a null result into a failure here instead of in a later assertion.
     */
    private fun read(request: HoroscopeRequest) =
        runBlocking(Dispatchers.IO) { YearlyHoroscopeProvider(context).getInfo(request) }!!

    @Test
    fun zodiacYearComesFromItsAsset() {
        val info = read(HoroscopeRequest.YearlyZodiac("aries", "2026"))
        assertEquals("Aries horoscope for 2026", info.title)
        assertTrue(info.content.startsWith("Partnerships take centre stage."))
        // In this case the drop cap equals the first letter of the content.
        assertEquals("P", info.dropCap)
    }

    @Test
    fun chineseGeneralEntryTitlesTheYear() {
        val info = read(HoroscopeRequest.YearlyChinese("general", "2026"))
        assertEquals("2026 – the year of the fire horse", info.title)
        assertTrue(info.content.startsWith("The Fire Horse"))
        // An animal entry for the same year gets its own title form, unlike the general entry.
        assertEquals("Year 2026 for the Horse", read(HoroscopeRequest.YearlyChinese("horse", "2026")).title)
    }
}
