/*
 * Hosts a create-or-edit client form. onCreate reads the client id, apply-type map, company name,
 * Param and attachment list from the launching Intent, then hands them with the form view to a
 * CreateTicketBankControl, which becomes the view's listener. Field edits go through
 * EditClientsInfoActivity under request code 2006, and onActivityResult forwards the result to the
 * controller. The region is picked starting at CustomCountryActivity and comes back as a
 * CustomAdrEvent on the default EventBus. A CloseCreClientsPage event closes the screen.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CloseCreClientsPage;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.CreateTicketBankControl;
import com.lorderel.contactsapp.module.work.view.CreateTicketBankView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.Param;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CrtClientsTicketBankAcivity extends BaseActivity {

    private CreateTicketBankView mCreateTicketBankView;
    private CreateTicketBankControl mCreateTicketBankControl;
    private CrtClientsTicketBankAcivity mContext;
    private Param param;
    private ArrayList<Attachment> attachment;

    /**
     * Region codes and names from the most recent CustomAdrEvent. They are null until the first
     * event arrives and are pushed to the controller again on each event.
     */
    public String currentcountrycode;
    public String currentprovicecode;
    public String currentcitycode;

    public String mCurrentCountryName;
    public String mCurrentProviceName;
    public String mCurrentCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        Bundle extras = getIntent().getExtras();
        String clientId = getIntent().getStringExtra("clientId");
        // The launching Intent must carry extras, because extras is dereferenced without a check.
        // The map, Param and attachment list are cast from the Serializable values stored under
        // these keys.
        SerializableMap applyTypeMap = (SerializableMap) extras.get("applyTypeMap");
        String companyName = getIntent().getStringExtra("mCompanyName");
        param = (Param) extras.get("param");
        attachment = (ArrayList<Attachment>) extras.get("attachment");

        // Registered here and unregistered in onDestroy, so region and close events only reach
        // this instance while it is alive.
        EventBus.getDefault().register(this);
        mCreateTicketBankView = (CreateTicketBankView) findViewById(R.id.create_ticket_bank_view);
        mCreateTicketBankView.initModule();
        // A null or empty id means a new client. Any non-empty id, such as "42", switches the view
        // into modification mode and is also passed to the controller.
        if (clientId != null && clientId.length() > 0) {
            mCreateTicketBankView.modificationClients();
        }
        mCreateTicketBankControl = new CreateTicketBankControl(mCreateTicketBankView, mContext, applyTypeMap, companyName, param, attachment, clientId);
        // The same controller object serves as both the item listener and the click listener of
        // the view.
        mCreateTicketBankView.setItemListeners(mCreateTicketBankControl);
        mCreateTicketBankView.setListener(mCreateTicketBankControl);
    }

    /**
     * The content and type travel as "str" and "type". Request code 2006 is the only case
     * onActivityResult handles.
     */
    public void editClientsInfo(String content, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str", content);
        intent.putExtra("type", type);
        this.startActivityForResult(intent, 2006);
    }

    /**
     * Started without expecting a result, because the chosen region comes back as a CustomAdrEvent
     * instead.
     */
    public void startWindowActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CustomCountryActivity.class);
        this.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        // Joins country, province and city with single spaces, for example "A B C". Java string
        // concatenation writes a null part as "null".
        String address = customAdrEvent.getCunstomAdrInfo().getCountryName() + " " + customAdrEvent.getCunstomAdrInfo().getPrivinceName() + " " + customAdrEvent.getCunstomAdrInfo().getCityName();
        currentcountrycode = customAdrEvent.getCunstomAdrInfo().getCountryId();
        currentprovicecode = customAdrEvent.getCunstomAdrInfo().getProvinceId();
        currentcitycode = customAdrEvent.getCunstomAdrInfo().getCityId();

        mCurrentCountryName = customAdrEvent.getCunstomAdrInfo().getCountryName();
        mCurrentProviceName = customAdrEvent.getCunstomAdrInfo().getPrivinceName();
        mCurrentCityName = customAdrEvent.getCunstomAdrInfo().getCityName();

        // The controller receives each code and name separately, and setEditAddress then gets the
        // joined text plus the city name and city code.
        mCreateTicketBankControl.setCurrentcountrycode(currentcountrycode);
        mCreateTicketBankControl.setCurrentprovicecode(currentprovicecode);
        mCreateTicketBankControl.setCurrentcitycode(currentcitycode);
        mCreateTicketBankControl.setmCurrentCountryName(mCurrentCountryName);
        mCreateTicketBankControl.setmCurrentProviceName(mCurrentProviceName);
        mCreateTicketBankControl.setmCurrentCityName(mCurrentCityName);

        mCreateTicketBankControl.setEditAddress(address, mCurrentCityName, currentcitycode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseCreClientsPage closeCreClientsPage) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the child activity finished without supplying result data, so no
        // field is changed.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 2006:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String content = bundle.getString("content");
                    String typeTemp = bundle.getString("type");

                    // Company name edits also carry the phone number and address
                    String telephone = "";
                    String address = "";
                    // For every other type, telephone and address are passed on as empty strings,
                    // not null.
                    if (typeTemp != null && "\u516c\u53f8\u540d\u79f0".equals(typeTemp)) {
                        telephone = bundle.getString("telephone");
                        address = bundle.getString("address");
                    }

                    mCreateTicketBankControl.setEditClientsInfo(content, typeTemp, telephone, address);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_ticket_bank_acivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
