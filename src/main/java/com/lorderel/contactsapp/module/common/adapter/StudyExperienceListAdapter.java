/*
 * Shows education entries in a list, one row per entry, using the same row layout as work
 * experience. The time field shows the enter and leave times joined by a hyphen, the name field
 * shows the school and the position field shows the specialty. The adapter keeps the caller's list
 * itself rather than a copy, so the count and the rows always follow that list as it is at each
 * call.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.UserEducationInfo;

import java.util.List;

public class StudyExperienceListAdapter extends BaseAdapter {

    private TextView tvWorkTime;

    private TextView nameCompany;

    private TextView tvPosition;

    private List<UserEducationInfo> mExperience;

    private Context mContext;

    public StudyExperienceListAdapter(Context context, List<UserEducationInfo> mExperience){
        this.mExperience = mExperience;

        this.mContext = context;

    }

    @Override
    public int getCount() {
        // The count is read straight from the list, so the list passed in must not be null.
        return mExperience.size();
    }

    @Override
    public Object getItem(int position) {
        return  mExperience.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; only a missing view is inflated.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_work_experience,null);
        }

        // These views are looked up again on every call because no holder is kept on the row.
        tvWorkTime = (TextView)convertView.findViewById(R.id.tv_work_time);
        nameCompany = (TextView)convertView.findViewById(R.id.name_company);
        tvPosition = (TextView)convertView.findViewById(R.id.tv_position);

        // For example, an enter time of 2010 and a leave time of 2014 are shown as "2010-2014".
        tvWorkTime.setText(mExperience.get(position).getEnter_time()+"-"+mExperience.get(position).getLeave_time());
        nameCompany.setText(mExperience.get(position).getSchool());
        tvPosition.setText(mExperience.get(position).getSpecialty());

        return convertView;
    }

}
