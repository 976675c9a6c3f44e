/*
 * Binds spectrum entries as collapsible cards: each row shows a title, before and after HTML text
 * and a remote image. The content block opens and closes either from a text label or from an arrow
 * icon, and the constructor's type picks one of the two for the whole adapter. Open or closed
 * state lives in expandStates, which the click handlers write and isExpanded reads back on every
 * bind, so a row keeps the state the user gave it when it scrolls out and back. Tapping the image
 * opens a picture browser that shows just that image.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSpectrum;
import com.lorderel.contactsapp.baike.utils.AnimHelper;
import com.lorderel.contactsapp.baike.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaikeSpecAdapter extends BaseQuickAdapter<BaikeSpectrum.SpecData, BaseViewHolder> {

    /**
     * These are the mode values for the constructor's type. convert only tests for
     * EXPAND_TYPE_TXT, so any other number, not just 2, gives the arrow-icon mode.
     */
    public static int EXPAND_TYPE_TXT = 1;
    public static int EXPAND_TYPE_IMG = 2;

    private int expandType;

    /**
     * Per-item open state, keyed by the SpecData objects through their equals and hashCode. An
     * item with no entry falls back to the position rule in isExpanded.
     */
    private final Map<BaikeSpectrum.SpecData, Boolean> expandStates = new HashMap<>();

    public BaikeSpecAdapter(@Nullable List<BaikeSpectrum.SpecData> list, int type) {
        super(R.layout.layout_item_baike_group_spectrum, list);
        this.expandType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaikeSpectrum.SpecData itemData) {

        helper.setText(R.id.tv_title, itemData.getTitle());

        // Empty or null HTML clears the field instead of leaving it unchanged, so a reused view
        // never keeps the text of the item it showed before.
        if (!TextUtils.isEmpty(itemData.getBeforeContent())) {
            helper.setText(R.id.tv_before, Html.fromHtml(itemData.getBeforeContent()));
        } else {
            helper.setText(R.id.tv_before, "");
        }

        if (!TextUtils.isEmpty(itemData.getAfterContent())) {
            helper.setText(R.id.tv_after, Html.fromHtml(itemData.getAfterContent()));
        } else {
            helper.setText(R.id.tv_after, "");
        }

        // The image path is appended to the fixed root URL, and the default icon is passed in both
        // resource slots.
        GlideUtils.loadImage(mContext,
                helper.getView(R.id.iv_image),
                Constants.URL_BAIKE_IMG_ROOT + itemData.getImage(),
                R.mipmap.ic_default,
                R.mipmap.ic_default);

        final LinearLayout parent = helper.getView(R.id.ll_content);
        if (expandType == EXPAND_TYPE_TXT) {
            helper.setVisible(R.id.tv_expand, true);
            helper.setVisible(R.id.iv_expand, false);
            // Only the row at layout position 0 starts open. Rows the user toggled keep their
            // own state when bound again.
            if (isExpanded(helper, itemData)) {
                helper.setText(R.id.tv_expand, R.string.msds_close);
                AnimHelper.showView(parent);
            } else {
                helper.setText(R.id.tv_expand, R.string.msds_open);
                AnimHelper.hideView(parent);
            }
            helper.setOnClickListener(R.id.tv_expand, view -> {
                VdsAgent.lambdaOnClick(view);
                // The toggle reads the view's current visibility, so the label always matches what
                // is on screen, and stores the result for this item's later binds.
                if (parent.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(parent);
                    helper.setText(R.id.tv_expand, R.string.msds_open);
                    expandStates.put(itemData, false);
                } else {
                    AnimHelper.showView(parent);
                    helper.setText(R.id.tv_expand, R.string.msds_close);
                    expandStates.put(itemData, true);
                }
            });
        } else {
            // Arrow mode follows the same state rules as text mode; only the up and down icons
            // take the place of the open and close labels.
            helper.setVisible(R.id.tv_expand, false);
            helper.setVisible(R.id.iv_expand, true);
            if (isExpanded(helper, itemData)) {
                AnimHelper.showView(parent);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
            } else {
                AnimHelper.hideView(parent);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
            }
            helper.getView(R.id.iv_expand).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (parent.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(parent);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
                    expandStates.put(itemData, false);
                } else {
                    AnimHelper.showView(parent);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
                    expandStates.put(itemData, true);
                }
            });
        }

        helper.getView(R.id.iv_image).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The browser gets a one-element list, so image_index 0 always points at this row's
            // image.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(Constants.URL_BAIKE_IMG_ROOT + itemData.getImage());
            ARouter.getInstance().build("/main/picbrowser")
                    .withInt("image_index", 0)
                    .withStringArrayList("image_urls", urls)
                    .withInt("background", R.color.white)
                    .navigation();
        });
    }

    /**
     * Returns the stored choice when there is one; otherwise it is true only at layout position 0.
     * Example: in a fresh three-row list, rows 0, 1 and 2 give true, false and false. After the
     * user closes row 0, its stored false wins over the position rule.
     */
    private boolean isExpanded(BaseViewHolder helper, BaikeSpectrum.SpecData itemData) {
        Boolean stored = expandStates.get(itemData);
        return stored != null ? stored : helper.getLayoutPosition() == 0;
    }
}
