/*
 * Holds typed references to the views of the activity_register_step1 layout. inflate builds that
 * layout and hands the new root to bind. bind looks up each required view by id and either returns
 * a binding holding all of them or throws naming the first id it could not find. The root view is
 * stored twice, as rootView and as HHLayoutIncludeFormNewUserStep1, because bind uses the root
 * itself for that field instead of searching for it. Callers reach the views through the public
 * final fields and the root through getRoot.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class ActivityRegisterStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView HHLayoutIncludeFormNewUserInfoTextStep1;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormNewUserStep1;

  @NonNull
  public final EditText HHLayoutIncludeFormNewUserStep1NameTextInput;

  @NonNull
  public final TextView HHLayoutIncludeFormNewUserStep1NameTip;

  @NonNull
  public final Button HHLayoutIncludeFormNewUserStep1Verify;

  @NonNull
  public final EditText NewUserStep1Email;

  @NonNull
  public final Button NewUserStep1VerifyEmail;

  @NonNull
  public final LinearLayout registerStep1VerifiyEmailContainer;

  @NonNull
  public final LinearLayout registerStep1VerifiyPhoneContainer;

  /**
   * Only bind calls this, so every argument has already been checked for null and the root has
   * already passed the LinearLayout cast.
   */
  private ActivityRegisterStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView HHLayoutIncludeFormNewUserInfoTextStep1,
      @NonNull LinearLayout HHLayoutIncludeFormNewUserStep1,
      @NonNull EditText HHLayoutIncludeFormNewUserStep1NameTextInput,
      @NonNull TextView HHLayoutIncludeFormNewUserStep1NameTip,
      @NonNull Button HHLayoutIncludeFormNewUserStep1Verify, @NonNull EditText NewUserStep1Email,
      @NonNull Button NewUserStep1VerifyEmail,
      @NonNull LinearLayout registerStep1VerifiyEmailContainer,
      @NonNull LinearLayout registerStep1VerifiyPhoneContainer) {
    this.rootView = rootView;
    this.HHLayoutIncludeFormNewUserInfoTextStep1 = HHLayoutIncludeFormNewUserInfoTextStep1;
    this.HHLayoutIncludeFormNewUserStep1 = HHLayoutIncludeFormNewUserStep1;
    this.HHLayoutIncludeFormNewUserStep1NameTextInput = HHLayoutIncludeFormNewUserStep1NameTextInput;
    this.HHLayoutIncludeFormNewUserStep1NameTip = HHLayoutIncludeFormNewUserStep1NameTip;
    this.HHLayoutIncludeFormNewUserStep1Verify = HHLayoutIncludeFormNewUserStep1Verify;
    this.NewUserStep1Email = NewUserStep1Email;
    this.NewUserStep1VerifyEmail = NewUserStep1VerifyEmail;
    this.registerStep1VerifiyEmailContainer = registerStep1VerifiyEmailContainer;
    this.registerStep1VerifiyPhoneContainer = registerStep1VerifiyPhoneContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent can still supply layout parameters, then attaches by
   * hand when asked. With attachToParent true and a null parent, addView throws a
   * NullPointerException. The views are bound after attaching and before the caller sees them.
   */
  @NonNull
  public static ActivityRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the view
    // that failed, and the views found before it are dropped. For example, if the email field is
    // missing, the first four lookups succeed, id holds R.id.NewUser_Step1_Email, and the
    // exception names that resource.
    missingId: {
      id = R.id.HHLayout_IncludeForm_NewUser_InfoText_Step1;
      TextView HHLayoutIncludeFormNewUserInfoTextStep1 = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserInfoTextStep1 == null) {
        break missingId;
      }

      // The outer form layout is the root itself, not a child, so no lookup happens here. A root
      // that is not a LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout HHLayoutIncludeFormNewUserStep10 = (LinearLayout) rootView;

      id = R.id.HHLayout_IncludeForm_NewUser_Step1_Name_TextInput;
      EditText HHLayoutIncludeFormNewUserStep1NameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep1NameTextInput == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_Step1_Name_Tip;
      TextView HHLayoutIncludeFormNewUserStep1NameTip = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep1NameTip == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_Step1_Verify;
      Button HHLayoutIncludeFormNewUserStep1Verify = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep1Verify == null) {
        break missingId;
      }

      id = R.id.NewUser_Step1_Email;
      EditText NewUserStep1Email = ViewBindings.findChildViewById(rootView, id);
      if (NewUserStep1Email == null) {
        break missingId;
      }

      id = R.id.NewUser_Step1_VerifyEmail;
      Button NewUserStep1VerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (NewUserStep1VerifyEmail == null) {
        break missingId;
      }

      id = R.id.register_step1_verifiy_email_container;
      LinearLayout registerStep1VerifiyEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerStep1VerifiyEmailContainer == null) {
        break missingId;
      }

      id = R.id.register_step1_verifiy_phone_container;
      LinearLayout registerStep1VerifiyPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerStep1VerifiyPhoneContainer == null) {
        break missingId;
      }

      return new ActivityRegisterStep1Binding((LinearLayout) rootView,
          HHLayoutIncludeFormNewUserInfoTextStep1, HHLayoutIncludeFormNewUserStep10,
          HHLayoutIncludeFormNewUserStep1NameTextInput, HHLayoutIncludeFormNewUserStep1NameTip,
          HHLayoutIncludeFormNewUserStep1Verify, NewUserStep1Email, NewUserStep1VerifyEmail,
          registerStep1VerifiyEmailContainer, registerStep1VerifiyPhoneContainer);
    }
    // Turns the numeric id into its resource name, so the message names the layout id rather than
    // a number. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
