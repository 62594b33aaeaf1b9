/*
 * Checks that a generated view binding inflates its layout under the app theme. The numeric ids
 * written in the binding code must match the compiled resources, and a view found by its literal
 * number must be the binding's own field.
 */
package info.garrera.horoscope.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pnikosis.materialishprogress.ProgressWheel
import info.garrera.horoscope.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {

    @Test
    fun bindingInflatesItsLayoutAndFindsViewsByTheirNumericIds() {
        // The theme wrapper lets themed attributes in the layout resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val binding = UpdateActivityBinding.inflate(LayoutInflater.from(context))

        // the numbers the binding code writes are the compiled resources' ids
        assertEquals("info.garrera.horoscope:layout/update_activity", context.resources.getResourceName(2131558646))
        // A lookup by the literal number must find the progress wheel the binding holds.
        val wheel = binding.root.findViewById<View>(2131362448)
        assertTrue(wheel is ProgressWheel)
        assertSame(binding.progressWheel, wheel)
        // The literal and R.id.progress_wheel name the same id.
        assertEquals(R.id.progress_wheel, wheel.id)
    }
}
