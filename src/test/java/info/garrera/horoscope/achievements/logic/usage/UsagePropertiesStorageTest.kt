/*
 * Checks that UsagePropertiesStorage keeps values only for the current day. A value saved and then
 * read by a fresh instance on the same file comes back. A file whose lastUsageDay holds just
 * today's day-of-month number is not taken as today's data.
 */
package info.garrera.horoscope.achievements.logic.usage

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsagePropertiesStorageTest {

    @Test
    fun todaysValuesSurviveAReload() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        UsagePropertiesStorage(context, "usage.props", listOf("readDaily")).apply {
            putProperty(listOf(1, 0), "readDaily")
            save()
        }

        // Gson reads the stored day back as a Double.
        val reloaded = UsagePropertiesStorage(context, "usage.props", listOf("readDaily"))
        // Int values would fail this equality, because Int 1 never equals Double 1.0.
        assertEquals(listOf(1.0, 0.0), reloaded.getProperty("readDaily"))
    }

    @Test
    fun aFileFromThisDayOfAnEarlierMonthIsNotToday() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // The file uses the same key and property as the first test, so only lastUsageDay decides
        // whether readDaily is kept.
        File(context.filesDir, "usage.props").writeText("""{"lastUsageDay":$day,"readDaily":[1,0]}""")
        assertNull(UsagePropertiesStorage(context, "usage.props", listOf("readDaily")).getProperty("readDaily"))
    }
}
