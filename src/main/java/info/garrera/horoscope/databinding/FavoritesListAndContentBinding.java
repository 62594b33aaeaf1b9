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
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  /**
   * Binding for an included layout, built from the view found under its ID rather than by
   * inflating.
   */
  @NonNull
  public final SimpleContentViewBinding simpleContent;

  @NonNull
  public final SingleSignHeaderBinding singleSignHeader;

  private FavoritesListAndContentBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout container,
      @NonNull SimpleContentViewBinding simpleContent,
      @NonNull SingleSignHeaderBinding singleSignHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.simpleContent = simpleContent;
    this.singleSignHeader = singleSignHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesListAndContentBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are attached to parent directly, so parent is the root passed to bind.
    inflater.inflate(2131558513, parent);
    return bind(parent);
  }

  @NonNull
  public static FavoritesListAndContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362139;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131362139);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362140;
      LinearLayout container = ViewBindings.findChildViewById(rootView, 2131362140);
      if (container == null) {
        break missingId;
      }

      id = 2131362546;
      // The included layout's root is found as a plain View and then handed to its own binding
      // class.
      View simpleContent = ViewBindings.findChildViewById(rootView, 2131362546);
      if (simpleContent == null) {
        break missingId;
      }
      SimpleContentViewBinding binding_simpleContent = SimpleContentViewBinding.bind(simpleContent);

      // id changes only after simpleContent was found, so a missing header is reported under its
      // own ID.
      id = 2131362547;
      View singleSignHeader = ViewBindings.findChildViewById(rootView, 2131362547);
      if (singleSignHeader == null) {
        break missingId;
      }
      SingleSignHeaderBinding binding_singleSignHeader = SingleSignHeaderBinding.bind(singleSignHeader);

      return new FavoritesListAndContentBinding(rootView, recyclerView, container,
          binding_simpleContent, binding_singleSignHeader);
    }
    // Names the first missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
