/*
 * Binds the helper settings layout: a RelativeLayout root with a top bar and a scrolling content
 * area of labels, Switch toggles and the rows that contain them. Both inflate methods end in bind.
 * bind resolves every required id under the root in a fixed order, wraps the top bar view in its
 * own nested binding, and only then calls the private constructor. The first id that finds no view
 * aborts the whole bind with a NullPointerException naming that resource. As a result, each public
 * field of a built instance refers to a view that is present and of its declared type.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

/**
 * Built only through inflate or bind, since the constructor is private. The fields are final and
 * fixed for the binding's lifetime.
 */
public final class HhGuiActivitySettingsHelperBinding implements ViewBinding {
  /**
   * This is the same object as HHLayout, because bind passes the cast root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutContent;

  @NonNull
  public final ScrollView HHLayoutContentScrollview;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItems;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsContactsTitle;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewTransmission;

  /**
   * The declared type is android.widget.Switch. The view under this id must be a Switch or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch HHLayoutContentScrollviewTransmissionEmail;

  @NonNull
  public final Switch HHLayoutContentScrollviewTransmissionEmergencyCentrals;

  @NonNull
  public final TextView HHLayoutContentScrollviewTransmissionEmergencyCentralsText;

  @NonNull
  public final Switch HHLayoutContentScrollviewTransmissionSms;

  @NonNull
  public final TextView HHLayoutContentScrollviewTransmissionTitle;

  @NonNull
  public final Switch HHLayoutContentScrollviewTransmissionWhatsapp;

  /**
   * This holds the nested binding made from the view under HHLayout_TopMenu, not that view.
   */
  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  @NonNull
  public final LinearLayout TransmissionEmergencyCentralsContainer;

  @NonNull
  public final LinearLayout TransmissionEmergencyNumberCentralsContainer;

  @NonNull
  public final Switch TransmissionEmergencyNumberCentralsContainerSwitch;

  @NonNull
  public final LinearLayout autoCallHelperContainer;

  @NonNull
  public final Switch emergencyNumbersAutocallSwitch;

  @NonNull
  public final Switch startSkypeCallSwitch;

  @NonNull
  public final LinearLayout whatsappToggleContainer;

