/*
 * Lets the user view, pick, clear and store up to eight helper contacts plus a Skype video-call
 * ID. setContentView binds the views and loads the helper model from the "helper.asn" module, or
 * starts with an empty model. It then numbers the present containers and fills them through
 * loadHelper. A contact chosen in ContactPickerActivity comes back through onActivityResult, which
 * uses lastSelectedHelper to find its slot and writes it via updateHelperValues; the removal
 * dialogs clear a slot in both the model and the view. saveHelper copies each container's current
 * text into the model, stores the module and saves the Skype ID in Options.
 */
package de.fenrotia.handhelp.gui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.FeatureToggles;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.ContactPickerActivity;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.model.Helper;
import de.fenrotia.handhelp.utils.Options;
import de.fenrotia.handhelp.view.IceEditContainer;

public abstract class HelperEditActivity extends BaseActivity {

    private static final String TAG = "HelperEditActivity";
    /**
     * Request code for the contact picker; onActivityResult ignores results that carry any other
     * code.
     */
    protected static final int CONTACT_PICKER_RESULT = 1;

    /**
     * Running count used to number the labels. setContentView resets it to 0 and each labelled
     * view takes the next value, so the numbers follow the order of calls, not the layout.
     */
    int helpers = 0;
    /**
     * Resource ID of the container whose picker was opened last. onActivityResult uses it to
     * decide which slot the picked contact belongs to.
     */
    protected int lastSelectedHelper;

    /**
     * Assigned by the view injector. Each container may be null when the layout lacks it, so the
     * load and save paths check for null first.
     */
    protected IceEditContainer contacts_helper_1;
    protected IceEditContainer contacts_helper_2;
    protected IceEditContainer contacts_helper_3;
    protected IceEditContainer contacts_helper_4;
    protected IceEditContainer contacts_helper_5;
    protected IceEditContainer contacts_helper_interpreter;
    protected IceEditContainer contacts_helper_firefighter;
    protected IceEditContainer contacts_helper_police;

    protected View editSkypeVideoCallIdContainer;
    protected EditText editSkypeVideoCallIdEditText;

    protected TextView editSkypeVideoCallIdLabel;

