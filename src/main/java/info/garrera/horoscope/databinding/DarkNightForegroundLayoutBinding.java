/*
 * Binds a ConstraintLayout with a background image and an ImageViewFadeable, plus a Guideline that
 * the layout may leave out. Both inflate overloads end in bind, which demands the first two
 * children and throws a NullPointerException naming the first missing id. bind accepts the
 * guideline as null, so unlike the other two fields it can be null on a returned instance.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.ImageViewFadeable;

public final class DarkNightForegroundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageViewFadeable fadeableImage;

  /**
   * Null whenever the bound tree has no view with the guideline's id; read it with a null check.
   */
  @Nullable
  public final Guideline guideline;

  private DarkNightForegroundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageViewFadeable fadeableImage,
      @Nullable Guideline guideline) {
    this.rootView = rootView;
    this.background = background;
    this.fadeableImage = fadeableImage;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkNightForegroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkNightForegroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkNightForegroundLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362073;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362076;
      ImageViewFadeable fadeableImage = ViewBindings.findChildViewById(rootView, id);
      if (fadeableImage == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      id = 2131362700;
      // No null check follows, so the guideline's id is never reported by the exception path
      // below; only the two required lookups can reach it.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      return new DarkNightForegroundLayoutBinding((ConstraintLayout) rootView, background,
          fadeableImage, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
