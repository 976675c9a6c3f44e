/*
 * Builds an MD5 signature of a string salted with an adjusted timestamp, returned as uppercase hex
 * with that timestamp appended.
 */
package com.lorderel.contactsapp.tools;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.application.ContactsApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char[] HEX_DIGITS = {'0', '1', '2',
            '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'};


    public static String toHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two digits, high nibble first. Masking before the unsigned shift
            // keeps negative bytes in range: -1 (0xFF) gives 15 and 15, written "FF".
            stringBuilder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            stringBuilder.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return stringBuilder.toString();
    }

    //MD5加签名，结果后附时间戳
    public static String md5(String str) {
        try {
            // Device seconds plus the stored offset. For input "abc" and timestamp 500, the result
            // is the 32 hex digits of MD5("abc500") followed by "500".
            long timestamp = System.currentTimeMillis() / 1000 + PreferencesUtils.getTime(ContactsApplication.getInstance());
            str = str + timestamp;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            return (toHexString(messageDigest.digest()) + timestamp);

        } catch (NoSuchAlgorithmException NoSuchAlgorithmException_e) {
            NoSuchAlgorithmException_e.printStackTrace();
        }
        return null;
    }

}
