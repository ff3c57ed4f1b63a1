/*
 * Wraps the list-row layout hh_lib_log_listview, whose root must be a LinearLayout holding two
 * TextViews with IDs text1 and text2. Callers either inflate the layout through one of the inflate
 * methods, which both end in bind, or pass an already inflated row view straight to bind. Either
 * way they get back a holder whose fields reference the views, so later code sets the row's texts
 * without searching the hierarchy again.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibLogListviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    private HhLibLogListviewBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
            @NonNull TextView text2) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhLibLogListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhLibLogListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout parameters for that
        // parent, and bind still receives the inflated root itself; the separate addView attaches
        // only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_lib_log_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhLibLogListviewBinding bind(@NonNull View rootView) {
        // id keeps the ID being tried, so the first failed lookup leaves the labeled block and the
        // exception names that view; with text1 found and text2 absent, the message carries
        // text2's resource name.
        int id;
        missingId: {
            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            return new HhLibLogListviewBinding((LinearLayout) rootView, text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
