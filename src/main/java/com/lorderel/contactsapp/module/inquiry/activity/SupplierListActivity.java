/*
 * Hosts the supplier list together with a right-hand drawer holding the filter panel, and ties
 * them together through the default EventBus. onCreate reads the intent, where mol_id is required,
 * passes the list arguments to the content fragment and puts the filter panel and the list into
 * their containers. can_back_view_index records how deep the user is: -1 nothing open, 0 drawer
 * open, 1–3 one of the three choice pages laid over the panel. The back key unwinds one level at a
 * time, and the last pick for each choice page is remembered and handed back to it when it opens
 * again.
 */
package com.lorderel.contactsapp.module.inquiry.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.FinishEvent;
import com.lorderel.contactsapp.module.Event.supplier.ClearChoicesEvent;
import com.lorderel.contactsapp.module.Event.supplier.ExitEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterFragmentAnimalStateEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierListActivity extends BaseActivity {
    public static final String FG_TAG_SUPPLIER = "supplier";
    public static final String FG_TAG_STANDARD = "standard";
    public static final String FG_TAG_LOCATION = "location";
    FrameLayout mSupplierView;
    DrawerLayout mDrawerLayout;
    SupplierListContentFragment mSupplier_content_fragment;
    Fragment mSupplier_filter_fragment;
    private int operateModel;
    private TextView tv_title;
    private Button btn_select;
    /**
     * Back depth: -1 nothing open, 0 drawer open, 1, 2 or 3 while page fg0, fg1 or fg2 covers the
     * filter panel.
     */
    private int can_back_view_index=-1;
    private Context mContext;
    private boolean iscanFinish;
    private String mol_id;
    private ArrayList<String> lastSelecteds;
    /**
     * Choice pages for types 0, 1 and 2, built once with the activity and added or removed on each
     * visit, so the same instance is reused every time.
     */
    SupplierFilterEnterChoiceFragment fg0=SupplierFilterEnterChoiceFragment.newInstance(0);
    SupplierFilterEnterChoiceFragment fg1=SupplierFilterEnterChoiceFragment.newInstance(1);
    SupplierFilterEnterChoiceFragment fg2=SupplierFilterEnterChoiceFragment.newInstance(2);
    /**
     * Set from animation-state events; while it is false, dispatchTouchEvent drops every touch.
     */
    private boolean isAnimalFinished=true;
    /**
     * Last pick per choice page, passed back through setLastKey; the all label is both the
     * starting value and the value restored by a clear.
     */
    private String lastChoice0="全部";
    private String lastChoice1="全部";
    private String lastChoice2="全部";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        iscanFinish =getIntent().getBooleanExtra("iscanfinish",true);
        mol_id = getIntent().getStringExtra("mol_id");
        // Without mol_id the activity shows an error and stops setup here: no views are looked up,
        // no fragments are added and nothing is registered on the EventBus.
        if(StringUtils.isNull(mol_id)) {
            ToastUtils.showError(this, "数据错误（mol_id为空）");
            return;
        }
        lastSelecteds = getIntent().getStringArrayListExtra("ignore");

        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mSupplierView = (FrameLayout) findViewById(R.id.supplier_view);

        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_select = (Button)findViewById(R.id.btn_select);
        // Locked closed so a swipe never opens the drawer; it opens only through btn_select or
        // menu item 0, which call openDrawer directly.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Must run before the bundle is built, because it fills operateModel from the intent;
        // tv_title and btn_select must already be found.
        setActionBar();

        mSupplier_filter_fragment = new SupplierFilterFragment();
        mSupplier_content_fragment = new SupplierListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operateModel", operateModel);
        bundle.putString("mol_id",mol_id);
        bundle.putBoolean("iscanfinish", iscanFinish);
        // "ignore" is passed whenever the list exists, while inquiry_id is forwarded only when the
        // list has at least one entry, so an empty list sends "ignore" without inquiry_id.
        if(lastSelecteds!=null) bundle.putStringArrayList("ignore",lastSelecteds);
        if(lastSelecteds!=null && lastSelecteds.size()>0) {
            bundle.putString("inquiry_id",getIntent().getStringExtra("inquiry_id"));
            bundle.putStringArrayList("ignore",lastSelecteds);
        }
        mSupplier_content_fragment.setArguments(bundle);

        FragmentTransaction filterTransaction = getSupportFragmentManager().beginTransaction();
        // The filter panel fills supplier_view under tag "bottom"; the choice pages are later
        // added to the same container on top of it.
        FragmentTransaction filterReplaced = filterTransaction.replace(R.id.supplier_view, mSupplier_filter_fragment,"bottom");
        VdsAgent.onFragmentTransactionReplace(filterTransaction, R.id.supplier_view, mSupplier_filter_fragment, "bottom", filterReplaced);
        filterReplaced.commit();
        FragmentTransaction contentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction contentReplaced = contentTransaction.replace(R.id.fragment_content, mSupplier_content_fragment,"content");
        VdsAgent.onFragmentTransactionReplace(contentTransaction, R.id.fragment_content, mSupplier_content_fragment, "content", contentReplaced);
        contentReplaced.commit();

        // Registered only after both fragments are queued; the unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }


    /***
     * 修改状态栏高度
     * */
    private void configStautsHeight() {
        // Looks up the platform's internal status_bar_height dimen by reflection to get its
        // resource id, converts that to pixels and uses it as the top padding of supplier_view;
        // any failure is printed and the padding is left as it was.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            int statusBarHeight = getResources().getDimensionPixelSize(x);
            mSupplierView.setPadding(0, statusBarHeight, 0,0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 初始化顶部action栏
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected treats as the filter action.
        menu.add(Menu.NONE, 0, Menu.NONE, "筛选").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only this one bit changes: on ORs it in, and off ANDs the flags with its complement,
        // leaving every other window flag as it was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    public void setActionBar() {
        // 0 means view mode and any other value means select mode; here it only decides the title.
        operateModel = getIntent().getIntExtra("operateModel", 0);
        if (operateModel == 0) {
            tv_title.setText("查看供应商");
        } else {
            tv_title.setText("选择供应商");
        }
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // Opens the drawer only when it is closed and the content fragment reports that
                // filtering is possible; depth 0 then makes the next back press close it.
                boolean drawerOpen=mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
                if (!drawerOpen){
                    if (mSupplier_content_fragment!=null && mSupplier_content_fragment.enableFilter()){
                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                        can_back_view_index=0;
                    }
                }
            }
        });
    }

    @Override
    public void back(View view){
        finish();
    }
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this,item);
        switch (item.getItemId()) {
            // Home finishes the screen, and item 0 opens the drawer under the same conditions as
            // btn_select; the superclass result is still returned for every item.
            case android.R.id.home:
                finish();
                break;
            case 0:
                if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    if (mSupplier_content_fragment!=null && mSupplier_content_fragment.enableFilter()){
                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                        can_back_view_index=0;
                    }
                }
                break;
            default:
                break;
        }
        boolean returnValue = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(returnValue));
        return returnValue;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with the drawer open (0), tapping the standard row adds fg1 and sets depth 2;
        // back posts remove type 1, fg1 goes and depth returns to 0; back again closes the drawer
        // and sets -1; a third back finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (can_back_view_index != -1) {
                switch (can_back_view_index) {
                    case 0:
                        // If the drawer is already closed while the depth is 0, this press changes
                        // nothing.
                        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                            mDrawerLayout.closeDrawer(Gravity.RIGHT);
                            can_back_view_index = -1;
                        }
                        break;
                    case 1:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
                        can_back_view_index = 0;
                        break;
                    case 2:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
                        can_back_view_index = 0;
                        break;
                    case 3:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
                        can_back_view_index = 0;
                        break;
                }
            } else {
                finish();
            }
        }

        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterEvent event) {
        // Both OK (1) and cancel (2) from the filter panel close the drawer and reset the depth to
        // -1; any other id is ignored.
        switch (event.eventId) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                can_back_view_index = -1;
                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                can_back_view_index = -1;
                break;
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitEvent event) {
        // Only an ExitEvent with id 100 closes this screen.
        if (event.eventId == 100) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterFragmentAddOrRemoveEvent event) {
        // eventId 1 adds the page for type 0–2 over the filter panel with a slide animation and
        // sets the depth to 1–3; eventId 2 removes that page and puts the depth back to 0.
        switch (event.eventId) {
            case 1:
                switch (event.type) {
                    case 0: {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_left_exit);
                        FragmentTransaction added = transaction.add(R.id.supplier_view, fg0, FG_TAG_SUPPLIER);
                        VdsAgent.onFragmentTransactionAdd(transaction, R.id.supplier_view, fg0, FG_TAG_SUPPLIER, added);
                        FragmentTransaction shown = added.show(fg0);
                        VdsAgent.onFragmentShow(added, fg0, shown);
                        // commitAllowingStateLoss lets the add go ahead even after the activity
                        // state has been saved, though that add is not kept if the activity is
                        // then recreated.
                        shown.commitAllowingStateLoss();
                        can_back_view_index = 1;
                        // commit only schedules the transaction, so this call reaches fg0 before
                        // the fragment has been attached.
                        fg0.setLastKey(lastChoice0);
                        break;
                    }
                    case 1: {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_left_exit);
                        FragmentTransaction added = transaction.add(R.id.supplier_view, fg1, FG_TAG_STANDARD);
                        VdsAgent.onFragmentTransactionAdd(transaction, R.id.supplier_view, fg1, FG_TAG_STANDARD, added);
                        FragmentTransaction shown = added.show(fg1);
                        VdsAgent.onFragmentShow(added, fg1, shown);
                        shown.commitAllowingStateLoss();
                        can_back_view_index = 2;
                        fg1.setLastKey(lastChoice1);
                        break;
                    }
                    case 2: {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_left_exit);
                        FragmentTransaction added = transaction.add(R.id.supplier_view, fg2, FG_TAG_LOCATION);
                        VdsAgent.onFragmentTransactionAdd(transaction, R.id.supplier_view, fg2, FG_TAG_LOCATION, added);
                        FragmentTransaction shown = added.show(fg2);
                        VdsAgent.onFragmentShow(added, fg2, shown);
                        shown.commitAllowingStateLoss();
                        can_back_view_index = 3;
                        fg2.setLastKey(lastChoice2);
                        break;
                    }
                }
                break;
            case 2:
                switch (event.type) {
                    case 0:
                        // Removal uses a plain commit, unlike the add above.
                        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_left_exit).remove(fg0).commit();
                        can_back_view_index = 0;
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_left_exit).remove(fg1).commit();
                        can_back_view_index = 0;
                        break;
                    case 2:
                        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_left_exit).remove(fg2).commit();
                        can_back_view_index = 0;
                        break;
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterFragmentAnimalStateEvent event) {
        // Stores the reported state; dispatchTouchEvent reads it on every touch.
        isAnimalFinished= event.isAnimalFinished;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super drops the touch, so nothing on the screen reacts
        // while the flag is false.
        if (!isAnimalFinished) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterChoiceOne choice) {
        // Stores the pick as it arrives; the filter panel rewrites the all label to "" on the same
        // event object, so the stored value is whichever form this subscriber receives.
        switch (choice.eventId) {
            case 0:
                lastChoice0= choice.choice;
                break;
            case 1:
                lastChoice1= choice.choice;
                break;
            case 2:
                lastChoice2= choice.choice;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearChoicesEvent event) {
        // Matches the panel's clear button, so pages reopened after a clear start again from the
        // all label.
        lastChoice0="全部";
        lastChoice1="全部";
        lastChoice2="全部";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
