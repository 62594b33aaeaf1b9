/*
 * Binds the animated logo layout: four image views and a circular image. bind resolves the five
 * children under a root in order and throws a NullPointerException naming the first id it cannot
 * find. inflate merges the layout into a parent and binds to the parent, making it the root.
 * Callers reach each image through its public final field once a factory returns.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import info.garrera.horoscope.R;

public final class AnimatedLogoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  /**
   * Parameters run one, two, three, four, then circle, mirroring the lookup order in bind. The
   * fields are declared in a different order, but each is assigned by name.
   */
  private AnimatedLogoViewBinding(@NonNull View rootView, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView imageFour, @NonNull CircleImageView circleImage) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.circleImage = circleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Five lookups run in sequence, and each one updates id first. For example, if images one and
   * two exist but three does not, id holds R.id.image_three at the break, and the message names
   * that view.
   */
  @NonNull
  public static AnimatedLogoViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.circle_image;
      CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      // The constructor is only reached when all five lookups returned non-null.
      return new AnimatedLogoViewBinding(rootView, imageOne, imageTwo, imageThree, imageFour,
          circleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The views are inflated into parent, so bind(parent) is what locates them. A null parent is
   * rejected before inflating, with the message "parent".
   */
  @NonNull
  public static AnimatedLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.animated_logo_view, parent);
    return bind(parent);
  }
}
