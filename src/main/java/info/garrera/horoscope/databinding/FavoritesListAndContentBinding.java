/*
 * Binds a layout that pairs a day-specific RecyclerView with a content area and two included
 * sub-layouts, inflated straight into a caller's parent. inflate attaches the views to parent, and
 * bind resolves everything beneath it, so parent becomes the root. The two included views are
 * found by ID and then wrapped by SimpleContentViewBinding.bind and SingleSignHeaderBinding.bind.
 * As a result, those fields expose nested bindings rather than raw views.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the favorites list and content layout.
 */
public final class FavoritesListAndContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView favSpecificDayList;

  @NonNull
  public final LinearLayout favoriteContent;

  /**
   * A nested binding built over the view found under the include's ID, not over rootView.
   */
  @NonNull
  public final SimpleContentViewBinding simpleContentView;

  @NonNull
  public final SingleSignHeaderBinding signHeader;

  private FavoritesListAndContentBinding(@NonNull View rootView,
      @NonNull RecyclerView favSpecificDayList, @NonNull LinearLayout favoriteContent,
      @NonNull SimpleContentViewBinding simpleContentView,
      @NonNull SingleSignHeaderBinding signHeader) {
    this.rootView = rootView;
    this.favSpecificDayList = favSpecificDayList;
    this.favoriteContent = favoriteContent;
    this.simpleContentView = simpleContentView;
    this.signHeader = signHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesListAndContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check comes before inflating, because the annotation alone does not stop a
    // null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, since the two-argument inflate with a non-null root
    // attaches them. bind then runs on parent.
    inflater.inflate(2131558513, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoritesListAndContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362139;
      RecyclerView favSpecificDayList = ViewBindings.findChildViewById(rootView, 2131362139);
      if (favSpecificDayList == null) {
        break missingId;
      }

      id = 2131362140;
      LinearLayout favoriteContent = ViewBindings.findChildViewById(rootView, 2131362140);
      if (favoriteContent == null) {
        break missingId;
      }

      id = 2131362546;
      // Typed as a plain View, because only the nested binding's bind uses it.
      View simpleContentView = ViewBindings.findChildViewById(rootView, 2131362546);
      if (simpleContentView == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly, instead of reaching the
      // missing-ID path below.
      SimpleContentViewBinding binding_simpleContentView = SimpleContentViewBinding.bind(simpleContentView);

      // id changes only after simpleContentView was found, so a missing header is reported under its
      // own ID.
      id = 2131362547;
      View signHeader = ViewBindings.findChildViewById(rootView, 2131362547);
      if (signHeader == null) {
        break missingId;
      }
      SingleSignHeaderBinding binding_signHeader = SingleSignHeaderBinding.bind(signHeader);

      // Stores the nested bindings, not the raw views that were found.
      return new FavoritesListAndContentBinding(rootView, favSpecificDayList, favoriteContent,
          binding_simpleContentView, binding_signHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
