/*
 * Binds a background layout whose root is a ConstraintLayout. It has one required background view
 * and one optional decoration view. The one-argument inflate delegates with no parent. The
 * three-argument inflate builds the tree, and bind looks up both views by ID. Only a missing
 * backgroundView aborts binding, with a NullPointerException naming its resource.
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

/**
 * A view binding class for the halloween background layout.
 */
public final class HalloweenBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this ID, since bind never checks it.
   */
  @Nullable
  public final View decorationView;

  @NonNull
  public final View backgroundView;

  private HalloweenBackgroundLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable View decorationView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.decorationView = decorationView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HalloweenBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached, so the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HalloweenBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below if requested, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HalloweenBackgroundLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup does not set id, so a null result here is stored, not reported.
      View decorationView = ViewBindings.findChildViewById(rootView, 2131362176);

      id = 2131362179;
      View backgroundView = ViewBindings.findChildViewById(rootView, 2131362179);
      if (backgroundView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HalloweenBackgroundLayoutBinding((ConstraintLayout) rootView, decorationView,
          backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
