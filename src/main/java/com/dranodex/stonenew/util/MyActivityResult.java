/*
 * Wraps an AndroidX activity-result launcher so the result callback can be chosen at launch time,
 * not only at registration. The constructor registers with the caller once and sends every result
 * through callOnActivityResult to whatever callback the single onActivityResult field holds at
 * that moment. Because registration happens at construction, the factory methods must run while
 * the caller is being created, since AndroidX requires registration before the caller is started.
 */
package com.dranodex.stonenew.util;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyActivityResult<Input, Result> {
    private final ActivityResultLauncher<Input> launcher;
    private OnActivityResult<Result> onActivityResult;

    public static <Input, Result> MyActivityResult<Input, Result> registerForActivityResult(@NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract, @Nullable OnActivityResult<Result> result) {
        return new MyActivityResult<>(caller, contract, result);
    }

    public static <Input, Result> MyActivityResult<Input, Result> registerForActivityResult(@NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract) {
        return registerForActivityResult(caller, contract, null);
    }

    /**
     * Shortcut for launching a plain Intent and receiving an ActivityResult carrying the result
     * code and data.
     */
    public static MyActivityResult<Intent, ActivityResult> registerActivityForResult(@NonNull ActivityResultCaller caller) {
        return registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private MyActivityResult(@NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract, OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
        launcher = caller.registerForActivityResult(contract, this::callOnActivityResult);
    }

    public void setOnActivityResult(OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
    }

    /**
     * A non-null callback replaces the stored one and stays for later launches too; passing null
     * keeps the previous callback.
     */
    public void launch(@Nullable Input input, OnActivityResult<Result> onActivityResult) {
        if (onActivityResult != null)
            this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }

    public void launch(@Nullable Input input) {
        launch(input, onActivityResult);
    }

    /**
     * With no callback set, the result is silently dropped.
     */
    private void callOnActivityResult(Result result) {
        if (onActivityResult != null)
            onActivityResult.onActivityResult(result);
    }
}
