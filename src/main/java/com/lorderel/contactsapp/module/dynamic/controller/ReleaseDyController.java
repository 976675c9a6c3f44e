/*
 * Runs the post-composing screen. It watches the text box and the image grid to enable or dim the
 * publish button, and turns picked images into upright, downscaled local copies. On publish it
 * uploads those copies before sending the post. Picked paths arrive in getPath, which queues
 * handler message 2 to rebuild the local copies and the grid list. A publish tap goes through
 * setOnAddDynamicClick, which stores a Retrofit call in the shared call field and hands it to
 * postData. mSelectPath, listpath and imageURLs are kept index-aligned, and mSelectPath and
 * imageURLs each end with the add-image placeholder, so one position can be removed from all
 * three.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.module.Event.common.DissolvedGroupReleaseDyEvent;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivityOld;
import com.lorderel.contactsapp.module.dynamic.adapter.GvAddimageAdapter;
import com.lorderel.contactsapp.module.dynamic.view.AddImageGridView;
import com.lorderel.contactsapp.module.dynamic.view.ReleaseDyView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.FileUploadResponse;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.BitmapLoader;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ReleaseDyController implements View.OnClickListener {
    public static final int REQUEST_IMAGE = 2;
    public static final int PIC_CODE = 1001;
    public ReleaseDyActivityOld mContext;
    public ReleaseDyView mReleaseDyView;
    private AddImageGridView mGvAddimage;
    private TextView ivAddDynamic;
    private CharSequence inputText;
    /**
     * Picked image paths followed by one trailing placeholder entry, so a size above 1 means at
     * least one real image is selected.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private GvAddimageAdapter mGvAddimageAdapter;
    private ArrayList<String> list;
    /**
     * Placeholder value for the add-image tile; it is kept as the last entry of mSelectPath and
     * imageURLs.
     */
    private final String isFirstPic;
    private  Map<String,RequestBody> images=new TreeMap<>();
    private Map<String,RequestBody> imagesNUll=new HashMap<>();
    private String mGid;
    private  Date startDate;
    private int editStart;
    private int editEnd;
    private String inputAfterText;
    private  boolean resetText;
    /**
     * Paths of the rotated and downscaled copies saved by handler message 2, in the same order as
     * the real entries of mSelectPath; these files are what gets uploaded.
     */
    private ArrayList<String> listpath=new ArrayList<>();
    /**
     * Overwritten with 500 on every text change, before the length check runs.
     */
    private int charMaxNum = 10;
    private int cursorPos;
    private InputMethodManager imm;
    private  EditText etContent;
    /**
     * Publish request built in setOnAddDynamicClick and sent by postData, so it must be assigned
     * before postData runs.
     */
    private Call<BaseResponse> call;
    /**
     * List the grid shows after a rebuild: the listpath entries followed by the placeholder.
     */
    private ArrayList<String> imageURLs=new ArrayList<>();
    private ImagesInfo retval;
    /**
     * The placeholder is added before the adapter is set, so the grid first shows only the add
     * tile.
     */
    public ReleaseDyController(ReleaseDyView releaseDyView, ReleaseDyActivityOld mContext, String gid) {
        this.mReleaseDyView = releaseDyView;
        this.mContext = mContext;
        this.mGvAddimage = this.mReleaseDyView.getGvAddimageView();
        this.ivAddDynamic = this.mReleaseDyView.getIvAddDynamicView();
        mGvAddimageAdapter=new GvAddimageAdapter(mContext,mSelectPath,handler);
        isFirstPic = "firstImage" ;
        mSelectPath.add(0,isFirstPic);
        mGvAddimage.setAdapter(mGvAddimageAdapter);
        this.mGid=gid;
        //内容改变监听
        setOnChangeListener();

    }

    /**
     * Attaches a watcher to the content box that keeps the publish button state in step with the
     * text and images, and trims input past the limit.
     */
    private void setOnChangeListener() {
        etContent = mReleaseDyView.getEtContent();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before this edit; afterTextChanged compares its length
                // with the limit.
                inputText = s;
            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void afterTextChanged(Editable editable) {
                // The button is active when there is text or at least one real image besides the
                // placeholder.
                if (etContent.getText().length() > 0 || (mSelectPath != null && mSelectPath.size() > 1)){
                    ivAddDynamic.setAlpha(1.0f);
                    ivAddDynamic.setClickable(true);
                }else {
                    ivAddDynamic.setAlpha(0.4f);
                    ivAddDynamic.setClickable(false);
                }
                //限制输入500个字符
                charMaxNum = 500;
                editStart = mReleaseDyView.etContent.getSelectionStart();
                editEnd = mReleaseDyView.etContent.getSelectionEnd();
                // When the earlier text was already over 500 characters, the character just before
                // the cursor is removed and the text is put back. For example, with the cursor at
                // 501, the range 500 to 501 is deleted, which removes one character.
                if (inputText.length() > charMaxNum) {// 判断是否超过限制的字数
                    mReleaseDyView.etContent.setSelection(editable.length());
                    Toast toast = Toast.makeText(mContext, R.string.input_word_exceed_astrict,
                            Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mReleaseDyView.etContent.setText(editable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ib_back:
                // Hides the keyboard before back(), so it does not stay over the confirm dialog or
                // the previous screen.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mReleaseDyView.getWindowToken(), 0);//强制隐藏键盘
                back();
                break;
            case R.id.iv_add_dynamic://添加动态
                //判断是否有文字，或者图片
                if ((mReleaseDyView.getMsgText() == null || "".equals(mReleaseDyView.getMsgText())) && !(mSelectPath.size() > 1)) {
                    Toast toast = Toast.makeText(mContext, R.string.please_input_word_or_image_release, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    setOnAddDynamicClick();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Publishes the post. When saved image copies exist, it uploads each one first and publishes
     * with the returned paths; otherwise it publishes the text alone.
     */
    private void setOnAddDynamicClick() {
        //获取发布内容
        String msg = mReleaseDyView.getMsgText();
        //获取SNAPI
        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        //显示进度条
        ProgressDialogUtils.create(mContext);
        // A null or empty group id becomes "0" and is kept in mGid for later taps.
        if (mGid == null || "".equals(mGid)) mGid = "0";//如果是从非群体动态过来
        final String gid = mGid;
        // Marks when publishing started; postData reads it on success.
        startDate = new Date(System.currentTimeMillis());

        //判断列表是否为空
        final List<MultipartBody.Part> parts = new ArrayList<>();
        // Takes the image branch only when handler message 2 has produced saved copies in
        // listpath.
        if (listpath.size()>=1){
            //不为空循环id
            final List<String> imagePath = new ArrayList<>();
            for (int i = 0; i <listpath.size() ; i++) {
                File fileImage = new File(listpath.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), fileImage);
                // Each copy becomes its own multipart part under the form field "media", and each
                // part is sent as a separate uploadFile request.
                MultipartBody.Part part = MultipartBody.Part.createFormData("media", "image.png", imageBody);
                parts.add(part);
            }
            Observable[] observables =  new Observable[parts.size()];
            for (int i = 0; i < parts.size(); i++) {
                observables[i] = MBRetrofitClient.getInstance().uploadFile("status", parts.get(i));
            }

            // concatArrayEager runs all uploads at once and emits results in grid order.
            Observable.concatArrayEager(observables)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object baseResponse) {
                            FileUploadResponse entity = (FileUploadResponse) baseResponse;
                            LogUtil.e("上传图片",entity.toString());
                            imagePath.add(entity.getPath());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e("上传图片失败",e.getMessage());
                            ToastUtils.showError(ContactsApplication.getInstance(),"图片上传失败，请重试~");
                            ProgressDialogUtils.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("上传图片完成", GsonUtils.toJson(imagePath));
                            call = MBRetrofitClient.getInstance().getDynamicPublish(SNAPI,msg,
                                    StringUtils.join(imagePath.toArray(), ','), gid);

                            postData(gid);
                        }
                    });

        }else {
            //为空使用发文字接口（发送动态文字接口）
            call = MBRetrofitClient.getInstance().getDynamicTextPublish(SNAPI, msg,mGid);
            postData(mGid);
        }
    }




    /**
     * 发动态
     */
    private void postData(final String gid) {
        // Sends the call stored in the call field. The button is unclickable while the request
        // runs and becomes clickable again on every outcome, so a second tap cannot send a
        // duplicate.
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ivAddDynamic.setClickable(false);
                super.onStart();
            }

            // Activity.isDestroyed needs API 17, which is why this method carries the RequiresApi
            // annotation.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                    ProgressDialogUtils.dismiss();
                }
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Only code "20000" counts as success. It shows the server message, posts
                // DynamicEvent for other listeners and closes the screen.
                if (code.equals("20000")) {
                    final Date currentDate = new Date(System.currentTimeMillis());
                    long currentMills = currentDate.getTime();
                    long startMills = startDate.getTime();
                    ToastUtils.showSuccess(mContext,msg);
                    //发送eventbus
                    EventBus.getDefault().post(new DynamicEvent());
                    ivAddDynamic.setClickable(true);
                    mContext.finish();
                }else {
                    // Code "50020" also posts DissolvedGroupReleaseDyEvent with this group id
                    // before the error toast; any other code only shows the message.
                    if ("50020".equals(code)) {
                        EventBus.getDefault().post(new DissolvedGroupReleaseDyEvent(gid));
                    }
                    ToastUtils.showError(mContext, msg);
                    ivAddDynamic.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A failed request dismisses the dialog without the activity check and lets
                // ToastUtils report the throwable.
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
                ivAddDynamic.setClickable(true);
            }
        });
    }


    /**
     * 返回事件
     */
    public void back() {
        // Asks for confirmation only when leaving would drop text or at least one real image;
        // otherwise the screen closes at once.
        if ((mReleaseDyView.getMsgText() != null && !"".equals(mReleaseDyView.getMsgText())) || mSelectPath.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(R.string.release_quit_edit);
            builder.setPositiveButton(R.string.release_quit, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    mContext.finish();
                }
            });
            builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            VdsAgent.showDialog(alertDialog);
        } else {
            mContext.finish();
        }
    }
