/*
 * Wraps the starry_night_dark_holo_accents layout: a ConstraintLayout holding four accent images,
 * five RadialGradientViews and seven Guidelines. Every child, guidelines included, is required.
 * bind looks them up in a fixed order (accents, radial_one, guidelines one to four, radials two to
 * five, guidelines five to seven) and throws, naming the first id not found. The resulting binding
 * exposes all sixteen children as final public fields for callers that position or animate them.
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

import com.beldadex.android.ui.element.RadialGradientView;

import info.garrera.horoscope.R;

/**
 * Immutable after bind. The sixteen child fields and the root are assigned once and never change.
 */
public final class StarryNightDarkHoloAccentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The accent fields are declared and looked up in the order four, one, three, two.
   */
  @NonNull
  public final ImageView accentFour;

  @NonNull
  public final ImageView accentOne;

  @NonNull
  public final ImageView accentThree;

  @NonNull
  public final ImageView accentTwo;

  /**
   * radial_one is checked right after the accents and before any guideline. The other four radial
   * views are checked only after guideline_four.
   */
  @NonNull
  public final RadialGradientView radialOne;

  /**
   * Unlike optional guidelines elsewhere, these are non-null. A layout lacking any of the seven
   * cannot be bound at all.
   */
  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final Guideline guidelineFour;

  @NonNull
  public final RadialGradientView radialTwo;

  @NonNull
  public final RadialGradientView radialThree;

  @NonNull
  public final RadialGradientView radialFour;

  @NonNull
  public final RadialGradientView radialFive;

  @NonNull
  public final Guideline guidelineFive;

  @NonNull
  public final Guideline guidelineSix;

  @NonNull
  public final Guideline guidelineSeven;

  /**
   * The parameter order mirrors bind's lookup order. Same-typed neighbours, such as the accent
   * images, the radial views and the guidelines, would compile if swapped but would cross-wire the
   * fields.
   */
  private StarryNightDarkHoloAccentsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView accentFour, @NonNull ImageView accentOne, @NonNull ImageView accentThree,
      @NonNull ImageView accentTwo, @NonNull RadialGradientView radialOne,
      @NonNull Guideline guidelineOne, @NonNull Guideline guidelineTwo,
      @NonNull Guideline guidelineThree, @NonNull Guideline guidelineFour,
      @NonNull RadialGradientView radialTwo, @NonNull RadialGradientView radialThree,
      @NonNull RadialGradientView radialFour, @NonNull RadialGradientView radialFive,
      @NonNull Guideline guidelineFive, @NonNull Guideline guidelineSix,
      @NonNull Guideline guidelineSeven) {
    this.rootLayout = rootLayout;
    this.accentFour = accentFour;
    this.accentOne = accentOne;
    this.accentThree = accentThree;
    this.accentTwo = accentTwo;
    this.radialOne = radialOne;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.radialTwo = radialTwo;
    this.radialThree = radialThree;
    this.radialFour = radialFour;
    this.radialFive = radialFive;
    this.guidelineFive = guidelineFive;
    this.guidelineSix = guidelineSix;
    this.guidelineSeven = guidelineSeven;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StarryNightDarkHoloAccentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarryNightDarkHoloAccentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.starry_night_dark_holo_accents, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarryNightDarkHoloAccentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: any null lookup breaks out with id set to the failing view, and the
    // constructor below runs only when all sixteen are found.
    missingId: {
      // The check order fixes which id is reported. If accent_two and guideline_seven are both
      // absent, accent_two is named because it comes earlier.
      id = R.id.accent_four;
      ImageView accentFour = ViewBindings.findChildViewById(rootView, id);
      if (accentFour == null) {
        break missingId;
      }

      id = R.id.accent_one;
      ImageView accentOne = ViewBindings.findChildViewById(rootView, id);
      if (accentOne == null) {
        break missingId;
      }

      id = R.id.accent_three;
      ImageView accentThree = ViewBindings.findChildViewById(rootView, id);
      if (accentThree == null) {
        break missingId;
      }

      id = R.id.accent_two;
      ImageView accentTwo = ViewBindings.findChildViewById(rootView, id);
      if (accentTwo == null) {
        break missingId;
      }

      id = R.id.radial_one;
      RadialGradientView radialOne = ViewBindings.findChildViewById(rootView, id);
      if (radialOne == null) {
        break missingId;
      }

      // Guidelines go through the same findChildViewById search and null check as the visible
      // views, so they must carry these ids in the layout.
      id = R.id.guideline_one;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guideline_two;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guideline_three;
      Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.guideline_four;
      Guideline guidelineFour = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFour == null) {
        break missingId;
      }

      // The remaining radial views follow the first four guidelines. A missing radial_two is
      // reported only after guidelines one to four have been found.
      id = R.id.radial_two;
      RadialGradientView radialTwo = ViewBindings.findChildViewById(rootView, id);
      if (radialTwo == null) {
        break missingId;
      }

      id = R.id.radial_three;
      RadialGradientView radialThree = ViewBindings.findChildViewById(rootView, id);
      if (radialThree == null) {
        break missingId;
      }

      id = R.id.radial_four;
      RadialGradientView radialFour = ViewBindings.findChildViewById(rootView, id);
      if (radialFour == null) {
        break missingId;
      }

      id = R.id.radial_five;
      RadialGradientView radialFive = ViewBindings.findChildViewById(rootView, id);
      if (radialFive == null) {
        break missingId;
      }

      // The last three guidelines are checked after every radial view. A missing guideline_five is
      // reported only when all five radials are present.
      id = R.id.guideline_five;
      Guideline guidelineFive = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFive == null) {
        break missingId;
      }

      id = R.id.guideline_six;
      Guideline guidelineSix = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSix == null) {
        break missingId;
      }

      id = R.id.guideline_seven;
      Guideline guidelineSeven = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSeven == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new StarryNightDarkHoloAccentsBinding((ConstraintLayout) rootView, accentFour,
          accentOne, accentThree, accentTwo, radialOne, guidelineOne, guidelineTwo, guidelineThree,
          guidelineFour, radialTwo, radialThree, radialFour, radialFive, guidelineFive,
          guidelineSix, guidelineSeven);
    }
    // id is the failing lookup's resource id. For example, a missing radial_three gives "Missing
    // required view with ID: " followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
