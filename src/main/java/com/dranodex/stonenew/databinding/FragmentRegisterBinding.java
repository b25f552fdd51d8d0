/*
 * Maps the fragment_register layout to typed fields: two buttons, a check box, four text inputs,
 * two linear layouts and three text views under a FrameLayout root. inflate creates the tree and
 * hands it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves the
 * twelve children one at a time in field order and builds the binding only when all are found. A
 * caller holding an instance can therefore use every field without null checks.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_register. */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSms;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final LinearLayout ly2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these arguments is null.
   */
  private FragmentRegisterBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnSms, @NonNull CheckBox checkBox, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull EditText etPasswordConfirm, @NonNull EditText etSms,
      @NonNull LinearLayout ly1, @NonNull LinearLayout ly2, @NonNull TextView tvBack,
      @NonNull TextView tvPhone, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSms = btnSms;
    this.checkBox = checkBox;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etSms = etSms;
    this.ly1 = ly1;
    this.ly2 = ly2;
    this.tvBack = tvBack;
    this.tvPhone = tvPhone;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView yields the same attached tree as inflating
    // with true. It also keeps root pointing at the layout's own root view, which bind needs.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search, so a break leaves id on the view that was not found.
    // For instance, if et_sms is absent, the block exits after six successful lookups with id
    // equal to R.id.et_sms.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      Button btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.ly1;
      LinearLayout ly1 = ViewBindings.findChildViewById(rootView, id);
      if (ly1 == null) {
        break missingId;
      }

      id = R.id.ly2;
      LinearLayout ly2 = ViewBindings.findChildViewById(rootView, id);
      if (ly2 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; if it is any other type this throws
      // ClassCastException.
      return new FragmentRegisterBinding((FrameLayout) rootView, btnOk, btnSms, checkBox, etAccount,
          etPassword, etPasswordConfirm, etSms, ly1, ly2, tvBack, tvPhone, tvTerms);
    }
    // Turns the int ID into a readable resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