    /**
     * In-memory helper model shared by load, pick, remove and save. Changes reach storage only
     * when saveHelper calls saveModule.
     */
    private HH_Lib_IOModule_Helper_V3 ASN_MODULE_HELPER;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All setup runs here rather than in onCreate, so it happens once the subclass sets its
     * layout. Injection must follow super.setContentView because the views exist only after that.
     * Listeners and labels are set before loadHelper fills in the text.
     */
    @Override public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);

        ButterKnife.inject(this);

        // Reuses stored helpers when the module exists. Otherwise an empty model is used, and it
        // is written out only on save.
        if (HH_Lib_IOSupervisor.moduleExist("helper.asn")) {
            ASN_MODULE_HELPER = (HH_Lib_IOModule_Helper_V3) HH_Lib_IOSupervisor.loadModule("helper.asn",
                this);
        } else {
            ASN_MODULE_HELPER = new HH_Lib_IOModule_Helper_V3();
        }

        // With every view present, the labels are numbered as follows: helpers 1 to 5 get 1 to 5,
        // the interpreter gets 6 and the Skype label gets 7. Firefighter and police get 8 and 9,
        // but only when their toggle is on.
        helpers = 0;
        setHelperContainerActionListener(contacts_helper_1);
        setHelperContainerActionListener(contacts_helper_2);
        setHelperContainerActionListener(contacts_helper_3);
        setHelperContainerActionListener(contacts_helper_4);
        setHelperContainerActionListener(contacts_helper_5);
        setHelperContainerActionListener(contacts_helper_interpreter);
        setUpSkypeField(true);
        if (FeatureToggles.SHOW_HELPER_POLICE_FIREFIGHTER) {
            setHelperContainerActionListener(contacts_helper_firefighter);
            setHelperContainerActionListener(contacts_helper_police);
        } else {
            if (contacts_helper_firefighter != null) {
                contacts_helper_firefighter.setVisibility(View.GONE);
            }
            if (contacts_helper_police != null) {
                contacts_helper_police.setVisibility(View.GONE);
            }

        }
        // Runs last, after listeners and labels are set. It only adds text to the views and never
        // clears it.
        loadHelper();
    }

    /**
     * Returns early, without taking a label number, when the container or the edit text is
     * missing. The WIS flavor disables editing of the ID. Passing false hides the field and leaves
     * the counter unchanged.
     */
    private void setUpSkypeField(final boolean showValue) {
        if (editSkypeVideoCallIdContainer == null || editSkypeVideoCallIdEditText == null) {
            return;
        }

        if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.WIS) {
            editSkypeVideoCallIdEditText.setEnabled(false);
        }
        if (showValue) {
            editSkypeVideoCallIdContainer.setVisibility(View.VISIBLE);
            editSkypeVideoCallIdLabel.setText(getString(R.string.ice_x, ++helpers));
        } else {
            editSkypeVideoCallIdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null container gets neither a listener nor a number, so the later labels shift down. For
     * example, without contacts_helper_3, helpers 4 and 5 are labelled 3 and 4.
     */
    private void setHelperContainerActionListener(IceEditContainer container) {
        if (container != null) {
            container.setOnHelperContainerActionListener(onHelperContainerActionListener);
            container.setLabel(getString(R.string.ice_x, ++helpers));
        }
    }

    /**
     * Fills every present container from the model. Persons 1 to 5 come from separate name, email
     * and mobile values, firefighter and police from named helpers, and the interpreter from its
     * own field. Landlines are never shown.
     */
    protected void loadHelper() {
        setUpHelperViews(contacts_helper_1, ASN_MODULE_HELPER.getAsn_helper_person_1_name_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_1_email_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_1_mobile_value());
        setUpHelperViews(contacts_helper_2, ASN_MODULE_HELPER.getAsn_helper_person_2_name_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_2_email_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_2_mobile_value());
        setUpHelperViews(contacts_helper_3, ASN_MODULE_HELPER.getAsn_helper_person_3_name_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_3_email_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_3_mobile_value());
        setUpHelperViews(contacts_helper_4, ASN_MODULE_HELPER.getAsn_helper_person_4_name_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_4_email_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_4_mobile_value());
        setUpHelperViews(contacts_helper_5, ASN_MODULE_HELPER.getAsn_helper_person_5_name_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_5_email_value(),
            ASN_MODULE_HELPER.getAsn_helper_person_5_mobile_value());
        setUpHelperViews(contacts_helper_firefighter,
            ASN_MODULE_HELPER.getHelper("HELPER_FIREFIGHTER"));
        setUpHelperViews(contacts_helper_police,
            ASN_MODULE_HELPER.getHelper("HELPER_POLICE"));
        setUpHelperViews(contacts_helper_interpreter, ASN_MODULE_HELPER.interpreter);

        // The WIS flavor always shows a fixed ID; other flavors show the value stored in Options.
        if (editSkypeVideoCallIdEditText != null) {
            if (FeatureToggles.productFlavor == FeatureToggles.ProductFlavor.WIS) {
                editSkypeVideoCallIdEditText.setText("live:.cid.0123456789abcdef");
            } else {
                editSkypeVideoCallIdEditText.setText(Options.helperSkypeId.get());
            }
        }
    }

    /**
     * Reads back what each container currently shows, so edits made in place are stored even
     * though editedHelperValues does nothing. Landline is passed as null, which clears the stored
     * landline of persons 1 to 5.
     */
    protected void saveHelper() {
        addEditedHelperValues(contacts_helper_1);
        addEditedHelperValues(contacts_helper_2);
        addEditedHelperValues(contacts_helper_3);
        addEditedHelperValues(contacts_helper_4);
        addEditedHelperValues(contacts_helper_5);
        // Containers missing from the layout are skipped, like in loadHelper.
        addEditedHelperValues(contacts_helper_firefighter);
        addEditedHelperValues(contacts_helper_police);
        addEditedHelperValues(contacts_helper_interpreter);

        // The module is written before the Skype ID. The ID is trimmed of surrounding whitespace
        // before it is stored.
        HH_Lib_IOSupervisor.saveModule(ASN_MODULE_HELPER, "helper.asn", this);
        if (editSkypeVideoCallIdEditText != null) {
            Options.helperSkypeId.set(editSkypeVideoCallIdEditText.getText().toString().trim());
        }
    }

    /**
     * Only non-empty values are written. An empty or null value leaves the view's current text in
     * place rather than clearing it.
     */
    private void setUpHelperViews(IceEditContainer container, String name, String email,
                                  String number) {
        if (container == null) {
            return;
        }

        if (!TextUtils.isEmpty(name)) {
            container.setNameText(name);
        }
        if (!TextUtils.isEmpty(email)) {
            container.setMailText(email);
        }
        if (!TextUtils.isEmpty(number)) {
            container.setPhoneText(number);
        }
    }

    /**
     * A missing named helper leaves the container untouched; a null container is handled by the
     * other overload.
     */
    private void setUpHelperViews(IceEditContainer container, Helper helper) {
        if (helper == null) {
            return;
        }
        setUpHelperViews(container, helper.name, helper.email, helper.mobile);
    }

    /**
     * Chooses what to clear by the container's view ID. Persons 1 to 5 always get a dialog, with
     * the name left blank when none is stored. Firefighter and police are handed to the
     * named-helper overload. The interpreter gets a dialog only when one is set. For an unknown
     * ID, message stays null and nothing is shown.
     */
    private void showHelperRemoveDialog(IceEditContainer container) {
        // Create Alert Box
        String title = getResources().getString(R.string.remove_helper_message);
        AlertDialog.Builder removeHelperDlg = new AlertDialog.Builder(this).setIcon(
            android.R.drawable.ic_dialog_alert).setTitle(R.string.remove_helper);
        String message = null;
        DialogInterface.OnClickListener listener = null;
        switch (container.getId()) {
            case R.id.contacts_helper_1: {
                message = getNamedHelperDeleteDialogMessage(title,
                    ASN_MODULE_HELPER.getAsn_helper_person_1_name_value());
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming clears all four values of the slot, landline included, and
                        // empties the view. The file itself is written only by saveHelper.
                        ASN_MODULE_HELPER.setAsn_helper_person_1_name_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_1_mobile_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_1_email_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_1_landline_value(null);

                        contacts_helper_1.removeIceHelperEntries();
                    }
                };
                break;
            }
            case R.id.contacts_helper_2: {
                message = getNamedHelperDeleteDialogMessage(title,
                    ASN_MODULE_HELPER.getAsn_helper_person_2_name_value());
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ASN_MODULE_HELPER.setAsn_helper_person_2_name_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_2_mobile_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_2_email_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_2_landline_value(null);

                        contacts_helper_2.removeIceHelperEntries();
                    }
                };
                break;
            }
            case R.id.contacts_helper_3: {
                message = getNamedHelperDeleteDialogMessage(title,
                    ASN_MODULE_HELPER.getAsn_helper_person_3_name_value());
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ASN_MODULE_HELPER.setAsn_helper_person_3_name_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_3_mobile_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_3_email_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_3_landline_value(null);

                        contacts_helper_3.removeIceHelperEntries();
                    }
                };
                break;
            }
            case R.id.contacts_helper_4: {
                message = getNamedHelperDeleteDialogMessage(title,
                    ASN_MODULE_HELPER.getAsn_helper_person_4_name_value());
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ASN_MODULE_HELPER.setAsn_helper_person_4_name_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_4_mobile_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_4_email_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_4_landline_value(null);

                        contacts_helper_4.removeIceHelperEntries();
                    }
                };
                break;
            }
            case R.id.contacts_helper_5:
                message = getNamedHelperDeleteDialogMessage(title,
                    ASN_MODULE_HELPER.getAsn_helper_person_5_name_value());
                listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ASN_MODULE_HELPER.setAsn_helper_person_5_name_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_5_mobile_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_5_email_value(null);
                        ASN_MODULE_HELPER.setAsn_helper_person_5_landline_value(null);

                        contacts_helper_5.removeIceHelperEntries();
                    }
                };
                break;
            // Returns here because the overload builds and shows its own dialog.
            case R.id.contacts_helper_firefighters:
                showHelperRemoveDialog(contacts_helper_firefighter,
                    "HELPER_FIREFIGHTER");
                return;
            case R.id.contacts_helper_interpreter:
                if (ASN_MODULE_HELPER.interpreter != null) {
                    message = getNamedHelperDeleteDialogMessage(title, ASN_MODULE_HELPER.interpreter.name);
                    listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ASN_MODULE_HELPER.interpreter = null;
                            contacts_helper_interpreter.removeIceHelperEntries();
                        }
                    };
                } else {
                    message = null;
                }
                break;
            case R.id.contacts_helper_police:
                showHelperRemoveDialog(contacts_helper_police, "HELPER_POLICE");
                return;
        }

        // Both stay null for an unset interpreter or an unknown ID, so no dialog appears in those
        // cases.
        if (message != null && listener != null) {

            removeHelperDlg.setMessage(message)
                .setPositiveButton(R.string.action_alert_button_yes, listener)
                .setNegativeButton(R.string.action_alert_button_no, null)

                // Display the helperDialog
                .show();
        }
    }

    /**
     * Shows a removal dialog for a named helper only when the model holds one under forName.
     * Confirming sets that entry to null and empties the container.
     */
    private void showHelperRemoveDialog(IceEditContainer iceEditContainer,
                                        final String forName) {
        // Create Alert Box
        String title = getResources().getString(R.string.remove_helper_message);
        AlertDialog.Builder removeHelperDlg = new AlertDialog.Builder(this).setIcon(
            android.R.drawable.ic_dialog_alert).setTitle(R.string.remove_helper);
        String message = null;
        DialogInterface.OnClickListener listener = null;
        // Final copy so the anonymous listener below can reach the container.
        final IceEditContainer _iceEditContainer = iceEditContainer;
        if (ASN_MODULE_HELPER.getHelper(forName) != null) {
            message = getNamedHelperDeleteDialogMessage(title, ASN_MODULE_HELPER.getHelper(forName).name);
            listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    ASN_MODULE_HELPER.setHelper(forName, null);
                    _iceEditContainer.removeIceHelperEntries();
                }
            };
        } else {
            message = null;
        }

        if (message != null && listener != null) {

            removeHelperDlg.setMessage(message)
                .setPositiveButton(R.string.action_alert_button_yes, listener)
                .setNegativeButton(R.string.action_alert_button_no, null)

                // Display the helperDialog
                .show();
        }
    }

    /**
     * Fills the single placeholder in the resource text with the helper name, or with an empty
     * string when the name is null or empty. For example, a null name with a base of "Remove %s?"
     * gives "Remove ?".
     */
    private String getNamedHelperDeleteDialogMessage(String baseMessage, String helperName) {
        if (TextUtils.isEmpty(helperName)) {
            return String.format(baseMessage, "");
        }
        return String.format(baseMessage, helperName);
    }

    /**
     * Police and firefighter are edited inline, so lastSelectedHelper keeps its old value for
     * them. For other containers the ID is stored before the picker starts, because the result
     * arrives later in onActivityResult.
     */
    protected void showContactPicker(IceEditContainer helperContainer) {
        if (helperContainer == contacts_helper_police
            || helperContainer == contacts_helper_firefighter) {
            helperContainer.changeEditState(IceEditContainer.IceEditState.EDIT);
        } else {
            // Store the last selected helper.
            lastSelectedHelper = helperContainer.getId();
            // Start ContactPickerActivity
            Intent contactPicker = new Intent(this, ContactPickerActivity.class);
            startActivityForResult(contactPicker, CONTACT_PICKER_RESULT);
        }
    }

    /**
     * Passes landline as null. For the named slots and the interpreter, a container with all
     * fields empty clears the slot through isHelperValid.
     */
    private void addEditedHelperValues(IceEditContainer helperContainer) {
        if (helperContainer == null) {
            return;
        }
        updateHelperValues(helperContainer.getId(), helperContainer.getNameText(),
            helperContainer.getMailText(), helperContainer.getPhoneText(), null);
    }

    /**
     * Routes container events to this activity. A delete request opens the removal dialog and a
     * pick request opens the contact picker. Entering edit mode on police or firefighter shows a
     * hint.
     */
    private IceEditContainer.OnHelperContainerActionListener onHelperContainerActionListener = new IceEditContainer.OnHelperContainerActionListener() {

        @Override public void deleteHelperRequest(IceEditContainer iceEditContainer) {
            showHelperRemoveDialog(iceEditContainer);
        }

        @Override public void selectHelperByPhoneContact(IceEditContainer iceEditContainer) {
            showContactPicker(iceEditContainer);
        }

        // Left empty; edited text is collected from the views in saveHelper instead.
        @Override public void editedHelperValues(IceEditContainer iceEditContainer) {
        }

        @Override public void onStateChanged(IceEditContainer iceEditContainer,
                                             IceEditContainer.IceEditState iceEditState) {
            if (iceEditState == IceEditContainer.IceEditState.EDIT && (iceEditContainer == contacts_helper_police
                || iceEditContainer == contacts_helper_firefighter)) {
                makeSnackbar(R.string.helper_departments_hint);
            }
        }
    };


    /**
     * The request code must match and the result must be RESULT_OK; otherwise only a debug line is
     * logged. Extras are read in an inner try whose finally block still stores and shows the
     * result. Any field not read before a failure keeps its empty-string default. The outer catch
     * logs anything thrown from that finally block.
     */
    @Override protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        String name = "", number = "", email = "", landline = "";

        try {
            if (resultCode == RESULT_OK && reqCode == CONTACT_PICKER_RESULT) {
                try {
                    Bundle addressBundle = data.getExtras();
                    name = addressBundle.getString("name");
                    number = addressBundle.getString("number");
                    email = addressBundle.getString("email");
                    landline = addressBundle.getString("home_number");
                } catch (Exception e) {
                    HandHelpApp.INSTANCE.logExceptionToAppCenter(
                        TAG.concat(": onActivityResult()"), e);
                    Log.d("HH_Log", "Failed to get data");
                } finally {

                    // Store the picked values
                    updateHelperValues(lastSelectedHelper, name, email, number, landline);

                    // Update EditTexts and Labels
                    switch (lastSelectedHelper) {
                        case R.id.contacts_helper_1:
                            setUpHelperViews(contacts_helper_1,
                                ASN_MODULE_HELPER.getAsn_helper_person_1_name_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_1_email_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_1_mobile_value());
                            break;
                        case R.id.contacts_helper_2:
                            setUpHelperViews(contacts_helper_2,
                                ASN_MODULE_HELPER.getAsn_helper_person_2_name_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_2_email_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_2_mobile_value());
                            break;
                        case R.id.contacts_helper_3:
                            setUpHelperViews(contacts_helper_3,
                                ASN_MODULE_HELPER.getAsn_helper_person_3_name_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_3_email_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_3_mobile_value());
                            break;
                        case R.id.contacts_helper_4:
                            setUpHelperViews(contacts_helper_4,
                                ASN_MODULE_HELPER.getAsn_helper_person_4_name_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_4_email_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_4_mobile_value());
                            break;
                        case R.id.contacts_helper_5:
                            setUpHelperViews(contacts_helper_5,
                                ASN_MODULE_HELPER.getAsn_helper_person_5_name_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_5_email_value(),
                                ASN_MODULE_HELPER.getAsn_helper_person_5_mobile_value());
                            break;
                        case R.id.contacts_helper_interpreter:
                            setUpHelperViews(contacts_helper_interpreter,
                                ASN_MODULE_HELPER.interpreter.name,
                                ASN_MODULE_HELPER.interpreter.email,
                                ASN_MODULE_HELPER.interpreter.mobile);
                            break;
                    }

                    updateHelperValues(lastSelectedHelper, name, email, number, landline);
                }
            } else {
                Log.d("HH_Log", "Activity result is not ok!");
            }
        } catch (Exception e) {
            HandHelpApp.INSTANCE
                .logExceptionToAppCenter(TAG.concat(": onActivityResult()"), e);
            e.printStackTrace();
        }
    }

    /**
     * Maps a container ID to its slot in the model. Persons 1 to 5 are written field by field,
     * whether the values are empty or not. The named slots and the interpreter store the assembled
     * Helper only if isHelperValid passes; otherwise they are cleared. For example, police with
     * name, email and number all "" and landline null fails the check, so HELPER_POLICE becomes
     * null. Unknown IDs change nothing.
     */
    private void updateHelperValues(int target, String name, String email, String number,
                                    String landline) {
        Helper helper = new Helper();
        helper.email = email;
        helper.landline = landline;
        helper.name = name;
        helper.mobile = number;
        switch (target) {
            case R.id.contacts_helper_1:
                ASN_MODULE_HELPER.setAsn_helper_person_1_name_value(name);
                ASN_MODULE_HELPER.setAsn_helper_person_1_mobile_value(number);
                ASN_MODULE_HELPER.setAsn_helper_person_1_email_value(email);
                ASN_MODULE_HELPER.setAsn_helper_person_1_landline_value(landline);
                break;
            case R.id.contacts_helper_2:
                ASN_MODULE_HELPER.setAsn_helper_person_2_name_value(name);
                ASN_MODULE_HELPER.setAsn_helper_person_2_mobile_value(number);
                ASN_MODULE_HELPER.setAsn_helper_person_2_email_value(email);
                ASN_MODULE_HELPER.setAsn_helper_person_2_landline_value(landline);
                break;
            case R.id.contacts_helper_3:
                ASN_MODULE_HELPER.setAsn_helper_person_3_name_value(name);
                ASN_MODULE_HELPER.setAsn_helper_person_3_mobile_value(number);
                ASN_MODULE_HELPER.setAsn_helper_person_3_email_value(email);
                ASN_MODULE_HELPER.setAsn_helper_person_3_landline_value(landline);
                break;
            case R.id.contacts_helper_4:
                ASN_MODULE_HELPER.setAsn_helper_person_4_name_value(name);
                ASN_MODULE_HELPER.setAsn_helper_person_4_mobile_value(number);
                ASN_MODULE_HELPER.setAsn_helper_person_4_email_value(email);
                ASN_MODULE_HELPER.setAsn_helper_person_4_landline_value(landline);
                break;
            case R.id.contacts_helper_5:
                ASN_MODULE_HELPER.setAsn_helper_person_5_name_value(name);
                ASN_MODULE_HELPER.setAsn_helper_person_5_mobile_value(number);
                ASN_MODULE_HELPER.setAsn_helper_person_5_email_value(email);
                ASN_MODULE_HELPER.setAsn_helper_person_5_landline_value(landline);
                break;
            case R.id.contacts_helper_firefighters:
                if (isHelperValid(helper)) {
                    ASN_MODULE_HELPER.setHelper("HELPER_FIREFIGHTER", helper);
                } else {
                    ASN_MODULE_HELPER.setHelper("HELPER_FIREFIGHTER", null);
                }
                break;
            case R.id.contacts_helper_interpreter:
                if (isHelperValid(helper)) {
                    ASN_MODULE_HELPER.interpreter = helper;
                } else {
                    ASN_MODULE_HELPER.interpreter = null;
                }
                break;
            case R.id.contacts_helper_police:
                if (isHelperValid(helper)) {
                    ASN_MODULE_HELPER.setHelper("HELPER_POLICE", helper);
                } else {
                    ASN_MODULE_HELPER.setHelper("HELPER_POLICE", null);
                }
                break;
        }
    }

    /**
     * True when at least one of mobile, name, landline or email is non-empty; null and "" both
     * count as empty.
     */
    boolean isHelperValid(Helper helper) {
        if (!TextUtils.isEmpty(helper.mobile) || !TextUtils.isEmpty(helper.name)
            || !TextUtils.isEmpty(helper.landline) || !TextUtils.isEmpty(helper.email)) {
            return true;
        }
        return false;
    }

}
