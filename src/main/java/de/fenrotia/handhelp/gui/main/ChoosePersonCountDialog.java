/*
 * Dialog offering six fixed person-count choices. A tap on one reads that view's label, turns its
 * line breaks into spaces, passes the result to the listener if one is set, and closes the dialog.
 */
package de.fenrotia.handhelp.gui.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fenrotia.handhelp.R;

/**
 * A dialog for a user to choose how many persons (s)he wants to address.
 */
public class ChoosePersonCountDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null. onClick checks it before calling, so choosing still closes the dialog without a
     * listener.
     */
    OnPersonCountChoosenListener listener;

    public ChoosePersonCountDialog( Context context ) {
        super( context, R.style.Base_Theme_AppCompat_Dialog );

        init();
    }

    /**
     * Called from the constructor, so the content and click wiring exist as soon as the dialog is
     * constructed.
     */
    private void init() {
        setContentView( R.layout.dialog_choose_how_many );
        getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        setTitle( null );

        findViewById( R.id.chooser_one_person ).setOnClickListener( this );
        findViewById( R.id.chooser_two_persons ).setOnClickListener( this );
        findViewById( R.id.chooser_five_persons ).setOnClickListener( this );
        findViewById( R.id.chooser_ten_persons ).setOnClickListener( this );
        findViewById( R.id.chooser_twenty_persons ).setOnClickListener( this );
        findViewById( R.id.chooser_fifty_persons ).setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {
        // Every wired view is cast to TextView, so each choice view must be one. A two-line label
        // "A\nB" becomes "A B".
        String numStr = ((TextView) v).getText().toString();
        numStr = numStr.replace( "\n", " " );

        if( listener != null ) {
            listener.onPersonCountChoosen( numStr );
        }
        dismiss();
    }

    public interface OnPersonCountChoosenListener {

        void onPersonCountChoosen( String result );
    }
}
