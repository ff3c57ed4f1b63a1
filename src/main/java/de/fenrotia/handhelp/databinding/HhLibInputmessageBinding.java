/*
 * Binds the hh_lib_inputmessage layout: inflate builds the view tree and passes it to bind, which
 * looks up eleven child views in a fixed order and wraps them, together with the root, in one
 * holder. The root RelativeLayout is stored in two fields, rootView and
 * HHLayoutIncludeFormNewUser. The holder pairs Back and Done buttons with three step containers, a
 * list, a title, an info text and a progress bar, so callers can switch and fill them without
 * repeated findViewById calls. If any view is missing, bind throws a NullPointerException naming
 * the first missing ID and builds nothing.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhLibInputmessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This ID constant is also used in HhLibContactpickerBinding, but bind only searches below this
   * root, so the two layouts do not pick up each other's list.
   */
  @NonNull
  public final ListView HHLayoutContentScrollviewItemsContactPickerListView;

  /**
   * Alias of the root: bind stores the cast root here, so this field and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout HHLayoutIncludeFormNewUser;

  @NonNull
  public final Button HHLayoutIncludeFormNewUserBack;

  @NonNull
  public final Button HHLayoutIncludeFormNewUserDone;

  @NonNull
  public final ImageView HHLayoutIncludeFormNewUserHHLogo;

  @NonNull
  public final TextView HHLayoutIncludeFormNewUserInfoTextStep3Info;

  @NonNull
  public final ScrollView HHLayoutIncludeFormNewUserScrollView;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormNewUserStep;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormNewUserStep2;

  @NonNull
  public final LinearLayout HHLayoutIncludeFormNewUserStep3;

  @NonNull
  public final TextView HHLayoutIncludeFormNewUserStep3ContactsTitle;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * Private, so every instance comes from bind. The parameter order fixes which view lands in
   * which field, and it must match the single call in bind.
   */
  private HhLibInputmessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView HHLayoutContentScrollviewItemsContactPickerListView,
      @NonNull RelativeLayout HHLayoutIncludeFormNewUser,
      @NonNull Button HHLayoutIncludeFormNewUserBack,
      @NonNull Button HHLayoutIncludeFormNewUserDone,
      @NonNull ImageView HHLayoutIncludeFormNewUserHHLogo,
      @NonNull TextView HHLayoutIncludeFormNewUserInfoTextStep3Info,
      @NonNull ScrollView HHLayoutIncludeFormNewUserScrollView,
      @NonNull LinearLayout HHLayoutIncludeFormNewUserStep,
      @NonNull LinearLayout HHLayoutIncludeFormNewUserStep2,
      @NonNull LinearLayout HHLayoutIncludeFormNewUserStep3,
      @NonNull TextView HHLayoutIncludeFormNewUserStep3ContactsTitle,
      @NonNull ProgressBar progressBar3) {
    this.rootView = rootView;
    this.HHLayoutContentScrollviewItemsContactPickerListView = HHLayoutContentScrollviewItemsContactPickerListView;
    this.HHLayoutIncludeFormNewUser = HHLayoutIncludeFormNewUser;
    this.HHLayoutIncludeFormNewUserBack = HHLayoutIncludeFormNewUserBack;
    this.HHLayoutIncludeFormNewUserDone = HHLayoutIncludeFormNewUserDone;
    this.HHLayoutIncludeFormNewUserHHLogo = HHLayoutIncludeFormNewUserHHLogo;
    this.HHLayoutIncludeFormNewUserInfoTextStep3Info = HHLayoutIncludeFormNewUserInfoTextStep3Info;
    this.HHLayoutIncludeFormNewUserScrollView = HHLayoutIncludeFormNewUserScrollView;
    this.HHLayoutIncludeFormNewUserStep = HHLayoutIncludeFormNewUserStep;
    this.HHLayoutIncludeFormNewUserStep2 = HHLayoutIncludeFormNewUserStep2;
    this.HHLayoutIncludeFormNewUserStep3 = HHLayoutIncludeFormNewUserStep3;
    this.HHLayoutIncludeFormNewUserStep3ContactsTitle = HHLayoutIncludeFormNewUserStep3ContactsTitle;
    this.progressBar3 = progressBar3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhLibInputmessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhLibInputmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root itself. With true, it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.hh_lib_inputmessage, parent, false);
    // A parent must be given when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhLibInputmessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.HHLayout_Content_Scrollview_Items_ContactPicker_ListView;
      // findChildViewById is generic, so the declared type is a cast at this assignment: a view of
      // another class under this ID throws ClassCastException, not the missing-view exception.
      ListView HHLayoutContentScrollviewItemsContactPickerListView = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsContactPickerListView == null) {
        break missingId;
      }

      // Both locals are the same root. Because the ListView check comes first, a missing list is
      // reported by name before a root that is not a RelativeLayout fails this cast.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      RelativeLayout HHLayoutIncludeFormNewUser = (RelativeLayout) rootView;

      id = R.id.HHLayout_IncludeForm_NewUser_Back;
      Button HHLayoutIncludeFormNewUserBack = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserBack == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_Done;
      Button HHLayoutIncludeFormNewUserDone = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserDone == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_HHLogo;
      ImageView HHLayoutIncludeFormNewUserHHLogo = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserHHLogo == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_InfoText_Step3_Info;
      TextView HHLayoutIncludeFormNewUserInfoTextStep3Info = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserInfoTextStep3Info == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_ScrollView;
      ScrollView HHLayoutIncludeFormNewUserScrollView = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserScrollView == null) {
        break missingId;
      }

      // Step, Step2 and Step3 are looked up separately, and this order decides which one is named
      // when several are absent. For example, with Step2 and Step3 both gone, the Step2 check
      // breaks first and only Step2 is reported.
      id = R.id.HHLayout_IncludeForm_NewUser_Step;
      LinearLayout HHLayoutIncludeFormNewUserStep = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_Step2;
      LinearLayout HHLayoutIncludeFormNewUserStep2 = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep2 == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_Step3;
      LinearLayout HHLayoutIncludeFormNewUserStep3 = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep3 == null) {
        break missingId;
      }

      id = R.id.HHLayout_IncludeForm_NewUser_Step3_Contacts_Title;
      TextView HHLayoutIncludeFormNewUserStep3ContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutIncludeFormNewUserStep3ContactsTitle == null) {
        break missingId;
      }

      // Last lookup, so progressBar3 is checked only once every earlier view was found, and its
      // absence is reported only when all the others are present.
      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      // The arguments follow the constructor order. The three LinearLayouts and the two Buttons
      // share types, so swapping two of them still compiles but binds the wrong views.
      return new HhLibInputmessageBinding(rootView2, HHLayoutContentScrollviewItemsContactPickerListView, HHLayoutIncludeFormNewUser, HHLayoutIncludeFormNewUserBack, HHLayoutIncludeFormNewUserDone, HHLayoutIncludeFormNewUserHHLogo, HHLayoutIncludeFormNewUserInfoTextStep3Info, HHLayoutIncludeFormNewUserScrollView, HHLayoutIncludeFormNewUserStep, HHLayoutIncludeFormNewUserStep2, HHLayoutIncludeFormNewUserStep3, HHLayoutIncludeFormNewUserStep3ContactsTitle, progressBar3);
    }
    // Example: if HHLayout_IncludeForm_NewUser_Done is missing, the Back check passes and the Done
    // check breaks with id set to that constant, so the message ends in
    // <package>:id/HHLayout_IncludeForm_NewUser_Done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
