/*
 * Client picker screen: each change of the input text sends a name search for page 1 with 20 rows,
 * and matching clients are listed under the box. A response is applied only when its code is 20000
 * and the box still holds the text it was sent for. It then either shows the no-results layout or
 * builds a new adapter over retval. Tapping a row posts a SelectCustomEvent with that client's id
 * and name on the default EventBus and closes the screen. The activity listens on the bus from
 * onCreate to onDestroy, and a NewClientEvent also closes it.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NewClientEvent;
import com.lorderel.contactsapp.module.Event.common.SelectCustomEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.adapter.SelectClientAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.CustomerSearchInfo;
import com.lorderel.contactsapp.protocol.request.RequestCorporateList;
import com.lorderel.contactsapp.protocol.response.GetCustomerSearchResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择客户页
 */
public class SelectClientActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    private EditText searchEt;
    private TextView search;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    private EditText etOutkeybord;
    private Button btSearch;
    private ListView lvClient;
    private SelectClientAdapter selectClientAdapter;
    private LinearLayout tvNoResults, llSelectClient;
    private RelativeLayout isShowResult;
    /**
     * Clients behind the current adapter; onItemClick indexes it by row position, and only an
     * accepted search response replaces it.
     */
    private List<CustomerSearchInfo> retval;
    private FrameLayout flLvClient;

    private ImageView sacs;
    private TextView isExpired;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_client;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#3f6bdc"));
        initView();
        // Registration pairs with the unregister in onDestroy; without it onEvent would never
        // receive NewClientEvent.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        assignViews();
        btSearch.setOnClickListener(this);
        search.setOnClickListener(this);
        lvClient.setOnItemClickListener(this);
        etOutkeybord.addTextChangedListener(this);
        mBack.setOnClickListener(this);
    }

    private void assignViews() {
        sacs = (ImageView) findViewById(R.id.sacs);
        searchEt = (EditText) findViewById(R.id.search_et);
        search = (TextView) findViewById(R.id.search);
        mBack = (ImageView) findViewById(R.id.iv_back);
        isExpired = (TextView) findViewById(R.id.is_expired);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        btSearch = (Button) findViewById(R.id.bt_search);
        lvClient = (ListView) findViewById(R.id.lv_client);
        tvNoResults = (LinearLayout) findViewById(R.id.tv_no_results);
        llSelectClient = (LinearLayout) findViewById(R.id.ll_select_client);
        isShowResult = (RelativeLayout) findViewById(R.id.is_show_result);
        flLvClient = (FrameLayout) findViewById(R.id.fl_lv_client);
        // The result container starts hidden and is shown only when a search returns rows.
        flLvClient.setVisibility(View.GONE);
        etOutkeybord.setFocusable(true);
        etOutkeybord.setFocusableInTouchMode(true);
        etOutkeybord.requestFocus();

        // Waits 200 ms after requesting focus before asking the input method to show the keyboard;
        // the cancel inside the task ends the timer thread after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        etOutkeybord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText(getString(R.string.select_client));
        registerTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Both the search button and the back icon close the screen without making a selection.
        switch (v.getId()) {
            case R.id.bt_search:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Row positions line up with retval because the adapter was built from that same list; the
        // event carries the chosen client's id and name to the bus's subscribers.
        EventBus.getDefault().post(new SelectCustomEvent(retval.get(position).getClientId(), retval.get(position).getName()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewClientEvent event) {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // Emptying the box hides the no-results layout, the result header and the list without
        // sending any request.
        if (s.length() == 0) {
            tvNoResults.setVisibility(View.GONE);
            isShowResult.setVisibility(View.GONE);
            lvClient.setVisibility(View.GONE);
        } else {
            // Every keystroke sends its own request, with no delay or merging; the text check in
            // onSuccess discards answers for earlier text.
            searchCustom(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void searchCustom(final String search) {
        RequestCorporateList request = new RequestCorporateList(PreferenceManager.getCurrentSNAPI());
        request.setName(search);
        request.setPageNo(1);
        request.setPageSize(20);
        MBRetrofitClientJava.getInstance().getCustomerSearch(request).enqueue(new MBJsonCallback<GetCustomerSearchResponse>() {
            @Override
            public void onSuccess(GetCustomerSearchResponse result) {
                if (!"20000".equals(result.getCode())) {
                    return;
                }
                // Example: typing "ab" then "abc" sends two requests; if the "ab" answer arrives
                // while "abc" is in the box, the texts differ and that answer is dropped.
                if (!search.equals(etOutkeybord.getText().toString())) {
                    return;
                }
                // A missing retval or data list leaves retval null, which counts as no results
                // below.
                retval = result.getRetval() == null ? null : result.getRetval().getData();
                boolean none = retval == null || retval.isEmpty();
                tvNoResults.setVisibility(none ? View.VISIBLE : View.GONE);
                isShowResult.setVisibility(none ? View.GONE : View.VISIBLE);
                flLvClient.setVisibility(none ? View.GONE : View.VISIBLE);
                lvClient.setVisibility(none ? View.GONE : View.VISIBLE);
                // The adapter is rebuilt only for a non-empty result; with no results the old
                // adapter stays attached but its list is hidden.
                if (!none) {
                    selectClientAdapter = new SelectClientAdapter(SelectClientActivity.this, retval, search);
                    lvClient.setAdapter(selectClientAdapter);
                }
            }
        });
    }
}
