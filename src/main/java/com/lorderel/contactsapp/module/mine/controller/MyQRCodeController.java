/*
 * Drives the my-QR-code screen. initData fetches the card from the server and, on success, fills
 * the view and posts UpdataMyinfoEvent. The header's add button opens a popup that is built on the
 * first click and reused after that; the popup's listener reads the shared popupWindow field. Both
 * popup actions take a snapshot of the view's card layout as a bitmap and write it to a file. Send
 * then passes the file path to SelectFriendActivity, and save asks the media scanner to index the
 * file.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.MyQrCodePopupWindows;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.mine.activity.MyQRCodeActivity;
import com.lorderel.contactsapp.module.mine.view.MyQRCodeView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * [我的二维码业务控制类]
 */
public class MyQRCodeController implements View.OnClickListener {

    private MyQRCodeView mMyQRCodeView;
    private MyQRCodeActivity mContext;
    private String snapi;
    /**
     * The view and activity given here are used by every later callback, toast and intent.
     */
    public MyQRCodeController(MyQRCodeView myQRCodeView, MyQRCodeActivity context, String snapi) {
        this.mMyQRCodeView = myQRCodeView;
        this.mContext = context;
        this.snapi=snapi;
    }

    /**
     * [初始化二维码]
     */
    public void initData( String snapi) {
        // The request runs asynchronously; the view is touched only from onSuccess.
        MBRetrofitClient.getInstance().myQrCard(snapi)
                .enqueue(new MBJsonCallback<GetMyQrCardInfo>() {
                    @Override
                    public void onSuccess(GetMyQrCardInfo myQrCardInfo) {
                        String code = myQrCardInfo.getCode();
                        String msg = myQrCardInfo.getMsg();
                        // Only the code string "20000" is handled as success; any other code shows
                        // the server's msg as an error toast.
                        if ("20000".equals(code)){
                            MyQrCardInfo retval = myQrCardInfo.getRetval();
                            // A success reply with no retval returns quietly, so the view is not
                            // filled and no event is posted.
                            if (retval == null) {
                                return;
                            }
                            mMyQRCodeView.initView(retval);
                            // Subscribers to UpdataMyinfoEvent are notified only after the view
                            // has been filled with the new card.
                            EventBus.getDefault().post(new UpdataMyinfoEvent());
                        }else{
                            ToastUtils.showError(mContext,msg);
                        }
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Views with any id other than black and iv_add_dynamic are ignored.
        switch (view.getId()){
            case  R.id.black:
                mContext.finish();
                break;
            case R.id.iv_add_dynamic:
                showPopup();
                break;
        }
    }
    private PopupWindow popupWindow;

    /**
     *[弹窗显示分享二维码]
     *
     */
    private void showPopup() {
        // The popup and its listeners are created only on the first call; later calls reuse the
        // same window.
        if (popupWindow == null) {
            OnClickLintener onClickListener = new OnClickLintener();
            MyQrCodePopupWindows myqrCodePopupWindows = new MyQrCodePopupWindows(mContext,onClickListener);
            popupWindow =  myqrCodePopupWindows.getPopupWindow();

            popupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                @Instrumented
                public void onFocusChange(View v,boolean hasFocus) {
                    VdsAgent.onFocusChange(this, v, hasFocus);
                    // The popup closes as soon as its content view loses focus.
                    if (!hasFocus) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        // Anchors the popup just below ivAddDynamic with no offset; the next line reports the same
        // call to VdsAgent with the same arguments.
        popupWindow.showAsDropDown(mMyQRCodeView.ivAddDynamic, 0, 0);
        VdsAgent.showAsDropDown(popupWindow, mMyQRCodeView.ivAddDynamic, 0, 0);
        popupWindow.update();
    }

    /**
     * Clicks arrive only from views inside the popup, so popupWindow has already been assigned by
     * showPopup when this runs.
     */
    class OnClickLintener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.tv_send_friend/*发送二维码*/:
                    popupWindow.dismiss();
                    // Sending needs at least one contact stored in UserDao; with none, only a
                    // toast is shown.
                    if (new UserDao(mContext).getContactList().size() > 0) {
                        sendmycode();
                    } else {
                        Toast toast = Toast.makeText(mContext, "你目前尚无添加好友！", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    break;
                case R.id.tv_save_phone/*保存到相册*/:
                    popupWindow.dismiss();
                    saveCode();
                    break;
                default:
                    break;
            }
        }
    }

    private void sendmycode() {
        Bitmap cutBitmap = getCutBitmap();
        // The send snapshot is written under "meercode01", while saveCode uses "meercode.png".
        File file = BitmapSaveUtils.getAbsoluteImagePath(mContext, cutBitmap, "meercode01");
        String path = file.getPath();
        // The friend picker opens only for a non-empty path, which is passed under "cardInfoJson"
        // with type "2".
        if (path!=null&&!"".equals(path)){
            Intent intent = new Intent(mContext, SelectFriendActivity.class);
            intent.putExtra("cardInfoJson", path);
            intent.putExtra("type", "2");
            mContext.startActivity(intent);
        }else{
            Toast toast = Toast.makeText(mContext,"发送出错!",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * 获取bitmap
     * @return
     */
    private Bitmap getCutBitmap() {
        // The ARGB_8888 bitmap sized to the layout is replaced a few lines below, so the method
        // returns the view's drawing cache.
        Bitmap cutBitmap = Bitmap.createBitmap(mMyQRCodeView.getLlMycode().getWidth(),
                mMyQRCodeView.getLlMycode().getHeight(), Bitmap.Config.ARGB_8888);
        View cut = mMyQRCodeView.getLlMycode();
        // The drawing cache must be enabled and built before getDrawingCache can return the
        // rendered layout.
        cut.setDrawingCacheEnabled(true);
        cut.buildDrawingCache();
        cutBitmap = cut.getDrawingCache();
        return  cutBitmap;
    }

    /**
     *[保存二维码到手机中]
     *
     */
    private void saveCode() {
        Bitmap cutBitmap = getCutBitmap();
        File file = BitmapSaveUtils.getAbsoluteImagePath(mContext,cutBitmap,"meercode.png");
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + file);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
        Toast toast = Toast.makeText(mContext, "图片保存到：" + file.getPath(), Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

}
