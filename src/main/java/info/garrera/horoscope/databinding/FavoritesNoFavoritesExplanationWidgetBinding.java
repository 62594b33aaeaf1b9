/*
 * Binds the explanation shown when there are no favorites: a themed button and two text views.
 * inflate attaches the layout's views to the caller's parent. bind then looks up the button, title
 * and body under that parent, making the parent the root. The lookups run button first, then
 * title, then body. A missing view ends binding with a NullPointerException naming its resource.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;
import com.beldadex.android.ui.element.ThemedRoundedButton;

/**
 * A view binding class for the favorites "no favorites" explanation widget layout.
 */
public final class FavoritesNoFavoritesExplanationWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ThemedRoundedButton button;

  @NonNull
  public final EnhancedTextView titleText;

  @NonNull
  public final EnhancedTextView bodyText;

  private FavoritesNoFavoritesExplanationWidgetBinding(@NonNull View rootView,
      @NonNull ThemedRoundedButton button, @NonNull EnhancedTextView titleText,
      @NonNull EnhancedTextView bodyText) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesNoFavoritesExplanationWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check fails with the argument's name before inflating, because the annotation alone does
    // not enforce non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent, and bind then
    // searches parent.
    inflater.inflate(2131558514, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoritesNoFavoritesExplanationWidgetBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after the block names the first view that was not
    // found.
    int id;
    missingId: {
      id = 2131362142;
      ThemedRoundedButton button = ViewBindings.findChildViewById(rootView, 2131362142);
      if (button == null) {
        break missingId;
      }

      id = 2131362392;
      EnhancedTextView titleText = ViewBindings.findChildViewById(rootView, 2131362392);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362393;
      EnhancedTextView bodyText = ViewBindings.findChildViewById(rootView, 2131362393);
      if (bodyText == null) {
        break missingId;
      }

      // rootView is the parent from inflate, so getRoot returns the caller's container.
      return new FavoritesNoFavoritesExplanationWidgetBinding(rootView, button, titleText, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
