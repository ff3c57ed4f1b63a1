/*
 * Screen that loads all contacts once in onCreate and shows them through
 * HH_Lib_CustomContactPicker. It finishes as soon as one row is tapped and hands that contact back
 * to the caller in the result Intent. A failed load leaves an empty list instead of closing the
 * screen.
 */
package de.fenrotia.handhelp.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import de.fenrotia.handhelp.HH_Lib_CustomContactPicker;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.databinding.HhGuiActivityContactPickerBinding;
import de.fenrotia.handhelp.utils.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts. A tap returns RESULT_OK with the extras "name", "number", "email"
 * and "home_number" of that contact; Back returns RESULT_CANCELED.
 */
public class ContactPickerActivity extends Activity {

    private static final String TAG = "ContactPickerActivity";

    private HH_Lib_CustomContactPicker contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are set before setContentView, since Android
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        HhGuiActivityContactPickerBinding binding = HhGuiActivityContactPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<ContactUtils.Contact> contacts;
        try {
            // The contacts are read synchronously in onCreate on the main thread, so a large
            // address book delays the first frame.
            contacts = new ContactUtils().getContacts();
        } catch (Exception e) {
            // e.g. no permission to read the contacts: the list stays empty
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onCreate()", e);
            contacts = new ArrayList<>();
        }

        contactAdapter = new HH_Lib_CustomContactPicker(contacts, this);
        ListView listView = binding.HHLayoutMessageInclude.HHLayoutContentScrollviewItemsContactPickerListView;
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header rows are added to this list, so the click position is the adapter
                // index.
                ContactUtils.Contact contact = contactAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("name", contact.getName());
                data.putExtra("number", contact.getNumber());
                data.putExtra("email", contact.getEmail());
                data.putExtra("home_number", contact.getHome_number());
                // The result is set before finish so that it reaches the caller. home_number is
                // sent as well, although the list rows do not show it.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
