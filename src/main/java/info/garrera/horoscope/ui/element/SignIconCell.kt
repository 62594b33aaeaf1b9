/*
 * A vertical cell that puts a SignIconHighlighted for one sign above a text hint with the sign's
 * name. The init block builds the icon only when a sign is given and the view is not in the layout
 * editor, then applies the hint visibility passed in. While attached, the cell listens on KBus for
 * SignHintPreferenceUpdatedEvent and reapplies the hint, storing the subscription under this view
 * so onDetachedFromWindow can release it. Cells come from XML, where the preference supplies hint
 * visibility, or from Builder, which requires a sign name.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.beldadex.extensions.capitalize
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.SignIconCellBinding
import info.garrera.horoscope.eventbus.SignHintPreferenceUpdatedEvent
import info.garrera.horoscope.eventbus.logBusEvent
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.rx.KBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.Locale

/**
 * LinearLayout that has an [SignIconHighlighted] and a hint
 * showing the name of the sign
 */
class SignIconCell @JvmOverloads constructor(context: Context,
                                             sign: String? = null,
                                             hintVisible: Boolean = true,
                                             themeName: String? = null):
        LinearLayout(context) {
    private val binding: SignIconCellBinding

    private var sign: String? = null
    /**
     * Stays null when no sign was given; each use goes through a safe call, so margin and click
     * changes then skip the icon.
     */
    private var highlighted: SignIconHighlighted? = null

    /**
     * XML constructor. The sign comes from the sign_name attribute, hint visibility from
     * preferences, and themeName from the current theme.
     */
    public constructor(context: Context, attrs: AttributeSet) :
            this(context = context,
                    sign = context.obtainStyledAttributes(attrs, R.styleable.SignIconCell).run { getString(R.styleable.SignIconCell_sign_name).also { recycle() } },
                    hintVisible = PrefHandler.getInstance(context).isSignHintVisible(),
                    themeName = AppThemeManager.getInstance(context).getThemeName())

    init {
        val inflater = LayoutInflater.from(context)
        binding = SignIconCellBinding.inflate(inflater, this)

        // In the layout editor only the binding is inflated; no icon, orientation or hint is set
        // up.
        if (!isInEditMode) {
        this.orientation = VERTICAL

        // A null sign leaves the cell with just the inflated binding.
        sign?.let { sign ->
            this.sign = sign
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            val selectorMargin = context.resources.getDimension(R.dimen.sign_selector_margins).toInt()
            params.setMargins(
                    selectorMargin,
                    selectorMargin,
                    selectorMargin,
                    0)

            // attrs is null, so the sign passed here decides the icon rather than any XML
            // attribute.
            highlighted = SignIconHighlighted(
                    context = context,
                    attrs = null,
                    sign = sign)
            highlighted?.layoutParams = params
            // Index 0 places the icon before, and so above, the views inflated from the binding.
            highlighted?.let { signIcon ->
                addView(signIcon, 0)
            }

            // Runs after the icon is added, so the margins it sets replace the ones just given.
            applyHintVisibility(hintVisible)
        }
        }
    }

    /**
     * Visible shows the capitalized sign with bottom spacing, the icon keeping its selector margins.
     * Hidden removes the text and gives the icon an equal circle_and_dash_size margin on all four
     * sides.
     */
    private fun applyHintVisibility(visible: Boolean) {
        if (visible) {
            // The stored sign goes through the capitalize extension; a null sign sets null text.
            binding.textView.text = sign?.capitalize()
            binding.textView.visibility = View.VISIBLE

            binding.textView.setPadding(0, 0, 0,
                    context.resources.getDimension(R.dimen.spacing).toInt())

            val selectorMargin = context.resources.getDimension(R.dimen.sign_selector_margins).toInt()
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(selectorMargin, selectorMargin, selectorMargin, 0)
            highlighted?.layoutParams = params
        } else {
            // GONE rather than INVISIBLE, so the text takes no space and the cell shrinks to the
            // icon.
            binding.textView.visibility = View.GONE

            val margin = context.resources.getDimension(R.dimen.circle_and_dash_size).toInt()
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, margin, margin, margin)
            highlighted?.layoutParams = params
        }
    }

    fun getSign(): String {
        // Lowercased with the root locale so the result does not depend on the device language; no
        // sign gives an empty string.
        return sign?.lowercase(Locale.ROOT) ?: ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new subscription is made on every attach; each event's hint flag is applied straight
        // to this cell.
        val disposable: Disposable = KBus.publisher().ofType(SignHintPreferenceUpdatedEvent::class.java)
                .subscribe({ event ->
                    logBusEvent(event)
                    applyHintVisibility(event.isHintVisible())
                }, { error -> Timber.e(error) })
        // Keep the subscription so that it can be disposed when the view is detached
        var disposables = KBus.disposables()[this]
        // The composite is created on the first attach and reused after that, keyed by this view
        // instance.
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus.disposables()[this] = disposables
        }
        disposables.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hands this view to KBus.unsubscribe, the same key its subscriptions were stored under on
        // attach.
        KBus.unsubscribe(this)
    }

    /**
     * Clicks are routed to the icon instead of the cell; when there is no icon the listener is
     * dropped and the cell keeps none.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        highlighted?.setOnClickListener(l)
    }

    override fun toString(): String {
        return getSign()
    }

    /**
     * Builds cells from code; hintVisible defaults to true, as in the main constructor.
     */
    class Builder(private val context: Context) {
        private var sign: String? = null
        private var hintVisible: Boolean = true
        private var themeName: String? = null

        fun setHintVisible(hintVisible: Boolean): Builder {
            this.hintVisible = hintVisible
            return this
        }

        /**
         * Must be called before build, which throws otherwise.
         */
        fun signName(signName: String): Builder {
            this.sign = signName
            return this
        }

        /**
         * Throws NullPointerException if signName() was never called. The builder never sets themeName,
         * so it stays null.
         */
        fun build(): SignIconCell {
            return SignIconCell(context,
                    sign = sign
                            ?: throw NullPointerException("sign name must be set in the builder using \"signName()\" method"),
                    hintVisible = hintVisible,
                    themeName = themeName)
        }
    }
}
