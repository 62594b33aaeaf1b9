/*
 * An image view that sets its own size from dimension resources when created and loads the
 * drawable whose resource name is the lowercased sign name.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import info.garrera.horoscope.R
import java.util.Locale

/**
 * An image that depicts the sign icon for a given name of the sign
 */
class SignIconImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null)
    : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    init {
        applyDefaultSize()
    }

    private fun applyDefaultSize() {
        // Width comes from sign_inner_diameter and height from sign_inner_circle_diameter.
        setSize(
                resources.getDimension(R.dimen.sign_inner_diameter).toInt(),
                resources.getDimension(R.dimen.sign_inner_circle_diameter).toInt())
    }

    private fun setSize(width: Int, height: Int) {
        val params = ViewGroup.LayoutParams(
                width, height)
        // Replaces any layout params given by the parent or XML with plain ones of this size.
        layoutParams = params
        requestLayout()
    }

    fun setSignImage(name: String?) {
        // A null name leaves the current image and description unchanged.
        name?.let {
            // Looked up by name, so "Leo" finds the drawable named leo; getIdentifier returns 0
            // for a name it does not know.
            val resourceId = context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "drawable", context.packageName)
            setImageResource(resourceId)
            contentDescription = name
        }
    }
}
