/*
 * Holds typed references to the views of R.layout.view_three_btn_dialog: a title, content text, a
 * scroll view, a divider, a bottom linear layout and left, middle and right buttons. inflate
 * creates the layout, optionally adds it to a parent, then calls bind. bind finds all eight
 * children by id under the root, in a fixed order, and builds the binding only when every one
 * exists; otherwise it throws a NullPointerException that names the first missing resource.
 * getRoot returns the RelativeLayout root for adding to a dialog or container.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

public final class ViewThreeBtnDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogMidBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ViewThreeBtnDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull TextView dialogContent, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogMidBtn, @NonNull Button dialogRightBtn,
      @NonNull TextView dialogTitle, @NonNull View divider, @NonNull ScrollView scrollLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogMidBtn = dialogMidBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeBtnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeBtnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; the explicit addView below does the
    // attaching, and the root is what gets bound.
    View root = inflater.inflate(R.layout.view_three_btn_dialog, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeBtnDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so breaking out leaves the failing id behind.
    // Order decides what is reported: with dialog_mid_btn and scroll_layout both missing, the
    // message names dialog_mid_btn.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_mid_btn;
      Button dialogMidBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMidBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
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

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewThreeBtnDialogBinding((RelativeLayout) rootView, bottom, dialogContent,
          dialogLeftBtn, dialogMidBtn, dialogRightBtn, dialogTitle, divider, scrollLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // so the error reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
