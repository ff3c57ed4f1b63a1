/*
 * Reads the app's log.txt, turns each line into a list row, and lets the user open the file a row
 * refers to. onCreate builds two lists in step: viewList holds the display text for
 * HH_Lib_CustomLogView, and filesList holds "type;path", so a clicked row's position indexes its
 * file entry. Picture and route entries open LogContentViewerActivity, video and audio entries are
 * handed to another app through a FileProvider URI, and other types do nothing on click. The clear
 * button empties the list and renames log.txt to a timestamped archive file.
 */
package de.fenrotia.handhelp.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import de.fenrotia.handhelp.HH_Lib_CustomLogView;
import de.fenrotia.handhelp.HH_Lib_IOSupervisor;
import de.fenrotia.handhelp.HH_Lib_Logger;
import de.fenrotia.handhelp.HH_Lib_Vars;
import de.fenrotia.handhelp.R;
import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.gui.main.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class LogViewActivity extends BaseActivity {

	private static final String TAG = "LogViewActivity";
	
	private Context context;
	private Button asn_back_button;
	private Button asn_clear_log;
	private ListView asn_listView;
	/**
	 * Created only after log.txt has been read in full; its rows match viewList.
	 */
	private HH_Lib_CustomLogView listAdapter;
		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hh_gui_activity_log_view);
		context = this;

				
		//Elemente definieren
	    asn_listView = (ListView) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogView_ListView);		
	    asn_back_button = (Button) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogView_BackButton);
	    
	    asn_back_button.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
			    finish();
			}
		});

		asn_clear_log = (Button) findViewById(R.id.HHLayout_Content_Scrollview_Items_LogView_LogButton);

		asn_clear_log.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
			    //LogView Tabelle löschen
				listAdapter.clear();
				asn_listView.setAdapter(listAdapter);

				//Aktuelle log.txt umbenennen mit aktuellem Timestamp
				String old_path = HH_Lib_Vars.getExternalAppPath() + "log.txt";

			    File rename_old_log = new File(old_path);
				long currentTimestamp = System.currentTimeMillis();
				// The archive name joins the formatted time, device id and SIM serial under the
				// external log folder, while log.txt itself is read from the app folder.
				String new_path = String.format(HH_Lib_Vars.getExternalLogPath() + File.separator + HH_Lib_Vars.getTimeFormatted() + "__device-" + HH_Lib_Vars.getDeviceId(context) + "__sim-" + HH_Lib_Vars.getSimSerial(context) + ".txt", currentTimestamp);
			    File rename_new_log = new File(new_path);
			    // A failed rename leaves the log in place, so neither the archive entry nor the
			    // success message follows.
			    if (!rename_old_log.renameTo(rename_new_log)) {
			    	finish();
			    	return;
			    }

				//Log Eintrag schreiben
				HH_Lib_Logger.log("BCK", "Log: Archived", "DONE", context);

				//makeToast
				if(isShowToasts()) {
					makeSnackbar(R.string.action_settings_valuefield_logview_logArchived);
				}

				//Activity wieder beenden
			    finish();
			}
		});	    


		FileReader fReader = null;
		try {
			fReader = new FileReader(HH_Lib_Vars.getExternalAppPath() + "log.txt");
			BufferedReader reader = new BufferedReader(fReader);			  
            String line = null;
            String[] helpArray;
            List<String> viewList = new ArrayList<>();
			List<String> filesList = new ArrayList<>();
            // Each line is split on " -- " and needs at least two fields for the type check, and
            // most types also read fields 2 and 3. A shorter line throws, so a single malformed
            // line sends the whole view to the catch below.
            while ((line = reader.readLine()) != null) {
            	/* Aufbau eines Logeintrags, getrennt durch " -- ":
            	 * helpArray[0] = Zeitstempel
            	 * helpArray[1] = Typ (PIC, VID, AUD, SOS, EML, MSG, SET, TRK, BCK, LOC)
            	 * helpArray[2] = Dateipfad bzw. Text
            	 * helpArray[3] = weitere Angaben
            	 */
                helpArray = line.split(" -- ");

				// Picture, video and audio entries are kept only while their file still exists,
				// and are dropped from both lists together so the indexes stay aligned. Their
				// display text leaves out the path.
				if(helpArray[1].equalsIgnoreCase("PIC")) {

					//Log Eintrag Bild vorhanden - untersuchen ob der Dateipfad noch existiert
					if(HH_Lib_IOSupervisor.fileExist(helpArray[2])) {
						viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[3]);
						filesList.add(helpArray[1] + ";" + helpArray[2]);
					}

				} else if(helpArray[1].equalsIgnoreCase("VID")) {

					//LogEintrag Video vorhanden - untersuchen ob der Dateipfad noch existiert
					if(HH_Lib_IOSupervisor.fileExist(helpArray[2])) {
						viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[3]);
						filesList.add(helpArray[1] + ";" + helpArray[2]);
					}

				} else if(helpArray[1].equalsIgnoreCase("AUD")) {

					//LogEintrag Audio Text vorhanden - untersuchen ob der Dateipfad noch existiert
					if(HH_Lib_IOSupervisor.fileExist(helpArray[2])) {
						viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[3]);
						filesList.add(helpArray[1] + ";" + helpArray[2]);
					}

				} else if(helpArray[1].equalsIgnoreCase("SOS")) {

					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[2] + " -- " + helpArray[3]);
					// String concatenation turns null into the text "null"; the click handler
					// ignores these types, so that second field is never read.
					filesList.add(helpArray[1] + ";" + null);

				} else if(helpArray[1].equalsIgnoreCase("EML")) {

					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[2] + " -- " + helpArray[3]);
					filesList.add(helpArray[1] + ";" + null);

				} else if(helpArray[1].equalsIgnoreCase("MSG")) {

					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[2] + " -- " + helpArray[3]);
					filesList.add(helpArray[1] + ";" + null);

				} else if(helpArray[1].equalsIgnoreCase("SET")) {

					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[2] + " -- " + helpArray[3]);
					filesList.add(helpArray[1] + ";" + null);

				} else if(helpArray[1].equalsIgnoreCase("TRK")) {

					// Route entries, unlike the media types, are listed without checking that
					// their file exists.
					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[3]);
					filesList.add(helpArray[1] + ";" + helpArray[2]);

				} else if(helpArray[1].equalsIgnoreCase("BCK")) {

					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[2] + " -- " + helpArray[3]);
					filesList.add(helpArray[1] + ";" + null);

				} else if(helpArray[1].equalsIgnoreCase("LOC")) {

					// This is the last recognised type; lines with any other type add nothing to
					// either list.
					viewList.add(helpArray[0] + ";" + helpArray[1] + " -- " + helpArray[2] + " -- " + helpArray[3]);
					filesList.add(helpArray[1] + ";" + null);
				}
            }

			listAdapter = new HH_Lib_CustomLogView(viewList, LogViewActivity.this);
			asn_listView.setAdapter(listAdapter);

			asn_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					// position maps directly into filesList because both lists received their
					// entries together.
					String[] fileData = filesList.get(position).split(";");
					if(fileData[0].equalsIgnoreCase("PIC")) {

						Bundle settingsBundle = new Bundle();
						settingsBundle.putString("imageFilePath", fileData[1]);
						startActivity(new Intent(LogViewActivity.this, LogContentViewerActivity.class).putExtras(settingsBundle));

					} else if(fileData[0].equalsIgnoreCase("VID")) {

						// Video and audio are opened by whichever app handles the MIME type, not
						// inside this app.
						shareFile(new File(fileData[1]), "video/mp4");

					} else if(fileData[0].equalsIgnoreCase("AUD")) {

						shareFile(new File(fileData[1]), "audio/m4a");

					} else if(fileData[0].equalsIgnoreCase("TRK")) {

						Bundle settingsBundle = new Bundle();
						settingsBundle.putString("trackingRouteFilePath", fileData[1]);
						startActivity(new Intent(LogViewActivity.this, LogContentViewerActivity.class).putExtras(settingsBundle));

					}


				}
			});

			//Wurde die Activity mit der Option "enableToasts" aufgerufen?
			if(getIntent().getExtras() != null && isShowToasts()) {
				makeSnackbar(R.string.dialog_logview_hint);
			}
			
		} catch (Exception e) {
			// Also reached when log.txt does not exist: the user sees the no-log message and the
			// activity closes.
			HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onCreate()", e);
            makeSnackbar(R.string.action_alert_toast_logview_no_log);
			finish();
		} finally {
			try {
				if (fReader != null) {
					fReader.close();
				}
			} catch (Exception e) {
				HandHelpApp.INSTANCE.logExceptionToAppCenter(TAG + ": onCreate()", e);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with authority
	 * "<package>.provider" is declared and its paths cover the file. The read-permission flag lets
	 * the receiving app open the content URI.
	 */
	private void shareFile(File file, final String type) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(FileProvider.getUriForFile(context,
				context.getApplicationContext().getPackageName() + ".provider",
				file), type);

		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}




	@Override
	@SuppressWarnings("all")

	public boolean isShowToasts() {
		Bundle settingsBundle = getIntent().getExtras();
		return ( settingsBundle != null && settingsBundle.getBoolean("enableToasts"));
	}
}
