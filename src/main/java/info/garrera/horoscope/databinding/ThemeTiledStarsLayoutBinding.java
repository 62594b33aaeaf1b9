/*
 * Binds a ConstraintLayout layout with two guidelines and two image views, exposing them as fields
 * beside the root. inflate creates the view detached, optionally adds it to a parent, and then
 * calls bind. bind looks up the four children in order and throws a NullPointerException that
 * names the first id it cannot find. contentLayout is not looked up; it is the root under a second
 * name.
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

public final class ThemeTiledStarsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Refers to the same object as rootView, because it is set from the cast in bind rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ThemeTiledStarsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull ImageView firstImageView,
      @NonNull Guideline secondGuideline, @NonNull ImageView secondImageView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.firstImageView = firstImageView;
    this.secondGuideline = secondGuideline;
    this.secondImageView = secondImageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTiledStarsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeTiledStarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without adding
    // the view; the addView below does the adding, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(2131558642, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTiledStarsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so a break leaves the failing one for the message; a
      // missing first guideline exits at once without searching for the other three.
      id = 2131361980;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131361981;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362555;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = 2131362556;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ThemeTiledStarsLayoutBinding((ConstraintLayout) rootView, firstGuideline,
          firstImageView, secondGuideline, secondImageView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
