/*
 * Binds a ConstraintLayout holding a background image, an ImageViewFadeable and an overlay image.
 * The one-argument inflate forwards to the three-argument form with no parent and no attach. Both
 * forms end in bind, which checks the three children in order and throws a NullPointerException
 * naming the first missing id, so a bound instance holds no null view fields.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.ImageViewFadeable;

public final class DarkNightBgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageViewFadeable fadeableImage;

  @NonNull
  public final ImageView overlay;

  private DarkNightBgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageViewFadeable fadeableImage,
      @NonNull ImageView overlay) {
    this.rootView = rootView;
    this.background = background;
    this.fadeableImage = fadeableImage;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkNightBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and
    // attachToParent false keeps the later addView from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkNightBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    View root = inflater.inflate(2131558483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkNightBgLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362072;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362074;
      ImageViewFadeable fadeableImage = ViewBindings.findChildViewById(rootView, id);
      if (fadeableImage == null) {
        break missingId;
      }

      id = 2131362075;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The cast happens only after all three children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new DarkNightBgLayoutBinding((ConstraintLayout) rootView, background, fadeableImage,
          overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
