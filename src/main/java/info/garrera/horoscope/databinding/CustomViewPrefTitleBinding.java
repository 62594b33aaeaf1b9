/*
 * Binds an icon ImageView and a title text view that are inflated straight into a given parent.
 * inflate adds the views to parent and binds parent, so the returned root is the parent. bind
 * checks the icon, then the title, and throws naming the first one absent.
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

public final class CustomViewPrefTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EnhancedTextView title;

  private CustomViewPrefTitleBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull EnhancedTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPrefTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once, before any inflation, since parent is both the inflation
    // target and the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558482, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomViewPrefTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is searched first, so a tree missing both views reports the icon's id.
      id = 2131362511;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The title id is read from R instead of a numeric literal. A failure
      // message still names that id's resource.
      id = R.id.title;
      EnhancedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are non-null here; rootView is stored without a cast.
      return new CustomViewPrefTitleBinding(rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
