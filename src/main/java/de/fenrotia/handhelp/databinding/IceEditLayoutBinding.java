/*
 * Binds the ice_edit_layout views (three edit fields, a label, an indicator image, a container and
 * a FrameLayout click layer) onto a parent supplied by the caller. Unlike the other bindings here,
 * inflate always attaches the layout's content to parent and then binds parent itself. getRoot
 * therefore returns the caller's container, and the root is typed only as View. bind searches
 * below that root for each required ID in order and throws a NullPointerException naming the first
 * missing one.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class IceEditLayoutBinding implements ViewBinding {
    /**
     * Typed as View, not a layout class, because it is whatever view was passed to bind; no cast
     * is done on it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout clickRecognitionLayer;

    @NonNull
    public final EditText editMail;

    @NonNull
    public final EditText editName;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final ImageView iceActionIndicator;

    @NonNull
    public final LinearLayout iceEditContainer;

    @NonNull
    public final TextView iceLabel;

    private IceEditLayoutBinding(@NonNull View rootView,
            @NonNull FrameLayout clickRecognitionLayer, @NonNull EditText editMail,
            @NonNull EditText editName, @NonNull EditText editPhone,
            @NonNull ImageView iceActionIndicator, @NonNull LinearLayout iceEditContainer,
            @NonNull TextView iceLabel) {
        this.rootView = rootView;
        this.clickRecognitionLayer = clickRecognitionLayer;
        this.editMail = editMail;
        this.editName = editName;
        this.editPhone = editPhone;
        this.iceActionIndicator = iceActionIndicator;
        this.iceEditContainer = iceEditContainer;
        this.iceLabel = iceLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IceEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with a message naming the parameter, before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent; binding parent
        // afterwards finds the new views among its descendants, next to any it already had.
        inflater.inflate(R.layout.ice_edit_layout, parent);
        // If parent already held views with the same IDs, each lookup returns the first match in
        // child order, which may not be the one just inflated.
        return bind(parent);
    }

    @NonNull
    public static IceEditLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; the order click layer, mail, name, phone, indicator,
        // container, label decides which missing view the exception names.
        int id;
        missingId: {
            id = R.id.click_recognition_layer;
            FrameLayout clickRecognitionLayer = ViewBindings.findChildViewById(rootView, id);
            if (clickRecognitionLayer == null) {
                break missingId;
            }

            id = R.id.edit_mail;
            EditText editMail = ViewBindings.findChildViewById(rootView, id);
            if (editMail == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.ice_action_indicator;
            ImageView iceActionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (iceActionIndicator == null) {
                break missingId;
            }

            id = R.id.ice_edit_container;
            LinearLayout iceEditContainer = ViewBindings.findChildViewById(rootView, id);
            if (iceEditContainer == null) {
                break missingId;
            }

            id = R.id.ice_label;
            TextView iceLabel = ViewBindings.findChildViewById(rootView, id);
            if (iceLabel == null) {
                break missingId;
            }

            return new IceEditLayoutBinding(rootView, clickRecognitionLayer, editMail, editName,
                    editPhone, iceActionIndicator, iceEditContainer, iceLabel);
        }
        // Reached only through break missingId; the package:type/entry name of the missing ID goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
