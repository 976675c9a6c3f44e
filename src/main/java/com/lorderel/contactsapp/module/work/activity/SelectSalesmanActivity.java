/*
 * Lets the user pick a salesman by typing a name and returns the chosen entry's user id and name
 * to the caller. Each non-empty change in the outer input field goes through searchCustom, which
 * sends a keyword search with the Retrofit client. An accepted response replaces retval and builds
 * a new SelectSalesmanAdapter from it. onItemClick then reads retval by the clicked position, so
 * the list and the rows shown must always come from the same response. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, and any NewClientEvent closes it.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NewClientEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.adapter.SelectSalesmanAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.SalesmanInfo;
import com.lorderel.contactsapp.protocol.model.SalesmanSearchInfo;
import com.lorderel.contactsapp.protocol.request.RequestSalesmanInfo;
import com.lorderel.contactsapp.protocol.response.GetSalesmanSearchResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SelectSalesmanActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {

    private ListView lvClient;
    private LinearLayout tvNoResults;
    private LinearLayout llSelectClient;
    private FrameLayout flLvClient;
    private ImageView sacs;
    private EditText searchEt;
    private TextView search;
    private ImageView mBack;
    /**
     * The input that drives searching: initView registers this activity as its TextWatcher, and
     * onSuccess compares its current text with the keyword of each response.
     */
    private EditText etOutkeybord;
    private Button btSearch;

    private SelectSalesmanAdapter selectSalesmanAdapter;
    /**
     * Data of the last accepted response, shared by the search callback that replaces it and
     * onItemClick that indexes it by row position; it stays null until a response with a non-null
     * retval has been accepted.
     */
    private List<SalesmanSearchInfo> retval;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_client;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Needed for onEvent to receive NewClientEvent; the matching unregister is in onDestroy,
        // so no event reaches a destroyed activity.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        assignViews();
        btSearch.setOnClickListener(this);
        search.setOnClickListener(this);
        mBack.setOnClickListener(this);
        lvClient.setOnItemClickListener(this);
        etOutkeybord.addTextChangedListener(this);
        mBack.setOnClickListener(this);

    }

    private void assignViews() {
        sacs = (ImageView) findViewById(R.id.sacs);
        searchEt = (EditText) findViewById(R.id.search_et);
        search = (TextView) findViewById(R.id.search);
        mBack = (ImageView) findViewById(R.id.iv_back);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        btSearch = (Button) findViewById(R.id.bt_search);

        lvClient = (ListView) findViewById(R.id.lv_client);
        tvNoResults = (LinearLayout) findViewById(R.id.tv_no_results);
        llSelectClient = (LinearLayout) findViewById(R.id.ll_select_client);

        etOutkeybord.setHint(getString(R.string.input_salesman_name));

        flLvClient = (FrameLayout) findViewById(R.id.fl_lv_client);
        // The result frame starts hidden; the first success response in searchCustom makes it
        // visible and stretches llSelectClient to full height.
        flLvClient.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(flLvClient, View.GONE);
        // Focus must be on the field before the delayed task runs, because showSoftInput targets
        // the focused view.
        etOutkeybord.setFocusable(true);
        etOutkeybord.setFocusableInTouchMode(true);
        etOutkeybord.requestFocus();
        // The keyboard is opened 200 ms later on a Timer thread instead of at once; the task
        // cancels its own Timer after its single run so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etOutkeybord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);
    }


    /**
     * 设置标题
     */
    private void initTitlebar() {


        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText(getString(R.string.select_client));
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both the back icon and the search button close the screen without calling setResult, so
        // the caller receives the default RESULT_CANCELED and no extras.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                finish();
                break;
        }
    }

    /**
     * 搜索
     *
     * @param etString
     */
    private void searchCustom(final String etString) {
        // Asks for page 1 with up to 500 rows, so any match beyond the first 500 is never fetched;
        // the request is built from PreferenceManager.getCurrentSNAPI().
        RequestSalesmanInfo requestSalesmanInfo = new RequestSalesmanInfo(PreferenceManager.getCurrentSNAPI());
        requestSalesmanInfo.setKeyword(etString);
        requestSalesmanInfo.setPageNo(1);
        requestSalesmanInfo.setPageSize(500);
        // enqueue runs asynchronously, and one request is sent per keystroke, so replies can
        // arrive out of order; onSuccess filters them by keyword.
        MBRetrofitClientJava.getInstance().searchOaUser(requestSalesmanInfo).enqueue(new MBJsonCallback<GetSalesmanSearchResponse>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetSalesmanSearchResponse customSearch) {
                // Drops stale replies: if the user typed "ab" and then "abc", a late reply for
                // "ab" no longer matches the field and returns here, so it cannot overwrite the
                // list for "abc".
                if (!etString.equals(etOutkeybord.getText().toString())) {
                    return;
                }
                String code = customSearch.getCode();
                customSearch.getMsg();
                // Only this code counts as success; any other code hides the list and shows the
                // no-results view.
                if ("20000".equals(code)) {
                    // Height becomes MATCH_PARENT so the result frame made visible next can fill
                    // the screen.
                    ViewGroup.LayoutParams layoutParams = llSelectClient.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    llSelectClient.setLayoutParams(layoutParams);
                    flLvClient.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(flLvClient, View.VISIBLE);
                    SalesmanInfo salesmanInfo = customSearch.getRetval();
                    // A null retval object leaves the list and the no-results view as they were
                    // from the previous response.
                    if (salesmanInfo != null) {
                        SelectSalesmanActivity.this.retval = salesmanInfo.getData();
                        if (SelectSalesmanActivity.this.retval != null && SelectSalesmanActivity.this.retval.size() > 0) {
                            // The adapter is rebuilt from the same list just stored in retval and
                            // also gets the keyword, which keeps row positions and retval indexes
                            // in step.
                            selectSalesmanAdapter = new SelectSalesmanAdapter(SelectSalesmanActivity.this, SelectSalesmanActivity.this.retval, etString);
                            lvClient.setAdapter(selectSalesmanAdapter);
                            tvNoResults.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tvNoResults, View.GONE);
                            lvClient.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(lvClient, View.VISIBLE);
                        } else {
                            // A null or empty data list hides the list and shows the no-results
                            // view.
                            lvClient.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(lvClient, View.GONE);
                            tvNoResults.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvNoResults, View.VISIBLE);
                        }
                    }
                } else {
                    lvClient.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(lvClient, View.GONE);
                    tvNoResults.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvNoResults, View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetSalesmanSearchResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // The position indexes retval directly; this holds because the adapter on screen was
        // created from this same list.
        intent.putExtra("id", retval.get(position).getUser_id());
        intent.putExtra("name", retval.get(position).getUser_name());
        // The caller reads the extras "id" and "name" together with RESULT_OK, and finish()
        // delivers them.
        SelectSalesmanActivity.this.setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewClientEvent event) {
        // Runs on the main thread and closes the screen without calling setResult, so the caller
        // gets RESULT_CANCELED.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field shows the no-results view without sending a request. Every non-empty
        // change sends its own request, none is cancelled, and only a response for the text still
        // in the field fills the list.
        if (s.length() == 0) {
            lvClient.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvClient, View.GONE);
            tvNoResults.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvNoResults, View.VISIBLE);
        } else {
            searchCustom(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
