/*
 * Binds the achievements list layout, whose root is itself a LinearLayout. It also binds a
 * required login suggestion widget inside that root. Unlike the merge-style bindings, inflate
 * builds a fresh root and attaches it to the parent only on request, then binds against that root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.R;
import info.garrera.horoscope.ui.element.favorites.LoginSuggestionWidget;

public final class AchievementsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LoginSuggestionWidget loginWidget;

  private AchievementsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
      @NonNull LoginSuggestionWidget loginWidget) {
    this.rootView = rootView;
    this.list = list;
    this.loginWidget = loginWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsListBinding bind(@NonNull View rootView) {
    // list is the root cast to LinearLayout, so list and getRoot refer to the same view. A root of
    // any other type fails here with a ClassCastException, before the widget lookup.
    LinearLayout list = (LinearLayout) rootView;

    // The login suggestion widget is the only required child. If it is absent, the exception names
    // its resource name.
    int id = R.id.login_suggestion;
    LoginSuggestionWidget loginWidget = ViewBindings.findChildViewById(rootView, id);
    if (loginWidget == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AchievementsListBinding((LinearLayout) rootView, list, loginWidget);
  }

  @NonNull
  public static AchievementsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only to build layout parameters. When attachToParent is true, the
    // view is added by hand with addView, and bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.achievements_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
