/*
 * Binds a picker layout rooted in a ConstraintLayout, made of a title, a scroll view, and a nested
 * palette container. The palette container has its own binding class. inflate inflates the layout
 * unattached, optionally attaches it, and passes the root to bind. bind resolves the title and the
 * scroll view, aliases the root as contentLayout, then finds the palette view and binds it through
 * SignsPaletteContainerBinding.bind. Any missing view raises a NullPointerException naming it.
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

import com.beldadex.android.ui.element.EnhancedTextView;

public final class SignPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SignsPaletteContainerBinding paletteContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EnhancedTextView titleText;

  private SignPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull SignsPaletteContainerBinding paletteContainer, @NonNull ScrollView scrollView,
      @NonNull EnhancedTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.paletteContainer = paletteContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(2131558624, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = 2131362425;
      EnhancedTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362493;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // contentLayout is the root itself. The cast sits after two lookups, so a missing title or
      // scroll view is reported before a wrong root type is noticed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362542;
      // The palette is looked up as a plain View because its type is checked by its own bind.
      View paletteContainer = ViewBindings.findChildViewById(rootView, id);
      if (paletteContainer == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for ids inside the palette. That
      // exception passes straight through this method, so the message names the inner view rather
      // than a view of this layout.
      SignsPaletteContainerBinding binding_paletteContainer = SignsPaletteContainerBinding.bind(paletteContainer);

      // The root is cast a second time here. It always succeeds at this point because the same
      // cast already passed above.
      return new SignPickerBinding((ConstraintLayout) rootView, contentLayout,
          binding_paletteContainer, scrollView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
