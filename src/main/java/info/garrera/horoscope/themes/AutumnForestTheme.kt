/*
 * Builds the autumn theme from one background decorator and one shadow decorator, reusing the same
 * two instances for both content and preview.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class AutumnForestTheme(parentActivity: Activity, @StyleRes styleRes: Int) :
    MultiLayeredTheme(parentActivity, styleRes) {

    private var backgroundDecorator = AutumnForestBackgroundDecorator(parentActivity)
    private var shadowDecorator = AutumnForestShadowDecorator(parentActivity)

    /**
     * Content decorators are added before setUp(), then the same instances as preview decorators.
     */
    init {
        addContentDecorator(backgroundDecorator)
        addContentDecorator(shadowDecorator)
        setUp()
        addPreviewDecorator(backgroundDecorator)
        addPreviewDecorator(shadowDecorator)
    }

    override fun onThemeApplied() {
        // Runs once the theme has been applied, so the shadow decorator refreshes with the applied
        // theme in place.
        shadowDecorator.refreshShadow()
    }
}
