/*
 * Binds the views of a grid layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up each child by ID and stores them in an
 * immutable binding. The root LinearLayout is kept twice: as the private root returned by getRoot
 * and as the public contentLayout. container and extraLayout may be null if the layout lacks them.
 * icon, scrollView, hintView and footerLayout are required, and a missing one ends binding with a
 * NullPointerException naming its resource.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.SignCalculatorHintView;

/**
 * A view binding class for the druid grid layout.
 */
public final class DruidGridBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, since bind stores the lookup result
   * without checking it.
   */
  @Nullable
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @Nullable
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SignCalculatorHintView hintView;

  @NonNull
  public final LinearLayout footerLayout;

  private DruidGridBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout container,
      @NonNull AppCompatImageView icon, @Nullable LinearLayout extraLayout,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull SignCalculatorHintView hintView, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.extraLayout = extraLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.hintView = hintView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DruidGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only the layout params, and attaching
    // is then done by hand below. So a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DruidGridBinding bind(@NonNull View rootView) {
    // Holds the ID of the last required view looked up, so the code after the labelled block can
    // name the view that came back null.
    int id;
    missingId: {
      // Optional lookup done before id is first set, so a null result is kept rather than
      // reported.
      LinearLayout container = ViewBindings.findChildViewById(rootView, 2131362053);
      id = 2131362111;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131362111);
      if (icon == null) {
        break missingId;
      }

      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, 2131362112);

      // The root layout is also exposed as contentLayout
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Each required lookup sets id first, so that a break reports this view and not an earlier
      // one.
      id = 2131362269;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362269);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362533;
      SignCalculatorHintView hintView = ViewBindings.findChildViewById(rootView, 2131362533);
      if (hintView == null) {
        break missingId;
      }

      id = 2131362538;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131362538);
      if (footerLayout == null) {
        break missingId;
      }

      return new DruidGridBinding(contentLayout, container, icon, extraLayout, contentLayout,
          scrollView, hintView, footerLayout);
    }
    // Reached only by a break out of the block. getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
