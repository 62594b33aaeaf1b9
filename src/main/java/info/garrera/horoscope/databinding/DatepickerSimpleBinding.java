/*
 * Binds a layout whose root is itself a DatePicker, so there are no children to look up and no
 * missing-id path.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DatepickerSimpleBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  /**
   * Same object as rootView; both hold the cast root.
   */
  @NonNull
  public final DatePicker picker;

  private DatepickerSimpleBinding(@NonNull DatePicker rootView, @NonNull DatePicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DatepickerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatepickerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatepickerSimpleBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups the other bindings use; a non-null
    // root that is not a DatePicker throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DatePicker picker = (DatePicker) rootView;

    return new DatepickerSimpleBinding((DatePicker) rootView, picker);
  }
}
