/*
 * Checks the supply tab's scan flow from the scan button to the screen a decoded code opens. scan
 * taps the button on MainActivity, starts the ScanCodeActivity it asked for a result from, and
 * hands the picker's result listener a PNG that qrPicture renders from the given text. follow
 * delivers the scanner's result back to MainActivity and starts the next app screen it launched,
 * skipping the picker library's screens. The fields main and asked carry MainActivity and its
 * pending request from scan to follow, so follow must always run after scan.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.CityGeocoder;
import com.obrilor.driver.ui.fragment.SupplyTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.obrilor.driver.ui.fragment.SupplyTests.rows;
import static com.obrilor.driver.ui.fragment.SupplyTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a QR code on the supply tab: ScanCodeActivity reads a picked picture, the server resolves the code (types 1-4). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class, qualifiers = "w360dp-h1600dp")
public class ScanQrCodeTest extends AppTestSupport {
    /**
     * Both are set by scan and read by follow; asked is the request whose intent routes the
     * scanner's result back to main.
     */
    private MainActivity main;
    private ShadowActivity.IntentForResult asked;

    @Before
    public void device() throws Exception {
        // Each test starts with camera and storage read permissions granted through SupplyTests
        // and a user logged in.
        SupplyTests.phoneInBeijing(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        loginAs("13800000001");
    }

    @Test
    public void loadCodeOpensTheLoadsDetail() throws Exception {
        Activity scanned = follow(scan("load:GS1002"));
        // A load code opens the detail with the int extra "scan" set to 1; opened from a list it
        // carries 0.
        assertEquals(1, scanned.getIntent().getIntExtra("scan", 0));
        idleMain();
        assertEquals("河北省唐山市路北区龙泽北路钢材市场A区", text(scanned, R.id.tv_load));
    }

    @Test
    public void shipperCodeListsTheShippersOpenLoads() throws Exception {
        Activity list = follow(scan("shipper:502"));
        idleMain();
        assertEquals("货源列表", text(list, R.id.center_title));
        assertEquals("路北区 156.4公里 260|丰南区 148.0公里 210|", rows(list, R.id.up_country, R.id.tv_distance2, R.id.tv_freight));
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // Tapping the second row (position 1) must open that load's detail with its id in
        // supply_id.
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("GS1003", next(SupplyBillDetailActivity.class).getIntent().getStringExtra("supply_id"));
    }

    @Test
    public void takenLoadAndForeignCodeShowTheirErrorPictures() throws Exception {
        Activity taken = follow(scan("load:GS0901"));
        // Each error case shows its own picture, checked through the resource id the ImageView's
        // drawable was created from.
        assertEquals(R.drawable.error_qr3, shadowOf(((ImageView) taken.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId());
        Activity foreign = follow(scan("https://example.com/x"));
        assertEquals(R.drawable.error_qr4, shadowOf(((ImageView) foreign.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId());
    }

    /** Taps scan on the supply tab and picks a picture of the code in the scanner the app opens. */
    private ScanCodeActivity scan(String code) throws Exception {
        // Every scan starts a new MainActivity, so a test that scans twice gets a fresh main and
        // asked pair each time.
        main = start(MainActivity.class);
        idleMain();
        click(main.findViewById(R.id.tv_scan_code));
        asked = shadowOf(main).getNextStartedActivityForResult();
        // The tap must have asked for ScanCodeActivity; the test then starts it itself with that
        // same intent.
        assertEquals(ScanCodeActivity.class.getName(), asked.intent.getComponent().getClassName());
        ScanCodeActivity scanner = start(ScanCodeActivity.class, asked.intent);
        // The picker library ignores an open within 800 ms (real time) of the last one: a tap a user makes later.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so setLong takes null as the instance; 0 makes the next open count
        // as the first.
        last.setLong(null, 0);
        click(scanner.findViewById(R.id.tv_album));
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(qrPicture(code).getPath());
        // The picker's static listener receives one picked item whose compress path is the PNG, as
        // if the user had chosen it in the gallery.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        return scanner;
    }

    /** Hands the scanner's result back to the supply tab and opens the screen the app starts for it. */
    private Activity follow(ScanCodeActivity scanner) throws Exception {
        // The scanner must have ended with RESULT_OK before its result intent goes back to main
        // under the original request.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent opened;
        // Takes started intents in order until one is not a picker-library screen; if the queue
        // empties first, opened is null and the loop condition throws, failing the test.
        do {
            // The picture picker the scanner opened is the library's own screen.
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened.getComponent().getClassName().startsWith("com.luck.picture"));
        // The target screen is started with the opened intent itself so its extras reach it.
        return start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
    }

    /** A PNG file of the QR code, as the phone's gallery holds it. */
    private static File qrPicture(String text) throws Exception {
        // The matrix is requested at 300 by 300; every pixel becomes black (0x000000) where its
        // bit is set and white (0xFFFFFF) otherwise, for example a quiet-zone corner such as (0,
        // 0) comes out white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A temp PNG deleted when the JVM exits; its path is what the picked item carries.
        File f = File.createTempFile("picked", ".png");
        f.deleteOnExit();
        ImageIO.write(image, "png", f);
        return f;
    }
}
