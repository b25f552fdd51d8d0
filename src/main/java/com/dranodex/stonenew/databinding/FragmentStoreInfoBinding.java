/*
 * Exposes the views of the fragment_store_info layout, an image and five text views under a
 * LinearLayout root, as non-null final fields. inflate creates the tree and forwards it to bind.
 * bind finds each child by ID and builds the binding only after all six lookups succeed; otherwise
 * it throws, naming the first absent ID.
 */
package com.dranodex.stonenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranodex.stonenew.R;

/** Binding for R.layout.fragment_store_info. */
public final class FragmentStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  /**
   * Only bind calls this, after checking every argument, so the NonNull annotations hold for every
   * instance.
   */
  private FragmentStoreInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvAddress, @NonNull TextView tvBack, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvAddress = tvAddress;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and the caller chooses where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root. Attaching through
    // inflate would return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set, so the exception reports that view.
    // If tv_name and tv_tel were both absent, tv_name is reported because it is searched first.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      return new FragmentStoreInfoBinding((LinearLayout) rootView, imageView, tvAddress, tvBack,
          tvContent, tvName, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
