/*
 * Wraps the st_patrick_fg_decoration_layout, whose FrameLayout root is the only view exposed, so
 * bind finds no children and fails only on a null or wrongly typed root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.garrera.horoscope.R;

public final class StPatrickFgDecorationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private StPatrickFgDecorationLayoutBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StPatrickFgDecorationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without a parent to resolve
    // its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StPatrickFgDecorationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_patrick_fg_decoration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StPatrickFgDecorationLayoutBinding bind(@NonNull View rootView) {
    // An explicit guard, because no child lookup runs here that would otherwise catch a null root.
    // It fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting is the only check on the root. A non-FrameLayout root throws ClassCastException.
    return new StPatrickFgDecorationLayoutBinding((FrameLayout) rootView);
  }
}
