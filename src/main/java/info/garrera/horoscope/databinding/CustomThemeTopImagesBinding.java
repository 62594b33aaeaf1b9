/*
 * Holds a root view and returns it from getRoot, meeting the ViewBinding interface without binding
 * any child views.
 */
package info.garrera.horoscope.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomThemeTopImagesBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
