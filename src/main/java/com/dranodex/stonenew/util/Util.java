/*
 * Static helpers with no fields: signing a parameter map with an MD5 digest, checking a phone
 * number pattern, blocking repeat taps, tinting drawables, rendering QR and Code 128 barcodes to
 * bitmaps, and showing dialogs with one, two or three buttons. The three dialog methods share one
 * path: inflate the dialog's binding, wrap its root in a title-less Dialog through createDialog,
 * fill title and content, wire each button through setButton, then show. hashvalue depends on MD5,
 * and both barcode methods depend on encode.
 */
package com.dranodex.stonenew.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dranodex.stonenew.databinding.ViewCommonDialogBinding;
import com.dranodex.stonenew.databinding.ViewThreeBtnDialogBinding;
import com.dranodex.stonenew.databinding.ViewTwoBtnDialogBinding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class Util {

    /**
     * Callback for a dialog button. It receives the clicked button view and runs after the dialog
     * has been dismissed.
     */
    public interface OnDialogButtonClickListener {
        void onClicked(View button);
    }

    /**
     * Signs the request: "hash" is the MD5 of every other parameter, sorted by key, as key=value
     * joined with "&".
     */
    public static void hashvalue(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders entries by key without reordering params itself; for {b=2, a=1}
        // the signed string is a=1&b=2. A null key makes this copy throw NullPointerException, and
        // a null value is written as the text null.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Skipping any existing hash lets a signed map be signed again: the old signature is
            // left out of the input and then replaced.
            if (entry.getKey().equals("hash")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        params.put("hash", MD5(sb.toString()));
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The sign argument 1 keeps the digest positive. %032x pads with leading zeros, so the
            // result is 32 hex characters even when the first digest byte is below 0x10.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * A mobile number: 09 and eight more digits.
     */
    public static boolean phoneType(String phone) {
        // matches requires the whole string to fit, so exactly ten digits are accepted: 0912345678
        // passes, while 912345678 and 09123456789 fail. A null phone throws NullPointerException.
        return phone.matches("09\\d{8}");
    }

    /**
     * The view ignores taps for one second.
     */
    public static void preventTwoClick(View view) {
        view.setEnabled(false);
        // The view's own message queue re-enables it after 1000 ms. Calling this again while the
        // view is disabled posts a second re-enable.
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    /**
     * A copy of the drawable tinted with color, leaving the shared resource as it is.
     */
    public static Drawable setDrawableColor(Context context, int drawableId, int color) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        drawable.setTint(color);
        return drawable;
    }

    public static Bitmap codeToBitmap(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap codeToBitmap128(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    /**
     * Shared by both barcode methods. It returns null when the writer throws WriterException, so
     * callers must handle a null bitmap.
     */
    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
            // Sizes come from the matrix rather than the requested width and height, because the
            // writer can return a matrix of a different size than asked.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major: the module at column x, row y goes to y * width + x, so in a
                    // 3-wide matrix (2, 1) is index 5.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    public static void showCommonDialog(Context context, String title, String content, OnDialogButtonClickListener listener) {
        ViewCommonDialogBinding binding = ViewCommonDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = createDialog(context, binding.getRoot());
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(content);
        // No text is passed, so the confirm button keeps its layout label.
        setButton(dialog, binding.dialogBtnConfirm, null, listener);
        dialog.show();
    }

    public static void showTwoBtnCommonDialog(Context context, String title, String content, String leftText, String rightText,
                                              OnDialogButtonClickListener leftListener, OnDialogButtonClickListener rightListener) {
        ViewTwoBtnDialogBinding binding = ViewTwoBtnDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = createDialog(context, binding.getRoot());
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(content);
        setButton(dialog, binding.dialogLeftBtn, leftText, leftListener);
        setButton(dialog, binding.dialogRightBtn, rightText, rightListener);
        dialog.show();
    }

    public static void showThreeBtnCommonDialog(Context context, String title, String content, String leftText, String midText, String rightText,
                                                OnDialogButtonClickListener leftListener, OnDialogButtonClickListener midListener,
                                                OnDialogButtonClickListener rightListener) {
        ViewThreeBtnDialogBinding binding = ViewThreeBtnDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = createDialog(context, binding.getRoot());
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(content);
        setButton(dialog, binding.dialogLeftBtn, leftText, leftListener);
        setButton(dialog, binding.dialogMidBtn, midText, midListener);
        setButton(dialog, binding.dialogRightBtn, rightText, rightListener);
        dialog.show();
    }

    private static Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // The feature request must precede setContentView, because Android rejects window feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * A button closes its dialog, then calls its listener when one is given. A null text keeps the
     * layout's own.
     */
    private static void setButton(Dialog dialog, Button button, String text, OnDialogButtonClickListener listener) {
        if (text != null) button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClicked(v);
        });
    }
}
