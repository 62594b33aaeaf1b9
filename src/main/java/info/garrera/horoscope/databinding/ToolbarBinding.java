package info.garrera.horoscope.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldadex.android.ui.element.BeldadexToolbarView;

/**
 * Exposes only the root, typed as BeldadexToolbarView; no children are bound.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private BeldadexToolbarView rootView;

  @Override
  @NonNull
  public BeldadexToolbarView getRoot() {
    return rootView;
  }
}
