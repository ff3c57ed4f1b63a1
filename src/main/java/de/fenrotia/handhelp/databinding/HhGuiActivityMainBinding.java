/*
 * Holds typed references to the views of the main activity layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both paths end in bind, which looks up every
 * required id under the root in a fixed order and only then builds the object through the private
 * constructor. An absent view stops the lookup and raises a NullPointerException naming that
 * view's resource, so no instance exists with a missing view. The top bar is stored as its own
 * nested binding rather than as a plain view.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrotia.handhelp.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field is
 * final and set once.
 */
public final class HhGuiActivityMainBinding implements ViewBinding {
  /**
   * This is the same object as HHLayout: bind casts the root view to RelativeLayout and passes
   * that one reference for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HHLayout;

  @NonNull
  public final FrameLayout HHLayoutBottomMenu;

  @NonNull
  public final LinearLayout HHLayoutBottomMenuButtons;

  @NonNull
  public final TextView HHLayoutBottomMenuButtonsRecording;

  @NonNull
  public final TextView HHLayoutBottomMenuButtonsTracking;

  @NonNull
  public final FrameLayout HHLayoutContentMain;

  @NonNull
  public final FrameLayout HHLayoutFnordFrame;

  @NonNull
  public final LinearLayout HHLayoutFnordItems;

  @NonNull
  public final TextView HHLayoutFnordItemsButtonTest;

  @NonNull
  public final FrameLayout HHLayoutFnordItemsButtonTestFrame;

  @NonNull
  public final RelativeLayout HHLayoutFnordItemsFrame;

  @NonNull
  public final ImageView HHLayoutFnordItemsSecurityShield;

  @NonNull
  public final FrameLayout HHLayoutFnordItemsSecurityShieldFrame;

  @NonNull
  public final TextView HHLayoutFnordItemsSecurityText;

  @NonNull
  public final FrameLayout HHLayoutFnordItemsSecurityTextFrame;

  @NonNull
  public final FrameLayout HHLayoutGrey;

  @NonNull
  public final FrameLayout HHLayoutGreySos;

  @NonNull
  public final ImageButton HHLayoutSosButton;

  /**
   * This holds a nested binding built from the view found under HHLayout_TopMenu, not the view
   * itself. The bar's inner views are reached through this object.
   */
  @NonNull
  public final TopBarBinding HHLayoutTopMenu;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView flicConfig;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout securityTextWrapper;

  @NonNull
  public final TextView subscriptionCancel;

  @NonNull
  public final TextView test;

