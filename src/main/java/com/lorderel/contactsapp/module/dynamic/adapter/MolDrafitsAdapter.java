/*
 * Lists saved drafts in two layouts chosen by draft_type: "1" marks a purchase request, and
 * anything else a product listing. updateListView replaces the list and calls init, which rebuilds
 * the static isSelected map and listStr with every draft selected; clearCollect marks all drafts
 * unselected and empties listStr. When mEdit is true each row shows a checkbox; a click toggles
 * that draft in both structures and posts the selected count as an "event_drafts_count" EventBus
 * event. Tapping a row opens the purchase or product release screen with the draft's id as the
 * "draft_id" extra.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsResponse;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.market.adapter.ImageAdapterNew;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.widget.FixScrollerRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MolDrafitsAdapter extends BaseAdapter {
    public Handler mHandler;
    private Context mContext;
    /**
     * Ids of the drafts currently checked. init fills it with every id and clearCollect empties
     * it, and its size is the count the checkbox listener posts.
     */
    public ArrayList<String> listStr = new ArrayList<String>();
    /**
     * Read on every getView call, so a change appears only when the list redraws.
     */
    public Boolean mEdit = false;

    public MolDrafitsAdapter(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        init();
    }

    /**
     * Selection flag per draft_id. It is static, so all instances of this adapter share one map,
     * and init and clearCollect replace it with a new map instead of clearing it.
     */
    public static HashMap<String, Boolean> isSelected;
    private List<DraftsResponse.Data> collectLists ;
    /**
     * Resets selection through init before redrawing, so each new list starts with every draft
     * selected and listStr holding all their ids.
     */
    public void updateListView(List<DraftsResponse.Data> listMessage) {
        this.collectLists = listMessage;
        init();
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
      // With no list set yet, the adapter reports zero rows instead of failing.
      if (collectLists != null){
          return collectLists.size();
      }else {
          return 0;
      }
    }

    @Override
    public Object getItem(int i) {
        return collectLists.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for draft_type "1" and 2 for anything else; equals is called on getDraft_type,
        // so that value must not be null here.
        return (collectLists.get(position).getDraft_type().equals("1")) ? 1 : 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new holder and a freshly inflated layout are made on every call and the passed-in view
        // is not reused, so nothing is stored as a tag.
        final DraftsResponse.Data msgItem = collectLists.get(position);
        final MolDrafitsAdapter.ViewHolder holder = new MolDrafitsAdapter.ViewHolder();
        if ("1".equals(msgItem.getDraft_type())) {//求购
            view = LayoutInflater.from(mContext).inflate(R.layout.item_drafts_inquiry, null);
            holder.buy_count =  view.findViewById(R.id.buy_count);
            holder.purity =  view.findViewById(R.id.purity);
            holder.remark =  view.findViewById(R.id.remark);
            holder.product_name =  view.findViewById(R.id.product_name);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_drafts_goods, null);
            holder.tv_product_price =  view.findViewById(R.id.tv_product_price);
            holder.tv_supply_goods_count =  view.findViewById(R.id.tv_supply_goods_count);
            holder.tv_product_purity =  view.findViewById(R.id.tv_product_purity);
            holder.tv_product_level =  view.findViewById(R.id.tv_product_level);
            holder.rv_imgs =  view.findViewById(R.id.rv_imgs);
            holder.product_name =  view.findViewById(R.id.tv_product_name);
            holder.ll_property =  view.findViewById(R.id.ll_property);
        }
        // The checkbox, place and root views use the same ids in both layouts, so they are found
        // after either branch.
        holder.item_cb =  view.findViewById(R.id.item_cb);
        holder.tv_place =  view.findViewById(R.id.tv_place);

        holder.root_layout =  view.findViewById(R.id.root_layout);


        // An empty map gets only the current draft, flagged selected. A non-empty map is used as
        // is, so each shown draft needs an entry, because the Boolean from get is unboxed by
        // setChecked.
        if (isSelected.size() == 0) {
            isSelected.put(msgItem.getDraft_id(), true);
        }
        holder.item_cb.setChecked(isSelected.get(msgItem.getDraft_id()));
        if (mEdit) {
            holder.item_cb.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.item_cb, View.VISIBLE);
        } else {
            holder.item_cb.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.item_cb, View.GONE);
        }

        // Toggles the draft: an unselected id is added to listStr and flagged true, and a selected
        // one is removed and flagged false. The new size is then posted; for example, with 3 of 5
        // checked, unchecking one posts 2.
        holder.item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!isSelected.get(msgItem.getDraft_id())) {
                    listStr.add(msgItem.getDraft_id());
                    isSelected.put(msgItem.getDraft_id(), true);
                } else {
                    listStr.remove(msgItem.getDraft_id());
                    isSelected.put(msgItem.getDraft_id(), false);
                }
                EventBus.getDefault().post(new EventCenter<>("event_drafts_count",listStr.size()));

            }
        });
        if ("1".equals(msgItem.getDraft_type())) {//求购
            // The title is a fixed label followed by the product name.
            String title = "求购：" + msgItem.getProduct_name();
            holder.product_name.setText(title);
            // "null" is stripped from both the label text and the number-plus-unit target that
            // highlightRed colours with lorderel_font_black_2. For example, a null number leaves
            // only the label.
            String numberText = ("采购数量：" + msgItem.getNumber()).replace("null", "");
            CharSequence number = TextUtilTools.highlightRed(numberText, (msgItem.getNumber() + msgItem.getNumber_unit()).replace("null", ""), mContext.getResources().getColor(R.color.lorderel_font_black_2));

            if (!TextUtils.isEmpty(number)) {
                holder.buy_count.setText(number);
            }
            // An empty purity becomes "--". Otherwise any "null" text inside it is removed, and
            // the result is both shown after the label and highlighted.
            String purity = msgItem.getPurity();
            if (!TextUtils.isEmpty(purity)) {
                purity = purity.replace("null", "");
            } else {
                purity = "--";
            }
            holder.purity.setText(TextUtilTools.highlightRed("纯度：" + purity, purity, mContext.getResources().getColor(R.color.lorderel_font_black_2)));
            // The place line is written only when a province name exists, as province and city
            // joined by a space.
            if (!TextUtils.isEmpty(msgItem.getProvince_name())) {
                String area = msgItem.getProvince_name() + " " + msgItem.getCity_name();
                holder.tv_place.setText(area);
            }
            // An empty remark shows a fixed placeholder after the label instead of an empty
            // description.
            String info = "详细描述:" + (TextUtils.isEmpty(msgItem.getRemark()) ? "无" : msgItem.getRemark());
            holder.remark.setText(info);
        } else {
            holder.product_name.setText(msgItem.getName());
            String money = "¥" + msgItem.getPrice();
            String spec = "";
            String spec_package = msgItem.getSpec_package();
            String spec_count = msgItem.getSpec_count();
            // A spec is built only when spec_count parses as a number above zero. For example,
            // count "5", unit "kg" and package "bag" give the label plus "5kg/bag", and without a
            // package just "5kg". A non-numeric count throws inside the try and leaves spec empty.
            if (spec_count != null) {
                try {
                    if (spec_count.length() > 0 && Double.parseDouble(spec_count) > 0) {
                        if (spec_package != null && spec_package.length() > 0) {
                            spec = "规格：" + msgItem.getSpec_count() + msgItem.getSpec_unit() + "/" + msgItem.getSpec_package();
                        } else {
                            spec = "规格：" + msgItem.getSpec_count() + msgItem.getSpec_unit();
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The property row is hidden only when spec, purity and level are all empty; if any
            // one is present it shows.
            if (TextUtils.isEmpty(spec) && TextUtils.isEmpty(msgItem.getPurity()) && TextUtils.isEmpty(msgItem.getProduct_level())) {
                holder.ll_property.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.ll_property, View.GONE);
            } else {
                holder.ll_property.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.ll_property, View.VISIBLE);
            }
            holder.tv_supply_goods_count.setText(TextUtils.isEmpty(spec) ? "" : spec);
            if (!TextUtils.isEmpty(msgItem.getPurity())) {
                holder.tv_product_purity.setText("纯度:" + msgItem.getPurity());
            } else {
                holder.tv_product_purity.setText("");
            }
            String levelStr = "";
            String product_level = msgItem.getProduct_level();
            // A blank or "--" level skips the lookup. Codes "1" to "6" map to fixed grade names,
            // and any other code leaves levelStr empty, which blanks the level text.
            if (product_level != null && product_level.trim().length() > 0 && !"--".equals(product_level.trim())) {
                switch (msgItem.getProduct_level()) {
                    case "1":
                        levelStr = "工业级";
                        break;
                    case "2":
                        levelStr = "医药级";
                        break;
                    case "3":
                        levelStr = "食用级";
                        break;
                    case "4":
                        levelStr = "电子级";
                        break;
                    case "5":
                        levelStr = "饲料级";
                        break;
                    case "6":
                        levelStr = "农药级";
                        break;
                }
            }
            holder.tv_product_level.setText(TextUtils.isEmpty(levelStr) ? "" : "级别：" + levelStr);
            // The price line is the yuan sign, the price, a slash and the price unit; for example
            // price 20 and unit "kg" give "¥20/kg".
            holder.tv_product_price.setText(money + "/" + msgItem.getPrice_unit());
            msgItem.getInfo();

            // The place is shown, as province and city joined by a space, only when a province is
            // present; otherwise the view is hidden.
            String province = msgItem.getProvince();
            if (province != null && province.length() > 0) {
                holder.tv_place.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_place, View.VISIBLE);
                holder.tv_place.setText(msgItem.getProvince() + " " + msgItem.getCity());
            } else {
                holder.tv_place.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tv_place, View.GONE);
            }
            // Non-empty image lists get a horizontal LinearLayoutManager and a new ImageAdapterNew
            // on every bind; a null or empty list hides the strip.
            if (msgItem.getImages() != null && msgItem.getImages().size() != 0) {
                List<String> imgs = msgItem.getImages();
                if (imgs != null && imgs.size() > 0) {
                    holder.rv_imgs.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.rv_imgs, View.VISIBLE);
                    ImageAdapterNew imageAdapter = new ImageAdapterNew(imgs);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rv_imgs.setLayoutManager(manager);
                    holder.rv_imgs.setAdapter(imageAdapter);
                } else {
                    holder.rv_imgs.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.rv_imgs, View.GONE);
                }
            } else {
                holder.rv_imgs.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.rv_imgs, View.GONE);
            }
        }
        // The row click chooses the same target screen as getItemViewType's split and passes the
        // draft's id as "draft_id".
        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                if ("1".equals(msgItem.getDraft_type())) {
                    intent.setClass(mContext, ReleasePurchaseActivity.class);
                } else {
                    intent.setClass(mContext, ReleaseProductActivity.class);
                }
                intent.putExtra("draft_id", msgItem.getDraft_id());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Removes only from the draft list and redraws; isSelected and listStr are left as they are.
     */
    public void delectItem(int position) {
        collectLists.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * One holder serves both layouts, so the fields only one layout uses stay null in the other.
     */
    static final class ViewHolder {

        FixScrollerRecyclerView rv_imgs;
        CheckBox item_cb;
        TextView tvType, tv_product_price, tv_supply_goods_count, tv_product_purity, tv_product_level, product_name,
                tv_place;
        TextView buy_count, purity, remark;
        LinearLayout ll_property;
        View root_layout;
    }

    //初始化isSelected的数据
    public void init() {
        // Every draft is flagged selected and its id added to listStr, so listStr.size() equals
        // the draft count. Duplicate draft ids collapse into one map entry but appear twice in
        // listStr.
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (null!=collectLists){
            for (int i = 0; i < collectLists.size(); i++) {
                isSelected.put(collectLists.get(i).getDraft_id(), true);
                listStr.add(collectLists.get(i).getDraft_id());
            }
        }
    }

    /**
     * Flags every draft unselected and empties listStr, the opposite of init. It does not redraw,
     * so the caller must call notifyDataSetChanged for the checkboxes to update.
     */
    public void clearCollect() {
        LogUtil.e("clear");
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (null!=collectLists){
            for (int i = 0; i < collectLists.size(); i++) {
                isSelected.put(collectLists.get(i).getDraft_id(), false);
            }
        }
    }

    /**
     * Opens the release screen matching draft_type with the draft's id, as the row click in
     * getView does, and first logs the draft as JSON.
     */
    public class MyOnClickListener implements View.OnClickListener {
        DraftsResponse.Data info;

        public MyOnClickListener( DraftsResponse.Data info) {
            this.info = info;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Intent intent = new Intent();
            LogUtil.e("草稿箱详情", GsonUtils.toJson(info));

            if ("1".equals(info.getDraft_type())) {
                intent.setClass(mContext, ReleasePurchaseActivity.class);
                intent.putExtra("draft_id", info.getDraft_id());
            } else {
                intent.setClass(mContext, ReleaseProductActivity.class);
                intent.putExtra("draft_id", info.getDraft_id());
            }
            mContext.startActivity(intent);
        }
    }

}
