/*
 * A preference row view: the constructor adds vertical padding, inflates the shared row layout
 * into itself, fills its two labels from the CustomView attributes and reads a preference key from
 * the PrefItem attributes for subclasses to use. Every click passes through a rapid-click blocker
 * before the normal click handling runs.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.PrefitemBinding
import info.garrera.horoscope.ui.RapidClickBlocker

open class PrefItem : ConstraintLayout {

    lateinit var prefItemBinding : PrefitemBinding

    protected open var blockTimeout : Long  = 1500L
    /**
     * Created lazily, so blockTimeout is read on the first click rather than during construction,
     * which lets a subclass's override of blockTimeout take effect.
     */
    private val clickBlocker by lazy { RapidClickBlocker(blockTimeout) }

    /**
     * Stays null when the layout gives no prefkey attribute.
     */
    protected var prefKey : String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val padding = resources.getDimension(R.dimen.keyline_1).toInt()
        setPadding(0, padding, 0, padding)
        prefItemBinding = PrefitemBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        val customAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.CustomView)
        customAttrs.getString(R.styleable.CustomView_labelTwo)?.let { label2 ->
            prefItemBinding.labelTwo.text = label2
        }
        customAttrs.getString(R.styleable.CustomView_labelOne)?.let { label1 ->
            prefItemBinding.labelOne.text = label1
        }

        val prefAttrs = context.obtainStyledAttributes(attrs, R.styleable.PrefItem)
        prefKey = prefAttrs.getString(R.styleable.PrefItem_prefkey)

        prefAttrs.recycle()
        customAttrs.recycle()
    }

    fun setTitle(title: String?): PrefItem {
        prefItemBinding.labelTwo.text = title
        return this
    }

    // Clicks that follow the previous one too quickly are ignored
    override fun performClick(): Boolean {
        if (clickBlocker.isRapidClick()) return false
        return super.performClick()
    }
}
