package info.garrera.horoscope.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the fir test activity layout.
 */
public final class FirTestActivityBinding implements ViewBinding {
  /**
   * The root view for the layout.
   */
  @NonNull
  private ConstraintLayout rootView;

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
