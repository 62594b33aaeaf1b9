/*
 * Binds the message-of-the-day layout, a ScrollView root holding a content layout, a message text
 * and a footer layout. bind checks the three children in that order and reports the first absent
 * one by resource name. inflate creates the layout unattached, adds it to the parent when asked,
 * and binds the new root.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garrera.horoscope.R;

public final class MotdSimpleTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout footerLayout;

  private MotdSimpleTextBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull TextView messageText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MotdSimpleTextBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing required view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast sits between the content and message lookups, so a root that is not a ScrollView
      // throws ClassCastException only after contentLayout was found, and before a missing message
      // or footer could be reported.
      ScrollView scrollView = (ScrollView) rootView;

      // The field messageText is found under the id motdMessageText, so renaming that id in the
      // layout must be matched here.
      id = R.id.motdMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new MotdSimpleTextBinding((ScrollView) rootView, contentLayout, scrollView,
          messageText, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MotdSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotdSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.motd_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
