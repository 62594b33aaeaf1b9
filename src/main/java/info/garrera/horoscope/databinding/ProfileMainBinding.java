/*
 * Gives typed access to a profile screen rooted in a ConstraintLayout, holding an AnimatedLogoView
 * and an included user-info section. bind finds the logo, then finds the included view and wraps
 * it in its own UserInfoBinding, so callers reach the section's children through the nested
 * binding rather than a raw view. A missing logo or missing include root ends in
 * NullPointerException naming that resource.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.AnimatedLogoView;

public final class ProfileMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimatedLogoView logo;

    @NonNull
    public final UserInfoBinding userInfo;

    private ProfileMainBinding(@NonNull ConstraintLayout rootView, @NonNull AnimatedLogoView logo,
            @NonNull UserInfoBinding userInfo) {
        this.rootView = rootView;
        this.logo = logo;
        this.userInfo = userInfo;
    }

    @NonNull
    public static ProfileMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131361931;
            AnimatedLogoView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The include root is fetched as a plain View, not a typed widget, because only the
            // nested binding built from it is stored.
            id = 2131362667;
            View userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null. If
            // UserInfoBinding.bind throws, that exception leaves this method as it is and does not
            // pass through the missingId block.
            UserInfoBinding userInfoBinding = UserInfoBinding.bind(userInfo);

            return new ProfileMainBinding((ConstraintLayout) rootView, logo, userInfoBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated ConstraintLayout is bound as the root. It is
        // added to the parent below only when requested.
        View root = inflater.inflate(2131558608, parent, false);
        if (attachToParent) {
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