  /**
   * The constructor stores each argument as given and checks nothing. bind calls it only after
   * every lookup has returned a non-null view.
   */
  private HhGuiActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout HHLayout,
      @NonNull FrameLayout HHLayoutBottomMenu, @NonNull LinearLayout HHLayoutBottomMenuButtons,
      @NonNull TextView HHLayoutBottomMenuButtonsRecording,
      @NonNull TextView HHLayoutBottomMenuButtonsTracking,
      @NonNull FrameLayout HHLayoutContentMain, @NonNull FrameLayout HHLayoutFnordFrame,
      @NonNull LinearLayout HHLayoutFnordItems, @NonNull TextView HHLayoutFnordItemsButtonTest,
      @NonNull FrameLayout HHLayoutFnordItemsButtonTestFrame,
      @NonNull RelativeLayout HHLayoutFnordItemsFrame,
      @NonNull ImageView HHLayoutFnordItemsSecurityShield,
      @NonNull FrameLayout HHLayoutFnordItemsSecurityShieldFrame,
      @NonNull TextView HHLayoutFnordItemsSecurityText,
      @NonNull FrameLayout HHLayoutFnordItemsSecurityTextFrame, @NonNull FrameLayout HHLayoutGrey,
      @NonNull FrameLayout HHLayoutGreySos, @NonNull ImageButton HHLayoutSosButton,
      @NonNull TopBarBinding HHLayoutTopMenu, @NonNull TextView buy, @NonNull ImageView flicConfig,
      @NonNull ProgressBar progressBar2, @NonNull LinearLayout securityTextWrapper,
      @NonNull TextView subscriptionCancel, @NonNull TextView test) {
    this.rootView = rootView;
    this.HHLayout = HHLayout;
    this.HHLayoutBottomMenu = HHLayoutBottomMenu;
    this.HHLayoutBottomMenuButtons = HHLayoutBottomMenuButtons;
    this.HHLayoutBottomMenuButtonsRecording = HHLayoutBottomMenuButtonsRecording;
    this.HHLayoutBottomMenuButtonsTracking = HHLayoutBottomMenuButtonsTracking;
    this.HHLayoutContentMain = HHLayoutContentMain;
    this.HHLayoutFnordFrame = HHLayoutFnordFrame;
    this.HHLayoutFnordItems = HHLayoutFnordItems;
    this.HHLayoutFnordItemsButtonTest = HHLayoutFnordItemsButtonTest;
    this.HHLayoutFnordItemsButtonTestFrame = HHLayoutFnordItemsButtonTestFrame;
    this.HHLayoutFnordItemsFrame = HHLayoutFnordItemsFrame;
    this.HHLayoutFnordItemsSecurityShield = HHLayoutFnordItemsSecurityShield;
    this.HHLayoutFnordItemsSecurityShieldFrame = HHLayoutFnordItemsSecurityShieldFrame;
    this.HHLayoutFnordItemsSecurityText = HHLayoutFnordItemsSecurityText;
    this.HHLayoutFnordItemsSecurityTextFrame = HHLayoutFnordItemsSecurityTextFrame;
    this.HHLayoutGrey = HHLayoutGrey;
    this.HHLayoutGreySos = HHLayoutGreySos;
    this.HHLayoutSosButton = HHLayoutSosButton;
    this.HHLayoutTopMenu = HHLayoutTopMenu;
    this.buy = buy;
    this.flicConfig = flicConfig;
    this.progressBar2 = progressBar2;
    this.securityTextWrapper = securityTextWrapper;
    this.subscriptionCancel = subscriptionCancel;
    this.test = test;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received, which is the view a caller attaches or
    // shows.
    return rootView;
  }

  @NonNull
  public static HhGuiActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhGuiActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent. A
    // given parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.hh_gui_activity_main, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. If attachToParent is true and parent is null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // The binding is built after the root was added. A missing view therefore throws while the
    // inflated root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout. A root of another type fails the cast
   * with ClassCastException before any lookup runs.
   */
  @NonNull
  public static HhGuiActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so after a null result breaks out of the block, id
    // names exactly the missing view. Because the checks run in this order, if both buy and test
    // are absent, the error reports buy.
    missingId: {
      // The root itself serves as HHLayout and is not looked up by id.
      RelativeLayout HHLayout = (RelativeLayout) rootView;

      id = R.id.HHLayout_BottomMenu;
      // The search covers views below the root at any depth. The result is cast to the declared
      // type, so a view of another type under this id throws ClassCastException.
      FrameLayout HHLayoutBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutBottomMenu == null) {
        break missingId;
      }

      id = R.id.HHLayout_BottomMenu_Buttons;
      LinearLayout HHLayoutBottomMenuButtons = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutBottomMenuButtons == null) {
        break missingId;
      }

      id = R.id.HHLayout_BottomMenu_Buttons_Recording;
      TextView HHLayoutBottomMenuButtonsRecording = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutBottomMenuButtonsRecording == null) {
        break missingId;
      }

      id = R.id.HHLayout_BottomMenu_Buttons_Tracking;
      TextView HHLayoutBottomMenuButtonsTracking = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutBottomMenuButtonsTracking == null) {
        break missingId;
      }

      id = R.id.HHLayout_Content_Main;
      FrameLayout HHLayoutContentMain = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutContentMain == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Frame;
      FrameLayout HHLayoutFnordFrame = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordFrame == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items;
      LinearLayout HHLayoutFnordItems = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItems == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_ButtonTest;
      TextView HHLayoutFnordItemsButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsButtonTest == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_ButtonTest_Frame;
      FrameLayout HHLayoutFnordItemsButtonTestFrame = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsButtonTestFrame == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_Frame;
      RelativeLayout HHLayoutFnordItemsFrame = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsFrame == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_SecurityShield;
      ImageView HHLayoutFnordItemsSecurityShield = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsSecurityShield == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_SecurityShield_Frame;
      FrameLayout HHLayoutFnordItemsSecurityShieldFrame = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsSecurityShieldFrame == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_SecurityText;
      TextView HHLayoutFnordItemsSecurityText = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsSecurityText == null) {
        break missingId;
      }

      id = R.id.HHLayout_Fnord_Items_SecurityText_Frame;
      FrameLayout HHLayoutFnordItemsSecurityTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutFnordItemsSecurityTextFrame == null) {
        break missingId;
      }

      id = R.id.HHLayout_Grey;
      FrameLayout HHLayoutGrey = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutGrey == null) {
        break missingId;
      }

      id = R.id.HHLayout_Grey_Sos;
      FrameLayout HHLayoutGreySos = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutGreySos == null) {
        break missingId;
      }

      id = R.id.HHLayout_Sos_Button;
      ImageButton HHLayoutSosButton = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutSosButton == null) {
        break missingId;
      }

      id = R.id.HHLayout_TopMenu;
      // Kept as a plain View because it only serves as input to the nested binding's bind.
      View HHLayoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (HHLayoutTopMenu == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, and the lookups below are then
      // never reached.
      TopBarBinding binding_HHLayoutTopMenu = TopBarBinding.bind(HHLayoutTopMenu);

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.flic_config;
      ImageView flicConfig = ViewBindings.findChildViewById(rootView, id);
      if (flicConfig == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.securityTextWrapper;
      LinearLayout securityTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (securityTextWrapper == null) {
        break missingId;
      }

      id = R.id.subscription_cancel;
      TextView subscriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancel == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The root is passed twice, once as rootView and
      // once as HHLayout.
      return new HhGuiActivityMainBinding((RelativeLayout) rootView, HHLayout, HHLayoutBottomMenu,
          HHLayoutBottomMenuButtons, HHLayoutBottomMenuButtonsRecording,
          HHLayoutBottomMenuButtonsTracking, HHLayoutContentMain, HHLayoutFnordFrame,
          HHLayoutFnordItems, HHLayoutFnordItemsButtonTest, HHLayoutFnordItemsButtonTestFrame,
          HHLayoutFnordItemsFrame, HHLayoutFnordItemsSecurityShield,
          HHLayoutFnordItemsSecurityShieldFrame, HHLayoutFnordItemsSecurityText,
          HHLayoutFnordItemsSecurityTextFrame, HHLayoutGrey, HHLayoutGreySos, HHLayoutSosButton,
          binding_HHLayoutTopMenu, buy, flicConfig, progressBar2, securityTextWrapper,
          subscriptionCancel, test);
    }
    // Turns the numeric id into its full resource name for the message. The name lookup itself
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, keeps every field of a built instance
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
