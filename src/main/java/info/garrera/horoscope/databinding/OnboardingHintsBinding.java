/*
 * Binds the onboarding hints layout, a ConstraintLayout root with images, hint texts and nested
 * containers, into typed fields. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first absent one. The root itself fills both the root field and
 * thirdContainer. Only bind is offered, so a caller inflates the layout and passes its root.
 */
package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;

public final class OnboardingHintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final EnhancedTextView firstText;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final EnhancedTextView secondText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final EnhancedTextView thirdText;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both; changing this
   * container's visibility or padding changes the root.
   */
  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final EnhancedTextView fourthText;

  @NonNull
  public final ConstraintLayout fourthContainer;

  /**
   * fifthImage and sixthImage are typed as AppCompatImageView, unlike the first two images. The
   * layout must declare them with that class or a subclass for the assignment from the generic
   * lookup to succeed without a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final EnhancedTextView seventhText;

  private OnboardingHintsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull EnhancedTextView firstText,
      @NonNull ConstraintLayout firstContainer, @NonNull EnhancedTextView secondText,
      @NonNull FrameLayout frameContainer, @NonNull EnhancedTextView thirdText,
      @NonNull ConstraintLayout thirdContainer, @NonNull EnhancedTextView fourthText,
      @NonNull ConstraintLayout fourthContainer, @NonNull AppCompatImageView fifthImage,
      @NonNull AppCompatImageView sixthImage, @NonNull EnhancedTextView seventhText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.firstContainer = firstContainer;
    this.secondText = secondText;
    this.frameContainer = frameContainer;
    this.thirdText = thirdText;
    this.thirdContainer = thirdContainer;
    this.fourthText = fourthText;
    this.fourthContainer = fourthContainer;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Twelve children are required, checked in the order first image, second image, first text,
   * first container, second text, frame container, third text, fourth text, fourth container,
   * fifth image, sixth image, seventh text. Example: if the frame container and the seventh text
   * are both absent, the search stops at frameContainer and the message names that id.
   */
  @NonNull
  public static OnboardingHintsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstText;
      EnhancedTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondText;
      EnhancedTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.thirdText;
      EnhancedTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after seven lookups
      // have passed and before the fourth text and later views are checked.
      ConstraintLayout thirdContainer = (ConstraintLayout) rootView;

      id = R.id.fourthText;
      EnhancedTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fourthContainer;
      ConstraintLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.fifthImage;
      AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.sixthImage;
      AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.seventhText;
      EnhancedTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as thirdContainer, so both constructor
      // arguments refer to one view.
      return new OnboardingHintsBinding((ConstraintLayout) rootView, firstImage, secondImage,
          firstText, firstContainer, secondText, frameContainer, thirdText, thirdContainer,
          fourthText, fourthContainer, fifthImage, sixthImage, seventhText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
