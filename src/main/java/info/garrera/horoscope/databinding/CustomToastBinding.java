/*
 * Holds a LinearLayout root and returns it from getRoot to meet the ViewBinding interface; it
 * binds no child views.
 */
package info.garrera.horoscope.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
