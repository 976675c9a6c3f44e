/*
 * Lists pickup addresses, each joined from province, area and street. A default address gets a
 * "[默认地址]" prefix, which DynamicCommonUtils.highRedLight marks in red. getView writes that prefix
 * into searchName on every bind. So a keyword set through setSearchName is replaced once a row is
 * drawn, and the marking always targets the prefix.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货地址列表适配器
 */
public class GoodsAddressListAdapter extends BaseAdapter {
	private Context mContext;
	private List<GoodsAddressInfo> mGoodsAddressInfo = new ArrayList<GoodsAddressInfo>();
	/**高亮关键字*/
	private String searchName = "";

	public GoodsAddressListAdapter(Context context,List<GoodsAddressInfo> goodsAddressInfo){
		this.mContext = context;
		this.mGoodsAddressInfo = goodsAddressInfo;
	}
	

	public String getSearchName() {
		return searchName;
	}


	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}


	public List<GoodsAddressInfo> getmGoodsAddressInfo() {
		return mGoodsAddressInfo;
	}


	public void setmGoodsAddressInfo(List<GoodsAddressInfo> mGoodsAddressInfo) {
		this.mGoodsAddressInfo = mGoodsAddressInfo;
	}


	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if(mGoodsAddressInfo==null){
			return 0;
		}
		return mGoodsAddressInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodsAddressInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// Read before the view work, so position must be valid.
		GoodsAddressInfo info = mGoodsAddressInfo.get(position);
		ViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(mContext).inflate(
					R.layout.goods_address_list_adapter, null);
			holder = new ViewHolder();
			holder.tv_address = (TextView)view.findViewById(R.id.tv_address);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		if(info!=null){
			/**是否设置为默认 '1'默认*/
			String isDefault = info.getIsDefault();
			String provincesName = info.getProvincesName();
			String area = info.getAreaName();
			String address = info.getAddress();
			// Resetting searchName here makes it non-empty, so the plain setText branch below is
			// not reached after this line runs.
			searchName ="[默认地址]";
			// Only "1" marks the default. With province "P", area "A" and street "S", a default
			// row reads "[默认地址]PAS" and any other row reads "PAS". A null part appears as the text
			// "null".
			if(isDefault!=null&&"1".equals(isDefault)){
				address = searchName + provincesName + area + address;
			}else{
				address = provincesName + area + address;
			}
			if(!"".equals(searchName)){
				// The prefix appears in the text only for default rows.
				SpannableStringBuilder ssb = DynamicCommonUtils.highRedLight(address, searchName, mContext);
				holder.tv_address.setText(ssb);
			}else{
				holder.tv_address.setText(address);
			}
		}
		return view;
	}
	
	private class ViewHolder {
		/**提货地址 */
		TextView tv_address;
	}

}
