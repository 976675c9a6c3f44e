/*
 * Shows a group's three announcement slots and sends each tap either to an editor or to a
 * read-only viewer. The announcement list, group id and role type arrive as Intent extras in
 * initData, which fills the slot texts or leaves the empty hints visible, and initView wires the
 * back button and the slot clicks. A type of "3" marks the viewer as master, and a master's taps
 * on a filled slot open the editor while other viewers' taps open the viewer. Edits come back
 * through the "getAnnoucement" event, which updates one slot and rebuilds the shared announcements
 * list from the three text views.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleNoticeListActivity extends CommonActivity {

    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private TextView emptyHint1;
    private TextView emptyHint2;
    private TextView emptyHint3;
    private TextView tv_notice1;
    private TextView tv_notice2;
    private TextView tv_notice3;
    private RelativeLayout noticeRow1;
    private RelativeLayout noticeRow2;
    private RelativeLayout noticeRow3;

    /**
     * Announcements are looked up here by their id ("1" to "3") when a slot is tapped, and the
     * event handler replaces the whole list with exactly three entries in slot order.
     */
    List<GroupGetInfo.Annoucement> annoucements = new ArrayList<>();
    String type;
    String gid;
    /**
     * True only when the type extra is "3"; decides whether a tap on a slot row opens the editor
     * or the viewer.
     */
    boolean isMaster;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Reads the Intent extras and fills the slot views; the view fields assigned in initView are
     * used here, so initView must have run first.
     */
    @Override
    protected void initData() {
        annoucements = (List<GroupGetInfo.Annoucement>) getIntent().getSerializableExtra("annoucements");
        gid = getIntent().getStringExtra("gid");
        type = getIntent().getStringExtra("type");
        if (type.equals("3")) {
            isMaster = true;
        } else {
            isMaster = false;
        }

        // A null list leaves every slot showing its empty hint.
        if (annoucements != null) {
            // Collects the ids of the announcements that have non-empty content into one string;
            // for example, entries 1:"a", 2:"", 3:"c" give "13".
            String all = "";
            for (GroupGetInfo.Annoucement annoucement : annoucements) {
                if (!TextUtils.isEmpty(annoucement.content)) {
                    all = all + annoucement.id;
                }
            }
            // Slots are filled by position in the list, not by id lookup: with the example above,
            // slot 1 shows get(0), "a", and slot 3 shows the last entry, "c".
            if (all.contains("1")) {
                emptyHint1.setVisibility(View.GONE);
                tv_notice1.setVisibility(View.VISIBLE);
                tv_notice1.setText(annoucements.get(0).content);
            }
            if (all.contains("2")) {
                emptyHint2.setVisibility(View.GONE);
                tv_notice2.setVisibility(View.VISIBLE);
                // Slot 2 shows the first entry when slot 1 has no content and the second entry
                // otherwise; for example, a list holding only ids 2 and 3, both filled, gives
                // "23", so slot 2 shows get(0).
                if (!all.contains("1")) {
                    tv_notice2.setText(annoucements.get(0).content);
                } else {
                    tv_notice2.setText(annoucements.get(1).content);
                }
            }
            if (all.contains("3")) {
                emptyHint3.setVisibility(View.GONE);
                tv_notice3.setVisibility(View.VISIBLE);
                tv_notice3.setText(annoucements.get(annoucements.size() - 1).content);
            }
        }

    }

    @Override
    protected void initView() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        emptyHint1 = (TextView) findViewById(R.id.tv1);
        emptyHint2 = (TextView) findViewById(R.id.tv2);
        emptyHint3 = (TextView) findViewById(R.id.tv3);
        tv_notice1 =  (TextView) findViewById(R.id.tv_notice1);
        tv_notice2 =  (TextView) findViewById(R.id.tv_notice2);
        tv_notice3 =  (TextView) findViewById(R.id.tv_notice3);
        noticeRow1 = (RelativeLayout) findViewById(R.id.r1);
        noticeRow2 = (RelativeLayout) findViewById(R.id.r2);
        noticeRow3 = (RelativeLayout) findViewById(R.id.r3);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        registerTitle.setVisibility(View.GONE);
        messageTitle.setText("圈公告");

        // Tapping an empty hint starts a new announcement in that slot, and only for type "3";
        // other viewers get no action.
        emptyHint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("3")) {
                    gotoNoteEdit(1);

                }
            }
        });
        emptyHint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("3")) {
                    gotoNoteEdit(2);
                }
            }
        });
        emptyHint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("3")) {
                    gotoNoteEdit(3);
                }
            }
        });
        // Rows branch on isMaster, which initData set from the same type value the hints check.
        noticeRow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMaster) {
                    gotoNoteEdit(1);
                } else {
                    gotoNoticeShow(1);
                }
            }
        });
        noticeRow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMaster) {
                    gotoNoteEdit(2);
                } else {
                    gotoNoticeShow(2);
                }
            }
        });
        noticeRow3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMaster) {
                    gotoNoteEdit(3);
                } else {
                    gotoNoticeShow(3);
                }
            }
        });
    }

    /**
     * Opens the read-only viewer for the slot numbered type, finding the announcement whose id
     * string matches. When nothing matches, a new blank instance is used. If the found or fallback
     * announcement has empty content, the method returns without opening anything.
     */
    private void gotoNoticeShow(int type) {
        GroupGetInfo.Annoucement annoucement = new GroupGetInfo.Annoucement();
        for (GroupGetInfo.Annoucement annoucementItem : annoucements) {
            if (annoucementItem.id.equals("" + type)) {
                annoucement = annoucementItem;
                break;
            }
        }
        if (annoucement != null && TextUtils.isEmpty(annoucement.content)) {
            return;
        }
        Intent intent = new Intent(CircleNoticeListActivity.this, CircleNoticeShowActivity.class);
        intent.putExtra("annoucement", annoucement);
        intent.putExtra("gid", gid);
        startActivity(intent);
    }

    /**
     * Opens the editor for the slot numbered type with the matching announcement, or with a new
     * one when none matches. The id is then set to the slot number either way, so a new instance
     * also carries its slot.
     */
    private void gotoNoteEdit(int type) {
        GroupGetInfo.Annoucement annoucement = new GroupGetInfo.Annoucement();
        for (GroupGetInfo.Annoucement annoucementItem : annoucements) {
            if (annoucementItem.id.equals("" + type)) {
                annoucement = annoucementItem;
                break;
            }
        }
        annoucement.id= type + "";
        Intent intent = new Intent(CircleNoticeListActivity.this, CircleNoticeEditActivity.class);
        intent.putExtra("annoucement", annoucement);
        intent.putExtra("gid", gid);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        /***
         * 有多个事件发送的时候，可以通过 getType 来区别。
         *
         */
        switch (eventCenter.getType()) {
            // Null payloads are ignored. The id picks the slot, and any id other than "1" or "2"
            // updates slot 3. Empty content clears the text and shows the empty hint again.
            case "getAnnoucement":
                if(eventCenter.getObj() == null) return;
                GroupGetInfo.Annoucement annoucement = (GroupGetInfo.Annoucement) eventCenter.getObj();
                if (annoucement.id.equals("1")) {
                    if (TextUtils.isEmpty(annoucement.content)) {
                        tv_notice1.setText("");
                        tv_notice1.setVisibility(View.GONE);
                        emptyHint1.setVisibility(View.VISIBLE);
                    } else {
                        tv_notice1.setText(annoucement.content);
                        tv_notice1.setVisibility(View.VISIBLE);
                        emptyHint1.setVisibility(View.GONE);
                    }
                } else if (annoucement.id.equals("2")) {
                    if (TextUtils.isEmpty(annoucement.content)) {
                        tv_notice2.setText("");
                        tv_notice2.setVisibility(View.GONE);
                        emptyHint2.setVisibility(View.VISIBLE);
                    } else {
                        tv_notice2.setText(annoucement.content);
                        tv_notice2.setVisibility(View.VISIBLE);
                        emptyHint2.setVisibility(View.GONE);
                    }
                } else {
                    if (TextUtils.isEmpty(annoucement.content)) {
                        tv_notice3.setText("");
                        tv_notice3.setVisibility(View.GONE);
                        emptyHint3.setVisibility(View.VISIBLE);
                    } else {
                        tv_notice3.setText(annoucement.content);
                        tv_notice3.setVisibility(View.VISIBLE);
                        emptyHint3.setVisibility(View.GONE);
                    }
                }
                // Rebuilds the list from what the three text views now show. It always holds three
                // entries with ids "1", "2" and "3", and blank slots get empty content, so
                // gotoNoticeShow and gotoNoteEdit find every slot by id after an edit.
                annoucements = new ArrayList<>();
                if (!TextUtils.isEmpty(tv_notice1.getText().toString())) {
                    GroupGetInfo.Annoucement annoucementItem = new GroupGetInfo.Annoucement();
                    annoucementItem.id = "1";
                    annoucementItem.content = tv_notice1.getText().toString();
                    annoucements.add(annoucementItem);
                } else {
                    GroupGetInfo.Annoucement annoucementItem = new GroupGetInfo.Annoucement();
                    annoucementItem.id = "1";
                    annoucementItem.content = "";
                    annoucements.add(annoucementItem);
                }
                if (!TextUtils.isEmpty(tv_notice2.getText().toString())) {
                    GroupGetInfo.Annoucement annoucementItem = new GroupGetInfo.Annoucement();
                    annoucementItem.id = "2";
                    annoucementItem.content = tv_notice2.getText().toString();
                    annoucements.add(annoucementItem);
                } else {
                    GroupGetInfo.Annoucement annoucementItem = new GroupGetInfo.Annoucement();
                    annoucementItem.id = "2";
                    annoucementItem.content = "";
                    annoucements.add(annoucementItem);
                }

                if (!TextUtils.isEmpty(tv_notice3.getText().toString())) {
                    GroupGetInfo.Annoucement annoucementItem = new GroupGetInfo.Annoucement();
                    annoucementItem.id = "3";
                    annoucementItem.content = tv_notice3.getText().toString();
                    annoucements.add(annoucementItem);
                } else {
                    GroupGetInfo.Annoucement annoucementItem = new GroupGetInfo.Annoucement();
                    annoucementItem.id = "3";
                    annoucementItem.content = "";
                    annoucements.add(annoucementItem);
                }

                break;
        }
    }


    /**
     * Left empty; clicks are handled by the listeners set in initView.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Posts "set_circle_new_master" through the base class's event helper when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        postEventBus("set_circle_new_master");
    }
}
