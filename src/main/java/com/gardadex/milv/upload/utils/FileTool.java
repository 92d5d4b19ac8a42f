package com.gardadex.milv.upload.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File facts sent along with an upload.
 */
public class FileTool {

    /**
     * Size in bytes; 0 for a missing file.
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * The MIME type guessed from the extension, e.g. "image/jpeg"; "application/octet-stream"
     * when it is unknown.
     */
    public static String getMimeTypeFromFile(File file) {
        String extension = getExtensionName(file).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * The extension without the dot, e.g. "jpg"; "" when the name has none.
     */
    public static String getExtensionName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    /**
     * The file's name without its folders and extension: "/sdcard/a/photo.jpg" gives "photo".
     */
    public static String getFileNameNoEx(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
