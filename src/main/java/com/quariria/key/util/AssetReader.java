/*
 * Loads a whole asset file into a UTF-8 string. Any I/O failure becomes a null return, so callers
 * must null-check the result.
 */
package com.quariria.key.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 下的文本文件
 */
public class AssetReader {

    /**
     * @return 文件内容，读取失败时返回 null
     */
    public static String read(Context context, String fileName) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4 KB chunks until end of stream (-1), because an asset's size is not known
            // in advance.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset makes open throw, which also ends here.
            return null;
        }
    }
}
