/*
 * Inflates christmas_snow_globe_layout, or binds an existing view of it, and resolves two
 * ImageViews beneath the ConstraintLayout root. Both inflate overloads end in bind. bind checks
 * snow_globe_image_one, then snow_globe_image_two, and throws a NullPointerException naming the
 * first one absent.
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

import info.garrera.horoscope.R;

public final class ChristmasSnowGlobeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field named imageOne but bound to the snow_globe_image_one id, so search for that id in the
   * layout.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  private ChristmasSnowGlobeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasSnowGlobeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params and is left
    // unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChristmasSnowGlobeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only on request, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.christmas_snow_globe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChristmasSnowGlobeLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.snow_globe_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Skipped entirely when the first lookup failed, so only one missing id is ever reported.
      id = R.id.snow_globe_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The unchecked cast runs after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new ChristmasSnowGlobeLayoutBinding((ConstraintLayout) rootView, imageOne, imageTwo);
    }
    // id names the lookup that returned null: snow_globe_image_one, or snow_globe_image_two when
    // only the second is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
