/*
 * Gives typed access to a single preference row: a Guideline, three text labels and a SwitchCompat
 * toggle, all inflated straight into a parent supplied by the caller. inflate attaches the
 * layout's content to that parent and binds against the parent, so getRoot returns the caller's
 * ViewGroup. bind requires all five views and throws NullPointerException naming the first one
 * absent, in the order the ids are assigned.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

public final class PrefitemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final EnhancedTextView labelOne;

    @NonNull
    public final EnhancedTextView labelTwo;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final EnhancedTextView labelThree;

    private PrefitemBinding(@NonNull View rootView, @NonNull Guideline guideline, @NonNull EnhancedTextView labelOne,
            @NonNull EnhancedTextView labelTwo, @NonNull SwitchCompat toggle, @NonNull EnhancedTextView labelThree) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.toggle = toggle;
        this.labelThree = labelThree;
    }

    /**
     * No cast is applied to rootView, so any View containing the five children can be bound. id is
     * reassigned before each lookup, so the name in the exception always matches the view that was
     * just not found.
     */
    @NonNull
    public static PrefitemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            // The Guideline is required like the visible views. A root that lacks it fails here,
            // before any label or the toggle is looked up.
            id = 2131362085;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = 2131362430;
            EnhancedTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = 2131362432;
            EnhancedTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = 2131362433;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = 2131362434;
            EnhancedTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            return new PrefitemBinding(rootView, guideline, labelOne, labelTwo, toggle, labelThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument LayoutInflater.inflate with a non-null parent always attaches the content,
     * which is why no attachToParent flag is offered.
     */
    @NonNull
    public static PrefitemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation does not stop Java callers from passing null. This check throws with the
        // parameter name before any inflation takes place.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131558605, parent);
        // Binding against parent makes the caller's ViewGroup the root of this binding.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