//判断是否包含表情
    public static boolean containsEmoji(String source) {
        // Returns true at the first char that falls outside the set accepted by isEmojiCharacter.
        // Each half of a surrogate pair lies in 0xD800 to 0xDFFF, which is outside that set, so
        // any character above U+FFFF makes the result true. An empty string returns false.
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true for the accepted chars: null, tab, line feed, carriage return and the listed
     * ranges. containsEmoji treats a false result as a hit.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int position = (int) msg.obj;
                    // Removes the same index from all three lists, which relies on them staying
                    // aligned.
                    mSelectPath.remove(position);
                    listpath.remove(position);
                    imageURLs.remove(position);
                    //适配器数据改变,刷新适配器
                    mGvAddimageAdapter.setPaths(imageURLs);
                    if ((mSelectPath != null && mSelectPath.size() > 1) || (etContent.getText().length() > 0)) {
                        ivAddDynamic.setAlpha(1.0f);
                        ivAddDynamic.setClickable(true);
                    } else {
                        ivAddDynamic.setAlpha(0.4f);
                        ivAddDynamic.setClickable(false);
                    }
                    break;
                case 1: //添加图片
                     // Opens the picker only while mSelectPath holds at most 10 entries,
                     // placeholder included.
                     if (mSelectPath.size() <= 10)
                    pickPhoto(PIC_CODE);
                    break;
                case 2://刷新界面图片

                    // Deletes the copies saved by the previous rebuild; they are regenerated below
                    // for the whole current selection.
                    for (String oldPath : listpath) {
                        if (oldPath != null) new File(oldPath).delete();
                    }
                    listpath.clear();//点击+号时清空之前的路径集合
                    imageURLs.clear();
                    //创建一个file文件用来存放图片的路径
                    File file = new File(Environment.getExternalStorageDirectory(), "/lorderel/imgCache");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    //判断是否存在，不存在则在sd卡根目录下创建一个文件夹名字为imgCache
                    for (int i = 0; i < mSelectPath.size() - 1; i++) {
                        int picDegree = BitmapSaveUtils.readPictureDegree(mSelectPath.get(i));
                        Bitmap bitmap = null;
                        if (picDegree == 0){
                            bitmap =BitmapLoader.getBitmapFromFile(mSelectPath.get(i), 720,1080);
                        }else {
                            /**
                             * 把图片旋转为正的方向
                             */
                             bitmap = BitmapSaveUtils.toturn(BitmapLoader.getBitmapFromFile(mSelectPath.get(i), 720,1080), picDegree);
                        }
                        File f = new File(file, "filename" + i + ".png");
                        if (f.exists()) {
                            //如果存在则删除
                            f.delete();
                        }
                        // The file name gets a random number below 1000000 plus the index. The
                        // saved path is inserted at index i so listpath follows mSelectPath order.
                        String bitmapFilePath = BitmapLoader.saveBitmapToLocal(bitmap, mContext, "filename" + String.valueOf((long) (Math.random() * 1000000)) + i,10);
                        listpath.add(i, bitmapFilePath);

                    }

                    imageURLs.addAll(listpath);
                    // The placeholder goes last so the add tile follows the images; for example,
                    // two copies give imageURLs [copy0, copy1, placeholder].
                    imageURLs.add(imageURLs.size(),isFirstPic);
                    mGvAddimageAdapter.setPaths(imageURLs);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 动态设置GRIDVIEW的高度
     */
    public static void setListViewHeightBasedOnChildren(AddImageGridView listView) {
        // Sizes the grid to show all rows without scrolling by measuring one item per row of
        // three. With 7 items, positions 0, 3 and 6 are measured and their three heights are
        // summed. The layout params must be MarginLayoutParams for the cast below.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0; //初始化高度
        for (int i = 0; i < listAdapter.getCount(); i += 3) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //测量子项View宽高
            totalHeight += listItem.getMeasuredHeight(); //累加每行高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    /**
     * 选择发表动态图片
     */
    public boolean pickPhoto(int PICCODE) {
        // Limits the picker to the room left out of 9. With 4 entries (3 images plus the
        // placeholder), the limit is 9 - 4 + 1 = 6.
        int MAX_SIZE=9;
        if(mSelectPath.size()>1){
            MAX_SIZE = MAX_SIZE-mSelectPath.size()+1;
        }else {
            MAX_SIZE = 9;
        }
        ImageSelectorActivity.start(mContext, MAX_SIZE, 1, true, true, false, REQUEST_IMAGE,0);
        return true;
    }

    /**
     * Takes the picker result. The button state follows whether any paths came back, and the new
     * paths are appended before a fresh placeholder. Message 2 then rebuilds the local copies
     * inside handleMessage.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void getPath(ArrayList<String> path) {
        //得到返回的图片path
        list = path;
        if(path != null && path.size() > 0){
            ivAddDynamic.setAlpha(1.0f);
            ivAddDynamic.setClickable(true);
        }else {
            ivAddDynamic.setAlpha(0.4f);
            ivAddDynamic.setClickable(false);
        }
        //将拍照添加图片按钮删除
        if(mSelectPath.size() > 0){
            // Drops the trailing placeholder so the new paths land after the existing images.
            mSelectPath.remove(mSelectPath.size()-1);
        }
        for (String str: path) {
            mSelectPath.add(str);
        }
        mSelectPath.add(mSelectPath.size(),isFirstPic);
        //刷新界面图片
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);

    }

    /**
     * 上传图片
     */
    private void uploadImages(String filePath) {
        // Uploads one file as a multipart/form-data body and, on success, appends the returned URL
        // to imageURLs.
        File file = new File(filePath);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        Call<GetImagesInfo> imagesInfoCall = MBRetrofitClient.getInstance().upLoadImages(SNAPI,requestFile);
        imagesInfoCall.enqueue(new MBJsonCallback<GetImagesInfo>() {
            @Override
            public void onSuccess(GetImagesInfo getImagesInfo) {
                retval = getImagesInfo.getRetval();
                imageURLs.add(retval.getUrl());
                super.onSuccess(getImagesInfo);
            }

            @Override
            public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }





}
