/*
 * Wraps the sliding_button_view layout: a ConstraintLayout root with four images and a text label.
 * All five children are required. bind looks them up in declaration order and throws, naming the
 * first missing id, before any binding exists.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;

/**
 * Immutable after construction. All five view references are non-null once bind returns.
 */
public final class SlidingButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Typed as AppCompatImageView, so the child with id thirdImage must be that class or a subclass.
   * The other three images only need to be ImageViews.
   */
  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final EnhancedTextView labelText;

  /**
   * Private, so bind is the only entry point and the null checks there cannot be bypassed.
   */
  private SlidingButtonViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull EnhancedTextView labelText) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SlidingButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is this layout's ConstraintLayout and
    // not the parent. That is what bind's cast expects.
    View root = inflater.inflate(R.layout.sliding_button_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingButtonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out of this block with id naming the view that was not found.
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

      id = R.id.thirdImage;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      EnhancedTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new SlidingButtonViewBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, fourthImage, labelText);
    }
    // For example, if only labelText is absent, the four images pass and the message names
    // labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
