/*
 * Group settings screen, opened through the router path, that loads a group's details and sends
 * each edit back through a controller. onCreate reads the current SNAPI from preferences and the
 * group id and type from the launching intent. It then builds the view and controller, sets the
 * controller as the view's listener and asks it to load data. Edits start child activities for a
 * result under request codes 2001 to 2004. onActivityResult updates the view and calls
 * upGroupField with the field name "pic", "name", "info" or "verify_type". An avatar change first
 * uploads the image file and then sends the returned URL; event bus events reload the screen.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.module.Event.UpdataCroupinfoEvent;
import com.lorderel.contactsapp.module.contacts.controller.SettingGroupController;
import com.lorderel.contactsapp.module.contacts.view.SettingGroupView;
import com.lorderel.contactsapp.module.mine.activity.MeOtherInfoActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/main/circle/setting")
public class SetttingGroupActivity extends CommonActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_setting;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}
	private SettingGroupView mSettingGroupView;
	private SettingGroupController mSettingGroupController;
	private String snapi;

	private String gid;//设置群设置
	private String type;
	private String verify_type;
	private String groupname;
	private String groupabout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ARouter.init has to run before getInstance().inject, which fills any router-injected
		// fields of this activity.
		ARouter.openDebug();
		ARouter.init(getApplication());
		ARouter.getInstance().inject(this);

		// This changes the shared AutoSizeConfig singleton, so dp, sp and subunit adaptation stay
		// off beyond this screen too.
		AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.NONE);
		StatusBarUtil.setStatusBarDarkTheme(this, true);
		StatusBarUtil.setStatusBarColor(this, Color.WHITE);
		// snapi and gid are captured once and reused by every later loadDatas and upGroupField
		// call.
		snapi = PreferenceManager.getInstance().getCurrentSNAPI();
		Intent intent = getIntent();
		// gid and type stay null if the launching intent lacks these extras; type decides how the
		// view's module is initialised.
		gid = intent.getStringExtra("gid");
		type = intent.getStringExtra("type");
		mSettingGroupView = findViewById(R.id.settitg_group_view);
		mSettingGroupView.initModule(type);
		// The controller is built after initModule and receives the view, and the view then
		// forwards its events to the controller.
		mSettingGroupController = new SettingGroupController(mSettingGroupView, this);
		mSettingGroupView.setListener(mSettingGroupController);
		mSettingGroupController.loadDatas(snapi, gid);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final UpdataCroupinfoEvent event){
		// Any UpdataCroupinfoEvent reloads the group with the snapi and gid captured in onCreate.
		mSettingGroupController.loadDatas(snapi,gid);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The click is only reported to VdsAgent; no other click handling happens here.
		VdsAgent.onClick(this, v);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
	}

	public boolean pickPhoto() {
		// Request code 2001 is the one onActivityResult treats as a new group avatar.
		ImageSelectorActivity.start(this, 1, 2, true, false, true, 2001, 0);
		return true;
	}

	/**
	 * 设置群简介与群昵称的跳转逻辑
	 *
	 * @param customContent 群名称或群简介
	 * @param groupTag      分别为1 、2、控制群昵称和群简介
	 */
	public void startGroupInfoActivity(final String customContent, int groupTag, int code) {
		// The result returns under the caller's code; onActivityResult handles only 2002 and 2003
		// for text edits, and both read a "textcontent" extra.
		Intent intent = new Intent();
		intent.putExtra("other", groupTag);
		intent.putExtra("text", customContent);
		intent.setClass(this, SettingGroupInfoActivity.class);
		startActivityForResult(intent, code);
	}

	public void startMeOtherInfoActivity(final String customContent, int groupTag, int code) {
		Intent intent = new Intent();
		intent.putExtra("other", groupTag);
		// The text travels under "trim" here, unlike "text" in startGroupInfoActivity.
		intent.putExtra("trim", customContent);
		intent.setClass(this, MeOtherInfoActivity.class);
		startActivityForResult(intent, code);
	}

	/**
	 * 是否允许进群选择
	 *
	 * @param one
	 * @param two
	 * @param three
	 * @param four
	 */
	public void startSelectWindowActivity(String one, String two, String three, String four) {
		Intent intent = new Intent();
		intent.putExtra("one", one);
		intent.putExtra("two", two);
		intent.putExtra("three", three);
		intent.putExtra("four", four);
		intent.setClass(this, SelectPopupWindow.class);
		// The choice comes back as request 2004 with a "switch" extra.
		startActivityForResult(intent, 2004);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//修改群头像
		if (resultCode == RESULT_OK && requestCode == 2001) {
			if (data == null) {
				return;
			}
			// Only the first selected path is used, both for the local avatar preview and for the
			// upload.
			ArrayList<String> mResults = (ArrayList<String>) data.getSerializableExtra("outputList");
			File file = new File(mResults.get(0));
			mSettingGroupView.settinguserHeadAvatar(file);
			setGroupAvatar(mResults.get(0), snapi);
		} else if (requestCode == 2000) {
			// 无需处理
		} else if (requestCode == 2002) {
			// Unlike the 2001 branch, the 2002 to 2004 branches do not check resultCode and act
			// whenever data is non-null.
			if (data != null) {
				groupname =  data.getStringExtra("textcontent");
				mSettingGroupView.groupName.setText(groupname);
				/*更改群昵称*/
				mSettingGroupController.upGroupField(snapi, "name",groupname, gid);
			}
		} else if (requestCode == 2003) {
			if (data != null) {
				groupabout = data.getStringExtra("textcontent");
				mSettingGroupView.groupAbout.setText(groupabout);

				/*更改群介绍*/
				mSettingGroupController.upGroupField(snapi, "info", groupabout, gid);
			}
		} else if (requestCode == 2004) {
			if (data != null) {
				verify_type = data.getStringExtra("switch");

				// A "3" result changes nothing: no update is sent and the view is left alone. Any
				// other value, such as "1", calls upGroupField(snapi, "verify_type", "1", gid) and
				// then refreshes the view.
				if (!verify_type.equals("3")) {
					/*群成员需要验证，群成员不需要验证*/
					mSettingGroupController.upGroupField(snapi, "verify_type", verify_type, gid);
					mSettingGroupView.upVerifyTypeView(verify_type);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every stop posts a circle detail refresh with "0", whether or not anything was edited.
		EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh","0" ));
	}

	private String imagePath;
	private String imageFilePath;

	public void setGroupAvatar(String path, final String snapi) {
		// The whole image file becomes the request body, sent with the multipart/form-data media
		// type.
		RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));

		MBRetrofitClient.getInstance().upLoadImages(snapi, fileBody).enqueue(new MBJsonCallback<GetImagesInfo>() {
			@Override
			public void onSuccess(GetImagesInfo getImagesInfo) {
				String code = getImagesInfo.getCode();
				ImagesInfo address = getImagesInfo.getRetval();

				// Only code "20000" counts as success. A success with a null retval sends no
				// update and shows no toast.
				if ("20000".equals(code)) {
					if (address != null) {
						imagePath = address.getUrl();

						/*上传群组头像*/
						mSettingGroupController.upGroupField(snapi, "pic", imagePath, gid);
					}
				} else {
					ToastUtils.showError(SetttingGroupActivity.this, "上传头像失败");
				}
			}

			@Override
			public void onFailure(Call<GetImagesInfo> call, Throwable t) {
				// Network failures get only MBJsonCallback's default handling.
				super.onFailure(call, t);
			}
		});
	}

	/**
	 * 跳转到群成员管理的界面
	 *
	 * @param groupGetInfo
	 */
	public void startGroupMembersManageActivity(GroupGetInfo groupGetInfo) {
		Intent intent = new Intent(this, GroupMembersManageActivity.class);
		// The group type is sent as the intent's MIME type and the group id as the "gid" extra.
		intent.setType(groupGetInfo.getType());
		intent.putExtra("gid", groupGetInfo.getId());
		startActivity(intent);
	}

	//查看群管理员
	public void startSettingAdminActivity(GroupGetInfo mGroupConfig, boolean isFromApp) {
		Intent intent = new Intent(this, SettingGroupAdminActivity.class);
		intent.setType(mGroupConfig.getType());
		intent.putExtra("gid", mGroupConfig.getId());
		//不传1 从群设置进 0 从切换管理员进
		int type = 1;
		if (isFromApp) {
			type = 0;
		}

		// "tag" is sent as the string "1" or "0", not as an int.
		intent.putExtra("tag", String.valueOf(type));
		startActivity(intent);
	}

	//设置新群主
	public void startSettingNewMasterActivity(GroupGetInfo mGroupConfig) {
		Intent intent = new Intent(this, SettingGroupNewMasterActivity.class);
		intent.setType(mGroupConfig.getType());
		// "tag" is fixed at "2" for the new-owner flow.
		intent.putExtra("tag", String.valueOf(2));
		intent.putExtra("gid", mGroupConfig.getId());
		intent.putExtra("name", mGroupConfig.getName());
		startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventCenter eventCenter) {
		String type=eventCenter.getType();
		// Only "set_circle_new_master" is acted on; every other event type is ignored.
		switch (type){
			case "set_circle_new_master":
				//重新刷新界面
				mSettingGroupController.loadDatas(snapi, gid);
				//刷新圈子内存数据
				EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh","0" ));
				break;
		}
	}
}
