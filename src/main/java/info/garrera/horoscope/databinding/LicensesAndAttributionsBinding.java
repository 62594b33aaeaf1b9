/*
 * Binds a layout whose root LinearLayout is also its content container: bind checks the root for
 * null, casts it, and stores the same object as both root and contentLayout. inflate feeds a
 * freshly inflated root into bind.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LicensesAndAttributionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private LicensesAndAttributionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensesAndAttributionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558528, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensesAndAttributionsBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException before the casts below are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so bind fails only on a null or non-LinearLayout root.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new LicensesAndAttributionsBinding((LinearLayout) rootView, contentLayout);
  }
}
