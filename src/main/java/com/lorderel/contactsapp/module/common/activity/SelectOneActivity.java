/*
 * Shows one wheel of names in a full-width window and returns the id of the chosen row. Parallel
 * id and name lists and a preselected id arrive through the intent; the wheel starts on the
 * matching row, each wheel change updates reSelected, and the confirm button sends reSelected back
 * with RESULT_OK.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.widget.OnWheelChangedListener;
import com.lorderel.contactsapp.module.common.widget.WheelView;
import com.lorderel.contactsapp.module.common.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组可选属性
 *
 */
public class SelectOneActivity extends Activity implements OnWheelChangedListener {

    private WheelView oneWheel;
    private Button mBtnConfirm;
    /**
     * Static, so both lists are shared by every instance and replaced from the extras on each
     * onCreate; ids and names are expected to line up by position.
     */
    private static List<String> oneitemIds = new ArrayList<String>();
    private static List<String> oneItemNames = new ArrayList<String>();
    private boolean scrolling = false;
    /**
     * The id to return: first the caller's selected extra, then the starting row's id, then each
     * wheel change.
     */
    private String reSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_one_layout);

        oneitemIds = (ArrayList<String>) getIntent().getSerializableExtra("ids");
        oneItemNames = (ArrayList<String>) getIntent().getSerializableExtra("names");

        reSelected = getIntent().getStringExtra("selected");

        oneWheel = (WheelView) this.findViewById(R.id.oneWheel);
        oneWheel.setVisibleItems(5);
        oneWheel.setViewAdapter(new SelectOneAdapter(SelectOneActivity.this, oneitemIds, oneItemNames));
        oneWheel.addChangingListener(this);

        // start on the last entry whose id matches the preselected one
        int index = 0;
        // Example: ids [a, b, a] with selected a gives index 2; if nothing matches or selected is
        // absent, index stays 0.
        if (oneitemIds != null)
            for (int i = 0; i < oneitemIds.size(); i++) {
                if (oneitemIds.get(i).equals(reSelected))
                    index = i;
            }

        oneWheel.setCurrentItem(index);
        // With a non-empty list, confirming without scrolling returns ids[0] when no match was
        // found; an empty list leaves the caller's value unchanged.
        if (oneitemIds != null && index < oneitemIds.size())
            reSelected = oneitemIds.get(index);
        mBtnConfirm = (Button) this.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reuses the launching intent, so the result carries the caller's original extras
                // with selected overwritten.
                Intent mIntent = getIntent();

                Bundle mBundle = new Bundle();
                mBundle.putString("selected", reSelected);
                mIntent.putExtras(mBundle);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }

        });
        setFillWidth();

    }


    private void setFillWidth() {
        @SuppressWarnings("deprecation")
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // newValue is the wheel's row index, used directly as a position in the id list.
        int idx = newValue;
        reSelected = oneitemIds.get(idx);
    }

    private class SelectOneAdapter extends AbstractWheelTextAdapter {
        private List<String> oneItemNames = new ArrayList<>();
        private List<String> oneItemIds = new ArrayList<>();

        protected SelectOneAdapter(Context context, List<String> ids, List<String> names) {
            super(context, R.layout.oneitem_layout, NO_RESOURCE);
            setItemTextResource(R.id.one_name);
            this.oneItemIds = ids;
            this.oneItemNames = names;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // A null names list gives zero rows, so the wheel is empty rather than failing.
            return oneItemNames != null ? oneItemNames.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return oneItemNames != null ? oneItemNames.get(index) : "";
        }


        public String getItemTextId(int index) {
            return oneitemIds != null ? oneitemIds.get(index) : "";
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
