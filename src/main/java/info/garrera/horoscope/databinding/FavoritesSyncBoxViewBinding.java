/*
 * Binds a sync box layout, a LinearLayout holding an icon and a status text. inflate builds the
 * view tree and optionally attaches it by hand. bind requires both children by ID and casts the
 * root to LinearLayout. The icon is checked first, and the first missing view is reported by
 * resource name in a NullPointerException.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.EnhancedTextView;

/**
 * A view binding class for the favorites sync box view layout.
 */
public final class FavoritesSyncBoxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EnhancedTextView statusText;

  private FavoritesSyncBoxViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull EnhancedTextView statusText) {
    this.rootView = rootView;
    this.icon = icon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesSyncBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching happens below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(2131558515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesSyncBoxViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can name the view that was absent.
    int id;
    missingId: {
      id = 2131362147;
      ImageView icon = ViewBindings.findChildViewById(rootView, 2131362147);
      if (icon == null) {
        break missingId;
      }

      id = 2131362148;
      EnhancedTextView statusText = ViewBindings.findChildViewById(rootView, 2131362148);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FavoritesSyncBoxViewBinding((LinearLayout) rootView, icon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
