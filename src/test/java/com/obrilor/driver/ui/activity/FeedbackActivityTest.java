/*
 * Robolectric tests for the feedback form: text and picked pictures are submitted, and the test
 * server's store records each feedback with its content, the sender's phone and the uploaded
 * files. pick writes n copies of a PNG held by the server's store into the app's cache and hands
 * them to the form through onActivityResult with request code 188, as the picker would. A
 * successful submit opens a success screen whose button leads to the main screen. The second test
 * checks the refusals and limits without sending anything.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Feedback: text of at most 500 characters and up to three pictures, sent as multipart. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestSupport {

    /** The picker's answer: pictures written as PNG files, as PictureSelector hands them back. */
    private static void pick(FeedbackActivity form, int n) throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // File names repeat on each call, so a later pick overwrites the files of an earlier
            // one.
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + i + ".png");
            // The server's own PNG bytes are used so that an uploaded file can later be compared
            // byte for byte with them.
            Files.write(png.toPath(), server.store.file("files/cs-qr.png"));
            LocalMedia media = new LocalMedia();
            media.setPath(png.getPath());
            media.setCompressPath(png.getPath());
            media.setCompressed(true);
            picked.add(media);
        }
        form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void textAndPicturesReachTheServerAndSuccessLeadsToMain() throws Exception {
        loginAs("13977770001");
        FeedbackActivity form = start(FeedbackActivity.class);
        ((EditText) form.findViewById(R.id.ed_content)).setText("装货地址不准确");
        pick(form, 2);
        click(form.findViewById(R.id.tv_submit));
        FeedBackSuccessActivity done = next(FeedBackSuccessActivity.class);

        // The feedback just sent is the last one in the store's list.
        Store.Feedback f = server.store.feedbacks.get(server.store.feedbacks.size() - 1);
        assertEquals("装货地址不准确", f.content);
        assertEquals("13977770001", f.phone);
        assertEquals(2, f.files.size());
        // The second uploaded file holds exactly the picked PNG's bytes.
        assertArrayEquals(server.store.file("files/cs-qr.png"), server.store.file(f.files.get(1)));

        click(done.findViewById(R.id.tv_know));
        next(MainActivity.class);
    }

    @Test
    public void emptyTextIsRefusedLongTextCutAtFiveHundredAndThreePicturesAtMost() throws Exception {
        loginAs("13977770002");
        // Counting before the submit shows that the refused empty submit stores nothing, whatever
        // other tests stored.
        int before = server.store.feedbacks.size();
        FeedbackActivity form = start(FeedbackActivity.class);
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", lastToast());
        assertEquals(before, server.store.feedbacks.size());

        EditText content = form.findViewById(R.id.ed_content);
        char[] text = new char[500];
        Arrays.fill(text, '字');
        content.setText(new String(text));
        content.setSelection(500);
        // Appending past 500 characters is refused with a toast and the text stays at 500.
        content.append("多");
        assertEquals("超出字数限制!", lastToast());
        assertEquals(500, content.length());
        assertEquals("500/500", ((TextView) form.findViewById(R.id.tv_edit_num)).getText().toString());

        RecyclerView grid = form.findViewById(R.id.recycle_view);
        pick(form, 2);
        assertEquals("two pictures and the add tile", 3, grid.getAdapter().getItemCount());
        // A new pick replaces the earlier choice: two then three gives three tiles, not five, and
        // with three pictures the add tile is gone.
        pick(form, 3);
        assertEquals("three pictures, no add tile", 3, grid.getAdapter().getItemCount());
    }
}
