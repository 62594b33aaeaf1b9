package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class ChocolateHearts(parentActivity: Activity, @StyleRes styleRes: Int) : MultiLayeredTheme(parentActivity, styleRes) {
    private val backgroundDecorator = HeartsOnHeartsBackgroundDecorator(parentActivity)
    private val foregroundDecorator = ChocolateHeartsForegroundDecorator(parentActivity)

    /**
     * The background goes in the left layer and the foreground in the right, both before the
     * fragment is attached.
     */
    init {
        leftLayer(backgroundDecorator)

        rightLayer(foregroundDecorator)

        attachThemeFragment()
        registerDecorator(backgroundDecorator)
        registerDecorator(foregroundDecorator)
    }
}
