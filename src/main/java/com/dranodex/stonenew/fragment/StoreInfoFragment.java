/*
 * Shows one store passed under "store": cover image, HTML intro with style blocks stripped, name,
 * address and phone. The underlined address opens Google Maps directions, and the underlined phone
 * opens the dialer.
 */
package com.dranodex.stonenew.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dranodex.stonenew.MyApplication;
import com.dranodex.stonenew.data.Store;
import com.dranodex.stonenew.databinding.FragmentStoreInfoBinding;

public class StoreInfoFragment extends BaseFragment<FragmentStoreInfoBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Store store = (Store) getArguments().getSerializable("store");
        Glide.with(mContext).load("http://shop.example/res/" + store.getCover()).into(binding.imageView);

        String str = store.getIntro().replaceAll("<style((.|\\n|\\r)*?)<\\/style>", "");
        binding.tvContent.setText(Html.fromHtml(str));
        binding.tvName.setText(store.getName());
        binding.tvAddress.setText(store.getAddress());
        // ORing the flag keeps the text's existing paint flags and only adds the underline.
        binding.tvAddress.setPaintFlags(binding.tvAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvAddress.setOnClickListener(v -> {

            // Without a known location saddr is left out, giving "maps?&daddr=lat,lon", so only
            // the destination is set. With one, the URL carries both points.
            Location location = MyApplication.getInstance().getCurrentLocation();
            String currentLoc = "";
            if(location != null){
                currentLoc = "saddr="+location.getLatitude()+","+location.getLongitude();
            }
            String destLoc = "daddr="+store.getLat()+","+store.getLon();
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?" + currentLoc + "&" + destLoc);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        });

        binding.tvTel.setText(store.getTel());
        binding.tvTel.setPaintFlags(binding.tvTel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvTel.setOnClickListener(v -> {
            // ACTION_DIAL only fills the dialer with the number. The user must still place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + store.getTel()));
            startActivity(intent);
        });
        binding.tvBack.setOnClickListener(v -> onBackPressed());
    }

    public void onBackPressed(){
        getParentFragmentManager().popBackStack();
    }
}
