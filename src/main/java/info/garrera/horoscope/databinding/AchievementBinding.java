/*
 * Binds the achievement row layout: a nested badge view, a completion image, a progress bar and a
 * text view. bind resolves all four children under the root and throws a NullPointerException
 * naming the first one that is absent. inflate merges the layout into a parent and binds against
 * that parent, so the parent is what getRoot returns. Callers use the public fields only after one
 * of the static factories has succeeded.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;
import info.garrera.horoscope.ui.element.AchievementBadgeView;

/**
 * Every field is final and assigned once in the private constructor, so a binding only exists with
 * all four views present.
 */
public final class AchievementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AchievementBadgeView badgeView;

  @NonNull
  public final ImageView achievementComplete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EnhancedTextView text;

  private AchievementBinding(@NonNull View rootView, @NonNull AchievementBadgeView badgeView,
      @NonNull ImageView achievementComplete, @NonNull ProgressBar progressBar, @NonNull EnhancedTextView text) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.achievementComplete = achievementComplete;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is assigned before each search, so a break reports the first missing view; the order
    // checked is badge, achievementComplete, progress bar, text.
    missingId: {
      id = R.id.achievement_badge;
      AchievementBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // This lookup uses a literal id rather than an R.id constant. On failure the message still
      // shows the resource name, because getResourceName resolves whatever id is held.
      id = 2131361836;
      ImageView achievementComplete = ViewBindings.findChildViewById(rootView, id);
      if (achievementComplete == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      EnhancedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The constructor is only reached after the fourth lookup, so any single missing child stops
      // construction.
      return new AchievementBinding(rootView, badgeView, achievementComplete, progressBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated into parent rather than into a fresh root, so bind must look under
   * parent. Passing the inflated layout's own root there would not find these views. A null parent
   * throws before anything is inflated.
   */
  @NonNull
  public static AchievementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.achievement, parent);
    return bind(parent);
  }
}
