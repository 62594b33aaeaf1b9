package info.garrera.horoscope.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only a root TextView. This class has no inflate; bind takes the root view.
 */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpacerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    return new SpacerBinding((TextView) rootView);
  }
}
