/*
 * Binds the location settings layout: it inflates the layout or takes an existing tree, finds each
 * named view by id and returns one object that holds them all. The views include two groups, each
 * made of a RelativeLayout, a title TextView and two CheckBoxes, plus the content containers and
 * the included top bar. bind checks the ids one after another and fails at the first one that is
 * missing, so an instance only exists when every view was found.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

public final class HhGuiActivitySettingsLocationBinding implements ViewBinding {
  /**
   * This is the view getRoot hands out; bind stores the same root object in HHLayout as well.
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
  public final RelativeLayout HHLayoutContentScrollviewItems;

  /**
   * Like the other view fields, this one is found by a search over the whole tree from the root,
   * so its ids have to be unique across the layout.
   */
  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsLocation;

  @NonNull
  public final CheckBox HHLayoutContentScrollviewItemsLocationCid;

  @NonNull
  public final CheckBox HHLayoutContentScrollviewItemsLocationGps;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsLocationTitle;

  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsRecipients;

  @NonNull
  public final CheckBox HHLayoutContentScrollviewItemsRecipientsEmergency;

  @NonNull
  public final CheckBox HHLayoutContentScrollviewItemsRecipientsHelper;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsRecipientsTitle;

  /**
   * A nested binding for the included top bar; its own views are reached through this object.
   */
  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private HhGuiActivitySettingsLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull FrameLayout HHLayoutContent,
      @NonNull ScrollView HHLayoutContentScrollview,
      @NonNull RelativeLayout HHLayoutContentScrollviewItems,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsLocation,
      @NonNull CheckBox HHLayoutContentScrollviewItemsLocationCid,
      @NonNull CheckBox HHLayoutContentScrollviewItemsLocationGps,
      @NonNull TextView HHLayoutContentScrollviewItemsLocationTitle,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsRecipients,
      @NonNull CheckBox HHLayoutContentScrollviewItemsRecipientsEmergency,
      @NonNull CheckBox HHLayoutContentScrollviewItemsRecipientsHelper,
      @NonNull TextView HHLayoutContentScrollviewItemsRecipientsTitle,
      @NonNull TopBarBinding HHLayoutTopMenu) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutContentScrollview = HHLayoutContentScrollview;
    this.HHLayoutContentScrollviewItems = HHLayoutContentScrollviewItems;
    this.HHLayoutContentScrollviewItemsLocation = HHLayoutContentScrollviewItemsLocation;
    this.HHLayoutContentScrollviewItemsLocationCid = HHLayoutContentScrollviewItemsLocationCid;
    this.HHLayoutContentScrollviewItemsLocationGps = HHLayoutContentScrollviewItemsLocationGps;
    this.HHLayoutContentScrollviewItemsLocationTitle = HHLayoutContentScrollviewItemsLocationTitle;
    this.HHLayoutContentScrollviewItemsRecipients = HHLayoutContentScrollviewItemsRecipients;
    this.HHLayoutContentScrollviewItemsRecipientsEmergency = HHLayoutContentScrollviewItemsRecipientsEmergency;
    this.HHLayoutContentScrollviewItemsRecipientsHelper = HHLayoutContentScrollviewItemsRecipientsHelper;
    this.HHLayoutContentScrollviewItemsRecipientsTitle = HHLayoutContentScrollviewItemsRecipientsTitle;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no layout params are taken from a container.
   */
  @NonNull
  public static HhGuiActivitySettingsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static HhGuiActivitySettingsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when the caller asked to attach, so that inflate returns the new
    // root. With true it would return parent, and bind would then look for ids inside the wrong
    // view.
    View root = inflater.inflate(R.layout.hh_gui_activity_settings_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below decides which id is reported when more than one view is missing; the
   * first missing one in this order wins.
   */
  @NonNull
  public static HhGuiActivitySettingsLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Throws a ClassCastException right away if the root is not a RelativeLayout.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_Content;
      // findChildViewById returns null if no descendant has this id. Its result is cast to the
      // field type on assignment, so a view with a matching id but the wrong class throws a
      // ClassCastException here.
      FrameLayout HHLayoutContent = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content);
      if (HHLayoutContent == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview;
      ScrollView HHLayoutContentScrollview = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview);
      if (HHLayoutContentScrollview == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items;
      RelativeLayout HHLayoutContentScrollviewItems = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items);
      if (HHLayoutContentScrollviewItems == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Location;
      RelativeLayout HHLayoutContentScrollviewItemsLocation = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Location);
      if (HHLayoutContentScrollviewItemsLocation == null) {
        break missingId;
      }

      // For example, if the Gps checkbox were missing but Cid were present, this lookup would
      // pass. id would then become the Gps id, the next lookup would return null, and the
      // exception would name that Gps id.
      id = R.id.HHLayout_Content_Scrollview_Items_Location_Cid;
      CheckBox HHLayoutContentScrollviewItemsLocationCid = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Location_Cid);
      if (HHLayoutContentScrollviewItemsLocationCid == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Location_Gps;
      CheckBox HHLayoutContentScrollviewItemsLocationGps = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Location_Gps);
      if (HHLayoutContentScrollviewItemsLocationGps == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Location_Title;
      TextView HHLayoutContentScrollviewItemsLocationTitle = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Location_Title);
      if (HHLayoutContentScrollviewItemsLocationTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Recipients;
      RelativeLayout HHLayoutContentScrollviewItemsRecipients = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Recipients);
      if (HHLayoutContentScrollviewItemsRecipients == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Recipients_Emergency;
      CheckBox HHLayoutContentScrollviewItemsRecipientsEmergency = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Recipients_Emergency);
      if (HHLayoutContentScrollviewItemsRecipientsEmergency == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Recipients_Helper;
      CheckBox HHLayoutContentScrollviewItemsRecipientsHelper = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Recipients_Helper);
      if (HHLayoutContentScrollviewItemsRecipientsHelper == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Recipients_Title;
      TextView HHLayoutContentScrollviewItemsRecipientsTitle = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_Recipients_Title);
      if (HHLayoutContentScrollviewItemsRecipientsTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      // The include is found as a plain View and only then bound by its own binding class.
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, R.id.HHLayout_TopMenu);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // TopBarBinding.bind is given only the found view, so its own lookups run inside the top
      // bar's subtree.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      // Reached only when all 12 lookups have succeeded.
      return new HhGuiActivitySettingsLocationBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, HHLayoutContentScrollview, HHLayoutContentScrollviewItems,
          HHLayoutContentScrollviewItemsLocation, HHLayoutContentScrollviewItemsLocationCid,
          HHLayoutContentScrollviewItemsLocationGps, HHLayoutContentScrollviewItemsLocationTitle,
          HHLayoutContentScrollviewItemsRecipients, HHLayoutContentScrollviewItemsRecipientsEmergency,
          HHLayoutContentScrollviewItemsRecipientsHelper, HHLayoutContentScrollviewItemsRecipientsTitle,
          binding_HHLayoutTopMenu);
    }
    // Turns the stored id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
