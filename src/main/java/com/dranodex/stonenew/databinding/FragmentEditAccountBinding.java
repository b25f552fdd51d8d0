/*
 * Wraps fragment_edit_account: bind requires seven views under a LinearLayout root, namely two
 * EditTexts, four TextViews and one Button, and exposes them as final fields. The first absent id,
 * in field order, aborts binding with a NullPointerException naming that id.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_edit_account. */
public final class FragmentEditAccountBinding implements ViewBinding {
  /**
   * Must match the layout's top element, since bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvFavStore;

  @NonNull
  public final TextView tvGender;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private FragmentEditAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etCompany, @NonNull EditText etName, @NonNull TextView tvBack,
      @NonNull TextView tvBirth, @NonNull TextView tvFavStore, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCompany = etCompany;
    this.etName = etName;
    this.tvBack = tvBack;
    this.tvBirth = tvBirth;
    this.tvFavStore = tvFavStore;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_account, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the error path below always knows which view was missing.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_company;
      // An id bound to a view that is not an EditText fails here with ClassCastException, not with
      // the missing-view error.
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // tv_back also appears in other layouts; the lookup searches only this root's subtree, so
      // those do not interfere.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_fav_store;
      TextView tvFavStore = ViewBindings.findChildViewById(rootView, id);
      if (tvFavStore == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      return new FragmentEditAccountBinding((LinearLayout) rootView, btnOk, etCompany, etName,
          tvBack, tvBirth, tvFavStore, tvGender);
    }
    // Example: without tv_fav_store the message reads Missing required view with ID:
    // com.dranodex.stonenew:id/tv_fav_store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
