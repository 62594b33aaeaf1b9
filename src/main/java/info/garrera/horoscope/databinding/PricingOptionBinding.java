/*
 * Gives typed access to one pricing option laid out in a ConstraintLayout: a badge TextView, a buy
 * button, a subtitle, a price title and a price text. inflate builds the tree, optionally attaches
 * it, and calls bind. bind finds the five children in a fixed order and throws
 * NullPointerException naming the resource of the first one missing. The price lookup is the only
 * one whose id comes from the app's R class.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.ThemedRoundedButton;
import com.beldadex.android.ui.element.TitleTextView;

import info.garrera.horoscope.R;

public final class PricingOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final ThemedRoundedButton buyButton;

    @NonNull
    public final EnhancedTextView subtitle;

    @NonNull
    public final TitleTextView priceTitle;

    @NonNull
    public final EnhancedTextView price;

    private PricingOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
            @NonNull ThemedRoundedButton buyButton, @NonNull EnhancedTextView subtitle,
            @NonNull TitleTextView priceTitle, @NonNull EnhancedTextView price) {
        this.rootView = rootView;
        this.badge = badge;
        this.buyButton = buyButton;
        this.subtitle = subtitle;
        this.priceTitle = priceTitle;
        this.price = price;
    }

    /**
     * id is reassigned before every lookup, so the resource name in the exception always matches
     * the lookup that just returned null. If the badge is present but the buy button is missing,
     * the message names the buy button's resource. A missing badge is reported before anything
     * else is checked.
     */
    @NonNull
    public static PricingOptionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131361967;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = 2131362010;
            ThemedRoundedButton buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = 2131362084;
            EnhancedTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131362449;
            TitleTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
            if (priceTitle == null) {
                break missingId;
            }

            // The price view's id is R.id.title from the app's R rather than a numeric
            // literal like the others, so it follows whatever that class defines.
            id = R.id.title;
            EnhancedTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all five lookups have
            // succeeded. A root of another type therefore fails with ClassCastException rather
            // than the missing-view exception.
            return new PricingOptionBinding((ConstraintLayout) rootView, badge, buyButton, subtitle, priceTitle, price);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PricingOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated ConstraintLayout as the returned
        // root. The parent only supplies layout params.
        View root = inflater.inflate(2131558607, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here. Attaching needs a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
