package info.garrera.horoscope

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.FirRC
import contentserver.ContentServer
import info.garrera.horoscope.appsettings.PrefHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The start command (README): runs the app as a phone would — the Application class, then an
 * activity through its lifecycle — and writes a screenshot of its window and the texts of its
 * visible views to target/start/. Properties: start.activity (a class name, default the
 * manifest's launcher), start.extras ("name=value;name:int=3;pref:name=value;...", pref: a saved preference), start.out (file name stem).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<HoroscopeApplication>()
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isBlank()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent().setClassName(app, if (name.startsWith(".")) app.packageName + name else name)
        }
        System.getProperty("start.extras").orEmpty().split(';').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            if (key.startsWith("pref:")) PrefHandler.getInstance(app).putString(key.removePrefix("pref:"), value)
            else if (key.endsWith(":int")) intent.putExtra(key.removeSuffix(":int"), value.toInt())
            else intent.putExtra(key, value)
        }
        // The content server stand-in (README) where ws_sources points, unless one already listens there.
        val server = runCatching { ContentServer.start(URL(FirRC.getInstance(app).getString("ws_sources")).port) }.getOrNull()
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        // Frames come only as the clock moves: the theme decorations animate forever.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val activity = controller.get()

        val out = File("target/start").apply { mkdirs() }
        val stem = System.getProperty("start.out").orEmpty().ifBlank { activityClass.simpleName }
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File(out, "$stem.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collectTexts(window, texts)
        File(out, "$stem.txt").writeText(texts.joinToString("\n") + "\n")
        shadowOf(activity).nextStartedActivity?.let {
            File(out, "$stem.next.txt").writeText("${it.component?.className} ${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) }}\n")
        }
        println("start: ${activityClass.name} -> ${File(out, "$stem.png").absolutePath}, ${File(out, "$stem.txt").absolutePath}")
        controller.pause().stop().destroy()
        server?.stop()
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
