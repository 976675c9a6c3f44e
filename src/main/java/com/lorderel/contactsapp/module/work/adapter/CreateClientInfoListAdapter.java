/*
 * Lists client search results and puts a status tag in front of each name. A client with no ID, or
 * ID "0", gets a red "[未建]" tag; any other ID gets a green "[已建]" tag. When searchName is not
 * empty, DynamicCommonUtils.highSSBLight also marks that keyword on the already styled text. Row
 * views are inflated once and reused through a ViewHolder tag.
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
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息列表适配器
 */
public class CreateClientInfoListAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchClientInfo> searchClientInfoList = new ArrayList<SearchClientInfo>();
	/**
	 * An empty string turns keyword marking off; setSearchName changes it for the next rows drawn.
	 */
	private String searchName = "";
	
	public CreateClientInfoListAdapter(Context context,List<SearchClientInfo> searchClientInfoList){
		this.mContext = context;
		this.searchClientInfoList = searchClientInfoList;
	}
	
	public List<SearchClientInfo> getSearchClientInfoList() {
		return searchClientInfoList;
	}

	public void setSearchClientInfoList(List<SearchClientInfo> searchClientInfoList) {
		this.searchClientInfoList = searchClientInfoList;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if(searchClientInfoList==null){
			return 0;
		}
		return searchClientInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchClientInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(mContext).inflate(
					R.layout.my_search_client_info_item, null);
			holder = new ViewHolder();
			holder.tv_client_name = (TextView)view.findViewById(R.id.tv_client_name);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		String name = searchClientInfoList.get(position).getName();
		String clientId = searchClientInfoList.get(position).getClientId();
		// Both null and "0" mean not created. For example, clientId "0" and name "Li" give the
		// text "[未建]Li" with only the tag coloured.
		if(clientId==null ||"0".equals(clientId)){
			String textHighlight = "[未建]";
			String text = textHighlight + name;
			SpannableStringBuilder style = DynamicCommonUtils.highCretRedLight(text, textHighlight, mContext);
			// The keyword highlight is applied on top of the coloured prefix. With an empty
			// keyword the text keeps only the coloured prefix.
			if(!"".equals(searchName)){
				SpannableStringBuilder styleLight = DynamicCommonUtils.highSSBLight(style, searchName, mContext);
				holder.tv_client_name.setText(styleLight);
			}else{
				holder.tv_client_name.setText(style);
			}
		}else{
			// Any other clientId, for example "1024", marks the client as created and colours the
			// tag green.
			String textHighlight = "[已建]";
			String text = textHighlight + name;
			SpannableStringBuilder style = DynamicCommonUtils.highCretGreenLight(text, textHighlight, mContext);
			// Same keyword step as the red branch, applied on top of the green tag.
			if(!"".equals(searchName)){
				SpannableStringBuilder styleLight = DynamicCommonUtils.highSSBLight(style, searchName, mContext);
				holder.tv_client_name.setText(styleLight);
			}else{
				holder.tv_client_name.setText(style);
			}
		}
		return view;
	}
	
	private class ViewHolder {
		/**客户名称 */
		TextView tv_client_name;
	}

}
