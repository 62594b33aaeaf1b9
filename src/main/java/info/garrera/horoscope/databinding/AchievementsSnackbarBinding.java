/*
 * Binds the achievements snackbar layout: an icon, a title and a linear container. bind searches
 * the root for each child in turn and throws a NullPointerException naming the first missing id.
 * inflate merges the layout into a parent and binds against the parent, which then serves as the
 * root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.TitleTextView;

import info.garrera.horoscope.R;

public final class AchievementsSnackbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleTextView title;

  /**
   * Parameters follow the lookup order (icon, title, container), while the fields are declared as
   * icon, container, title. Assignment is by name, so both orders hold.
   */
  private AchievementsSnackbarBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull TitleTextView title, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * id is reset before each of the three searches, so the exception reports the icon if it alone
   * is missing, and otherwise the first absent of title and container.
   */
  @NonNull
  public static AchievementsSnackbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The title and container use literal ids. getResourceName still resolves them to names for
      // the message.
      id = 2131361840;
      TitleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131361845;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new AchievementsSnackbarBinding(rootView, icon, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The inflated views land inside parent, so bind(parent) is what finds them. A null parent is
   * refused with the message "parent".
   */
  @NonNull
  public static AchievementsSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.achievements_snackbar, parent);
    return bind(parent);
  }
}
