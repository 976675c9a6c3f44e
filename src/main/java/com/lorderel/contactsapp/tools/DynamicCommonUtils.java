/*
 * Helpers for the feed-style screens. isHasName checks whether a uid is already in a praise list.
 * The highlight methods copy the input text into a new SpannableStringBuilder and add
 * ForegroundColorSpans, either on every case-insensitive literal match of a keyword or on a fixed
 * range of the first four characters. Colours come from the given Context's resources, and a fresh
 * span object is created for each range.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.PraiseInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicCommonUtils {

    //判断uid是否已经点赞过
    public static boolean isHasName(String name, List<PraiseInfo> list) {

        // This is a linear scan that returns on the first entry whose uid equals name. A null name
        // or a null list throws NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getUid())) {
                return true;
            }
        }
        return false;
    }

    public static SpannableStringBuilder highLight(String mWord, String keyword, Context context) {
        SpannableStringBuilder stylestr = new SpannableStringBuilder(mWord);
        //定义高亮字颜色
        int bleCol = context.getResources().getColor(R.color.lorderel_font_blue);
        // LITERAL makes the keyword plain text, so characters like "." or "*" are not regex
        // syntax, and CASE_INSENSITIVE lets "bc" match "BC". For mWord "abcABC" and keyword "bc",
        // the loop adds two spans, at 1–3 and 4–6. Matches do not overlap.
        Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher matcher = pattern.matcher(mWord);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(bleCol);
            stylestr.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stylestr;
    }

    public static SpannableStringBuilder highSSBLight(SpannableStringBuilder mWord, String keyword, Context context) {
        // The new builder is built from the argument, so the spans are added to the copy and the
        // caller's builder is not changed. Any spans it already had are carried over.
        SpannableStringBuilder stylestr = new SpannableStringBuilder(mWord);
        //定义高亮字颜色
        int bleCol = context.getResources().getColor(R.color.lorderel_font_blue);
        Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher matcher = pattern.matcher(mWord);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(bleCol);
            stylestr.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stylestr;
    }

    /*红色*/
    public static SpannableStringBuilder highRedLight(String mWord, String keyword, Context context) {
        SpannableStringBuilder stylestr = new SpannableStringBuilder(mWord);
        //定义高亮字颜色
        int bleCol = context.getResources().getColor(R.color.master_red);
        Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher matcher = pattern.matcher(mWord);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(bleCol);
            stylestr.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stylestr;
    }

    /*前四个字标红*/
    public static SpannableStringBuilder highCretRedLight(String mWord, String keyword, Context context) {
        SpannableStringBuilder stylestr = new SpannableStringBuilder(mWord);
        //定义高亮字颜色
        int bleCol = context.getResources().getColor(R.color.master_red);
        ForegroundColorSpan span = new ForegroundColorSpan(bleCol);
        // The span covers indexes 0–4, so mWord must be at least four characters long, or setSpan
        // rejects the end index. The keyword argument is not read.
        stylestr.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stylestr;
    }

    /*前四个字标绿*/
    public static SpannableStringBuilder highCretGreenLight(String mWord, String keyword, Context context) {
        SpannableStringBuilder stylestr = new SpannableStringBuilder(mWord);
        //定义高亮字颜色
        int bleCol = context.getResources().getColor(R.color.lorderel_font_44e60d);
        ForegroundColorSpan span = new ForegroundColorSpan(bleCol);
        // The same four-character range is used as in highCretRedLight, with a green colour and
        // the same minimum length.
        stylestr.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stylestr;
    }
}
