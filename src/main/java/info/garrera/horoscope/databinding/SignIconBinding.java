/*
 * Binds views that are inflated directly into an existing parent, an ImageView and a
 * SignIconImage, with the parent itself serving as the root. inflate requires a non-null parent,
 * inflates the layout into it, and then binds the parent. bind finds both children by id and
 * throws NullPointerException naming the first one it cannot find.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.ui.element.SignIconImage;

public final class SignIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SignIconImage signIconImg;

  private SignIconBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull SignIconImage signIconImg) {
    this.rootView = rootView;
    this.icon = icon;
    this.signIconImg = signIconImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check gives a null parent the short message "parent" before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the children become
    // direct descendants of parent.
    inflater.inflate(2131558622, parent);
    // The parent, not the inflated view, becomes the root, which is why rootView is typed as a
    // plain View.
    return bind(parent);
  }

  @NonNull
  public static SignIconBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = 2131362204;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362537;
      SignIconImage signIconImg = ViewBindings.findChildViewById(rootView, id);
      if (signIconImg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any parent type is accepted.
      return new SignIconBinding(rootView, icon, signIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
