/*
 * Holds direct references to the views of the hh_lib_logview screen: a RelativeLayout root, back
 * and log buttons, a ListView and a logo image. inflate builds the hierarchy and hands it to bind,
 * which looks up each required child by ID and fails fast with a NullPointerException naming the
 * first one absent. A returned binding therefore has every field set. The RelativeLayout field
 * HHLayoutIncludeFormLogView is not looked up but is the root view itself, so it and getRoot
 * return the same object.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibLogviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button HHLayoutContentScrollviewItemsLogViewBackButton;

    @NonNull
    public final ListView HHLayoutContentScrollviewItemsLogViewListView;

    @NonNull
    public final Button HHLayoutContentScrollviewItemsLogViewLogButton;

    /**
     * Same object as rootView; bind assigns it by casting the root instead of searching for it.
     */
    @NonNull
    public final RelativeLayout HHLayoutIncludeFormLogView;

    @NonNull
    public final ImageView HHLayoutIncludeFormSwitchUserHHLogo;

    private HhLibLogviewBinding(@NonNull RelativeLayout rootView,
            @NonNull Button HHLayoutContentScrollviewItemsLogViewBackButton,
            @NonNull ListView HHLayoutContentScrollviewItemsLogViewListView,
            @NonNull Button HHLayoutContentScrollviewItemsLogViewLogButton,
            @NonNull RelativeLayout HHLayoutIncludeFormLogView,
            @NonNull ImageView HHLayoutIncludeFormSwitchUserHHLogo) {
        this.rootView = rootView;
        this.HHLayoutContentScrollviewItemsLogViewBackButton = HHLayoutContentScrollviewItemsLogViewBackButton;
        this.HHLayoutContentScrollviewItemsLogViewListView = HHLayoutContentScrollviewItemsLogViewListView;
        this.HHLayoutContentScrollviewItemsLogViewLogButton = HHLayoutContentScrollviewItemsLogViewLogButton;
        this.HHLayoutIncludeFormLogView = HHLayoutIncludeFormLogView;
        this.HHLayoutIncludeFormSwitchUserHHLogo = HHLayoutIncludeFormSwitchUserHHLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhLibLogviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into layout
        // parameters; they take effect only once a caller adds the view to a container with its
        // own parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhLibLogviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, because attaching inside inflate
        // would return parent rather than the new root and bind would then search the wrong view;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.hh_lib_logview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhLibLogviewBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID in id before searching, so when a view is missing the block is
        // left with id still holding that view's ID. The lookup order therefore decides which view
        // is reported when several are missing: back button, list view, log button, then logo.
        int id;
        missingId: {
            id = R.id.HHLayout_Content_Scrollview_Items_LogView_BackButton;
            Button HHLayoutContentScrollviewItemsLogViewBackButton = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutContentScrollviewItemsLogViewBackButton == null) {
                break missingId;
            }

            id = R.id.HHLayout_Content_Scrollview_Items_LogView_ListView;
            ListView HHLayoutContentScrollviewItemsLogViewListView = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutContentScrollviewItemsLogViewListView == null) {
                break missingId;
            }

            id = R.id.HHLayout_Content_Scrollview_Items_LogView_LogButton;
            Button HHLayoutContentScrollviewItemsLogViewLogButton = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutContentScrollviewItemsLogViewLogButton == null) {
                break missingId;
            }

            // Taken by cast rather than searched, since the lookups here cover the views below
            // rootView; a root that is not a RelativeLayout fails with ClassCastException.
            RelativeLayout HHLayoutIncludeFormLogView = (RelativeLayout) rootView;

            id = R.id.HHLayout_IncludeForm_SwitchUser_HHLogo;
            ImageView HHLayoutIncludeFormSwitchUserHHLogo = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserHHLogo == null) {
                break missingId;
            }

            return new HhLibLogviewBinding((RelativeLayout) rootView,
                    HHLayoutContentScrollviewItemsLogViewBackButton,
                    HHLayoutContentScrollviewItemsLogViewListView,
                    HHLayoutContentScrollviewItemsLogViewLogButton, HHLayoutIncludeFormLogView,
                    HHLayoutIncludeFormSwitchUserHHLogo);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // identifies the view as it is named in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
