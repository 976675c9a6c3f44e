/*
 * Screen for creating a circle: it collects an avatar, a name, an about text, a category and a
 * verify type, then submits them in one network call. onCreate builds the view and a controller
 * around it, and the controller calls the public launch methods here. Results from the picker and
 * sub-screens come back through onActivityResult under request codes 2001 to 2004 and fill
 * groupname, groupabout and verify_type. Picking an avatar uploads it at once and keeps the
 * returned URL in imagePath, which commitNet later sends. Categories are fetched once and cached
 * in categoryList, with selectId indexing into it.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.entity.Categorys;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.contacts.controller.CreateGroupController;
import com.lorderel.contactsapp.module.contacts.view.CreateGroupView;
import com.lorderel.contactsapp.module.mine.activity.ClipPictureActivity;
import com.lorderel.contactsapp.module.mine.activity.MeOtherInfoActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @DESC 创建圈子页
 */
@Route(path = "/main/circle/add")
public class CreateGroupActivity extends BaseActivity {
    private CreateGroupView mCreateGroupView;
    private CreateGroupController mCreateGroupController;
    private String snapi;
    /**
     * Filled only from the 2002 result of the name screen, and this field, not the text view's
     * content, is what commitNet sends.
     */
    private String groupname;
    private String groupabout;
    /*
     *  验证类型，默认 "0"
     * */
    private String verify_type = "0";
    /**
     * Remote URL of the uploaded avatar; stays null until an upload returns code 20000 with a
     * non-null retval.
     */
    private String imagePath;

