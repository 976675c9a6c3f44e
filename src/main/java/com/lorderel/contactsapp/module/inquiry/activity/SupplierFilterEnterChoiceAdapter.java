/*
 * Backs a ListView with a flat list of ChoiceBean rows that stands for a tree. Clicking a parent
 * inserts its children right after it or removes them again. Indentation and the divider's left
 * margin grow with each row's level. Leaves are single-select: oldkey holds the key of the last
 * checked leaf, so that leaf can be unchecked when another one is chosen. A checked leaf posts a
 * SupplierFilterChoiceOne event with its key and name, followed by an add-or-remove event with
 * arguments (2, choice type). Clicks are ignored unless the owning fragment is attached, added and
 * visible.
 */
package com.lorderel.contactsapp.module.inquiry.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.contactsapp.module.common.adapter.CommonAdapter;
import com.lorderel.contactsapp.module.common.adapter.ViewHolder;
import com.lorderel.contactsapp.module.inquiry.view.ChoiceBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class SupplierFilterEnterChoiceAdapter extends CommonAdapter<ChoiceBean> {
    /**
     * The constructor casts the Fragment argument, so passing any other fragment type throws a
     * ClassCastException.
     */
    SupplierFilterEnterChoiceFragment mFragment;
    /**
     * Key of the leaf checked most recently. It starts empty, and the fragment overwrites it with
     * its lastKey right after building this adapter.
     */
    public String oldkey = "";
    private int mChoice_type;

    public SupplierFilterEnterChoiceAdapter(List<ChoiceBean> mData, Fragment fragment, Context mContext, int mItemLayoutId, int Choice_type) {
        super(mData, mContext, mItemLayoutId);
        mChoice_type = Choice_type;
        mFragment = (SupplierFilterEnterChoiceFragment) fragment;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position) {
        ChoiceBean choiceBean = mData.get(position);
        viewHolder.setText(R.id.tv_choice_name,choiceBean.getName());
        ImageView iv_choice = (ImageView) viewHolder.getView(R.id.iv_choice);
        TextView tv_choice_name = (TextView) viewHolder.getView(R.id.tv_choice_name);

        View line = viewHolder.getView(R.id.line);

        tv_choice_name.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
        // The left padding is 16dp times (level + 1), converted to pixels: level 0 gives 16dp, and
        // level 2 gives 48dp.
        tv_choice_name.setPadding(DensityUtil.dip2px(mContext, 16) * (choiceBean.getLevel() + 1), tv_choice_name.getPaddingTop(), tv_choice_name.getPaddingRight(), tv_choice_name.getPaddingBottom());
        tv_choice_name.invalidate();

        // The first row's divider starts at the left edge. Every other divider lines up with its
        // row's text indent. The cast assumes the divider's parent is a RelativeLayout.
        if (position == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            line.setLayoutParams(layoutParams);
            line.invalidate();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 16) * (choiceBean.getLevel() + 1), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            line.setLayoutParams(layoutParams);
            line.invalidate();
        }
        // The arrow for a parent row reflects its expanded state. Rows deeper than level 0 get the
        // global background color, so nested rows stand out from the white top level.
        if (choiceBean.getChilds() != null && choiceBean.getChilds().size() > 0) {
            if (choiceBean.isShowChild()) iv_choice.setImageResource(R.drawable.arror_up);
            else iv_choice.setImageResource(R.drawable.arror_down);
        }
        if (choiceBean.getLevel() > 0 ) {
            viewHolder.getContvertView().setBackgroundColor(mContext.getResources().getColor(R.color.global_background));
        } else {
            viewHolder.getContvertView().setBackgroundColor(Color.WHITE);
        }
        // Leaves always set or clear the icon and text color. A recycled row view can still carry
        // a parent's arrow or an old check mark, and these calls overwrite it.
        if ((mData.get(position).getChilds() == null || mData.get(position).getChilds().size() == 0)) {
            if (choiceBean.isChecked()) {
                iv_choice.setImageResource(R.drawable.check);
                tv_choice_name.setTextColor(mContext.getResources().getColor(R.color.globalColor));
            } else {
                iv_choice.setImageDrawable(null);
                tv_choice_name.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
            }
        }
    }

    /**
     * Walks the whole tree recursively, including children of collapsed parents that are not in
     * the flat list. It unchecks every leaf whose key equals oldkey, so the previous selection is
     * cleared wherever it sits.
     */
    private void setLashChecked(List<ChoiceBean> datas) {
        for (ChoiceBean choiceBean : datas) {
            if (choiceBean.getChilds() != null && choiceBean.getChilds().size() > 0) {
                setLashChecked(choiceBean.getChilds());
            } else {
                if (choiceBean.getKey().equals(oldkey)) choiceBean.setIsChecked(false);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // A click that arrives while the fragment is detaching or hidden does nothing, so no
        // events are posted for a list the user cannot see.
        if (mFragment.isDetached() || !mFragment.isAdded() || !mFragment.isVisible()) {
            return;
        }
        ChoiceBean choiceBean = mData.get(position);
        if (choiceBean.getChilds() != null && choiceBean.getChilds().size() > 0) {
            // Collapsing removes the direct children from the flat list. Any child that has its
            // own children is also marked collapsed, and those children are removed as well, so
            // reopening the parent shows only one level.
            if (choiceBean.isShowChild()) {
                choiceBean.setIsShowChild(false);
                mData.removeAll(mData.get(position).getChilds());
                for (int i = 0; i < mData.get(position).getChilds().size(); i++) {
                    if (mData.get(position).getChilds().get(i).getChilds() != null && mData.get(position).getChilds().get(i).getChilds().size() > 0) {
                        mData.get(position).getChilds().get(i).setIsShowChild(false);
                        mData.removeAll(mData.get(position).getChilds().get(i).getChilds());
                    }
                }
            } else {
                choiceBean.setIsShowChild(true);
                // Expanding inserts the children directly after the parent, so they are drawn
                // beneath it in the list.
                mData.addAll(position + 1, choiceBean.getChilds());
            }
            notifyDataSetChanged();
        } else {
            // Example: oldkey is "A" and "A" is checked; clicking leaf "B" checks B, the walk
            // unchecks A, and oldkey becomes "B". Clicking an already checked leaf skips this
            // block and never unchecks it.
            if (!choiceBean.isChecked()) {
                choiceBean.setIsChecked(!choiceBean.isChecked());
                if (choiceBean.isChecked())
 {
                    setLashChecked(mData);
                    oldkey = choiceBean.getKey();
                }
                notifyDataSetChanged();
            }
            // This runs for any click on a checked leaf, whether it was just checked or was
            // checked already, so the events are posted again. The second event argument is the
            // type index 0, 1 or 2. A type matching none of the cases posts nothing.
            if (choiceBean.isChecked()) {
                switch (mChoice_type) {
                    case SupplierFilterEnterChoiceFragment.TYPE_SUPPLIER:
                        EventBus.getDefault().post(new SupplierFilterChoiceOne(SupplierFilterEnterChoiceFragment.TYPE_SUPPLIER, choiceBean.getKey(),choiceBean.getName()));
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
                        break;
                    case SupplierFilterEnterChoiceFragment.TYPE_STANDARD:
                        EventBus.getDefault().post(new SupplierFilterChoiceOne(SupplierFilterEnterChoiceFragment.TYPE_STANDARD, choiceBean.getKey(),choiceBean.getName()));
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
                        break;
                    case SupplierFilterEnterChoiceFragment.TYPE_LOCATION:
                        EventBus.getDefault().post(new SupplierFilterChoiceOne(SupplierFilterEnterChoiceFragment.TYPE_LOCATION, choiceBean.getKey(),choiceBean.getName()));
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
                        break;
                }
            }
        }
    }
}
