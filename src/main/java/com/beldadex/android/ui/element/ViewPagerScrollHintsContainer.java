/*
 * Takes the first child as a ViewPager, installs a page-change listener and a click listener on
 * it, and overlays left and right arrow images centred vertically on the container's edges. The
 * arrows start invisible and are added after the pager, so they draw above it. showHintAnimation
 * picks which arrows to animate from the current page position, and every arrow it animates runs
 * one shared fade animation whose listener receives both arrows. The pager must be in place before
 * inflation finishes, since onFinishInflate reads it.
 */
package com.beldadex.android.UI.element;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nonsenselabs.android.util.aalogger.CLog;

import info.garrera.horoscope.R;
import info.garrera.utils.DeviceInfo;

import java.util.Vector;

/**
 * Wraps a ViewPager, which must be its first child, and adds 'scroll left/right' hint arrows.
 * The pager's OnPageChangeListener is replaced to drive the hints.
 */
public class ViewPagerScrollHintsContainer extends RelativeLayout {

    /**
     * Set only in onFinishInflate, so these stay null for a container built in code without
     * inflation.
     */
    ViewPager pager;
    ImageView leftHint, rightHint;

    public ViewPagerScrollHintsContainer(Context context) {
        super(context);
        init();
    }

    public ViewPagerScrollHintsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerScrollHintsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    protected void onFinishInflate() {
        try {
            // A missing child gives a NullPointerException and a non-pager child gives a
            // ClassCastException, and the catch turns either into the error below.
            pager = (ViewPager) this.getChildAt(0);
            PageChangeListener listener = new PageChangeListener(this);
            pager.setOnPageChangeListener(listener);
        } catch (Exception e) {
            throw new IllegalStateException("The first child of ViewPagerScrollHintsContainer must be a ViewPager instance");
        }
        addLeftHint();
        addRightHint();

        // Runs after the hints exist, so the listener never sees null arrows.
        pager.setOnClickListener(new PagerClickListener(this));
    }

    void addLeftHint() {
        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLayoutParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        leftHint = new ImageView(getContext());
        leftHint.setImageResource(R.drawable.scroll_left);
        leftHint.setLayoutParams(leftLayoutParams);
        int padding = DeviceInfo.a(getContext(), 10);
        leftHint.setPadding(padding, padding, padding, padding);
        leftHint.setOnClickListener(new LeftHintClickListener(this));
        // INVISIBLE rather than GONE keeps the arrow's size and position in the layout while it is
        // hidden.
        leftHint.setVisibility(View.INVISIBLE);
        addView(leftHint);

    }

    void addRightHint() {
        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLayoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        rightHint = new ImageView(getContext());
        rightHint.setImageResource(R.drawable.scroll_right);
        rightHint.setLayoutParams(rightLayoutParams);
        int padding = DeviceInfo.a(getContext(), 10);
        rightHint.setPadding(padding, padding, padding, padding);
        rightHint.setOnClickListener(new RightHintClickListener(this));
        rightHint.setVisibility(View.INVISIBLE);
        addView(rightHint);
    }

    /**
     * Both arrows go into the vector before any branch, so the animation listener always gets
     * both, even when only one is animated.
     */
    final void showHintAnimation(int position, int pageslength, View rightHint, View leftHint) {
        Vector<View> hints = new Vector<>();
        hints.add(leftHint);
        hints.add(rightHint);

        Animation fadeAnimation = createHintAnimation(hints);
        // With one page, position 0 takes this branch rather than the last-page one; with five
        // pages, position 4 animates only the right arrow and position 2 animates both.
        if (position == 0) { // special case of a leftmost position
            CLog.b(this, "Special case of leftmost position. Position="+position);
            leftHint.startAnimation(fadeAnimation);

        }else if (position == (pageslength - 1)) { // special case of a rightmost position
            rightHint.startAnimation(fadeAnimation);
        } else { // all other positions are in the middle
            rightHint.startAnimation(fadeAnimation);
            leftHint.startAnimation(fadeAnimation);
        }
    }

    private Animation createHintAnimation(Vector<View> arrows) {

        Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_out_delayed);
        // This listener receives both arrows even when only one is animated.
        fadeAnimation.setAnimationListener(new HintAnimationListener(this, arrows));
        return fadeAnimation;
    }

}
