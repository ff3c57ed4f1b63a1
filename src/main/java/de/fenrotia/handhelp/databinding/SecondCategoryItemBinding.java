/*
 * Binds the second_category_item layout, whose root is a single TextView with no children to look
 * up, so rootView and secondCategoryItem both hold that one view. inflate creates the layout and
 * bind wraps its root.
 */
package de.fenrotia.handhelp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.fenrotia.handhelp.R;

public final class SecondCategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView secondCategoryItem;

  private SecondCategoryItemBinding(@NonNull TextView rootView,
      @NonNull TextView secondCategoryItem) {
    this.rootView = rootView;
    this.secondCategoryItem = secondCategoryItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.second_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondCategoryItemBinding bind(@NonNull View rootView) {
    // This null check on the root is the only validation here. A null root is reported as a
    // NullPointerException with message "rootView", and no ids are searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView. Both constructor arguments
    // are this same object.
    TextView secondCategoryItem = (TextView) rootView;

    return new SecondCategoryItemBinding((TextView) rootView, secondCategoryItem);
  }
}
