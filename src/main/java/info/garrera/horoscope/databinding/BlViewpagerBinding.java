/*
 * Binds the bl_viewpager resource, whose root is a CustomViewPager, and exposes the pager together
 * with its title strip child. The viewPager field and getRoot return the same object, taken from
 * the root by a cast. Only the title strip is looked up, so it is the only view that can trigger
 * the missing-view exception.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.CustomViewPager;
import com.beldadex.android.ui.element.EnhancedPagerTitleStrip;

import info.garrera.horoscope.R;

public final class BlViewpagerBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  @NonNull
  public final EnhancedPagerTitleStrip pagerTitleStrip;

  @NonNull
  public final CustomViewPager viewPager;

  private BlViewpagerBinding(@NonNull CustomViewPager rootView,
      @NonNull EnhancedPagerTitleStrip pagerTitleStrip, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.pagerTitleStrip = pagerTitleStrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static BlViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view explicitly when requested; a null parent with
    // attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.bl_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlViewpagerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pager_title_strip;
      // pager_title_strip must sit beneath the root, since this lookup never matches the root view
      // itself.
      EnhancedPagerTitleStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      // A cast rather than a lookup; a root of another type gives ClassCastException instead of
      // the missing-id message.
      CustomViewPager viewPager = (CustomViewPager) rootView;

      return new BlViewpagerBinding((CustomViewPager) rootView, pagerTitleStrip, viewPager);
    }
    // id can only be pager_title_strip here, because it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
