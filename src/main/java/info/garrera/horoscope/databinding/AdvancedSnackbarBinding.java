/*
 * Wraps a single snackbar view as the binding root, and getRoot returns that snackBar field
 * directly.
 */
package info.garrera.horoscope.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import info.garrera.horoscope.ui.element.AdvancedSnackBar;

public final class AdvancedSnackbarBinding implements ViewBinding {
  @NonNull
  private AdvancedSnackBar snackBar;

  @Override
  @NonNull
  public AdvancedSnackBar getRoot() {
    return snackBar;
  }
}
