/*
 * Binds a ConstraintLayout-rooted foreground layout holding three ImageViewFadeable children, none
 * of them required. bind stores whatever each ID lookup returns, so it never throws for a missing
 * child, and inflate simply feeds a freshly inflated root into it.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.ImageViewFadeable;

public final class JulyFourthForegroundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the inflated tree lacks this ID; callers must check each of these three fields
   * before use.
   */
  @Nullable
  public final ImageViewFadeable firstFadeable;

  @Nullable
  public final ImageViewFadeable secondFadeable;

  @Nullable
  public final ImageViewFadeable thirdFadeable;

  private JulyFourthForegroundLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageViewFadeable firstFadeable, @Nullable ImageViewFadeable secondFadeable,
      @Nullable ImageViewFadeable thirdFadeable) {
    this.rootView = rootView;
    this.firstFadeable = firstFadeable;
    this.secondFadeable = secondFadeable;
    this.thirdFadeable = thirdFadeable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JulyFourthForegroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JulyFourthForegroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while inflating; attaching is done afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JulyFourthForegroundLayoutBinding bind(@NonNull View rootView) {
    // All three views are optional in this layout
    ImageViewFadeable firstFadeable = ViewBindings.findChildViewById(rootView, 2131362231);
    ImageViewFadeable secondFadeable = ViewBindings.findChildViewById(rootView, 2131362232);
    ImageViewFadeable thirdFadeable = ViewBindings.findChildViewById(rootView, 2131362233);

    // The only failure left is the cast: a root that is not a ConstraintLayout throws
    // ClassCastException, even when every lookup returned null.
    return new JulyFourthForegroundLayoutBinding((ConstraintLayout) rootView, firstFadeable,
        secondFadeable, thirdFadeable);
  }
}