  /**
   * The constructor performs no checks of its own. bind reaches it only after all twenty lookups
   * returned views.
   */
  private HhGuiActivitySettingsHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull FrameLayout HHLayoutContent,
      @NonNull ScrollView HHLayoutContentScrollview,
      @NonNull LinearLayout HHLayoutContentScrollviewItems,
      @NonNull TextView HHLayoutContentScrollviewItemsContactsTitle,
      @NonNull LinearLayout HHLayoutContentScrollviewTransmission,
      @NonNull Switch HHLayoutContentScrollviewTransmissionEmail,
      @NonNull Switch HHLayoutContentScrollviewTransmissionEmergencyCentrals,
      @NonNull TextView HHLayoutContentScrollviewTransmissionEmergencyCentralsText,
      @NonNull Switch HHLayoutContentScrollviewTransmissionSms,
      @NonNull TextView HHLayoutContentScrollviewTransmissionTitle,
      @NonNull Switch HHLayoutContentScrollviewTransmissionWhatsapp,
      @NonNull TopBarBinding HHLayoutTopMenu,
      @NonNull LinearLayout TransmissionEmergencyCentralsContainer,
      @NonNull LinearLayout TransmissionEmergencyNumberCentralsContainer,
      @NonNull Switch TransmissionEmergencyNumberCentralsContainerSwitch,
      @NonNull LinearLayout autoCallHelperContainer, @NonNull Switch emergencyNumbersAutocallSwitch,
      @NonNull Switch startSkypeCallSwitch, @NonNull LinearLayout whatsappToggleContainer) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutContentScrollview = HHLayoutContentScrollview;
    this.HHLayoutContentScrollviewItems = HHLayoutContentScrollviewItems;
    this.HHLayoutContentScrollviewItemsContactsTitle = HHLayoutContentScrollviewItemsContactsTitle;
    this.HHLayoutContentScrollviewTransmission = HHLayoutContentScrollviewTransmission;
    this.HHLayoutContentScrollviewTransmissionEmail = HHLayoutContentScrollviewTransmissionEmail;
    this.HHLayoutContentScrollviewTransmissionEmergencyCentrals = HHLayoutContentScrollviewTransmissionEmergencyCentrals;
    this.HHLayoutContentScrollviewTransmissionEmergencyCentralsText = HHLayoutContentScrollviewTransmissionEmergencyCentralsText;
    this.HHLayoutContentScrollviewTransmissionSms = HHLayoutContentScrollviewTransmissionSms;
    this.HHLayoutContentScrollviewTransmissionTitle = HHLayoutContentScrollviewTransmissionTitle;
    this.HHLayoutContentScrollviewTransmissionWhatsapp = HHLayoutContentScrollviewTransmissionWhatsapp;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
    this.TransmissionEmergencyCentralsContainer = TransmissionEmergencyCentralsContainer;
    this.TransmissionEmergencyNumberCentralsContainer = TransmissionEmergencyNumberCentralsContainer;
    this.TransmissionEmergencyNumberCentralsContainerSwitch = TransmissionEmergencyNumberCentralsContainerSwitch;
    this.autoCallHelperContainer = autoCallHelperContainer;
    this.emergencyNumbersAutocallSwitch = emergencyNumbersAutocallSwitch;
    this.startSkypeCallSwitch = startSkypeCallSwitch;
    this.whatsappToggleContainer = whatsappToggleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, the RelativeLayout that a caller places on screen.
    return rootView;
  }

  @NonNull
  public static HhGuiActivitySettingsHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivitySettingsHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root even when a
    // parent is given. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.hh_gui_activity_settings_helper, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException before any
      // view is bound.
      parent.addView(root);
    }
    // When attached, a later missing-view failure in bind leaves the root already added to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, otherwise the cast below throws ClassCastException before
   * any id is searched.
   */
  @NonNull
  public static HhGuiActivitySettingsHelperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so at the break it holds the id whose lookup returned
    // null. The order below decides what is reported: with both HHLayout_Content and
    // whatsapp_toggle_container absent, the message names HHLayout_Content.
    missingId: {
      // The root itself is the HHLayout view and is not found by id.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_Content;
      // The search covers descendants of the root at any depth, not only direct children.
      FrameLayout HHLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContent == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview;
      // Only the presence and type of a view with this id are checked, not where it sits in the
      // hierarchy.
      ScrollView HHLayoutContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollview == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items;
      LinearLayout HHLayoutContentScrollviewItems = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItems == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Contacts_Title;
      TextView HHLayoutContentScrollviewItemsContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsContactsTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission;
      LinearLayout HHLayoutContentScrollviewTransmission = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmission == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission_Email;
      Switch HHLayoutContentScrollviewTransmissionEmail = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmissionEmail == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission_Emergency_Centrals;
      Switch HHLayoutContentScrollviewTransmissionEmergencyCentrals = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmissionEmergencyCentrals == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission_Emergency_Centrals_Text;
      TextView HHLayoutContentScrollviewTransmissionEmergencyCentralsText = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmissionEmergencyCentralsText == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission_Sms;
      Switch HHLayoutContentScrollviewTransmissionSms = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmissionSms == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission_Title;
      TextView HHLayoutContentScrollviewTransmissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmissionTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Transmission_Whatsapp;
      Switch HHLayoutContentScrollviewTransmissionWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewTransmissionWhatsapp == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      // Held as a plain View because it is only handed to the nested binding.
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // An exception from the nested bind propagates from here, and the remaining lookups are
      // skipped.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      // Lookups from here on use ids without the HHLayout prefix, but they follow the same
      // stop-at-first-missing rule.
      id = R.id.Transmission_Emergency_CentralsContainer;
      LinearLayout TransmissionEmergencyCentralsContainer = ViewBindings.findChildViewById(rootView, id);
      if (TransmissionEmergencyCentralsContainer == null) {
        break missingId;
      }

      id = R.id.Transmission_Emergency_Number_CentralsContainer;
      LinearLayout TransmissionEmergencyNumberCentralsContainer = ViewBindings.findChildViewById(rootView, id);
      if (TransmissionEmergencyNumberCentralsContainer == null) {
        break missingId;
      }

      id = R.id.Transmission_Emergency_Number_CentralsContainer_Switch;
      Switch TransmissionEmergencyNumberCentralsContainerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (TransmissionEmergencyNumberCentralsContainerSwitch == null) {
        break missingId;
      }

      id = R.id.auto_call_helper_container;
      LinearLayout autoCallHelperContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoCallHelperContainer == null) {
        break missingId;
      }

      id = R.id.emergency_numbers_autocall_switch;
      Switch emergencyNumbersAutocallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumbersAutocallSwitch == null) {
        break missingId;
      }

      id = R.id.start_skype_call_switch;
      Switch startSkypeCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startSkypeCallSwitch == null) {
        break missingId;
      }

      id = R.id.whatsapp_toggle_container;
      LinearLayout whatsappToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsappToggleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root appears twice, as rootView and as
      // HHLayout.
      return new HhGuiActivitySettingsHelperBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, HHLayoutContentScrollview, HHLayoutContentScrollviewItems,
          HHLayoutContentScrollviewItemsContactsTitle, HHLayoutContentScrollviewTransmission,
          HHLayoutContentScrollviewTransmissionEmail,
          HHLayoutContentScrollviewTransmissionEmergencyCentrals,
          HHLayoutContentScrollviewTransmissionEmergencyCentralsText,
          HHLayoutContentScrollviewTransmissionSms, HHLayoutContentScrollviewTransmissionTitle,
          HHLayoutContentScrollviewTransmissionWhatsapp, binding_HHLayoutTopMenu,
          TransmissionEmergencyCentralsContainer, TransmissionEmergencyNumberCentralsContainer,
          TransmissionEmergencyNumberCentralsContainerSwitch, autoCallHelperContainer,
          emergencyNumbersAutocallSwitch, startSkypeCallSwitch, whatsappToggleContainer);
    }
    // Converts the numeric id into its full resource name for the message. If these resources do
    // not know the id, this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partial binding means callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
