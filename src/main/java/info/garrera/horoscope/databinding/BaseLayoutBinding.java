/*
 * Inflates the base_layout resource, or takes a view already inflated from it, and puts its
 * children into final fields so callers reach them without repeated lookups. Both inflate
 * overloads end in bind. bind looks up each required id beneath the root, stops at the first one
 * that is absent, and throws a NullPointerException naming that id's resource. The root itself is
 * the ConstraintLayout exposed as contentLayout. The onboarding_hints child is wrapped in its own
 * OnboardingHintsBinding, so its views are reached through that nested object.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.TouchRecognizer;
import com.pnikosis.materialishprogress.ProgressWheel;

import info.garrera.horoscope.R;
import info.garrera.horoscope.ui.AdViewWidget;

public final class BaseLayoutBinding implements ViewBinding {
  /**
   * This is the same object as contentLayout, because bind passes the root, cast to
   * ConstraintLayout, for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdViewWidget adView;

  /**
   * Bound to the progress_wheel id, not an id matching the field name.
   */
  @NonNull
  public final ProgressWheel baseProgressIndicator;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * Bound to the frame_middle id, so search for that id when tracing this field in the layout.
   */
  @NonNull
  public final FrameLayout mainContainer;

  /**
   * A nested binding, not a View: OnboardingHintsBinding.bind builds it from the view with id
   * onboarding_hints.
   */
  @NonNull
  public final OnboardingHintsBinding onboardingHints;

  @NonNull
  public final FrameLayout frameStart;

  @NonNull
  public final FrameLayout frameEnd;

  @NonNull
  public final FrameLayout frameExtra;

  @NonNull
  public final TouchRecognizer touchRecognizer;

  private BaseLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AdViewWidget adView,
      @NonNull ProgressWheel baseProgressIndicator, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameBottom, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout mainContainer, @NonNull OnboardingHintsBinding onboardingHints,
      @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd,
      @NonNull FrameLayout frameExtra, @NonNull TouchRecognizer touchRecognizer) {
    this.rootView = rootView;
    this.adView = adView;
    this.baseProgressIndicator = baseProgressIndicator;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.linearContainer = linearContainer;
    this.mainContainer = mainContainer;
    this.onboardingHints = onboardingHints;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    this.frameExtra = frameExtra;
    this.touchRecognizer = touchRecognizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no container to build the root's layout
    // params from, and the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so here the parent only supplies
    // layout params and the explicit addView below does the adding; attachToParent true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the first null wins: if both frame_top and frame_end were
    // absent, the message names frame_top.
    missingId: {
      id = R.id.adView;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, which is why contentLayout below comes from a cast rather than a lookup.
      AdViewWidget adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel baseProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressIndicator == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A cast, not a lookup: if the layout's root is not a ConstraintLayout, this throws
      // ClassCastException rather than the missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.frame_top;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.frame_middle;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_hints;
      View onboardingHints = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHints == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, which passes unchanged out of
      // this method.
      OnboardingHintsBinding binding_onboardingHints = OnboardingHintsBinding.bind(onboardingHints);

      id = R.id.frame_start;
      FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
      if (frameStart == null) {
        break missingId;
      }

      id = R.id.frame_end;
      FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
      if (frameEnd == null) {
        break missingId;
      }

      id = R.id.frame_extra;
      FrameLayout frameExtra = ViewBindings.findChildViewById(rootView, id);
      if (frameExtra == null) {
        break missingId;
      }

      id = R.id.touch_recognizer;
      TouchRecognizer touchRecognizer = ViewBindings.findChildViewById(rootView, id);
      if (touchRecognizer == null) {
        break missingId;
      }

      return new BaseLayoutBinding((ConstraintLayout) rootView, adView, baseProgressIndicator, imageView,
          contentLayout, frameTop, frameBottom, linearContainer, mainContainer,
          binding_onboardingHints, frameStart, frameEnd, frameExtra, touchRecognizer);
    }
    // Reached only through a break, so id still holds the id that returned null; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
