/*
 * Gives spoken feedback through accessibility services from a lazily created singleton. Inside an
 * Activity the sentence is announced from the window's content view. From other contexts it is
 * shown as a short toast, but only when accessibility with touch exploration is active.
 * removeHintsIfTalkbackIsActivce clears EditText hints in a view tree under the same condition.
 */
package de.fenrotia.handhelp.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.Toast;

import de.fenrotia.handhelp.app.HandHelpApp;

public class TTSUtils {
    private static TTSUtils INSTANCE;

    private static final String TAG = "TTUtils";

    public static TTSUtils getInstance() {
        if (INSTANCE == null)
            INSTANCE = new TTSUtils();
        return INSTANCE;
    }

    private TTSUtils() {
    }

    public void say(Context context, CharSequence sentence) {
        Log.i(TAG, "say: " +  sentence);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View view = activity.findViewById(android.R.id.content);
            // announceForAccessibility has effect only while an accessibility service is enabled,
            // so nothing is spoken otherwise.
            view.announceForAccessibility(sentence);
        } else {
            if (isTalkBackEnabled(context)) {
                //TODO: need to be checked
                Toast.makeText(context, sentence, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void say(Context context, int sentence) {
        say(context, context.getString(sentence));
    }

    public boolean isTalkBackEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = am.isEnabled();
        boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();
        // Both must hold: an enabled accessibility service without touch exploration gives false.
        return isAccessibilityEnabled && isExploreByTouchEnabled;
    }

    public void removeHintsIfTalkbackIsActivce(View v) {
        if (!isTalkBackEnabled(HandHelpApp.INSTANCE)) {
            return;
        }
        // Walks the tree depth first, repeating the accessibility check at each level, and sets
        // hints to an empty string, which nothing here restores.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                removeHintsIfTalkbackIsActivce(group.getChildAt(i));
            }
        } else {
            if (v instanceof EditText) {
                ((EditText) v).setHint("");
            }
        }
    }
}
