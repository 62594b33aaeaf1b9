/*
 * A frame holding a sign image and a separate icon layer that plays a shrink-and-grow fade when
 * the view is clicked. By default a click runs the animation and then starts clickIntent, if one
 * is set, with the lowercased sign added as the sign_selected extra. The overridden
 * setOnClickListener wraps any later listener so that it also runs only after the animation ends.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.SignIconBinding
import timber.log.Timber
import java.util.Locale

/**
 * This is a basic "button" view that highlights itself when being clicked
 * It also can start an Intent when being clicked
 */
class SignIconHighlighted(context: Context, attrs: AttributeSet?, sign: String?)
    :FrameLayout(context, attrs) {

    var signIconBinding: SignIconBinding
    private var sign: String? = null
    private var clickIntent: Intent? = null

    val signImage: SignIconImage
        get() = signIconBinding.signIconImg

    /**
     * XML constructor that reads sign_name from the SignIconCell styleable.
     */
    constructor(context: Context, attrs: AttributeSet?):
            this(context = context,
                    attrs = attrs,
                    sign = context.obtainStyledAttributes(attrs, R.styleable.SignIconCell).run { getString(R.styleable.SignIconCell_sign_name).also { recycle() } })

    init {
        val inflater = LayoutInflater.from(context)
        signIconBinding = SignIconBinding.inflate(inflater, this)

        sign?.let {
            this.sign = it
            signIconBinding.signIconImg.setSignImage(it)
        }

        // No listener exists yet at this point, so this call takes the plain branch of the
        // override below.
        setOnClickListener { view ->
            Timber.d("onClick")
            createClickAnimator().withEndAction {
                launchClickIntent()
            }.start()
        }
    }

    fun setOnClickIntent(i: Intent) {
        Timber.d("Setting onClick intent")
        clickIntent = i
    }

    private fun createClickAnimator(): ViewPropertyAnimator {
        // The icon jumps to 0.8 alpha at 0.2 scale, then over 350 ms grows to 1.25 scale and fades
        // to 0, slowing towards the end.
        val startAlpha = 0.8f
        val endAlpha = 0f
        val startScale = 0.2f
        val endScale = 1.25f

        signIconBinding.icon.alpha = startAlpha
        signIconBinding.icon.scaleX = startScale
        signIconBinding.icon.scaleY = startScale

        return signIconBinding.icon
                .animate()
                .alpha(endAlpha)
                .scaleX(endScale)
                .scaleY(endScale)
                .setDuration(350)
                .setInterpolator(DecelerateInterpolator())
    }

    private fun launchClickIntent() {
        // The extra is put on the stored intent itself, so each click rewrites the same instance
        // before starting it.
        clickIntent?.let { intent ->
            intent.putExtra("sign_selected", getSign())
            context.startActivity(intent)
        } ?: Timber.d("ClickIntent is null")
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // If we need an animation we don't set the "real" onClick listener
        // We intercept the click event, launch animation and pass the click event to the
        // real listener.

        if(this.hasOnClickListeners()){
            // Replaces the existing listener, including the init one that launches the intent,
            // with one that animates first and calls l when the animation ends.
            super.setOnClickListener { view ->
                createClickAnimator().withEndAction {
                    l!!.onClick(view)
                }.start()
            }
        }
        else {
            super.setOnClickListener(l)
        }
    }

    fun getSign(): String {
        // Lowercased with Locale.US; empty when no sign was set.
        return sign?.lowercase(Locale.US) ?: ""
    }

    override fun toString(): String {
        return getSign()
    }

    /**
     * Updates both the stored sign and the image, unlike the constructor path, which skips a null
     * sign.
     */
    fun setSign(sign: String) {
        this.sign = sign
        signIconBinding.signIconImg.setSignImage(sign)
    }
}
