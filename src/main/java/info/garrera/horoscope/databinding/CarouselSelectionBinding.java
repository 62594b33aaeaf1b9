/*
 * Inflates carousel_selection directly into a parent supplied by the caller and then binds that
 * parent, so getRoot is the caller's container and not a view made here. bind requires three
 * descendants, a ConstraintLayout, an ImageView and a RecyclerView, checked in that order. It
 * throws a NullPointerException naming the first one absent.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.R;

public final class CarouselSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A descendant found by the layout id, separate from rootView, which bind stores without a cast.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Bound to the carousel_image id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  private CarouselSelectionBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so the explicit check names parent in the exception
    // before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and discards the returned
    // view, which is why parent is bound next.
    inflater.inflate(R.layout.carousel_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static CarouselSelectionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.carousel_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarouselSelectionBinding(rootView, layout, imageView, recyclerView);
    }
    // id holds whichever of layout, carousel_image or recycler_view was tried last and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
