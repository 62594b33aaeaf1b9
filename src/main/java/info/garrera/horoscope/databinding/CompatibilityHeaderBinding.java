/*
 * Wraps a ConstraintLayout header that carries two guidelines, a text view, a
 * CompatibilitySignsImageButtonPartner and a CompatibilitySignsImageButtonYou.
 * CompatibilityGridBinding.bind calls bind on the header child it finds, and inflate calls it on a
 * freshly inflated root. bind looks up five children in order and throws a NullPointerException
 * naming the first missing id, so no field of a returned instance is null.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.ui.element.CompatibilitySignsImageButtonPartner;
import info.garrera.horoscope.ui.element.CompatibilitySignsImageButtonYou;

public final class CompatibilityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final EnhancedTextView text;

  /**
   * Not a child lookup: this is the root itself, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CompatibilitySignsImageButtonPartner signIconCompatibilityPartner;

  @NonNull
  public final CompatibilitySignsImageButtonYou signIconImg;

  private CompatibilityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull EnhancedTextView text, @NonNull ConstraintLayout layout,
      @NonNull CompatibilitySignsImageButtonPartner signIconCompatibilityPartner,
      @NonNull CompatibilitySignsImageButtonYou signIconImg) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.text = text;
    this.layout = layout;
    this.signIconCompatibilityPartner = signIconCompatibilityPartner;
    this.signIconImg = signIconImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompatibilityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; addView runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(2131558475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompatibilityHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361977;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = 2131361978;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = 2131362047;
      EnhancedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after the first three children have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131362536;
      CompatibilitySignsImageButtonPartner signIconCompatibilityPartner = ViewBindings.findChildViewById(rootView, id);
      if (signIconCompatibilityPartner == null) {
        break missingId;
      }

      id = 2131362537;
      CompatibilitySignsImageButtonYou signIconImg = ViewBindings.findChildViewById(rootView, id);
      if (signIconImg == null) {
        break missingId;
      }

      // Arguments follow the constructor order: root, both guidelines, text, the root again as
      // layout, then the partner and the user buttons.
      return new CompatibilityHeaderBinding((ConstraintLayout) rootView, guidelineStart,
          guidelineEnd, text, layout, signIconCompatibilityPartner, signIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
