/*
 * Shows work history entries in a list, one row per entry, using the work-experience row layout.
 * The time field shows the enter and leave times joined by a hyphen, the name field shows the
 * company and the position field shows the job position. The adapter keeps the caller's list
 * itself rather than a copy, so every call reads the list as it is at that moment.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.UserExperienceInfo;

import java.util.List;

public class WorkExperienceListAdapter extends BaseAdapter {

    private TextView tvWorkTime;

    private TextView nameCompany;

    private TextView tvPosition;

    private List<UserExperienceInfo> mExperience;

    private Context mContext;

    public WorkExperienceListAdapter(Context context, List<UserExperienceInfo> mExperience){
        this.mExperience = mExperience;

        this.mContext = context;

    }

    @Override
    public int getCount() {
        // The row count comes straight from the list, so the list must not be null.
        return mExperience.size();
    }

    @Override
    public Object getItem(int position) {
        return  mExperience.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a missing view is inflated; a recycled row is reused as is.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_work_experience,null);
        }

        // The three text views are found again on every call, because nothing is cached on the
        // row.
        tvWorkTime = (TextView)convertView.findViewById(R.id.tv_work_time);
        nameCompany = (TextView)convertView.findViewById(R.id.name_company);
        tvPosition = (TextView)convertView.findViewById(R.id.tv_position);

        // For example, entries with times 2015 and 2019 are shown as "2015-2019".
        tvWorkTime.setText(mExperience.get(position).getEnter_time()+"-"+mExperience.get(position).getLeave_time());
        nameCompany.setText(mExperience.get(position).getCompany());
        tvPosition.setText(mExperience.get(position).getPosition());

        return convertView;
    }

}
