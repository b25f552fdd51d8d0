/*
 * Shows one redeemable item passed in the fragment arguments and lets the user spend points on it.
 * onViewCreated reads the item and the point balance from the arguments and switches between a QR
 * code and a redeem button by item type. It also wires the button to a confirmation dialog that
 * calls exchangeConfirm. exchangeConfirm handles the reply on the UI thread and branches on the
 * error code: success, session failure (10001), or any other error.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.data.ExchangeItem;
import com.dranodex.stonenew.databinding.FragmentExchangeInfoBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

public class ExchangeInfoFragment extends BaseFragment<FragmentExchangeInfoBinding> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments must hold an "exchangeItem" Serializable and a "point" string. Without
        // arguments or without the item, this line or the type check below throws.
        ExchangeItem exchangeItem = (ExchangeItem) bundle.getSerializable("exchangeItem");
        String point = bundle.getString("point");
        binding.tvPoint.setText(point);
        binding.tvBack.setOnClickListener(v -> onBackPressed());
        // Only the "membership" and "code" types are handled. Any other type leaves the QR area
        // and the button as the layout defines them.
        if (exchangeItem.getType().equals("membership")) {
            binding.qrly.setVisibility(View.GONE);
            binding.btnExchange.setVisibility(View.VISIBLE);
            binding.btnExchange.setText(exchangeItem.getBtn());
        } else if (exchangeItem.getType().equals("code")) {
            binding.qrly.setVisibility(View.VISIBLE);
            binding.btnExchange.setVisibility(View.GONE);
            // The QR payload is "exchange:" followed by the item code, rendered at 1600 by 1600
            // pixels.
            binding.itemQrcode.setImageBitmap(Util.codeToBitmap("exchange:" + exchangeItem.getCode(), 1600, 1600));
        }
        binding.tvItemName.setText(exchangeItem.getTitle());
        binding.tvItemPoint.setText(exchangeItem.getPoint() + "點");
        // Every style block is removed before HTML rendering, including blocks that span line
        // breaks through the lazy (.|\n|\r)*? group, so CSS text is not shown as body text.
        binding.tvIntro.setText(Html.fromHtml(exchangeItem.getContent().replaceAll("<style((.|\\n|\\r)*?)<\\/style>","")));

        binding.btnExchange.setOnClickListener(v -> {
            Util.showTwoBtnCommonDialog(mContext,
                    "商品兌換", "確定使用【 " + exchangeItem.getPoint() + "點 】兌換【 " + exchangeItem.getTitle() + " 】 ?", "取消", "確定", null, view1 -> {
                        // Only the dialog's confirm button sends the request; the cancel button
                        // has no listener.
                        exchangeConfirm(exchangeItem.getId());
                    });
        });
    }

    private void exchangeConfirm(String id) {
        ApiHelper.exchangeConfirm(mContext, id, response -> ((Activity) mContext).runOnUiThread(() -> {
            if (response.getError().getCode() == 0) {
                Util.showCommonDialog(mContext, "提示", "兌換商品成功", view -> {
                    // The returned user is saved as JSON only when the success dialog is
                    // dismissed, and then the screen pops.
                    SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(response.getUser()));
                    onBackPressed();
                });
            } else if (response.getError().getCode() == 10001) {
                Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), view -> {
                    // Pops every entry back to and including the one named after LoginFragment,
                    // then clears the saved login flag.
                    getParentFragmentManager().popBackStack(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    SharedPrefUtils.savelogin(mContext, false);
                });
            } else {
                Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), null);
            }
        }));
    }

    public void onBackPressed() {
        getParentFragmentManager().popBackStack();
    }
}
