/*
 * Wraps the views of the R.layout.view_common_dialog layout (a title, a content text, one confirm
 * button and a divider) in typed fields. The inflate overloads build the layout and hand its root
 * to bind. bind looks up every required child by id and either returns a filled binding or throws
 * naming the first id it could not find. Callers keep the binding and reach the views through its
 * public fields and getRoot.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

public final class ViewCommonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogBtnConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View divider;

  /**
   * Private, so bind is the only way to get an instance, and only after all four children have
   * been found.
   */
  private ViewCommonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogBtnConfirm, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params; attaching
    // happens below, so bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.view_common_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so the break lands with the missing id ready for the message
    // below; if both dialog_title and divider are absent, dialog_title is reported, as it is
    // looked up first.
    missingId: {
      id = R.id.dialog_btn_confirm;
      Button dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewCommonDialogBinding((RelativeLayout) rootView, dialogBtnConfirm, dialogContent,
          dialogTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
