/*
 * Binds a layout rooted in a LinearLayout that holds a single required ImageView. The one-argument
 * inflate delegates with no parent and no attach. The three-argument inflate inflates, optionally
 * attaches, and passes the root to bind. bind returns the binding or throws NullPointerException
 * naming the absent icon.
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

public final class ReportAdDialogStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  private ReportAdDialogStep1Binding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAdDialogStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAdDialogStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the returned view is the layout root;
    // attaching is done by hand below.
    View root = inflater.inflate(2131558615, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAdDialogStep1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one missing.
    int id;
    // There is only one lookup, so breaking out here always reports the icon's id.
    missingId: {
      id = 2131361871;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ReportAdDialogStep1Binding((LinearLayout) rootView, icon);
    }
    // getResourceName may itself throw Resources.NotFoundException if the id is unknown to the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
