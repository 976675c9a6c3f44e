/*
 * Shows the user's purchase inquiries as ListView rows and passes row actions back to the owning
 * MyInquiryListActivity, which also supplies strings, resources and navigation. getView reuses row
 * views through a ViewHolder and builds the row text from the inquiry: quantity, purity, a derived
 * status, the remarks, the inquiry kind and the inquiry code. It also shows an unread marker and
 * wires two buttons. The quote button opens ReceiveQuoteListActivity for that inquiry. The more
 * button stores the row position on the activity and opens a selection window. setInquiryLists and
 * delectItem change the backing list and redraw.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.activity.ReceiveQuoteListActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity;
import com.lorderel.contactsapp.protocol.model.MyInquiryInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class MyInquiryListAdapter extends BaseAdapter {
  private MyInquiryListActivity mContext;
  private String qStr;

  public MyInquiryListAdapter(MyInquiryListActivity context, List<MyInquiryInfo> inquiryLists) {
    this.mContext = context;
    this.mDatas = inquiryLists;
    qStr = mContext.getString(R.string.title_qcount);
  }

  List<MyInquiryInfo> mDatas;
  private String keyword = "";

  @Override
  public int getCount() {
    if (null == mDatas) {
      return 0;
    }
    return mDatas.size();
  }

  @Override
  public MyInquiryInfo getItem(int position) {
    // Returns null when no list is set, and getView skips binding in that case.
    if (null == mDatas) {
      return null;
    }
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup arg2) {
    ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(mContext, R.layout.item_my_inquiry_list, null);
      holder.mProductName = (TextView) convertView.findViewById(R.id.product_name);
      holder.mBuyCount = (TextView) convertView.findViewById(R.id.buy_count);
      holder.mPurity = (TextView) convertView.findViewById(R.id.purity);
      holder.mIndustryStatus = (TextView) convertView.findViewById(R.id.industry_status);
      holder.mReciveQuote = (TextView) convertView.findViewById(R.id.recive_quote);
      holder.mRedMessage = (ImageView) convertView.findViewById(R.id.red_message);
      holder.mTvMore=(ImageView)convertView.findViewById(R.id.tv_more);
      holder.distributionMethod = (TextView) convertView.findViewById(R.id.distributionMethod);
      holder.rl_bottom = (RelativeLayout) convertView.findViewById(R.id.rl_bottom);
      holder.mTvRemark = (TextView) convertView.findViewById(R.id.remark);
      holder.mTvAddress = (TextView) convertView.findViewById(R.id.tv_inquiry_code);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final MyInquiryInfo msg = getItem(position);
    if (null != msg) {
      // Falls back to the CAS value when the name is empty.
      holder.mProductName.setText(TextUtils.isEmpty(msg.getName())? msg.getCas():msg.getName());
      // The quantity uses buy_package unless it is empty or "--", in which case buy_unit is used.
      // toString keeps only the text, and every "null" substring is then removed. For example, a
      // count of "10" with a null package passes both checks, builds "采购数量：10null", and shows
      // "采购数量：10".
      if (!"".equals(msg.getBuy_package()) && !"--".equals(msg.getBuy_package())) {
        String s = TextUtilTools.highlightRed(
                "采购数量：" + msg.getBuy_count() + msg.getBuy_package(),
                msg.getBuy_count() + msg.getBuy_package(),
                mContext.getResources().getColor(R.color.lorderel_font_black_2))
                .toString();
        if (!TextUtils.isEmpty(s)) {
          String replaceDesc = s.replace("null", "");
          holder.mBuyCount.setText(replaceDesc);
        }
      } else {
        String s = TextUtilTools.highlightRed("采购数量："
                + msg.getBuy_count() + msg.getBuy_unit(),
            msg.getBuy_count() + msg.getBuy_unit(), mContext.getResources()
                .getColor(R.color.lorderel_font_black_2)).toString();
        if (!TextUtils.isEmpty(s)) {
          String replaceDesc = s.replace("null", "");
          holder.mBuyCount.setText(replaceDesc);
        }
      }

      // An empty or null purity shows as "--". Any other value has "null" text stripped before it
      // is highlighted.
      String purity = msg.getPurity();
      if (!TextUtils.isEmpty(purity)) {
        purity = purity.replace("null", "");
      } else {
        purity = "--";
      }
      holder.mPurity.setText(TextUtilTools.highlightRed("纯度：" + purity, purity,
          mContext.getResources().getColor(R.color.lorderel_font_black_2)));
      // Cancelled, completed and expired states are shown as they are. Otherwise the status comes
      // from all_quote_count: above 0 gives 已报价, and 0 or below gives 待报价. If the count is empty,
      // "--" or "null", state_text is shown instead.
      if (TextUtils.equals("已取消", msg.state_text) || TextUtils.equals("已完成", msg.state_text) || TextUtils.equals("已过期", msg.state_text)) {
        holder.mIndustryStatus.setText(msg.state_text);
      } else {
        if (!TextUtils.isEmpty(msg.all_quote_count) && !TextUtils.equals("--", msg.all_quote_count) && !TextUtils.equals("null", msg.all_quote_count)) {
          if (Integer.valueOf(msg.all_quote_count) > 0) {
            holder.mIndustryStatus.setText("已报价");
          } else {
            holder.mIndustryStatus.setText("待报价");
          }
        } else {
          holder.mIndustryStatus.setText(msg.state_text);
        }
      }

      holder.mTvRemark.setText(TextUtils.isEmpty(msg.getRemarks()) ? "详细描述：--" : "详细描述：" + msg.getRemarks());
      // A goods_id of "0" marks a 找货 inquiry, and any other id marks a 商品 inquiry.
      if ("0".equals(msg.getGoods_id())) {
        holder.distributionMethod.setText("找货询盘");
      } else {
        holder.distributionMethod.setText("商品询盘");
      }

      // The red marker shows only when unread_count parses to a value above 0. An empty count
      // hides it.
      if (!TextUtils.isEmpty(msg.getUnread_count())) {
        if (Integer.parseInt(msg.getUnread_count()) > 0) {
          holder.mRedMessage.setVisibility(View.VISIBLE);
        } else {
          holder.mRedMessage.setVisibility(View.GONE);
        }
      } else {
        holder.mRedMessage.setVisibility(View.GONE);
      }
      holder.mTvAddress.setText("询盘单号:" + msg.getInquiryCode());
      // Final copy of the holder so the anonymous listener can capture it.
      final ViewHolder viewHolder= holder;
      holder.mReciveQuote.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Hides the marker on this row view at once and sets collect_count to "0" on the model.
          // The next bind decides the marker again from unread_count. The inquiry id is sent as
          // "code" along with its name.
          viewHolder.mRedMessage.setVisibility(View.INVISIBLE);
          msg.setCollect_count("0");
          Intent mIntent = new Intent();
          mIntent.putExtra("code", msg.getId());
          mIntent.putExtra("name", msg.getName());
          mIntent.setClass(mContext, ReceiveQuoteListActivity.class);
          mContext.startActivity(mIntent);
        }
      });
      holder.mTvMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Puts the tapped row index in the activity's position field, where the activity can
          // read it, before opening the selection window.
          mContext.position = position;
          mContext.startSelectWindowActivity("无","取消采购","无","无","取消");
        }
      });
    }

    return convertView;
  }

  /**
   * Replaces the list reference and the keyword, then redraws.
   */
  public void setInquiryLists(List<MyInquiryInfo> inquiryLists, String keyword) {
    this.mDatas = inquiryLists;
    this.keyword = keyword;
    notifyDataSetChanged();
  }

  /**
   * Removes by index from the same list the activity passed in. The index must be in range, such
   * as the position stored by the more button.
   */
  public void delectItem(int position) {
    mDatas.remove(position);
    notifyDataSetChanged();
  }

  private static class ViewHolder {
    TextView mProductName;// 产品名称
    TextView mBuyCount;// 采购数量
    TextView mPurity;// 纯度
    TextView mIndustryStatus;// 询盘状态
    TextView mReciveQuote;
    TextView distributionMethod;// 商品询盘或找货询盘
    ImageView mRedMessage;
    RelativeLayout rl_bottom;
    TextView mTvRemark;
    ImageView mTvMore;
    TextView mTvAddress;
  }

}
