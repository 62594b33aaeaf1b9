/*
 * Suggests signing in to users whose account is anonymous. Once FirAuth runs the signed-in
 * callback and reports an anonymous user, the widget becomes visible, its button opens
 * LoginActivity and its image fades and scales the widget out. For other users no click handlers
 * are set and visibility stays as the layout gives it.
 */
package info.garrera.horoscope.ui.element.favorites

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.beldadex.extensions.view.fadeOutAndScaleOut
import info.garrera.horoscope.activity.LoginActivity
import info.garrera.horoscope.databinding.LoginWidgetBinding
import info.garrera.horoscope.login.FirAuth

class LoginSuggestionWidget(context: Context,
                            attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val binding = LoginWidgetBinding.inflate(LayoutInflater.from(context), this)
        FirAuth.runWhenSignedIn {
            if (FirAuth.isAnonymous()) {
                visibility = View.VISIBLE
                binding.loginImage.setOnClickListener { this@LoginSuggestionWidget.fadeOutAndScaleOut(600) }
                binding.loginButton.setOnClickListener { context.startActivity(Intent(context, LoginActivity::class.java)) }
            }
        }
    }
}
