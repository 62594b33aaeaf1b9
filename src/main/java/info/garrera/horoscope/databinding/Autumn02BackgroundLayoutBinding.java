package info.garrera.horoscope.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the FrameLayout itself; no child views are bound.
 */
public final class Autumn02BackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout layout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return layout;
  }
}
