package com.z012.single.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Asset and zip file helpers.
 */
public class FileUtils {

    /** The whole content of an asset. */
    public static byte[] GetResourceFileContent(Context context, String assetName) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Unpacks the zip into the folder; an entry that points outside the folder fails it. */
    public static void releaseZipToFile(String zipPath, String folder) throws IOException {
        String base = new File(folder).getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
