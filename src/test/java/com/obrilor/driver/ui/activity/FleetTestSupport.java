package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fleet screens' test helpers: camera and storage granted, and pictures picked as PictureSelector
 * hands them to the app (its result listener with a LocalMedia whose file is a PNG drawn here).
 */
public abstract class FleetTestSupport extends AppTestSupport {

    @Before
    public void cameraAndStorageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a camera icon, chooses the camera or the album in the sheet, and returns the picture. */
    protected void pick(View cameraIcon, boolean camera, File png) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L); // the picker's own double-tap guard counts real time
        click(cameraIcon);
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_content);
        click(items.getChildAt(camera ? 0 : 1));
        Intent selector = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(selector.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        assertEquals("a certificate is a picture", PictureMimeType.ofImage(), PictureSelectionConfig.getInstance().chooseMode);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressed(true);
        media.setCompressPath(png.getPath());
        media.setMimeType("image/png");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        idleMain();
    }

    protected void pick(View cameraIcon, File png) throws Exception {
        pick(cameraIcon, false, png);
    }

    /** A white picture with the lines drawn in black (the first in the given font). */
    protected static File png(String font, String... lines) throws Exception {
        BufferedImage img = new BufferedImage(640, 120 + 80 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < lines.length; i++) {
            g.setFont(new Font(i == 0 ? font : Font.MONOSPACED, Font.BOLD, 36));
            g.drawString(lines[i], 40, 100 + 80 * i);
        }
        File f = File.createTempFile("picked", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** A picture of an ID card's portrait side: the name line, the sex and ethnicity line beneath it, the number. */
    protected static File idNumber(String number) throws Exception {
        return png("WenQuanYi Zen Hei", "姓名 何立新", "性别 男 民族 汉", number);
    }

    protected static File blank() throws Exception {
        return png(Font.MONOSPACED);
    }

    /** The row view of the list at the position, laid out. */
    protected static View row(RecyclerView list, int position) {
        idleMain();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the main screen's personal centre and taps the entry there. */
    protected MainActivity tapInPersonalCentre(int entry) {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        idleMain();
        click(main.findViewById(entry));
        return main;
    }

    /** The id of the account's first truck, from the stand-in. */
    protected String firstTruckId() throws Exception {
        return post("system/truck/trucks", "").replaceAll(".*?\"truckId\":(\\d+).*", "$1");
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
