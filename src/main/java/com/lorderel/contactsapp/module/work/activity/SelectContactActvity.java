/*
 * Shows a contact list for picking one contact and returns the pick to the caller with result code
 * 200 and the contact's id, name and phone, or with a "mobai" extra when the mobai row is tapped.
 * onCreate reads the caller's extras, registers with EventBus and builds the views; initTitlebar
 * must run before assignViews because assignViews sets a listener on registerTitle. A long press
 * stores the row in position and installs a context menu chosen by the row's is_friend value, and
 * onContextItemSelected reads that same row to chat, add a friend or call. A NewContactsEvent
 * closes the screen.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *
 * 选择联系人
 *
 */
public class SelectContactActvity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private ImageView mBack;
    private TextView company_name;
    private Myadapter myadapter;
    /**
     * Rows behind the list; the long-press, context-menu and item-click handlers all index into it
     * by list position.
     */
    private List<ContactsInfo> retval;
    private TextView messageTitle, registerTitle;
    private ImageView ivSearch;
    private ImageView tvNoResults;
    /**
     * Both come from the launching intent's extras; name is shown as the company title.
     */
    private String id, name;
    /**
     * Ids passed in by the caller; onItemClick refuses a row whose id equals either one.
     */
    private String contactId1;
    private String contactId2;
    private RelativeLayout mobai;
    /**
     * Taken from the intent's MIME type, not from an extra; only the value "finance" hides the
     * mobai row.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contact;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        // getType returns the intent's MIME type, so the caller must set the type on the intent
        // rather than put a "type" extra.
        type = intent.getType();
        contactId1 = intent.getStringExtra("contactId1");
        contactId2 = intent.getStringExtra("contactId2");
        // Registered here and unregistered in onDestroy, so onEvent can close the screen for as
        // long as it exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Must run first: it assigns registerTitle, which assignViews dereferences.
        initTitlebar();
        assignViews();
        mBack.setOnClickListener(this);
    }


    private ListView lvContact;
    /**
     * Set from the context menu info id, which with Myadapter's getItemId equals the row position.
     */
    private int MID;

    private void assignViews() {
        company_name = (TextView) findViewById(R.id.company_naem);
        lvContact = (ListView) findViewById(R.id.lv_contact);
        tvNoResults = (ImageView) findViewById(R.id.tv_no_results);
        mobai = (RelativeLayout) findViewById(R.id.mobai);
        company_name.setText(name);
        lvContact.setOnItemClickListener(this);
        registerTitle.setOnClickListener(this);
        mobai.setOnClickListener(this);
        // Constant-first equals keeps a missing type (null) from throwing.
        if("finance".equals(type)){
            mobai.setVisibility(View.GONE);
            // Mirrors the visibility change to VdsAgent.
            VdsAgent.onSetViewVisibility(mobai, View.GONE);
        }
        lvContact.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved for onContextItemSelected, which reads the row from this field rather than
                // from the menu info's position.
                position = i;
                // is_friend "2", "1" and "0" each get a menu whose item 0 is chat, add friend or
                // invite and whose item 1 is call; any other value leaves whatever listener an
                // earlier long press installed.
                if ("2".equals(retval.get(i).getIs_friend())) {
                    lvContact.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                            contextMenu.add(0, 0, 0, "聊天");
                            contextMenu.add(0, 1, 0, "打电话");
                        }
                    });

                } else if ("1".equals(retval.get(i).getIs_friend())) {
                    lvContact.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                            contextMenu.add(0, 0, 0, "加好友");
                            contextMenu.add(0, 1, 0, "打电话");

                        }
                    });

                } else if ("0".equals(retval.get(i).getIs_friend())) {
                    lvContact.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                            contextMenu.add(0, 0, 0, "邀请");
                            contextMenu.add(0, 1, 0, "打电话");

                        }
                    });

                }


                // Returning false leaves the long press unconsumed, so the ListView goes on to
                // build and show the context menu through the listener installed just above.
                return false;
            }
        });

    }

    private int position;


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        MID = (int) info.id;
        // Branches on the same is_friend values as the long-press handler, so each item id means
        // the action it was labelled with.
        if ("2".equals(retval.get(position).getIs_friend())) {

            switch (item.getItemId()) {
                case 0:
                    Intent intent_chat = new Intent(this, ChatActivity.class);
                    // The chat user id is the friend uid with the "renmai" prefix, e.g. uid 42
                    // becomes "renmai42".
                    intent_chat.putExtra("userId", "renmai" + retval.get(position).getFriend_uid());
                    intent_chat.putExtra("uName", retval.get(position).getName());
                    startActivity(intent_chat);
                    break;
                case 1:
                    callPhone(retval.get(position).getMobilePhone());
                    break;
                default:
                    break;
            }
        } else if ("1".equals(retval.get(position).getIs_friend())) {
            switch (item.getItemId()) {
                case 0:
                    Intent intent_add = new Intent(this, AddingFriendsActivity.class);
                    intent_add.putExtra("friend_uid", retval.get(position).getFriend_uid());
                    intent_add.putExtra("realname", retval.get(position).getName());
                    startActivity(intent_add);
                    break;
                case 1:
                    callPhone(retval.get(position).getMobilePhone());
                    break;
                default:
                    break;
            }
        } else if ("0".equals(retval.get(position).getIs_friend())) {

            switch (item.getItemId()) {
                case 1:
                    callPhone(retval.get(position).getMobilePhone());
                    break;
                default:
                    break;
            }
        }


        return super.onContextItemSelected(item);
    }

    /**
     * Shows a confirm dialog; only the positive button places the call, and only after a
     * CALL_PHONE permission check.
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

                //检查拨打电话权限
                if (ActivityCompat.checkSelfPermission(SelectContactActvity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(SelectContactActvity.this, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT);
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
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);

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

    private ImageView ivAddDynamic;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            // The mobai row returns result code 200 like a contact pick, so the caller tells them
            // apart by the "mobai" extra versus the contact_id extras.
            case R.id.mobai:
                Intent intent_mobai = new Intent();
                intent_mobai.putExtra("mobai", "陌拜");
                setResult(200, intent_mobai);
                finish();

                break;
            default:
                break;


        }
    }


    /**
     * Binds ContactsInfo rows to item_select_contact views and marks the row whose id matches the
     * contact id that onItemClick saved in preferences.
     */
    private class Myadapter extends BaseAdapter {

        private List<ContactsInfo> mData;
        /**
         * Read once at construction, so a choice saved later shows only in an adapter built after
         * it.
         */
        private final String contact_id;

        public Myadapter(List<ContactsInfo> mData) {
            this.mData = mData;
            contact_id = PreferencesUtils.getValue(SelectContactActvity.this, "contact_id");
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id, which is what the context menu info id
            // reports.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ContactsInfo info = mData.get(i);
            ViewHolder holder;
            // Inflates and caches the child views only for a new row; recycled rows reuse the
            // ViewHolder from the tag.
            if (convertView == null) {
                convertView = View.inflate(SelectContactActvity.this, R.layout.item_select_contact, null);
                holder = new ViewHolder();
                holder.userName = (TextView) convertView.findViewById(R.id.user_name);
                holder.userJob = (TextView) convertView.findViewById(R.id.user_job);
                holder.userPhonenumber = (TextView) convertView.findViewById(R.id.user_phonenumber);
                holder.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (info != null) {
                holder.userName.setText(info.getName());
                holder.userJob.setText(info.getNewPosition());
                holder.userPhonenumber.setText(info.getMobilePhone());
                // With no saved id (null or empty) the edit mark's visibility is not touched, so
                // it keeps whatever the layout or a recycled row last set.
                if (!"".equals(contact_id) && contact_id != null) {
                    // Only the row whose id equals the saved id shows the mark; INVISIBLE rather
                    // than GONE keeps its space in the row.
                    if (info.getId().equals(contact_id)) {
                        holder.img_edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_edit.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }
    }

    private String selectedId;

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        selectedId = retval.get(position).getId();
        // A contact already given as contactId1 or contactId2 is refused with an error toast and
        // the screen stays open.
        if (selectedId.equals(contactId1) || selectedId.equals(contactId2)) {
            ToastUtils.showError(this, getString(R.string.no_select_same_contacts));
            return;
        }

        // Saved so the next Myadapter built marks this contact as the current choice.
        PreferencesUtils.setValue(this, "contact_id", selectedId);

        intent.putExtra("contact_id", selectedId);
        intent.putExtra("contact_name", retval.get(position).getName());
        intent.putExtra("contact_tel", retval.get(position).getMobilePhone());
        // Same result code 200 as the mobai row; the contact_id extra is what marks a contact
        // pick.
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so finish is called there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewContactsEvent event) {
        finish();
    }

    /**
     * Holds a row's child views in the view tag so getView skips findViewById on reuse.
     */
    static class ViewHolder {
        public TextView userName;
        public TextView userJob;
        public TextView userPhonenumber;
        public ImageView img_edit;
    }
}
