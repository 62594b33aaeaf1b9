/*
 * Wraps a background layout whose root is a FrameLayout. It binds no child views, only the root
 * itself.
 */
package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Autumn02BackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout layout;

  private Autumn02BackgroundLayoutBinding(@NonNull FrameLayout layout) {
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return layout;
  }

  /**
   * bind does no lookups. It only casts the given view, so a root that is not a FrameLayout fails
   * with a ClassCastException.
   */
  @NonNull
  public static Autumn02BackgroundLayoutBinding bind(@NonNull View rootView) {
    return new Autumn02BackgroundLayoutBinding((FrameLayout) rootView);
  }
}
