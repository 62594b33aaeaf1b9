/*
 * Binds a favorites header whose views are inflated directly into a parent the caller supplies.
 * inflateInto attaches the layout to parent. bind then looks up, in order, the sync box, login
 * suggestion, no-favorites explanation and quota box under that parent. The parent becomes the
 * binding root. The first of the four views that is absent stops binding with a
 * NullPointerException naming its resource.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.ui.element.favorites.FavoritesSyncBoxView;
import info.garrera.horoscope.ui.element.favorites.LoginSuggestionWidget;
import info.garrera.horoscope.ui.element.favorites.NoFavoritesExplanationWidget;
import info.garrera.horoscope.ui.element.favorites.QuotaBoxView;

/**
 * A view binding class for the favorites header layout.
 */
public final class FavoritesHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflateInto, this is the parent and not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FavoritesSyncBoxView syncBox;

  @NonNull
  public final LoginSuggestionWidget loginSuggestion;

  @NonNull
  public final NoFavoritesExplanationWidget noFavoritesExplanation;

  @NonNull
  public final QuotaBoxView quotaBox;

  private FavoritesHeaderBinding(@NonNull View rootView, @NonNull FavoritesSyncBoxView syncBox,
      @NonNull LoginSuggestionWidget loginSuggestion,
      @NonNull NoFavoritesExplanationWidget noFavoritesExplanation,
      @NonNull QuotaBoxView quotaBox) {
    this.rootView = rootView;
    this.syncBox = syncBox;
    this.loginSuggestion = loginSuggestion;
    this.noFavoritesExplanation = noFavoritesExplanation;
    this.quotaBox = quotaBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesHeaderBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check fails fast with the argument's name before anything is inflated into a null
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the header's views become
    // children of parent before bind searches it.
    inflater.inflate(2131558512, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoritesHeaderBinding bind(@NonNull View rootView) {
    // Tracks the required view being looked up, so the code after the block can report it by
    // resource name.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      id = 2131362145;
      FavoritesSyncBoxView syncBox = ViewBindings.findChildViewById(rootView, 2131362145);
      if (syncBox == null) {
        break missingId;
      }

      id = 2131362263;
      LoginSuggestionWidget loginSuggestion = ViewBindings.findChildViewById(rootView, 2131362263);
      if (loginSuggestion == null) {
        break missingId;
      }

      id = 2131362391;
      NoFavoritesExplanationWidget noFavoritesExplanation = ViewBindings.findChildViewById(rootView, 2131362391);
      if (noFavoritesExplanation == null) {
        break missingId;
      }

      id = 2131362452;
      QuotaBoxView quotaBox = ViewBindings.findChildViewById(rootView, 2131362452);
      if (quotaBox == null) {
        break missingId;
      }

      // All four views were found, so every non-null field holds a real view.
      return new FavoritesHeaderBinding(rootView, syncBox, loginSuggestion, noFavoritesExplanation,
          quotaBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
