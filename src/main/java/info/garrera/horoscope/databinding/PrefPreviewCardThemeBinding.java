/*
 * Gives typed access to a theme preview card: a FrameLayout root holding a single ImageView.
 * inflate builds the tree from a layout resource, optionally attaches it, then calls bind. bind
 * casts the root and finds the image, or throws NullPointerException naming the image's resource
 * when it is absent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrefPreviewCardThemeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;

    private PrefPreviewCardThemeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.frame = frame;
        this.image = image;
    }

    @NonNull
    public static PrefPreviewCardThemeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            // The frame is the root itself, cast rather than looked up, so frame and getRoot()
            // return the same object. The cast runs before the image lookup, so a root that is not
            // a FrameLayout throws ClassCastException before any missing-view check.
            FrameLayout frame = (FrameLayout) rootView;

            id = 2131362627;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new PrefPreviewCardThemeBinding((FrameLayout) rootView, frame, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrefPreviewCardThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefPreviewCardThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflated root is bound on its own even when attachToParent is true, since addView
        // returns nothing useful. Attaching is done by hand so the binding root stays the inflated
        // view.
        View root = inflater.inflate(2131558602, parent, false);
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
