/*
 * Custom snackbar view that is configured through chained with* calls and then shown with show(),
 * which fills the inflated layout, fades the bar in and, after the set duration, fades it out and
 * calls reset(). The builder calls and show() share state through fields. message must be set by
 * withMessage() before show(). The label, listener and duration go back to their defaults in
 * reset() when each showing ends. Tapping the action label fades the bar out and runs the stored
 * listener.
 */
package info.garrera.horoscope.ui.element

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.beldadex.extensions.Ext
import com.beldadex.extensions.view.fadeOutToGone
import com.beldadex.extensions.view.showAndFadeIn
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.CustomSnackbarBinding
import info.garrera.utils.AppUtils
import java.util.Locale

class AdvancedSnackBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val fadeDuration = 200L
    private val defaultDuration = 3500L
    /**
     * How long the bar stays fully shown before fading out. withDuration() changes it for the next
     * showing only, because reset() puts back defaultDuration.
     */
    private var duration = 3500L
    private lateinit var message: String
    private var actionLabel: String? = null
    private lateinit var actionListener: () -> Unit
    private val binding = CustomSnackbarBinding
            .inflate(LayoutInflater.from(context), this)

    @SuppressLint("DefaultLocale")
    private fun setAction(label: String?) {
        // Labels are upper-cased with a fixed US locale, so the result does not depend on the
        // device language.
        actionLabel = label?.uppercase(Locale.US)
    }

    private fun reset() {
        setAction(null)
        actionListener = {}
        binding.titleView.setOnClickListener(null)
        binding.titleView.visibility = GONE
        duration = defaultDuration
    }

    fun withDuration(duration: Long): AdvancedSnackBar {
        this.duration = duration
        return this
    }

    /**
     * Either argument may be given. If both are, the plain message is applied last and wins over
     * the string resource.
     */
    fun withMessage(@StringRes stringRes: Int? = null, message: String? = null): AdvancedSnackBar {
        AppUtils.assert("message", message, stringRes)
        if (stringRes != null) this.message = context.getString(stringRes)
        if (message != null) this.message = message
        return this
    }

    fun withAction(@StringRes stringRes: Int? = null,
                   label: String? = null,
                   action: () -> Unit): AdvancedSnackBar {
        AppUtils.assert("action", label, stringRes)
        setAction(if (stringRes != null) context.getString(stringRes) else label)
        this.actionListener = action
        return this
    }

    fun show() {
        // Reading message throws if withMessage() was never called
        message.isBlank()
        background = context.getDrawable(R.drawable.bg_advanced_snackbar)
        with(binding) {
            messageView.setText(message)
            if (!messageView.text.isNullOrBlank()) {
                messageView.visibility = VISIBLE

                // Messages longer than 60 characters are shown at a smaller 12sp text size.
                if (messageView.text!!.length > 60) {
                    messageView.textSize = 12.0f
                }
            }
        }

        if (!actionLabel.isNullOrBlank()) {
            binding.titleView.visibility = VISIBLE
            binding.titleView.text = actionLabel
            binding.titleView.setOnClickListener(this::onActionClicked)
        }

        showAndFadeIn(fadeDuration)
        // The delay includes the fade-in: with the default 3500 ms duration, the 300 ms fade-out
        // begins 3700 ms after show().
        Ext.mainHandler.postDelayed({
            animate().setDuration(300)
                    .alpha(0.0f)
                    .withEndAction {
                        visibility = GONE
                        reset()
                    }
                    .start()
        }, duration + fadeDuration)
    }

    private fun onActionClicked(v: View) {
        fadeOutToGone(200)
        actionListener()
    }

    companion object
}
