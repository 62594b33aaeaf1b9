package com.beldadex.android.UI.element;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nonsenselabs.android.util.aalogger.CLog;

import info.garrera.horoscope.UI.element.ClickableWidget;

import java.util.ArrayList;

/**
 * ViewPager that performs its own click when a short tap does not land on one of its
 * interactive child views, since the pages would otherwise swallow the click.
 */
public class ClickableViewPager extends ViewPager {

    public ClickableViewPager(Context context) {
        super(context);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ArrayList<View> clickableViews;

    private boolean isInteractiveView(View v) {
        return (   (v instanceof ClickableWidget)
                || (v instanceof ImageView)
                || (v instanceof ImageButton)
                || (v instanceof TextView));
    }
    /**
     * Get interactive views right under given view
     *
     * @param view any View
     * @return list of Views that are ClickableWidget, ImageView, ImageButton or TextView instances.
     */
    private ArrayList<View> collectClickableViews(View view) {
        ArrayList<View> clickableViews;
        if (view instanceof ViewGroup) {
            clickableViews = new ArrayList<>();
            ViewGroup vg = (ViewGroup)view;
            for (int i = 0;i<vg.getChildCount();i++) {
                View ch = vg.getChildAt(i);
                ArrayList<View> inner = new ArrayList<>();
                if (isInteractiveView(view)) {
                    inner.add(view);
                }
                inner.addAll(collectClickableViews(ch));
                clickableViews.addAll(inner);
            }
        } else {
            clickableViews = new ArrayList<>();
            if (isInteractiveView(view)) {
                clickableViews.add(view);
            }
        }
        return clickableViews;
    }

    public static boolean isTouchInside(float rawX, float rawY, View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // Both sides are screen coordinates, so raw event positions compare directly; bounds are
        // exclusive, so a touch on an edge pixel counts as outside.
        boolean is = rawX > x && rawX < (x + target.getWidth()) &&
                rawY > y && rawY < (y + target.getHeight());

        if (is) {
            CLog.b(ClickableViewPager.class.getSimpleName(), target.toString());
        }
        return is;
    }
    private long pressTime;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The list is rebuilt at the start of each gesture, so pages added since are hit-tested.
        if (clickableViews == null || event.getAction() == MotionEvent.ACTION_DOWN) {
            clickableViews = collectClickableViews(this);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // UP is timed against the most recent DOWN only.
                pressTime = System.currentTimeMillis(); // Init on click
                break;
            case MotionEvent.ACTION_UP:
                // A press of 500 ms or more is not a tap; DOWN at 1000 ms and UP at 1600 ms gives
                // 600 and skips the click.
                if (System.currentTimeMillis() - pressTime >= 500) {
                    // touched too long, not treated as a tap
                    break;
                }
                boolean eventTouchedClickableContent = false;
                // Every candidate is tested, and once any hit sets the flag it stays true, so a
                // tap on an interactive child leaves the click to that child.
                for (View view : clickableViews) {
                    eventTouchedClickableContent =
                            isTouchInside(event.getRawX(), event.getRawY(), view) ? true : eventTouchedClickableContent;
                }
                if (!eventTouchedClickableContent) {
                    performClick();
                }
                // Returning false lets the UP still reach the children after performClick.
                return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
