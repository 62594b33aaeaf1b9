package info.garrera.horoscope.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout without ids; it holds only the root view.
 */
public final class ScrolloutSpacerBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  /**
   * Typed as FrameLayout so callers get the root's layout type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
