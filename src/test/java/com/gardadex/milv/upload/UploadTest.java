/*
 * Exercises the two chunked upload services through their binders. UploadCloudService reports by
 * local broadcast with stored file ids and URLs. UploadFileService sends parts to the app's
 * server, whose "uploads" rows are polled until a URL appears. Test files hold a fixed byte
 * pattern and are fetched back from the returned URLs, so a whole-array comparison proves the
 * parts were joined in order. Every test runs signed in as user 1, and the third test makes the
 * server refuse every part to count the retries.
 */
package com.gardadex.milv.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Uploads in parts: to the plan's storage host (cloud) and to the app's server (local). */
public class UploadTest extends AppTest {

    @Before
    public void signedIn() {
        TestSupport.signIn(1);
    }

    @Test
    public void cloudUploadSendsEachPartAndBroadcastsTheStoredFilesIdsAndUrls() throws Exception {
        File big = file("big.jpg", 2500000);
        File small = file("small.png", 4000);
        // A one-slot array lets the anonymous receiver hand its intent back to the test thread.
        final Intent[] result = new Intent[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = intent;
            }
        }, filter(Config.BROADCAST_ACTION_SUCCESS, Config.BROADCAST_ACTION_FAILED));

        UploadCloudService service = Robolectric.buildService(UploadCloudService.class).create().get();
        ((UploadCloudService.UploadFileBinder) service.onBind(new Intent()))
                .startUpload(Arrays.asList(big.getPath(), small.getPath()), "base_img");
        assertTrue(TestSupport.waitFor(() -> result[0] != null, 20000));
        assertEquals(Config.BROADCAST_ACTION_SUCCESS, result[0].getAction());

        List<String> ids = result[0].getStringArrayListExtra(Config.FILE_ID_LIST);
        List<String> urls = result[0].getStringArrayListExtra(Config.FILE_URL_LIST);
        // One id and one URL per file, in the order the paths were given.
        assertEquals(2, ids.size());
        JsonObject first = TestSupport.server().store.byId("uploads", Integer.parseInt(ids.get(0)));
        assertEquals("big.jpg", Store.s(first, "filename"));
        // The 2,500,000-byte file went up in three parts.
        assertEquals(3, Store.n(first, "part_num"));
        assertEquals("base_img", Store.s(first, "upload_type"));
        // the files are served back whole at the URLs handed out
        assertArrayEquals(Files.readAllBytes(big.toPath()), fetch(urls.get(0)));
        assertArrayEquals(Files.readAllBytes(small.toPath()), fetch(urls.get(1)));
    }

    @Test
    public void localUploadSendsThePartsToTheServerWhichJoinsThem() throws Exception {
        File photo = file("local.jpg", 500000);
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        ((UploadFileService.UploadFileBinder) service.onBind(new Intent()))
                .startUpload(Arrays.asList(photo.getPath()), "base_img");

        Store db = TestSupport.server().store;
        assertTrue(TestSupport.waitFor(() -> !db.all("uploads").isEmpty()
                && !Store.s(db.all("uploads").get(0), "url").isEmpty(), 20000));
        JsonObject up = db.all("uploads").get(0);
        assertEquals("local", Store.s(up, "setting"));
        // "200*1024" bytes a part
        assertEquals(3, Store.n(up, "part_num"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(Store.s(up, "url")));
    }

    @Test
    public void aLocalUploadWhosePartsAreRefusedStopsAfterFourTries() throws Exception {
        File photo = file("refused.jpg", 1000);
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        ((UploadFileService.UploadFileBinder) service.onBind(new Intent()))
                .startUpload(Arrays.asList(photo.getPath()), "base_img");
        // the server forgets the upload before its first part is sent, so it refuses every part
        Store db = TestSupport.server().store;
        // Polls on the real clock for up to 10 s until the upload row exists, so it can be removed
        // before parts arrive.
        long end = System.currentTimeMillis() + 10000;
        while (db.all("uploads").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Locks on the store object while clearing, so the clear does not interleave with other
        // code synchronized on it.
        synchronized (db) {
            db.all("uploads").clear();
        }
        String tag = "UploadFileService----->";
        // At least four log entries under the service's tag, then a further second of idling with
        // exactly four, shows the attempts stop at four.
        assertTrue(TestSupport.waitFor(() -> ShadowLog.getLogsForTag(tag).size() >= 4, 10000));
        TestSupport.idle(1000);
        assertEquals(4, ShadowLog.getLogsForTag(tag).size());
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte is i*31 + i/7 truncated to a byte, so content varies by position. For
            // example, i = 7 gives 217 + 1 = 218, stored as -38, so a swapped or repeated part
            // would change the bytes fetched back.
            bytes[i] = (byte) (i * 31 + i / 7);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads until read returns -1 at end of stream and keeps only the n bytes actually
            // filled each time.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
