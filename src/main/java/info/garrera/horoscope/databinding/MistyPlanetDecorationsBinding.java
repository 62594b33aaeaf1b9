/*
 * Exposes the root FrameLayout held in its single field through getRoot; no child views are bound.
 */
package info.garrera.horoscope.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MistyPlanetDecorationsBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
