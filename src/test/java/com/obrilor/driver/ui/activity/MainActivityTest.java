/*
 * Robolectric tests for the main screen: selecting each bottom tab must show its fragment, and the
 * update check must show a dialog only when the server's version name differs from the installed
 * one. Tapping update downloads the APK into AppUpdate under external storage and starts an
 * install intent for it through a content URI. The server's seeded version is set to "2.0" for the
 * second test and put back to "1.0" in a finally block, so a failed assertion does not leave the
 * changed version for later tests.
 */
package com.obrilor.driver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.ui.fragment.PersonalCenterFragment;
import com.obrilor.driver.ui.fragment.SettlementFragment;
import com.obrilor.driver.ui.fragment.SupplyFragment;
import com.obrilor.driver.ui.fragment.WaybillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: four tabs, and the update check with its download. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void tabsSwitchBetweenTheFourFragments() throws Exception {
        MainActivity main = start(MainActivity.class);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        Class<?>[] pages = {WaybillFragment.class, SettlementFragment.class, PersonalCenterFragment.class, SupplyFragment.class};
        // Tab 1 shows WaybillFragment, 2 SettlementFragment, 3 PersonalCenterFragment and 0
        // SupplyFragment; ending on 0 means every step changes the tab.
        int[] tabs = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            bar.selectTab(tabs[i]);
            idleMain();
            assertEquals(pages[i], visible(main).getClass());
        }
    }

    @Test
    public void updateDialogOnlyWhenServerVersionDiffersAndDownloadsToTheInstaller() throws Exception {
        start(MainActivity.class);
        // With the seeded version unchanged, no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        server.store.seed.getAsJsonObject("version").addProperty("versionName", "2.0");
        try {
            start(MainActivity.class);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("2.0", ((TextView) update.findViewById(R.id.version_name)).getText().toString());
            // Clearing earlier started activities makes the next intent read the one the download
            // starts.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            click(update.findViewById(R.id.update_now));
            Intent install = nextIntent();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed to the installer through a content URI under the app's own
            // authority, not a file path.
            assertEquals("content://com.obrilor.driver/app_update/app-release.apk", install.getData().toString());
            File apk = new File(Environment.getExternalStorageDirectory(), "AppUpdate/app-release.apk");
            // The downloaded file holds exactly the server's APK bytes.
            assertArrayEquals(server.store.file("files/app-release.apk"), Files.readAllBytes(apk.toPath()));
        } finally {
            server.store.seed.getAsJsonObject("version").addProperty("versionName", "1.0");
        }
    }

    private static Fragment visible(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments from other packages are ignored, and the last added one that is not hidden
            // is taken as the shown page.
            if (f.isAdded() && !f.isHidden() && f.getClass().getPackage().getName().startsWith("com.obrilor")) {
                shown = f;
            }
        }
        return shown;
    }
}
