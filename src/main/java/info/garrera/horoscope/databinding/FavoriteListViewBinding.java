package info.garrera.horoscope.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the favorite list view layout.
 */
public final class FavoriteListViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  /**
   * Returns the root typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
