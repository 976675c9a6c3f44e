/*
 * Runs a form for adding or editing one education or work-experience entry with four values: start
 * time, end time, school or company name, and department or position. onCreate first binds the
 * views and the Save and back handlers through initTitlebar, then initData reads the "experience"
 * extra to choose labels, prefill values and wire each row's click handler. Each row opens
 * UpdatefileldActivity or TimeSelectActivity for a result under its own request code, and
 * onActivityResult writes the returned text into the matching value view. Saving, directly or from
 * the back dialog, returns all four values with result code 20000, but only when isEmpty finds no
 * value blank or still showing its placeholder.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.activity.TimeSelectActivity;
import com.lorderel.contactsapp.tools.ToastUtils;

/**
 * 教育经历填写 工作经历填写 修改教育经历 修改工作经历
 *
 */
public class ExperienceInputActivity extends BaseActivity {

    private RelativeLayout rlEnterTime;//入学时间
    private TextView enterTime;
    private TextView tvEnterTime;
    private RelativeLayout rlLeaveTime;//毕业时间
    private TextView tvLeaveTime;
    private TextView leaveTime;
    private TextView registerTitle;
    private TextView messageTitle;
    private ImageView mBack;
    private RelativeLayout rlCompany;//学校(公司)名称
    private TextView tvCompany;
    private TextView company;
    private RelativeLayout rlNowJob;//所在院系(部门、专业)
    private TextView tvJob;
    private TextView job;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    private String rlcompany;
    private String rlnowjob;

    /**
     * Kept so the row click handlers can read the launching extras "company" and "nowjob" long
     * after onCreate has returned.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitlebar must run before initData, because switchView writes to views that
        // assignViews binds; in the reverse order those fields would still be null.
        super.onCreate(savedInstanceState);
        initTitlebar();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_myinfo_addexperience;
    }

    private void initData() {
        intent = getIntent();
        String type = intent.getStringExtra("experience");
        // A missing or unrecognised type matches no branch, so no labels change and no row
        // listeners are attached; only the isEmpty colouring runs.
        switchView(type);
    }

    //根据不同的经验类型，设置不同的标题和提示文字
    private void switchView(String type) {
        if ("EDU".equals(type)) {//填写教育经历
            messageTitle.setText(getString(R.string.add_education_experience));
            tvEnterTime.setText(getString(R.string.admission_date));
            tvLeaveTime.setText(getString(R.string.time_of_graduation));
            tvCompany.setText(getString(R.string.school_name));
            tvJob.setText(getString(R.string.department));
            alterEdu();
        } else if ("EXP".equals(type)) {//填写工作经历
            messageTitle.setText(getString(R.string.add_work_experience));
            tvEnterTime.setText(getString(R.string.entry_time));
            tvLeaveTime.setText(getString(R.string.leave_office_time));
            tvCompany.setText(getString(R.string.company_name));
            tvJob.setText(getString(R.string.department_post));
            alterExp();
        } else if ("EDUEDIT".equals(type)) {//修改教育经历
            // Edit mode prefills the four values from the launching extras; the add branches leave
            // the layout's initial text in place.
            enterTime.setText(intent.getStringExtra("enter_time"));
            leaveTime.setText(intent.getStringExtra("leave_time"));
            company.setText(intent.getStringExtra("company"));
            job.setText(intent.getStringExtra("nowjob"));
            messageTitle.setText(getString(R.string.change_education_experience));
            tvEnterTime.setText(getString(R.string.admission_date));
            tvLeaveTime.setText(getString(R.string.time_of_graduation));
            tvCompany.setText(getString(R.string.school_name));
            tvJob.setText(getString(R.string.department));
            alterEdu();
        } else if ("EXPEDIT".equals(type)) {//修改工作经历
            // Only the title and the prefilled values are set here; the four label views keep the
            // text the layout gives them.
            messageTitle.setText(getString(R.string.change_work_experience));
            enterTime.setText(intent.getStringExtra("enter_time"));
            leaveTime.setText(intent.getStringExtra("leave_time"));
            company.setText(intent.getStringExtra("company"));
            job.setText(intent.getStringExtra("nowjob"));
            alterExp();
        }
        // Called for its side effect: when any value is incomplete, all four values are shown in
        // gray. The returned boolean is discarded.
        isEmpty();
    }

    /**
     * 设置工作经历各项的点击事件
     */
    private void alterExp() {
        rlCompany.setOnClickListener(new View.OnClickListener() {// 输入公司名称
            @Override
            public void onClick(View view) {
                // Passes the value the screen was opened with (null in add mode), not any text
                // entered in this screen since.
                String textcontent = intent.getStringExtra("company");
                // Field code 5 tells the editor which value it edits, and request code 2002 routes
                // its answer back to the company view. The codes are 3/2000 school and 4/2001
                // department for education, and 5/2002 company and 6/2003 position for work.
                startUpdatefileldActivity(textcontent, 5, 2002);
            }
        });
        rlNowJob.setOnClickListener(new View.OnClickListener() {// 输入就职岗位
            @Override
            public void onClick(View view) {
                String textcontent = intent.getStringExtra("nowjob");
                startUpdatefileldActivity(textcontent, 6, 2003);
            }
        });
        rlEnterTime.setOnClickListener(new View.OnClickListener() {// 选择入职时间
            @Override
            public void onClick(View view) {
                // Both experience types use 1970 for the start time and 1971 for the end time;
                // onActivityResult keys on these codes alone.
                startTimeSelectActivity(1970);
            }
        });

        rlLeaveTime.setOnClickListener(new View.OnClickListener() {// 选择离职时间
            @Override
            public void onClick(View view) {
                startTimeSelectActivity(1971);
            }
        });
    }

