/*
 * Wraps fragment_exchange_info: bind collects eight required views under a LinearLayout root,
 * among them the ImageView itemQrcode and the LinearLayout qrly, and exposes them as final fields.
 * Lookup order follows the fields, and the first missing one ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_exchange_info. */
public final class FragmentExchangeInfoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so changing the layout's outer element means changing
   * this type too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final ImageView itemQrcode;

  /**
   * A LinearLayout that is not the root: bind finds it by R.id.qrly among the root's descendants.
   */
  @NonNull
  public final LinearLayout qrly;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPoint;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private, so every instance has passed bind's checks and holds non-null views.
   */
  private FragmentExchangeInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnExchange,
      @NonNull ImageView itemQrcode, @NonNull LinearLayout qrly, @NonNull TextView tvBack,
      @NonNull TextView tvIntro, @NonNull TextView tvItemName, @NonNull TextView tvItemPoint,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.itemQrcode = itemQrcode;
    this.qrly = qrly;
    this.tvBack = tvBack;
    this.tvIntro = tvIntro;
    this.tvItemName = tvItemName;
    this.tvItemPoint = tvItemPoint;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this method adds the view itself when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id
    // unchanged.
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.item_qrcode;
      // The assignment casts to ImageView, so a different view class under item_qrcode throws
      // ClassCastException here.
      ImageView itemQrcode = ViewBindings.findChildViewById(rootView, id);
      if (itemQrcode == null) {
        break missingId;
      }

      id = R.id.qrly;
      LinearLayout qrly = ViewBindings.findChildViewById(rootView, id);
      if (qrly == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_point;
      TextView tvItemPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPoint == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentExchangeInfoBinding((LinearLayout) rootView, btnExchange, itemQrcode, qrly,
          tvBack, tvIntro, tvItemName, tvItemPoint, tvPoint);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.dranodex.stonenew:id/btn_exchange when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
