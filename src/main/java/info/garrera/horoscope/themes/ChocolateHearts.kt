package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class ChocolateHearts(parentActivity: Activity, @StyleRes styleRes: Int) : MultiLayeredTheme(parentActivity, styleRes) {
    private val backgroundDecorator = HeartsOnHeartsBackgroundDecorator(parentActivity)
    private val foregroundDecorator = ChocolateHeartsForegroundDecorator(parentActivity)

    /**
     * The background is a content decorator and the foreground an overlay, both before
     * setUp().
     */
    init {
        addContentDecorator(backgroundDecorator)

        addOverlayDecorator(foregroundDecorator)

        setUp()
        addPreviewDecorator(backgroundDecorator)
        addPreviewDecorator(foregroundDecorator)
    }
}
