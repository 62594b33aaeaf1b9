/*
 * Wraps the starry_night_clouds_layout, a ConstraintLayout holding four cloud ImageViews. bind
 * requires all four and finds them in the order four, one, three, two. The first one missing stops
 * binding with an exception naming its id. After that the binding holds fixed references for
 * callers to move or style the clouds.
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

public final class StarryNightCloudsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The fields are declared in the same order bind looks them up, four, one, three, two, not in
   * numeric order.
   */
  @NonNull
  public final ImageView cloudFour;

  @NonNull
  public final ImageView cloudOne;

  @NonNull
  public final ImageView cloudThree;

  @NonNull
  public final ImageView cloudTwo;

  /**
   * All four parameters are ImageViews, so passing them in a different order would compile but
   * attach each field to the wrong cloud.
   */
  private StarryNightCloudsLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView cloudFour, @NonNull ImageView cloudOne, @NonNull ImageView cloudThree,
      @NonNull ImageView cloudTwo) {
    this.rootLayout = rootLayout;
    this.cloudFour = cloudFour;
    this.cloudOne = cloudOne;
    this.cloudThree = cloudThree;
    this.cloudTwo = cloudTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StarryNightCloudsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, and the same result as calling the
    // three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarryNightCloudsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.starry_night_clouds_layout, parent, false);
    // attachToParent true with a null parent would throw here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarryNightCloudsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each null lookup leaves this block with id set to that cloud's id, and the four-cloud
    // constructor is then never reached.
    missingId: {
      id = R.id.cloud_four;
      ImageView cloudFour = ViewBindings.findChildViewById(rootView, id);
      if (cloudFour == null) {
        break missingId;
      }

      id = R.id.cloud_one;
      ImageView cloudOne = ViewBindings.findChildViewById(rootView, id);
      if (cloudOne == null) {
        break missingId;
      }

      id = R.id.cloud_three;
      ImageView cloudThree = ViewBindings.findChildViewById(rootView, id);
      if (cloudThree == null) {
        break missingId;
      }

      id = R.id.cloud_two;
      ImageView cloudTwo = ViewBindings.findChildViewById(rootView, id);
      if (cloudTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new StarryNightCloudsLayoutBinding((ConstraintLayout) rootView, cloudFour, cloudOne,
          cloudThree, cloudTwo);
    }
    // If cloud_one and cloud_two are both missing, only cloud_one is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
