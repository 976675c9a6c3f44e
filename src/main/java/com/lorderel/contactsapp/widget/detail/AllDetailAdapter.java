/*
 * Binds a list of AllDetailBean rows to a RecyclerView, choosing one of three layouts from each
 * bean's itemType: a label/value row, a title block shown through PurchaseZeroNewLayout, or a
 * remark line. setData replaces the list and refreshes, the addData overloads append or insert
 * into that same list, and setHasPrice changes how label/value rows are bound the next time they
 * bind. Label/value rows take colors from the bean or fallback hex values and left or right
 * alignment from textRightShow. The value becomes tappable to open the dialer when the label is
 * 联系电话 and the value is not "--".
 */
package com.lorderel.contactsapp.widget.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroNewLayout;

import java.util.List;

public class AllDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType; each bean's itemType must equal one of these
     * three values for onCreateViewHolder to build a holder.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;
    private static final int THREE = 2;


    /**
     * Null until setData, which keeps the caller's list itself, so both addData overloads add into
     * that caller-owned list and throw NullPointerException if no list has been set.
     */
    List<AllDetailBean> lists;

    /**
     * Read only in onBindViewHolder; setHasPrice does not notify, so a change shows only on rows
     * bound afterwards.
     */
    boolean hasPrice;
    public void setData(List<AllDetailBean> lists) {
        this.lists=lists;
        notifyDataSetChanged();
    }

    public void addData(List<AllDetailBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * index follows List.addAll rules: it must be from 0 to the current size, otherwise
     * IndexOutOfBoundsException is thrown.
     */
    public void addData(int index, List<AllDetailBean> lists) {
        this.lists.addAll(index,lists);
        notifyDataSetChanged();
    }

    public void setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
    }

    /**
     * Any viewType other than ONE, TWO or THREE falls through to return null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ONE:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_all_detail, viewGroup, false);
                return new MyViewHolder(view);
            case TWO:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_all_detail_other, viewGroup, false);
                return new OtherViewHolder(view1);
            case THREE:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_all_remark, viewGroup, false);
                return new RemarkViewHolder(view2);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null entry skips binding entirely, so the holder keeps whatever it showed before.
        AllDetailBean allDetailBean = lists.get(position);
        if (allDetailBean == null) {
            return;
        }

        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

            // An empty or null label hides the whole row, and the value is not bound.
            if (TextUtils.isEmpty(allDetailBean.leftText)) {//判断显示
                myViewHolder.root.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(myViewHolder.root, View.GONE);
            } else {
                myViewHolder.root.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(myViewHolder.root, View.VISIBLE);
                myViewHolder.leftTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(myViewHolder.leftTextView, View.VISIBLE);
                myViewHolder.rightTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(myViewHolder.rightTextView, View.VISIBLE);
                // With hasPrice set, both texts are shown as given; without it, only the 联系电话 row
                // differs, keeping its root visible but hiding both text views.
                if (hasPrice) {
                    CollectionsUtil.setTextView(myViewHolder.leftTextView, allDetailBean.leftText);
                    CollectionsUtil.setTextView(myViewHolder.rightTextView, allDetailBean.rightText);

                    if (allDetailBean.leftText.equals("联系电话")&&!allDetailBean.rightText.equals("--")) {
                        myViewHolder.rightTextView.setOnClickListener(new View.OnClickListener() {//跳转电话拨号
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + allDetailBean.rightText));
                                ContactsApplication.getInstance();
                                ContactsApplication.applicationContext.startActivity(intent);
                            }
                        });

                    }
                    // Color.parseColor needs a form such as "#RRGGBB" and throws
                    // IllegalArgumentException on anything else; an empty or null color falls back
                    // to #333333.
                    if (!TextUtils.isEmpty(allDetailBean.color)) {//判断颜色
                        myViewHolder.rightTextView.setTextColor(Color.parseColor(allDetailBean.color));
                    } else {
                        myViewHolder.rightTextView.setTextColor(Color.parseColor("#333333"));
                    }
                    if (allDetailBean.textRightShow) {//判断显示
                        myViewHolder.rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    } else {
                        myViewHolder.rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    }
                    if (!TextUtils.isEmpty(allDetailBean.leftColor)) {//左边文字颜色
                        myViewHolder.leftTextView.setTextColor(Color.parseColor(allDetailBean.leftColor));
                    } else {
                        myViewHolder.leftTextView.setTextColor(Color.parseColor("#A7AAC4"));
                    }
                }else {
                    if ("联系电话".equals(allDetailBean.leftText)){
                        myViewHolder.leftTextView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(myViewHolder.leftTextView, View.GONE);
                        myViewHolder.rightTextView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(myViewHolder.rightTextView, View.GONE);
                    }else {
                        CollectionsUtil.setTextView(myViewHolder.leftTextView, allDetailBean.leftText);
                        CollectionsUtil.setTextView(myViewHolder.rightTextView, allDetailBean.rightText);

                        if (!TextUtils.isEmpty(allDetailBean.color)) {//判断颜色
                            myViewHolder.rightTextView.setTextColor(Color.parseColor(allDetailBean.color));
                        } else {
                            myViewHolder.rightTextView.setTextColor(Color.parseColor("#333333"));
                        }
                        if (allDetailBean.textRightShow) {//判断显示
                            myViewHolder.rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        } else {
                            myViewHolder.rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        }
                        if (!TextUtils.isEmpty(allDetailBean.leftColor)) {//左边文字颜色
                            myViewHolder.leftTextView.setTextColor(Color.parseColor(allDetailBean.leftColor));
                        } else {
                            myViewHolder.leftTextView.setTextColor(Color.parseColor("#A7AAC4"));
                        }
                    }


                }


                // Runs for every row with a label regardless of hasPrice, so the texts, click
                // listener, colors and gravity applied from here on are the ones that last;
                // visibility is not changed here, so text views hidden for 联系电话 above stay hidden.
                CollectionsUtil.setTextView(myViewHolder.leftTextView, allDetailBean.leftText);
                CollectionsUtil.setTextView(myViewHolder.rightTextView, allDetailBean.rightText);
                // Every other row clears the listener with null so a recycled holder cannot dial a
                // number from an earlier row; for example, a holder reused from a 联系电话 row for an
                // address row loses its tap action.
                if (allDetailBean.leftText.equals("联系电话")&&!allDetailBean.rightText.equals("--")) {
                    myViewHolder.rightTextView.setOnClickListener(new View.OnClickListener() {//跳转电话拨号
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // ACTION_DIAL opens the dialer with the number filled in without
                            // placing the call, and FLAG_ACTIVITY_NEW_TASK is needed because the
                            // activity is started from the application context rather than from an
                            // Activity.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + allDetailBean.rightText));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ContactsApplication.getInstance();
                            ContactsApplication.applicationContext.startActivity(intent);
                        }
                    });
                } else {
                    myViewHolder.rightTextView.setOnClickListener(null);
                }
                if (!TextUtils.isEmpty(allDetailBean.color)) {//判断颜色
                    myViewHolder.rightTextView.setTextColor(Color.parseColor(allDetailBean.color));
                } else {
                    myViewHolder.rightTextView.setTextColor(Color.parseColor("#333333"));
                }
                // When textRightShow is true the value is pinned to the right edge, otherwise to
                // the left; both stay vertically centered.
                if (allDetailBean.textRightShow) {//判断显示
                    myViewHolder.rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                } else {
                    myViewHolder.rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                // The label falls back to #A7AAC4 when leftColor is empty or null.
                if (!TextUtils.isEmpty(allDetailBean.leftColor)) {//左边文字颜色
                    myViewHolder.leftTextView.setTextColor(Color.parseColor(allDetailBean.leftColor));
                } else {
                    myViewHolder.leftTextView.setTextColor(Color.parseColor("#A7AAC4"));
                }
            }



        } else if (viewHolder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder= (OtherViewHolder) viewHolder;
            // TWO rows bind only the bean's title; label, value and colors are ignored.
            otherViewHolder.mPurchaseZeroLayout.setTitleText(allDetailBean.title);

        }
        else if(viewHolder instanceof RemarkViewHolder){
            RemarkViewHolder remarkViewHolder=(RemarkViewHolder)viewHolder;
            // THREE rows show the bean's rightText after a fixed 备注： prefix; a null rightText
            // prints as "null" through string concatenation.
            remarkViewHolder.tvRemark.setText("备注："+allDetailBean.rightText);
        }
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, so RecyclerView never calls the methods
        // that read it.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Entries must be non-null, since itemType is read without a check.
        return lists.get(position).itemType;
    }

    /**
     * Holds the label/value row views; root is the view hidden when the label is empty.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView leftTextView;
        TextView rightTextView;
        View root;

        public MyViewHolder( View itemView) {
            super(itemView);
            leftTextView = itemView.findViewById(R.id.left_text_view);
            rightTextView = itemView.findViewById(R.id.right_text_view);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Holder for TWO rows, wrapping the layout that displays a title.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        PurchaseZeroNewLayout mPurchaseZeroLayout;
        public OtherViewHolder(View itemView) {
            super(itemView);
            mPurchaseZeroLayout=itemView.findViewById(R.id.adapter_purchase_zero_layout);
        }
    }

    public void clear() {
    }

    /**
     * Holder for THREE rows; tv_content carries the whole remark line.
     */
    class RemarkViewHolder extends RecyclerView.ViewHolder{
        TextView tvRemark;
        public RemarkViewHolder( @NonNull View itemView) {
            super(itemView);
            tvRemark=itemView.findViewById(R.id.tv_content);
        }
    }

}
