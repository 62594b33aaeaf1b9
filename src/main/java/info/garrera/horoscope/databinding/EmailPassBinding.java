package info.garrera.horoscope.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the email and password layout.
 */
public final class EmailPassBinding implements ViewBinding {
  /**
   * The root view for the layout.
   */
  @NonNull
  private ConstraintLayout rootView;

  /**
   * Narrows ViewBinding's View return type so callers get a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
