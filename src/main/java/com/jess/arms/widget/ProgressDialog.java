/*
 * Shows a dialog with a transparent window background that reports download progress as a bar, a
 * percentage label and a downloaded/total size in megabytes, with an optional icon, title and one
 * button. The Builder inflates the layout once in its constructor and keeps references to its
 * views, so each setter changes those views directly. Because create returns the same dialog each
 * time, setProgress can be called again after showing it to update the display.
 */
package com.jess.arms.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.R;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;

public class ProgressDialog extends Dialog {
    /**
     * The constructor is private, so instances come only through Builder.
     */
    private ProgressDialog(Context context, int theme) {
        super(context, theme);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static class Builder {
        private ProgressDialog mDialog;
        private TextView mTitle;
        private ImageView mIcon;
        private TextView mButtonOk;
        private ProgressBar progressBar;
        private TextView tvProgressPercent;
        private TextView tvProgressSize;
        private View mLayout;
        private View.OnClickListener mButtonClickListener;

        public Builder(Context activity) {
            mDialog = new ProgressDialog(activity, R.style.custom_dialog);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.layout_dialog_progress, null);
            mIcon = mLayout.findViewById(R.id.dialog_icon);
            mTitle = mLayout.findViewById(R.id.dialog_title);
            progressBar = mLayout.findViewById(R.id.round_flikerbar);
            tvProgressPercent = mLayout.findViewById(R.id.tv_progress_num);
            tvProgressSize = mLayout.findViewById(R.id.tv_progress_size);
            mButtonOk = mLayout.findViewById(R.id.dialog_button);
        }

        public Builder setIcon(int resId) {
            mIcon.setImageResource(resId);
            return this;
        }

        public Builder setIcon(Bitmap bitmap) {
            mIcon.setImageBitmap(bitmap);
            return this;
        }

        public Builder setTitle(@NonNull String title) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTitle, View.VISIBLE);
            return this;
        }

        /**
         * Takes size in bytes and percent on a 0 to 100 scale matching the bar's progress.
         */
        public Builder setProgress(int percent, long size) {
            tvProgressPercent.setText(percent + "%");
            int width = tvProgressPercent.getLayoutParams().width;
            DecimalFormat df = new DecimalFormat(".0");
            // For example, percent 50 and size 10485760 give downSize 5.0 and sumSize 10.0, shown
            // as "5.0M/10.0M". The ".0" pattern drops a leading zero, so 0.5 is shown as ".5".
            float downSize = percent * (float) size / 100f / 1024f / 1024f;
            float sumSize = size / 1024f / 1024f;
            tvProgressSize.setText(df.format(downSize) + "M/" + df.format(sumSize) + "M");
            progressBar.setProgress(percent);
            float progressWidth = (float) progressBar.getWidth();
            // This is the x position of the filled end in the parent's coordinates. For example, a
            // bar 400 pixels wide at x 20 and 50% gives 220. Before layout, getWidth is 0, so pX
            // is just the bar's x.
            float pX = progressBar.getProgress() * progressWidth / 100 + progressBar.getX();
            // At 11% or less the label stays where the layout put it. Above that, its right edge
            // is moved to the filled end by subtracting the label's measured width.
            if (percent > 11) {
                tvProgressPercent.setX(pX - getTextWidth(mDialog.getContext(), tvProgressPercent.getText().toString(), 16));
            }
            return this;
        }

        /**
         * 获取文本宽度
         */
        public float getTextWidth(Context context, String text, int textSize) {
            TextPaint paint = new TextPaint();
            // Scales sp to pixels with scaledDensity, so the width matches text drawn at textSize
            // sp under the user's font scale.
            paint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
            return paint.measureText(text);
        }

        public Builder setPositiveButton(@NonNull String positiveTitle, View.OnClickListener listener) {
            mButtonOk.setText(positiveTitle);
            mButtonClickListener = listener;
            mButtonOk.setOnClickListener(mButtonClickListener);
            return this;
        }

        public ProgressDialog create(boolean isCancelable, boolean isCanceledOnTouchOutside) {
            // Attaches the layout inflated in the constructor, so the views changed by earlier
            // setters are the ones shown.
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(isCancelable);
            mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            return mDialog;
        }
    }
}
