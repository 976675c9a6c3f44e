/*
 * A LinearLayout header and list used by AddExperienceActivity to show either work experience or
 * education. initModule must run once the child views exist and before setListeners or either load
 * method, because those dereference the fields it fills and would throw on null otherwise. Each
 * load method sets the title and button text and hides registerTitle. It also makes the add row
 * open ExperienceInputActivity with an "experience" extra of "EXP" or "EDU" and request code 2000
 * or 2001, so the activity's result handling can tell the two apart. addEducational is public so
 * the activity can fill the list itself.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.activity.AddExperienceActivity;
import com.lorderel.contactsapp.module.mine.activity.ExperienceInputActivity;
import com.lorderel.contactsapp.protocol.model.EducationInfo;

import java.util.List;

public class AddExperienceView extends LinearLayout {

    private Context context;
    private TextView messageTitle, registerTitle,addExperience;
    private ImageView mBack;
    private RelativeLayout addExperienceOnclick;
    public ListView addEducational;
    private List<EducationInfo> retval;


    public AddExperienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Looks up the children by id within this layout, so it has to run after they have been
     * inflated.
     */
    public void initModule() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        addExperienceOnclick= (RelativeLayout) findViewById(R.id.add_experience_onclick);
        addExperience= (TextView) findViewById(R.id.add_experience);
        addEducational= (ListView) findViewById(R.id.add_educational);
    }

    /**
     * Only the back image gets the listener; the add row is wired by the load methods.
     */
    public void setListeners(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void loadWorkeExperience(final AddExperienceActivity mContext) {
        messageTitle.setText("工作经历");
        registerTitle.setVisibility(View.GONE);
        // The same visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        addExperience.setText("新增工作经历");
        addExperienceOnclick.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent=new Intent(mContext, ExperienceInputActivity.class);
                intent.putExtra("experience","EXP");
                // Request code 2000 marks a returning result as work experience.
                mContext.startActivityForResult(intent, 2000);

            }
        });
    }

    /**
     * Mirrors loadWorkeExperience but uses "EDU" and request code 2001.
     */
    public void loadEducation(final AddExperienceActivity mContext ) {
        messageTitle.setText("教育经历");
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        addExperience.setText("新增教育经历");
        addExperienceOnclick.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent=new Intent(mContext, ExperienceInputActivity.class);
                intent.putExtra("experience","EDU");
                mContext.startActivityForResult(intent, 2001);
            }
        });
    }




}
