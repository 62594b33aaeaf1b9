/*
 * Implements ViewBinding with just a LinearLayout field returned by getRoot, and provides no
 * inflate or bind factory.
 */
package info.garrera.horoscope.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibrariesAndSoftwareDetailsBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
