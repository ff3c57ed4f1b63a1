package de.fenrotia.handhelp.gui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.FAQActivity;
import de.fenrotia.handhelp.gui.OptionsActivity;
import de.fenrotia.handhelp.gui.RecordActivity;
import de.fenrotia.handhelp.gui.SettingsHelperActivity;
import de.fenrotia.handhelp.gui.SettingsMedinfoActivity;
import de.fenrotia.handhelp.gui.SettingsProofActivity;
import de.fenrotia.handhelp.utils.PermissionsHelper;

/**
 * The Base activity for all other activities. This makes subclasses more lightweight
 * <p>
 *     It provides the navigation menu and very basic functionality, as well as a basic
 *     initialization process for obtaining runtime permissions that are relevant to the HandHelp App
 * </p>
 */
public abstract class BaseActivity extends Activity {

    private static final String TAG = "BaseActivity";
    /**
     * Request code for the permission dialog; onActivityResult separately uses
     * PermissionsHelper.REQUEST_CODE_SETTINGS_ACTIVITY for the return from the settings screen.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 42;
    protected Bundle settingsBundle;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private boolean isRunning = false;

    /**
     * Default constructor
     */
    public BaseActivity() { }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
    	// Called before super.onCreate to suppress the transition animation when entering.
    	overridePendingTransition(0, 0);
        super.onCreate( savedInstanceState );
    	// Extras may be null here; onClickButton replaces a null bundle with an empty one before
    	// using it.
    	settingsBundle = getIntent().getExtras();

