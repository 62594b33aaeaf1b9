package info.garrera.horoscope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the favorites calendar week view day names layout.
 */
public final class FavoritesCalendarWeekViewDayNamesBinding implements ViewBinding {
  @NonNull
  private View rootView;

  /**
   * Returns the root as a plain View, the type ViewBinding declares.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
