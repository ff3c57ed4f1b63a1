/*
 * Reads and writes the app's module objects as Java-serialized files in internal storage, each one
 * encrypted with a cipher keyed from HH_Lib_Vars.getDeviceId. loadModule decrypts and deserializes
 * a file, then passes the object through performUpgrade to replace older helper and medinfo
 * classes. On any failure it returns a fresh default object instead of throwing. saveModule is the
 * counterpart, and both must build the key, cipher and IV the same way, or saved files stop
 * loading. The other methods check that module files exist, write a fresh set of eight defaults,
 * move files over from the old location and create the external media folders.
 */
package de.fenrotia.handhelp;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import de.fenrotia.handhelp.app.HandHelpApp;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Helper_V3;
import de.fenrotia.handhelp.model.HH_Lib_IOModule_Medinfo_V2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HH_Lib_IOSupervisor {

    @SuppressWarnings("unused")
    private static final String TAG = "HH_Lib_IOSupervisor";

    /**
     * Files directory with a trailing separator, so module names are appended to it directly. Both
     * static paths are read once, when the class loads, through HandHelpApp.INSTANCE.
     */
    private static final String modulePath = HH_Lib_Vars.getInternalAppPath();
    /**
     * This path has no trailing separator, because getPath of a File drops it. So oldModulePath +
     * "account.asn" names a file beside the directory, not inside it: ".../files" gives
     * ".../filesaccount.asn".
     */
    private static final String oldModulePath = HH_Lib_Vars.getOldPath();

    /**
     * loads a module; just the module name is needed to be given
     * can upgrade moduls eg (helper version 1 to module version 3)
     * if loading fails a new default module is returned (null for unknown names)
     **/
    public static Object loadModule(String moduleName, Context context) {

        // A null context falls back to the application instance; the context is only used to fetch
        // the device ID for the key.
        if (context == null) {
            context = HandHelpApp.INSTANCE;
        }

        Object result = null;
        try {
            // The device ID is the key material, so module files decrypt only under the same ID.
            // If the ID changes, reading fails and the default module is returned.
            String pass = HH_Lib_Vars.getDeviceId(context);
            byte[] passByte = pass.getBytes(StandardCharsets.UTF_8);

            // The cipher always gets exactly 32 key bytes. A longer ID is cut after 32 bytes and a
            // shorter one is padded with zeros: a 16-character ASCII ID fills bytes 0 to 15 and
            // leaves bytes 16 to 31 at zero.
            byte[] correctLengthPassword = new byte[32];
            System.arraycopy(passByte, 0, correctLengthPassword, 0, Math.min(passByte.length, correctLengthPassword.length));

            Cipher decrypter;
            // From Android P on, the transformation comes from the default provider; older
            // versions request it from the Bouncy Castle provider named BC. saveModule makes the
            // same choice, so both ends match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decrypter = Cipher.getInstance("PBEWITHMD5AND128BITAES-CBC-OPENSSL");
            } else {
                decrypter = Cipher.getInstance("PBEWITHMD5AND128BITAES-CBC-OPENSSL", "BC");
            }

            // A fresh 16-byte array, built the same way in saveModule, so encryption and
            // decryption use an identical IV.
            byte[] ivb = new byte[16];

            decrypter.init(Cipher.DECRYPT_MODE, new SecretKeySpec(correctLengthPassword, "AES"), new IvParameterSpec(ivb));

            final FileInputStream fileInputStream = new FileInputStream(modulePath + moduleName);


            final CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, decrypter);

            final ObjectInputStream inputStream = new ObjectInputStream(cipherInputStream);
            // readObject returns whatever class was serialized, so callers cast the result
            // themselves.
            result = inputStream.readObject();
            inputStream.close();
            result = performUpgrade(result);
        } catch (Exception e) {
            // Every failure lands here and none reaches the caller: a missing file, a wrong key, a
            // corrupt stream or a ClassNotFoundException for an unknown class.
            HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_IOSupervisor: loadModule()", e);
            Log.d("HH_Log", "HH_Lib_IOSupervisor: " + e.toString());
            result = null;
            // The case labels compile only because HH_Lib_ModuleType holds compile-time constants.
            // Defaults use the newest helper and medinfo classes. A null moduleName that reaches
            // this switch throws NullPointerException out of the catch block.
            switch (moduleName) {
                case HH_Lib_ModuleType.ACCOUNT:
                    result = new HH_Lib_IOModule_Account();
                    break;
                case HH_Lib_ModuleType.MEDINFO:
                    result = new HH_Lib_IOModule_Medinfo_V2();
                    break;
                case HH_Lib_ModuleType.MEDIA:
                    result = new HH_Lib_IOModule_Media();
                    break;
                case HH_Lib_ModuleType.LOCATION:
                    result = new HH_Lib_IOModule_Location();
                    break;
                case HH_Lib_ModuleType.HELPER:
                    result = new HH_Lib_IOModule_Helper_V3();
                    break;
                case HH_Lib_ModuleType.OPTIONS:
                    result = new HH_Lib_IOModule_Options();
                    break;
                case HH_Lib_ModuleType.HISTORY:
                    result = new HH_Lib_IOModule_History();
                    break;
                case HH_Lib_ModuleType.SECURITY:
                    result = new HH_Lib_IOModule_Security();
                    break;
            }
        }

        return result;
    }

    /**
     * The two ifs are checked independently. A loaded HH_Lib_IOModule_Helper goes through
     * HH_Lib_IOModule_Helper_V3.upgrade, a HH_Lib_IOModule_Medinfo goes through
     * HH_Lib_IOModule_Medinfo_V2.upgrade, and any other object passes through unchanged.
     */
    private static Object performUpgrade(Object result) {
        if (result instanceof HH_Lib_IOModule_Helper) {
            result = HH_Lib_IOModule_Helper_V3.upgrade((HH_Lib_IOModule_Helper) result);
        }
        if (result instanceof HH_Lib_IOModule_Medinfo) {
            result = HH_Lib_IOModule_Medinfo_V2.upgrade((HH_Lib_IOModule_Medinfo) result);
        }
        return result;
    }

    /**
     * saves a module, just module name needed
     **/
    public static void saveModule(Object moduleObject, String moduleName, Context context) {
        if (context == null) {
            context = HandHelpApp.INSTANCE;
        }
        try {

            // Key, cipher and IV are derived exactly as in loadModule; any difference would make
            // saved files unreadable, and loadModule would fall back to defaults.
            String pass = HH_Lib_Vars.getDeviceId(context);
            byte[] passByte = pass.getBytes(StandardCharsets.UTF_8);

            byte[] correctLengthPassword = new byte[32];
            System.arraycopy(passByte, 0, correctLengthPassword, 0, Math.min(passByte.length, correctLengthPassword.length));

            Cipher encrypter;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                encrypter = Cipher.getInstance("PBEWITHMD5AND128BITAES-CBC-OPENSSL");
            } else {
                encrypter = Cipher.getInstance("PBEWITHMD5AND128BITAES-CBC-OPENSSL", "BC");
            }

            byte[] ivb = new byte[16];

            encrypter.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(correctLengthPassword, "AES"), new IvParameterSpec(ivb));
            // Opening the stream truncates any existing file for this module before the object is
            // written.
            final FileOutputStream fileOutputStream = new FileOutputStream(modulePath + moduleName);


            final CipherOutputStream cipherOutputStream = new CipherOutputStream(fileOutputStream, encrypter);


            final ObjectOutputStream outputStream = new ObjectOutputStream(cipherOutputStream);
            outputStream.writeObject(moduleObject);
            // Closing the chain finishes the cipher, which writes the final padded block. Without
            // close the file would end short and fail to decrypt.
            outputStream.close();
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that nothing was saved.
            HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_IOSupervisor: saveModule()", e);
            e.printStackTrace();
            Log.d("HH_Log", "HH_Lib_IOSupervisor: " + Log.getStackTraceString(e));
        }
    }

    /**
     * checks that path exists
     **/
    public static boolean fileExist(String path) {
        File file = new File(path);
        if (file.exists()) {
            Log.d("HH_Log", "HH_Lib_IOSupervisor: File \"" + path + "\" exist!");
            return true;
        } else {
            Log.d("HH_Log", "HH_Lib_IOSupervisor: File \"" + path + "\" doesn't exist!");
            return false;
        }
    }

    /**
     * Same check as fileExist, but the name is resolved inside the module directory.
     */
    public static boolean moduleExist(String moduleName) {
        File file = new File(modulePath + moduleName);
        if (file.exists()) {
            Log.d("HH_Log", "HH_Lib_IOSupervisor: Module \"" + moduleName + "\" exist!");
            return true;
        } else {
            Log.d("HH_Log", "HH_Lib_IOSupervisor: Module \"" + moduleName + "\" doesn't exist!");
            return false;
        }
    }

    /**
     * creates new module files in internal storage
     **/
    public static void createNewAccountModules(Context context) {
        // mkdir creates the module directory if it is absent; its false result for an existing
        // directory is ignored.
        File file = new File(modulePath);
        file.mkdir();

        // Each save overwrites any existing file of that name, so calling this on a set-up install
        // replaces all eight modules with defaults.
        final HH_Lib_IOModule_Account account = new HH_Lib_IOModule_Account();
        HH_Lib_IOSupervisor.saveModule(account, HH_Lib_ModuleType.ACCOUNT, context);

        final HH_Lib_IOModule_Options options = new HH_Lib_IOModule_Options();
        HH_Lib_IOSupervisor.saveModule(options, HH_Lib_ModuleType.OPTIONS, context);

        final HH_Lib_IOModule_Location location = new HH_Lib_IOModule_Location();
        HH_Lib_IOSupervisor.saveModule(location, HH_Lib_ModuleType.LOCATION, context);

        // Medinfo is written as the older HH_Lib_IOModule_Medinfo class, which performUpgrade
        // converts each time it is loaded.
        final HH_Lib_IOModule_Medinfo medinfo = new HH_Lib_IOModule_Medinfo();
        HH_Lib_IOSupervisor.saveModule(medinfo, HH_Lib_ModuleType.MEDINFO, context);

        final HH_Lib_IOModule_Media media = new HH_Lib_IOModule_Media();
        HH_Lib_IOSupervisor.saveModule(media, HH_Lib_ModuleType.MEDIA, context);

        final HH_Lib_IOModule_Helper_V3 helper = new HH_Lib_IOModule_Helper_V3();
        HH_Lib_IOSupervisor.saveModule(helper, HH_Lib_ModuleType.HELPER, context);

        final HH_Lib_IOModule_History history = new HH_Lib_IOModule_History();
        HH_Lib_IOSupervisor.saveModule(history, HH_Lib_ModuleType.HISTORY, context);

        final HH_Lib_IOModule_Security security = new HH_Lib_IOModule_Security();
        HH_Lib_IOSupervisor.saveModule(security, HH_Lib_ModuleType.SECURITY, context);

    }

    /**
     * checks that all needed .asn files exist, if they dont the copyFile()method is called which then moves them
     **/
    public static void doFileMigrationIfNeeded() {

        // One missing file is enough to attempt moving all eight from oldModulePath, including
        // files already present in the new place.
        if (!moduleExist(HH_Lib_ModuleType.ACCOUNT) || !moduleExist(HH_Lib_ModuleType.OPTIONS) || !moduleExist(HH_Lib_ModuleType.LOCATION) || !moduleExist(HH_Lib_ModuleType.MEDINFO) || !moduleExist(HH_Lib_ModuleType.MEDIA) || !moduleExist(HH_Lib_ModuleType.HELPER) || !moduleExist(HH_Lib_ModuleType.HISTORY) || !moduleExist(HH_Lib_ModuleType.SECURITY)) {

            copyFile(HH_Lib_ModuleType.ACCOUNT);
            copyFile(HH_Lib_ModuleType.OPTIONS);
            copyFile(HH_Lib_ModuleType.LOCATION);
            copyFile(HH_Lib_ModuleType.MEDINFO);
            copyFile(HH_Lib_ModuleType.MEDIA);
            copyFile(HH_Lib_ModuleType.HELPER);
            copyFile(HH_Lib_ModuleType.HISTORY);
            copyFile(HH_Lib_ModuleType.SECURITY);
        }

    }

    /**
     * moves a module file from the old path into internal storage
     **/
    public static void copyFile(String filePath) {
        // renameTo moves the file rather than copying it. Its boolean result is ignored, so a
        // missing source or a failed move passes silently.
        File file = new File(oldModulePath + filePath);
        File newFile = new File(modulePath + filePath);
        file.renameTo(newFile);
    }

    /**
     * creates the external directorys
     **/
    public static void createExternalDirectorys(@SuppressWarnings("unused") Context context) {

        // The non-short-circuit & keeps every later mkdirs call running after one returns false.
        boolean successful = true;
        String path;

        path = HH_Lib_Vars.getExternalAppPath();
        System.err.print(path);
        // mkdirs returns false for a directory that already exists as well as for one it could not
        // create. So successful stays true only when every call created a new directory.
        successful = successful & (new File(path)).mkdirs();

        path = HH_Lib_Vars.getExternalPicturePath();
        System.err.print(path);
        successful = successful & (new File(path)).mkdirs();

        path = HH_Lib_Vars.getExternalVideoPath();
        System.err.print(path);
        successful = successful & (new File(path)).mkdirs();

        path = HH_Lib_Vars.getExternalAudioPath();
        System.err.print(path);
        successful = successful & (new File(path)).mkdirs();

        path = HH_Lib_Vars.getExternalLocationPath();
        System.err.print(path);
        successful = successful & (new File(path)).mkdirs();

        path = HH_Lib_Vars.getExternalLogPath();
        System.err.print(path);
        successful = successful & (new File(path)).mkdirs();

        path = HH_Lib_Vars.getExternalExportPath();
        System.err.print(path);
        successful = successful & (new File(path)).mkdirs();

        // The outcome is only printed to System.err; the method neither throws nor returns it.
        if (!successful) {
            System.err.println("FEHLER BEIM ERSTELLEN");
            System.err.println(HH_Lib_Vars.getExternalAppPath());
        }
    }

}
