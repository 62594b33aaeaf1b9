/*
 * Wraps a layout whose root LinearLayout is itself the list container, so no child lookups are
 * needed. inflate inflates it unattached, attaches it on request, and passes the root to bind.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RemindersListContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  private RemindersListContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindersListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558614, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindersListContainerBinding bind(@NonNull View rootView) {
    // This is an explicit null check, so a null root fails here with the message "rootView"
    // instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listContainer and rootView are the same object, and both casts throw ClassCastException for
    // a root of another type.
    LinearLayout listContainer = (LinearLayout) rootView;

    return new RemindersListContainerBinding((LinearLayout) rootView, listContainer);
  }
}
