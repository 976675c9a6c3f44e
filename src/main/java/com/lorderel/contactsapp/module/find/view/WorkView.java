/*
 * Shows a panel of entry tiles, five unread badges, a 'more' icon and a sales list, all looked up
 * by id from the inflated layout. initModule must be called first: it fills every view field and
 * sets the starting badge and team-tile state from stored preferences. setListeners and the
 * setters then use those fields. One click listener is shared by every tile and the more icon, so
 * the caller tells them apart by view id.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;

public class WorkView extends LinearLayout {

    /**
     * Entry tiles; setListeners gives each one the same click listener.
     */
    private RelativeLayout rl_check,
            rl_price,
            rl_querycustom,
            rl_teammanage,
            rl_visit,
            rl_knowledge,
            rl_quote,
            rl_inquiry,
            rl_custommsg,
            rl_supplymanage,
            rl_customquery,
            rl_demandmanage,
            rl_logistics,
            rl_inquiryadd,
            rl_custom_query,
            rl_newcustom1,
            rl_newcontract,
            rl_sku,
            rl_receipt;
    /**
     * Null until initModule runs; setSalesListAdapter, setTv_num and both item-listener setters
     * use it, so they must come after initModule.
     */
    private ListView mSalesListView = null;
    private Context mContext;
    private LinearLayout ll_sales, ll_manage1, ll_teammanage;
    /**
     * Unread badges. One shows only for a stored value of "1" in initModule, or for true passed to
     * its setter.
     */
    private ImageView iv_skumsg, iv_inquirymsg, iv_custommsg, iv_contractmsg, iv_receiptmsg;
    private ImageView iv_more;

    /**
     * Only the context is kept here. Children of an XML-inflated layout are not attached yet when
     * this constructor runs, so the lookups wait for initModule.
     */
    public WorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        rl_check = findViewById(R.id.rl_check);
        rl_price = findViewById(R.id.rl_price);
        rl_querycustom = findViewById(R.id.rl_querycustom);
        rl_teammanage = findViewById(R.id.rl_teammanage);
        rl_demandmanage = findViewById(R.id.rl_demandmanage);
        rl_supplymanage = findViewById(R.id.rl_supplymanage);
        rl_visit = findViewById(R.id.rl_visit);
        rl_sku = findViewById(R.id.rl_sku);
        rl_inquiry = findViewById(R.id.rl_inquiry);
        rl_inquiryadd = findViewById(R.id.rl_inquiryadd);
        rl_knowledge = findViewById(R.id.rl_knowledge);
        rl_quote = findViewById(R.id.rl_quote);
        rl_logistics = findViewById(R.id.rl_logistics);
        rl_custommsg = findViewById(R.id.rl_custom_msg);
        rl_newcustom1 = findViewById(R.id.rl_newcustom1);
        rl_custom_query = findViewById(R.id.rl_custom_query);
        rl_customquery = findViewById(R.id.rl_customquery);
        rl_newcontract = findViewById(R.id.rl_newcontract);
        rl_receipt = findViewById(R.id.rl_receipt);

        iv_skumsg = findViewById(R.id.iv_skumsg);
        iv_inquirymsg = findViewById(R.id.iv_inquirymsg);
        iv_custommsg = findViewById(R.id.iv_custommsg);
        iv_contractmsg = findViewById(R.id.iv_contractmsg);
        iv_receiptmsg = findViewById(R.id.iv_receiptmsg);
        iv_more = findViewById(R.id.iv_more);

        ll_sales = findViewById(R.id.ll_sales);
        ll_teammanage = findViewById(R.id.ll_teammanage);
        ll_manage1 = findViewById(R.id.ll_manage1);
        mSalesListView = findViewById(R.id.list);

        // Each badge starts from its stored flag. Only the exact string "1" shows it; any other
        // value, or null, hides it with GONE so it takes no space.
        if ("1".equals(PreferencesUtils.getMianSku(mContext))) {
            iv_skumsg.setVisibility(VISIBLE);
        } else {
            iv_skumsg.setVisibility(GONE);
        }
        if ("1".equals(PreferencesUtils.getMianInquiry(mContext))) {
            iv_inquirymsg.setVisibility(VISIBLE);
        } else {
            iv_inquirymsg.setVisibility(GONE);
        }
        if ("1".equals(PreferencesUtils.getMianCustom(mContext))) {
            iv_custommsg.setVisibility(VISIBLE);
        } else {
            iv_custommsg.setVisibility(GONE);
        }
        if ("1".equals(PreferencesUtils.getMianContract(mContext))) {
            iv_contractmsg.setVisibility(VISIBLE);
        } else {
            iv_contractmsg.setVisibility(GONE);
        }
        if ("1".equals(PreferencesUtils.getMianReceipt(mContext))) {
            iv_receiptmsg.setVisibility(VISIBLE);
        } else {
            iv_receiptmsg.setVisibility(GONE);
        }
        // Team management shows only when dept_level is above 1. Otherwise it becomes INVISIBLE
        // rather than GONE, so it still takes its place in the row. dept_level is stored as the
        // department's grade text, such as "2".
        String deptLevel = PreferencesUtils.getValue(mContext, "dept_level");
        // The digit check runs first so text like "abc" never reaches parseInt. For "2" the tile
        // shows; for "1" or "0" it stays invisible.
        if (deptLevel.matches("\\d+") && Integer.parseInt(deptLevel) > 1) {
            rl_teammanage.setVisibility(VISIBLE);
            // Each visibility change is also passed to VdsAgent with the same value, so the
            // GrowingIO agent records the same state that is drawn.
            VdsAgent.onSetViewVisibility(rl_teammanage, VISIBLE);
        } else {
            rl_teammanage.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(rl_teammanage, INVISIBLE);
        }
    }

    /**
     * Attaches one listener to all nineteen tiles and the more icon, so its handler must switch on
     * view id. Calling this before initModule would reach null fields.
     */
    public void setListeners(OnClickListener onClickListener) {
        rl_check.setOnClickListener(onClickListener);
        rl_price.setOnClickListener(onClickListener);
        rl_querycustom.setOnClickListener(onClickListener);
        rl_teammanage.setOnClickListener(onClickListener);
        rl_visit.setOnClickListener(onClickListener);
        rl_sku.setOnClickListener(onClickListener);
        rl_inquiry.setOnClickListener(onClickListener);
        rl_inquiryadd.setOnClickListener(onClickListener);
        rl_knowledge.setOnClickListener(onClickListener);
        rl_quote.setOnClickListener(onClickListener);
        rl_logistics.setOnClickListener(onClickListener);
        rl_custommsg.setOnClickListener(onClickListener);
        rl_newcustom1.setOnClickListener(onClickListener);
        rl_custom_query.setOnClickListener(onClickListener);
        rl_customquery.setOnClickListener(onClickListener);
        rl_newcontract.setOnClickListener(onClickListener);
        rl_receipt.setOnClickListener(onClickListener);

        rl_demandmanage.setOnClickListener(onClickListener);
        rl_supplymanage.setOnClickListener(onClickListener);
        iv_more.setOnClickListener(onClickListener);
    }

    /**
     * Unlike the team tile, badges are hidden with GONE, so a hidden badge leaves no gap; the four
     * setters below follow the same pattern.
     */
    public void setIv_skumsg(boolean show) {
        if (show) {
            iv_skumsg.setVisibility(VISIBLE);
        } else {
            iv_skumsg.setVisibility(GONE);
        }
    }

    public void setIv_inquirymsg(boolean show) {
        if (show) {
            iv_inquirymsg.setVisibility(VISIBLE);
        } else {
            iv_inquirymsg.setVisibility(GONE);
        }
    }

    public void setIv_custommsg(boolean show) {
        if (show) {
            iv_custommsg.setVisibility(VISIBLE);
        } else {
            iv_custommsg.setVisibility(GONE);
        }
    }

    public void setIv_contractmsg(boolean show) {
        if (show) {
            iv_contractmsg.setVisibility(VISIBLE);
        } else {
            iv_contractmsg.setVisibility(GONE);
        }
    }

    public void setIv_receiptmsg(boolean show) {
        if (show) {
            iv_receiptmsg.setVisibility(VISIBLE);
        } else {
            iv_receiptmsg.setVisibility(GONE);
        }
    }

    public void setIv_approvemsg(boolean show) {
    }


    /**
     * The adapter supplies the rows. Clicks and long clicks on those rows go to the listeners set
     * through setItemListeners and setLongClickListener.
     */
    public void setSalesListAdapter(ListAdapter listAdapter) {
        mSalesListView.setAdapter(listAdapter);
    }

    /**
     * Any positive number, such as 3, hides both the sales header and the list. Zero or a negative
     * number leaves their visibility as it was, so this method never shows them.
     */
    public void setTv_num(int number) {
        if (number > 0) {
            ll_sales.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(ll_sales, GONE);
            mSalesListView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mSalesListView, GONE);
        }
    }

    /**
     * true shows the more icon, whose clicks go to the shared listener from setListeners; false
     * removes it with GONE.
     */
    public void setDeptSelect(boolean status) {
        if (status) {
            iv_more.setVisibility(VISIBLE);
        } else {
            iv_more.setVisibility(GONE);
        }
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener) {
        mSalesListView.setOnItemClickListener(itemClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
        mSalesListView.setOnItemLongClickListener(longClickListener);
    }
}
