/*
 * Runs the screen that shows a user's education or work history: it fetches entries for the
 * session token snapi, shows them in a ListView, and handles add, edit and delete requests. Every
 * server call is an async Retrofit request. On code "20000" a list call rebuilds the adapter, and
 * an add, edit or delete call refetches its list and toasts success. Any other code toasts the
 * server message. Three fields are shared: retval is the shown list, i is its kind (1 education, 2
 * work), and position is the long-pressed row. The adapter constructor and the long-click listener
 * set them, and the edit, delete and switchitem paths read them, so a list must be loaded and a
 * row long-pressed before those calls.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.activity.AddExperienceActivity;
import com.lorderel.contactsapp.module.mine.activity.ExperienceInputActivity;
import com.lorderel.contactsapp.module.mine.view.AddExperienceView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.EducationInfo;
import com.lorderel.contactsapp.protocol.model.ExperienceInfo;
import com.lorderel.contactsapp.protocol.response.GetEducationResponse;
import com.lorderel.contactsapp.protocol.response.GetExperienceResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddExperienceController implements View.OnClickListener {
    /**
     * One header label reused across reloads. Its text is switched per list kind, and the header
     * is added to the ListView only once.
     */
    private TextView textView;
    /**
     * Counts successful list fetches of either kind. It is used only to tell the first fetch apart
     * when the server returns no list.
     */
    int count = 0;
    /**
     * Raw list of EducationInfo or ExperienceInfo, depending on i. It is the same object the
     * current adapter displays.
     */
    public List retval;
    private AddExperienceView mAddExperienceView;
    private AddExperienceActivity mContext;
    private Myadapter myadapter;
    private final String snapi;
    // 1: education list, 2: work experience list
    public int i;
    /**
     * Index into retval of the last long-pressed row, with the header row already taken out.
     */
    private int position;

    public AddExperienceController(AddExperienceView mAddExperienceView, AddExperienceActivity mcontext) {
        this.mAddExperienceView = mAddExperienceView;
        this.mContext = mcontext;
        PreferenceManager manager = PreferenceManager.getInstance();
        // The token is read once here, so later changes to the current SNAPI do not reach this
        // controller.
        snapi = manager.getCurrentSNAPI();
        textView = new TextView(mContext);

        textView.setPadding(15, 15, 0, 15);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                mContext.finish();
                break;
        }
    }

    public void educationList() {
        MBRetrofitClient.getInstance().educationList(snapi).enqueue(new MBJsonCallback<GetEducationResponse>() {
            @Override
            public void onSuccess(GetEducationResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    // This local shadows the retval field; the field changes only through
                    // initListView, whose adapter constructor assigns it.
                    List<EducationInfo> retval = response.getRetval();
                    // A returned list is shown as is. A missing list is shown as empty only when
                    // an earlier fetch succeeded, which clears stale rows. With count 0 and a null
                    // list nothing is built, and with count 1 and a null list an empty adapter
                    // replaces the old one.
                    if (retval != null) {
                        initListView(retval, 1);
                    } else if (retval == null && count != 0) {
                        retval = new ArrayList<EducationInfo>();
                        initListView(retval, 1);
                    }
                    count++;
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }
        });
    }

    public void educationAdd(String enter_time, String leave_time, String school, String specialty) {
        MBRetrofitClient.getInstance().educationAdd(snapi, enter_time, leave_time, school, specialty).enqueue(new MBJsonCallback<GetEducationResponse>() {
            @Override
            public void onSuccess(GetEducationResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    // Refetching rebuilds the adapter, so the new entry appears without editing
                    // retval locally.
                    educationList();
                    ToastUtils.showSuccess(mContext, msg);

                } else {

                    ToastUtils.showError(mContext, msg);

                }
            }
        });

    }

    private void educationDelete() {
        // The row comes from the last long press, and the cast assumes retval currently holds the
        // education list (i == 1).
        EducationInfo info = (EducationInfo) retval.get(position);
        MBRetrofitClient.getInstance().educationDelete(snapi, info.getId()).enqueue(new MBJsonCallback<GetEducationResponse>() {
            @Override
            public void onSuccess(GetEducationResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    educationList();
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }
        });

    }

    public void educationEdit(String enter_time, String leave_time, String school, String specialty) {
        // Edits the entry at the stored position, sending its server id with the new field values.
        EducationInfo info = (EducationInfo) retval.get(position);
        MBRetrofitClient.getInstance().educationEdit(snapi, info.getId(), enter_time, leave_time, school, specialty).enqueue(new MBJsonCallback<GetEducationResponse>() {
            @Override
            public void onSuccess(GetEducationResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    educationList();
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

        });

    }

    public void experienceList() {
        MBRetrofitClient.getInstance().experienceList(snapi).enqueue(new MBJsonCallback<GetExperienceResponse>() {
            @Override
            public void onSuccess(GetExperienceResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    List<ExperienceInfo> retval = response.getRetval();
                    if (retval != null) {
                        initListView(retval, 2);
                    } else if (retval == null && count != 0) {
                        // Same missing-list rule as the education fetch, under the same shared
                        // count.
                        retval = new ArrayList<ExperienceInfo>();
                        initListView(retval, 2);

                    }
                    count++;
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

        });

    }

    public void experienceAdd(String enter_time, String leave_time, String company, String position) {
        MBRetrofitClient.getInstance().experienceAdd(snapi, enter_time, leave_time, company, position).enqueue(new MBJsonCallback<GetExperienceResponse>() {
            @Override
            public void onSuccess(GetExperienceResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    experienceList();
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }
        });

    }

    private void experienceDelete() {
        // The cast assumes retval currently holds the work list (i == 2).
        ExperienceInfo info = (ExperienceInfo) retval.get(position);
        MBRetrofitClient.getInstance().experienceDelete(snapi, info.getId()).enqueue(new MBJsonCallback<GetExperienceResponse>() {
            @Override
            public void onSuccess(GetExperienceResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    experienceList();
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);

                }
            }
        });

    }

    public void experienceEdit(String enter_time, String leave_time, String company, String position) {
        // this.position is needed because the parameter named position holds the job title and
        // shadows the field.
        ExperienceInfo info = (ExperienceInfo) retval.get(this.position);
        // This endpoint takes the entry id after the field values, unlike educationEdit.
        MBRetrofitClient.getInstance().experienceEdit(snapi, enter_time, leave_time, company, position, info.getId()).enqueue(new MBJsonCallback<GetExperienceResponse>() {
            @Override
            public void onSuccess(GetExperienceResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    experienceList();
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }
        });

    }

    public void initListView(List list, int num) {
        // A new adapter is built on each load, and its constructor overwrites retval and i with
        // this list and kind.
        myadapter = new Myadapter(list, num);
        if (num == 1) {
            textView.setText("教育背景");
        } else if (num == 2) {
            textView.setText("工作经历");
        }
        // The header and listeners are set up only for a non-empty list. The header-count guard
        // keeps repeated reloads from stacking extra header rows.
        if (list.size() != 0) {
            if (mAddExperienceView.addEducational.getHeaderViewsCount() == 0) {
                mAddExperienceView.addEducational.addHeaderView(textView);
            }
            mAddExperienceView.addEducational.setAdapter(myadapter);
            mAddExperienceView.addEducational.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int positions, long l) {
                    // skip the header view
                    positions = positions - 1;
                    // A negative index means the header itself was pressed. Returning true
                    // consumes the press, so no context menu opens.
                    if (positions < 0) {
                        return true;
                    }
                    position = positions;
                    // Returning false below lets the long press go on to build the context menu.
                    // Its item ids 0 (edit) and 1 (delete) match the cases in switchitem.
                    mAddExperienceView.addEducational.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                            contextMenu.add(0, 0, 0, "修改信息");
                            contextMenu.add(0, 1, 0, "删除经历");
                        }
                    });


                    return false;
                }
            });
            mAddExperienceView.addEducational.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A short tap only reminds the user that editing and deleting are done by long
                    // press.
                    Toast toast = Toast.makeText(mContext, "长按删除修改", Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        } else {
            mAddExperienceView.addEducational.setAdapter(myadapter);

        }
    }

    /**
     * For 0, opens ExperienceInputActivity filled with the selected entry. Education reuses the
     * "company" and "nowjob" keys for school and specialty, and request codes 2002 and 2003 tell
     * the two results apart. For 1, deletes the entry. Any other value does nothing.
     */
    public void switchitem(int num) {
        switch (num) {
            case 0:
                if (i == 1) {
                    EducationInfo educationInfo = (EducationInfo) retval.get(position);
                    Intent intent = new Intent(mContext, ExperienceInputActivity.class);
                    intent.putExtra("enter_time", educationInfo.getEnter_time());
                    intent.putExtra("leave_time", educationInfo.getLeave_time());
                    intent.putExtra("company", educationInfo.getSchool());
                    intent.putExtra("nowjob", educationInfo.getSpecialty());
                    intent.putExtra("experience", "EDUEDIT");
                    mContext.startActivityForResult(intent, 2002);
                } else if (i == 2) {
                    ExperienceInfo experienceInfo = (ExperienceInfo) retval.get(position);
                    Intent intent = new Intent(mContext, ExperienceInputActivity.class);
                    intent.putExtra("enter_time", experienceInfo.getEnter_time());
                    intent.putExtra("leave_time", experienceInfo.getLeave_time());
                    intent.putExtra("company", experienceInfo.getCompany());
                    intent.putExtra("nowjob", experienceInfo.getPosition());
                    intent.putExtra("experience", "EXPEDIT");
                    mContext.startActivityForResult(intent, 2003);
                }

                break;
            case 1:
                if (i == 1) {
                    educationDelete();
                } else if (i == 2) {
                    experienceDelete();
                }

                break;
        }

    }

    /**
     * The constructor writes the outer retval and i, so the controller's shared state always
     * follows the adapter most recently built.
     */
    private class Myadapter extends BaseAdapter {
        public Myadapter(List lists, int nums) {
            retval = lists;
            i = nums;
        }

        @Override
        public int getCount() {

            // retval is non-null here because initListView reads list.size() before any adapter is
            // used.
            return retval.size();
        }

        @Override
        public Object getItem(int i) {

            return retval.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(mContext, R.layout.educational_background_item, null);
                holder = new ViewHolder();
                holder.tvCompany = (TextView) view.findViewById(R.id.tv_company);
                holder.tvJob = (TextView) view.findViewById(R.id.tv_job);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Both kinds share one row layout; tvCompany and tvJob hold school and specialty for
            // education, and company and position for work.
            if (AddExperienceController.this.i == 1) {
                EducationInfo educationInfo = (EducationInfo) retval.get(i);
                holder.tvTime.setText(educationInfo.getEnter_time() + " - " + educationInfo.getLeave_time());
                holder.tvJob.setText(educationInfo.getSpecialty());
                holder.tvCompany.setText(educationInfo.getSchool());
            } else if (AddExperienceController.this.i == 2) {
                ExperienceInfo experienceInfo = (ExperienceInfo) retval.get(i);
                holder.tvTime.setText(experienceInfo.getEnter_time() + " - " + experienceInfo.getLeave_time());
                holder.tvJob.setText(experienceInfo.getPosition());
                holder.tvCompany.setText(experienceInfo.getCompany());
            }


            return view;
        }
    }

    /**
     * Caches the three text views of a row so recycled rows skip findViewById.
     */
    static class ViewHolder {

        private TextView tvCompany;
        private TextView tvJob;
        private TextView tvTime;

    }
}
