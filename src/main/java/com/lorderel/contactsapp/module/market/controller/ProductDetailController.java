/*
 * Backs an older product detail screen. It loads one product by id, hands the result to
 * ProductDetailView, and turns taps on that screen into delete, edit, inquiry, profile, favourite,
 * share and report actions. The loaded ProductDetailInfo is shared state: most actions check it
 * for null first, so those taps do nothing until a load succeeds, and a favourite toggle reloads
 * it afterwards. Each request goes through MBRetrofitClient with the session key from
 * PreferenceManager, shows a progress dialog while running, and treats only code "20000" as
 * success. The share popup and the call dialog are built on demand from the activity.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DelectProductEvent;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivityOld;
import com.lorderel.contactsapp.module.market.activity.ReleaseInquiryActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.adapter.ProductDetailAdapter;
import com.lorderel.contactsapp.module.market.view.ProductDetailView;
import com.lorderel.contactsapp.module.market.view.ProductDetailsPopupWindows;
import com.lorderel.contactsapp.module.mine.activity.ReceiveInquiryListActivity;
import com.lorderel.contactsapp.module.work.activity.SelectClientActivity;
import com.lorderel.contactsapp.module.work.activity.SharePopupActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CreditProduct;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.ProductDetailInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetProductDetailInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductDetailController implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	private ProductDetailAdapter mListAdapter;
    private List<CreditProduct> mDatas = new ArrayList<>();
	private ProductDetailActivityOld mContext;
    private PopupWindow popupWindow;
    private ProductDetailView mProductDetailView;
    /**
     * Null until a load succeeds with a detail in the response; each later successful load
     * replaces it, and the share popup and delete use it directly.
     */
    private ProductDetailInfo productDetailInfo;
    /**
     * Product id sent by every loadDatas call; set once by the constructor.
     */
    private String productId = "";
    /**
     * Handed unchanged to setTopView on each successful load; its values are not interpreted here.
     */
    private String status = "";

	/**
	 * Constructing the controller at once binds the adapter and starts the first detail request,
	 * so the view must already be able to take an adapter.
	 */
	public ProductDetailController(ProductDetailView mProductDetailView, ProductDetailActivityOld mContext, String id,String status) {
		this.mProductDetailView = mProductDetailView;
		this.mContext = mContext;
        this.productId = id;
        this.status = status;
		this.initOrderListAdapter();
	}

	private void initOrderListAdapter() {
       
       
		mListAdapter = new ProductDetailAdapter(mContext, mDatas);
		mProductDetailView.setOrderListAdapter(mListAdapter);
        this.loadDatas();
    }	
	
    /**
     * The progress dialog opens when the request starts and closes on success and on failure
     * alike. A non-success code shows the server message and keeps the previous detail. On
     * success, the owner's user info is fetched and then the header and image list are filled.
     */
    public void loadDatas() {
		Log.i("loadDatas", productId);

        MBRetrofitClient.getInstance().GetProductDetailInfo(PreferenceManager.getInstance().getCurrentSNAPI(), productId).enqueue(new MBJsonCallback<GetProductDetailInfo>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetProductDetailInfo productDetailInfo) {
                ProgressDialogUtils.dismiss();
                String code= productDetailInfo.getCode();
                String msg=productDetailInfo.getMsg();
                if("20000".equals(code)) {
                    // A success code with no detail sets the field back to null and updates no
                    // view, so later taps are ignored until another load succeeds.
                    ProductDetailController.this.productDetailInfo= productDetailInfo.getRetval();
                    if(ProductDetailController.this.productDetailInfo!=null){
                        GetUserInfoUtils.GetNewUserInfo(mContext,ProductDetailController.this.productDetailInfo.getUid());
                        mProductDetailView.setTopView(status, ProductDetailController.this.productDetailInfo);
                        mProductDetailView.initProductItems(ProductDetailController.this.productDetailInfo.getImages());
                    }

                }else{
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<GetProductDetailInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });

    }



    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_delete://删除产品
                if(productDetailInfo!=null){
                    showDialog();
                }
                break;
            case R.id.btn_edit://编辑产品
                if(productDetailInfo!=null){
                    Intent intent=new Intent(mContext, ReleaseProductActivity.class);
                    intent.putExtra("id",productDetailInfo.getId());
                    intent.putExtra("type","edit");
                    mContext.startActivity(intent);
                }
                break;
            case R.id.btn_inquiry://求购
                if(productDetailInfo!=null){
                    Intent intent=new Intent(mContext, ReleaseInquiryActivity.class);
                    intent.putExtra("id",productDetailInfo.getId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.rl_user://查看用户详情
            case R.id.txt_username://查看用户详情
            case R.id.head_icon://查看用户详情
                if(productDetailInfo!=null){
                    Intent intent=new Intent();

                    // Both branches open the business card with the owner's uid, so the user's own
                    // products and other users' products lead to the same screen.
                    if(productDetailInfo.getUid().equals(PreferenceManager.getInstance().getCurrentUID())){
                        intent.setClass(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid",productDetailInfo.getUid());
                        mContext.startActivity(intent);
                    }else{
                        intent.setClass(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid",productDetailInfo.getUid());
                        mContext.startActivity(intent);
                    }
                }

                break;
            case R.id.btn_chat://联系供应商
                if(productDetailInfo!=null){
                    Intent intent=new Intent();

                    if(productDetailInfo.getUid().equals(PreferenceManager.getInstance().getCurrentUID())){
                        intent.setClass(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid",productDetailInfo.getUid());
                        mContext.startActivity(intent);
                    }else{
                        intent.setClass(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid",productDetailInfo.getUid());
                        mContext.startActivity(intent);
                    }


                }
                break;
            case R.id.btn_collect://收藏
            case R.id.ll_collect://收藏
                if(productDetailInfo!=null){
                    // Toggles the favourite: an is_collect of "1" sends "0", and any other value,
                    // null included, sends "1". The reload after success picks up the new state.
                    if("1".equals(productDetailInfo.getIs_collect())){
                        cancel("0");
                    }else{
                        cancel("1");
                    }
                }
                break;
            case R.id.iv_share:
                // Sharing is offered only when a detail is loaded and its status is 0. With no
                // detail or any other status, the product_undercarriage message is shown instead.
                if(productDetailInfo!=null && productDetailInfo.getStatus()==0){
                    showPopup();
                }
                else {
                    ToastUtils.showShort(mContext,R.string.product_undercarriage);
                }
                break;
            case R.id.select_icon:
                // The result goes back to the activity under request code 2001, not to this
                // controller. This case needs no loaded detail.
                Intent intent = new Intent(mContext, SelectClientActivity.class);
                mContext.startActivityForResult(intent, 2001);
                break;
            case  R.id.btn_receiveinquiry://收到的询盘
               if(productDetailInfo!=null){
                   Intent intent1=new Intent(mContext,ReceiveInquiryListActivity.class);
                   intent1.putExtra("productId",productDetailInfo.getId());
                   intent1.putExtra("productName",productDetailInfo.getName());
                   mContext.startActivity(intent1);
                   // msgAlertGone is called right after the list is started, without waiting for
                   // it to return.
                   mProductDetailView.msgAlertGone();
               }
                break;
        }
    }

    /**
     * Only the positive button calls deleteProduct. That call is asynchronous, so the dialog is
     * dismissed while the request is still running.
     */
    private void showDialog(){

        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_deleteproduct_message);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                deleteProduct();
                dialog.dismiss();
              }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       VdsAgent.onItemClick(this, parent, view, position, id);
       Intent intent=new Intent();
    }

    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	    return true;
	}

    public ProductDetailAdapter getAdapter() {
        return mListAdapter;
    }

    /**
     * phonenumber is put into the title_call_alert format string. The CALL_PHONE permission is
     * checked only when the user confirms: without it a toast is shown and no call is made, and
     * the permission is not requested here.
     */
    public void callPhone(String phonenumber) {

        String stringphone = mContext.getString(R.string.title_call_alert);
        final String phone = phonenumber;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(mContext.getString(R.string.prompt));
        dialog.setMessage(String.format(stringphone, phonenumber));
        dialog.setPositiveButton(mContext.getText(R.string.call),
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone));
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast toast = Toast.makeText(mContext, mContext.getString(R.string.title_call_right), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }else {
                            mContext.startActivity(intent);
                        }
                    }
                });
        dialog.setNegativeButton(mContext.getText(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Handles taps inside the popup from showPopup. It relies on showPopup having run, which needs
     * a loaded detail, so productDetailInfo and popupWindow are both set.
     */
    class OnClickLintener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            switch (v.getId()) {
                case R.id.tv_feedback://点击举报
                    Intent intent=new Intent(mContext,WhistleBlowingActivity.class);
                    intent.putExtra("id",productDetailInfo.getId());
                    intent.putExtra("type","5");
                    mContext.startActivity(intent);
                    popupWindow.dismiss();
                    break;


                // The share payload reuses KnowledgeDetailInfo with the product name as summary, a
                // fixed title and the product's share URL. It goes to SharePopupActivity as a
                // Serializable extra.
                case R.id.tv_share_product://products share
                    popupWindow.dismiss();
                    KnowledgeDetailInfo mKnowledgeDetailInfo=new KnowledgeDetailInfo();
                    mKnowledgeDetailInfo.setSummary(productDetailInfo.getName());
                    mKnowledgeDetailInfo.setTitle("我在化工圈发布了一个产品，快速扩散");
                    mKnowledgeDetailInfo.setShare_url(productDetailInfo.getShare_url());
                    Intent intentshare = new Intent(mContext, SharePopupActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
                    intentshare.putExtras(mBundle);
                    mContext.startActivity(intentshare);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * A new popup is built on every call and closes when its content view loses focus. When the
     * product's uid matches the current user, hitLayoutFeedback and hitLine hide the report entry.
     * The popup drops below the share image with no offset.
     */
    private void showPopup() {
        popupWindow = null;
        OnClickLintener listener = new OnClickLintener();
        ProductDetailsPopupWindows mMenuView = new ProductDetailsPopupWindows(
                mContext, listener);

        if (popupWindow == null) {
            popupWindow = mMenuView.getPopupWindow();

            popupWindow.getContentView().setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {

                        @Override
                        @Instrumented
                        public void onFocusChange(View v, boolean hasFocus) {
                            VdsAgent.onFocusChange(this, v, hasFocus);
                            if (!hasFocus) {
                                popupWindow.dismiss();
                            }
                        }
                    });
        }

        if(PreferenceManager.getCurrentUID().equals(productDetailInfo.getUid())) {
            mMenuView.hitLayoutFeedback();//自己的产品，隐藏举报
            mMenuView.hitLine();
        }


        popupWindow.showAsDropDown(mProductDetailView.imageShare, 0, 0);
        VdsAgent.showAsDropDown(popupWindow, mProductDetailView.imageShare, 0, 0);
        // 数据刷新
        popupWindow.update();

    }

    /**
     * type is sent as the favourite flag for the loaded product. On success, MyCollectEvent is
     * posted for other subscribers and the detail is reloaded, so is_collect matches the server;
     * that reload opens its own progress dialog.
     */
    private void cancel(String type) {
        MBRetrofitClient.getInstance().goodsCollect(PreferenceManager.getCurrentSNAPI(), productDetailInfo.getId(),type).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code=baseResponse.getCode();
                String msg=baseResponse.getMsg();
                if("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext,msg);
                    EventBus.getDefault().post(new MyCollectEvent());
                    loadDatas();
                }else{
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });
    }

    /**
     * On success, DelectProductEvent is posted before the activity finishes, so subscribers hear
     * of the deletion. On a failure or an error code the screen stays open.
     */
    private void deleteProduct() {
        MBRetrofitClient.getInstance().goodsDelete(PreferenceManager.getCurrentSNAPI(), productDetailInfo.getId()).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code=baseResponse.getCode();
                String msg=baseResponse.getMsg();
                if("20000".equals(code)) {
                   ToastUtils.showSuccess(mContext,msg);

                   EventBus.getDefault().post(new DelectProductEvent());
                   mContext.finish();


                }else{

                    ToastUtils.showError(mContext,msg);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });

    }

    /**
     * Reloads with the same productId and status; the adapter is not rebuilt.
     */
    public void refresh() {
        this.loadDatas();
    }
}
