/*
 * Binds the hh_lib_update form: a RelativeLayout root with a download button, a logo, an info
 * text, a LinearLayout container and a ScrollView. Either inflate variant builds the tree and
 * passes it to bind, which may also be given a tree inflated elsewhere. bind casts the root, then
 * searches each child by ID in a fixed order and throws a NullPointerException naming the first
 * one missing. The field HHLayoutIncludeFormLogView is the root view itself, so it and getRoot
 * return the same object.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibUpdateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root of hh_lib_update itself, the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout HHLayoutIncludeFormLogView;

    @NonNull
    public final Button HHLayoutIncludeFormUpdateDownload;

    @NonNull
    public final ImageView HHLayoutIncludeFormUpdateHHLogo;

    @NonNull
    public final TextView HHLayoutIncludeFormUpdateInfoText;

    @NonNull
    public final LinearLayout HHLayoutIncludeFormUpdateName;

    @NonNull
    public final ScrollView HHLayoutIncludeFormUpdateScrollView;

    private HhLibUpdateBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout HHLayoutIncludeFormLogView,
            @NonNull Button HHLayoutIncludeFormUpdateDownload,
            @NonNull ImageView HHLayoutIncludeFormUpdateHHLogo,
            @NonNull TextView HHLayoutIncludeFormUpdateInfoText,
            @NonNull LinearLayout HHLayoutIncludeFormUpdateName,
            @NonNull ScrollView HHLayoutIncludeFormUpdateScrollView) {
        this.rootView = rootView;
        this.HHLayoutIncludeFormLogView = HHLayoutIncludeFormLogView;
        this.HHLayoutIncludeFormUpdateDownload = HHLayoutIncludeFormUpdateDownload;
        this.HHLayoutIncludeFormUpdateHHLogo = HHLayoutIncludeFormUpdateHHLogo;
        this.HHLayoutIncludeFormUpdateInfoText = HHLayoutIncludeFormUpdateInfoText;
        this.HHLayoutIncludeFormUpdateName = HHLayoutIncludeFormUpdateName;
        this.HHLayoutIncludeFormUpdateScrollView = HHLayoutIncludeFormUpdateScrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhLibUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into layout
        // parameters here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhLibUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the form's root for bind instead of
        // parent; attaching afterwards requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.hh_lib_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhLibUpdateBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast before any ID is set, so a wrong root type surfaces as
        // ClassCastException rather than the missing-ID message.
        missingId: {
            RelativeLayout HHLayoutIncludeFormLogView = (RelativeLayout) rootView;

            id = R.id.HHLayout_IncludeForm_Update_Download;
            Button HHLayoutIncludeFormUpdateDownload = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormUpdateDownload == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_Update_HHLogo;
            ImageView HHLayoutIncludeFormUpdateHHLogo = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormUpdateHHLogo == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_Update_InfoText;
            TextView HHLayoutIncludeFormUpdateInfoText = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormUpdateInfoText == null) {
                break missingId;
            }

            // The declared type must match the element in the XML; the lookup returns an unchecked
            // generic type, so a mismatch throws ClassCastException at this assignment.
            id = R.id.HHLayout_IncludeForm_Update_Name;
            LinearLayout HHLayoutIncludeFormUpdateName = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormUpdateName == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_Update_ScrollView;
            ScrollView HHLayoutIncludeFormUpdateScrollView = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormUpdateScrollView == null) {
                break missingId;
            }

            return new HhLibUpdateBinding((RelativeLayout) rootView, HHLayoutIncludeFormLogView,
                    HHLayoutIncludeFormUpdateDownload, HHLayoutIncludeFormUpdateHHLogo,
                    HHLayoutIncludeFormUpdateInfoText, HHLayoutIncludeFormUpdateName,
                    HHLayoutIncludeFormUpdateScrollView);
        }
        // id still holds the ID of the failed lookup, and getResourceName gives its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
