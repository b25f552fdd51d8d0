/*
 * Holds typed references to the views of the fragment_member layout: two buttons, a card
 * container, two images and five text views under a FrameLayout root. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or they call bind directly on a tree
 * that already exists. bind looks up each child by ID. It either returns a binding whose fields
 * are all non-null or throws, naming the first ID it could not find. The fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_member. */
public final class FragmentMemberBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot. bind casts it to FrameLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPointShop;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final LinearLayout cardBackground;

  @NonNull
  public final ImageView img128;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMbrID;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointTime;

  @NonNull
  public final TextView tvTime;

  private FragmentMemberBinding(@NonNull FrameLayout rootView, @NonNull Button btnPointShop,
      @NonNull Button btnRecord, @NonNull LinearLayout cardBackground, @NonNull ImageView img128,
      @NonNull ImageView imgQr, @NonNull TextView tvAccount, @NonNull TextView tvMbrID,
      @NonNull TextView tvPoint, @NonNull TextView tvPointTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPointShop = btnPointShop;
    this.btnRecord = btnRecord;
    this.cardBackground = cardBackground;
    this.img128 = img128;
    this.imgQr = imgQr;
    this.tvAccount = tvAccount;
    this.tvMbrID = tvMbrID;
    this.tvPoint = tvPoint;
    this.tvPointTime = tvPointTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent while
    // this method decides attachment itself. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the first missing view and the throw below can name it. Lookups run in
    // field order, so with btn_record and tv_time both absent only btn_record is reported.
    missingId: {
      id = R.id.btn_point_shop;
      Button btnPointShop = ViewBindings.findChildViewById(rootView, id);
      if (btnPointShop == null) {
        break missingId;
      }

      id = R.id.btn_record;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.card_background;
      LinearLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.img128;
      ImageView img128 = ViewBindings.findChildViewById(rootView, id);
      if (img128 == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_mbrID;
      TextView tvMbrID = ViewBindings.findChildViewById(rootView, id);
      if (tvMbrID == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_time;
      TextView tvPointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FragmentMemberBinding((FrameLayout) rootView, btnPointShop, btnRecord,
          cardBackground, img128, imgQr, tvAccount, tvMbrID, tvPoint, tvPointTime, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
