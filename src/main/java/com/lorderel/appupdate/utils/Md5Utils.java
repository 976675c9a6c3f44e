/*
 * Computes the MD5 digest of a file's contents and returns it as an uppercase hexadecimal string.
 * The file is streamed through the digest in 8 KB blocks, and any failure is rethrown.
 */
package com.lorderel.appupdate.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * MD5校验工具类
 */
public final class Md5Utils {

    /**
     * A private constructor that throws stops the class from being created, even through
     * reflection.
     */
    private Md5Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取文件MD5值
     */
    public static String getFileMD5(File file) throws Exception {
        // A null or missing file gives an empty string instead of an exception, so callers must
        // treat "" as no digest.
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            md5 = bytes2Hex(digest.digest());
        } catch (Exception e) {
            // Any failure, whether the algorithm is missing or a read fails, is wrapped in a plain
            // Exception with the original as its cause.
            throw new Exception(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return md5;
    }

    /**
     * 字节数组转大写十六进制字符串
     */
    private static String bytes2Hex(byte[] bts) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Each byte becomes two characters, so a 16-byte MD5 digest yields 32 characters.
        char[] des = new char[bts.length << 1];
        int j = 0;
        for (int i = 0; i < bts.length; i++) {
            // The byte is sign-extended to an int before the shift, and the mask removes the extra
            // bits: 0xAB (-85) becomes 0xFFFFFFAB, then >>> 4 gives 0x0FFFFFFA, and & 0xf gives
            // 0xA, which is 'A'.
            des[j++] = hexDigits[bts[i] >>> 4 & 0xf];
            des[j++] = hexDigits[bts[i] & 0xf];
        }
        return new String(des);
    }
}
