/*
 * Binds the hh_lib_key_check layout: inflate builds the view tree and passes it to bind, which
 * casts the root, looks up six child views in order and wraps them in one holder. The root
 * RelativeLayout fills both rootView and HHLayoutIncludeFormKeyCheck, so the two are one object. A
 * caller gets either a complete binding or a NullPointerException that names the first ID not
 * found, never a partly filled holder.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibKeyCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root: bind stores the cast root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout HHLayoutIncludeFormKeyCheck;

  @NonNull
  public final Button HHLayoutIncludeFormKeyCheckAbort;

  @NonNull
  public final Button HHLayoutIncludeFormKeyCheckDone;

  @NonNull
  public final ImageView HHLayoutIncludeFormKeyCheckHHLogo;

  @NonNull
  public final TextView HHLayoutIncludeFormKeyCheckInfoText;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormKeyCheckKey;

  @NonNull
  public final EditText HHLayoutIncludeFormKeyCheckKeyTextInput;

  /**
   * Private, so instances exist only through bind, after every view has been checked for null.
   */
  private HhLibKeyCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayoutIncludeFormKeyCheck,
      @NonNull Button HHLayoutIncludeFormKeyCheckAbort,
      @NonNull Button HHLayoutIncludeFormKeyCheckDone,
      @NonNull ImageView HHLayoutIncludeFormKeyCheckHHLogo,
      @NonNull TextView HHLayoutIncludeFormKeyCheckInfoText,
      @NonNull LinearLayout HHLayoutIncludeFormKeyCheckKey,
      @NonNull EditText HHLayoutIncludeFormKeyCheckKeyTextInput) {
    this.rootView = rootView;
    this.HHLayoutIncludeFormKeyCheck = HHLayoutIncludeFormKeyCheck;
    this.HHLayoutIncludeFormKeyCheckAbort = HHLayoutIncludeFormKeyCheckAbort;
    this.HHLayoutIncludeFormKeyCheckDone = HHLayoutIncludeFormKeyCheckDone;
    this.HHLayoutIncludeFormKeyCheckHHLogo = HHLayoutIncludeFormKeyCheckHHLogo;
    this.HHLayoutIncludeFormKeyCheckInfoText = HHLayoutIncludeFormKeyCheckInfoText;
    this.HHLayoutIncludeFormKeyCheckKey = HHLayoutIncludeFormKeyCheckKey;
    this.HHLayoutIncludeFormKeyCheckKeyTextInput = HHLayoutIncludeFormKeyCheckKeyTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhLibKeyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhLibKeyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root for bind; with true, it would
    // return the parent.
    View root = inflater.inflate(R.layout.hh_lib_key_check, parent, false);
    // attachToParent true needs a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhLibKeyCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException at
      // once, before the missing-view path can run. Both locals hold the same object.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      RelativeLayout HHLayoutIncludeFormKeyCheck = (RelativeLayout) rootView;

      // The lookup order sets which ID is reported when several are absent: Abort is checked
      // before Done, so with both missing only Abort is named.
      id = R.id.HHLayout_IncludeForm_KeyCheck_Abort;
      Button HHLayoutIncludeFormKeyCheckAbort = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormKeyCheckAbort == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_KeyCheck_Done;
      Button HHLayoutIncludeFormKeyCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormKeyCheckDone == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_KeyCheck_HHLogo;
      ImageView HHLayoutIncludeFormKeyCheckHHLogo = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormKeyCheckHHLogo == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_KeyCheck_InfoText;
      TextView HHLayoutIncludeFormKeyCheckInfoText = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormKeyCheckInfoText == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_KeyCheck_Key;
      LinearLayout HHLayoutIncludeFormKeyCheckKey = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormKeyCheckKey == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_KeyCheck_Key_TextInput;
      // The generic lookup is cast to EditText at this assignment, so a view of another class
      // under this ID throws ClassCastException.
      EditText HHLayoutIncludeFormKeyCheckKeyTextInput = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormKeyCheckKeyTextInput == null) {
        break missingId;
      }

      // rootView2 and HHLayoutIncludeFormKeyCheck are the same root. The two Buttons share a type,
      // so swapping Abort and Done here would compile but bind them the wrong way round.
      return new HhLibKeyCheckBinding(rootView2, HHLayoutIncludeFormKeyCheck, HHLayoutIncludeFormKeyCheckAbort, HHLayoutIncludeFormKeyCheckDone, HHLayoutIncludeFormKeyCheckHHLogo, HHLayoutIncludeFormKeyCheckInfoText, HHLayoutIncludeFormKeyCheckKey, HHLayoutIncludeFormKeyCheckKeyTextInput);
    }
    // Example: if only HHLayout_IncludeForm_KeyCheck_Key_TextInput is missing, the five earlier
    // checks pass, the last one breaks with id set to that constant, and the message ends in
    // <package>:id/HHLayout_IncludeForm_KeyCheck_Key_TextInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
