/*
 * Holds typed references to the badge image, badge icon and badge text of the achievement badge
 * layout. bind looks each child up under a given root and throws a NullPointerException naming the
 * first id it cannot find. inflate adds the layout's views straight into a parent and then binds
 * against that parent, so the parent becomes the root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;

public final class AchievementBadgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final EnhancedTextView badgeText;

  private AchievementBadgeViewBinding(@NonNull View rootView, @NonNull ImageView badgeImage,
      @NonNull ImageView badgeIcon, @NonNull EnhancedTextView badgeText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order (image, icon, text), and id is reassigned before each search, so
   * a break leaves id at the first view that came back null.
   */
  @NonNull
  public static AchievementBadgeViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      EnhancedTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every @NonNull field is filled.
      return new AchievementBadgeViewBinding(rootView, badgeImage, badgeIcon, badgeText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * inflate(int, ViewGroup) with a non-null parent attaches the new views to that parent and
   * returns it, so bind runs against parent. A null parent is rejected first with the message
   * "parent".
   */
  @NonNull
  public static AchievementBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.achievement_badge_view, parent);
    return bind(parent);
  }
}
