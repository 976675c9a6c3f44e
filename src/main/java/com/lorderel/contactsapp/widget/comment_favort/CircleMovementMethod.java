/*
 * Handles touches on a TextView so that a tap on a ClickableSpan fires that span, while a tap
 * elsewhere is left to the view's own click handling. On ACTION_DOWN it turns the touch point into
 * a character offset, looks up the spans there and records the result in isPassToTv. On ACTION_UP
 * it clicks the first span found at down time and removes the highlight and selection; other
 * actions except move only clear the highlight. CircleCommentAdapter reads isPassToTv in its click
 * listener, which runs after ACTION_UP, to decide whether to forward the tap. Every event is
 * finally passed to Touch.onTouchEvent.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lorderel.contactsapp.circle.R;

/**
 * 1.Andorid中针对TextView的点击事件只能是整体上的，要么所有文字可点击，要么都不可点击，
 * 但现在需要对其中的部分文字可点击并添加点击事件，这时就需要使用ClickableSpan。
 * 2.SpannableString，可以为TextView设置不同风格的文本
 * 3.CircleMovementMethod继承自android.text.method包中的BaseMovementMethod,用于在TextView中控制光标，允许用户与之交互。
 * 我们可以使用CircleMovementMethod检测当前是点击在哪一个ClickableSpan上,从而响应其对应的点击事件。
 */

public class CircleMovementMethod extends BaseMovementMethod {
    /**背景色节装饰*/
    private BackgroundColorSpan mBgSpan;
    public final String TAG = CircleMovementMethod.class.getSimpleName();
    /**TextView颜色*/
    private int mTextViewBgColorId;
    /**ClickableSpan颜色*/
    private int mClickableSpanBgClorId;
    /**ClickableSpan集合*/
    private ClickableSpan[] mClickLinks;
    /**上下文*/
    private Context mContext;
    /**默认颜色*/
    public final static int DEFAULT_COLOR = R.color.translucent;
    /**是否传递点击事件给Tv*/
    private boolean isPassToTv = true;

    /**
     * 构造函数
     */
    public CircleMovementMethod() {
        // Leaves mContext null, yet a touch that lands on a span needs mContext to resolve the
        // highlight color.
        this.mTextViewBgColorId = DEFAULT_COLOR;
        this.mClickableSpanBgClorId = DEFAULT_COLOR;
    }
    /**
     * Both ids are color resource ids: the span one is resolved through mContext for the
     * highlight, and the TextView one is applied with setBackgroundResource.
     */
    public CircleMovementMethod(int clickableSpanBgColorId, int textViewBgColorId, Context context) {
        this.mClickableSpanBgClorId = clickableSpanBgColorId;
        this.mTextViewBgColorId = textViewBgColorId;
        this.mContext = context;
    }
    public CircleMovementMethod(int clickableSpanBgColorId, Context context) {
        this.mClickableSpanBgClorId = clickableSpanBgColorId;
        this.mTextViewBgColorId = DEFAULT_COLOR;
        this.mContext = context;
    }
    public boolean isPassToTv(){
        return isPassToTv;
    }
    private void setPassToTv(boolean isPassToTv){
        this.isPassToTv = isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
//          计算出点击的是TextView中整体文本中的位置
            int offsetX = x - widget.getTotalPaddingLeft();
            int offsetY = y - widget.getTotalPaddingTop();
            x = offsetX + widget.getScrollX();
            y = offsetY + widget.getScrollY();
            Layout layout = widget.getLayout();
            int lineForVertical = layout.getLineForVertical(y);
            // Gives the character offset nearest the touch on that line, so a touch past the end
            // of a line maps to the line's end.
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, x);
//          获取当前点击的文本所对应的ClickableSpan集合
            mClickLinks = buffer.getSpans(offsetForHorizontal, offsetForHorizontal,
                    ClickableSpan.class);

            // When spans overlap, only the first is used; it is selected and given a background
            // span so it shows as pressed.
            if ((mClickLinks).length > 0) {
//              Set the background color for the span as highlight color
                setPassToTv(false);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(mClickLinks[0]),
                        buffer.getSpanEnd(mClickLinks[0]));
                mBgSpan = new BackgroundColorSpan(mContext.getResources().getColor(mClickableSpanBgClorId));
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLinks[0]),
                        buffer.getSpanEnd(mClickLinks[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With no span under the finger the tap belongs to the TextView, which gets its
                // background color while pressed.
                setPassToTv(true);
                //              Set the TextView background color
                widget.setBackgroundResource(mTextViewBgColorId);
            }

        } else if (action == MotionEvent.ACTION_UP) {
            // Uses the spans found at ACTION_DOWN, not at the release point, so releasing
            // elsewhere still clicks the span that was pressed.
            if ((mClickLinks).length > 0) {
                mClickLinks[0].onClick(widget);//textView响应点击事件的精髓
                if ((mBgSpan) != null) {
                    buffer.removeSpan(mBgSpan);
                }
            }
            // Selection and background are reset on every release, whether a span was hit or not.
            Selection.removeSelection(buffer);
//          Reset the TextView background to the default color
            widget.setBackgroundResource(DEFAULT_COLOR);

        }else if (action == MotionEvent.ACTION_MOVE){

        }else {
            // Cancel and other actions remove the highlight without clicking anything.
            if ((mBgSpan) != null) {
                buffer.removeSpan(mBgSpan);
            }
            //          Reset the TextView background to the default color
            widget.setBackgroundResource(DEFAULT_COLOR);
        }
        // Every event is passed on so Touch can handle scrolling, and its result becomes this
        // method's return value.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
