/*
 * Hosts the screen for adding a business card. onCreate builds an AddContactsView and an
 * AnalysisCardControl, and an AddContactsController that gets the view, the client id and the
 * "path1" image path from the launching Intent; the controller and AnalysisCardControl share one
 * Handler. Card-recognition results come back through that Handler, which either fills the form
 * from a ClientAndContactInfo or shows a failure toast. Region picks arrive as CustomAdrEvent over
 * EventBus, which is registered in onCreate and released in onDestroy, and are copied into the
 * view and the controller. onActivityResult sorts image, QR-scan and tag results by request code.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.LoginConstant;
import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture;
import com.lorderel.contactsapp.module.dynamic.controller.AddContactsController;
import com.lorderel.contactsapp.module.dynamic.view.AddContactsView;
import com.lorderel.contactsapp.module.work.activity.CustomCountryActivity;
import com.lorderel.contactsapp.module.work.controller.AnalysisCardControl;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加名片
 */
public class AddContactsActivity extends BaseActivity {
    private AddContactsActivity mContext;
    private AddContactsView addContactsView;
    private AddContactsController addContactsController;
    private static final int SCANNIN_GREQUEST_CODE = 10001;
    private static final int REQUEST_IMAGE = 0x0002;
    /**
     * Request code matched in onActivityResult for the tag result, whose "tabs" extra fills
     * tv_mark.
     */
    private int requestCodeMark = 5005;
    private AnalysisCardControl mAnalysisCardControl;
    private ClientAndContactInfo clientAndContactInfo;

    /**
     * Region codes and names from the latest CustomAdrEvent; onEvent also hands each one to the
     * controller, so these copies and the controller's stay the same.
     */
    public String currentcountrycode;
    public String currentprovicecode;
    public String currentcitycode;

    public String mCurrentCountryName;
    public String mCurrentProviceName;
    public String mCurrentCityName;


    /**
     * Built on the thread that creates the activity, so handleMessage runs there; only codes 0, 1
     * and 3 are acted on and any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressDialogUtils.dismiss();//识别进度条

                    //将数据显示到界面
                    Bundle bundle = msg.getData();

                    // Code 0 must carry a ClientAndContactInfo under "clientAndContactInfo"; the
                    // same object is stored in the controller and used to fill the card fields.
                    clientAndContactInfo = (ClientAndContactInfo) bundle
                            .getSerializable("clientAndContactInfo");
                    addContactsController.setClientAndContactInfo(clientAndContactInfo);
                    addContactsController.setCardInfo(clientAndContactInfo);
                    break;
                case 1:
                    ProgressDialogUtils.dismiss();//识别进度条
                    ToastUtils.show(mContext, "名片识别失败,请使用正确的图片!", 0);
                    break;

                // Code 3 makes the controller the save button's click listener.
                case 3:
                    addContactsView.bt_save.setOnClickListener(addContactsController);
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        addContactsView = (AddContactsView) findViewById(R.id.activity_add_contacts_view);
        addContactsView.initModule();

        Intent intent = getIntent();

        String clientID = intent.getStringExtra("id ");
        String path1 = intent.getStringExtra("path1");

        // Both helpers get the same handler, so a message posted by either one reaches
        // handleMessage above.
        mAnalysisCardControl = new AnalysisCardControl(mContext, handler);
        addContactsController = new AddContactsController(mContext, addContactsView,
                clientID, handler, path1, mAnalysisCardControl);

        // Listeners are attached only after the controller exists, because the controller itself
        // is the listener.
        addContactsView.setListeners(addContactsController);
        addContactsView.setOnTouchListener(addContactsController);

    }

    public void startWindowActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CustomCountryActivity.class);
        this.startActivity(intent);
    }

    /**
     * 跳转至二维码扫描页
     */
    public void startScanActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, MipcaActivityCapture.class);
        // With CLEAR_TOP, if a scanner activity is already in the task, the activities above it
        // are finished and it is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * Delivered on the main thread, so tv_city can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        currentcountrycode = customAdrEvent.getCunstomAdrInfo().getCountryId();
        currentprovicecode = customAdrEvent.getCunstomAdrInfo().getProvinceId();
        currentcitycode = customAdrEvent.getCunstomAdrInfo().getCityId();

        mCurrentCountryName = customAdrEvent.getCunstomAdrInfo().getCountryName();
        mCurrentProviceName = customAdrEvent.getCunstomAdrInfo().getPrivinceName();
        mCurrentCityName = customAdrEvent.getCunstomAdrInfo().getCityName();


        // Joins the non-blank parts with spaces. For example, country "China", province null and
        // city "Shanghai" give "China Shanghai"; a blank country with province "P" gives " P".
        String address = ((mCurrentCountryName != null && mCurrentCountryName.length() > 0) ?
                mCurrentCountryName : "")
                + ((mCurrentProviceName != null && mCurrentProviceName.length() > 0) ? " " + mCurrentProviceName : "")
                + ((mCurrentCityName != null && mCurrentCityName.length() > 0) ? " " + mCurrentCityName : "");
        addContactsView.tv_city.setText(address);
        addContactsController.setCurrentcountrycode(currentcountrycode);
        addContactsController.setCurrentprovicecode(currentprovicecode);
        addContactsController.setCurrentcitycode(currentcitycode);
        addContactsController.setmCurrentCountryName(mCurrentCountryName);
        addContactsController.setmCurrentProviceName(mCurrentProviceName);
        addContactsController.setmCurrentCityName(mCurrentCityName);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {

            if (resultCode == RESULT_OK) {
                // Only the first entry of "outputList" is used. "nouserimages" means no image and
                // is skipped silently, and an empty path shows a toast.
                ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                String path = pathList.get(0);
                if (path != null && !"nouserimages".equals(path)) {
                    if (path != null && !"".equals(path)) {
                        // The dialog stays up while the image is compressed and recognised;
                        // handler codes 0 and 1 dismiss it.
                        ProgressDialogUtils.create(this.mContext);
                        mAnalysisCardControl.compressImage(path);
                    } else {
                        ToastUtils.show(mContext, "获取图片失败!", 0);
                    }
                }
            }
        } else if (requestCode == SCANNIN_GREQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                // Text with BASE_URL is cut at "=", and the second piece goes to QRCodeApply. For
                // example, "…?id=42" passes "42", and "a=b=c" passes "b".
                if (result.contains(LoginConstant.BASE_URL)) {
                    System.out.println(result);
                    String[] parts = result.split("=");
                    if (parts.length > 1) {
                        System.out.println(parts[1]);
                        addContactsController.QRCodeApply(parts[1]);
                    }
                } else {
                    // Any other scan text is opened as a URI; if no app can handle it, the
                    // exception is only printed.
                    Uri uri = Uri.parse(result);
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == requestCodeMark) {
            // A tag result with a null "tabs" clears tv_mark to empty text.
            if (data != null) {
                String tabs = data.getStringExtra("tabs");
                if (tabs == null) {
                    tabs = "";
                }
                addContactsView.tv_mark.setText(tabs);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the destroyed activity gets no more
        // CustomAdrEvents.
        EventBus.getDefault().unregister(this);
    }
}
