/*
 * Hosts an AddExperienceView that shows either work experience or education, chosen by the int
 * extra "tag", with an AddExperienceController that loads and changes the list. Results from the
 * entry screens come back through onActivityResult, where the request code chooses add or edit,
 * for education or for work. A long press on a list item goes through onContextItemSelected, which
 * records the item's id in MID and passes the menu choice to the controller.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.controller.AddExperienceController;
import com.lorderel.contactsapp.module.mine.view.AddExperienceView;

public class AddExperienceActivity extends BaseActivity {
    private String snapi;
    private AddExperienceView mAddExperienceView;
    private AddExperienceController mAddExperienceController;
    /**
     * Row id of the most recently long-pressed list item, narrowed from long to int.
     */
    private int MID;

    @Override
    protected int getLayoutId() {
        return R.layout.me_myinfo_educational_background;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddExperienceView = (AddExperienceView) findViewById(R.id.add_experience_view);
        // initModule runs before the view is handed to the controller and given its listeners.
        mAddExperienceView.initModule();
        mAddExperienceController = new AddExperienceController(mAddExperienceView,AddExperienceActivity.this);

        mAddExperienceView.setListeners(mAddExperienceController);

        initData();
    }

    private void initData() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        snapi = PreferenceManager.getCurrentSNAPI();
        // With no "tag" extra the default 100 is used, which matches no case below, so neither
        // list is loaded.
        int tag = getIntent().getIntExtra("tag",100);
        loadSwitchView(tag);
    }

    private void loadSwitchView(int tag){
        // Each case sets the view up first, then asks the controller for the matching list: 0 for
        // work experience, 1 for education.
        switch (tag){
            case 0:
                mAddExperienceView.loadWorkeExperience(this);
                mAddExperienceController.experienceList();
                break;
            case 1:
                mAddExperienceView.loadEducation(this);
                mAddExperienceController.educationList();
                break;

        }
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Codes 2000 and 2003 add and edit work experience; 2001 and 2002 add and edit education.
        // All four read the same extras, including "company" and "nowjob" for education too. A
        // null data Intent is ignored, and resultCode is not read.
        if (requestCode == 2001) {
            if (data != null) {
                String enter_time = data.getStringExtra("enter_time");
                String leave_time = data.getStringExtra("leave_time");
                String company = data.getStringExtra("company");
                String nowjob = data.getStringExtra("nowjob");
                mAddExperienceController.educationAdd(enter_time,leave_time,company,nowjob);

            }
        } else if(requestCode == 2000){
            if (data != null) {
                String enter_time = data.getStringExtra("enter_time");
                String leave_time = data.getStringExtra("leave_time");
                String company = data.getStringExtra("company");
                String nowjob = data.getStringExtra("nowjob");
                mAddExperienceController.experienceAdd(enter_time,leave_time,company,nowjob);
            }
        } else if(requestCode == 2002){
            if (data != null) {
                String enter_time = data.getStringExtra("enter_time");
                String leave_time = data.getStringExtra("leave_time");
                String company = data.getStringExtra("company");
                String nowjob = data.getStringExtra("nowjob");
                mAddExperienceController.educationEdit(enter_time,leave_time,company,nowjob);
            }
        } else if(requestCode == 2003){
            if (data != null) {
                String enter_time = data.getStringExtra("enter_time");
                String leave_time = data.getStringExtra("leave_time");
                String company = data.getStringExtra("company");
                String nowjob = data.getStringExtra("nowjob");
                mAddExperienceController.experienceEdit(enter_time,leave_time,company,nowjob);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info is taken to come from an AdapterView; a different or null info makes this
        // line or the next throw.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        MID = (int) info.id;//得到当前长按的item的id值
        int itemId = item.getItemId();
        mAddExperienceController.switchitem(itemId);
        // The controller's handling does not affect the return value; whatever the superclass
        // returns is passed on.
        return super.onContextItemSelected(item);
    }



}