        Spanned text;
        // doInit runs immediately only if permissions are already granted; otherwise it runs after
        // the request succeeds.
        if( PermissionsHelper.allPermissionsGranted( this ) ) {
            doInit();
        } else {
            // The flags overload of Html.fromHtml exists only from API level 24; older devices use
            // the deprecated single-argument form.
            if( Build.VERSION.SDK_INT >= 24) {
                text = Html.fromHtml( getString( R.string.location_permission_dialog_message ), Html.FROM_HTML_MODE_COMPACT );
            } else {
                text = Html.fromHtml( getString( R.string.location_permission_dialog_message ) );
            }

            // Any previous dialog is dismissed first so that recreation never stacks two
            // permission dialogs.
            if( alertDialog != null && alertDialog.isShowing() ) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog.Builder( this )
                .setMessage( text )
                .setPositiveButton( R.string.accept_button, (dlg, id) -> {
                    dlg.dismiss();
                    PermissionsHelper.requestPermissions( BaseActivity.this, REQUEST_CODE_PERMISSIONS );
                })
                .setNegativeButton( android.R.string.cancel, (dialog, id) -> {
                    dialog.dismiss();
                    // Declining closes the entire task stack, as the app cannot work without these
                    // permissions.
                    finishAffinity();
                })
                .create();
            alertDialog.show();
            TextView alertDialogMessageTv = alertDialog.findViewById( android.R.id.message );
            // Must be set after show(), since the message view exists only then; it makes links in
            // the message clickable.
            alertDialogMessageTv.setMovementMethod( LinkMovementMethod.getInstance() );
        }
    }

    @Override
    public void finish() {
    	overridePendingTransition(0, 0);
    	super.finish();
    }

    @Override
    public void setContentView( int layoutId ) {
        super.setContentView( layoutId );


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Subclasses can override onClickButton to handle further IDs while sharing this
                // listener.
                onClickButton( v.getId() );
            }            	
        };

    	setListener(R.id.HHLayout_TopMenu_Buttons_Medinfo, listener );
    	setListener(R.id.HHLayout_TopMenu_Buttons_Helper, listener );
    	setListener(R.id.HHLayout_TopMenu_Buttons_History, listener );
    	setListener(R.id.HHLayout_TopMenu_Buttons_Options, listener );
    	setListener(R.id.HHLayout_TopMenu_Buttons_Help, listener );
    }

    @Override
    protected void onStart() {
        super.onStart();
        isRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRunning = false;
    }

    /**
     * Checks whether this Activity is active and running on screen
     * @return {@code true} if and only if this Activity is the current active one, {@code false} otherwise
     */
    public boolean isRunning() {
        return isRunning;
    }

    private void setListener( int viewId, View.OnClickListener listener ) {
    	View view = findViewById( viewId );
    	// Views missing from a layout are skipped, so layouts without the top menu still work.
    	if( view != null ) {
    		view.setOnClickListener( listener );
    	}
	}

    /**
     * Set the button with a given ID onto SELECTED state
     * @param viewId ID of the button to set active
     */
    public void setSelectedTopItem( int viewId ) {
        View view = findViewById( viewId );
        if( view != null ){
            view.setSelected( true );
        }
    }

	@SuppressWarnings("unchecked")
	protected void onClickButton( int viewId ) {
    	if( settingsBundle == null ) {
    		settingsBundle = new Bundle();
    	}
    	overridePendingTransition(0, 0);
        if( viewId == R.id.HHLayout_TopMenu_Buttons_Medinfo ) {
        	// Tapping the entry of the current screen does nothing and does not finish it.
        	if ( (this instanceof SettingsMedinfoActivity) )
        		return;
        	if(!isInGroupuserMode()) {
        		Intent intent = new Intent(this, SettingsMedinfoActivity.class).putExtras(settingsBundle);
        		startActivity(intent);
			}
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_Helper ) {
            if( (this instanceof SettingsHelperActivity) )
                return;
        	if(!isInGroupuserMode()) {
	            Intent intent = new Intent(BaseActivity.this, SettingsHelperActivity.class).putExtras(settingsBundle);
	            startActivity(intent);
			}
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_History ) {
        	if( (this instanceof SettingsProofActivity) )
        		return;
        	if(!isInGroupuserMode()) {
        		Intent intent = new Intent( BaseActivity.this, SettingsProofActivity.class ).putExtras(settingsBundle);
        		startActivity(intent);
			}
        } else if( viewId == R.id.HHLayout_BottomMenu_Buttons_Recording ) {
        	if( (this instanceof RecordActivity) )
        		return;
        	Intent intent = new Intent( BaseActivity.this, RecordActivity.class ).putExtras(settingsBundle);
        	startActivity(intent);
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_Options ) {
            if( (this instanceof OptionsActivity) )
                return;
            Intent intent = new Intent( BaseActivity.this, OptionsActivity.class ).putExtras(settingsBundle);
            startActivity(intent);
        } else if( viewId == R.id.HHLayout_TopMenu_Buttons_Help ) {
            if( (this instanceof FAQActivity) )
                return;
            Intent intent = new Intent( BaseActivity.this, FAQActivity.class ).putExtras(settingsBundle);
            startActivity(intent);
        }
        // Every screen other than MainActivity finishes after navigation, so the back stack holds
        // at most MainActivity and the current screen.
        if( !(this instanceof MainActivity) ) {
    		finish();
    	}
    }


	@Override
	protected void onDestroy() {
		// Kept while another screen is on top, so it is still there on return; dismissed at
		// destroy to avoid leaking the window, and onCreate shows it again on recreation.
		if( alertDialog != null && alertDialog.isShowing() ) {
			alertDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Checks whether 'showToasts' is activated in the options section
	 *
	 * @return {@code true} if and only if there are Toast messages openly allowed to show, {@code false} otherwise
	 */
	public boolean isShowToasts() {
		return settingsBundle != null && settingsBundle.getBoolean( "enableToasts" );
	}

    /**
     * Shows or hides the progress dialog to show around in the HandHelp app: the user has to wait for something.
     *
     * @param show {@code true} to show, {@code false} to hide the progress indicator dialog
     */
    public void showProgress( boolean show ) {
        if( progressDialog == null ) {
            progressDialog = new ProgressDialog( this );
            progressDialog.setMessage( getString(R.string.dialog_progress_wait) );
        }

        try {
            if( show ) {
                if( !progressDialog.isShowing() ) {
                    progressDialog.show();
                }
            } else {
                if( progressDialog.isShowing() ) {
                    // After dismissing, the dialog is dropped and rebuilt on the next show; a
                    // dialog that was not showing is kept.
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch( Exception e ) {
            // Showing a dialog for a finishing activity can throw, which is logged instead of
            // crashing.
            HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": showProgress()", e);
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the group user mode is active
     * @return {@code true} in group user mode, {@code false} otherwise
     */
    protected boolean isInGroupuserMode() {
        return false;
    }

    /**
     * Optional initialization that gets executed after all neccessary runtime permissions were granted
     */
    public void doInitDelayed() {}

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ) {
        if( requestCode == REQUEST_CODE_PERMISSIONS && grantResults.length > 0 ) {
            int index = 0;
            for( int grantResult : grantResults ) {
                String permission = permissions[index++];
                // Denied location permissions are tolerated; any other denial shows the
                // explanation and stops initialisation.
                if( PermissionsHelper.INSTANCE.isLocationPermission( permission ) || grantResult == PackageManager.PERMISSION_GRANTED )
                    continue;

                PermissionsHelper.showExplanationDialog( this, REQUEST_CODE_PERMISSIONS );
                return;
            }

            // Initialisation runs only when every non-location permission was granted.
            doInit();
            doInitDelayed();
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // returning from the settings screen
        if( requestCode == PermissionsHelper.REQUEST_CODE_SETTINGS_ACTIVITY ) {
            if( PermissionsHelper.allPermissionsGranted( this ) ) {
                doInit();
                doInitDelayed();
            } else {
                PermissionsHelper.requestPermissions( this, REQUEST_CODE_PERMISSIONS );
            }
        }
    }

    /**
     * Initializes the tracker
     */
    @CallSuper
    public void doInit() {
        HandHelpApp.tracker.init();
    }

    /**
     * Show a Snackbar
     * @param stringResId what to show
     */
    protected void makeSnackbar( int stringResId ) {
        // Duration is an explicit 5000 milliseconds rather than one of the LENGTH constants.
        final Snackbar snackbar = Snackbar.make( findViewById( android.R.id.content ), stringResId, 5000 );
        makeTextLong( snackbar );
    }

    /**
     * Show a Snackbar
     * @param text What to show
     */
    protected void makeSnackbar( CharSequence text ) {
        final Snackbar snackbar = Snackbar.make( findViewById( android.R.id.content ), text, 5000 );
        makeTextLong( snackbar );
    }

    /**
     * Sets the max lines value of a Snackbar's text view to the max possible and shows it
     * @param snackBar the Snackbar to work in
     */
    private void makeTextLong(final Snackbar snackBar ) {
        View snackbarView = snackBar.getView();
        TextView textView = snackbarView.findViewById( R.id.snackbar_text );
        // Allows long messages to wrap across unlimited lines instead of being cut off.
        textView.setMaxLines( Integer.MAX_VALUE ); //show multiple line for long text
        snackBar.show();
    }
}
