/*
 * Static text helpers: a uid membership check over praise entries, and several methods that return
 * a new SpannableStringBuilder with parts colored. The highlight methods search for the literal
 * text, ignoring case, and color each non-overlapping match. The two Cret methods ignore light and
 * color a fixed leading range. None of them changes its inputs.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class CircleDynamicCommonUtils {
    public CircleDynamicCommonUtils() {
    }
    /**
     * Linear scan that returns true at the first entry whose uid equals bodyUid; an empty list
     * gives false, and bodyUid must not be null since equals is called on it.
     */
    public static boolean isHasName(String bodyUid, List<CirclePraiseInfo> datas){
        for (int i = 0; i < datas.size(); i++) {
            if (bodyUid.equals(datas.get(i).getUid())){
                return true;
            }
        }
        return false;
    }
    /**
     * 改变指定的字符串颜色
     *
     * @param allStr     全部的字符串
     * @param light      需要高亮的字符
     */
    public static SpannableStringBuilder highLight(String allStr, String light,Context context) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allStr);
        // LITERAL makes regex characters in light match themselves and CASE_INSENSITIVE ignores
        // case, so allStr "Abc abc" with light "ABC" colors 0..3 and 4..7.
        Pattern pattern = Pattern.compile(light, Pattern.LITERAL|Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(allStr);

        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_circle_3f6bdc)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableStringBuilder;
    }
    /**
     * 改变指定的字符串颜色
     *
     * @param allStr     全部的字符串
     * @param light      需要高亮的字符
     */
    public static SpannableStringBuilder highSSBLight(SpannableStringBuilder allStr, String light,Context context) {

        // Copies allStr together with its existing spans, so earlier styling survives and the new
        // color spans are added on top.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allStr);
        Pattern pattern = Pattern.compile(light, Pattern.LITERAL|Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(allStr);

        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_circle_3f6bdc)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableStringBuilder;
    }
    /**
     * Same search as highLight, but with the red color resource.
     */
    public static SpannableStringBuilder highRedLight(String allStr, String light,Context context) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allStr);
        Pattern pattern = Pattern.compile(light, Pattern.LITERAL|Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(allStr);

        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_circle_f86161)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableStringBuilder;
    }
    public static SpannableStringBuilder highCretRedLight(String allStr, String light,Context context) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allStr);
            // Colors offsets 0..4 whatever light is, so allStr must have at least four characters
            // or setSpan throws.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_circle_f86161)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }
    public static SpannableStringBuilder highCretGreenLight(String allStr, String light,Context context) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allStr);
        // Green counterpart of highCretRedLight, with the same four-character requirement.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_circle_44e60d)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }
}
