package de.fenrotia.handhelp.gui.main;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.utils.Options;

/**
 * Activity class for handling display and (prefilling) the optional phone number field.
 */
public abstract class OptionalPhoneFieldActivity extends HelperEditActivity {

    /**
     * The numeric identifier matches the ordinal, so values()[stored] below finds the right
     * constant; keep this order when adding entries.
     */
    public enum VerifiedBy {
        SMS(0),
        MAIL(1),
        NONE(2);

        public final int numericIdentifier;

        VerifiedBy(int i){
            this.numericIdentifier = i;
        }
        public int getNumericIdentifier(){
            return this.numericIdentifier;
        }
    }

    /**This TAG is for Logging*/
    private static final String TAG = "OptionalPhoneFieldActiv";

    /**
     * Any stored value outside 0..2, or a failure reading it, is logged and falls back to NONE.
     */
    protected VerifiedBy loadVerifiedEnum(){
        int verifiedOptionIdentifier;
        try{

            verifiedOptionIdentifier = Options.getVerifiedBy();
            return  VerifiedBy.values()[verifiedOptionIdentifier];
        }catch(Exception e){
            HandHelpApp.INSTANCE.logExceptionToAppCenter("OptionalPhoneFieldActiv: loadVerifiedEnum()",e);
            e.printStackTrace();
            return VerifiedBy.NONE;
        }
    }

    /**
     * Get a phone number (or '' if the given string is empty), which can be sent to the system
     * (removes all spaces and formats the number)
     * @return the optional phone number to send to the server
     */
    protected String getSendablePhoneNumber(String phone){
        // Null and empty both give an empty string; otherwise spaces are stripped before
        // formatting.
        if(TextUtils.isEmpty(phone))
            return "";
        else
            return PhoneNumberUtils.formatNumber(phone.replace(" ",""));
    }

    /**
     * Initialize the view, which displays the editable field for (optional) phone number input.
     *
     * @param editable if set to true, the field is editable, therefore displayed, if set to false, the view is not displayed
     */
    protected void initOptionalPhoneField(boolean editable){
        // Hiding with GONE removes the field from the layout, but a stored number is still written
        // into the input below.
        ViewGroup myView = findViewById(R.id.optional_phone_field_container);

        if(editable){
            myView.setVisibility(View.VISIBLE);
            myView.setNextFocusDownId(R.id.HHLayout_IncludeForm_NewUser_Done);
        } else{
            myView.setVisibility(View.GONE);
        }

        String storedNumber = Options.getMyPhoneNumber();
        // With no stored number the input keeps whatever text it already has.
        if (storedNumber != null){
            EditText phoneContact = (EditText)findViewById(R.id._mediinfo_phone);
            phoneContact.setText(storedNumber);
        }

    }
}
