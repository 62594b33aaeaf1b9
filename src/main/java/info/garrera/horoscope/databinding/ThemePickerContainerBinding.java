/*
 * Typed holder whose single member returns the stored ScrollView root; it binds no children.
 */
package info.garrera.horoscope.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThemePickerContainerBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
