/*
 * Inflates christmas_gradient_accents_layout, or wraps an existing view of it, and exposes just
 * the root ConstraintLayout, as bind performs no child lookups.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import info.garrera.horoscope.R;

public final class ChristmasGradientAccentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChristmasGradientAccentsLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasGradientAccentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the root, and the result is
    // not attached to any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChristmasGradientAccentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by addView only when asked; that path requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.christmas_gradient_accents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChristmasGradientAccentsLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null does not fail, which would otherwise leave getRoot returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException; no missing-id error is
    // possible since no ids are checked.
    return new ChristmasGradientAccentsLayoutBinding((ConstraintLayout) rootView);
  }
}
