/*
 * Runs the screen that creates a customer together with one contact, starting from a card image
 * path and a ClientAndContactInfo passed in the launching intent. Recognition results come back
 * through the handler, which either loads the parsed data into the controller or closes the
 * screen. Picker and editor screens return through onActivityResult under fixed request codes, and
 * a location screen reports back through an EventBus event. The chosen values collect in fields
 * here until addCustom checks them and submits the customer. The activity must stay registered
 * with EventBus from onCreate to onDestroy for those events to arrive.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.Event.common.CustomDetailCloseEvent;
import com.lorderel.contactsapp.module.Event.common.NewClientEvent;
import com.lorderel.contactsapp.module.account.activity.SelectLoginPopupWindow;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.AnalysisCardControl;
import com.lorderel.contactsapp.module.work.controller.PhotoCardCrteClientController;
import com.lorderel.contactsapp.module.work.view.PhotoCardCrteClientView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.AddCustomInfo;
import com.lorderel.contactsapp.protocol.model.ParkInfo;
import com.lorderel.contactsapp.protocol.request.RequestParksInfo;
import com.lorderel.contactsapp.protocol.response.GetAddCustomInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetParksinfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 创建客户
 */

public class PhotoCardCrteClientActivity extends BaseActivity {
    /**
     * Receives the user's actions from the view and owns form logic that this activity delegates
     * to, such as applying picker results and card data.
     */
    private PhotoCardCrteClientController mNewCreateClientController;
    /**
     * Same object as this, kept so the anonymous handler and callbacks can reach the activity
     * without qualifying this.
     */
    private PhotoCardCrteClientActivity mContext;
    private PhotoCardCrteClientView mNewCreateClientView;
    /**
     * Province name shown to the user; sent both as the park filter in getParks and as a name
     * argument in addCustom.
     */
    public String mCurrentProviceName;
    /**
     * City and province codes are set by the 2008 result and by the CustomAdrEvent handler; the
     * country code is set only by that event, so addCustom fails validation until a location event
     * has arrived.
     */
    public String currentcitycode;
    public String currentprovicecode;
    public String currentcountrycode;
    /**
     * Park name chosen under request code 2007; stays null if the user never picks one and is then
     * passed as null to addCustoms.
     */
    private String garden;
    private AnalysisCardControl mAnalysisCardControl;
    private String address;
    private String phone;
    private ClientAndContactInfo clientAndContactInfo;
    /**
     * Ids sent as the contact's department and position; this class checks the visible labels but
     * never assigns these ids itself.
     */
    public String positionstId;
    public String departmentId;
    /**
     * Id of the created customer from the last successful submission; remains null when the server
     * returns no retval.
     */
    private String clientId;
    private String etname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration has to happen before any CustomAdrEvent or CustomDetailCloseEvent is
        // posted, or those events are missed.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        clientAndContactInfo = (ClientAndContactInfo) intent.getSerializableExtra("clientAndContactInfo");
        String path = intent.getStringExtra("path1");
        // The handler field is initialised when the activity object is constructed, so it already
        // exists here when handed to the card analyser.
        mAnalysisCardControl = new AnalysisCardControl(mContext, handler);
        mNewCreateClientView = (PhotoCardCrteClientView) findViewById(R.id.newCreateClientView);
        // The view's widgets are set up before the controller is built and before listeners are
        // attached, so the controller and listeners work with a prepared view.
        mNewCreateClientView.initModule();
        mNewCreateClientController = new PhotoCardCrteClientController(mContext, mNewCreateClientView, clientAndContactInfo, path, mAnalysisCardControl);
        mNewCreateClientView.setListeners(mNewCreateClientController);
        mNewCreateClientView.setTouchListeners(mNewCreateClientController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result carries no data and leaves every field unchanged; this early
        // return also makes the later per-branch null checks always pass.
        if (data == null) {
            return;
        }

        // Request codes pair with the starters below: 2007 is the park picker, 2009 and 2010 the
        // address and phone editors, 2011 the contact picker, 2012 the sex picker and 2006 the
        // text editor. 2008 returns province and city fields directly.
        if (requestCode == 2007) {
            if (data != null) {
                garden = data.getStringExtra("name");
                mNewCreateClientView.garden.setText(garden);
            }
        } else if (requestCode == 2008) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String item = bundle.getString("name");
                mCurrentProviceName = bundle.getString("mCurrentProviceName");
                currentprovicecode = bundle.getString("currentprovicecode");
                currentcitycode = bundle.getString("currentcitycode");
            }
        } else if (requestCode == 2009) {
            if (data != null) {
                address = data.getStringExtra("textcontent");
                mNewCreateClientView.address.setText(address);
            }
        } else if (requestCode == 2010) {
            if (data != null) {
                phone = data.getStringExtra("textcontent");
                mNewCreateClientView.phone.setText(phone);
            }
        }

        // Starts a second if-chain, but the codes are all distinct, so at most one branch across
        // both chains runs for a given result.
        if (requestCode == 2012) {
            if (data != null) {
                // A missing extra defaults to 100, which matches neither 1 nor 2, so the sex label
                // stays as it was.
                int sex = data.getIntExtra("switch", 100);
                if (sex == 1) {
                    // 男
                    mNewCreateClientView.tv_user_sex.setText(getString(R.string.man));
                } else if (sex == 2) {
                    // 女
                    mNewCreateClientView.tv_user_sex.setText(getString(R.string.woman));
                }
            }
        } else if (requestCode == 2011) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String selectedName = bundle.getString("name");
                String selectedIndex = bundle.getString("index");
                String title = bundle.getString("type");

                mNewCreateClientController.updateSelectedUserInfo(selectedName, selectedIndex, title);
            }
        } else if (requestCode == 2006) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String info = bundle.getString("content");
                String title = bundle.getString("type");
                // For the company-name edit the editor also returns a telephone and address; for
                // any other type both stay empty strings before being passed to the controller.
                String phone = "";
                String add = "";
                if (title != null) {
                    if ("公司名称".equals(title)) {
                        phone = bundle.getString("telephone");
                        add = bundle.getString("address");
                    }
                }
                mNewCreateClientController.setEditUserInfo(info, title, phone, add);
            }
        }
    }

    /**
     * Result arrives as request code 2012 and sets the sex label from the "switch" extra.
     */
    public void startPopupWindowActivity() {
        Intent intent = new Intent();
        intent.putExtra("mode", "selectSex");
        intent.setClass(mContext, SelectLoginPopupWindow.class);
        startActivityForResult(intent, 2012);
    }

    /**
     * The edited text returns under request code 2006 with the same "type" so the controller knows
     * which field it belongs to.
     */
    public void editUserInfo(String content, String type) {
        Intent intent = new Intent(mContext, EditUserInfoActivity.class);
        intent.putExtra("str", content);
        intent.putExtra("type", type);
        startActivityForResult(intent, 2006);
    }

    /**
     * Started without a result code; the chosen location reaches this activity only through the
     * CustomAdrEvent subscriber.
     */
    public void startWindowActivity() {
        Intent intent = new Intent();
        intent.setClass(PhotoCardCrteClientActivity.this, CustomCountryActivity.class);
        startActivity(intent);
    }

    /**
     * The caller supplies the request code; onActivityResult reads "textcontent" into the address
     * for 2009 and into the phone for 2010, and ignores other codes.
     */
    public void startEditClientInfoActivity(int index, String text, int requestCode) {
        Intent editClientInfoIntent = new Intent();
        editClientInfoIntent.putExtra("other", index);
        editClientInfoIntent.putExtra("text", text);
        editClientInfoIntent.setClass(PhotoCardCrteClientActivity.this, EditClientInfoActivity.class);
        startActivityForResult(editClientInfoIntent, requestCode);
    }


    /**
     * Opens the same selection screen as selectCRMInfoActivity but under code 2011, so the choice
     * goes to the controller instead of the park field.
     */
    public void selectContactCRMInfoActivity(ArrayList<String> infoArray, String title) {
        Intent intent = new Intent(mContext, SelectUserInfoActivity.class);
        intent.putStringArrayListExtra("list", infoArray);
        intent.putExtra("type", title);
        startActivityForResult(intent, 2011);
    }

    /**
     * Messages come from AnalysisCardControl; what 0 carries the parsed card in its bundle, what 1
     * means recognition failed, and other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://名片识别成功，导入数据
                    ProgressDialogUtils.dismiss();
                    Bundle data = msg.getData();
                    // The new info replaces the one from the intent and is stored before
                    // setCardInfo fills the form with it.
                    clientAndContactInfo = (ClientAndContactInfo) data.getSerializable("clientAndContactInfo");
                    mNewCreateClientController.setClientAndContactInfo(clientAndContactInfo);
                    mNewCreateClientController.setCardInfo(clientAndContactInfo);
                    break;
                case 1:
                    ProgressDialogUtils.dismiss();
                    ToastUtils.show(mContext, "名片识别失败,请使用正确的图片!", Toast.LENGTH_SHORT);
                    // Without a readable card there is nothing to create, so the screen closes
                    // after the toast.
                    mContext.finish();
                    break;
            }
        }
    };

    /**
     * Fetches the parks for the current province name and opens a picker with their names; a null
     * province name is sent as is.
     */
    public void getParks() {
        RequestParksInfo info = new RequestParksInfo(PreferenceManager.getCurrentSNAPI());
        info.setProvince(mCurrentProviceName);
        MBRetrofitClientJava.getInstance()
                .getParks(info)
                .enqueue(new MBJsonCallback<GetParksinfoResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Each path below (success, error code, network failure) dismisses this
                        // dialog.
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetParksinfoResponse getParksinfoResponse) {
                        String code = getParksinfoResponse.getCode();
                        String msg = getParksinfoResponse.getMsg();
                        // Only code "20000" is treated as success; any other code shows the
                        // server's message.
                        if ("20000".equals(code)) {
                            // 成功
                            ProgressDialogUtils.dismiss();
                            List<ParkInfo> retval = getParksinfoResponse.getRetval();
                            if (retval == null) {
                                ToastUtils.showError(mContext, "没有数据");
                                return;
                            }
                            // Names keep the server's order, so index i in the picker matches
                            // retval.get(i).
                            ArrayList<String> list = new ArrayList<String>();
                            for (int i = 0; i < retval.size(); i++) {
                                ParkInfo parkInfo = retval.get(i);
                                String name = parkInfo.getName();
                                list.add(name);
                            }
                            // The chosen name comes back under code 2007 and is stored in garden
                            // and shown in the view.
                            selectCRMInfoActivity(list, "园区");

                        } else {
                            ProgressDialogUtils.dismiss();
                            // 失败
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetParksinfoResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    public void selectCRMInfoActivity(ArrayList<String> infoArray, String title) {
        Intent intent = new Intent(mContext, SelectUserInfoActivity.class);
        intent.putStringArrayListExtra("list", infoArray);
        intent.putExtra("type", title);
        startActivityForResult(intent, 2007);
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a message, so nothing
     * is sent until every check passes. Company name, company phone, country, province and city
     * codes, then contact name, department, position and mobile phone are required; sex,
     * telephone, fax, mail and role may be empty.
     */
    public void addCustom() {
        etname = mNewCreateClientView.searchEt.getText().toString();
        if ("".equals(etname)) {
            ToastUtils.showError(mContext, "请输入公司名称！");
            return;
        }

        // Address and phone are read from the view, replacing earlier editor results, so typed
        // changes are the ones sent.
        address = mNewCreateClientView.address.getText().toString();
        phone = mNewCreateClientView.phone.getText().toString();
        if (!"".equals(phone) && phone != null) {

        } else {
            ToastUtils.showError(mContext, "请输入公司电话！");
            return;
        }
        if ("".equals(currentcountrycode) || currentcountrycode == null) {
            ToastUtils.showError(mContext, "请输入所在地-国家");
            return;
        }
        if ("".equals(currentprovicecode) || currentprovicecode == null) {
            ToastUtils.showError(mContext, "请输入所在地-省");
            return;
        }
        if ("".equals(currentcitycode) || currentcitycode == null) {
            ToastUtils.showError(mContext, "请输入所在地-市");
            return;
        }


        String personName = mNewCreateClientView.tv_user_name.getText().toString().trim();
        if (personName == null || "".equals(personName) || personName.length() == 0) {
            Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String personSex = mNewCreateClientView.tv_user_sex.getText().toString().trim();

        String personDepartment = mNewCreateClientView.tv_user_department.getText().toString().trim();
        // "请选择" is the view's placeholder text, so an unchosen department or position counts as
        // empty.
        if (personDepartment == null || "".equals(personDepartment) || personDepartment.length() == 0 || "请选择".equals(personDepartment)) {
            Toast.makeText(mContext, "部门不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String personPosition = mNewCreateClientView.tv_user_position.getText().toString().trim();
        if (personPosition == null || "".equals(personPosition) || personPosition.length() == 0 || "请选择".equals(personPosition)) {
            Toast.makeText(mContext, "职位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String personPhone = mNewCreateClientView.tv_user_phone.getText().toString().trim();
        String personMobilePhone = mNewCreateClientView.tv_user_telephone.getText().toString().trim();

        if (personMobilePhone == null || "".equals(personMobilePhone) || personMobilePhone.length() == 0) {
            Toast.makeText(mContext, "手机不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String personFax = mNewCreateClientView.tv_user_fax.getText().toString().trim();

        String personMail = mNewCreateClientView.tv_user_mail.getText().toString().trim();

        String personRole = mNewCreateClientView.tv_user_role.getText().toString().trim();

        // An unchosen role placeholder is sent as an empty string, not as the prompt text.
        if (personRole != null) {
            if ("请选择".equals(personRole)) {
                personRole = "";
            }
        }

        // TreeMap keeps the form keys in sorted order, so "contact[department]" comes before
        // "contact[email]" and "contact[mainContact]" before "contact[mobilePhone]" whenever the
        // map is iterated.
        Map<String, String> map = new TreeMap<>();
        map.put("contact[name]", personName);//姓名不能为空
        map.put("contact[sex]", personSex);
        map.put("contact[department]", departmentId);
        map.put("contact[position]", positionstId);
        map.put("contact[tel]", personPhone);
        map.put("contact[mobilePhone]", personMobilePhone);//手机不能为空
        map.put("contact[fax]", personFax);
        map.put("contact[email]", personMail);
        map.put("contact[mainContact]", personRole);

        String snapi = PreferenceManager.getCurrentSNAPI();
        // Arguments in order: session value, company name, province code, city code, company
        // phone, address, province name, an empty string, the contact map, park name and country
        // code.
        MBRetrofitClient.getInstance().addCustoms(snapi, etname, currentprovicecode, currentcitycode, phone, address, mCurrentProviceName, "", map, garden, currentcountrycode).enqueue(new MBJsonCallback<GetAddCustomInfoResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetAddCustomInfoResponse getTempclientRecordResponse) {
                String code = getTempclientRecordResponse.getCode();
                String msg = getTempclientRecordResponse.getMsg();
                if ("20000".equals(code)) {
                    // 成功
                    ProgressDialogUtils.dismiss();
                    AddCustomInfo retval = getTempclientRecordResponse.getRetval();
                    if (retval != null) {
                        // With no retval, clientId keeps its earlier value, so the event can carry
                        // null.
                        clientId = retval.getId();
                    }
                    // Other screens learn the new customer's name and id through this event before
                    // the activity closes.
                    EventBus.getDefault().post(new NewClientEvent(etname, clientId));
                    ToastUtils.show(mContext, msg, Toast.LENGTH_SHORT);
                    finish();
                } else if ("50058".equals(code)) {
                    ProgressDialogUtils.dismiss();
                    AddCustomInfo retval = getTempclientRecordResponse.getRetval();
                    if (retval != null) {
                        mNewCreateClientController.showAlertDialog(retval.getId());
                    }

                } else {
                    // 失败 —————-
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetAddCustomInfoResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * Delivered on the main thread, so the city TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        // Joins the three names with single spaces, for example country "A", province "B" and city
        // "C" give "A B C".
        String cityname = customAdrEvent.getCunstomAdrInfo().getCountryName() + " "
                + customAdrEvent.getCunstomAdrInfo().getPrivinceName()
                + " " + customAdrEvent.getCunstomAdrInfo().getCityName();
        // These ids overwrite any province and city codes set earlier by a 2008 result, and this
        // is the only place the country code is set.
        currentcountrycode = customAdrEvent.getCunstomAdrInfo().getCountryId();
        currentprovicecode = customAdrEvent.getCunstomAdrInfo().getProvinceId();
        currentcitycode = customAdrEvent.getCunstomAdrInfo().getCityId();
        mNewCreateClientView.userCity.setText(cityname);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomDetailCloseEvent customDetailCloseEvent) {

        // Closing here lets another screen shut this one through the event bus.
        mContext.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; it has to contain the newCreateClientView that onCreate
        // looks up.
        return R.layout.activity_new_create_client_photograph_card;
    }
}
