/*
 * Gives typed access to a premium-access panel whose root is a LinearLayout holding a title, a
 * ThemedRoundedButton and a footer text. inflate builds the tree, optionally adds it to a parent,
 * and passes it to bind. bind finds the three children in order and throws NullPointerException
 * naming the resource of the first one missing.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.ThemedRoundedButton;

public final class PremiumAccessViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EnhancedTextView title;

    @NonNull
    public final ThemedRoundedButton button;

    @NonNull
    public final EnhancedTextView footer;

    private PremiumAccessViewBinding(@NonNull LinearLayout rootView, @NonNull EnhancedTextView title,
            @NonNull ThemedRoundedButton button, @NonNull EnhancedTextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
        this.footer = footer;
    }

    /**
     * The order is title, then button, then footer. If title and footer are both absent, only
     * title's resource name appears in the message, because the block is left at the first
     * failure.
     */
    @NonNull
    public static PremiumAccessViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131361989;
            EnhancedTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362435;
            ThemedRoundedButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362643;
            EnhancedTextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout throws ClassCastException only when every lookup has succeeded.
            return new PremiumAccessViewBinding((LinearLayout) rootView, title, button, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PremiumAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here. The view is attached below so that the
        // binding root is always the inflated LinearLayout.
        View root = inflater.inflate(2131558606, parent, false);
        if (attachToParent) {
            // A true flag with a null parent makes this call throw NullPointerException, so
            // attaching requires a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
