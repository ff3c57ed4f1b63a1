/*
 * Binds the account-switch form in hh_lib_switch_account: a RelativeLayout root holding a logo, an
 * info text, a password row with a title and an edit field, and abort and done buttons. Both
 * inflate variants create the view tree and pass it to bind, which can also be called on a tree
 * inflated elsewhere. bind checks every required child in a fixed order and either returns a
 * binding with all fields set or throws a NullPointerException naming the first missing ID.
 * HHLayoutIncludeFormSwitchUser is the root itself, so it and getRoot refer to one view.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibSwitchAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same view as rootView, taken from the cast root in bind.
     */
    @NonNull
    public final RelativeLayout HHLayoutIncludeFormSwitchUser;

    @NonNull
    public final Button HHLayoutIncludeFormSwitchUserAbort;

    @NonNull
    public final Button HHLayoutIncludeFormSwitchUserDone;

    @NonNull
    public final ImageView HHLayoutIncludeFormSwitchUserHHLogo;

    @NonNull
    public final TextView HHLayoutIncludeFormSwitchUserInfoText;

    /**
     * Container of the password title and input; both of those are also exposed as separate fields
     * and are found independently of this one.
     */
    @NonNull
    public final LinearLayout HHLayoutIncludeFormSwitchUserPassword;

    /**
     * Where the password is typed; the binding only references the field and keeps no copy of its
     * text.
     */
    @NonNull
    public final EditText HHLayoutIncludeFormSwitchUserPasswordTextInput;

    @NonNull
    public final TextView HHLayoutIncludeFormSwitchUserPasswordTitle;

    /**
     * Private so that instances come only from bind, after every view has been checked non-null.
     */
    private HhLibSwitchAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout HHLayoutIncludeFormSwitchUser,
            @NonNull Button HHLayoutIncludeFormSwitchUserAbort,
            @NonNull Button HHLayoutIncludeFormSwitchUserDone,
            @NonNull ImageView HHLayoutIncludeFormSwitchUserHHLogo,
            @NonNull TextView HHLayoutIncludeFormSwitchUserInfoText,
            @NonNull LinearLayout HHLayoutIncludeFormSwitchUserPassword,
            @NonNull EditText HHLayoutIncludeFormSwitchUserPasswordTextInput,
            @NonNull TextView HHLayoutIncludeFormSwitchUserPasswordTitle) {
        this.rootView = rootView;
        this.HHLayoutIncludeFormSwitchUser = HHLayoutIncludeFormSwitchUser;
        this.HHLayoutIncludeFormSwitchUserAbort = HHLayoutIncludeFormSwitchUserAbort;
        this.HHLayoutIncludeFormSwitchUserDone = HHLayoutIncludeFormSwitchUserDone;
        this.HHLayoutIncludeFormSwitchUserHHLogo = HHLayoutIncludeFormSwitchUserHHLogo;
        this.HHLayoutIncludeFormSwitchUserInfoText = HHLayoutIncludeFormSwitchUserInfoText;
        this.HHLayoutIncludeFormSwitchUserPassword = HHLayoutIncludeFormSwitchUserPassword;
        this.HHLayoutIncludeFormSwitchUserPasswordTextInput = HHLayoutIncludeFormSwitchUserPasswordTextInput;
        this.HHLayoutIncludeFormSwitchUserPasswordTitle = HHLayoutIncludeFormSwitchUserPasswordTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhLibSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout parameters from its XML; the caller supplies
        // them when adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhLibSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the inflater returns the new root, not parent; the
        // addView below does the attaching and needs parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.hh_lib_switch_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhLibSwitchAccountBinding bind(@NonNull View rootView) {
        // Holds the ID being searched; on a miss the labeled block is left and the code after it
        // reports this ID, for example the Done button's name if Abort was found but Done was not.
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException instead
            // of reaching the missing-ID message.
            RelativeLayout HHLayoutIncludeFormSwitchUser = (RelativeLayout) rootView;

            id = R.id.HHLayout_IncludeForm_SwitchUser_Abort;
            Button HHLayoutIncludeFormSwitchUserAbort = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserAbort == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_SwitchUser_Done;
            Button HHLayoutIncludeFormSwitchUserDone = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserDone == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_SwitchUser_HHLogo;
            ImageView HHLayoutIncludeFormSwitchUserHHLogo = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserHHLogo == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_SwitchUser_InfoText;
            TextView HHLayoutIncludeFormSwitchUserInfoText = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserInfoText == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_SwitchUser_Password;
            LinearLayout HHLayoutIncludeFormSwitchUserPassword = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserPassword == null) {
                break missingId;
            }

            // Found from the root rather than from the password container, because the search
            // reaches nested descendants as well.
            id = R.id.HHLayout_IncludeForm_SwitchUser_Password_TextInput;
            EditText HHLayoutIncludeFormSwitchUserPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserPasswordTextInput == null) {
                break missingId;
            }

            id = R.id.HHLayout_IncludeForm_SwitchUser_Password_Title;
            TextView HHLayoutIncludeFormSwitchUserPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (HHLayoutIncludeFormSwitchUserPasswordTitle == null) {
                break missingId;
            }

            return new HhLibSwitchAccountBinding((RelativeLayout) rootView,
                    HHLayoutIncludeFormSwitchUser, HHLayoutIncludeFormSwitchUserAbort,
                    HHLayoutIncludeFormSwitchUserDone, HHLayoutIncludeFormSwitchUserHHLogo,
                    HHLayoutIncludeFormSwitchUserInfoText,
                    HHLayoutIncludeFormSwitchUserPassword,
                    HHLayoutIncludeFormSwitchUserPasswordTextInput,
                    HHLayoutIncludeFormSwitchUserPasswordTitle);
        }
        // getResourceName gives the full package:type/entry form of the ID, so the message points
        // at the view as named in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
