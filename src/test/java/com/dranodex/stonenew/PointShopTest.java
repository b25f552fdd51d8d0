/*
 * Checks the member card's point shop and trade-record screens against the backend. member()
 * launches the app, signs up a member, credits points when asked and logs in. open() then shows a
 * screen and stores its RecyclerView in the shared list field, so open() must run before row() or
 * item(). exchange() taps an item's exchange button and then the right button of the confirmation
 * dialog, and returns the result dialog. Each test checks the balance on screen and the one saved
 * in shared preferences.
 */
package com.dranodex.stonenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranodex.stonenew.api.ApiHelper;
import com.dranodex.stonenew.api.BaseResponse;
import com.dranodex.stonenew.fragment.ExchangeInfoFragment;
import com.dranodex.stonenew.fragment.MemberFragment;
import com.dranodex.stonenew.fragment.TradeRecordFragment;
import com.dranodex.stonenew.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PointShopTest extends AppTest {
    private static final String PHONE = "0933445566";
    /**
     * Set by open() and read by row() and item(), so it always points at the screen opened last.
     */
    private RecyclerView list;

    /** Logs in a new member holding the given points; Glide is paused so item images stay off the network. */
    private MemberFragment member(int points) {
        launch();
        Glide.with(activity).pauseRequests();
        signUp(PHONE, "secret1");
        // member(0) credits nothing, so the account starts with no trade records;
        // listsTradeRecords needs this to get the empty-records dialog.
        if (points > 0) backend.earn(PHONE, points);
        return logIn(PHONE, "secret1");
    }

    /** Opens the screen behind the card's button and returns it once its rows are there. */
    private View open(MemberFragment member, int button) {
        click(member.getView().findViewById(button));
        // Only btn_record leads to trade_list; any other button is taken to show exchange_list.
        list = activity.findViewById(button == R.id.btn_record ? R.id.trade_list : R.id.exchange_list);
        // Waits for at least two rows rather than one, so that row(1) exists when the tests read
        // it.
        waitFor("rows", () -> list.getAdapter().getItemCount() > 1);
        // The list's parent is treated as the screen, and tv_point and tv_back are looked up in
        // it.
        return (View) list.getParent();
    }

    private View row(int i) {
        return row(list, i);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int storedPoint() {
        // Reads the balance from the "user" JSON the app saved, so the tests check what was stored
        // as well as what is shown.
        return new Gson().fromJson(SharedPrefUtils.read(activity, "user"), BaseResponse.User.class).getPoint();
    }

    /** Taps the view and waits for the dialog it brings, which may already come during the tap. */
    private Dialog tap(View view) {
        // Taking the latest dialog before the click lets waitForDialog tell a new dialog from an
        // old one, even when the new one appears during the click.
        Dialog before = ShadowDialog.getLatestDialog();
        click(view);
        return waitForDialog(before);
    }

    private View item(int i) {
        click(row(i));
        return waitForFragment(ExchangeInfoFragment.class).getView();
    }

    private Dialog exchange(View info) {
        click(info.findViewById(R.id.btn_exchange));
        // The first click shows a confirmation dialog, and its right button confirms the exchange;
        // tap() returns the dialog that follows.
        return tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
    }

    @Test
    public void exchangesItemsInThePointShop() throws Exception {
        MemberFragment member = member(120);
        View shop = open(member, R.id.btn_point_shop);
        assertEquals("120", text(shop, R.id.tv_point));
        assertEquals(120, storedPoint());
        assertEquals("會員生日禮", text(row(1), R.id.item_name));
        // Row 2 is a code item, so its exchange button is hidden and a QR code is shown instead.
        View info = item(2);
        assertEquals(View.GONE, info.findViewById(R.id.btn_exchange).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.qrly).getVisibility());
        // The QR image is decoded with ZXing: its ARGB pixels feed an RGBLuminanceSource, which
        // HybridBinarizer turns into black and white for QRCodeReader.
        Bitmap qr = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.item_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals("exchange:DRINK30", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        click(info.findViewById(R.id.tv_back));

        info = item(0);
        assertEquals("會員折價券100元 100點", text(info, R.id.tv_item_name) + " " + text(info, R.id.tv_item_point));
        assertEquals("可於全門市折抵 100 元。", text(info, R.id.tv_intro).trim());
        assertEquals("立即兌換", text(info, R.id.btn_exchange));
        Dialog done = exchange(info);
        assertEquals("確定使用【 100點 】兌換【 會員折價券100元 】 ?", text(ShadowDialog.getShownDialogs().get(0), R.id.dialog_content));
        assertEquals("兌換商品成功", text(done, R.id.dialog_content));
        click(done, R.id.dialog_btn_confirm);
        // 120 points minus the 100-point coupon leaves 20; the shop header and the member card
        // must both show 20.
        waitFor("the lower balance", () -> text(shop, R.id.tv_point).equals("20") && text(member.getView(), R.id.tv_point).equals("20"));
        assertEquals(20, storedPoint());
    }

    @Test
    public void tooFewPointsChangesNothing() {
        // 40 points is below the 50 that 會員生日禮 (row 1) costs, as the -50 record in
        // listsTradeRecords shows, so the exchange is refused.
        View shop = open(member(40), R.id.btn_point_shop);
        Dialog refused = exchange(item(1));
        assertEquals("點數不足", text(refused, R.id.dialog_content));
        click(refused, R.id.dialog_btn_confirm);
        // The refused exchange leaves both the shown and the saved balance at 40.
        assertEquals("40", text(shop, R.id.tv_point));
        assertEquals(40, storedPoint());
    }

    @Test
    public void listsTradeRecords() {
        MemberFragment member = member(0);
        // With no records, the records button gives a dialog instead of opening the records
        // screen.
        Dialog none = tap(member.getView().findViewById(R.id.btn_record));
        assertEquals("查無交易紀錄", text(none, R.id.dialog_content));
        click(none, R.id.dialog_btn_confirm);
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TradeRecordFragment));

        backend.earn(PHONE, 100);
        boolean[] exchanged = new boolean[1];
        // Exchanges item "2" directly through ApiHelper; the one-element array lets the callback
        // lambda set a flag.
        ApiHelper.exchangeConfirm(activity, "2", response -> exchanged[0] = true);
        waitFor("the exchange", () -> exchanged[0]);
        View records = open(member, R.id.btn_record);
        // 100 points earned minus the 50-point birthday gift leaves 50.
        assertEquals("50", text(records, R.id.tv_point));
        assertEquals(50, storedPoint());
        // Records are listed newest first, so the exchange comes before the earlier earning.
        assertEquals("兌換 會員生日禮 -50 點", text(row(0), R.id.tv_content) + " " + text(row(0), R.id.tv_point));
        assertEquals("消費集點 +100 點", text(row(1), R.id.tv_content) + " " + text(row(1), R.id.tv_point));
        assertTrue(text(row(1), R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // An expired session: the records and the member card each answer 10001 with a dialog.
        click(records.findViewById(R.id.tv_back));
        // Overwriting the saved session id makes the next calls that need a session fail.
        SharedPrefUtils.save(activity, "session", "expired");
        // Counting the shown dialogs first lets the wait below look for exactly two new ones.
        int shown = ShadowDialog.getShownDialogs().size();
        click(member.getView().findViewById(R.id.btn_record));
        waitFor("two 10001 dialogs", () -> ShadowDialog.getShownDialogs().size() == shown + 2);
        assertEquals("登入資訊無效，請重新登入", text(ShadowDialog.getLatestDialog(), R.id.dialog_content));
        click(ShadowDialog.getLatestDialog(), R.id.dialog_btn_confirm);
        // The member fragment is removed once the login form replaces it, and the login state is
        // cleared.
        waitFor("the login form", () -> !member.isAdded());
        assertFalse(SharedPrefUtils.islogin(activity));
    }
}
