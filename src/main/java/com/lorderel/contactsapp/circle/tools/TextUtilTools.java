/*
 * Text helpers: one colours every case-insensitive literal occurrence of a keyword inside a text,
 * and one formats an integer string with the locale's grouping separators.
 */
package com.lorderel.contactsapp.circle.tools;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtilTools {
    /*关键字高亮变色（忽略大小写，按字面匹配）
     *@param text 文字
     *@param keyword 文字中的关键字
     *@param myColor 变化的色值
     *@return
     */
    public static SpannableStringBuilder highlightRed(String text, String keyword, int myColor) {
        SpannableStringBuilder builder = null;
        try {
            builder = new SpannableStringBuilder(text);
            // LITERAL makes regex symbols match as plain text, so the keyword "a.b" matches only
            // "a.b".
            Pattern p = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
            Matcher m = p.matcher(text);
            while (m.find()) {
                // 空匹配无法设置 EXCLUSIVE_EXCLUSIVE 样式
                if (m.end() == m.start()) {
                    continue;
                }
                //需要几个不同的颜色切换。这里就new几个
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(myColor);
                builder.setSpan(colorSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return builder;
    }

    /**
     * 把数字转换成对应分隔符
     * @param value
     * @return
     */
    public static String getNumberToMney(String value) {
        // Example: "1234567" becomes "1,234,567" under a comma-grouping locale. Decimals, empty
        // input or non-digits make parseLong throw NumberFormatException.
        return DecimalFormat.getNumberInstance().format(Long.parseLong(value));
    }

}