    /**
     * 设置教育经历各项的点击事件
     */
    private void alterEdu() {
        rlCompany.setOnClickListener(new View.OnClickListener() {// 输入学校名称
            @Override
            public void onClick(View view) {
                String textcontent = intent.getStringExtra("company");
                startUpdatefileldActivity(textcontent, 3, 2000);
            }
        });
        rlNowJob.setOnClickListener(new View.OnClickListener() {// 输入专业
            @Override
            public void onClick(View view) {
                String textcontent = intent.getStringExtra("nowjob");
                startUpdatefileldActivity(textcontent, 4, 2001);
            }
        });
        rlEnterTime.setOnClickListener(new View.OnClickListener() {// 选择入学时间
            @Override
            public void onClick(View view) {
                startTimeSelectActivity(1970);
            }
        });

        rlLeaveTime.setOnClickListener(new View.OnClickListener() {//选择毕业时间
            @Override
            public void onClick(View view) {
                startTimeSelectActivity(1971);
            }
        });
    }

    private void initTitlebar() {
        messageTitle = findViewById(R.id.message_title);
        registerTitle = findViewById(R.id.register_title);
        // The right-hand title text serves as the Save button; its click handler is attached in
        // saveInfo.
        registerTitle.setText(getString(R.string.save));
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = findViewById(R.id.iv_add_dynamic);
        ivSearch = findViewById(R.id.iv_search);
        assignViews();
        finishView();
        saveInfo();
    }

