/*
 * Static helpers that bind a medical-information form in an Activity to an
 * HH_Lib_IOModule_Medinfo_V2 object. setUpMediInfoFields installs touch and check listeners.
 * Picker fields open a ListDialogChooser or a DatePickerDialog and write the choice straight into
 * the field and the module, while yes/no radio groups show, fill or clear dependent views.
 * loadModulSettings copies module values into the views and sets the radio groups, which fires any
 * listeners already installed. saveModulSettings reads the views back, completes the free-text
 * "other" entries and hands the module to HH_Lib_IOSupervisor when checkIfCompleted accepts it.
 * Dates get a space after each dot while TalkBack is on and are stored without it.
 */
package de.fenrotia.handhelp.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_ModuleType;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.dialogs.ListDialogChooser;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds no instance state; every member is static and each call works on the views of the Activity
 * passed in. Values picked through the setup listeners reach a save only when the same module
 * object is passed to setUpMediInfoFields and saveModulSettings.
 */
public class MediInfoUtils {

    /**
     * Log tag, prefixed to the method name in the messages handed to the exception logger by
     * loadModulSettings and saveModulSettings.
     */
    private static final String TAG = "MediInfoUtils";

    /**
     * Installs the form's listeners. During the call the module is touched only for nationality;
     * everything else is read and written later, from the callbacks, which keep references to the
     * captured EditTexts and the module, so module fields change as soon as the user picks a
     * value, before any save. When isPic is true the birthday picker and the nationality chooser
     * are not installed and mediinfo_nationality is not looked up, but every other view id used
     * here has to exist in the layout of context, because each lookup result is used without a
     * null check.
     */
    public static void setUpMediInfoFields(final Activity context, final HH_Lib_IOModule_Medinfo_V2 ASN_MODULE_MEDINFO, boolean isPic){
        final EditText asn_nationality;
        final EditText asn_birthday_input = (EditText) context.findViewById(R.id.mediinfo_birthday);
        // Birthday and nationality get their pickers only in this branch; the birthday field is
        // fetched outside it because the focus listener further down is set on it in both cases.
        if(isPic == false) {
            asn_birthday_input.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event opens the picker, so a tap made of DOWN, optional
                    // MOVE and UP shows one dialog; the other events are consumed without effect.
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        // The picker starts on today's date from the device calendar, not on the
                        // date already in the field.
                        Calendar mcurrentDate = Calendar.getInstance();

                        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                                // DatePicker months count from 0, hence the +1. Day and month are
                                // not zero-padded: picking 5 March 1990 arrives as (1990, 2, 5)
                                // and gives "5.3.1990".
                                String date = selectedday + "." + (selectedmonth + 1) + "." + selectedyear;
                                asn_birthday_input.setText(date);
                                // With TalkBack on, the plain text is replaced by the spaced form,
                                // "5. 3. 1990"; saveModulSettings removes the spaces again before
                                // storing.
                                if (TTSUtils.getInstance().isTalkBackEnabled(context)) {
                                    asn_birthday_input.setText(getTalkbackFormatForDate(date));
                                }
                            }
                        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
                        mDatePicker.show();
                    }
                    // Returning true consumes every touch event, so the EditText's own touch
                    // handling does not run: a tap places no cursor and opens no keyboard, and the
                    // field is filled through the picker. The other touch listeners in this method
                    // return true for the same reason.
                    return true;
                }
            });

            asn_nationality = (EditText) context.findViewById(R.id.mediinfo_nationality);
            asn_nationality.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The locale list is rebuilt on each tap. countries is a parallel array,
                        // countries[i] being the name shown for locales[i], so one chooser index
                        // selects both the label and the Locale.
                        final Locale[] locales = getLocals();
                        final String[] countries = new String[locales.length];
                        for (int i = 0; i < locales.length; i++) {
                            countries[i] = locales[i].getDisplayCountry();
                        }
                        ListDialogChooser dialog = new ListDialogChooser(context, countries);
                        dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                            @Override
                            public void onListDialogResult(int[] choices) {
                                // The callback acts only on exactly one chosen index, taken as an
                                // index into the array given to the chooser; an empty or multiple
                                // result leaves field and module unchanged.
                                if (choices.length != 1) {
                                    return;
                                }
                                asn_nationality.setText(countries[choices[0]]);
                                // Nationality is kept as a Locale, unlike the address countries
                                // below, which are stored as display strings. saveModulSettings
                                // does not read this field back, so the chooser's result reaches
                                // the module only here.
                                ASN_MODULE_MEDINFO.nationality = locales[choices[0]];
                            }
                        });
                        dialog.show();
                    }
                    return true;
                }
            });
            // A module without nationality gets the device default locale during setup, so the
            // field shows the default country before the user picks anything.
            if (ASN_MODULE_MEDINFO.nationality == null) {
                ASN_MODULE_MEDINFO.nationality = Locale.getDefault();
            }
            asn_nationality.setText(ASN_MODULE_MEDINFO.nationality.getDisplayCountry());
        }

        // The work, private and additional country fields repeat the nationality chooser pattern;
        // only the target field and module member differ.
        final EditText work_address_country = (EditText) context.findViewById(R.id.mediinfo_work_country);
        work_address_country.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    final Locale [] locales = getLocals();
                    final String [] countries = new String [locales.length];
                    for(int i=0; i<locales.length;i++){
                        countries[i] = locales[i].getDisplayCountry();
                    }
                    ListDialogChooser dialog = new ListDialogChooser(context, countries);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if(choices.length!=1){
                                return;
                            }
                            work_address_country.setText(countries[choices[0]]);
                            // Stored as the display-country string in the device language at the
                            // moment of picking. saveModulSettings later overwrites it with the
                            // field text, which holds the same string.
                            ASN_MODULE_MEDINFO.work_address_country = locales[choices[0]].getDisplayCountry();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        final EditText private_address_country = (EditText) context.findViewById(R.id.mediinfo_private_country);
        private_address_country.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    final Locale [] locales = getLocals();
                    final String [] countries = new String [locales.length];
                    for(int i=0; i<locales.length;i++){
                        countries[i] = locales[i].getDisplayCountry();
                    }
                    ListDialogChooser dialog = new ListDialogChooser(context, countries);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if(choices.length!=1){
                                return;
                            }
                            private_address_country.setText(countries[choices[0]]);
                            ASN_MODULE_MEDINFO.private_address_country = locales[choices[0]].getDisplayCountry();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        // This field is blanked again by the additional-address radio group whenever its answer is
        // not yes.
        final EditText additional_address_country = (EditText) context.findViewById(R.id.mediinfo_additional_country);
        additional_address_country.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    final Locale [] locales = getLocals();
                    final String [] countries = new String [locales.length];
                    for(int i=0; i<locales.length;i++){
                        countries[i] = locales[i].getDisplayCountry();
                    }
                    ListDialogChooser dialog = new ListDialogChooser(context, countries);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if(choices.length!=1){
                                return;
                            }
                            additional_address_country.setText(countries[choices[0]]);
                            ASN_MODULE_MEDINFO.additional_address_country = locales[choices[0]].getDisplayCountry();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        // private floor
        final EditText floorsEdit = (EditText) context.findViewById(R.id.mediinfo_private_floor);
        floorsEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The list starts with the entries of R.array.floors and continues with
                    // generated labels, so chooser indices past the array length map to numbered
                    // floors.
                    final List<String> floors = new ArrayList<>();
                    floors.addAll(Arrays.asList(context.getResources().getStringArray(R.array.floors)));

                    String floorStr = context.getString(R.string.floor);

                    // Appends 500 entries, "<floor>: 1" to "<floor>: 500". With three entries in
                    // R.array.floors, index 3 is "<floor>: 1" and index 502 is "<floor>: 500".
                    for (int i = 1; i <= 500; i++) {
                        floors.add(floorStr + ": " + i);
                    }
                    ListDialogChooser dialog = new ListDialogChooser(context, floors.toArray(new String[floors.size()]));
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if (choices.length != 1) {
                                return;
                            }

                            // The chosen label goes into the module first and the field is filled
                            // from it. saveModulSettings does not read the floor or building
                            // fields, so these callbacks are how their values reach the module.
                            ASN_MODULE_MEDINFO.private_address_floor = floors.get(choices[0]);
                            floorsEdit.setText(ASN_MODULE_MEDINFO.private_address_floor);
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        // private buidings
        final EditText buildingEdit = (EditText) context.findViewById(R.id.mediinfo_private_building);
        buildingEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Buildings come from a fixed resource array with no generated entries, so the
                    // chooser index maps straight into it.
                    String[] buildings = context.getResources().getStringArray(R.array.buildings);

                    ListDialogChooser dialog = new ListDialogChooser(context, buildings);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if (choices.length != 1) {
                                return;
                            }
                            ASN_MODULE_MEDINFO.private_address_building = buildings[choices[0]];
                            buildingEdit.setText(ASN_MODULE_MEDINFO.private_address_building);
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        // work floor
        final EditText floorsWorkEdit = (EditText) context.findViewById(R.id.mediinfo_work_floor);
        // The work floor uses the same combined list as the private floor, rebuilt on each tap.
        floorsWorkEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    final List<String> floors = new ArrayList<>();
                    floors.addAll(Arrays.asList(context.getResources().getStringArray(R.array.floors)));

                    String floorStr = context.getString(R.string.floor);

                    for (int i = 1; i <= 500; i++) {
                        floors.add(floorStr + ": " + i);
                    }
                    ListDialogChooser dialog = new ListDialogChooser(context, floors.toArray(new String[floors.size()]));
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if (choices.length != 1) {
                                return;
                            }
                            ASN_MODULE_MEDINFO.work_address_floor = floors.get(choices[0]);
                            floorsWorkEdit.setText(ASN_MODULE_MEDINFO.work_address_floor);
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        // additional floor
        final EditText additionalFloorEdit = (EditText) context.findViewById(R.id.mediinfo_additional_floor);
        // Same pattern for the floor of the additional address; the radio group below clears it
        // from the module when the answer is not yes.
        additionalFloorEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    final List<String> floors = new ArrayList<>();
                    floors.addAll(Arrays.asList(context.getResources().getStringArray(R.array.floors)));

                    String floorStr = context.getString(R.string.floor);

                    for (int i = 1; i <= 500; i++) {
                        floors.add(floorStr + ": " + i);
                    }
                    ListDialogChooser dialog = new ListDialogChooser(context, floors.toArray(new String[floors.size()]));
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if (choices.length != 1) {
                                return;
                            }
                            ASN_MODULE_MEDINFO.additional_address_floor = floors.get(choices[0]);
                            additionalFloorEdit.setText(ASN_MODULE_MEDINFO.additional_address_floor);

                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

        // Any checked id other than the yes button, the no button included, hides the
        // additional-address block and blanks its fields. The check calls in loadModulSettings
        // fire this listener when they change the checked button.
        RadioGroup additionalAddressGroup = (RadioGroup) context.findViewById(R.id.mediinfo_additional_address_group);
        additionalAddressGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.mediinfo_additional_address_yes){
                    context.findViewById(R.id.mediinfo_additional_address_layout).setVisibility(View.VISIBLE);

                }else{
                    context.findViewById(R.id.mediinfo_additional_address_layout).setVisibility(View.GONE);
                    // The texts are blanked so that saveModulSettings, which reads city, country,
                    // house number, postal code, street and company name from these views, stores
                    // empty strings for them.
                    ViewUtils.setText(context,R.id.mediinfo_additional_city, "");
                    ViewUtils.setText(context,R.id.mediinfo_additional_country, "");
                    ViewUtils.setText(context,R.id.mediinfo_additional_housenumber, "");
                    ViewUtils.setText(context, R.id.mediinfo_additional_postal_code, "");
                    ViewUtils.setText(context,R.id.mediinfo_additional_street, "");
                    ViewUtils.setText(context,R.id.mediinfo_additional_floor, "");
                    // The floor is also blanked in the module directly, because saving does not
                    // read the floor field; without this line the earlier floor would stay in the
                    // module.
                    ASN_MODULE_MEDINFO.additional_address_floor = "";
                    ViewUtils.setText(context,R.id.mediinfo_additional_company_name, "");

                }
            }
        });


        // Blood type offers four fixed group labels followed by the localized "unknown" label, so
        // index 4 selects unknown.
        final EditText bloodtypeEdit = (EditText) context.findViewById(R.id.mediinfo_bloodgroup_ratio);
        bloodtypeEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final String buttonLabelStr = context.getResources().getString(R.string.action_settings_valuefield_bloodgroup_unknown);
                    final List<String> bloodtypes = new ArrayList<>();
                    bloodtypes.add("A");
                    bloodtypes.add("B");
                    bloodtypes.add("AB");
                    bloodtypes.add("0");
                    bloodtypes.add(buttonLabelStr);

                    ListDialogChooser dialog = new ListDialogChooser(context, bloodtypes.toArray(new String[bloodtypes.size()]));
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if (choices.length != 1) {
                                return;
                            }
                            // The label goes to both module and field; saveModulSettings reads the
                            // field back into bloodType, which yields the same text.
                            ASN_MODULE_MEDINFO.bloodType = bloodtypes.get(choices[0]);
                            bloodtypeEdit.setText(bloodtypes.get(choices[0]));
                        }
                    });
                    dialog.show();

                }

                return true;
            }
        });

        // Rhesus offers the localized positive and negative labels plus the same "unknown" label
        // as blood type: index 0 is positive, 1 negative, 2 unknown.
        final EditText rhesusEdit = (EditText) context.findViewById(R.id.mediinfo_resus_ratio);
        rhesusEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final String buttonLabelStr = context.getResources().getString(R.string.action_settings_valuefield_bloodgroup_unknown);
                    final List<String> items = new ArrayList<>();
                    items.add(context.getString(R.string.action_settings_valuefield_rhesus_positive));
                    items.add(context.getString(R.string.action_settings_valuefield_rhesus_negative));
                    items.add(buttonLabelStr);

                    ListDialogChooser dialog = new ListDialogChooser(context, items.toArray(new String[items.size()]));
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if (choices.length != 1) {
                                return;
                            }
                            ASN_MODULE_MEDINFO.rhesus = items.get(choices[0]);
                            rhesusEdit.setText(items.get(choices[0]));
                        }
                    });
                    dialog.show();
                }

                return true;
            }
        });

        // Installed whether or not isPic is set. On every focus change, gained or lost, the soft
        // keyboard is hidden for the birthday field's window, so it does not stay open for a field
        // that is filled by a picker.
        asn_birthday_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });

        // The four list groups (diseases, further disabilities, disabilities, allergies) share one
        // pattern: yes opens a multi-select chooser unless the module already holds a non-empty
        // list, and any other id clears the list to an empty array. Both cancel paths check the no
        // button, which re-enters this listener through its else branch and clears the stored
        // list.
        final RadioGroup diseasesGroup = (RadioGroup) context.findViewById(R.id.diseases_group);
        diseasesGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looked up on each change; it shows the chosen labels, one per line.
                final TextView selected = (TextView) context.findViewById(R.id.selected_diseases);
                if (checkedId == R.id.diseases_yes) {
                    // A list loaded from the saved profile stays; the picker opens only for a new "yes".
                    if (ASN_MODULE_MEDINFO.disease != null && ASN_MODULE_MEDINFO.disease.length > 0) {
                        return;
                    }

                    final List<String> items = new ArrayList<>();
                    // The last entry of R.array.diseases is treated below as the free-text "other"
                    // entry, so it has to stay last in the resource.
                    items.addAll(Arrays.asList(context.getResources().getStringArray(R.array.diseases)));
                    ListDialogChooser dialog = new ListDialogChooser(context, items.toArray(new String[items.size()]));
                    // In multiple mode choices can hold several indices, each taken as an index
                    // into items.
                    dialog.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            // An empty or null result counts as a cancel and switches the group
                            // back to no; that change runs the else branch below, which stores an
                            // empty array and clears the text.
                            if(choices == null || choices.length == 0){
                                // cancel
                                ((RadioButton)diseasesGroup.findViewById(R.id.diseases_no)).setChecked(true);
                                return;
                            }
                            String result = "";
                            String [] resultLabels = new String [choices.length];
                            boolean diseasesEdit = false;
                            // Builds the label array in the order of choices and a text with a
                            // newline after each label. For choices {0, 2} over items {"A", "B",
                            // "C"} this gives ["A", "C"] and "A\nC\n", and because "C" is the last
                            // item diseasesEdit becomes true.
                            for(int i=0; i<choices.length; i++){
                                int k = choices [i];
                                resultLabels[i] = items.get(k);
                                //check if user chose other - if yes, need to set specific disease name
                                if(k == items.size()-1){
                                    diseasesEdit = true;
                                }
                                result+= resultLabels[i]+"\n";
                            }

                            // The new array replaces any earlier list; saveModulSettings later
                            // appends the free text to its last element.
                            ASN_MODULE_MEDINFO.disease = resultLabels;
                            selected.setText(result);
                            Log.d("DISEASES:", "SELECTED: "+result);

                            // The free-text field is shown only when the last item was among the
                            // choices. Otherwise it is hidden, which also hides text typed for an
                            // earlier selection, and a hidden field is ignored when saving.
                            if(diseasesEdit) {
                                context.findViewById(R.id.selected_diseases_other).setVisibility(View.VISIBLE);
                            } else {
                                context.findViewById(R.id.selected_diseases_other).setVisibility(View.GONE);
                            }
                        }
                    });

                    // Dismissing the dialog without a result behaves like an empty result: the
                    // group goes back to no.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // cancel
                            ((RadioButton)diseasesGroup.findViewById(R.id.diseases_no)).setChecked(true);
                        }
                    });


                    // The dialog opens only on a fresh yes; a yes set over a non-empty stored list
                    // returned earlier.
                    dialog.show();
                } else {
                    // STATECHANGE: diseases back to no
                    context.findViewById(R.id.selected_diseases_other).setVisibility(View.GONE);
                    // Reached for no, for a cancel that checked no, and from loadModulSettings
                    // when it checks no. The empty array, not null, marks a known no answer, which
                    // loadModulSettings maps back to the no button.
                    ASN_MODULE_MEDINFO.disease = new String[0];
                    selected.setText("");
                }
            }
        });

        // Same pattern as diseases, but without a free-text entry: this group's other field is
        // hidden after every pick, whatever was chosen.
        final RadioGroup more_disabilityGroup = (RadioGroup) context.findViewById(R.id.more_disability_group);
        more_disabilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final TextView selected = (TextView) context.findViewById(R.id.selected_more_disability);
                if (checkedId == R.id.more_disability_yes) {
                    // A list loaded from the saved profile stays; the picker opens only for a new "yes".
                    if (ASN_MODULE_MEDINFO.more_disability != null && ASN_MODULE_MEDINFO.more_disability.length > 0) {
                        return;
                    }

                    final List<String> items = new ArrayList<>();
                    items.addAll(Arrays.asList(context.getResources().getStringArray(R.array.more_disabilities)));
                    ListDialogChooser dialog = new ListDialogChooser(context, items.toArray(new String[items.size()]));
                    dialog.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if(choices == null || choices.length == 0){
                                // cancel
                                ((RadioButton)more_disabilityGroup.findViewById(R.id.more_disability_no)).setChecked(true);
                                return;
                            }

                            String result = "";
                            String [] resultLabels = new String [choices.length];
                            for(int i=0; i<choices.length; i++){
                                int k = choices [i];
                                resultLabels[i] = items.get(k);
                                result+= resultLabels[i]+"\n";
                            }

                            ASN_MODULE_MEDINFO.more_disability = resultLabels;
                            selected.setText(result);

                            // saveModulSettings has no step that reads this group's other field,
                            // so only the chosen labels are stored for further disabilities.
                            context.findViewById(R.id.selected_more_disability_other).setVisibility(View.GONE);
                        }
                    });

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // cancel
                            ((RadioButton)more_disabilityGroup.findViewById(R.id.more_disability_no)).setChecked(true);
                        }
                    });


                    dialog.show();
                } else {
                    // STATECHANGE: more_disability back to no
                    ASN_MODULE_MEDINFO.more_disability = new String[0];
                    // The else branch empties the list, hides the other field and clears the shown
                    // labels, as for diseases.
                    context.findViewById(R.id.selected_more_disability_other).setVisibility(View.GONE);
                    ASN_MODULE_MEDINFO.more_disability = new String[0];
                    selected.setText("");
                }
            }
        });

        // Same pattern as diseases; the last entry of R.array.disabilities is the free-text
        // "other" entry.
        final RadioGroup disabilityGroup = (RadioGroup) context.findViewById(R.id.disability_group);
        disabilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final TextView selected = (TextView) context.findViewById(R.id.selected_disability);
                if (checkedId == R.id.disability_yes) {
                    // A list loaded from the saved profile stays; the picker opens only for a new "yes".
                    if (ASN_MODULE_MEDINFO.disability != null && ASN_MODULE_MEDINFO.disability.length > 0) {
                        return;
                    }

                    final List<String> items = new ArrayList<>();
                    items.addAll(Arrays.asList(context.getResources().getStringArray(R.array.disabilities)));
                    ListDialogChooser dialog = new ListDialogChooser(context, items.toArray(new String[items.size()]));
                    dialog.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if(choices == null || choices.length == 0){
                                // cancel
                                ((RadioButton)disabilityGroup.findViewById(R.id.disability_no)).setChecked(true);
                                return;
                            }
                            String result = "";
                            String [] resultLabels = new String [choices.length];
                            boolean disabilityOther = false;
                            for(int i=0; i<choices.length; i++){
                                int k = choices [i];
                                resultLabels[i] = items.get(k);
                               //check if user chose other - if yes, need to set specific disability name
                                if(k == items.size()-1){
                                    disabilityOther = true;
                                }
                                result+= resultLabels[i]+"\n";
                            }

                            ASN_MODULE_MEDINFO.disability = resultLabels;
                            selected.setText(result);

                            if(disabilityOther) {
                                context.findViewById(R.id.selected_disability_other).setVisibility(View.VISIBLE);
                            } else {
                                context.findViewById(R.id.selected_disability_other).setVisibility(View.GONE);
                            }


                        }
                    });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // cancel
                            ((RadioButton)disabilityGroup.findViewById(R.id.disability_no)).setChecked(true);
                        }
                    });
                    dialog.show();



                } else {
                    // STATECHANGE: disability back to no
                    ASN_MODULE_MEDINFO.disability = new String[0];
                    context.findViewById(R.id.selected_disability_other).setVisibility(View.GONE);
                    ASN_MODULE_MEDINFO.disability = new String[0];
                    selected.setText("");
                }
            }
        });

        // Same pattern for allergies, with the last entry of R.array.allergies as the free-text
        // "other" entry.
        final RadioGroup allergyGroup = (RadioGroup) context.findViewById(R.id.allergy_group);
        allergyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final TextView selected = (TextView) context.findViewById(R.id.selected_allergy);
                if (checkedId == R.id.allergy_yes) {
                    // A list loaded from the saved profile stays; the picker opens only for a new "yes".
                    if (ASN_MODULE_MEDINFO.allergy != null && ASN_MODULE_MEDINFO.allergy.length > 0) {
                        return;
                    }

                    final List<String> items = new ArrayList<>();
                    items.addAll(Arrays.asList(context.getResources().getStringArray(R.array.allergies)));
                    ListDialogChooser dialog = new ListDialogChooser(context, items.toArray(new String[items.size()]));
                    dialog.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    dialog.setOnResultListener(new ListDialogChooser.OnListDialogResultListener() {
                        @Override
                        public void onListDialogResult(int[] choices) {
                            if(choices == null || choices.length == 0){
                                // cancel
                                ((RadioButton)allergyGroup.findViewById(R.id.allergy_no)).setChecked(true);
                                return;
                            }
                            String result = "";
                            String [] resultLabels = new String [choices.length];
                            boolean allergiesOther = false;
                            for(int i=0; i<choices.length; i++){
                                int k = choices [i];
                                resultLabels[i] = items.get(k);
                                //check if user chose other - if yes, need to set specific allergy name
                                if(k == items.size()-1){
                                    allergiesOther = true;
                                }
                                result+= resultLabels[i]+"\n";
                            }

                            ASN_MODULE_MEDINFO.allergy = resultLabels;
                            selected.setText(result);

                            if(allergiesOther) {
                                context.findViewById(R.id.selected_allergy_other).setVisibility(View.VISIBLE);
                            } else {
                                context.findViewById(R.id.selected_allergy_other).setVisibility(View.GONE);
                            }
                        }
                    });

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // cancel
                            ((RadioButton)allergyGroup.findViewById(R.id.allergy_no)).setChecked(true);
                        }
                    });

                    dialog.show();
                } else {
                    // STATECHANGE: allergy back to no
                    ASN_MODULE_MEDINFO.allergy = new String[0];
                    context.findViewById(R.id.selected_allergy_other).setVisibility(View.GONE);
                    ASN_MODULE_MEDINFO.allergy = new String[0];
                    selected.setText("");
                }
            }
        });

        // Medication has no chooser: yes reveals the layout with three text fields, and any other
        // id hides it, empties the three fields and stores an empty array.
        final RadioGroup medicationGroup = (RadioGroup) context.findViewById(R.id.medication_group);
        medicationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.medication_yes){
                    context.findViewById(R.id.medication_layout).setVisibility(View.VISIBLE);
                    final ScrollView s = ((ScrollView) context.findViewById(R.id.HHLayout_Content_Scrollview));
                    // The runnable is posted to the scroll view and runs on the UI thread one
                    // second after the answer changes, moving the content 300 pixels down.
                    s.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // scroll down a bit
                            s.scrollBy(0,300);
                        }
                    }, 1000);
                } else {
                    // STATECHANGE: medication back to no
                    context.findViewById(R.id.medication_layout).setVisibility(View.GONE);
                    ((TextView)context.findViewById(R.id.selected_medication1)).setText("");
                    ((TextView)context.findViewById(R.id.selected_medication2)).setText("");
                    ((TextView)context.findViewById(R.id.selected_medication3)).setText("");
                    // saveModulSettings rebuilds medical from the three fields anyway, so the
                    // blanked fields and this empty array agree.
                    ASN_MODULE_MEDINFO.medical = new String[0];
                }

            }
        });
    }

    /**
     * Copies the module into the views and sets each radio group to match. Everything runs in one
     * try block: an exception is logged, its trace printed and the method returns, leaving the
     * views after the failing step unfilled. If setUpMediInfoFields already ran for this Activity,
     * the radio changes here fire its listeners; the list groups then skip their choosers because
     * the module list is non-empty, and a no answer clears the matching stored value.
     */
    public static void loadModulSettings(Activity activity, HH_Lib_IOModule_Medinfo_V2 ASN_MODULE_MEDINFO) {
        try {
            ViewUtils.setText(activity, R.id.mediinfo_first_name, ASN_MODULE_MEDINFO.first_name);
            ViewUtils.setText(activity, R.id.mediinfo_last_name, ASN_MODULE_MEDINFO.last_name);
            ViewUtils.setText(activity, R.id.mediinfo_birthday, ASN_MODULE_MEDINFO.birthday);
            // Nationality is written only when set; a null value leaves the field as it is.
            if (ASN_MODULE_MEDINFO.nationality != null) {
                ViewUtils.setText(activity, R.id.mediinfo_nationality, ASN_MODULE_MEDINFO.nationality.getDisplayCountry());
            }
            ViewUtils.setText(activity, R.id.mediinfo_private_city, ASN_MODULE_MEDINFO.private_address_city);
            ViewUtils.setText(activity, R.id.mediinfo_private_country, ASN_MODULE_MEDINFO.private_address_country);
            ViewUtils.setText(activity, R.id.mediinfo_private_housenumber, ASN_MODULE_MEDINFO.private_address_street_nr);
            ViewUtils.setText(activity, R.id.mediinfo_private_postal_code, ASN_MODULE_MEDINFO.private_address_postal_code);
            ViewUtils.setText(activity, R.id.mediinfo_private_street, ASN_MODULE_MEDINFO.private_address_street);
            ViewUtils.setText(activity, R.id.mediinfo_private_building, ASN_MODULE_MEDINFO.private_address_building);
            ViewUtils.setText(activity, R.id.mediinfo_private_floor, ASN_MODULE_MEDINFO.private_address_floor);
            ViewUtils.setText(activity, R.id.mediinfo_work_city, ASN_MODULE_MEDINFO.work_address_city);
            ViewUtils.setText(activity, R.id.mediinfo_work_country, ASN_MODULE_MEDINFO.work_address_country);
            ViewUtils.setText(activity, R.id.mediinfo_work_housenumber, ASN_MODULE_MEDINFO.work_address_street_nr);
            ViewUtils.setText(activity, R.id.mediinfo_work_postal_code, ASN_MODULE_MEDINFO.work_address_postal_code);
            ViewUtils.setText(activity, R.id.mediinfo_work_street, ASN_MODULE_MEDINFO.work_address_street);
            ViewUtils.setText(activity, R.id.mediinfo_work_floor, ASN_MODULE_MEDINFO.work_address_floor);
            ViewUtils.setText(activity, R.id.mediinfo_work_company_name, ASN_MODULE_MEDINFO.work_company_name);

            ViewUtils.setText(activity, R.id.mediinfo_additional_city, ASN_MODULE_MEDINFO.additional_address_city);
            ViewUtils.setText(activity, R.id.mediinfo_additional_country, ASN_MODULE_MEDINFO.additional_address_country);
            ViewUtils.setText(activity, R.id.mediinfo_additional_housenumber, ASN_MODULE_MEDINFO.additional_address_street_nr);
            ViewUtils.setText(activity, R.id.mediinfo_additional_postal_code, ASN_MODULE_MEDINFO.additional_address_postal_code);
            ViewUtils.setText(activity, R.id.mediinfo_additional_street, ASN_MODULE_MEDINFO.additional_address_street);
            ViewUtils.setText(activity, R.id.mediinfo_additional_floor, ASN_MODULE_MEDINFO.additional_address_floor);
            ViewUtils.setText(activity, R.id.mediinfo_additional_company_name, ASN_MODULE_MEDINFO.additional_company_name);

            // hasAdditionalAddress picks the radio button. Checking no with the setup listeners
            // installed blanks the additional fields filled just above and clears the additional
            // floor in the module.
            if(ASN_MODULE_MEDINFO.hasAdditionalAddress()){
                ((RadioButton)activity.findViewById(R.id.mediinfo_additional_address_yes)).setChecked(true);
                activity.findViewById(R.id.mediinfo_additional_address_layout).setVisibility(View.VISIBLE);
            } else {
                ((RadioButton)activity.findViewById(R.id.mediinfo_additional_address_no)).setChecked(true);
            }

            ViewUtils.setText(activity, R.id.mediinfo_bloodgroup_ratio, ASN_MODULE_MEDINFO.bloodType);
            ViewUtils.setText(activity, R.id.mediinfo_resus_ratio, ASN_MODULE_MEDINFO.rhesus);
            ViewUtils.setText(activity, R.id.mediinfo_insurance, ASN_MODULE_MEDINFO.insurance);
            ViewUtils.setText(activity, R.id.mediinfo_insurance_number, ASN_MODULE_MEDINFO.insurance_number);
            ViewUtils.setText(activity, R.id.mediinfo_email, ASN_MODULE_MEDINFO.email);

            RadioGroup genderGroup = (RadioGroup) activity.findViewById(R.id.HHLayout_Content_Scrollview_Items_Gender_Radio);
            // Gender 1 selects male, 2 female and 3 diverse. Every other value selects male.
            int genderID = (ASN_MODULE_MEDINFO.gender == HH_Lib_IOModule_Medinfo_V2.MALE) ? R.id.mediinfo_gender_male : (ASN_MODULE_MEDINFO.gender == HH_Lib_IOModule_Medinfo_V2.FEMALE) ? R.id.mediinfo_gender_female : (ASN_MODULE_MEDINFO.gender == 3) ? R.id.mediinfo_gender_diverse : R.id.mediinfo_gender_male;

            // check selects the button and, when the selection changes, calls the group's listener
            // if one is set.
            genderGroup.check(genderID);
            EditText birthdayInput = (EditText) activity.findViewById(R.id.mediinfo_birthday);
            // The birthday is written again so the TalkBack form below is built from the stored
            // text: "5.3.1990" becomes "5. 3. 1990".
            birthdayInput.setText(ASN_MODULE_MEDINFO.birthday);
            if(TTSUtils.getInstance().isTalkBackEnabled(activity)) {
                birthdayInput.setText(getTalkbackFormatForDate(birthdayInput.getText().toString()));
            }
            EditText nationalityInput = (EditText) activity.findViewById(R.id.mediinfo_nationality);
            if (ASN_MODULE_MEDINFO.nationality != null) {
                nationalityInput.setText(ASN_MODULE_MEDINFO.nationality.getDisplayCountry());
            }

            //DISEASES
            if(ASN_MODULE_MEDINFO.disease != null) {
                // A null list leaves the radio group untouched; an empty array selects no, and a
                // non-empty one selects yes and lists the stored labels one per line.
                if (ASN_MODULE_MEDINFO.disease.length > 0) {
                    //user has chronical disaeses
                    ((RadioButton) activity.findViewById(R.id.diseases_yes)).setChecked(true);
                    TextView selected = (TextView) activity.findViewById(R.id.selected_diseases);
                    String result = "";
                    for (int i = 0; i<ASN_MODULE_MEDINFO.disease.length; i++)
                    {
                        result+=ASN_MODULE_MEDINFO.disease[i]+"\n";
                    }
                    selected.setText(result);
                } else {
                    ((RadioButton) activity.findViewById(R.id.diseases_no)).setChecked(true);
                }
            }

            //MORE DISABILITIES - misc stuff
            if(ASN_MODULE_MEDINFO.more_disability != null) {
                // Same mapping for further disabilities.
                if (ASN_MODULE_MEDINFO.more_disability.length > 0) {
                    //user has chronical more  disabilities
                    ((RadioButton) activity.findViewById(R.id.more_disability_yes)).setChecked(true);
                    TextView selected = (TextView) activity.findViewById(R.id.selected_more_disability);
                    String result = "";
                    for (int i = 0; i<ASN_MODULE_MEDINFO.more_disability.length; i++)
                    {
                        result+=ASN_MODULE_MEDINFO.more_disability[i]+"\n";
                    }
                    selected.setText(result);
                } else {
                    ((RadioButton) activity.findViewById(R.id.more_disability_no)).setChecked(true);
                }
            }




            //DISABILITIES -
            if(ASN_MODULE_MEDINFO.disability != null) {
                // Same mapping for disabilities.
                if (ASN_MODULE_MEDINFO.disability.length > 0) {
                    //user has chronical disabilities
                    ((RadioButton) activity.findViewById(R.id.disability_yes)).setChecked(true);
                    TextView selected = (TextView) activity.findViewById(R.id.selected_disability);
                    String result = "";
                    for (int i = 0; i<ASN_MODULE_MEDINFO.disability.length; i++)
                    {
                        result+=ASN_MODULE_MEDINFO.disability[i]+"\n";
                    }
                    selected.setText(result);
                } else {
                    ((RadioButton) activity.findViewById(R.id.disability_no)).setChecked(true);
                }
            }

            //ALLERGIES
            if(ASN_MODULE_MEDINFO.allergy != null) {
                // Same mapping for allergies.
                if (ASN_MODULE_MEDINFO.allergy.length > 0) {
                    //user has chronical Allergies
                    ((RadioButton) activity.findViewById(R.id.allergy_yes)).setChecked(true);
                    TextView selected = (TextView) activity.findViewById(R.id.selected_allergy);
                    String result = "";
                    for (int i = 0; i<ASN_MODULE_MEDINFO.allergy.length; i++)
                    {
                        result+=ASN_MODULE_MEDINFO.allergy[i]+"\n";
                    }
                    selected.setText(result);
                } else {
                    ((RadioButton) activity.findViewById(R.id.allergy_no)).setChecked(true);
                }
            }

            //MEDICATION

            if(ASN_MODULE_MEDINFO.medical != null) {
                // Medication is shown in up to three fields; stored entries past the third are not
                // displayed, and the next save rebuilds medical only from the three fields.
                if (ASN_MODULE_MEDINFO.medical.length > 0) {
                    //user has chronical Medications
                    ((RadioGroup)activity.findViewById(R.id.medication_group)).check(R.id.medication_yes);
                    activity.findViewById(R.id.medication_layout).setVisibility(View.VISIBLE);
                    // Each field is filled only when the array is long enough; for a two-entry
                    // array the third field keeps its current text.
                    if (ASN_MODULE_MEDINFO.medical.length > 0) {
                        ViewUtils.setText(activity, R.id.selected_medication1, ASN_MODULE_MEDINFO.medical[0]);
                    }
                    if (ASN_MODULE_MEDINFO.medical.length > 1) {
                        ViewUtils.setText(activity, R.id.selected_medication2, ASN_MODULE_MEDINFO.medical[1]);
                    }
                    if (ASN_MODULE_MEDINFO.medical.length > 2) {
                        ViewUtils.setText(activity, R.id.selected_medication3, ASN_MODULE_MEDINFO.medical[2]);
                    }

                } else {
                    ((RadioGroup)activity.findViewById(R.id.medication_group)).check(R.id.medication_no);

                }
            }

            // LOAD YES/NO TEXT ELEMENTS
            setHiddenText(activity, ASN_MODULE_MEDINFO.hearing, R.id.hearingYes, R.id.hearingNo, R.id.hearingText, R.id.hearingRadioGroup);

            // As for hearing just above, a non-empty stored text selects yes and shows the text,
            // while null or empty selects no and hides the field.
            setHiddenText(activity, ASN_MODULE_MEDINFO.spectacle, R.id.spectacleYes, R.id.spectacleNo, R.id.spectacleText, R.id.spectacleRadioGroup);

            setHiddenText(activity, ASN_MODULE_MEDINFO.livingWill, R.id.livingWillRadioYes, R.id.livingWillRadioNo, R.id.livingWillText, R.id.livingWillRadioGroup);

            setHiddenText(activity, ASN_MODULE_MEDINFO.organDonorCard, R.id.organdonorcardRadioYes, R.id.organdonorcardRadioNo, R.id.organdonorcardText, R.id.organdonorcardRadioGroup);

            setHiddenText(activity, ASN_MODULE_MEDINFO.implants, R.id.implantsRadioYes, R.id.implantsRadioNo, R.id.implantsText, R.id.implantsRadioGroup);

            setHiddenText(activity, ASN_MODULE_MEDINFO.careLevel, R.id.carelevelRadioYes, R.id.carelevelRadioNo, R.id.carelevelText, R.id.carelevelRadioGroup);

            setHiddenText(activity, ASN_MODULE_MEDINFO.pregnant, R.id.pregnantRadioYes, R.id.pregnantRadioNo, R.id.pregnantText, R.id.pregnantRadioGroup);

            setHiddenText(activity, ASN_MODULE_MEDINFO.doorKeyOrCode, R.id.doorkeyorcode_yes, R.id.doorkeyorcode_no, R.id.doorkeyorcode_edit_text, R.id.doorkeyorcode_radio_group);

            // edittextView writes the stored body size into the field and returns the field's
            // text, so afterwards the module holds what the field reports rather than the raw
            // stored value.
            ASN_MODULE_MEDINFO.bodySize =edittextView(activity, ASN_MODULE_MEDINFO.bodySize, R.id.mediinfo_bodysize_ratio);

            ASN_MODULE_MEDINFO.bodyWeight = edittextView(activity, ASN_MODULE_MEDINFO.bodyWeight, R.id.mediinfo_bodyweight_ratio);

        } catch (Exception e) {
            // Logs through the application singleton with the method name as context, then prints
            // the stack trace; the caller gets no signal of the failure.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG+": loadModulSettings()", e);
            e.printStackTrace();
        }
    }

    /**
     * Used by loadModulSettings: sets the text of view id and returns it read back through
     * ViewUtils.getText.
     */
    private static String edittextView(Activity activity, String entry, int id) {
        ViewUtils.setText(activity, id, entry);
        return ViewUtils.getText(activity, id);
    }

    /**
     * Binds one yes/no group to its text field. yesString and noString are the view ids of the two
     * radio buttons, and editText and radioGroupInt those of the text field and the group. The
     * group listener is installed first, so the setChecked calls below also pass through it; it
     * replaces any listener the group had.
     */
    private static void setHiddenText(Activity activity, String entry, int yesString, int noString, int editText, int radioGroupInt){
        final EditText editTextCheck = (EditText) activity.findViewById(editText);
        RadioGroup radioGroup = (RadioGroup) activity.findViewById(radioGroupInt);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the yes button hides the text field. The text stays in
                // the view, but setHiddenValue ignores a hidden field when saving.
                if (checkedId == yesString) {
                    editTextCheck.setVisibility(View.VISIBLE);
                } else {
                    editTextCheck.setVisibility(View.GONE);
                }

            }
        });
        // TextUtils.isEmpty is true for null and for "", so both map to no. For an entry such as
        // "left ear", yes is checked and the field shows that text.
        if (!TextUtils.isEmpty(entry)) {
            RadioButton group = ((RadioButton) activity.findViewById(yesString));
            group.setChecked(true);
            editTextCheck.setVisibility(View.VISIBLE);
            editTextCheck.setText(entry);
        } else {
            RadioButton group = ((RadioButton) activity.findViewById(noString));
            editTextCheck.setVisibility(View.GONE);
            group.setChecked(true);
        }
    }

    /**
     * Reads the form back into the module and saves it to "medinfo.asn". It returns false when
     * checkIfCompleted() rejects the data or an exception occurs; the exception is logged.
     */
    public static boolean saveModulSettings(Activity activity, HH_Lib_IOModule_Medinfo_V2 ASN_MODULE_MEDINFO) {
        try {

            // Every value is written into the module before checkIfCompleted runs, so a false
            // return leaves the module holding the form's values while saveModule is not called.
            ASN_MODULE_MEDINFO.first_name = ViewUtils.getText(activity, R.id.mediinfo_first_name);
            ASN_MODULE_MEDINFO.last_name = ViewUtils.getText(activity, R.id.mediinfo_last_name);
            // Removes the space that TalkBack's format puts after a dot.
            ASN_MODULE_MEDINFO.birthday = getDatabaseFormatForDate(ViewUtils.getText(activity, R.id.mediinfo_birthday));
            // Address fields, countries included, are read as plain text. Floors and buildings are
            // not read here and keep the module values set by the setup choosers.
            ASN_MODULE_MEDINFO.private_address_city = ViewUtils.getText(activity, R.id.mediinfo_private_city);
            ASN_MODULE_MEDINFO.private_address_country = ViewUtils.getText(activity, R.id.mediinfo_private_country);
            ASN_MODULE_MEDINFO.private_address_street_nr = ViewUtils.getText(activity, R.id.mediinfo_private_housenumber);
            ASN_MODULE_MEDINFO.private_address_postal_code = ViewUtils.getText(activity, R.id.mediinfo_private_postal_code);
            ASN_MODULE_MEDINFO.private_address_street = ViewUtils.getText(activity, R.id.mediinfo_private_street);
            ASN_MODULE_MEDINFO.private_address_postal_code = ViewUtils.getText(activity, R.id.mediinfo_private_postal_code);

            ASN_MODULE_MEDINFO.work_address_city = ViewUtils.getText(activity, R.id.mediinfo_work_city);
            ASN_MODULE_MEDINFO.work_address_country = ViewUtils.getText(activity, R.id.mediinfo_work_country);
            ASN_MODULE_MEDINFO.work_address_street_nr = ViewUtils.getText(activity, R.id.mediinfo_work_housenumber);
            ASN_MODULE_MEDINFO.work_address_postal_code = ViewUtils.getText(activity, R.id.mediinfo_work_postal_code);
            ASN_MODULE_MEDINFO.work_address_street = ViewUtils.getText(activity, R.id.mediinfo_work_street);
            ASN_MODULE_MEDINFO.work_address_postal_code = ViewUtils.getText(activity, R.id.mediinfo_work_postal_code);
            ASN_MODULE_MEDINFO.work_company_name = ViewUtils.getText(activity, R.id.mediinfo_work_company_name);


            ASN_MODULE_MEDINFO.additional_address_city = ViewUtils.getText(activity, R.id.mediinfo_additional_city);
            ASN_MODULE_MEDINFO.additional_address_country = ViewUtils.getText(activity, R.id.mediinfo_additional_country);
            ASN_MODULE_MEDINFO.additional_address_street_nr = ViewUtils.getText(activity, R.id.mediinfo_additional_housenumber);
            ASN_MODULE_MEDINFO.additional_address_postal_code = ViewUtils.getText(activity, R.id.mediinfo_additional_postal_code);
            ASN_MODULE_MEDINFO.additional_address_street = ViewUtils.getText(activity, R.id.mediinfo_additional_street);
            ASN_MODULE_MEDINFO.additional_address_postal_code = ViewUtils.getText(activity, R.id.mediinfo_additional_postal_code);
            ASN_MODULE_MEDINFO.additional_company_name = ViewUtils.getText(activity, R.id.mediinfo_additional_company_name);

            ASN_MODULE_MEDINFO.insurance = ViewUtils.getText(activity, R.id.mediinfo_insurance);
            ASN_MODULE_MEDINFO.insurance_number = ViewUtils.getText(activity, R.id.mediinfo_insurance_number);
            ASN_MODULE_MEDINFO.email = ViewUtils.getText(activity, R.id.mediinfo_email);
            RadioGroup genderGroup = (RadioGroup) activity.findViewById(R.id.HHLayout_Content_Scrollview_Items_Gender_Radio);
            // Mirrors the mapping in loadModulSettings: the male, female and diverse buttons give
            // MALE, FEMALE and 3, and no checked button (id -1) also gives MALE.
            int gender = (genderGroup.getCheckedRadioButtonId() == R.id.mediinfo_gender_male) ? HH_Lib_IOModule_Medinfo_V2.MALE : (genderGroup.getCheckedRadioButtonId() == R.id.mediinfo_gender_female ? HH_Lib_IOModule_Medinfo_V2.FEMALE : (genderGroup.getCheckedRadioButtonId() == R.id.mediinfo_gender_diverse ? 3 : HH_Lib_IOModule_Medinfo_V2.MALE));
            ASN_MODULE_MEDINFO.gender = gender;
            EditText birthday = (EditText) activity.findViewById(R.id.mediinfo_birthday);
            // The field text is stored without the TalkBack spacing, like the value set a few lines
            // above.
            ASN_MODULE_MEDINFO.birthday =  getDatabaseFormatForDate(birthday.getText().toString());

            // Rhesus and blood type are taken from the field text that the choosers set; an
            // untouched empty field gives an empty string.
            EditText resus = (EditText) activity.findViewById(R.id.mediinfo_resus_ratio);
                ASN_MODULE_MEDINFO.rhesus =  resus.getText().toString();

            EditText blood = (EditText) activity.findViewById(R.id.mediinfo_bloodgroup_ratio);
            ASN_MODULE_MEDINFO.bloodType =  blood.getText().toString();

            //save diseases
            EditText selectedDiseasesOther = (EditText) activity.findViewById(R.id.selected_diseases_other);
            // The free text follows the "other" label in the last stored entry, replacing any text
            // an earlier save put there. For example, with "Other" and the text "Asthma", the stored
            // entry becomes "Other: Asthma". The text field is visible only after the picker has
            // stored a non-empty list.
            if(selectedDiseasesOther.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(selectedDiseasesOther.getText())){
               ASN_MODULE_MEDINFO.disease[ASN_MODULE_MEDINFO.disease.length-1]  = ASN_MODULE_MEDINFO.disease[ASN_MODULE_MEDINFO.disease.length-1].split(": ")[0] + ": " + selectedDiseasesOther.getText().toString();
            }

            //save disability
            EditText selectedDisabilityOther = (EditText) activity.findViewById(R.id.selected_disability_other);
            // Disabilities get the same free-text step as diseases: with a stored last entry
            // "Other" and the text "Wheelchair", the entry becomes "Other: Wheelchair".
            if(selectedDisabilityOther.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(selectedDisabilityOther.getText())){
                ASN_MODULE_MEDINFO.disability[ASN_MODULE_MEDINFO.disability.length-1]  = ASN_MODULE_MEDINFO.disability[ASN_MODULE_MEDINFO.disability.length-1].split(": ")[0] + ": " + selectedDisabilityOther.getText().toString();
            }

            //save Allergy
            EditText selectedAllergyOther = (EditText) activity.findViewById(R.id.selected_allergy_other);
            // Allergies get the same free-text step; with "Other" and "Pollen" the last entry
            // becomes "Other: Pollen".
            if(selectedAllergyOther.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(selectedAllergyOther.getText())){
                ASN_MODULE_MEDINFO.allergy[ASN_MODULE_MEDINFO.allergy.length-1]  = ASN_MODULE_MEDINFO.allergy[ASN_MODULE_MEDINFO.allergy.length-1].split(": ")[0] + ": " + selectedAllergyOther.getText().toString();
            }

            // SAVE YES/NO TEXT ELEMENTS
            ASN_MODULE_MEDINFO.hearing = setHiddenValue((EditText) activity.findViewById(R.id.hearingText));

            // setHiddenValue gives the text only when the yes answer shows the field and it is not
            // empty; otherwise the module gets null, which loadModulSettings maps back to no.
            ASN_MODULE_MEDINFO.spectacle = setHiddenValue((EditText) activity.findViewById(R.id.spectacleText));

            ASN_MODULE_MEDINFO.livingWill = setHiddenValue((EditText) activity.findViewById(R.id.livingWillText));

            ASN_MODULE_MEDINFO.organDonorCard = setHiddenValue((EditText) activity.findViewById(R.id.organdonorcardText));

            ASN_MODULE_MEDINFO.implants = setHiddenValue((EditText) activity.findViewById(R.id.implantsText));

            ASN_MODULE_MEDINFO.careLevel = setHiddenValue((EditText) activity.findViewById(R.id.carelevelText));

            ASN_MODULE_MEDINFO.pregnant = setHiddenValue((EditText) activity.findViewById(R.id.pregnantText));

            ASN_MODULE_MEDINFO.doorKeyOrCode = setHiddenValue((EditText) activity.findViewById(R.id.doorkeyorcode_edit_text));

            // Body size and weight are stored as entered, with no parsing or range check here.
            ASN_MODULE_MEDINFO.bodySize = ((EditText) activity.findViewById(R.id.mediinfo_bodysize_ratio)).getText().toString();

            ASN_MODULE_MEDINFO.bodyWeight = ((EditText) activity.findViewById(R.id.mediinfo_bodyweight_ratio)).getText().toString();

            // MEDICINE
            List<String> medicine = new ArrayList<>();
            // The three medication fields are compacted, skipping empty ones: fields ("",
            // "Ibuprofen", "") give medical = ["Ibuprofen"], which the next load shows in the
            // first field. With medication set to no the fields were blanked and the array comes
            // out empty.
            String medicine1 = ViewUtils.getText(activity, R.id.selected_medication1);
            if (!TextUtils.isEmpty(medicine1)) {
                medicine.add(medicine1);
            }
            String medicine2 = ViewUtils.getText(activity, R.id.selected_medication2);
            if (!TextUtils.isEmpty(medicine2)) {
                medicine.add(medicine2);
            }
            String medicine3 = ViewUtils.getText(activity, R.id.selected_medication3);
            if (!TextUtils.isEmpty(medicine3)) {
                medicine.add(medicine3);
            }
            ASN_MODULE_MEDINFO.medical = medicine.toArray(new String[medicine.size()]);

            // checkIfCompleted is the module's own completeness rule; on false the method returns
            // before saving, without logging.
            if (!ASN_MODULE_MEDINFO.checkIfCompleted()) {
                return false;
            }

            // Persists through HH_Lib_IOSupervisor with the MEDINFO module type and the Activity;
            // an exception from it is caught below and turns the result into false.
            HH_Lib_IOSupervisor.saveModule(ASN_MODULE_MEDINFO, HH_Lib_ModuleType.MEDINFO, activity);
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG+": saveModulSettings()", e);
            e.printStackTrace();
            // Any exception while reading views, in the free-text steps or in saving ends here
            // with false after logging.
            return false;
        }
        return true;
    }

    /**
     * Returns the text of a yes/no detail field, or null when the field is hidden or empty; a
     * visible field holding "" also gives null, not an empty string.
     */
    private static String setHiddenValue(EditText editText) {
        if (editText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(editText.getText())) {
            return editText.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Puts a space after each dot, so "5.3.1990" becomes "5. 3. 1990"; the text is not checked to
     * be a date first.
     */
    private static String getTalkbackFormatForDate(String date){
        date = date.replace(".",". ");
        return date;
    }

    /**
     * Applied to every birthday read in saveModulSettings, so stored dates carry no space after a
     * dot whether or not TalkBack was on.
     */
    private static String getDatabaseFormatForDate(String date){
        // Undoes getTalkbackFormatForDate: the sequence dot-then-space is changed. For example,
        // "5. 3. 1990" becomes "5.3.1990".
        date = date.replace(". ",".");
        return date;
    }

    /**
     * Collects the available locales with a distinct display country, sorted by country name.
     */
    private static Locale [] getLocals(){
        // The set merges locales whose display countries LocaleHolder treats as equal; de_CH and
        // fr_CH, for example, show the same country name in the device language and give one
        // entry.
        Set<LocaleHolder> set = new HashSet<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            // Language-only locales such as "de" have no country and give an empty display
            // country, so they are skipped.
            if(locale.getDisplayCountry() == null || locale.getDisplayCountry().equals("")){
                continue;
            }
            LocaleHolder holder = new LocaleHolder();
            holder.locale = locale;
            // add returns false for a duplicate, keeping the first locale seen for that country;
            // the debug log records each outcome.
            boolean added = set.add(holder);
            Log.d("getLocales", holder.locale.getDisplayCountry() + " is added: " + added);
        }
        List<LocaleHolder> list = new ArrayList<>();
        list.addAll(set);
        // HashSet iteration order is arbitrary, so the sort is what fixes the order the chooser
        // shows; it uses LocaleHolder.compareTo.
        Collections.sort(list);
        List<Locale> localeList = new ArrayList<>();
        for(LocaleHolder holder:list){
            localeList.add(holder.locale);
        }

        // Callers build their label array from this result in the same order, which keeps index i
        // of countries and locales paired.
        return localeList.toArray(new Locale[localeList.size()]);
    }

    /**
     * Wraps a Locale so the HashSet and the sort in getLocals compare display-country names
     * instead of whole locales.
     */
    private static class LocaleHolder implements Comparable<LocaleHolder>{
        Locale locale;

        @Override
        public boolean equals(Object o) {
            // instanceof is already false for null; any object that is not a holder compares
            // unequal.
            if(o == null || !(o instanceof LocaleHolder)){
                return false;
            }
            LocaleHolder other = (LocaleHolder)o;
            // Two holders with null display countries count as equal; a null on one side only does
            // not.
            if(locale.getDisplayCountry() == null){
                if(other.locale.getDisplayCountry() == null){
                    return true;
                }else{
                    return false;
                }
            }
            // Before comparing, the uppercase umlauts Ä, Ö and Ü become AE, OE and UE and case is
            // ignored, so "Österreich" equals "OESTERREICH".
            String mine = locale.getDisplayCountry().replace("Ä", "AE").replace("Ö", "OE").replace("Ü", "UE");
            String theirs = other.locale.getDisplayCountry().replace("Ä", "AE").replace("Ö", "OE").replace("Ü", "UE");
            return mine.equalsIgnoreCase(theirs);
        }

        @Override
        public int compareTo(LocaleHolder another) {
            // A null display country sorts after any non-null one; two nulls compare as 0.
            if (locale.getDisplayCountry() == null) {
                return another.locale.getDisplayCountry() == null ? 0 : 1;
            }
            // String.compareTo orders by UTF-16 code units, without locale collation or case
            // folding, so "Zypern" comes before "Ägypten" and lowercase initials come after all
            // uppercase ones.
            return locale.getDisplayCountry().compareTo(another.locale.getDisplayCountry());
        }

        @Override
        public int hashCode() {
            // Hashes the raw display country, so holders with identical country names land in the
            // same hash bucket, where equals merges them in getLocals' HashSet.
            return locale.getDisplayCountry().hashCode();
        }
    }
}
