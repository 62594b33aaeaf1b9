/*
 * Builds a page that shows a logo, a hint button and one clickable row for each druid sign, and
 * opens the horoscope for the row the user picks. Opening a sign waits for two things: a click on
 * the row and the end of the rotation that a touch-down starts on the row's icon. onRowTouch
 * starts the rotation and clears holoBodyAnimationFinished, and onRowClick sets rowClicked.
 * Whichever of onRowClick or onAnimationEnd runs second sees both conditions met and launches
 * DruidHoroscopeActivity. All rows share these two flags.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.activity.BaseActivityWithDrawer
import info.garrera.horoscope.activity.DruidHoroscopeActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.DruidGridBinding
import info.garrera.horoscope.databinding.DruidPaletteRowBinding
import timber.log.Timber

class DruidPaletteView(private val context: Context) : FrameLayout(context) {
    /**
     * Set by a click that has not yet launched a horoscope, and cleared as soon as the launch
     * happens in either onRowClick or onAnimationEnd.
     */
    internal var rowClicked = false
    /**
     * Cleared on every touch-down and set when the icon rotation ends, so a click launches at once
     * only if no rotation is still running.
     */
    internal var holoBodyAnimationFinished = false

    init {
        // Passing this with attachToParent true adds the inflated grid directly into this
        // FrameLayout.
        val binding = DruidGridBinding.inflate(LayoutInflater.from(context), this, true)

        val logo = binding.icon
        logo.setBackgroundResource(R.drawable.ic_new_logo_icon)

        val signList = Resources.druidSigns()
        val length = signList.size

        // add a row per sign
        for (i in 0 ..< length) {
            val sign = signList[i]
            val rowView = createSignRowView(sign)
            val rowContainer = binding.footerLayout
            // Rows are appended to footerLayout in the order that Resources.druidSigns returns
            // them.
            rowContainer.addView(rowView)
        }

        try {
            binding.hintView.setOnClickListener { view ->
                val baseDrawerActivity: BaseActivityWithDrawer =
                    context as BaseActivityWithDrawer
                // Passes 5, which is the same index as DRUID in MainPagerEnum and "druid" in
                // ScreenType.
                baseDrawerActivity.presentCalculateSign(5)
            }
            val prefs: PrefHandler = PrefHandler.getInstance(context)
            // The key defaults to true, so the hint stays visible until that preference is stored
            // as false.
            if (!prefs.getBoolean("whats_my_sign_hint", true)) {
                binding.hintView.visibility = View.GONE
            }
        } catch (ex: Exception) {
            // Any exception from the preference lookup or listener setup is only logged, and the
            // sign rows added above stay in place.
            Timber.e(ex, "Could not setup the calculate sign btn")
        }
    }

    private fun createSignRowView(sign: String): ViewGroup {
        // The row is inflated without a parent, so its root layout params from XML are not
        // applied, and addView gives it the container's default params.
        val binding = DruidPaletteRowBinding.inflate(LayoutInflater.from(context))

        val title = binding.titleText
        val titleStr = Resources.getSignTitle(context, sign)
        title.setText(titleStr)

        binding.outerRowContainer.setOnClickListener { v: View? -> onRowClick(sign, v) }
        // The click and touch listeners are on the same container, so one tap delivers ACTION_DOWN
        // to onRowTouch before onRowClick runs.
        binding.outerRowContainer.setOnTouchListener { v, evt ->
            onRowTouch(
                binding,
                sign,
                v,
                evt
            )
        }
        return binding.outerRowContainer
    }

    private fun onRowClick(sign: String, view: View?) {
        rowClicked = true
        // Example: touch-down starts the rotation, then the click arrives mid-rotation, so this
        // check fails and the launch waits for onAnimationEnd.
        if (holoBodyAnimationFinished) {
            launchSignHoroscope(sign)
            rowClicked = false
        }
    }

    private fun onRowTouch(
        binding: DruidPaletteRowBinding,
        sign: String,
        view: View?,
        motionEvent: MotionEvent
    ): Boolean {
        // rotate the row icon when the row is pressed
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared before the new rotation starts, so a click during that rotation is deferred
            // rather than launched immediately.
            holoBodyAnimationFinished = false
            val aniCompass = AnimationUtils.loadAnimation(context, R.anim.holo_body_rotation_lollipop)
            binding.leftIcon.startAnimation(aniCompass)

            // callback when animation is done
            aniCompass.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Launches only if the click came before the rotation finished, and clears the
                    // flag so the same click cannot launch twice.
                    if (rowClicked) {
                        launchSignHoroscope(sign)
                        rowClicked = false
                    }
                    holoBodyAnimationFinished = true
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

        // returning false does not consume the event, so the click listener still runs
        return false
    }

    private fun launchSignHoroscope(sign: String) {
        val intent = Intent(context, DruidHoroscopeActivity::class.java)
        // The sign string is passed to the activity under the "sign_selected" extra.
        intent.putExtra("sign_selected", sign)
        context.startActivity(intent)
    }
}
