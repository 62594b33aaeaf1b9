package info.garrera.utils

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import org.joda.time.DateTime
import kotlin.random.Random

object AppUtils {
    /**
     * Throws IllegalArgumentException when a value given either as text or as a string resource
     * has neither.
     */
    @JvmStatic
    fun assert(name: String, text: String?, @StringRes resId: Int?) {
        require(text != null || resId != null) { "$name: a text or a string resource is needed" }
    }

    /**
     * A random int from min (inclusive) to max (exclusive).
     */
    @JvmStatic
    fun randomInt(min: Int, max: Int): Int = Random.nextInt(min, max)

    /**
     * A random long from min (inclusive) to max (exclusive).
     */
    @JvmStatic
    fun randomLong(min: Long, max: Long): Long = Random.nextLong(min, max)

    /**
     * A random float from min (inclusive) to max (exclusive).
     */
    @JvmStatic
    fun randomFloat(min: Float, max: Float): Float = min + Random.nextFloat() * (max - min)

    /**
     * The headers of a content request: the device's clock (ISO-8601 with its offset), which the
     * content source checks against its own.
     */
    @JvmStatic
    fun requestHeaders(): Map<String, String> =
        mapOf("Accept" to "application/json", "X-Device-Time" to DateTime.now().toString())

    /**
     * Offers the text to any app that takes it (the system's chooser).
     */
    @JvmStatic
    fun shareText(context: Context, subject: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
