/*
 * Binds the planets layout, whose root is a ConstraintLayout, into typed fields for its
 * guidelines, sun, moon and planet images, and optional gradient rings. bind walks the ids in a
 * fixed order and stops at the first required view that is absent; four views are optional and may
 * be null. Each inflate overload creates the layout unattached, adds it to a parent only if asked,
 * then passes the new root to bind, so every path ends in the same checks.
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

public final class MistyPlanetPlanetsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Looked up without a null check in bind, so this is null when the inflated layout has no view
   * with this id. The same holds for both rings and the bottom guideline, so callers must check
   * them before use.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @Nullable
  public final RadialGradientView planetRingA;

  @Nullable
  public final RadialGradientView planetRingB;

  @NonNull
  public final ImageView sunImage;

  @NonNull
  public final ImageView moonImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView planetImageA;

  @NonNull
  public final ImageView planetImageB;

  @Nullable
  public final Guideline guidelineBottom;

  private MistyPlanetPlanetsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineStart,
      @Nullable Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @Nullable RadialGradientView planetRingA, @Nullable RadialGradientView planetRingB,
      @NonNull ImageView sunImage, @NonNull ImageView moonImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView planetImageA,
      @NonNull ImageView planetImageB, @Nullable Guideline guidelineBottom) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.guidelineStart = guidelineStart;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.planetRingA = planetRingA;
    this.planetRingB = planetRingB;
    this.sunImage = sunImage;
    this.moonImage = moonImage;
    this.contentLayout = contentLayout;
    this.planetImageA = planetImageA;
    this.planetImageB = planetImageB;
    this.guidelineBottom = guidelineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Required views are checked in the order top, start and end guidelines, sun, moon, planet A,
   * planet B. The optional lookups in between update id but never break, so id at the throw is
   * always the required view that was missing. For example, a layout lacking both the moon and
   * planet B throws with the moon's resource name.
   */
  @NonNull
  public static MistyPlanetPlanetsLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.planetRingA;
      RadialGradientView planetRingA = ViewBindings.findChildViewById(rootView, id);

      id = R.id.planetRingB;
      RadialGradientView planetRingB = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sunImage;
      ImageView sunImage = ViewBindings.findChildViewById(rootView, id);
      if (sunImage == null) {
        break missingId;
      }

      id = R.id.moonImage;
      ImageView moonImage = ViewBindings.findChildViewById(rootView, id);
      if (moonImage == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and the same object is stored both as the root and as
      // contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.planetImageA;
      ImageView planetImageA = ViewBindings.findChildViewById(rootView, id);
      if (planetImageA == null) {
        break missingId;
      }

      id = R.id.planetImageB;
      ImageView planetImageB = ViewBindings.findChildViewById(rootView, id);
      if (planetImageB == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);

      return new MistyPlanetPlanetsLayoutBinding((ConstraintLayout) rootView, guidelineTop,
          guidelineStart, guidelineCenter, guidelineEnd, planetRingA, planetRingB, sunImage,
          moonImage, contentLayout, planetImageA, planetImageB, guidelineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MistyPlanetPlanetsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MistyPlanetPlanetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // the parent yet keeps it detached; addView then attaches it only when asked, and bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.misty_planet_planets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
