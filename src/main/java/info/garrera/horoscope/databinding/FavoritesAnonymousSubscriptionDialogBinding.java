/*
 * Binds a dialog layout that holds one checkbox. inflate builds the view tree, and bind requires
 * the checkbox by ID and casts the root to LinearLayout before storing both. If the checkbox is
 * absent, bind throws a NullPointerException naming its resource.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the favorites anonymous subscription dialog layout.
 */
public final class FavoritesAnonymousSubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox understandRisksCheckbox;

  private FavoritesAnonymousSubscriptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox understandRisksCheckbox) {
    this.rootView = rootView;
    this.understandRisksCheckbox = understandRisksCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesAnonymousSubscriptionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no parent layout params and the caller
    // must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesAnonymousSubscriptionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is done below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(2131558507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesAnonymousSubscriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362655;
      CheckBox understandRisksCheckbox = ViewBindings.findChildViewById(rootView, 2131362655);
      if (understandRisksCheckbox == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FavoritesAnonymousSubscriptionDialogBinding((LinearLayout) rootView, understandRisksCheckbox);
    }
    // Only reachable when the checkbox lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
