/*
 * Inflates bl_scrollable_content, or binds an existing view of it, and resolves the two required
 * children beneath the scrolling root. Both inflate paths end in bind, which throws a
 * NullPointerException naming the first absent id.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.R;

/**
 * Binds bl_scrollable_content. Its root NestedScrollView is exposed both by getRoot and as
 * contentScrollView.
 */
public final class BlScrollableContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to the contentLayout id, so this field's name and its id differ.
   */
  @NonNull
  public final LinearLayout scrollableContentContainer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final FrameLayout frameLayout;

  private BlScrollableContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout scrollableContentContainer, @NonNull NestedScrollView contentScrollView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.scrollableContentContainer = scrollableContentContainer;
    this.contentScrollView = contentScrollView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bl_scrollable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlScrollableContentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The lookup covers only descendants of the root, so the root itself can never satisfy this
      // id.
      LinearLayout scrollableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentContainer == null) {
        break missingId;
      }

      // Taken by cast because the root is the scroll view; a root of another type throws
      // ClassCastException here instead of the missing-id error.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      return new BlScrollableContentBinding((NestedScrollView) rootView, scrollableContentContainer, contentScrollView,
          frameLayout);
    }
    // Reached only via break, with id naming the lookup that returned null; for example,
    // frameLayout when contentLayout was found but frameLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
