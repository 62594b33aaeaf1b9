/*
 * Builds settings from two bindings: the main layout and the preference rows inflated into its
 * container. Each value row opens a CarouselSelector over main.frame with its adapter and start
 * position. Only one carousel is shown at a time, and back hides a visible carousel before it
 * would finish the screen. showValues fills the current names from settings and the theme manager,
 * and KBus messages update the font-size and dark-background rows when those change. A multi-click
 * on the version row opens developer options once DeveloperOptionsProtector allows it.
 */
package info.garrera.horoscope.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.beldadex.android.ui.element.CarouselSelector
import com.beldadex.android.ui.element.DarkBackgroundSelectorCarouselAdapter
import com.beldadex.android.ui.element.FontSizeSelectorCarouselAdapter
import com.beldadex.android.ui.element.ThemeSelectorCarouselAdapter
import com.beldadex.android.util.EmailIntentSender
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.DeveloperOptionsBinding
import info.garrera.horoscope.databinding.PreferenceItemsBinding
import info.garrera.horoscope.databinding.PreferencesMainActivityBinding
import info.garrera.horoscope.eventbus.DarkBackgroundForTextUpdatedEventBusMessage
import info.garrera.horoscope.eventbus.FontSizeUpdatedEventBusMessage
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.themes.Themes
import info.garrera.horoscope.ui.dialogs.AboutDialog
import info.garrera.horoscope.ui.dialogs.RateMeDialog
import info.garrera.rx.KBus
import info.garrera.utils.developer.DeveloperOptionsProtector
import info.garrera.utils.developer.DeveloperOptionsRevealer

/**
 * Settings: theme, text size and dark background pickers, toggles, about, rate, contact, reminders.
 */
class PreferencesActivity : BaseActivityWithDrawer() {

    /**
     * Readable from outside but set only in onCreate.
     */
    lateinit var items: PreferenceItemsBinding
        private set

    private lateinit var main: PreferencesMainActivityBinding

    /**
     * Null until the first carousel is opened, then it holds the last one created, shown or not.
     */
    private var carousel: CarouselSelector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarView.setTitleRes(R.string.settings)
        main = PreferencesMainActivityBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
        items = PreferenceItemsBinding.inflate(layoutInflater, main.container)
        // Computed once at creation and captured by the click listener below.
        val themeIndex = Themes.getInstance(this).getThemeIndex(AppThemeManager.getInstance(this).getSavedThemeId())
        items.valueItem.setOnClickListener { showCarousel(ThemeSelectorCarouselAdapter(this), themeIndex) }
        items.valueItemTwo.setOnClickListener {
            // indexOf gives -1 when the saved id is not among the options, and showCarousel clamps
            // that to 0.
            showCarousel(FontSizeSelectorCarouselAdapter(this), fontSizeOptions().indexOf(settings.getString("fontSize", "m")))
        }
        // The dark-background picker always opens at the first item.
        items.valueItemThree.setOnClickListener { showCarousel(DarkBackgroundSelectorCarouselAdapter(this), 0) }
        items.prefItem.setOnClickListener { AboutDialog(this).showOrQueue() }
        items.itemTwo.setOnClickListener { RateMeDialog(this).showOrQueue() }
        items.itemThree.setOnClickListener { EmailIntentSender(this).sendEmail("", "") }
        items.itemFour.setOnClickListener { startActivity(Intent(this, RemindersEditorActivity::class.java)) }
        DeveloperOptionsRevealer(items.multiClickItem) {
            DeveloperOptionsProtector(this).check { allowed -> if (allowed) showDeveloperOptions() }
        }
        // Subscribed with this activity as owner; the rows show each new name as it comes.
        KBus.subscribe<FontSizeUpdatedEventBusMessage>(this) { items.valueItemTwo.setValue(it.name) }
        KBus.subscribe<DarkBackgroundForTextUpdatedEventBusMessage>(this) { items.valueItemThree.setValue(it.name) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A carousel that exists but is hidden does not block back, so the screen
                // finishes.
                val shown = carousel?.takeIf { it.isShowing() }
                if (shown != null) shown.hide() else finish()
            }
        })
        showValues()
    }

    /** The ids of the text sizes the font-size picker offers. */
    fun fontSizeOptions(): Array<String> = resources.getStringArray(R.array.settings_text_size_preference_entry_values)

    private fun showValues() {
        val theme = Themes.getInstance(this).themesById[AppThemeManager.getInstance(this).getSavedThemeId()]
        theme?.let { items.valueItem.setValue(it.name) }
        items.valueItemTwo.setValue(nameOf(R.array.settings_text_size_preference_entries, fontSizeOptions(), "fontSize", "m"))
        val darkIds = resources.getStringArray(R.array.dh_dark_background_opacity_ids)
        // Dark background uses the same lookup, with "none" as the id when nothing is saved.
        items.valueItemThree.setValue(nameOf(R.array.dh_dark_background_opacity_names, darkIds, "darkBackground", "none"))
        items.multiClickItem.setTitle(getString(R.string.settings_version))
    }

    /**
     * Finds the saved id's index in ids and returns the name at that index, or null if the id is
     * unknown. Example: ids [s, m, l] with "l" saved gives index 2, so names[2].
     */
    private fun nameOf(names: Int, ids: Array<String>, key: String, default: String): String? =
        resources.getStringArray(names).getOrNull(ids.indexOf(settings.getString(key, default)))

    @Suppress("UNCHECKED_CAST")
    private fun showCarousel(adapter: RecyclerView.Adapter<*>, position: Int) {
        // Hides the previous picker before replacing it, so two carousels never overlap.
        carousel?.takeIf { it.isShowing() }?.hide()
        // The adapter is cast to what CarouselSelector takes, and maxOf turns a -1 position into
        // 0.
        carousel = CarouselSelector(this, main.frame, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            .setPosition(maxOf(position, 0)).show()
    }

    private fun showDeveloperOptions() {
        // Inflated with no parent, since the dialog takes the view.
        val binding = DeveloperOptionsBinding.inflate(layoutInflater, null, false)
        AlertDialog.Builder(this).setView(binding.root).setPositiveButton(R.string.ok, null).show()
    }
}
