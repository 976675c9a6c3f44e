/*
 * Drives the collapsible detail page of a compound: each group is a section with a header and its
 * child info blocks, and no group has a footer. The expand flag on each BaikeSectionEntity is the
 * one switch. getChildrenCount reads it to report zero children for a closed group, and the header
 * binder reads it to turn the arrow. expandGroup and collapseGroup flip that flag first, then
 * either animate the insert or removal of the children or refresh the whole list. Child binding
 * hands each info model to the matching init method of BaikeDetailContentLayout and catches
 * failures row by row.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.ArmsUtils;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeAnalysis;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeBaseInfoModel;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDescription;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDownStream;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeMsds;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeProp;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSafe;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSectionEntity;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSpectrum;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeToxicity;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeUse;
import com.lorderel.contactsapp.baike.widget.BaikeDetailContentLayout;

import java.util.List;

public class BaikeGroupAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The list passed in, stored as is; the adapter reads and flips the expand flags of its
     * sections in place.
     */
    private List<BaikeSectionEntity> mGroups;
    /**
     * Only the description block uses this response; the two-argument constructor leaves it null.
     */
    private BaikeDetailResponse detailResponse;
    /**
     * Passed on to the spectrum, analysis, synthesis, import, precursor, downstream and toxicity
     * blocks.
     */
    private String mol_id;

    /**
     * Leaves detailResponse and mol_id null, so this form suits groups whose children need
     * neither.
     */
    public BaikeGroupAdapter(Context context, List<BaikeSectionEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    public BaikeGroupAdapter(Context context, BaikeDetailResponse detailResponse, String mol_id, List<BaikeSectionEntity> groups) {
        super(context);
        this.detailResponse = detailResponse;
        this.mol_id = mol_id;
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsing works through this count: a closed group reports no child rows, so only its
        // header is laid out.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        // A group with a null child list also shows nothing below its header.
        List<BaikeBaseInfoModel> children = mGroups.get(groupPosition).getChildren();
        return children != null ? children.size() : 0;
    }

    /**
     * Every group has a header and none has a footer, which is why getFooterLayout can return 0
     * and onBindFooterViewHolder is empty.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.layout_item_baike_section_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.layout_item_baike;
    }

    @Override
    public void onBindHeaderViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {
        // Header holders are kept out of the recycle pool, so each header view stays tied to the
        // group it was bound for.
        holder.setIsRecyclable(false);

        BaikeSectionEntity group = mGroups.get(groupPosition);
        holder.setText(R.id.tv_group_name, group.getHeader());

        // rightText may carry HTML markup, so it is rendered through Html.fromHtml; empty text
        // clears any earlier count.
        if (!TextUtils.isEmpty(group.rightText)) {
            ((TextView) holder.get(R.id.tv_group_count)).setText(Html.fromHtml(group.rightText));
        } else {
            holder.setText(R.id.tv_group_count, "");
        }

        ImageView ivArrow = holder.get(R.id.iv_group_arrow);
        ImageView iconView = holder.get(R.id.iv_group_icon);
        View bottomView = holder.get(R.id.view_space);
        // group.res is the icon resource for this section.
        iconView.setImageResource(group.res);

        // Expanded: the arrow is turned 180 degrees and the bottom spacer is shown; VdsAgent is
        // told of each visibility change alongside the real setVisibility call.
        if (group.isExpand()) {
            ivArrow.setRotation(180);
            bottomView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomView, View.VISIBLE);
        } else {
            ivArrow.setRotation(0);
            // When collapsed, the spacer is hidden for all groups but the last, whose spacer keeps
            // the visibility it already had; e.g. with 5 groups only position 4 keeps it.
            if (groupPosition != getGroupCount() - 1) {
                bottomView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottomView, View.GONE);
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
        // This is reached only for positions that getChildrenCount reported, and that count is 0
        // for a null list, so the child list exists here.
        BaikeBaseInfoModel info = mGroups.get(groupPosition).getChildren().get(childPosition);
        // Every child row hosts one BaikeDetailContentLayout; the type checks below choose how it
        // is filled, and the first matching type wins.
        BaikeDetailContentLayout layoutMore = (BaikeDetailContentLayout) holder.get(R.id.moreLayout);
        // 基本信息
        if (info instanceof BaikeDescription) {
            // Each block is filled inside its own try, so a bad entry only empties that row and
            // shows a toast naming the failed section, and the rest of the list still binds.
            try {
                // The description is the only block that also receives the full detail response.
                layoutMore.initDescription(detailResponse, info);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取基本信息失败");
                e.printStackTrace();
            }
        }
        // 物化性质
        else if (info instanceof BaikeProp) {
            try {
                layoutMore.initProperties(info);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取物化性质失败");
                e.printStackTrace();
            }
        }
        // 安全信息
        else if (info instanceof BaikeSafe) {
            try {
                layoutMore.initSafe(info);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取安全信息失败");
                e.printStackTrace();
            }
        }
        // 使用方法及用途
        else if (info instanceof BaikeUse) {
            try {
                layoutMore.initUse(info);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取使用方法及用途失败");
                e.printStackTrace();
            }
        }
        // MSDS
        else if (info instanceof BaikeMsds) {
            try {
                layoutMore.initMsds(info);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取MSDS失败");
                e.printStackTrace();
            }
        }
        // 图谱
        else if (info instanceof BaikeSpectrum) {
            try {
                layoutMore.initSpectrum(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取图谱失败");
                e.printStackTrace();
            }
        }
        // 分析方法
        else if (info instanceof BaikeAnalysis) {
            try {
                layoutMore.initAnalysis(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取分析方法失败");
                e.printStackTrace();
            }
        }
        // 合成路线
        else if (info instanceof BaikeSynth) {
            try {
                layoutMore.initSynthesis(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取合成路线失败");
                e.printStackTrace();
            }
        }
        // 海关数据
        else if (info instanceof BaikeImport) {
            try {
                layoutMore.initImport(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取海关数据失败");
                e.printStackTrace();
            }
        }
        // 上游原料
        else if (info instanceof BaikePreCursor) {
            try {
                layoutMore.initPrecursor(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取上游原料失败");
                e.printStackTrace();
            }
        }
        // 下游产品
        else if (info instanceof BaikeDownStream) {
            try {
                layoutMore.initDownstream(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取下游产品失败");
                e.printStackTrace();
            }
        }
        // 毒性
        else if (info instanceof BaikeToxicity) {
            try {
                layoutMore.initToxicity(info, mol_id);
            } catch (Exception e) {
                layoutMore.removeAllViewsInLayout();
                ArmsUtils.makeText(mContext, "获取毒性失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the flag straight from the section; the position must lie inside mGroups.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * The flag is set before the adapter is notified, so getChildrenCount already reports the
     * children when insertChildren or changeDataSet asks for them; the one-argument form refreshes
     * the whole list without animation.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(true);
        if (animate)
            insertChildren(groupPosition);
        else
            changeDataSet();
    }

    /**
     * Each group is collapsed without animation, so the list is refreshed once per group.
     */
    public void collapseAllGroup(){
        for (int i = 0; i < mGroups.size(); i++) {
            collapseGroup(i);
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * The flag is cleared first, so afterwards getChildrenCount reports zero for this group; with
     * animate the library removes its child rows, otherwise the whole list is refreshed.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(false);
        if (animate)
            removeChildren(groupPosition);
        else
            changeDataSet();
    }

}
