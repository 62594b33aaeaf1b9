/*
 * Binds a layout with one required child: inflate builds the view tree and passes its root to
 * bind, which fetches that view by ID, casts the root to ConstraintLayout and throws a
 * NullPointerException naming the resource when the child is missing.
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

public final class HalloweenNightHuntedHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hauntedHouseView;

  private HalloweenNightHuntedHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hauntedHouseView) {
    this.rootView = rootView;
    this.hauntedHouseView = hauntedHouseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HalloweenNightHuntedHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HalloweenNightHuntedHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558520, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HalloweenNightHuntedHouseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362178;
      View hauntedHouseView = ViewBindings.findChildViewById(rootView, id);
      if (hauntedHouseView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new HalloweenNightHuntedHouseBinding((ConstraintLayout) rootView, hauntedHouseView);
    }
    // Reached only through the break above; id still holds the single lookup's ID, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
