/*
 * Binds the hh_gui_activity_bottom_options layout: a RelativeLayout root with a content
 * FrameLayout, a ScrollView and its item LinearLayout, three settings groups and an included top
 * bar. inflate creates the tree from the layout resource and passes its root to bind. bind casts
 * the root, then makes fourteen lookups in a fixed order, thirteen child views and the top-bar
 * include, and stops at the first ID that is absent. The top bar's view is wrapped by
 * TopBarBinding.bind, and every result is stored with the root in one instance whose public final
 * fields expose the views.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class HhGuiActivityBottomOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here, so this is never a separate child
   * view.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutContent;

  @NonNull
  public final ScrollView HHLayoutContentScrollview;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItems;

  /**
   * Each settings group is a RelativeLayout container plus its controls and a TextView title:
   * group-user and toast have a Switch, password has two CheckBoxes. bind looks up each group as
   * container, then controls, then title.
   */
  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsGroupuserSettings;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsGroupuserSettingsSwitch;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsGroupuserSettingsTitle;

  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsPasswordSettings;

  /**
   * Both password CheckBoxes are required; bind throws if either ID is absent, even when the rest
   * of the group is present.
   */
  @NonNull
  public final CheckBox HHLayoutContentScrollviewItemsPasswordSettingsSettings;

  @NonNull
  public final CheckBox HHLayoutContentScrollviewItemsPasswordSettingsSos;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsPasswordSettingsTitle;

  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsToastSettings;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsToastSettingsSwitch;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsToastSettingsTitle;

  /**
   * Not a View but the nested binding for the included top bar, built by TopBarBinding.bind from
   * the include's root view.
   */
  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private HhGuiActivityBottomOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout,
      @NonNull FrameLayout HHLayoutContent,
      @NonNull ScrollView HHLayoutContentScrollview,
      @NonNull LinearLayout HHLayoutContentScrollviewItems,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsGroupuserSettings,
      @NonNull Switch HHLayoutContentScrollviewItemsGroupuserSettingsSwitch,
      @NonNull TextView HHLayoutContentScrollviewItemsGroupuserSettingsTitle,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsPasswordSettings,
      @NonNull CheckBox HHLayoutContentScrollviewItemsPasswordSettingsSettings,
      @NonNull CheckBox HHLayoutContentScrollviewItemsPasswordSettingsSos,
      @NonNull TextView HHLayoutContentScrollviewItemsPasswordSettingsTitle,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsToastSettings,
      @NonNull Switch HHLayoutContentScrollviewItemsToastSettingsSwitch,
      @NonNull TextView HHLayoutContentScrollviewItemsToastSettingsTitle,
      @NonNull TopBarBinding HHLayoutTopMenu) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutContentScrollview = HHLayoutContentScrollview;
    this.HHLayoutContentScrollviewItems = HHLayoutContentScrollviewItems;
    this.HHLayoutContentScrollviewItemsGroupuserSettings = HHLayoutContentScrollviewItemsGroupuserSettings;
    this.HHLayoutContentScrollviewItemsGroupuserSettingsSwitch = HHLayoutContentScrollviewItemsGroupuserSettingsSwitch;
    this.HHLayoutContentScrollviewItemsGroupuserSettingsTitle = HHLayoutContentScrollviewItemsGroupuserSettingsTitle;
    this.HHLayoutContentScrollviewItemsPasswordSettings = HHLayoutContentScrollviewItemsPasswordSettings;
    this.HHLayoutContentScrollviewItemsPasswordSettingsSettings = HHLayoutContentScrollviewItemsPasswordSettingsSettings;
    this.HHLayoutContentScrollviewItemsPasswordSettingsSos = HHLayoutContentScrollviewItemsPasswordSettingsSos;
    this.HHLayoutContentScrollviewItemsPasswordSettingsTitle = HHLayoutContentScrollviewItemsPasswordSettingsTitle;
    this.HHLayoutContentScrollviewItemsToastSettings = HHLayoutContentScrollviewItemsToastSettings;
    this.HHLayoutContentScrollviewItemsToastSettingsSwitch = HHLayoutContentScrollviewItemsToastSettingsSwitch;
    this.HHLayoutContentScrollviewItemsToastSettingsTitle = HHLayoutContentScrollviewItemsToastSettingsTitle;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhGuiActivityBottomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and the caller must put getRoot() into a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityBottomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with true the inflater would return the parent, and bind
    // must receive the layout's own root.
    View root = inflater.inflate(R.layout.hh_gui_activity_bottom_options, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhGuiActivityBottomOptionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read only after a break, where it names the
    // absent view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once.
      RelativeLayout HHLayout = (RelativeLayout) rootView;
      id = R.id.HHLayout_Content;
      // The search runs below the root at any depth, which is why
      // HHLayout_Content_Scrollview_Items is later found from the root rather than from the
      // ScrollView.
      FrameLayout HHLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContent == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview;
      ScrollView HHLayoutContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollview == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items;
      LinearLayout HHLayoutContentScrollviewItems = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItems == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Groupuser_Settings;
      RelativeLayout HHLayoutContentScrollviewItemsGroupuserSettings = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGroupuserSettings == null) {
        break missingId;
      }

      // Worked case: if this Switch's ID is absent, the first four lookups succeed, id is left at
      // R.id.HHLayout_Content_Scrollview_Items_Groupuser_Settings_Switch, and the eight later
      // views and the top bar are never looked up.
      id = R.id.HHLayout_Content_Scrollview_Items_Groupuser_Settings_Switch;
      Switch HHLayoutContentScrollviewItemsGroupuserSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGroupuserSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Groupuser_Settings_Title;
      TextView HHLayoutContentScrollviewItemsGroupuserSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsGroupuserSettingsTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Password_Settings;
      RelativeLayout HHLayoutContentScrollviewItemsPasswordSettings = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsPasswordSettings == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Password_Settings_Settings;
      CheckBox HHLayoutContentScrollviewItemsPasswordSettingsSettings = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsPasswordSettingsSettings == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Password_Settings_Sos;
      CheckBox HHLayoutContentScrollviewItemsPasswordSettingsSos = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsPasswordSettingsSos == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Password_Settings_Title;
      TextView HHLayoutContentScrollviewItemsPasswordSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsPasswordSettingsTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Toast_Settings;
      RelativeLayout HHLayoutContentScrollviewItemsToastSettings = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsToastSettings == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Toast_Settings_Switch;
      Switch HHLayoutContentScrollviewItemsToastSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsToastSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_Toast_Settings_Title;
      TextView HHLayoutContentScrollviewItemsToastSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentScrollviewItemsToastSettingsTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      // Kept as a plain View because the include gets its own binding class just below.
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // Runs last, after every other lookup has passed; if it throws, the exception propagates and
      // no instance is returned.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      // Arguments follow the constructor's parameter order, which is also the lookup order;
      // swapping the two Switches or the two CheckBoxes would still compile, so keep names and
      // positions aligned.
      return new HhGuiActivityBottomOptionsBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, HHLayoutContentScrollview, HHLayoutContentScrollviewItems,
          HHLayoutContentScrollviewItemsGroupuserSettings,
          HHLayoutContentScrollviewItemsGroupuserSettingsSwitch,
          HHLayoutContentScrollviewItemsGroupuserSettingsTitle,
          HHLayoutContentScrollviewItemsPasswordSettings,
          HHLayoutContentScrollviewItemsPasswordSettingsSettings,
          HHLayoutContentScrollviewItemsPasswordSettingsSos,
          HHLayoutContentScrollviewItemsPasswordSettingsTitle,
          HHLayoutContentScrollviewItemsToastSettings,
          HHLayoutContentScrollviewItemsToastSettingsSwitch,
          HHLayoutContentScrollviewItemsToastSettingsTitle, binding_HHLayoutTopMenu);
    }
    // Reached only through a break, when id still holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, for example "Missing required view with
    // ID: de.fenrotia.handhelp:id/HHLayout_TopMenu".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
