/*
 * Base class for fragment-based screens that provides the top navigation menu and snackbar
 * helpers. Every setContentView call wires the menu buttons present in the new layout to one
 * listener. That listener maps the clicked id to a target activity, starts it with settingsBundle
 * as extras and then finishes the current screen. Enter and exit animations are turned off.
 * isInGroupuserMode is a hook that can block some targets.
 */
package de.fenrotia.handhelp.gui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.gui.OptionsActivity;
import de.fenrotia.handhelp.gui.RecordActivity;
import de.fenrotia.handhelp.gui.SettingsHelperActivity;
import de.fenrotia.handhelp.gui.SettingsMedinfoActivity;
import de.fenrotia.handhelp.gui.SettingsProofActivity;

/**
 * The Base activity for all other activities using fragments. This makes subclasses more lightweight
 * <p>
 *     It provides the navigation menu and very basic functionality
 * </p>
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Copied as extras into each navigation intent. Any assignment happens in subclasses.
     */
    protected Bundle settingsBundle;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Passing 0 for both animations makes screens switch without a transition.
        overridePendingTransition( 0, 0 );
    }

    @Override
    public void finish() {
        overridePendingTransition( 0, 0 );
        super.finish();
    }

    @Override
    public void setContentView( int layoutId ) {
        // Listeners are attached only after the layout is inflated, so findViewById can find the
        // buttons. setListener skips ids missing from a layout.
        super.setContentView( layoutId );


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onClickButton( v.getId() );
            }
        };

        setListener( R.id.HHLayout_TopMenu_Buttons_Medinfo, listener );
        setListener( R.id.HHLayout_TopMenu_Buttons_Helper, listener );
        setListener( R.id.HHLayout_TopMenu_Buttons_History, listener );
        setListener( R.id.HHLayout_TopMenu_Buttons_Options, listener );
    }

    private void setListener( int viewId, View.OnClickListener listener ) {
        View view = findViewById( viewId );
        if( view != null ) {
            view.setOnClickListener( listener );
        }
    }

    @SuppressWarnings( "unchecked" )
    private void onClickButton( int viewId ) {
        // Medinfo always navigates, while Helper and History are skipped while isInGroupuserMode
        // returns true.
        if( viewId == R.id.HHLayout_TopMenu_Buttons_Medinfo ) {
                Intent intent = new Intent( BaseFragmentActivity.this, SettingsMedinfoActivity.class ).putExtras( settingsBundle );
                startActivity( intent );
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_Helper ) {
            if(!isInGroupuserMode()) {
                Intent intent = new Intent(BaseFragmentActivity.this, SettingsHelperActivity.class).putExtras(settingsBundle);
                startActivity(intent);
            }
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_History ) {
            if(!isInGroupuserMode()) {
                Intent intent = new Intent( BaseFragmentActivity.this, SettingsProofActivity.class ).putExtras(settingsBundle);
                startActivity(intent);
            }
        } else if( viewId == R.id.HHLayout_BottomMenu_Buttons_Recording ) {
            Intent intent = new Intent( BaseFragmentActivity.this, RecordActivity.class ).putExtras(settingsBundle);
            startActivity(intent);
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_Options ) {
            Intent intent = new Intent( BaseFragmentActivity.this, OptionsActivity.class ).putExtras(settingsBundle);
            startActivity(intent);
        }
        // Runs for every clicked id, even when no activity was started. For example, in group user
        // mode a Helper tap closes this screen without opening another one.
        finish();
    }

    protected void makeSnackbar( int stringResId ) {
        Snackbar.make( findViewById( android.R.id.content ), stringResId, Snackbar.LENGTH_LONG ).show();
    }

    protected void makeSnackbar( CharSequence text ) {
        Snackbar.make( findViewById( android.R.id.content ), text, Snackbar.LENGTH_LONG ).show();
    }

    /**
     * Default is false. A subclass returning true blocks the Helper and History targets.
     */
    protected boolean isInGroupuserMode() {
        return false;
    }
}
