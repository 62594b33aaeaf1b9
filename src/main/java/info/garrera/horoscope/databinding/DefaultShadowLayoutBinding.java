/*
 * Binds a FrameLayout that contains a shadow ImageView and also serves as the container field.
 * Both inflate overloads finish in bind, which requires only the shadow child and throws a
 * NullPointerException naming its id when it is absent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultShadowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView shadow;

  /**
   * Not a child: it is the root FrameLayout, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  private DefaultShadowLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView shadow,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultShadowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362512;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only after the shadow is found, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      return new DefaultShadowLayoutBinding((FrameLayout) rootView, shadow, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
