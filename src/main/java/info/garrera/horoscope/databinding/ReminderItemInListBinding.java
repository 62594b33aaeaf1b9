/*
 * Gives typed access to one reminder row whose root is a FrameLayout holding an icon, a
 * LinearLayout container, an inner FrameLayout and a TimeView. inflate builds the tree, optionally
 * attaches it, and calls bind. bind finds the four children in a fixed order and throws
 * NullPointerException naming the resource of the first one it cannot find. The inner frame is a
 * separately found child, not the root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.TimeView;

public final class ReminderItemInListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TimeView time;

    private ReminderItemInListBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
            @NonNull LinearLayout container, @NonNull FrameLayout frame, @NonNull TimeView time) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.frame = frame;
        this.time = time;
    }

    /**
     * The order is icon, container, frame, time. id tracks the current lookup, so if container and
     * time are both missing, only container's resource name is reported. The root is not cast
     * until every lookup has succeeded.
     */
    @NonNull
    public static ReminderItemInListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131362083;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362265;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362464;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = 2131362634;
            TimeView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only here. A root of another type that contains all
            // four children fails with ClassCastException instead of the missing-view exception.
            return new ReminderItemInListBinding((FrameLayout) rootView, icon, container, frame,
                    time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReminderItemInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated FrameLayout is bound as the root. The parent only
        // supplies layout params.
        View root = inflater.inflate(2131558611, parent, false);
        if (attachToParent) {
            // A true flag with a null parent makes this call throw NullPointerException. Attaching
            // needs a real parent.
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
