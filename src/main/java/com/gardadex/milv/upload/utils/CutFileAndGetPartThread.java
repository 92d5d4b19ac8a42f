/*
 * Copies one byte range of a file into a file in the app cache and reports the outcome through a
 * listener. The caller runs it as a Runnable on whichever thread it picks. run checks the part
 * number against the file size, seeks to the part's start, copies it in 8 KB chunks while
 * reporting whole-percent progress, then hands back the part file's path. An IOException at any
 * step goes to onFail instead of onSuccess.
 */
package com.gardadex.milv.upload.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cuts one part out of a file into its own file in the cache folder, for a part upload.
 */
public class CutFileAndGetPartThread implements Runnable {

    private final Context context;
    private final int partNo;
    private final int partSize;
    private final int fileSize;
    private final String filePath;
    private final CutFileListener listener;

    /**
     * @param partNo   1-based number of the part: part n covers bytes (n-1)*partSize up to
     *                 n*partSize, the last one ends at fileSize
     */
    public CutFileAndGetPartThread(Context context, int partNo, int partSize, int fileSize, String filePath,
                                   CutFileListener listener) {
        this.context = context;
        this.partNo = partNo;
        this.partSize = partSize;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        RandomAccessFile in = null;
        FileOutputStream out = null;
        try {
            // Computed in long so (partNo - 1) * partSize does not overflow int. For example, part
            // 3 of 1048576-byte parts starts at 2097152.
            long start = (long) (partNo - 1) * partSize;
            // Rejects a part number below 1, a size of 0 or less, or a start at or past the end.
            // For example, part 4 of 1000-byte parts in a 2500-byte file starts at 3000, which is
            // past 2500.
            if (partNo < 1 || partSize <= 0 || start >= fileSize) {
                throw new IOException("part " + partNo + " is outside the file");
            }
            // The last part is shorter: with partSize 1000 and fileSize 2500, part 3 starts at
            // 2000 and copies 500 bytes. The min is at most partSize, so the int cast holds.
            int length = (int) Math.min(partSize, fileSize - start);
            // All part files share one folder under the app's cache directory, which is created on
            // first use.
            File dir = new File(context.getCacheDir(), "upload_parts");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Named after the source file plus .partN, so cutting the same part again overwrites
            // the earlier copy.
            File partFile = new File(dir, new File(filePath).getName() + ".part" + partNo);
            in = new RandomAccessFile(filePath, "r");
            in.seek(start);
            out = new FileOutputStream(partFile);
            byte[] buffer = new byte[8192];
            int done = 0;
            int lastProgress = -1;
            while (done < length) {
                // Never asks for more than the bytes left in the part, so copying stops at the
                // part's end and does not spill into the next part.
                int read = in.read(buffer, 0, Math.min(buffer.length, length - done));
                // When the file holds fewer bytes than fileSize claims, the part fails rather than
                // being sent short.
                if (read == -1) {
                    throw new IOException("file ended before part " + partNo + " was complete");
                }
                out.write(buffer, 0, read);
                done += read;
                // Whole percent of the part copied, computed in long. It is reported only when it
                // changes, so a 500-byte part read in one chunk reports 100 once.
                int progress = (int) (done * 100L / length);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgress(progress);
                }
            }
            // Closed before onSuccess so the part file is fully written when the listener gets its
            // path. Setting out to null keeps finally from closing it a second time.
            out.close();
            out = null;
            listener.onSuccess(new CutPartResult(partFile.getAbsolutePath()));
        } catch (IOException e) {
            listener.onFail(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Close errors are swallowed so the cleanup in finally cannot replace the outcome already
     * reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface CutFileListener {
        void onSuccess(CutPartResult cutPartResult);

        void onProgress(int progress);

        void onFail(Exception e);
    }

    public static class CutPartResult {
        private final String partFilePath;

        public CutPartResult(String partFilePath) {
            this.partFilePath = partFilePath;
        }

        public String getPartFilePath() {
            return partFilePath;
        }
    }
}
