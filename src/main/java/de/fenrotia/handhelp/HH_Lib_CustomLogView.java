/*
 * Turns each stored log line into one list row and splits the line at its first semicolon.
 * Recycled row views are reused through the binding kept in their tag.
 */
package de.fenrotia.handhelp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.fenrotia.handhelp.databinding.HhLibLogListviewBinding;

import java.util.List;

/**
 * List adapter for the log view. Each row is a log entry as "time;TYPE -- text": the time goes
 * into text1, the rest into text2 (layout hh_lib_log_listview).
 */
public class HH_Lib_CustomLogView extends ArrayAdapter<String> {

    private final Activity activity;

    public HH_Lib_CustomLogView(List<String> rows, Activity activity) {
        super(activity, R.layout.hh_lib_log_listview, rows);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HhLibLogListviewBinding row;
        if (convertView == null) {
            row = HhLibLogListviewBinding.inflate(activity.getLayoutInflater(), parent, false);
            row.getRoot().setTag(row);
        } else {
            row = (HhLibLogListviewBinding) convertView.getTag();
        }

        String entry = getItem(position);
        // Only the first ';' splits: "08:15;SOS -- sent;ok" gives text1 "08:15" and text2 "SOS --
        // sent;ok".
        int split = entry.indexOf(';');
        if (split >= 0) {
            row.text1.setText(entry.substring(0, split));
            row.text2.setText(entry.substring(split + 1));
        } else {
            // text1 is cleared because a recycled row may still show the time of an earlier entry.
            row.text1.setText("");
            row.text2.setText(entry);
        }
        return row.getRoot();
    }
}
