/*
 * Robolectric tests of the customer-service screen. At start it fills its texts from the server
 * and loads two images in the background. It dials the service number and copies the WeChat id to
 * the clipboard. After a long press and a confirm dialog, it writes the poster to external
 * storage.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: its details from the server, call, copy the WeChat id, save the poster. */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerActivityTest extends AppTestSupport {

    private static String text(ContactCustomerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsServiceDetailsDialsAndCopiesTheWechatId() throws Exception {
        ContactCustomerActivity cs = start(ContactCustomerActivity.class);
        assertEquals("周一至周日 08:00-20:00", text(cs, R.id.cast_time));
        assertEquals("400-000-1234", text(cs, R.id.cast_phone));
        assertEquals("cyr_service", text(cs, R.id.cast_tv_wx));
        ImageView back = cs.findViewById(R.id.image_view);
        ImageView qr = cs.findViewById(R.id.iv_cast_qr);
        // The two images arrive off the main thread, so the loop waits up to 100 rounds of 50 ms,
        // about 5 seconds, idling the main looper each round so that their posted results get
        // applied.
        for (int i = 0; i < 100 && (back.getDrawable() == null || qr.getDrawable() == null); i++) {
            Thread.sleep(50);
            idleMain();
        }
        assertNotNull(back.getDrawable());
        assertNotNull(qr.getDrawable());

        click(cs.findViewById(R.id.cast_iv_phone));
        // The phone icon starts a dial intent rather than a call, so the number only opens in the
        // dialer.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-1234", dial.getDataString());

        click(cs.findViewById(R.id.iv_copy_wx));
        ClipboardManager clip = (ClipboardManager) cs.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("cyr_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制微信号成功!", lastToast());
    }

    @Test
    public void longPressOnThePosterSavesItAfterStoragePermission() throws Exception {
        // Storage permissions are granted before start, so the save path is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContactCustomerActivity cs = start(ContactCustomerActivity.class);
        ImageView qr = cs.findViewById(R.id.iv_cast_qr);
        // performLongClick returns true only when a listener handled the press, which here opens
        // the save question.
        assertTrue(qr.performLongClick());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存到本地相册?", ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());
        // In this dialog the left button is the one that saves.
        click(ask.findViewById(R.id.tv_dialog_left));
        // Idling lets the save finish and post its toast.
        idleMain();
        assertEquals("保存图片到相册成功", lastToast());
        // Exactly one non-empty file must land in the Poster folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Poster").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
