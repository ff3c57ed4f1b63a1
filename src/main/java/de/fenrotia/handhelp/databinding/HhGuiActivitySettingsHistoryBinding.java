/*
 * Turns the settings-history layout into one object holding a typed reference to each named view
 * in it. The two inflate methods build the view tree and pass its root to bind, and bind can also
 * be called on a tree that already exists. bind looks up every required id under the root in a
 * fixed order and stops at the first one it cannot find. Callers get either a fully filled binding
 * or an exception naming the missing id, never a partly filled one. The top menu is held as a
 * nested TopBarBinding rather than as a plain view.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class HhGuiActivitySettingsHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as HHLayout, because bind passes the one root view
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this with a cast of the root view itself, not with a lookup, so it needs no id
   * check and always equals rootView.
   */
  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutContent;

  @NonNull
  public final ScrollView HHLayoutContentScrollview;

  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItems;

  @NonNull
  public final LinearLayout HHLayoutContentScrollviewItemsLogFeatures;

  /**
   * This field and the ones below it are filled by an id search over the whole tree under the
   * root. The search does not look only inside the LogFeatures layout, so each id must be unique
   * in the layout file.
   */
  @NonNull
  public final Button HHLayoutContentScrollviewItemsLogFeaturesLocExport;

  @NonNull
  public final Button HHLayoutContentScrollviewItemsLogFeaturesLogView;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsLogFeaturesRecord;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsLogFeaturesSettings;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsLogFeaturesSos;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsLogFeaturesTest;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsLogFeaturesTitle;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsLogFeaturesTracking;

  @NonNull
  public final RelativeLayout HHLayoutContentScrollviewItemsLogOptions;

  @NonNull
  public final Switch HHLayoutContentScrollviewItemsLogOptionsSwitch;

  @NonNull
  public final TextView HHLayoutContentScrollviewItemsLogOptionsTitle;

  /**
   * Holds the binding of the included top bar, not a View, so views inside the top bar are reached
   * through this object's own fields.
   */
  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after every lookup
   * has succeeded, which is why every field can be declared non-null.
   */
  private HhGuiActivitySettingsHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HHLayout, @NonNull FrameLayout HHLayoutContent,
      @NonNull ScrollView HHLayoutContentScrollview,
      @NonNull RelativeLayout HHLayoutContentScrollviewItems,
      @NonNull LinearLayout HHLayoutContentScrollviewItemsLogFeatures,
      @NonNull Button HHLayoutContentScrollviewItemsLogFeaturesLocExport,
      @NonNull Button HHLayoutContentScrollviewItemsLogFeaturesLogView,
      @NonNull Switch HHLayoutContentScrollviewItemsLogFeaturesRecord,
      @NonNull Switch HHLayoutContentScrollviewItemsLogFeaturesSettings,
      @NonNull Switch HHLayoutContentScrollviewItemsLogFeaturesSos,
      @NonNull Switch HHLayoutContentScrollviewItemsLogFeaturesTest,
      @NonNull TextView HHLayoutContentScrollviewItemsLogFeaturesTitle,
      @NonNull Switch HHLayoutContentScrollviewItemsLogFeaturesTracking,
      @NonNull RelativeLayout HHLayoutContentScrollviewItemsLogOptions,
      @NonNull Switch HHLayoutContentScrollviewItemsLogOptionsSwitch,
      @NonNull TextView HHLayoutContentScrollviewItemsLogOptionsTitle,
      @NonNull TopBarBinding HHLayoutTopMenu) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutContent = HHLayoutContent;
    this.HHLayoutContentScrollview = HHLayoutContentScrollview;
    this.HHLayoutContentScrollviewItems = HHLayoutContentScrollviewItems;
    this.HHLayoutContentScrollviewItemsLogFeatures = HHLayoutContentScrollviewItemsLogFeatures;
    this.HHLayoutContentScrollviewItemsLogFeaturesLocExport = HHLayoutContentScrollviewItemsLogFeaturesLocExport;
    this.HHLayoutContentScrollviewItemsLogFeaturesLogView = HHLayoutContentScrollviewItemsLogFeaturesLogView;
    this.HHLayoutContentScrollviewItemsLogFeaturesRecord = HHLayoutContentScrollviewItemsLogFeaturesRecord;
    this.HHLayoutContentScrollviewItemsLogFeaturesSettings = HHLayoutContentScrollviewItemsLogFeaturesSettings;
    this.HHLayoutContentScrollviewItemsLogFeaturesSos = HHLayoutContentScrollviewItemsLogFeaturesSos;
    this.HHLayoutContentScrollviewItemsLogFeaturesTest = HHLayoutContentScrollviewItemsLogFeaturesTest;
    this.HHLayoutContentScrollviewItemsLogFeaturesTitle = HHLayoutContentScrollviewItemsLogFeaturesTitle;
    this.HHLayoutContentScrollviewItemsLogFeaturesTracking = HHLayoutContentScrollviewItemsLogFeaturesTracking;
    this.HHLayoutContentScrollviewItemsLogOptions = HHLayoutContentScrollviewItemsLogOptions;
    this.HHLayoutContentScrollviewItemsLogOptionsSwitch = HHLayoutContentScrollviewItemsLogOptionsSwitch;
    this.HHLayoutContentScrollviewItemsLogOptionsTitle = HHLayoutContentScrollviewItemsLogOptionsTitle;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
  }

  /**
   * The ViewBinding contract method, which activities usually pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root gets no layout params from any container; this
   * suits an activity's content view.
   */
  @NonNull
  public static HhGuiActivitySettingsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The new tree is always returned as a binding, whether or not it was added to parent.
   */
  @NonNull
  public static HhGuiActivitySettingsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when the caller wants the view attached. With true it would
    // return parent instead of the new root, and bind would then be searching the wrong view.
    View root = inflater.inflate(R.layout.hh_gui_activity_settings_history, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException. The inflate call above has already used parent only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout that contains all of the ids below. The
   * lookups run in the written order, so a change to that order changes which id the error reports
   * when several are missing.
   */
  @NonNull
  public static HhGuiActivitySettingsHistoryBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // not found.
    int id;
    // A break from this labelled block skips the constructor call and jumps to the error path at
    // its end; the only normal exit is the return.
    missingId: {
      // If the root is not a RelativeLayout, this throws a ClassCastException before any id is
      // checked.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_Content;
      // findChildViewById returns null when no descendant has this id. Its generic result is cast
      // to FrameLayout on assignment, so a view with this id but of another class throws a
      // ClassCastException instead of breaking.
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

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures;
      LinearLayout HHLayoutContentScrollviewItemsLogFeatures = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures);
      if (HHLayoutContentScrollviewItemsLogFeatures == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_LocExport;
      Button HHLayoutContentScrollviewItemsLogFeaturesLocExport = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_LocExport);
      if (HHLayoutContentScrollviewItemsLogFeaturesLocExport == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_LogView;
      Button HHLayoutContentScrollviewItemsLogFeaturesLogView = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_LogView);
      if (HHLayoutContentScrollviewItemsLogFeaturesLogView == null) {
        break missingId;
      }

      // For example, if the layout had no Record switch, every lookup up to LogView would succeed,
      // id would then be set to the Record id, this lookup would return null, and the exception
      // would name the Record id.
      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Record;
      Switch HHLayoutContentScrollviewItemsLogFeaturesRecord = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Record);
      if (HHLayoutContentScrollviewItemsLogFeaturesRecord == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Settings;
      Switch HHLayoutContentScrollviewItemsLogFeaturesSettings = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Settings);
      if (HHLayoutContentScrollviewItemsLogFeaturesSettings == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Sos;
      Switch HHLayoutContentScrollviewItemsLogFeaturesSos = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Sos);
      if (HHLayoutContentScrollviewItemsLogFeaturesSos == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Test;
      Switch HHLayoutContentScrollviewItemsLogFeaturesTest = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Test);
      if (HHLayoutContentScrollviewItemsLogFeaturesTest == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Title;
      TextView HHLayoutContentScrollviewItemsLogFeaturesTitle = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Title);
      if (HHLayoutContentScrollviewItemsLogFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Tracking;
      Switch HHLayoutContentScrollviewItemsLogFeaturesTracking = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogFeatures_Tracking);
      if (HHLayoutContentScrollviewItemsLogFeaturesTracking == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogOptions;
      RelativeLayout HHLayoutContentScrollviewItemsLogOptions = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogOptions);
      if (HHLayoutContentScrollviewItemsLogOptions == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogOptions_Switch;
      Switch HHLayoutContentScrollviewItemsLogOptionsSwitch = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogOptions_Switch);
      if (HHLayoutContentScrollviewItemsLogOptionsSwitch == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Scrollview_Items_LogOptions_Title;
      TextView HHLayoutContentScrollviewItemsLogOptionsTitle = ViewBindings.findChildViewById(rootView, R.id.HHLayout_Content_Scrollview_Items_LogOptions_Title);
      if (HHLayoutContentScrollviewItemsLogOptionsTitle == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      // The top bar is first found as a plain View, because the included layout is bound by its
      // own class.
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, R.id.HHLayout_TopMenu);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // The bind call of the included layout's binding class is given only the found view, so its
      // lookups are limited to that subtree.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      // Reached only when all 16 lookups succeeded; the root view is passed twice, once as
      // rootView and once as HHLayout.
      return new HhGuiActivitySettingsHistoryBinding((RelativeLayout) rootView, HHLayout,
          HHLayoutContent, HHLayoutContentScrollview, HHLayoutContentScrollviewItems,
          HHLayoutContentScrollviewItemsLogFeatures, HHLayoutContentScrollviewItemsLogFeaturesLocExport,
          HHLayoutContentScrollviewItemsLogFeaturesLogView, HHLayoutContentScrollviewItemsLogFeaturesRecord,
          HHLayoutContentScrollviewItemsLogFeaturesSettings, HHLayoutContentScrollviewItemsLogFeaturesSos,
          HHLayoutContentScrollviewItemsLogFeaturesTest, HHLayoutContentScrollviewItemsLogFeaturesTitle,
          HHLayoutContentScrollviewItemsLogFeaturesTracking, HHLayoutContentScrollviewItemsLogOptions,
          HHLayoutContentScrollviewItemsLogOptionsSwitch, HHLayoutContentScrollviewItemsLogOptionsTitle,
          binding_HHLayoutTopMenu);
    }
    // getResourceName gives the full name of the id in package:type/entry form, which is easier to
    // fix than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a return of null, so callers never have to check the
    // result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
