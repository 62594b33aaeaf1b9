/*
 * Carousel adapter that lists the app's themes as preview cards and broadcasts the theme a user
 * picks. Each bound card shows the theme name and a preview styled by AppThemeManager, except the
 * "random" entry, which keeps a default background. Tapping a card shows the activity's progress
 * wheel, waits 200 ms, then posts a ThemeUpdatedEventBusEvent with the theme code and name and
 * hides the wheel.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pnikosis.materialishprogress.ProgressWheel
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.PrefPreviewCardThemeBinding
import info.garrera.horoscope.eventbus.ThemeUpdatedEventBusEvent
import info.garrera.horoscope.themes.AppTheme
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.themes.Themes
import info.garrera.rx.KBus
import timber.log.Timber

class ThemeSelectorCarouselAdapter(parentActivity: Activity) : BasePrefSelectorCarouselAdapter(parentActivity) {

  /**
   * Read once at construction; the item count and bound positions index into this list.
   */
  private val themes = Themes.getInstance(parentActivity).themes

  private fun onThemeOptionClick(theme: String, themeItem: AppTheme, view: View) {
    Timber.d("app theme option selected/clicked")
    // The cast requires the hosting activity to be a BaseActivity, whose base binding holds the
    // progress wheel.
    val progressIndicator = (activity as BaseActivity).baseBinding.baseProgressIndicator
    progressIndicator.visibility = View.VISIBLE
    // The event is posted 200 ms later on a separate message, so the wheel becomes visible before
    // the update is broadcast.
    Handler().postDelayed({ applyThemeAfterDelay(theme, themeItem, progressIndicator) }, 200)
  }

  private fun applyThemeAfterDelay(theme: String, themeItem: AppTheme, progressIndicator: ProgressWheel) {
    KBus.post(ThemeUpdatedEventBusEvent(theme, themeItem.name))
    progressIndicator.visibility = View.GONE
  }

  override fun createItemBinding(): ViewBinding {
    return PrefPreviewCardThemeBinding.inflate(LayoutInflater.from(activity))
  }

  override fun createItemViewHolder(itemContentView: FrameLayout): RecyclerView.ViewHolder {
    return ItemViewHolder(itemContentView)
  }

  override fun getItemCount(): Int {
    return themes.size
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder = viewHolder as ItemViewHolder
    val appTheme = themes[position]
    val title = appTheme.name
    holder.titleView.text = title

    val theme = appTheme.code
    // The "random" code skips createTheme and uses the holder's default background.
    if (theme == "random") {
      holder.applyDefaultBackground()
    } else {
      holder.applyTheme(AppThemeManager.getInstance(activity).createTheme(theme))
    }

    holder.previewHolder.setOnClickListener { v -> onThemeOptionClick(theme, appTheme, v) }
  }
}
