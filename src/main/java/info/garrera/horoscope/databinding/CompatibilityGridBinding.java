/*
 * Binds a view tree that holds a nested header block and a ScrollView under a ConstraintLayout
 * root, giving typed fields in place of repeated id lookups. inflate builds the tree from a layout
 * resource and hands its root to bind. bind checks the required children in a fixed order and
 * fails with the resource name of the first absent one. The header is bound through
 * CompatibilityHeaderBinding.bind, so that header's own children are checked during this bind as
 * well.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompatibilityGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompatibilityHeaderBinding compatibilityHeader;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not a child lookup: this is the root itself, so it is the same object that getRoot returns,
   * and bind casts rootView a second time to fill it.
   */
  @NonNull
  public final ConstraintLayout layout;

  private CompatibilityGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompatibilityHeaderBinding compatibilityHeader, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.compatibilityHeader = compatibilityHeader;
    this.scrollView = scrollView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompatibilityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. It is added next only on request, which then needs a non-null parent.
    View root = inflater.inflate(2131558474, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompatibilityGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362045;
      View compatibilityHeader = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityHeader == null) {
        break missingId;
      }
      // The compatibilityHeader is bound as its own binding, so a missing compatibilityHeader child throws from there before
      // the scroll view is checked.
      CompatibilityHeaderBinding binding_header = CompatibilityHeaderBinding.bind(compatibilityHeader);

      id = 2131362493;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new CompatibilityGridBinding((ConstraintLayout) rootView, binding_header, scrollView,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
