/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives that root back through
 * getRoot. Both inflate methods inflate the layout and pass the view to bind, which checks it and
 * builds the binding.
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

public final class WinterFrostElegantFrostBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WinterFrostElegantFrostBottomLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinterFrostElegantFrostBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinterFrostElegantFrostBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the next step can attach the root once, by addView;
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.winter_frost_elegant_frost_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinterFrostElegantFrostBottomLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a ConstraintLayout.
    return new WinterFrostElegantFrostBottomLayoutBinding((ConstraintLayout) rootView);
  }
}
