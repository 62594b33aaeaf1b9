package info.garrera.horoscope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the favorite selection check mark layout.
 */
public final class FavoriteSelectionCheckMarkBinding implements ViewBinding {
  @NonNull
  private View rootView;

  /**
   * Keeps ViewBinding's View return type, so callers cast if they need more.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
