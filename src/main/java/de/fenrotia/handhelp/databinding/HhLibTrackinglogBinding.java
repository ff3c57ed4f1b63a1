/*
 * Binds the hh_lib_trackinglog screen: a RelativeLayout root with a logo, a back button, an image
 * view and two FrameLayout containers. Calling code inflates it through inflate or passes an
 * existing tree to bind and then works through the fields. bind looks each child up in a fixed
 * order and throws a NullPointerException naming the first missing ID, so a returned binding has
 * no null field. HHLayoutIncludeFormLogView is the root view itself, the same object getRoot
 * returns.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibTrackinglogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView HHLayoutContentPictureLogImageView;

    @NonNull
    public final Button HHLayoutContentTrackingLogBackButton;

    @NonNull
    public final FrameLayout HHLayoutImageFrame;

    /**
     * Same object as rootView; bind assigns it by cast rather than by lookup.
     */
    @NonNull
    public final RelativeLayout HHLayoutIncludeFormLogView;

    @NonNull
    public final ImageView HHLayoutIncludeFormTrackingLogHHLogo;

    @NonNull
    public final FrameLayout HHLayoutMapFrame;

    private HhLibTrackinglogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView HHLayoutContentPictureLogImageView,
            @NonNull Button HHLayoutContentTrackingLogBackButton,
            @NonNull FrameLayout HHLayoutImageFrame,
            @NonNull RelativeLayout HHLayoutIncludeFormLogView,
            @NonNull ImageView HHLayoutIncludeFormTrackingLogHHLogo,
            @NonNull FrameLayout HHLayoutMapFrame) {
        this.rootView = rootView;
        this.HHLayoutContentPictureLogImageView = HHLayoutContentPictureLogImageView;
        this.HHLayoutContentTrackingLogBackButton = HHLayoutContentTrackingLogBackButton;
        this.HHLayoutImageFrame = HHLayoutImageFrame;
        this.HHLayoutIncludeFormLogView = HHLayoutIncludeFormLogView;
        this.HHLayoutIncludeFormTrackingLogHHLogo = HHLayoutIncludeFormTrackingLogHHLogo;
        this.HHLayoutMapFrame = HHLayoutMapFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhLibTrackinglogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the view is added to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhLibTrackinglogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root for bind instead of parent;
        // the later addView attaches only when asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.hh_lib_trackinglog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhLibTrackinglogBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is picture view, back button, image frame, logo, map frame; with more than
        // one missing, the earliest in this order is the one named in the exception.
        missingId: {
            id = R.id.HHLayout_Content_PictureLog_ImageView;
            ImageView HHLayoutContentPictureLogImageView = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutContentPictureLogImageView == null) {
                break missingId;
            }

            id = R.id.HHLayout_Content_TrackingLog_BackButton;
            Button HHLayoutContentTrackingLogBackButton = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutContentTrackingLogBackButton == null) {
                break missingId;
            }

            id = R.id.HHLayout_ImageFrame;
            FrameLayout HHLayoutImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutImageFrame == null) {
                break missingId;
            }

            // Not searched: the lookups cover views below rootView, so the root is taken by cast,
            // which throws ClassCastException if it is not a RelativeLayout.
            RelativeLayout HHLayoutIncludeFormLogView = (RelativeLayout) rootView;

            id = R.id.HHLayout_IncludeForm_TrackingLog_HHLogo;
            ImageView HHLayoutIncludeFormTrackingLogHHLogo = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormTrackingLogHHLogo == null) {
                break missingId;
            }

            id = R.id.HHLayout_MapFrame;
            FrameLayout HHLayoutMapFrame = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutMapFrame == null) {
                break missingId;
            }

            return new HhLibTrackinglogBinding((RelativeLayout) rootView,
                    HHLayoutContentPictureLogImageView, HHLayoutContentTrackingLogBackButton,
                    HHLayoutImageFrame, HHLayoutIncludeFormLogView,
                    HHLayoutIncludeFormTrackingLogHHLogo, HHLayoutMapFrame);
        }
        // Reached only by break missingId, with id holding the failed lookup; its resource name
        // makes the message point at the entry in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
