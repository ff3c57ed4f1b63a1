package de.fenrotia.handhelp.gui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.utils.TTSUtils;

import java.util.ArrayList;

/**
 * A simple dialog providing a list with entries that can be selected
 */
public class ListDialogChooser extends Dialog implements
        android.view.View.OnClickListener {

    public Activity mContext;
    public Dialog d;
    ListView list;
    int choiceMode = ListView.CHOICE_MODE_SINGLE;
    OnListDialogResultListener listener;
    BaseAdapter listAdapter;

    /**
     * Default constructor
     * @param activity Provided activity as host
     * @param entries entries to show
     */
    public ListDialogChooser(Activity activity, String[] entries) {
    	super(activity, R.style.Base_Theme_AppCompat_Dialog);
        mContext = activity;

        // With null entries no adapter is created, and the list stays empty unless one is set
        // elsewhere.
        if( entries != null ) {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    mContext, android.R.layout.select_dialog_singlechoice) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                    // Text is forced to white because the dialog background is transparent and the
                    // surrounding layout is dark.
                    view.setTextColor(mContext.getResources().getColor(R.color.white_100));
                    return view;
                }
            };
            arrayAdapter.addAll( entries );
            listAdapter = arrayAdapter;
        }
    }

    /**
     * constructor
     * @param a Provided activity as host
     */
    public ListDialogChooser(Activity a ) {
    	this( a, null );
    }

    /**
     * Sets the list choice mode which defines the selection mode - multiple items, single item, etc.
     * @param choiceMode 0: none, 1: single, 2: multi
     */
    public void setChoiceMode( int choiceMode ) {
    	// Only takes effect if called before the dialog is first shown, since onCreate applies it
    	// once.
    	this.choiceMode = choiceMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_list);

        list = (ListView) findViewById(R.id.HHLayout_Content_Scrollview_Items_ContactPicker_ListView);
		list.setChoiceMode( choiceMode );
        if( listAdapter != null ) {
            list.setAdapter( listAdapter );
        }
        // The click listener is only installed when TalkBack is active at creation; the check is
        // repeated because the setting can change while the dialog is open.
        if( TTSUtils.getInstance().isTalkBackEnabled( mContext ) ) {
            list.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                    if( TTSUtils.getInstance().isTalkBackEnabled( mContext ) ) {
                        if( view instanceof CheckedTextView ) {
                            CheckedTextView checkedTextView = (CheckedTextView) view;
                            // The spoken words are German: the first for an unchecked item, the
                            // second for a checked one.
                            if (!checkedTextView.isChecked()) {
                                TTSUtils.getInstance().say(mContext, "Deaktiviert");
                            } else {
                                TTSUtils.getInstance().say(mContext, "Aktiviert");
                            }
                        }
                    }
                }
            } );
        }

        findViewById(R.id.dialog_ok).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id == R.id.dialog_ok ) {
            // Positions with a false value remain in the array after unchecking, so only true
            // entries are collected.
            SparseBooleanArray selItems = list.getCheckedItemPositions();
            ArrayList<Integer> arrayList = new ArrayList<Integer>();
            // Result indices come out in ascending position order, e.g. checked rows 0 and 3 give
            // {0, 3}; no selection gives an empty array, not null.
            for( int i=0; i < selItems.size(); i++ ) {
                if( selItems.valueAt( i ) ) {
                    arrayList.add( selItems.keyAt( i ) );
                }
            }
            int[] intArray = new int[arrayList.size()];
            for( int i=0; i < arrayList.size(); i++ ) {
                intArray[i] = arrayList.get( i );
            }
            if( listener != null ) {
                listener.onListDialogResult( intArray );
            }
            // dismiss is used for OK and cancel for the cancel button, so only the latter triggers
            // a cancel listener.
            dismiss();
        } else if( id == R.id.dialog_cancel ) {
            cancel();
        }
    }

    /**
     * Sets the currently active listener for handling a user's selection in this dialog
     * @param listener the listener to set
     */
    public void setOnResultListener( OnListDialogResultListener listener ) {
    	this.listener = listener;
    }

    /**
     * Event handling for a user's selection
     */
    public interface OnListDialogResultListener {

        /**
         * Called when the user finally has chosen from (a) list item(s).
         * @param result An array of integers holding all indices of items selected by the user
         */
        void onListDialogResult(int[] result );
    }
}
