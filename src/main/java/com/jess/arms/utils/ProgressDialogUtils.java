/*
 * Shows at most one blocking progress dialog at a time through a single static Dialog that each
 * create overload replaces and dismiss closes. A create call made while that dialog is still
 * showing does nothing, so nested callers share one dialog and the first dismiss hides it for all
 * of them. A cancel listener can be attached only once the dialog is up.
 */
package com.jess.arms.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.R;

public class ProgressDialogUtils{

    /**
     * Last dialog created; it stays referenced after dismissal until the next create replaces it.
     */
    private static Dialog mProgressDialog;

    public static void create(Context context, String message) {
        // A new dialog is built only when none exists or the last one is no longer showing;
        // otherwise the call returns without changes.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.mb_common_dialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (context != null) {
                mProgressDialog.show();
                // Reports the shown dialog to the GrowingIO agent right after show().
                VdsAgent.showDialog(mProgressDialog);
            }
        }
    }
    public static void create(Context context) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.mb_common_dialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (context != null) {
                mProgressDialog.show();
                VdsAgent.showDialog(mProgressDialog);
            }
        }
    }
    /**
     * The only overload that lets the user cancel the dialog; the others pass false, so back-key
     * cancellation, and the listener it triggers, happen only for dialogs made here with true.
     */
    public static void create(Context context, boolean isCancelable) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.mb_common_dialog);
            mProgressDialog.setCancelable(isCancelable);
            mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (context != null) {
                mProgressDialog.show();
                VdsAgent.showDialog(mProgressDialog);
            }
        }
    }

    /**
     * Has no effect unless the dialog is showing, so call it right after create.
     */
    public static void onCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
    }
    
    /**
     * Does nothing when no dialog is showing, so repeated calls are harmless.
     */
    public static void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
