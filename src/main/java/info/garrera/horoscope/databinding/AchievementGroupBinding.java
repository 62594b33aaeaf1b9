/*
 * Binds a titled group layout made of a title text view and a linear container. bind checks both
 * children under the root and throws a NullPointerException naming the first missing id. inflate
 * attaches the layout's views into a parent and binds against that parent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

import info.garrera.horoscope.R;

public final class AchievementGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EnhancedTextView title;

  /**
   * Parameters come as title then container, matching the lookup order in bind. Assignment is by
   * name, so the field declaration order does not matter.
   */
  private AchievementGroupBinding(@NonNull View rootView, @NonNull EnhancedTextView title,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Both ids are literals, and title is searched before container. If both are absent, only the
   * title's resource name appears in the exception.
   */
  @NonNull
  public static AchievementGroupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131361837;
      EnhancedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131361838;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new AchievementGroupBinding(rootView, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * After inflating into parent, bind(parent) searches parent for the title and container. A null
   * parent throws "parent" first.
   */
  @NonNull
  public static AchievementGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.achievement_group, parent);
    return bind(parent);
  }
}
