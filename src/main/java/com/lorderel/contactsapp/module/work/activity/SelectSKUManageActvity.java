/*
 * Lets the user pick a contact from a list and returns the choice to the calling screen through
 * setResult with code 200. onCreate reads the caller's extras (the displayed name, two
 * already-chosen contact ids and the intent type) and wires the title bar and the list. A tap
 * returns the contact. A long press installs a context menu whose entries depend on the row's
 * friend status and lead to chat, to adding a friend or to a confirmed phone call. The picked id
 * is also saved under the "contact_id" preference, which Myadapter reads to mark that contact, and
 * a NewContactsEvent from EventBus closes the screen.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NewContactsEvent;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.protocol.model.ContactsInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSKUManageActvity extends BaseActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener {


    private ImageView tvNoResults;
    private ListView lvContact;
    private Myadapter myadapter;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    /**
     * Ids the caller has already chosen. onItemClick refuses any row whose id matches either one.
     */
    private String contactId1;
    private String contactId2;
    /**
     * Rows backing the list. Every handler reads retval by position, so it must line up with the
     * rows on screen.
     */
    private List<ContactsInfo> retval;
    private String selectedId;
    private String id;
    private String name;
    private TextView company_name;
    private String type;
    private RelativeLayout mobai;
    /**
     * Set from the context menu info id. With Myadapter, that id is the row position.
     */
    private int MID;
    /**
     * Row index saved on long press and read later by onContextItemSelected, which acts on this
     * row rather than on the menu info.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name=intent.getStringExtra("name");
        // The intent's MIME type, not an extra. assignViews hides mobai when it equals "finance".
        type = intent.getType();
        contactId1 = intent.getStringExtra("contactId1");
        contactId2 = intent.getStringExtra("contactId2");
        // Registered here and unregistered in onDestroy, so onEvent can close the screen while it
        // is alive.
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        // initTitlebar must run first, because assignViews sets a click listener on registerTitle,
        // which would still be null otherwise.
        initTitlebar();
        assignViews();

        mBack.setOnClickListener(this);
    }

    private void assignViews() {
        company_name = (TextView) findViewById(R.id.company_naem);
        lvContact = (ListView) findViewById(R.id.lv_contact);
        tvNoResults = (ImageView) findViewById(R.id.tv_no_results);
        mobai = (RelativeLayout) findViewById(R.id.mobai);
        company_name.setText(name);
        lvContact.setOnItemClickListener(this);
        registerTitle.setOnClickListener(this);
        mobai.setOnClickListener(this);
        if ("finance".equals(type)) {
            mobai.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mobai, View.GONE);
        }
        lvContact.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SelectSKUManageActvity.this.position = position;
                // Each long press replaces the list's context-menu listener with one that matches
                // the row's is_friend value. "2" gets chat and call, "1" gets add friend and call,
                // and "0" gets invite and call. Any other value leaves the previously installed
                // listener in place.
                if ("2".equals(retval.get(position).getIs_friend())) {//好友 （聊天，拨打电话）
                    lvContact.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                            menu.add(0, 0, 0, "聊天");
                            menu.add(0, 1, 0, "打电话");
                        }
                    });
                }else if("1".equals(retval.get(position).getIs_friend())){//已经邀请(加好友,拨打电话)
                    lvContact.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                            menu.add(0, 0, 0, "加好友");
                            menu.add(0, 1, 0, "打电话");
                        }
                    });
                }else if("0".equals(retval.get(position).getIs_friend())){//未邀请（邀请,拨打电话）
                    lvContact.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                            menu.add(0, 0, 0, "邀请");
                            menu.add(0, 1, 0, "打电话");
                        }
                    });
                }
                // Returning false leaves the long press unconsumed, so the ListView goes on to
                // open the context menu with the listener just installed.
                return false;
            }
        });

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Menu item ids 0 and 1 are the first and second entries added in the long-press listener.
        // What 0 means depends on the same is_friend value that chose the menu, so both checks
        // must stay in step.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        MID = (int) info.id;
        if ("2".equals(retval.get(position).getIs_friend())) {//好友
            switch (item.getItemId()) {
                case 0:
                    Intent intent = new Intent(this, ChatActivity.class);
                    // The chat user id is the friend uid with a fixed "renmai" prefix.
                    intent.putExtra("userId", "renmai" + retval.get(position).getFriend_uid());
                    intent.putExtra("uName", retval.get(position).getName());
                    startActivity(intent);
                    break;
                case 1:
                    callPhone(retval.get(position).getMobilePhone());
                    break;
            }
        } else if ("1".equals(retval.get(position).getIs_friend())) {//已经邀请
            switch (item.getItemId()) {
                case 0:
                    Intent intent = new Intent(this, AddingFriendsActivity.class);
                    intent.putExtra("friend_uid", retval.get(position).getFriend_uid());
                    intent.putExtra("realname", retval.get(position).getName());
                    startActivity(intent);
                    break;
                case 1:
                    callPhone(retval.get(position).getMobilePhone());
                    break;
            }
        } else if ("0".equals(retval.get(position).getIs_friend())) {//未邀请
            switch (item.getItemId()) {
                case 1:
                    callPhone(retval.get(position).getMobilePhone());
                    break;
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Asks for confirmation before dialling. A call starts only after the user presses the
     * positive button, and only if the CALL_PHONE permission is already granted.
     */
    public void callPhone(final String contact_tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：" + contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel));
                // When CALL_PHONE is not granted, a toast asks the user to grant it and the call
                // intent is not started.
                if (ActivityCompat.checkSelfPermission(SelectSKUManageActvity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(SelectSKUManageActvity.this, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog show = builder.create();
        show.show();
        VdsAgent.showDialog((Dialog) show);
        // Recolors the dialog title by reading AlertDialog's private mAlert controller and its
        // mTitleView through reflection. This runs after show() so that the title view already
        // exists. If a field is missing or not accessible, the exception is printed and the title
        // keeps its default color.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(show);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.color_111111)); //设置标题的颜色
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("选择联系人");
        registerTitle.setText("新建");

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            // Returns code 200, the same as a contact pick, so the caller tells the two apart by
            // the "mobai" extra instead of "contact_id".
            case R.id.mobai:
                Intent intent = new Intent();
                intent.putExtra("mobai", "陌拜");
                setResult(200, intent);
                finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VdsAgent.onItemClick(this, adapterView, view, position, id);
        Intent intent = new Intent();
        selectedId = retval.get(position).getId();
        // 判断是否是同一个联系人
        if (selectedId.equals(contactId1) || selectedId.equals(contactId2)) {
            ToastUtils.showError(this, getString(R.string.no_select_same_contacts));
            // Returning here keeps the screen open after the error toast, so the user can pick
            // another contact.
            return;
        }
        // Saving the id lets a Myadapter created later mark this contact as the current selection.
        PreferencesUtils.setValue(this, "contact_id", selectedId);
        intent.putExtra("contact_id", selectedId);
        intent.putExtra("contact_name", retval.get(position).getName());
        intent.putExtra("contact_tel",retval.get(position).getMobilePhone());
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so EventBus stops delivering events to this
        // destroyed activity and stops holding it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so finish() is called on the UI thread whichever thread posted the
     * NewContactsEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewContactsEvent event) {
        finish();
    }

    /**
     * List adapter for contact rows. It uses the ViewHolder pattern to reuse row views.
     */
    private class Myadapter extends BaseAdapter {
        private List<ContactsInfo> mData;
        private final String contact_id;

        public Myadapter(List<ContactsInfo> mData) {
            this.mData = mData;
            // Read once here, so a preference change after construction does not change which row
            // is marked.
            contact_id = PreferencesUtils.getValue(SelectSKUManageActvity.this, "contact_id");
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, which is what onContextItemSelected
            // receives as info.id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            ContactsInfo contactsInfo = mData.get(position);
            // Only a fresh row inflates and looks up its child views. Recycled rows take the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(SelectSKUManageActvity.this, R.layout.item_select_contact, null);
                holder = new ViewHolder();
                holder.userName = (TextView) convertView.findViewById(R.id.user_name);
                holder.userJob = (TextView) convertView.findViewById(R.id.user_job);
                holder.userPhonenumber = (TextView) convertView.findViewById(R.id.user_phonenumber);
                holder.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (contactsInfo != null) {
                holder.userName.setText(contactsInfo.getName());
                holder.userJob.setText(contactsInfo.getNewPosition());
                holder.userPhonenumber.setText(contactsInfo.getMobilePhone());
                // With a saved contact_id such as "42", the row whose id is "42" shows img_edit,
                // and all other rows hide it but keep its space. With no saved id, the visibility
                // is not touched here.
                if (!"".equals(contact_id) && contact_id != null) {
                    if (contactsInfo.getId().equals(contact_id)) {
                        holder.img_edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_edit.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Caches one row's child views so that getView skips findViewById on reused rows.
     */
    static class ViewHolder {
        public TextView userName;
        public TextView userJob;
        public TextView userPhonenumber;
        public ImageView img_edit;
    }
}
