/*
 * Binds the hh_lib_toast layout, a LinearLayout root containing an info text and a symbol image,
 * so calling code can set the message and icon through fields. inflate passes the new tree to
 * bind, which checks both children and throws a NullPointerException naming the first missing one.
 * HHLayoutToast is the root view itself, the same object getRoot returns.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same view as rootView, taken from the cast root in bind.
     */
    @NonNull
    public final LinearLayout HHLayoutToast;

    @NonNull
    public final TextView HHLayoutToastInfoText;

    @NonNull
    public final ImageView HHLayoutToastSymbol;

    private HhLibToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout HHLayoutToast,
            @NonNull TextView HHLayoutToastInfoText, @NonNull ImageView HHLayoutToastSymbol) {
        this.rootView = rootView;
        this.HHLayoutToast = HHLayoutToast;
        this.HHLayoutToastInfoText = HHLayoutToastInfoText;
        this.HHLayoutToastSymbol = HHLayoutToastSymbol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhLibToastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout parameters are derived from the root's XML attributes until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhLibToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view as the toast root for
        // bind; attaching, when asked, needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_lib_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhLibToastBinding bind(@NonNull View rootView) {
        int id;
        // Only the text and symbol are searched; the root is cast, which throws ClassCastException
        // if the layout's root is not a LinearLayout.
        missingId: {
            LinearLayout HHLayoutToast = (LinearLayout) rootView;

            id = R.id.HHLayout_Toast_InfoText;
            TextView HHLayoutToastInfoText = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutToastInfoText == null) {
                break missingId;
            }

            id = R.id.HHLayout_Toast_Symbol;
            ImageView HHLayoutToastSymbol = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutToastSymbol == null) {
                break missingId;
            }

            return new HhLibToastBinding((LinearLayout) rootView, HHLayoutToast,
                    HHLayoutToastInfoText, HHLayoutToastSymbol);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
