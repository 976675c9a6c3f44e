/*
 * Drives the screen for creating a client from a scanned business card: it fills the form view
 * from card data, sends taps on the form's rows to the activity's edit or pick screens, and writes
 * the results back into the view. Construction parses province and city data from an XML asset,
 * requests department and position lists from the server without waiting for the reply, and builds
 * a fixed role list. setCardInfo can match a department or position only once that reply has
 * arrived. Chosen department, position and region codes go back to the activity through its public
 * fields, while the role id stays in this controller. The company name can be checked against the
 * server, and an existing match offers to open that client's detail screen.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;
import com.lorderel.contactsapp.module.common.service.XmlParserHandler;
import com.lorderel.contactsapp.module.work.activity.ClientDetailInfoActivity;
import com.lorderel.contactsapp.module.work.activity.PhotoCardCrteClientActivity;
import com.lorderel.contactsapp.module.work.view.PhotoCardCrteClientView;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.CheckCustomNameInfo;
import com.lorderel.contactsapp.protocol.model.DepartmentsInfo;
import com.lorderel.contactsapp.protocol.model.PositionsInfo;
import com.lorderel.contactsapp.protocol.model.RequestInfo;
import com.lorderel.contactsapp.protocol.model.RoleInfo;
import com.lorderel.contactsapp.protocol.request.RequestCheckCustomName;
import com.lorderel.contactsapp.protocol.response.GetCustomNameinfoResponse;
import com.lorderel.contactsapp.protocol.response.GetDepartmentsInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import retrofit2.Call;

public class PhotoCardCrteClientController implements View.OnClickListener, View.OnTouchListener {
    private PhotoCardCrteClientActivity mContext;
    private ClientAndContactInfo clientAndContactInfo;
    private PhotoCardCrteClientView mNewCreateClientView;
    private String mPath;
    /**
     * Stored from the constructor; nothing shown here reads it.
     */
    private AnalysisCardControl mAnalysisCardControl;
    private String auth;
    /**
     * Last "exists" flag from the name check; "1" means the server already has a client with that
     * name.
     */
    private String exists;
    /**
     * Filled asynchronously by getDepartmentsAndPositionsInfo, so it stays null until the server
     * answers; readers check for null or empty first.
     */
    public List<DepartmentsInfo> departmentsList;
    public List<PositionsInfo> positionsInfoList;
    /**
     * Built by setRoleList with keys "1" to "4"; it does not depend on the network.
     */
    public List<RoleInfo> roleList;
    public String departmentId;
    public String positionstId;
    public String roleId;
    public String mClientId;

    protected String mCurrentProviceName;//当前省的名称
    protected String mCurrentCityName;//当前市的名称
    protected String mCurrentCityCode;//当前市的code
    protected String mCurrentProviceCode;
    protected String reginCode;

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * Province name to that province's city names, index-aligned with the codes stored under the
     * same key in mCitisCodeMap.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();

    /**
     * 所有省的code
     */
    protected String[] mProvinceCode;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisCodeMap = new HashMap<>();

    /**
     * City name to city code across all provinces; a city name that appears in two provinces keeps
     * the code from the later province in the XML.
     */
    protected Map<String, String> mCitycodeDatasMap = new HashMap<>();

    /**
     * Province and city indices of the city whose code equals reginCode; they stay 0 when there is
     * no match.
     */
    protected int mProvice = 0;
    protected int mCity = 0;

    /**
     * Parsed province tree from initProvinceDatas; setCardInfo matches card province and city
     * names against it.
     */
    List<ProvinceModel> provinceList = null;

    public PhotoCardCrteClientController(PhotoCardCrteClientActivity context, PhotoCardCrteClientView createClientView, ClientAndContactInfo clientAndContactInfo, String mPath, AnalysisCardControl mAnalysisCardControl) {
        mContext = context;
        mNewCreateClientView = createClientView;
        this.mPath = mPath;
        this.mAnalysisCardControl = mAnalysisCardControl;
        // Runs synchronously, so provinceList is ready before setCardInfo can be called, unlike
        // the department and position lists requested on the next line.
        initProvinceDatas();
        getDepartmentsAndPositionsInfo();
        setRoleList();
    }

    public ClientAndContactInfo getClientAndContactInfo() {
        return clientAndContactInfo;
    }

    public void setClientAndContactInfo(ClientAndContactInfo clientAndContactInfo) {
        this.clientAndContactInfo = clientAndContactInfo;
    }

    /**
     * Fills the form from recognised card data; a null argument leaves the view untouched.
     * Province and city are shown, and their codes handed to the activity, only when both names
     * exactly match an entry in the parsed XML.
     */
    public void setCardInfo(ClientAndContactInfo clientAndContactInfo) {
        if (clientAndContactInfo != null) {
            mNewCreateClientView.searchEt.setText(clientAndContactInfo.getOrganization());
            String province = clientAndContactInfo.getProvince();
            String city = clientAndContactInfo.getCity();
            StringBuilder sb = new StringBuilder();
            // The literal text "null" is treated like a missing value, as it is for department and
            // position below.
            if (province != null && !"null".equals(province) && provinceList != null && provinceList.size() > 0) {
                provinceLoop:
                for (int i = 0; i < provinceList.size(); i++) {
                    if (province.equals(provinceList.get(i).getName())) {
                        if (city != null && !"null".equals(city) && provinceList != null && provinceList.size() > 0) {
                            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                                if (city.equals(provinceList.get(i).getCityList().get(j).getName())) {
                                    sb.append(province).append(city);
                                    mContext.mCurrentProviceName = province;
                                    mContext.currentprovicecode = provinceList.get(i).getCode();
                                    mContext.currentcitycode = provinceList.get(i).getCityList().get(j).getCode();
                                    mNewCreateClientView.userCity.setText(sb.toString());
                                    // The labelled break leaves both loops at the first matching
                                    // province/city pair. For example, a province whose name
                                    // matches and a second-level city name that matches stop the
                                    // search and display the two names joined with no separator.
                                    break provinceLoop;
                                }
                            }
                        }
                    }
                }
            }
            mNewCreateClientView.address.setText(clientAndContactInfo.getAddress());
            mNewCreateClientView.phone.setText(clientAndContactInfo.getPhone());
            mNewCreateClientView.tv_user_name.setText(clientAndContactInfo.getFormattedName());
            String department = clientAndContactInfo.getDepartment();
            // Matching only works if the department list has already arrived from the server;
            // otherwise the department is left blank and no id is given to the activity.
            if (department != null && !"null".equals(department) && departmentsList != null && departmentsList.size() > 0) {
                for (int i = 0; i < departmentsList.size(); i++) {
                    // There is no break, so if two entries share a value the key of the last one
                    // wins; the same holds for positions below.
                    if (department.equals(departmentsList.get(i).getValue())) {
                        mNewCreateClientView.tv_user_department.setText(clientAndContactInfo.getDepartment());
                        mContext.departmentId = departmentsList.get(i).getKey();
                    }
                }
            }

            String position = clientAndContactInfo.getPosition();
            if (position != null && !"null".equals(position) && positionsInfoList != null && positionsInfoList.size() > 0) {
                for (int i = 0; i < positionsInfoList.size(); i++) {
                    if (position.equals(positionsInfoList.get(i).getValue())) {
                        mNewCreateClientView.tv_user_position.setText(clientAndContactInfo.getPosition());
                        mContext.positionstId = positionsInfoList.get(i).getKey();
                    }
                }
            }
            mNewCreateClientView.tv_user_phone.setText(clientAndContactInfo.getPhone());
            mNewCreateClientView.tv_user_telephone.setText(clientAndContactInfo.getTelephone());
            mNewCreateClientView.tv_user_mail.setText(clientAndContactInfo.getEmail());
            mNewCreateClientView.garden.setText(clientAndContactInfo.getWebsite());
            // The duplicate-name check runs automatically only when auth equals "1"; the search
            // button triggers it regardless.
            if (auth != null && !"".equals(auth) && "1".equals(auth)) {
                checkCustomName();
            }
        }
    }

    private void getDepartmentsAndPositionsInfo() {
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        RequestInfo requestInfo = new RequestInfo(currentSNAPI);
        // Asynchronous; the lists are assigned only in onSuccess, so code running right after this
        // call still sees the old (possibly null) values.
        MBRetrofitClientJava.getInstance().getDepartments(requestInfo).enqueue(new MBJsonCallback<GetDepartmentsInfo>() {
            @Override
            public void onSuccess(GetDepartmentsInfo getDepartmentsInfo) {
                // Departments and positions come from the same response, so both become available
                // together.
                departmentsList = getDepartmentsInfo.getRetval().getDepartments();
                positionsInfoList = getDepartmentsInfo.getRetval().getPositions();
                super.onSuccess(getDepartmentsInfo);
            }

            @Override
            public void onFailure(Call<GetDepartmentsInfo> call, Throwable t) {
                super.onFailure(call, t);
                // On failure the lists keep their previous values; the department and position
                // rows call this method again when the lists are still empty.
                System.out.println("获取失败。。。" + t.toString());
            }
        });
    }

    /**
     * Builds the four contact roles from string resources with fixed keys "1" to "4". Clearing an
     * existing list first means repeated calls never duplicate entries.
     */
    private void setRoleList() {
        String mContact = mContext.getText(R.string.work_common_contacts).toString();
        String mImportant = mContext.getText(R.string.work_important_contacts).toString();
        String mBargain = mContext.getText(R.string.work_same_way_people).toString();
        String mTrack = mContext.getText(R.string.work_online_handle_people).toString();
        if (roleList == null) {
            roleList = new ArrayList<>();
        } else {
            roleList.clear();
        }
        RoleInfo roleInfo1 = new RoleInfo();
        roleInfo1.setKey("1");
        roleInfo1.setValue(mContact);
        RoleInfo roleInfo2 = new RoleInfo();
        roleInfo2.setKey("2");
        roleInfo2.setValue(mImportant);
        RoleInfo roleInfo3 = new RoleInfo();
        roleInfo3.setKey("3");
        roleInfo3.setValue(mBargain);
        RoleInfo roleInfo4 = new RoleInfo();
        roleInfo4.setKey("4");
        roleInfo4.setValue(mTrack);
        roleList.add(roleInfo1);
        roleList.add(roleInfo2);
        roleList.add(roleInfo3);
        roleList.add(roleInfo4);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each row id opens an editor or picker on the activity; the Chinese labels passed along
        // are the same keys that setEditUserInfo and updateSelectedUserInfo switch on, so they
        // must stay identical.
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.select_city:
                mContext.startWindowActivity();
                break;
            case R.id.register_title:
                mContext.addCustom();
                break;
            case R.id.select_address:
                /**
                 * 修改详细地址
                 */
                String address = mNewCreateClientView.address.getText().toString();
                // The first argument picks the field type and the last is passed as the request
                // code, address using 0 with 2009 and company phone using 1 with 2010.
                mContext.startEditClientInfoActivity(0, address, 2009);
                break;
            case R.id.select_phone:
                /**
                 * 修改电话
                 */
                String compPhone = mNewCreateClientView.phone.getText().toString();
                mContext.startEditClientInfoActivity(1, compPhone, 2010);
                break;
            case R.id.rl_name:
                /**
                 * 修改姓名
                 */
                String cName = mNewCreateClientView.tv_user_name.getText().toString().trim();
                mContext.editUserInfo(cName, "姓名");
                break;
            case R.id.rl_department:
                // If the server reply has not arrived or failed, show a network-error toast and
                // request the lists again instead of opening an empty picker; the position row
                // does the same.
                if (departmentsList == null || departmentsList.size() <= 0) {
                    Toast departmentToast = Toast.makeText(mContext, "网络错误,请稍后重试", Toast.LENGTH_SHORT);
                    departmentToast.show();
                    VdsAgent.showToast(departmentToast);
                    getDepartmentsAndPositionsInfo();
                    return;
                }
                // The picker receives display names only; the chosen name is mapped back to its
                // key in updateSelectedUserInfo.
                ArrayList<String> mDepartmentsName = new ArrayList<>();
                for (int i = 0; i < departmentsList.size(); i++) {
                    mDepartmentsName.add(departmentsList.get(i).getValue());
                }
                mContext.selectContactCRMInfoActivity(mDepartmentsName, "部门");
                break;
            case R.id.rl_role:
                if (roleList == null || roleList.size() <= 0) {
                    return;
                }
                ArrayList<String> mRolesName = new ArrayList<>();//联系人角色
                for (int i = 0; i < roleList.size(); i++) {
                    mRolesName.add(roleList.get(i).getValue());
                }
                mContext.selectContactCRMInfoActivity(mRolesName, "角色");
                break;
            case R.id.rl_position:
                if (positionsInfoList == null || positionsInfoList.size() <= 0) {
                    Toast positionToast = Toast.makeText(mContext, "网络错误,请稍后重试", Toast.LENGTH_SHORT);
                    positionToast.show();
                    VdsAgent.showToast(positionToast);
                    getDepartmentsAndPositionsInfo();
                    return;
                }
                ArrayList<String> mPositionsName = new ArrayList<>();
                for (int i = 0; i < positionsInfoList.size(); i++) {
                    mPositionsName.add(positionsInfoList.get(i).getValue());
                }
                mContext.selectContactCRMInfoActivity(mPositionsName, "职位");
                break;
            case R.id.rl_phone:
                /**
                 * 修改电话
                 */
                String cPhone = mNewCreateClientView.tv_user_phone.getText().toString().trim();
                mContext.editUserInfo(cPhone, "电话");
                break;
            case R.id.rl_telephone:
                /**
                 * 修改手机
                 */
                String cTelePhone = mNewCreateClientView.tv_user_telephone.getText().toString().trim();
                mContext.editUserInfo(cTelePhone, "手机");
                break;
            case R.id.rl_fax:
                /**
                 * 修改传真
                 */
                String cFax = mNewCreateClientView.tv_user_fax.getText().toString().trim();
                mContext.editUserInfo(cFax, "传真");
                break;
            case R.id.rl_mail:
                /**
                 * 修改邮箱
                 */
                String cMail = mNewCreateClientView.tv_user_mail.getText().toString().trim();
                mContext.editUserInfo(cMail, "邮箱");
                break;
            case R.id.rl_search_et:
                /**
                 * 修改公司名称
                 */
                String cCompName = mNewCreateClientView.searchEt.getText().toString().trim();
                mContext.editUserInfo(cCompName, "公司名称");
                break;
            case R.id.select_garden:
                /**
                 * 修改公司网址
                 */
                String cCompGarden = mNewCreateClientView.garden.getText().toString().trim();
                mContext.editUserInfo(cCompGarden, "公司网址");
                break;
            case R.id.search:
                checkCustomName();
                break;
            case R.id.rl_sex:
                mContext.startPopupWindowActivity();
                break;
        }
    }

    /**
     * Called with the picker's result. The id is found again by comparing the chosen name with
     * each entry's value, so selected_id is not used. The list for the type is non-empty here
     * because onClick opens the picker only in that case. If no name matches, the previously
     * stored id stays.
     */
    public void updateSelectedUserInfo(String selected_name, String selected_id, String type) {
        switch (type) {
            case "部门":
                mNewCreateClientView.tv_user_department.setText(selected_name);
                for (int i = 0; i < departmentsList.size(); i++) {
                    if (selected_name.equals(departmentsList.get(i).getValue())) {
                        departmentId = departmentsList.get(i).getKey();
                        // Department and position ids are copied to the activity as well; the role
                        // id below is kept only in roleId on this controller.
                        mContext.departmentId = departmentId;
                    }
                }
                break;
            case "职位":
                mNewCreateClientView.tv_user_position.setText(selected_name);
                for (int i = 0; i < positionsInfoList.size(); i++) {
                    if (selected_name.equals(positionsInfoList.get(i).getValue())) {
                        positionstId = positionsInfoList.get(i).getKey();
                        mContext.positionstId = positionstId;
                    }
                }
                break;
            case "角色":
                mNewCreateClientView.tv_user_role.setText(selected_name);
                for (int i = 0; i < roleList.size(); i++) {
                    if (selected_name.equals(roleList.get(i).getValue())) {
                        roleId = roleList.get(i).getKey();
                    }
                }
                break;
        }
    }

    /**
     * For every label except "公司名称", only text is used. For "公司名称", address fills the
     * address and phone fills the company phone.
     */
    public void setEditUserInfo(String text, String label, String phone, String address) {
        // Labels must match those sent by onClick; an unknown label changes nothing.
        switch (label) {
            case "姓名":
                mNewCreateClientView.tv_user_name.setText(text);
                break;
            case "电话":
                mNewCreateClientView.tv_user_phone.setText(text);
                break;
            case "手机":
                mNewCreateClientView.tv_user_telephone.setText(text);
                break;
            case "传真":
                mNewCreateClientView.tv_user_fax.setText(text);
                break;
            case "邮箱":
                mNewCreateClientView.tv_user_mail.setText(text);
                break;
            case "公司名称":
                mNewCreateClientView.searchEt.setText(text);
                mNewCreateClientView.address.setText(address);
                mNewCreateClientView.phone.setText(phone);
                break;
            case "公司网址":
                mNewCreateClientView.garden.setText(text);
                break;
        }
    }

    /**
     * 根据 用户名称 检查 是否已经存在
     **/
    private void checkCustomName() {
        // Reads the name from the company field, so the check always uses what is currently shown
        // rather than the card data.
        String clientName = mNewCreateClientView.searchEt.getText().toString().trim();
        // An empty name shows an error toast and sends no request.
        if ("".equals(clientName)) {
            ToastUtils.showError(mContext, "请输入客户名称！");
            return;
        }
        RequestCheckCustomName requestCheckCustomName = new RequestCheckCustomName(PreferenceManager.getCurrentSNAPI());
        requestCheckCustomName.setName(clientName);
        MBRetrofitClientJava.getInstance().checkCustomName(requestCheckCustomName).enqueue(new MBJsonCallback<GetCustomNameinfoResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is dismissed on every success branch and on
                // failure.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetCustomNameinfoResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" counts as success; any other code shows the server's message.
                // When the name does not exist, nothing is shown after the dialog closes.
                if ("20000".equals(code)) {
                    ProgressDialogUtils.dismiss();
                    CheckCustomNameInfo info = response.getRetval();
                    exists = info.getExists();
                    if ("1".equals(exists)) { //客户存在
                        showAlertDialog(info.getClientId());
                    }
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetCustomNameinfoResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Shown when the company name already exists. "查看" opens that client's detail screen with the
     * id as the "clientId" extra and finishes this screen, while "重输" reopens the company-name
     * editor with the current text.
     */
    public void showAlertDialog(final String clientId) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(mContext);
        alterDiaglog.setMessage("该公司已存在");
        alterDiaglog.setPositiveButton("查看", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                Intent intent = new Intent(mContext, ClientDetailInfoActivity.class);
                intent.putExtra("clientId", clientId);
                mContext.startActivity(intent);
                // Finishing means the create screen is not returned to after viewing the existing
                // client.
                mContext.finish();
            }
        });
        alterDiaglog.setNegativeButton("重输", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String cCompName = mNewCreateClientView.searchEt.getText().toString().trim();
                mContext.editUserInfo(cCompName, "公司名称");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alterDiaglog.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Tells the user they lack permission to create a client; "返回" closes this screen.
     */
    public void showAuthAlertDialog() {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(mContext);
        alterDiaglog.setMessage("对不起，您没有新建客户权限！");//令第二个按钮无效。
        AlertDialog.Builder positiveBuilder = alterDiaglog.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                mContext.finish();
            }
        });
        // show() builds the dialog from the builder's current settings, so the negative button
        // added afterwards is not on the displayed dialog and only "返回" appears.
        AlertDialog dialog = positiveBuilder.show();
        VdsAgent.showAlertDialogBuilder(positiveBuilder, dialog);
        alterDiaglog.setNegativeButton("重输", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String cCompName = mNewCreateClientView.searchEt.getText().toString().trim();
                mContext.editUserInfo(cCompName, "公司名称");
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mNewCreateClientView.setFocusable(true);
        mNewCreateClientView.setFocusableInTouchMode(true);
        mNewCreateClientView.requestFocus();
        return false;
    }

    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceDatas() {
        AssetManager asset = mContext.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getDataList();
            // 初始化默认选中的省、市
            if (provinceList != null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                mCurrentProviceCode = provinceList.get(0).getCode();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    mCurrentCityCode = cityList.get(0).getCode();
                }
            }
            // Any exception from opening, parsing or reading the lists here is caught below and
            // printed, so construction continues with whatever arrays and maps were filled so far.
            mProvinceDatas = new String[provinceList.size()];
            mProvinceCode = new String[provinceList.size()];
            // Entry i of mProvinceDatas and mProvinceCode describe the same province, and each
            // province's city name and code arrays share index j.
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                mProvinceCode[i] = provinceList.get(i).getCode();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                String[] cityCodes = new String[cityList.size()];
                CityModel[] cityModelList = new CityModel[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省对应的所有市的数据
                    CityModel cityModel = new CityModel(cityList.get(j).getName(), cityList.get(j).getCode());
                    mCitycodeDatasMap.put(cityList.get(j).getName(), cityList.get(j).getCode());
                    cityModelList[j] = cityModel;
                    cityNames[j] = cityModel.getName();
                    cityCodes[j] = cityModel.getCode();
                    // Empty, whitespace "null" or missing reginCode skips the match; when a city
                    // code equals it, the indices of that province and city are recorded, and a
                    // later equal code would replace them.
                    if ((reginCode != null && !"".equals(reginCode))&&(!"null".equals(reginCode.trim()))&&reginCode.equals(cityModel.getCode())){
                        mProvice = i;
                        mCity = j;
                    }
                }
                // Keyed by province name, so two provinces with the same name would leave only the
                // later one's cities.
                mCitisDatasMap.put(mProvinceDatas[i], cityNames);
                mCitisCodeMap.put(mProvinceDatas[i], cityCodes);
            }
        } catch (Throwable e) {
            // Errors are only printed; callers are not told that the region data failed to load.
            e.printStackTrace();
        }

    }

}
