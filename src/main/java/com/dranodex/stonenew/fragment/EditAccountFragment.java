/*
 * Edit form for the member profile, pre-filled from the cached user JSON. The store list is
 * fetched asynchronously into storeList, which the store picker and the submit handler both read.
 * Gender, birth date and store are chosen through pickers that write their choice back into text
 * views. Submit turns those texts into the values infoModify sends and, on success, saves the
 * returned user as the new cache before popping back.
 */
package com.dranodex.stonenew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;
import com.dranodex.stonenew.data.Store;
import com.dranodex.stonenew.databinding.FragmentEditAccountBinding;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.dranodex.stonenew.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditAccountFragment extends BaseFragment<FragmentEditAccountBinding> {

    /**
     * Replaced wholesale by the store-list callback; stays empty until that callback runs.
     */
    List<Store> storeList = new ArrayList<>();
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null user, as when nothing is stored, leaves the fields as the layout defines them.
        BaseResponse.User user = new Gson().fromJson(SharedPrefUtils.read(mContext, SharedPrefUtils.KEY_USER), BaseResponse.User.class);
        if (user != null){
            binding.etName.setText(user.getName());
            binding.tvGender.setText(user.getGender());
            binding.tvBirth.setText(user.getBirth());
            binding.etCompany.setText(user.getCompany());
        }

        // The store list arrives asynchronously. Until it does, storeList is empty and tapping the
        // store field does nothing. Once the view is gone (binding null) there is nothing to fill.
        ApiHelper.getStoreList(mContext, stores -> {
            storeList = stores;
            if (user != null && binding != null){
                ((Activity) mContext).runOnUiThread(()->{
                    // Shows the name of the store whose id matches the user's store; with no match
                    // the field stays as it was, and with several the last wins.
                    for (int i = 0 ; i < stores.size(); i++){
                        Store store = stores.get(i);
                        if(user.getStore().equals(store.getId())){
                            binding.tvFavStore.setText(store.getName());
                        }
                    }
                });

            }
        });

        binding.tvGender.setOnClickListener(view1-> {
            initGenderPicker(binding.tvGender);
        });

        binding.tvBirth.setOnClickListener(view1 -> {
            // A readonly list containing "birth" blocks the picker and shows "無法修改".
            if (user != null && user.getReadonly().contains("birth")){
                Util.showCommonDialog(mContext, "提示","無法修改", null);
                return;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar selectedDate = Calendar.getInstance();
            try {
                // With "1990-05-20" in the field, the picker opens on that date; with an empty
                // field it opens on today. Text that fails to parse leaves selectedDate at now, as
                // Calendar.getInstance set it.
                if (!TextUtils.isEmpty(binding.tvBirth.getText().toString())) {
                    Date initDate = dateFormat.parse(binding.tvBirth.getText().toString());
                    if (initDate != null) {
                        selectedDate.setTime(initDate);
                    }
                }else{
                    selectedDate.setTime(new Date());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            initTimePicker(selectedDate);
        });

        binding.tvBack.setOnClickListener(view1 -> onBackPressed());
        binding.tvFavStore.setOnClickListener(view1 -> {
            if (storeList.size() > 0)
                initStorePicker(binding.tvFavStore);
        });

        binding.btnOk.setOnClickListener(view1 -> {
            Util.preventTwoClick(view1);
            String name = binding.etName.getText().toString();
            String birth = binding.tvBirth.getText().toString();
            String gender = "";
            String store = "";
            // "男性" is sent as "1", "女性" as "0", and "保密" or any other text as the empty string.
            if(binding.tvGender.getText().toString().equals("男性")){
                gender = "1";
            }else if (binding.tvGender.getText().toString().equals("女性")){
                gender = "0";
            }else if (binding.tvGender.getText().toString().equals("保密")){
                gender = "";
            }
            // Maps the displayed store name back to its id; if no store has that name, or the list
            // has not loaded yet, store stays the empty string. With duplicate names the last
            // match is sent.
            for (int i = 0; i < storeList.size(); i++){
                if(binding.tvFavStore.getText().toString().equals(storeList.get(i).getName())){
                    store = String.valueOf(storeList.get(i).getId());
                }
            }
            infoModify(name, birth, gender, store, binding.etCompany.getText().toString());
        });
    }

    private void infoModify(String name, String birth, String gender, String store, String company){
        ApiHelper.infoModify(mContext,name,birth,gender,store,company,response -> {
            ((Activity) mContext).runOnUiThread(()->{
                // The new user is cached only when the success dialog's button is pressed, and the
                // pop then triggers AccountFragment to re-read it.
                if (response.getError().getCode() == 0){
                  Util.showCommonDialog(mContext, "提示", "修改成功",v -> {
                      SharedPrefUtils.save(mContext, SharedPrefUtils.KEY_USER, new Gson().toJson(response.getUser()));
                      onBackPressed();
                  });
                }else if (response.getError().getCode() == 10001){
                    Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), v -> {
                        getParentFragmentManager().popBackStack(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        SharedPrefUtils.savelogin(mContext,false);

                    });
                }else{
                    // Other codes just show the server description and keep the form open.
                    Util.showCommonDialog(mContext, "提示", response.getError().getDescription(), null);
                }
            });
        });
    }

    public void onBackPressed() {
        getParentFragmentManager().popBackStack();
    }

    private void initGenderPicker(final TextView view) {
        // The three labels are also the strings the submit handler maps to codes, so they must
        // match it exactly.
        List<String> options1Items = new ArrayList<>(Arrays.asList("男性,女性,保密".split(",")));

        int initSelectPosition = options1Items.indexOf("男性");

        // indexOf gives -1 when the current text is none of the labels, and that value is what the
        // picker receives.
        if (!TextUtils.isEmpty(view.getText().toString())) {
            initSelectPosition = options1Items.indexOf(view.getText().toString());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String tx = options1Items.get(options1);
            view.setText(tx);
        }).build();

        pvOptions.setPicker(options1Items);
        pvOptions.setSelectOptions(initSelectPosition);
        pvOptions.show();
    }

    private void initTimePicker(Calendar selectedDate) {
        Calendar startDate = Calendar.getInstance();
        // Months are zero-based, so 0 is January: the range runs from 1 January 1911 to the
        // current moment, so no future date can be chosen.
        startDate.set(1911, 0, 1);

        Calendar endDate = Calendar.getInstance();

        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            binding.tvBirth.setText(getTime(date));
        }).setType(new boolean[]{true, true, true, false, false, false}).setSubmitText("確定")
                .setLineSpacingMultiplier(2)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();

        pvTime.show();
    }

    private void initStorePicker(final TextView view) {
        List<String> options1Items = new ArrayList<>();
        for(Store store: storeList){
            options1Items.add(store.getName());
        }

        // Starts at the first store; a name not in the list makes indexOf return -1.
        int initSelectPosition = 0;
        if (!TextUtils.isEmpty(view.getText().toString())) {
            initSelectPosition = options1Items.indexOf(view.getText().toString());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String tx = options1Items.get(options1);
            view.setText(tx);
        }).build();

        pvOptions.setPicker(options1Items);
        pvOptions.setSelectOptions(initSelectPosition);
        pvOptions.show();
    }

    private String getTime(Date date) {

        // A null date yields null, which setText then receives.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        }
        return null;
    }


}
