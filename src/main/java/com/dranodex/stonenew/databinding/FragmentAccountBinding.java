/*
 * Wraps the fragment_account layout: bind looks up twelve required views under a FrameLayout root
 * (five Buttons, one LinearLayout, six TextViews), and the instance hands them out as final
 * fields. Lookups run in field order and stop at the first absent id, which is reported by
 * resource name in a NullPointerException.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_account. */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root view to it; the layout's top element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final Button btnTerm;

  @NonNull
  public final LinearLayout lyStatus;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointTime;

  @NonNull
  public final TextView tvVip;

  /**
   * Private: instances come only from bind, after all twelve lookups have succeeded, so no field
   * is null.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull Button btnDel,
      @NonNull Button btnEdit, @NonNull Button btnLogout, @NonNull Button btnResetPassword,
      @NonNull Button btnTerm, @NonNull LinearLayout lyStatus, @NonNull TextView tvBack,
      @NonNull TextView tvCompany, @NonNull TextView tvName, @NonNull TextView tvPoint,
      @NonNull TextView tvPointTime, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.btnResetPassword = btnResetPassword;
    this.btnTerm = btnTerm;
    this.lyStatus = lyStatus;
    this.tvBack = tvBack;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvPointTime = tvPointTime;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its XML attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to build layout params and always false to the inflater, then adds the
    // view itself when asked, so the same inflated view is returned either way.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btn_del;
      // findChildViewById searches the root's descendants; a view of another class under this id
      // throws ClassCastException at this assignment.
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_term;
      Button btnTerm = ViewBindings.findChildViewById(rootView, id);
      if (btnTerm == null) {
        break missingId;
      }

      id = R.id.ly_status;
      LinearLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a missing view is
      // reported before a wrong root type.
      return new FragmentAccountBinding((FrameLayout) rootView, btnDel, btnEdit, btnLogout,
          btnResetPassword, btnTerm, lyStatus, tvBack, tvCompany, tvName, tvPoint, tvPointTime,
          tvVip);
    }
    // Example: if tv_point is absent, id still holds R.id.tv_point and the message ends with
    // com.dranodex.stonenew:id/tv_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
