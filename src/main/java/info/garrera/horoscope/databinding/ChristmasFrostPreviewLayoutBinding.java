/*
 * Inflates christmas_frost_preview_layout, or wraps an existing view of it, and exposes only its
 * root ConstraintLayout, because bind resolves no child views.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import info.garrera.horoscope.R;

public final class ChristmasFrostPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChristmasFrostPreviewLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasFrostPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChristmasFrostPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.christmas_frost_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChristmasFrostPreviewLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on the view is its type; anything other than a ConstraintLayout throws
    // ClassCastException.
    return new ChristmasFrostPreviewLayoutBinding((ConstraintLayout) rootView);
  }
}
