/*
 * Gives typed access to nine preference-item views that are inflated straight into a parent
 * supplied by the caller. inflate adds the layout's content to that parent and then calls bind
 * with the parent itself, so the binding's root is the caller's ViewGroup, not a separate inflated
 * view. bind finds every child in a fixed order and throws NullPointerException naming the first
 * one that is absent. Callers reach the items only through the public fields.
 */
package info.garrera.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldadex.android.ui.element.MultiClickPrefItem;
import com.beldadex.android.ui.element.PrefItem;
import com.beldadex.android.ui.element.PrefItemWithValue;
import com.beldadex.android.ui.element.TogglePrefItem;

public final class PreferenceItemsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PrefItemWithValue valueItem;

    @NonNull
    public final MultiClickPrefItem multiClickItem;

    @NonNull
    public final PrefItem prefItem;

    @NonNull
    public final PrefItemWithValue valueItemTwo;

    @NonNull
    public final PrefItem itemTwo;

    @NonNull
    public final TogglePrefItem toggleItem;

    @NonNull
    public final PrefItemWithValue valueItemThree;

    @NonNull
    public final PrefItem itemThree;

    @NonNull
    public final PrefItem itemFour;

    private PreferenceItemsBinding(@NonNull View rootView, @NonNull PrefItemWithValue valueItem,
            @NonNull MultiClickPrefItem multiClickItem, @NonNull PrefItem prefItem,
            @NonNull PrefItemWithValue valueItemTwo, @NonNull PrefItem itemTwo, @NonNull TogglePrefItem toggleItem,
            @NonNull PrefItemWithValue valueItemThree, @NonNull PrefItem itemThree, @NonNull PrefItem itemFour) {
        this.rootView = rootView;
        this.valueItem = valueItem;
        this.multiClickItem = multiClickItem;
        this.prefItem = prefItem;
        this.valueItemTwo = valueItemTwo;
        this.itemTwo = itemTwo;
        this.toggleItem = toggleItem;
        this.valueItemThree = valueItemThree;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
    }

    /**
     * No cast is applied to the root, so any View that contains these children can be bound,
     * whether it comes from inflate or is passed in directly. Lookups follow the order of the id
     * assignments below. For example, if both toggleItem and itemFour are missing, the block is
     * left at toggleItem and only that resource name is reported.
     */
    @NonNull
    public static PreferenceItemsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = 2131361936;
            PrefItemWithValue valueItem = ViewBindings.findChildViewById(rootView, id);
            if (valueItem == null) {
                break missingId;
            }

            id = 2131361937;
            MultiClickPrefItem multiClickItem = ViewBindings.findChildViewById(rootView, id);
            if (multiClickItem == null) {
                break missingId;
            }

            id = 2131362051;
            PrefItem prefItem = ViewBindings.findChildViewById(rootView, id);
            if (prefItem == null) {
                break missingId;
            }

            id = 2131362070;
            PrefItemWithValue valueItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueItemTwo == null) {
                break missingId;
            }

            id = 2131362093;
            PrefItem itemTwo = ViewBindings.findChildViewById(rootView, id);
            if (itemTwo == null) {
                break missingId;
            }

            id = 2131362155;
            TogglePrefItem toggleItem = ViewBindings.findChildViewById(rootView, id);
            if (toggleItem == null) {
                break missingId;
            }

            id = 2131362160;
            PrefItemWithValue valueItemThree = ViewBindings.findChildViewById(rootView, id);
            if (valueItemThree == null) {
                break missingId;
            }

            id = 2131362246;
            PrefItem itemThree = ViewBindings.findChildViewById(rootView, id);
            if (itemThree == null) {
                break missingId;
            }

            id = 2131362254;
            PrefItem itemFour = ViewBindings.findChildViewById(rootView, id);
            if (itemFour == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, so every field passed here
            // satisfies its @NonNull annotation.
            return new PreferenceItemsBinding(rootView, valueItem, multiClickItem, prefItem, valueItemTwo, itemTwo, toggleItem, valueItemThree, itemThree, itemFour);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This overload has no attachToParent flag. The two-argument LayoutInflater.inflate with a
     * non-null parent always adds the inflated content to that parent, so the items become
     * children of parent.
     */
    @NonNull
    public static PreferenceItemsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation does not stop Java callers from passing null. This check fails fast with
        // the parameter name before any inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131558603, parent);
        // bind receives parent rather than a separately inflated root, so rootView and getRoot()
        // refer to the caller's own parent.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
