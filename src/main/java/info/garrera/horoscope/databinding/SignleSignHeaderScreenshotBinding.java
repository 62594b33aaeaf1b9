package info.garrera.horoscope.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout without ids; it holds only the root view.
 */
public final class SignleSignHeaderScreenshotBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Typed as LinearLayout so callers get the root's layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
