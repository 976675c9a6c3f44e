/*
 * Wraps a composing screen made of a back button, a text field, a publish button and an image
 * grid, all found among this layout's children. initModule must run after those children exist and
 * before setListeners or any getter, since those read the fields it fills. The publish button
 * starts at 40% opacity and unclickable; callers enable it through getIvAddDynamicView.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.adapter.GvAddimageAdapter;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReleaseDyView  extends LinearLayout {
    private Context mContext;
    private AddImageGridView mGvAddimage;
    private GvAddimageAdapter mGvAddimageAdapter;
    private TextView ivAddDynamic;


    private ImageView ibBack;
    public EditText etContent;

    private ArrayList<String> mSelectPath = new ArrayList<>();
    private InputMethodManager imm;
    private ImagesInfo retval;
    private List<String> imageURLs = new ArrayList<String>();
    private View mRootView;
    private Call<BaseResponse> call;
    public static final int PIC_CODE = 1001;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;

    public ReleaseDyView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.mContext = context;
    }

    /**
     * Each lookup returns null when the id is not among this view's children, and the calls that
     * follow on it would then throw.
     */
    public void initModule(){
        ibBack = findViewById(R.id.ib_back);
        etContent = findViewById(R.id.et_content);
        ivAddDynamic = findViewById(R.id.iv_add_dynamic);
        ivAddDynamic.setAlpha(0.4f);
        ivAddDynamic.setClickable(false);
        mGvAddimage = findViewById(R.id.gv_addimage);
        etContent.setHint(R.string.release_hint);
    }

    /**
     * One listener serves both the publish and the back button, so it has to tell them apart
     * itself.
     */
    public void setListeners(OnClickListener onClickListener){
        ivAddDynamic.setOnClickListener(onClickListener);
        ibBack.setOnClickListener(onClickListener);
    }

    /**
     * Trimmed, so input made only of whitespace yields an empty string.
     */
    public String getMsgText(){
        return etContent.getText().toString().trim();
    }

    public AddImageGridView getGvAddimageView(){
        return mGvAddimage;
    }
    public TextView getIvAddDynamicView(){
        return ivAddDynamic;
    }

    public EditText getEtContent(){
        return etContent;
    }

}
