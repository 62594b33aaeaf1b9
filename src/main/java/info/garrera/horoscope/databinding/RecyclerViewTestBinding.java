/*
 * Declares only the ViewBinding root accessor over a FrameLayout field, with no constructor, bind
 * or inflate methods.
 */
package info.garrera.horoscope.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewTestBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
