package info.garrera.horoscope.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the favorites calendar month view layout.
 */
public final class FavoritesCalendarMonthViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Returns the root typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
