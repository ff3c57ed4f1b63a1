/*
 * Checks that HH_Lib_Logger writes log entries only as the saved history module allows. With the
 * tracking flag off, a TRK entry is dropped while SOS and LOC entries appear as lines of the form
 * " -- TYPE -- subject -- status". With the log flag off, no log file is created at all.
 */
package de.fenrotia.handhelp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fenrotia.handhelp.app.HandHelpApp;

import org.junit.Test;

import java.nio.file.Files;

public class HH_Lib_LoggerTest extends AppTest {

    @Test
    public void writesOnlyTheEntryTypesTheHistoryModuleEnables() throws Exception {
        HH_Lib_IOModule_History history = new HH_Lib_IOModule_History();
        history.setAsn_log_tracking_status_value(false);
        // The module is saved before any logging, so each log call below runs against these stored
        // history settings.
        HH_Lib_IOSupervisor.saveModule(history, HH_Lib_ModuleType.HISTORY, HandHelpApp.INSTANCE);

        HH_Lib_Logger.log("SOS", "Police Call", "DONE", HandHelpApp.INSTANCE);
        HH_Lib_Logger.log("TRK", "route", "saved", HandHelpApp.INSTANCE);
        HH_Lib_Logger.log("LOC", "fix", "50.1,8.6", HandHelpApp.INSTANCE);

        String log = new String(Files.readAllBytes(logFile().toPath()));
        assertTrue(log.contains(" -- SOS -- Police Call -- DONE\n"));
        assertFalse(log.contains("TRK"));
        assertTrue(log.contains(" -- LOC -- fix -- 50.1,8.6\n"));
    }

    @Test
    public void writesNothingWhenTheLogIsSwitchedOff() throws Exception {
        HH_Lib_IOModule_History history = new HH_Lib_IOModule_History();
        history.setAsn_log_status_value(false);
        HH_Lib_IOSupervisor.saveModule(history, HH_Lib_ModuleType.HISTORY, HandHelpApp.INSTANCE);

        HH_Lib_Logger.log("LOC", "fix", "50.1,8.6", HandHelpApp.INSTANCE);

        // This checks that the file is absent, not that it is empty: a switched-off log never
        // creates it.
        assertFalse(logFile().exists());
    }
}
