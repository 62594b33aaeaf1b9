/*
 * Gives typed access to a quota box made of a text label and a ProgressBar, inflated straight into
 * a parent supplied by the caller. inflate attaches the content to that parent and binds against
 * the parent, so getRoot returns the caller's ViewGroup. bind requires both views and throws
 * NullPointerException naming whichever is found missing first.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class QuotaBoxViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EnhancedTextView label;

    @NonNull
    public final ProgressBar progress;

    private QuotaBoxViewBinding(@NonNull View rootView, @NonNull EnhancedTextView label,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.label = label;
        this.progress = progress;
    }

    /**
     * No cast is applied, so any View containing both children can be bound. The label is checked
     * before the progress bar, so when both are missing the message names the label's resource.
     */
    @NonNull
    public static QuotaBoxViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131362450;
            EnhancedTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131362451;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new QuotaBoxViewBinding(rootView, label, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a non-null parent, LayoutInflater always attaches the inflated content, so this
     * overload has no attachToParent flag.
     */
    @NonNull
    public static QuotaBoxViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation does not stop Java callers from passing null. This check throws with the
        // parameter name before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131558609, parent);
        // bind receives parent, so the binding root is the caller's own ViewGroup.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
