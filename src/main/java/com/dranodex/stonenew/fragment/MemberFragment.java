/*
 * Shows the member card: point count, member ID, point-expiry HTML, a Code 128 barcode and a QR
 * code built from the member ID, a background picked from the VIP and discount flags, and a clock
 * line refreshed each second. Fresh data comes from userInfo. userInfo runs on every change to the
 * parent back stack and whenever MainActivity calls updateUserData. A successful response is
 * cached as JSON under KEY_USER, and setData redraws only from that cache. The account, point shop
 * and trade record buttons push onto that same back stack, so opening or closing them triggers a
 * refetch.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.dranodex.stonenew.MainActivity;
import com.dranodex.stonenew.R;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;
import com.dranodex.stonenew.databinding.FragmentMemberBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberFragment extends BaseFragment<FragmentMemberBinding> implements MainActivity.OnUpdateListener {
    private Thread clockThread;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the window to full brightness (1f is the maximum) while this view exists.
        // onHiddenChanged lowers it to 0.5f on hide and restores 1f on show.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.screenBrightness = 1f;
        getActivity().getWindow().setAttributes(params);

        // Registers the refetch listener only when none is held. onDestroyView and the forced
        // logout clear the field, so a later view can register again. The listener fires on each
        // push and each pop, for example both when AccountFragment opens and when it closes.
        if(backStackListener == null){
            backStackListener = this::userInfo;
            getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        }

        MainActivity.setUpdateListener(this);
        binding.tvAccount.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.membercontent, new AccountFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });
        // Updates the clock line once a second from a background thread. doWork posts each update
        // to the UI thread. onDestroyView interrupts it, and the next view starts its own.
        CountDownRunner runner = new CountDownRunner();
        clockThread = new Thread(runner);
        clockThread.start();

        binding.btnPointShop.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.membercontent, new PointShopFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });

        binding.btnRecord.setOnClickListener(v -> {
            Util.preventTwoClick(v);
            getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.membercontent, new TradeRecordFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });
    }


    /**
     * Redraws from the cached KEY_USER JSON, not from a response, so it shows whatever was last
     * saved there, including points written by PointShopFragment. Returns early when no user
     * parses or the binding is gone.
     */
    private void setData(){
        Log.i("234234","===setData====");
        String userstr = SharedPrefUtils.read(mContext, SharedPrefUtils.KEY_USER);
        BaseResponse.User user = new Gson().fromJson(userstr, BaseResponse.User.class);
        if(user == null || binding == null)
            return;

        binding.tvPoint.setText(String.valueOf(user.getPoint()));
        binding.tvMbrID.setText(user.getMbrShow());
        binding.tvPointTime.setText(Html.fromHtml(user.getExpiredPoint()));
        Log.i("1233123",user.getMbrValid());
        binding.img128.setImageBitmap(Util.codeToBitmap128(user.getMbrID(), 1600, 400));
        binding.imgQr.setImageBitmap(Util.codeToBitmap("mbrID:" + user.getMbrID(), 1600, 1600));

        // isVIP 1 picks bg_card_2. isVIP 0 picks bg_card_1 with hasDiscount 0 and bg_card_3 with
        // hasDiscount 1. Any other value leaves the previous background.
        if(user.getIsVIP() == 1){
            binding.cardBackground.setBackgroundResource(R.drawable.bg_card_2);
        }else if(user.getIsVIP() == 0){
            if(user.getHasDiscount() == 0){
                binding.cardBackground.setBackgroundResource(R.drawable.bg_card_1);
            }else if(user.getHasDiscount() == 1){
                binding.cardBackground.setBackgroundResource(R.drawable.bg_card_3);
            }
        }
    }

    /**
     * The response arrives on the main thread, where runOnUiThread runs the handling at once. Code 0
     * caches the user and redraws, and 10001 forces logout. Other codes are ignored.
     */
    private void userInfo() {
        ApiHelper.userInfo(mContext, response -> {
            ((Activity) mContext).runOnUiThread(() -> {
                if (response.getError().getCode() == 0) {
                    Log.i("3453456",response.getUser().getPoint()+"");
                    SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(response.getUser()));
                    setData();
                }else{
                    if(isAdded() && response.getError().getCode() == 10001){
                        Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), v -> {
                            // Drops the listener before popping, so the pop itself does not start
                            // another userInfo call.
                            if(backStackListener != null){
                                getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
                                backStackListener = null;
                            }
                            // Pops every entry down to and including the one named after
                            // LoginFragment, the name RegisterFragment uses when it shows this
                            // screen, then clears the saved login flag.
                            getParentFragmentManager().popBackStack(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            SharedPrefUtils.savelogin(mContext,false);
                        });
                    }
                }
            });
        });
    }



    class CountDownRunner implements Runnable{
        @Override
        public void run() {
            while(!Thread.currentThread().isInterrupted()){
                try {
                    doWork();
                    Thread.sleep(1000); // Pause of 1 Second
                }
                catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws. Restoring the flag here is
                    // what lets the while test end the loop. Without it the clock thread would
                    // keep running after onDestroyView.
                    Thread.currentThread().interrupt();
                }
                catch(Exception e){
                }
            }
        }
    }
    public void doWork() {

        ((Activity)mContext).runOnUiThread(() -> {

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String dateString = sdf.format(new Date());
                Spannable spannable = new SpannableString("請用APP出示集點卡 " + dateString);
                // The fixed text before the space is 10 characters, so index 10 is the space and
                // 11 to 18 hold the eight characters of HH:mm:ss. Span 10 to 19 colors the space
                // and the time and ends at the string's length of 19.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvTime.setText(spannable);
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void updateUserData() {
        userInfo();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        if(hidden){
            params.screenBrightness = 0.5f;
        }else{
            params.screenBrightness = 1f;
        }

        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        clockThread.interrupt();
        // Removes the refetch listener so later back stack changes do not call userInfo for this
        // destroyed view. Nulling it lets the next onViewCreated register a fresh one.
        if(backStackListener != null){
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroyView();
    }
}
