package info.garrera.horoscope.activity

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import android.widget.LinearLayout
import com.beldadex.android.ui.element.BeldadexToolbarView
import com.beldadex.android.ui.element.DHDatePicker
import com.beldadex.android.util.streaming.StringUtils
import com.mikepenz.materialdrawer.Drawer
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.ui.drawer.DrawerConfigurator
import info.garrera.utils.DateResources
import java.util.Locale

/**
 * A screen with the app's toolbar and navigation drawer.
 */
open class BaseActivityWithDrawer : BaseActivity() {

    lateinit var toolbarView: BeldadexToolbarView
        private set

    lateinit var drawer: Drawer
        private set

    val settings: PrefHandler
        get() = PrefHandler.getInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarView = BeldadexToolbarView(this, null)
        baseBinding.linearContainer.addView(
            toolbarView, 0,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        toolbarView.setTitleRes(R.string.app_name)
        toolbarView.navigationButton.setOnClickListener { openDrawer() }
        // The toolbar's context menu holds this screen's options menu; a screen without one hides it.
        onCreateOptionsMenu(toolbarView.contextPopupMenu.menu)
        if (!toolbarView.contextPopupMenu.menu.hasVisibleItems()) {
            toolbarView.hideContextMenu()
        }
        drawer = DrawerConfigurator(this).buildDrawer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = false

    fun openDrawer() = drawer.openDrawer()

    /**
     * Asks for a birth date and tells the sign it falls under in the given section.
     */
    fun presentCalculateSign(section: Int) {
        val picker = DHDatePicker(this)
        picker.setTitleResource(R.string.whats_my_sign)
            .positiveButton(R.string.ok) {
                val date = picker.datePicker
                val month = date.month + 1
                settings.putString(
                    "last_whats_my_sign_date_used",
                    String.format(Locale.US, "%d/%02d/%02d", date.year, month, date.dayOfMonth)
                )
                val sign = when (section) {
                    4 -> DateResources.getChineseSign(date.year, month, date.dayOfMonth)
                    5 -> DateResources.getDruidTree(month, date.dayOfMonth)
                    else -> DateResources.getZodiacSign(date.year, month, date.dayOfMonth)
                }
                sign?.let { showMessage(getString(R.string.your_sign_is, StringUtils.capitalize(it))) }
            }
            .negativeButton(R.string.cancel)
            .showOrQueue()
    }
}