    /**
     * 保存
     */
    private void saveInfo() {
        registerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true means something is incomplete, so the screen shows an error toast and stays
                // open.
                if (isEmpty()) {
                    ToastUtils.showError(ExperienceInputActivity.this,
                            getString(R.string.input_whole_info));
                } else {
                    Intent data = new Intent();
                    data.putExtra("enter_time", enterTime.getText().toString());//入学时间
                    data.putExtra("leave_time", leaveTime.getText().toString());//毕业时间
                    // The two name values are trimmed, the two times are sent exactly as
                    // displayed. The caller reads the same four keys.
                    data.putExtra("company", company.getText().toString().trim());//学校/公司
                    data.putExtra("nowjob", job.getText().toString().trim());//所在院系/专业/所在部门/就职岗位
                    // 20000 is a custom result code, not RESULT_OK, so the caller must compare
                    // against 20000 to accept the data.
                    setResult(20000, data);
                    finish();
                }
            }
        });
    }

    /**
     * 是否输入完整
     *
     * @return boolean
     */
    private boolean isEmpty() {
        String time_in = enterTime.getText().toString();
        String time_out = leaveTime.getText().toString();
        String company_name = company.getText().toString();
        String job_name = job.getText().toString();
        // Each value fails when it is empty or equals its placeholder: max_30size for the two text
        // fields, please_select for the two times. For example, company "Acme" with job still
        // equal to the max_30size text gives true.
        if (company_name.equals("") || company_name.equals(getString(R.string.max_30size)) ||
                job_name.equals("") || job_name.equals(getString(R.string.max_30size))||
                time_in.equals("") || time_in.equals(getString(R.string.please_select)) ||
                time_out.equals("") || time_out.equals(getString(R.string.please_select))) {
            // All four values turn gray, not only the incomplete one; a value turns black again
            // only when a sub-screen returns data for it.
            leaveTime.setTextColor(getResources().
                    getColor(R.color.lorderel_font_gray_2));
            enterTime.setTextColor(getResources().
                    getColor(R.color.lorderel_font_gray_2));
            company.setTextColor(getResources().
                    getColor(R.color.lorderel_font_gray_2));
            job.setTextColor(getResources().
                    getColor(R.color.lorderel_font_gray_2));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消
     */
    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incomplete input is dropped without asking. Only a complete form brings up the
                // save prompt.
                if (isEmpty()) {
                    finish();
                } else {
                    isSave();
                }
            }
        });
    }

    /**
     * 提示保存
     */
    public void isSave() {
        // Offers to save or discard: the positive button repeats the Save button's check and
        // result, the negative one closes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.is_saveinfo));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The back handler only opens this dialog after isEmpty returned false, and the
                // values cannot change while the dialog is showing, so this check passes in that
                // path.
                if (isEmpty()) {
                    ToastUtils.showError(ExperienceInputActivity.this,
                            getString(R.string.input_whole_info));
                } else {
                    Intent data = new Intent();
                    data.putExtra("enter_time", enterTime.getText().toString());//入学时间
                    data.putExtra("leave_time", leaveTime.getText().toString());//毕业时间
                    data.putExtra("company", company.getText().toString().trim());//学校/公司
                    data.putExtra("nowjob", job.getText().toString().trim());//所在院系/专业/所在部门/就职岗位
                    setResult(20000, data);
                    finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No setResult is called, so the caller receives Android's default cancelled
                // result and no data.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void assignViews() {
        rlEnterTime = (RelativeLayout) findViewById(R.id.rl_enter_time);
        tvEnterTime = (TextView) findViewById(R.id.tv_enter_time);
        enterTime = (TextView) findViewById(R.id.enter_time);
        rlLeaveTime = (RelativeLayout) findViewById(R.id.rl_leave_time);
        tvLeaveTime = (TextView) findViewById(R.id.tv_leave_time);
        leaveTime = (TextView) findViewById(R.id.leave_time);
        rlCompany = (RelativeLayout) findViewById(R.id.rl_company);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        company = (TextView) findViewById(R.id.company);
        rlNowJob = (RelativeLayout) findViewById(R.id.rl_now_job);
        tvJob = (TextView) findViewById(R.id.tv_job);
        job = (TextView) findViewById(R.id.job);

    }

    /**
     * 修改填写的经验
     *
     * @param textcontent 经验内容
     * @param other       修改的字段类型（学校、专业、公司、工作岗位等）
     * @param requestCode 请求码
     */
    public void startUpdatefileldActivity(String textcontent, int other, int requestCode) {
        // This local intent shadows the field, so the launching intent stays unchanged.
        Intent intent = new Intent();
        // "other" selects which value the editor handles; "text" carries its starting content.
        intent.putExtra("other", other);
        intent.putExtra("text", textcontent);
        intent.setClass(this, UpdatefileldActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 修改时间
     *
     * @param requestCode 请求码
     */
    public void startTimeSelectActivity(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, TimeSelectActivity.class);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are applied whatever the resultCode is; only a null data intent is skipped. The
        // text editor answers under "textcontent", the time picker under "data" in the extras.
        if (requestCode == 2000) {//修改学校
            if (data != null) {
                rlcompany = data.getStringExtra("textcontent");
                company.setText(rlcompany);
                // Black marks a value as filled in, undoing the gray that isEmpty applies.
                company.setTextColor(getResources().
                        getColor(R.color.lorderel_font_black_5));
            }
        } else if (requestCode == 2001) {//修改所在院系/专业
            if (data != null) {
                rlnowjob = data.getStringExtra("textcontent");
                job.setText(rlnowjob);
                job.setTextColor(getResources().
                        getColor(R.color.lorderel_font_black_5));
            }
        } else if (requestCode == 2002) {//修改公司
            if (data != null) {
                rlcompany = data.getStringExtra("textcontent");
                company.setText(rlcompany);
                company.setTextColor(getResources().
                        getColor(R.color.lorderel_font_black_5));
            }
        } else if (requestCode == 2003) {//修改部门/岗位
            if (data != null) {
                rlnowjob = data.getStringExtra("textcontent");
                job.setText(rlnowjob);
                job.setTextColor(getResources().
                        getColor(R.color.lorderel_font_black_5));
            }
        } else if (requestCode == 1970) {
            if (data != null) {
                // Reads the picked time from the extras bundle under "data" and shows it unchanged
                // as the start time.
                String enter_time = data.getExtras().getString("data");
                enterTime.setText(enter_time);
                enterTime.setTextColor(getResources().
                        getColor(R.color.lorderel_font_black_5));
            }
        } else if (requestCode == 1971) {
            if (data != null) {
                // Same handling as the start time, applied to the end-time view for request 1971.
                String leave_time = data.getExtras().getString("data");
                leaveTime.setText(leave_time);
                leaveTime.setTextColor(getResources().
                        getColor(R.color.lorderel_font_black_5));
            }
        }
    }

}
