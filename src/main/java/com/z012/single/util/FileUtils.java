package com.z012.single.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import z012.java.deviceadpater.ZipTool;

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
    public static void releaseZipToFile(String zipPath, String folder) throws Exception {
        ZipTool.readByApacheZipFile(new File(zipPath), folder);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
