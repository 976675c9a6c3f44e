/*
 * Binds supplier store rows into list items. Each row shows the store's name, region, up to three
 * icons, up to three goods entries, and an inquiry button that only shows a notice. When
 * operateModel is 1, rows show a checkbox, and tapping a row toggles that store's id in
 * selectedPoss, capped at mMaxStoreCount. Each toggle sends the new count and list to the
 * controller. In any other mode, tapping a labelled store opens its supplier card. setData
 * replaces the rows for a first page and loadMoreData appends the rows of later pages. convert
 * also drops a selected id once its store's row shows it can no longer receive an inquiry.
 */
package com.lorderel.contactsapp.module.inquiry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.SupplierListInfo;
import com.lorderel.contactsapp.module.common.adapter.PicassoCommonAdapter;
import com.lorderel.contactsapp.module.common.adapter.SupplierUtil;
import com.lorderel.contactsapp.module.common.adapter.ViewHolder;
import com.lorderel.contactsapp.module.inquiry.activity.SupplierCardActivity;
import com.lorderel.contactsapp.module.inquiry.controller.SupplierListController;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplerListAdapter extends PicassoCommonAdapter<SupplierListInfo.StoresEntity> {

    /**
     * 可选择商铺上限
     */
    public int mMaxStoreCount = 6;

    private SupplierListController mController;

    /**
     * 选择类型
     */
    private int operateModel;

    private String mol_id;

    public String mCas = "";

    /**
     * 选中的商铺id
     */
    private ArrayList<String> selectedPoss;

    public SupplerListAdapter(List<SupplierListInfo.StoresEntity> mDatas, Context context, SupplierListController controller, String mol_id, int
            item_layout_id, int operateModel) {
        super(mDatas, context, item_layout_id);
        this.operateModel = operateModel;
        // Each adapter starts with an empty selection until setSelected supplies a list.
        selectedPoss = new ArrayList<>();
        this.mol_id = mol_id;
        this.mController = controller;
    }

    /**
     * A first page replaces the rows.
     */
    public void setData(List<SupplierListInfo.StoresEntity> data) {
        // The given list is kept by reference, so a later loadMoreData appends into that same list
        // object.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * A further page is appended to the rows.
     */
    public void loadMoreData(List<SupplierListInfo.StoresEntity> data) {
        // Appending assumes mData is non-null, so setData or the base constructor must have
        // supplied a list.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, int position) {

        // Any exception while binding is printed and swallowed, so a failing row is left partly
        // bound instead of crashing the list.
        try {

            // 从选中列表中移除不允许询盘的供应商
            if (selectedPoss.size() > 0) {
                for (int i = 0; i < selectedPoss.size(); i++) {
                    if (mData.get(position).getStore_id().equals(selectedPoss.get(i))) {
                        if (mData.get(position).getAllow_inquiry() == 0 || mData.get(position).getAllow_inquiry() == -1 || mData.get
                                (position).getAllow_inquiry() == -2 || mData.get(position).getAllow_inquiry() == -3) {
                            selectedPoss.remove(i);
                        }
                    }
                }
            }

            // Only the first row shows the top divider line.
            if (position == 0) {
                holder.getView(R.id.topLine).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.topLine).setVisibility(View.GONE);
            }

            // Mode 1 is the selection mode: checkbox shown, bottom bar hidden. Every other value
            // shows the bottom bar instead.
            if (operateModel == 1) {
                holder.getView(R.id.cb_select).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_bottom).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.cb_select).setVisibility(View.GONE);
                holder.getView(R.id.rl_bottom).setVisibility(View.VISIBLE);
            }

            SupplierListInfo.StoresEntity storesBean = mData.get(position);

            // 复选框选择
            CheckBox cb_select = holder.getView(R.id.cb_select);
            // The checkbox is cleared first because holder views are reused. Without this, a
            // recycled row could keep another store's check mark.
            cb_select.setChecked(false);
            for (int i = 0; i < selectedPoss.size(); i++) {
                if (selectedPoss.get(i).equals(storesBean.getStore_id())) {
                    cb_select.setChecked(true);
                    break;
                }
            }

            // 商铺名称
            holder.setText(R.id.name, storesBean.getStore_name());

            // 地址
            holder.setText(R.id.tv_location, storesBean.getRegion_name());

            // 第一个图标
            holder.setVisible(R.id.iv_icon_0, View.VISIBLE);
            // The VIP icon is always shown, and its drawable is chosen from the store's vip_level.
            holder.setImage(R.id.iv_icon_0, SupplierUtil.getDrawIdBySupplierVIP(storesBean.getVip_level()));

            // 第二个图标
            if (storesBean.getIs_label() == 1) {
                holder.setVisible(R.id.iv_icon_1, View.VISIBLE);
                holder.setImage(R.id.iv_icon_1, R.drawable.icon_card1);
            } else {
                holder.setVisible(R.id.iv_icon_1, View.GONE);
            }

            // 第三个图标
            if (SupplierUtil.getDrawIdBySupplierType(storesBean.getSupply_type()) == (0)) {
                holder.setVisible(R.id.iv_icon_2, View.GONE);
            } else {
                holder.setVisible(R.id.iv_icon_2, View.VISIBLE);
                holder.setImage(R.id.iv_icon_2, SupplierUtil.getDrawIdBySupplierType(storesBean.getSupply_type()));
            }

            // 产品信息，最多显示3个
            if (storesBean.getGoods_data() != null && storesBean.getGoods_data().size() > 0) {
                // 产品规则列表
                holder.setVisible(R.id.ll_center, View.VISIBLE);

                // 默认隐藏
                holder.setVisible(R.id.rl_1, View.GONE);
                // All three goods rows are hidden first so a recycled item doesn't keep stale
                // rows. For example, with two goods entries rl_3 stays hidden.
                holder.setVisible(R.id.rl_2, View.GONE);
                holder.setVisible(R.id.rl_3, View.GONE);

                // 显示数据
                for (int i = 0; i < storesBean.getGoods_data().size(); i++) {
                    switch (i) {
                        case 0:
                            holder.setVisible(R.id.rl_1, View.VISIBLE);
                            // The purity comes from the store, not from the goods entry, so every
                            // goods row shows the same purity.
                            holder.setText(R.id.tv_purity1, storesBean.getPurity());
                            holder.setText(R.id.tv_price1, storesBean.getGoods_data().get(0).getPrice_rmb());
                            // Spec and weight unit are joined with no separator between them.
                            holder.setText(R.id.tv_spec1, storesBean.getGoods_data().get(0).getSpec_1() + storesBean.getGoods_data().get(0)
                                    .getWeight_unit());
                            break;
                        case 1:
                            holder.setVisible(R.id.rl_2, View.VISIBLE);
                            holder.setText(R.id.tv_purity2, storesBean.getPurity());
                            holder.setText(R.id.tv_price2, storesBean.getGoods_data().get(1).getPrice_rmb());
                            holder.setText(R.id.tv_spec2, storesBean.getGoods_data().get(1).getSpec_1() + storesBean.getGoods_data().get(1)
                                    .getWeight_unit());
                            break;
                        case 2:
                            holder.setVisible(R.id.rl_3, View.VISIBLE);
                            holder.setText(R.id.tv_purity3, storesBean.getPurity());
                            holder.setText(R.id.tv_price3, storesBean.getGoods_data().get(2).getPrice_rmb());
                            holder.setText(R.id.tv_spec3, storesBean.getGoods_data().get(2).getSpec_1() + storesBean.getGoods_data().get(2)
                                    .getWeight_unit());
                            break;
                    }
                }

            } else {
                // 没有产品的情况
                holder.setVisible(R.id.ll_center, View.GONE);
            }

            // 询盘按钮
            Button bt = holder.getView(R.id.btn_post_inquiry);
            bt.setText("立即询盘");
            // The text and background are reset on every bind so recycled buttons look the same.
            bt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_small_bordered_pressed));

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The inquiry button only shows a toast saying inquiries are not yet
                    // available.
                    ToastUtils.showShort(mContext, "暂未提供询盘，敬请期待！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置选中项
     */
    public void setSelected(ArrayList<String> selectedPoss) {
        // Replaces the selection list by reference, so later toggles change the caller's list.
        this.selectedPoss = selectedPoss;
    }

    /**
     * 列表点击
     */
    @Override
    public void onItemClick(int position) {
        // In selection mode only allow_inquiry 1 can toggle. The codes 0, -1, -2 and -3 each show
        // their own toast, and any other value does nothing.
        if (operateModel == 1) {
            if (mData.get(position).getAllow_inquiry() == 1) {
                if (isChecked(position)) {
                    setChecked(position, false);
                } else if (selectedPoss.size() < mMaxStoreCount) {
                    setChecked(position, true);
                } else {
                    ToastUtils.showShort(mContext, "已选供应商数量超过上限！");
                }

                // The list is refreshed even when the cap refused the tap. The controller then
                // receives the new count and the same list object.
                notifyDataSetChanged();

                mController.setChoiceCount(selectedPoss.size());
                mController.setSelectedSuppliers(selectedPoss);
            } else if (mData.get(position).getAllow_inquiry() == 0) {
                ToastUtils.showShort(mContext, "该供应商无法供货！");
            } else if (mData.get(position).getAllow_inquiry() == -1) {
                ToastUtils.showShort(mContext, "每天单个cas号最多向6家提交询盘！");
            } else if (mData.get(position).getAllow_inquiry() == -2) {
                ToastUtils.showShort(mContext, "违禁品不允许询盘！");
            } else if (mData.get(position).getAllow_inquiry() == -3) {
                ToastUtils.showShort(mContext, "今天已对该供应商询过盘！");
            }
        } else {
            // Outside selection mode, only stores with is_label 1 open SupplierCardActivity, which
            // is passed the store_id extra.
            if (mData.get(position).getIs_label() == 1) {
                // 打开供应商名片
                Intent intent = new Intent(mContext, SupplierCardActivity.class);
                intent.putExtra("store_id", mData.get(position).getStore_id());
                mContext.startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "暂无该供应商名片信息！");
            }
        }
    }

    /**
     * 是否已选中
     */
    private boolean isChecked(int position) {
        // A linear scan over the selected ids, matched against the store id at this position.
        for (int i = 0; i < selectedPoss.size(); i++) {
            if (selectedPoss.get(i).equals(mData.get(position).getStore_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置选中状态
     *
     * @param position 位置
     * @param checked  true = 选中，false = 取消选中
     */
    private void setChecked(int position, boolean checked) {
        if (checked) {
            // Returns early so the same store id is never added twice.
            if (isChecked(position)) {
                return;
            }
            selectedPoss.add(mData.get(position).getStore_id());
        } else {
            if (isChecked(position)) {
                // Removes the entries whose id equals this row's store id.
                for (int i = 0; i < selectedPoss.size(); i++) {
                    if (selectedPoss.get(i).equals(mData.get(position).getStore_id())) {
                        selectedPoss.remove(i);
                    }
                }
            }
        }
    }

}
