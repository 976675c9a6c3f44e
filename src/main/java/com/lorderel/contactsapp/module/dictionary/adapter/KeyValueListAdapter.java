/*
 * Shows title and value pairs, and switches to a collapsible synonyms row whenever the value
 * contains a semicolon. setValueList stores the list, and init marks every position collapsed in
 * the static isSelected map, keyed by the position as a string. getView picks the plain or the
 * synonyms layout and, from that map, shows either the first synonym or the whole value. A tap
 * collapses a row directly, or expands it through setUnSelected, which collapses every other row
 * and redraws.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.DetailKeyValue;

import java.util.HashMap;
import java.util.List;

public class KeyValueListAdapter extends BaseAdapter {

	private Activity mContext;
	private int mLayoutId;
	private List<DetailKeyValue> valueLists;
	/**
	 * Keys are positions as strings, such as "0" and "1", so state follows positions rather than
	 * items; being static, the map is shared by all instances and replaced by each init.
	 */
	public static HashMap<String, Boolean> isSelected;

	public KeyValueListAdapter(Activity _context) {
		this.mContext = _context;
		this.mLayoutId = R.layout.list_items_keyvalue;
	}

	@Override
	public int getCount() {
		if (valueLists != null) {
			return valueLists.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return valueLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final DetailKeyValue detailValue = valueLists.get(position);
		if (detailValue == null) {
			return convertView;
		}
		ViewHolder holder;
		if (convertView != null) {	//优化View 使用越少的findViewById
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.list_items_keyvalue, null);
			holder = new ViewHolder();
			holder.textKey = (TextView) convertView.findViewById(R.id.tv_key_title);
			holder.textValue = (TextView) convertView.findViewById(R.id.tv_value);
			holder.ll_normal = (LinearLayout)convertView.findViewById(R.id.ll_normal);
			holder.rl_synonyms = (RelativeLayout)convertView.findViewById(R.id.rl_synonyms);
			holder.synonymsKey = (TextView) convertView.findViewById(R.id.synonyms_title);
			holder.synonymsValue_one = (TextView) convertView.findViewById(R.id.synonyms_one_value);
			holder.synonymsValue_more = (TextView) convertView.findViewById(R.id.synonyms_more_value);
			holder.refBtn = (ImageView) convertView.findViewById(R.id.refBtn);
			convertView.setTag(holder);
		}

		holder.textKey.setText(detailValue.getTitle());
		holder.textValue.setText(detailValue.getValue());

		// A value such as "a;b;c" counts as synonyms: the collapsed line shows "a" and the
		// expanded one shows the full "a;b;c".
		if (detailValue.getValue().contains(";")) {
			String synonyms = detailValue.getValue();
			String firstSynonym = synonyms.split(";")[0];

			holder.ll_normal.setVisibility(View.GONE);
			holder.rl_synonyms.setVisibility(View.VISIBLE);
			holder.synonymsKey.setText(detailValue.getTitle());
			holder.synonymsValue_one.setText(firstSynonym);
			holder.synonymsValue_more.setText(detailValue.getValue());

			// Collapsing updates this row's views directly; expanding records the row and lets the
			// redraw from setUnSelected show the full text and the up arrow.
			holder.rl_synonyms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isSelected.get(position+"")) {
						holder.synonymsValue_one.setVisibility(View.VISIBLE);
						holder.synonymsValue_more.setVisibility(View.GONE);
						holder.refBtn.setBackgroundResource(R.drawable.arror_down);
						isSelected.put(position + "", false);
					}else {
						isSelected.put(position + "", true);
						setUnSelected(position);
					}
				}
			});
		} else {
			// Plain rows hide the synonyms section; the state block below still runs, but it only
			// touches hidden views.
			holder.ll_normal.setVisibility(View.VISIBLE);
			holder.rl_synonyms.setVisibility(View.GONE);
		}

		// Applied again on every bind, so recycled rows match their position's state.
		if (!isSelected.get(position+"")){
			holder.synonymsValue_one.setVisibility(View.VISIBLE);
			holder.synonymsValue_more.setVisibility(View.GONE);
			holder.refBtn.setBackgroundResource(R.drawable.arror_down);
		}else{
			holder.synonymsValue_one.setVisibility(View.GONE);
			holder.synonymsValue_more.setVisibility(View.VISIBLE);
			holder.refBtn.setBackgroundResource(R.drawable.arror_up);
		}
		return convertView;
	}

	/**
	 * Expands only the row at position and collapses all the others before redrawing, so
	 * afterwards only that row is open; a null list does nothing.
	 */
	public void setUnSelected(int position) {
		if (valueLists != null){
			for (int i=0; i<valueLists.size(); i++) {
				if (i == position){
					isSelected.put(i+"", true);
				}else{
					isSelected.put(i+"", false);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Every position starts collapsed; a null list leaves the map empty.
	 */
	public void init() {
		isSelected = new HashMap<>();
		if (valueLists != null){
			for (int i=0; i<valueLists.size(); i++) {
					isSelected.put(i+"", false);
			}
		}
	}

	/**
	 * Loading goes through here so that the state map matches the new list size before the redraw
	 * reads it.
	 */
	public void setValueList(List<DetailKeyValue> _lists) {
		this.valueLists = _lists;
		init();
		notifyDataSetChanged();
	}
	private static class ViewHolder {
		TextView textKey;
		TextView textValue;
		LinearLayout ll_normal;
		RelativeLayout rl_synonyms;
		TextView synonymsKey;
		TextView synonymsValue_one;
		TextView synonymsValue_more;
		ImageView refBtn;
	}
}
