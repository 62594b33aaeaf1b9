/*
 * Gives typed access to a screen layout whose root is a FrameLayout holding a LinearLayout
 * container. The single inflate overload builds the tree, optionally adds it to the parent, and
 * hands it to bind. bind finds the container, casts the root for the frame field, and throws
 * NullPointerException naming the container's resource if it is missing.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferencesMainActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout frame;

    private PreferencesMainActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.container = container;
        this.frame = frame;
    }

    /**
     * Only the container is searched for. frame is the root cast to FrameLayout, and the cast
     * happens after the container check, so a missing container is reported before a wrong root
     * type could raise ClassCastException. frame and getRoot() return the same object.
     */
    @NonNull
    public static PreferencesMainActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131362431;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            FrameLayout frame = (FrameLayout) rootView;

            return new PreferencesMainActivityBinding((FrameLayout) rootView, container, frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PreferencesMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only the three-argument inflate is offered here, so every caller must choose
        // attachToParent explicitly. A null parent is valid only when that flag is false.
        View root = inflater.inflate(2131558604, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
