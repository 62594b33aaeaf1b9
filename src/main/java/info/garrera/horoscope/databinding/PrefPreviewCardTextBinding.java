/*
 * Gives typed access to a preview card whose root is a FrameLayout. inflate builds the view tree
 * from a layout resource, optionally attaches it to a parent, and passes it to bind. bind finds
 * the required children and throws NullPointerException naming the resource of the first one it
 * cannot find. The root view is stored both as rootView and as the public wrapper field, so both
 * refer to the same object.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class PrefPreviewCardTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout previewFrame;

    @NonNull
    public final FrameLayout wrapper;

    @NonNull
    public final EnhancedTextView text;

    private PrefPreviewCardTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout previewFrame,
            @NonNull FrameLayout wrapper, @NonNull EnhancedTextView text) {
        this.rootView = rootView;
        this.previewFrame = previewFrame;
        this.wrapper = wrapper;
        this.text = text;
    }

    /**
     * Looks up previewFrame first and then text. The id variable always holds the id of the lookup
     * that just ran. If previewFrame is present but text is absent, the break happens with text's
     * id, and the message names text's resource. The root is cast to FrameLayout rather than
     * searched for, so a root of another type throws ClassCastException once previewFrame has been
     * found.
     */
    @NonNull
    public static PrefPreviewCardTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131362071;
            FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
            if (previewFrame == null) {
                break missingId;
            }
            FrameLayout wrapper = (FrameLayout) rootView;

            id = 2131362616;
            EnhancedTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new PrefPreviewCardTextBinding((FrameLayout) rootView, previewFrame, wrapper,
                    text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrefPreviewCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefPreviewCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater take layout params from
        // parent without adding the view to it. Because attaching is done separately below, the
        // returned binding's root is always the inflated view, never the parent.
        View root = inflater.inflate(2131558601, parent, false);
        if (attachToParent) {
            // The one-argument overload passes a null parent with false, so this branch is
            // skipped. A caller passing true must also pass a non-null parent, or this call throws
            // NullPointerException.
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
