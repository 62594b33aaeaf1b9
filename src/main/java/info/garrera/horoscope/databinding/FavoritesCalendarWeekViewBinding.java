package info.garrera.horoscope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the favorites calendar week view layout.
 */
public final class FavoritesCalendarWeekViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  /**
   * Returns the root as a plain View, matching ViewBinding's declared type.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
