/*
 * Wraps a layout whose root LinearLayout has no child ids, so bind only casts the root and stores
 * it.
 */
package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout without ids; it holds only the root view.
 */
public final class SignleSignHeaderScreenshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignleSignHeaderScreenshotBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignleSignHeaderScreenshotBinding bind(@NonNull View rootView) {
    // There are no lookups, so the only possible failure is a ClassCastException when the root is
    // not a LinearLayout.
    return new SignleSignHeaderScreenshotBinding((LinearLayout) rootView);
  }
}
