/*
 * Shows an explanation for an empty favorites list in a vertical layout, with a button that leads
 * the user to content.
 */
package info.garrera.horoscope.ui.element.favorites

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import info.garrera.horoscope.Horoscope
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.FavoritesNoFavoritesExplanationWidgetBinding

class NoFavoritesExplanationWidget : LinearLayout {

    private val binding: FavoritesNoFavoritesExplanationWidgetBinding = FavoritesNoFavoritesExplanationWidgetBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        setupGotoContentBtn(context)
    }

    companion object {
        /**
         * Kept static, so the listener holds only the passed context. Inside a BaseActivity it
         * switches that activity to section 3; from any other context it starts the Horoscope
         * activity; with a null context the click does nothing.
         */
        private fun onGotoContentClicked(context: Context?, view: View) {
            if (context is BaseActivity) {
                context.openSection(3)
            } else if (context != null) {
                context.startActivity(Intent(context, Horoscope::class.java))
            }
        }
    }

    private fun setupGotoContentBtn(context: Context?) {

        binding.button.setOnClickListener { onGotoContentClicked(context, it) }
    }
}
