/*
 * Binds a calendar list layout that is inflated straight into a caller's ViewGroup. inflateInto
 * attaches the layout's views to parent and then binds against parent itself. So the binding's
 * root is the parent, and recyclerView is found among its descendants.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the favorites calendar list layout.
 */
public final class FavoritesCalendarListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FavoritesCalendarListBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesCalendarListBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check gives a clear NullPointerException before inflating, since the @NonNull
    // annotation enforces nothing at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent because parent is non-null. Its return
    // value is not needed, since bind searches parent directly.
    inflater.inflate(2131558508, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoritesCalendarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362011;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131362011);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is whatever view was passed in, which after inflateInto is the caller's parent
      // and not a view from the layout.
      return new FavoritesCalendarListBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
