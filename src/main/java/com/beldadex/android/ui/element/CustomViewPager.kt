/*
 * A ViewPager that ignores touches while it has no adapter or an empty one. It also absorbs the
 * exceptions its touch handling can throw and reports the event as unhandled by returning false.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import timber.log.Timber

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (this.adapter == null || (this.adapter != null && this.adapter!!.count == 0)) false else super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            Timber.w("ViewPager -> Exception while intercepting touch event", e)
            false
        } catch (e: IndexOutOfBoundsException) {
            false
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (this.adapter == null || (this.adapter != null && this.adapter!!.count == 0)) false else super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            Timber.w("ViewPager -> Exception in onTouchEvent touch event", e)
            false
        } catch (e: Exception) {
            false
        }

    }
}
