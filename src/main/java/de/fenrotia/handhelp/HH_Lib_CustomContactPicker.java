/*
 * Fills list rows from the contact list given to the constructor. For each new view, getView
 * inflates a row binding and keeps it in the root view's tag. When the list recycles that view,
 * getView reads the binding back from the tag and resets only the three texts.
 */
package de.fenrotia.handhelp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.fenrotia.handhelp.databinding.HhLibContactListviewBinding;
import de.fenrotia.handhelp.utils.ContactUtils;

import java.util.List;

/**
 * List adapter for the contact picker: one row per contact with name, phone number and e-mail
 * (layout hh_lib_contact_listview).
 */
public class HH_Lib_CustomContactPicker extends ArrayAdapter<ContactUtils.Contact> {

    private final Activity activity;

    public HH_Lib_CustomContactPicker(List<ContactUtils.Contact> contacts, Activity activity) {
        super(activity, R.layout.hh_lib_contact_listview, contacts);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HhLibContactListviewBinding row;
        // A new row is inflated without attaching it, because the list view adds the returned root
        // to the parent itself.
        if (convertView == null) {
            row = HhLibContactListviewBinding.inflate(activity.getLayoutInflater(), parent, false);
            row.getRoot().setTag(row);
        } else {
            row = (HhLibContactListviewBinding) convertView.getTag();
        }

        ContactUtils.Contact contact = getItem(position);
        row.contactText1.setText(contact.getName());
        row.contactTextSms.setText(contact.getNumber());
        row.contactTextEmail.setText(contact.getEmail());
        return row.getRoot();
    }
}
