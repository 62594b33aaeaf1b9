/*
 * Wraps the single_sign_header layout, whose root is a LinearLayout holding a sign icon and an
 * auxSignInfo subtree. bind finds the subtree and passes it to AuxSignInfoBinding.bind, so
 * signDetails exposes that subtree's children through a nested binding. Both children are
 * required, and a missing one raises an exception naming its id.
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
import info.garrera.horoscope.ui.element.SignIconHighlighted;

/**
 * Binds single_sign_header, whose signDetails child is wrapped in its own nested
 * AuxSignInfoBinding rather than exposed as a plain View.
 */
public final class SingleSignHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as headerLayout, since bind casts the one root view
   * for both.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AuxSignInfoBinding signDetails;

  /**
   * This is the root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final SignIconHighlighted signImage;

  private SingleSignHeaderBinding(@NonNull LinearLayout rootLayout,
      @NonNull AuxSignInfoBinding signDetails, @NonNull LinearLayout headerLayout,
      @NonNull SignIconHighlighted signImage) {
    this.rootLayout = rootLayout;
    this.signDetails = signDetails;
    this.headerLayout = headerLayout;
    this.signImage = signImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleSignHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_sign_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSignHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.auxSignInfo;
      View signDetails = ViewBindings.findChildViewById(rootView, id);
      if (signDetails == null) {
        break missingId;
      }
      // The nested binding is built before signIcon is checked. Any failure inside
      // AuxSignInfoBinding.bind therefore surfaces first.
      AuxSignInfoBinding binding_signDetails = AuxSignInfoBinding.bind(signDetails);

      // The cast runs before the signIcon lookup. A root that is not a LinearLayout throws
      // ClassCastException even when signIcon is also missing.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.signIcon;
      SignIconHighlighted signImage = ViewBindings.findChildViewById(rootView, id);
      if (signImage == null) {
        break missingId;
      }

      return new SingleSignHeaderBinding((LinearLayout) rootView, binding_signDetails, headerLayout,
          signImage);
    }
    // id still holds whichever lookup broke out, either auxSignInfo or signIcon, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
