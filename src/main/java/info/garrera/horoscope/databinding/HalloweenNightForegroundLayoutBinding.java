/*
 * Wraps an inflated ConstraintLayout-rooted layout in typed references: inflate builds the view
 * tree and passes its root to bind, which finds an ImageView and four overlay Views by ID and
 * throws if any is missing. A Guideline is looked up too but may stay null. Callers then reach the
 * children through the public final fields.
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

public final class HalloweenNightForegroundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Null when bind finds no child with its ID, because that lookup result is stored without a
   * check.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final View firstOverlay;

  @NonNull
  public final View secondOverlay;

  @NonNull
  public final View thirdOverlay;

  @NonNull
  public final View fourthOverlay;

  private HalloweenNightForegroundLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideline, @NonNull ImageView imageView, @NonNull View firstOverlay,
      @NonNull View secondOverlay, @NonNull View thirdOverlay, @NonNull View fourthOverlay) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.thirdOverlay = thirdOverlay;
    this.fourthOverlay = fourthOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HalloweenNightForegroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HalloweenNightForegroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so parent only shapes the root's layout params here; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HalloweenNightForegroundLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed required lookup breaks out with id still set to that lookup's ID; if the
    // ImageView is found but the first overlay is not, id holds the first overlay's ID and the
    // exception below names it.
    missingId: {
      // The guideline is optional in this layout
      Guideline guideline = ViewBindings.findChildViewById(rootView, 2131362178);

      id = 2131362180;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362181;
      View firstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (firstOverlay == null) {
        break missingId;
      }

      id = 2131362182;
      View secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = 2131362183;
      View thirdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thirdOverlay == null) {
        break missingId;
      }

      id = 2131362184;
      View fourthOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fourthOverlay == null) {
        break missingId;
      }

      return new HalloweenNightForegroundLayoutBinding((ConstraintLayout) rootView, guideline,
          imageView, firstOverlay, secondOverlay, thirdOverlay, fourthOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