    /**
     * Empty until the first successful fetch in getCategorys; after that, later calls reuse it
     * with no network request.
     */
    public List<Categorys.Category> categoryList = new ArrayList<>();
    /**
     * A position in categoryList, not a category id; commitNet maps it to an id. It starts at 0,
     * so once the list has loaded the first category is sent even if the user never picks one.
     */
    public int selectId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router is initialised with the application and then injects route extras into this
        // activity before any view is set up.
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);

        // AutoSizeConfig is a singleton, so turning off dp, sp and subunit adaptation here changes
        // the shared configuration, not just this screen.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false)
                .setSupportSubunits(Subunits.NONE);
        // Read once and reused by both the avatar upload and the create call.
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        mCreateGroupView = (CreateGroupView) findViewById(R.id.create_group_view);
        // The view is initialised before the controller is built around it, and the controller is
        // then registered as its listener so taps reach the methods below.
        mCreateGroupView.initModule();
        mCreateGroupController = new CreateGroupController(mCreateGroupView, this);
        mCreateGroupView.setListener(mCreateGroupController);

    }

    /*******************************************
     *
     * Activitys Actions
     *
     *******************************************/
    public boolean pickPhoto() {
        //设置最大选择图片数目
        int maxNum = 1;
        int type = 2;
        boolean isClip = true;
        //设置选择模式
        ImageSelectorActivity.start(this, maxNum, type, isClip, false, true, 2001, 0);
        return true;
    }

    /**
     * 跳转截取头像界面
     */
    public void startClipPictureActivity(String imgUrl) {
        Intent intent = new Intent();
        intent.setClass(this, ClipPictureActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        // onActivityResult leaves request code 2000 unhandled, so nothing here reads the clip
        // result.
        startActivityForResult(intent, 2000);
    }

    /**
     * 跳转群名称和标语界面
     */
    public void startGroupInfoActivity(String text, int other, int code) {
        Intent mIntent = new Intent();
        mIntent.putExtra("other", other);
        mIntent.putExtra("text", text);
        mIntent.setClass(this, SettingGroupInfoActivity.class);
        // onActivityResult routes code 2002 to the name and 2003 to the about text; with any other
        // code the returned text is dropped.
        this.startActivityForResult(mIntent, code);
    }

    /**
     * 跳转修改个人信息界面：名字,公司名称
     */
    public void startMeOtherInfoActivity(String text, int other, int code) {
        Intent mIntent = new Intent();
        mIntent.putExtra("other", other);
        mIntent.putExtra("trim", text);
        mIntent.setClass(this, MeOtherInfoActivity.class);
        // The text goes under the extra key trim rather than text, and the result is used only if
        // code is one that onActivityResult checks.
        this.startActivityForResult(mIntent, code);
    }

    /**
     * 跳转选择弹窗界面
     */
    public void startSelectWindowActivity(String one, String two, String three, String four) {
        Intent mIntent = new Intent();
        mIntent.putExtra("one", one);
        mIntent.putExtra("two", two);
        mIntent.putExtra("three", three);
        mIntent.putExtra("four", four);
        mIntent.setClass(this, SelectPopupWindow.class);
        // The chosen verify type comes back under request code 2004 as the switch extra.
        this.startActivityForResult(mIntent, 2004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image branch checks resultCode; the 2002 to 2004 branches accept any result
        // that carries data.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            if (data == null) {
                return;
            }
            // Only the first path is used, in line with the one-image limit set in pickPhoto.
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            //返回一个文件路径
            mCreateGroupView.settinguserHeadAvatar(new File(images.get(0)));
            // The preview updates right away; imagePath changes only if the upload succeeds.
            setGroupAvatar(images.get(0), snapi);
        } else if (requestCode == 2000) {
            // 截图结果在此不做处理
        } else if (requestCode == 2002) {
            if (data != null) {
                String text = data.getStringExtra("textcontent");
                groupname = text;
                mCreateGroupView.groupName.setText(text);
            }
        } else if (requestCode == 2003) {
            if (data != null) {
                String text = data.getStringExtra("textcontent");
                groupabout = text;
                mCreateGroupView.groupAbout.setText(text);
            }
        } else if (requestCode == 2004) {
            if (data != null) {
                // The local variable shadows the field, so the field has to be assigned through
                // this.
                String verify_type = data.getStringExtra("switch");
                this.verify_type = verify_type;
                mCreateGroupView.upVerifyTypeView(verify_type);
            }
        }
    }

    /**
     * 创建圈子
     * 上传头像
     */
    public void setGroupAvatar(final String path, final String snapi) {
        File file = new File(path);
        // The whole file becomes the request body with a multipart/form-data media type.
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MBRetrofitClient.getInstance().upLoadImages(snapi, photo).enqueue(new MBJsonCallback<GetImagesInfo>() {
            @Override
            public void onSuccess(GetImagesInfo getImagesInfo) {
                String code = getImagesInfo.getCode();
                ImagesInfo info = getImagesInfo.getRetval();
                // Any other code shows the failure toast and leaves imagePath as it was.
                if ("20000".equals(code)) {
                    if (info != null) {
                        imagePath = info.getUrl();
                    }
                    ToastUtils.showSuccess(CreateGroupActivity.this, "上传头像成功");
                } else {
                    ToastUtils.showError(CreateGroupActivity.this, "上传头像失败");
                }
            }

            @Override
            public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                // Transport failures go only to the base callback; this method shows no toast for
                // them.
                super.onFailure(call, t);
            }
        });
    }


    /*
 * 圈子分类
 * */
    public void getCategorys() {
        // With a cached list the popup opens at once and highlights the current selectId;
        // otherwise the list is fetched first.
        if (categoryList != null && categoryList.size() > 0) {
            final String[] datas = new String[categoryList.size()];
            for (int i = 0; i < categoryList.size(); i++) {
                datas[i] = categoryList.get(i).name;
            }
            new XPopup.Builder(this)
                    .maxHeight(800)
                    .asBottomList("请选择分类", datas,
                            null, selectId,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    selectId = position;
                                    mCreateGroupView.group_type.setText(text);
                                }
                            })
                    .show();
        } else {
            MBRetrofitClient.getInstance().getCategorys().enqueue(new MBJsonCallback<Categorys>() {

                @Override
                public void onSuccess(Categorys userHomeInfo) {

                    if (userHomeInfo != null && userHomeInfo.categorys != null) {
                        // Replaces the cache, so later calls take the first branch.
                        categoryList = userHomeInfo.categorys;

                        final String[] datas = new String[categoryList.size()];
                        for (int i = 0; i < categoryList.size(); i++) {
                            datas[i] = categoryList.get(i).name;
                        }
                        // The popup opens only when the response holds a category list; a null
                        // list leaves the cache empty and shows nothing.
                        new XPopup.Builder(CreateGroupActivity.this)
                                .maxHeight(800)
                                .asBottomList("请选择分类", datas,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                selectId = position;
                                                mCreateGroupView.group_type.setText(text);
                                            }

                                        })
                                .show();
                    }
                }

                @Override
                public void onError(final ErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    // Shows the server's error message.
                    ToastUtils.showShort(CreateGroupActivity.this, errorResponse.getError().message);
                }
            });
        }

    }

    /**
     * 提交圈子
     */
    public void commitNet() {

        // Only an empty name blocks submission; the about text, category and avatar may all be
        // empty.
        if (mCreateGroupView.groupName.getText().toString().equals("")) {
            ToastUtils.showError(CreateGroupActivity.this, "请填写群标题！");
            return;
        }
        // The category id comes from selectId once categories have loaded, or an empty string
        // otherwise. For example, selectId 2 with three loaded categories sends the third
        // category's id.
        MBRetrofitClient.getInstance().create(snapi, groupname, mCreateGroupView.groupAbout.getText().toString(),
                categoryList.size() > 0 ? categoryList.get(selectId).id : "", verify_type, imagePath)
                .enqueue(new MBJsonCallback<GetImagesInfo>() {
                    @Override
                    public void onSuccess(GetImagesInfo getImagesInfo) {
                        String code = getImagesInfo.getCode();
                        getImagesInfo.getMsg();
                        // On success it posts CreateGroupEvent to subscribers, closes this screen
                        // and opens the new circle's detail with its id as fid.
                        if ("20000".equals(code)) {
                            EventBus.getDefault().post(new CreateGroupEvent());
                            ToastUtils.showSuccess(CreateGroupActivity.this, "成功创建圈子啦！");
                            CreateGroupActivity.this.finish();
                            Intent intent = new Intent(CreateGroupActivity.this, CircleDetailActivity.class);
                            intent.putExtra("fid", getImagesInfo.getRetval().getId());
                            startActivity(intent);
                        } else {
                            // Every code other than 20000 shows this same per-user limit message,
                            // whatever the server sent.
                            ToastUtils.showError(CreateGroupActivity.this, "每人最多可创建3个圈子");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        // Network failures get an error toast after the base handling.
                        ToastUtils.handleError(CreateGroupActivity.this, t);
                    }
                });
    }
}
