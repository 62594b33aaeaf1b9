/*
 * Binds a palette layout rooted in a ConstraintLayout that holds a list LinearLayout, a
 * ScrollView, and a SignCalculatorHintView. The root is also exposed as contentLayout. inflate
 * inflates the layout unattached, optionally attaches it, and delegates to bind. bind is also
 * called by SignPickerBinding.bind on the nested palette view. bind resolves the three children in
 * order and throws NullPointerException naming the first one absent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.SignCalculatorHintView;

public final class SignsPaletteContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SignCalculatorHintView hintView;

  /**
   * The constructor parameter order (list, scroll, content, hint) differs from the field
   * declaration order, so callers must match this signature.
   */
  private SignsPaletteContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout contentLayout, @NonNull SignCalculatorHintView hintView) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignsPaletteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558626, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignsPaletteContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // Lookups run as list, scroll, then hint, so the message names the earliest absent view in
    // that order.
    missingId: {
      id = 2131362418;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131362419;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast here rather than first, so a wrong root type only surfaces after the list
      // and scroll lookups succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362692;
      SignCalculatorHintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order the fields are
      // declared in.
      return new SignsPaletteContainerBinding((ConstraintLayout) rootView, listLayout, scrollView,
          contentLayout, hintView);
    }
    // This point is reached only through a break, and the id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
