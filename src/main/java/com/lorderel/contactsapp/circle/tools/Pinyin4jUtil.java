/*
 * Converts Chinese text with pinyin4j. getPinYin turns each character in U+4E00 to U+9FA5 into its
 * lowercase, toneless syllable and keeps other characters unchanged. getPinYinHeadChar keeps only
 * the first letter of each syllable and returns "#" for empty input. getCnASCII hex-encodes the
 * string's bytes, and main prints all three results for a sample.
 */
package com.lorderel.contactsapp.circle.tools;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Pinyin4jUtil {
    /**
     * 作用：获得汉语拼音
     * @param str  汉字字符串
     * @return 返回指定的汉字字符串的拼音
     */
    public static String getPinYin(String str) {
        String tempStr = "";
        // A null str throws NullPointerException here; there is no empty check in this method.
        char[] chars = str.toCharArray();
        /**
         *通过net.sourceforge.pinyin4j.PinyinHelper类来实现汉字到拼音转换
         */
        String[] pinyinArray = new String[chars.length];
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        int length = chars.length;
        try {
            for (int i = 0; i < length; i++) {
                // 匹配中文
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    // A character with several readings returns several syllables, and only the
                    // first is kept. With WITH_V, ü is written as v.
                    pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    // A null result means pinyin4j has no reading, so the original character is
                    // kept.
                    if (pinyinArray != null) {
                        tempStr += pinyinArray[0];
                    } else tempStr += Character.toString(chars[i]);
                } else tempStr += Character.toString(chars[i]);
            }
            return tempStr;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return tempStr;
    }

    /**
     * 作用：得到汉语拼音首字母
     * @param str 汉字字符串
     * @return  汉字拼音首字母
     */
    public static String getPinYinHeadChar(String str) {
        String convert = "";
        // Null and "" both give "#".
        if (TextUtils.isEmpty(str)){
            return "#";
        }
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            // No output format is passed here, but only the first character of each syllable is
            // used, so tone marking does not change the result. Example: "a中" gives "az".
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }

        }
        return convert;
    }

    /**
     * 得到汉字的十六进制编码
     * @param str 汉字字符串
     * @return 各字节的十六进制拼接字符串
     */
    public static String getCnASCII(String str) {
        StringBuffer buf = new StringBuffer();
        // getBytes() uses the platform default charset, so the hex output depends on it.
        byte[] bGBK = str.getBytes();
        for (int i = 0; i < bGBK.length; i++) {
            // The & 0xff mask makes each byte unsigned. There is no zero padding, so a byte below
            // 0x10, such as 0x0A, gives a single digit "a".
            buf.append(Integer.toHexString(bGBK[i] & 0xff));
        }
        return buf.toString();
    }

    /**
     * 测试方法
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.println(Pinyin4jUtil.getPinYin("中国"));
        System.out.println(Pinyin4jUtil.getPinYinHeadChar("中国"));
        System.out.println(Pinyin4jUtil.getCnASCII("中国"));
    }
}
