/*
 * Robolectric tests drive the wallet screens after logging in with one phone number, then check
 * the shown texts, toasts and started activities, and the server data read back through post or
 * server.store. Each test clicks its way through a flow: wallet to trade details, unbinding and
 * binding a card, and withdrawing chosen waybills, including one the server refuses. The card test
 * keeps a single wallet controller alive and pauses and resumes it after each change, so the same
 * wallet is read again. The private helpers find list rows and action-sheet items, and build a
 * fake card photo to hand to the image picker's callback.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.obrilor.driver.ui.activity.EvaluationTest.laidOut;
import static com.obrilor.driver.ui.activity.EvaluationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balances and cards, unbinding and binding a card, withdrawing settled income. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {
    /**
     * Every test logs in with this number, and the SMS codes the server sends are stored in
     * server.store.smsCodes under the same key.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void theWalletFromThePersonalCentreShowsBalancesAndTheCard() throws Exception {
        loginAs(PHONE);
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Lets the tab switch finish on the main looper, so tv_wallet is on screen before it is
        // clicked.
        idleMain();
        click(main.findViewById(R.id.tv_wallet));
        MywalletActivity wallet = next(MywalletActivity.class);
        // Income of the settled waybills; one withdrawal done, one in progress, one failed.
        assertEquals("18329.60", text(wallet, R.id.tv_total_income));
        assertEquals("4920.00", text(wallet, R.id.tv_with_drawaled));
        assertEquals("3600.00", text(wallet, R.id.tv_with_drawaling));
        // Balance is the total income less the done and the in-progress withdrawals: 18329.60 −
        // 4920.00 − 3600.00 = 9809.60. The failed withdrawal is not subtracted.
        assertEquals("9809.60", text(wallet, R.id.tv_balance));
        View card = laidOut(wallet, R.id.recycle_view).getChildAt(0);
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.tv_bank_name)).getText().toString());
        // Only the last four digits of the card number stay visible.
        assertEquals("**** **** **** 5679", ((TextView) card.findViewById(R.id.tv_bank_number)).getText().toString());
        click(wallet.findViewById(R.id.nav_right_text_button));
        // The check uses the application's next started activity, not next().
        assertEquals(DealListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindTheCardThenBindAnotherReadOffItsPicture() throws Exception {
        loginAs(PHONE);
        // The wallet is built with a controller instead of start(), so this same instance can
        // later be paused and resumed to show the changed card list.
        ActivityController<MywalletActivity> walletScreen = Robolectric.buildActivity(MywalletActivity.class).setup();
        MywalletActivity wallet = walletScreen.get();
        click(laidOut(wallet, R.id.recycle_view).getChildAt(0).findViewById(R.id.tv_unbind));
        DeleteBankCardActivity unbind = next(DeleteBankCardActivity.class);
        assertEquals("张三", text(unbind, R.id.tv_name));
        // Submitting before any code is typed is refused with a toast.
        click(unbind.findViewById(R.id.tv_submit));
        assertEquals("请输入手机验证码", lastToast());
        click(unbind.findViewById(R.id.tv_getcode));
        assertEquals("验证码短信发送成功!请注意查收!", lastToast());
        // Once a code is sent, the button turns into a countdown label.
        assertTrue(text(unbind, R.id.tv_getcode).startsWith("重新获取("));
        ((EditText) unbind.findViewById(R.id.et_sms_code)).setText(server.store.smsCodes.get(PHONE));
        click(unbind.findViewById(R.id.tv_submit));
        assertEquals("银行卡解绑成功!", lastToast());
        assertTrue(unbind.isFinishing());
        // The logged-in user's cached flag is updated on the client too, not only on the server.
        assertEquals(0, UserInfo.getUser().getHasBankCard());

        walletScreen.pause().resume();
        RecyclerView cards = laidOut(wallet, R.id.recycle_view);
        // With no card bound, the first row shows the holder's name and an add button instead of a
        // bank card.
        assertEquals("张三", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(cards.getChildAt(0).findViewById(R.id.iv_add));
        AddBankCardActivity bind = next(AddBankCardActivity.class);
        // The bind form comes prefilled with the user's name, ID number and phone. Only the card
        // number is left to enter.
        assertEquals("张三", text(bind, R.id.ed_name));
        assertEquals("110101199003071234", text(bind, R.id.ed_id_card));
        assertEquals(PHONE, text(bind, R.id.tv_phone));
        click(bind.findViewById(R.id.tv_submit));
        // An empty card number is the first thing refused.
        assertEquals("请输入银行卡号", lastToast());

        // Storage permissions are granted before the scan icon is tapped, because picking a
        // picture from the album needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(bind.findViewById(R.id.iv_scan_card));
        click(sheetItem(ShadowDialog.getLatestDialog(), "相册"));
        // Plays the picker's result through its static listener: one generated photo whose printed
        // number fills the card field without its spaces, and the bank name with it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(card("6217 0012 3456 7890 122")));
        assertEquals("6217001234567890122", text(bind, R.id.ed_card_number));
        assertEquals("中国建设银行", text(bind, R.id.ed_bank_name));

        click(bind.findViewById(R.id.tv_getcode));
        String sent = server.store.smsCodes.get(PHONE);
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText("111111".equals(sent) ? "222222" : "111111");
        click(bind.findViewById(R.id.tv_submit));
        assertEquals("验证码错误", lastToast());
        // A wrong code keeps the form open for another try.
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(sent);
        click(bind.findViewById(R.id.tv_submit));
        assertEquals("银行卡绑定成功!", lastToast());
        assertTrue(bind.isFinishing());
        assertEquals(1, UserInfo.getUser().getHasBankCard());

        walletScreen.pause().resume();
        View card = laidOut(wallet, R.id.recycle_view).getChildAt(0);
        assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.tv_bank_name)).getText().toString());
        // The new card shows the last four digits of 6217001234567890122.
        assertEquals("**** **** **** 0122", ((TextView) card.findViewById(R.id.tv_bank_number)).getText().toString());
    }

    @Test
    public void withdrawTheChosenWaybillsAndFindItInTheTradeDetails() throws Exception {
        loginAs(PHONE);
        click(start(MywalletActivity.class).findViewById(R.id.tv_draw));
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        // The withdrawable amount is the wallet balance from the first test.
        assertEquals("可提现余额￥9809.60", text(withdraw, R.id.tv_show_all_money));
        assertEquals("中国工商银行(5679)", text(withdraw, R.id.tv_bank_and_card));
        RecyclerView rows = laidOut(withdraw, R.id.recycle_view);
        assertEquals(Arrays.asList("YD1006", "YD1005"), Arrays.asList(waybill(rows, 0), waybill(rows, 1)));
        click(withdraw.findViewById(R.id.tv_get_it));
        // Submitting with no waybill selected is refused.
        assertEquals("至少选择一个运单才能进行提现", lastToast());

        // Choosing the whole amount selects every listed waybill. The sum shows without a trailing
        // zero (9809.6).
        click(withdraw.findViewById(R.id.tv_all_money));
        assertEquals("9809.6", text(withdraw, R.id.tv_current_money));
        // Tapping row 0 (YD1006) deselects it: 9809.6 − 8309.6 = 1500 is that waybill's share,
        // which leaves YD1005's 8309.6.
        click(rows.getChildAt(0));
        assertEquals("8309.6", text(withdraw, R.id.tv_current_money));
        click(withdraw.findViewById(R.id.tv_get_it));
        WithdrawSuccessActivity success = next(WithdrawSuccessActivity.class);
        assertEquals("8309.60  元", text(success, R.id.tv_amount));
        // The remaining balance is 9809.60 − 8309.60 = 1500.00, which is YD1006's share, still
        // unwithdrawn.
        assertEquals("1500.00  元", text(success, R.id.tv_balance));
        assertEquals("中国工商银行(5679)", text(success, R.id.tv_bank_name));
        // Asks the server directly which waybills are still withdrawable. YD1005 is used up and
        // YD1006 remains.
        String left = post("system/wallet/withdrawalList", "pageNum=1&pageSize=20");
        assertTrue(left.contains("YD1006"));
        assertFalse(left.contains("YD1005"));

        click(success.findViewById(R.id.tv_deal_detail));
        DealListActivity deals = next(DealListActivity.class);
        View newest = laidOut(deals, R.id.recycle_view).getChildAt(0);
        // The newest trade entry is this withdrawal, shown as a negative amount still in progress.
        assertEquals("-8309.60", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("提现中", ((TextView) newest.findViewById(R.id.tv_desc)).getText().toString());
        // The acknowledge button goes back to the main screen.
        click(success.findViewById(R.id.tv_know));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedWithdrawalSaysWhy() throws Exception {
        loginAs(PHONE);
        click(start(MywalletActivity.class).findViewById(R.id.tv_draw));
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        click(withdraw.findViewById(R.id.tv_all_money));
        // Withdraws YD1006 on the server while the screen still lists it, so the screen's
        // selection is stale when submitted.
        post("system/wallet/withdrawal", "amount=1500&waybillIds=YD1006"); // from another phone meanwhile
        click(withdraw.findViewById(R.id.tv_get_it));
        // The server's refusal names the waybill, and the withdraw screen stays open.
        assertEquals("运单YD1006不可提现", lastToast());
        assertFalse(withdraw.isFinishing());
    }

    /**
     * Reads the waybill id of the i-th attached child, so i must be within the rows currently laid
     * out.
     */
    private static String waybill(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_waybill_id)).getText().toString();
    }

    /**
     * Matches only direct TextView children of the sheet's content, by their exact text. A missing
     * label fails the test with an AssertionError naming it.
     */
    private static View sheetItem(Dialog sheet, String label) {
        ViewGroup items = sheet.findViewById(R.id.sheet_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && label.equals(((TextView) item).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no sheet item " + label);
    }

    /** A photo of a card as the picker hands it back: its number printed on a PNG file. */
    private static LocalMedia card(String number) throws Exception {
        // White 900×200 canvas with the number drawn in 56-point bold monospace, starting at x=30
        // with its baseline at y=120.
        BufferedImage img = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 56));
        g.drawString(number, 30, 120);
        g.dispose();
        File png = File.createTempFile("card", ".png");
        // The temporary PNG is removed when the JVM exits.
        png.deleteOnExit();
        ImageIO.write(img, "png", png);
        LocalMedia media = new LocalMedia();
        // The path and the compress path name the same file, and the media is flagged compressed,
        // so either path a reader takes leads to the PNG.
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        return media;
    }
}
