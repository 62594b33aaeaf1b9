/*
 * Typed holder for a layout with a FrameLayout root and no bound children; both inflate overloads
 * end in bind, which rejects null and casts the root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ValentineFoliageFgDecoratinLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ValentineFoliageFgDecoratinLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValentineFoliageFgDecoratinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValentineFoliageFgDecoratinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps the parent's layout parameters on the
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValentineFoliageFgDecoratinLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ValentineFoliageFgDecoratinLayoutBinding((FrameLayout) rootView);
  }
}
