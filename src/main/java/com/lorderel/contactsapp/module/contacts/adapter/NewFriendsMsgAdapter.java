/*
 * Shows friend-request records in rows built from row_invite_msg, highlighting the current keyword
 * in the name and company. Each row's button approves the request, opens the add-friend screen, or
 * deletes the request while the hosting NewFriendsMsgActivity is in edit mode. The static
 * isSelected map, keyed by request id, marks requests approved here. init fills it with false for
 * every id and getView reads it, so setNewFriendList or init must run before rows are drawn.
 * Approve and delete send the current ticket through MBRetrofitClient, show a progress dialog,
 * then update the list, the local database, chat and EventBus subscribers.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.InviteMessgeDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.Event.common.NewFriendEvent;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.contacts.activity.NewFriendsMsgActivity;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.NewFriend;
import com.lorderel.contactsapp.protocol.response.GetApproveResponse;
import com.lorderel.contactsapp.protocol.response.GetDelApplyResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Adapter for new friend's msglist
 */
public class NewFriendsMsgAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static, so it is shared by every instance, and each setNewFriendList call on any adapter
	 * replaces it.
	 */
	public static HashMap<String, Boolean> isSelected;
	/**
	 * Held by reference; deleteApply removes from this same list object, so the caller's list
	 * shrinks too.
	 */
	List<NewFriend> mDatas;

	public NewFriendsMsgAdapter(Context context, List<NewFriend> list) {
		mContext = context;
		mDatas = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(mContext, R.layout.row_invite_msg, null);
			// 头像
			holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
			holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
			holder.username = (TextView) convertView.findViewById(R.id.txt_username);
			holder.txt_apply = (TextView) convertView.findViewById(R.id.txt_apply);
			holder.type = (TextView) convertView.findViewById(R.id.txt_type);
			holder.state_text = (TextView) convertView.findViewById(R.id.txt_state);
			holder.company = (TextView) convertView.findViewById(R.id.txt_company);
			holder.status = (Button) convertView.findViewById(R.id.user_state);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getItem returns null when the list itself is null, and that case skips all binding.
		final NewFriend msg = getItem(position);
		if (msg != null) {
			// keyword is empty until setNewFriendList supplies one.
			holder.username.setText(TextUtilTools.highlight(mContext, msg.getRealname(), keyword));
			holder.company.setText(TextUtilTools.highlight(mContext, StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()), keyword));
			ContactsUtils.setSypplyType(mContext,holder.type, msg.getSupply_type());
			holder.txt_apply.setText(msg.getMsg());

			if("1".equals(msg.getCard_verify())) {
				holder.user_type.setVisibility(View.VISIBLE);
			} else {
				holder.user_type.setVisibility(View.GONE);
			}

			final int cstatus = msg.getStatus();
			// The Boolean is unboxed directly, so every id in the list needs an entry, which init
			// provides. A true entry shows the text label in place of the button.
			if(isSelected.get(msg.getId())){
				holder.status.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.status, View.GONE);
				holder.state_text.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.state_text, View.VISIBLE);
			}else{
				holder.status.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
				holder.state_text.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.state_text, View.GONE);
			}
			// The status branches run after the isSelected check and override it. Status 2 shows
			// title_acceptance. Otherwise, when DateTools.isTimeSeverDay holds for updated_at, the
			// row shows the expired text. Failing both, 0 and 3 show the button with btn_accept or
			// btn_addfriend, and 4 shows title_verification. Any other status keeps the visibility
			// chosen by isSelected and the text left from the previous bind.
			if(cstatus == 2){
				// 已通过--灰色
				holder.state_text.setText(mContext.getText(R.string.title_acceptance));
				holder.status.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.status, View.GONE);
				holder.state_text.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.state_text, View.VISIBLE);
			} else {
				// 判断是否过期
				if(DateTools.isTimeSeverDay(DateTools.getDateByStr(msg.updated_at,"yyyy-MM-dd HH:mm:ss"))) {
					// 已过期--灰色
					holder.state_text.setText("已过期");
					holder.status.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.status, View.GONE);
					holder.state_text.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(holder.state_text, View.VISIBLE);
				} else {
					if(cstatus == 0) {
						holder.status.setText(mContext.getText(R.string.btn_accept));
						holder.status.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
						holder.state_text.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(holder.state_text, View.GONE);
					} else {
						if(cstatus == 3) {
							holder.status.setText(mContext.getText(R.string.btn_addfriend));
							holder.status.setVisibility(View.VISIBLE);
							VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
							holder.state_text.setVisibility(View.GONE);
							VdsAgent.onSetViewVisibility(holder.state_text, View.GONE);
						} else if(cstatus == 4) {
							holder.state_text.setText(mContext.getText(R.string.title_verification));
							holder.status.setVisibility(View.GONE);
							VdsAgent.onSetViewVisibility(holder.status, View.GONE);
							holder.state_text.setVisibility(View.VISIBLE);
							VdsAgent.onSetViewVisibility(holder.state_text, View.VISIBLE);
						}
					}
				}
			}

			// 编辑状态下按钮用于删除
			if (((NewFriendsMsgActivity) mContext).isEdit) {
				holder.status.setText("删除");
				holder.status.setOnClickListener( new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						deleteApply(position);
					}
				});
			} else {
                // A new listener is set on every bind, so a recycled button never keeps another
                // row's position or action. cstatus is captured per bind, and a click on any
                // status other than 0 or 3 does nothing.
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
						VdsAgent.onClick(this, v);
						if (cstatus == 0) {
							approveApply(position);
						} else if (cstatus == 3) {
							addFriend(position);
						}
                    }
                });
            }
            // 设置用户头像
                String avatar = msg.getAvatar();
                // GlideUtil is called in both branches, the second with the raw null or empty
                // value, so the avatar view is rebound each time.
                if (avatar != null && avatar.length() > 0) {
					String avatarUrl = ImageUtils.getImagePath(avatar, 135, 135, 2);
					GlideUtil.setImageCircleHeadUrl( ContactsApplication.getInstance(),avatarUrl, holder.avator);
                } else {
					GlideUtil.setImageCircleHeadUrl( ContactsApplication.getInstance(),avatar, holder.avator);
                }
			}

		return convertView;
	}

	/**
	 * 删除邀请信息
	 */
	public void deleteApply(final int mPosition) {
		// The request id is read from the list when the call starts, and the response handler
		// later removes the row by the same position.
		String ticket = PreferenceManager.getInstance().getCurrentSNAPI();
		ApiService apiService = MBRetrofitClient.getInstance();
		apiService.deleteApply(ticket,mDatas.get(mPosition).getId()).enqueue(
			new MBJsonCallback<GetDelApplyResponse>() {
				@Override
				public void onStart() {
					// 请求网络开始前，UI操作
					ProgressDialogUtils.create(mContext);
				}
				@Override
				public void onSuccess(final GetDelApplyResponse response) {
					ProgressDialogUtils.dismiss();
					String code =response.getCode();
					String msg = response.getMsg();
					if("20000".equals(code)) {
						// On the code compared here, the row is removed, and then setNewFriendList
						// with an empty keyword clears the highlight and resets isSelected to
						// false for every remaining id. Any other code shows the server message as
						// an error.
						mDatas.remove(mPosition);
						setNewFriendList(mDatas, "");
						ToastUtils.showSuccess(mContext, msg);
					} else {
						ToastUtils.showError(mContext, msg);
					}
				}
				@Override
				public void onFailure(Call<GetDelApplyResponse> call, Throwable t) {
					// Network or parse failures also close the dialog before
					// ToastUtils.handleError reports the throwable.
					ProgressDialogUtils.dismiss();
					ToastUtils.handleError(mContext, t);
				}
			});
	}

	/**
	 * 接受好友请求
	 */
	public void approveApply(final int mPosition) {
		String ticket = PreferenceManager.getInstance().getCurrentSNAPI();
		ApiService apiService = MBRetrofitClient.getInstance();
		apiService.approve(ticket,mDatas.get(mPosition).getId()).enqueue(
				new MBJsonCallback<GetApproveResponse>() {
					@Override
					public void onStart() {
						// 请求网络开始前，UI操作
						ProgressDialogUtils.create(mContext);
					}
					@Override
					public void onSuccess(final GetApproveResponse response) {
						ProgressDialogUtils.dismiss();
						String code =response.getCode();
						String msg = response.getMsg();
						if("20000".equals(code)) {
							// Marking the id true makes getView prefer the state label over the
							// button, and the redraw applies it.
							isSelected.put(mDatas.get(mPosition).getId(), true);
							NewFriendsMsgAdapter.this.notifyDataSetChanged();

							// FriendInfo copies the request's fields, uses the real name as the
							// remark, and sets the fixed shield and friend_status values shown
							// before it is saved.
							NewFriend item = getItem(mPosition);
							FriendInfo mInfo = new FriendInfo();
							mInfo.setFriend_uid(item.getFriend_uid());
							mInfo.setRealname(item.getRealname());
							mInfo.setAvatar(item.getAvatar());
							mInfo.setRemark(item.getRealname());
							mInfo.setSupply_type(item.getSupply_type());
							mInfo.setPosition(item.getPosition());
							mInfo.setCompany(item.getCompany());
							mInfo.setShield(false);
							mInfo.setFriend_shield("0");
							mInfo.setFriend_status("2");

							// 删除系统消息
							EMClient.getInstance().chatManager().deleteConversation("renmai" + item.getFriend_uid(), true);
							InviteMessgeDao dao = new InviteMessgeDao(mContext);
							dao.deleteMessage("renmai"+item.getFriend_uid());

							//更新数据库好友信息
							DbService.getInstance(mContext).saveFriendInfo(mInfo);

							String content = "我们已经成为好友，可以开始进行聊天了！";
							EMMessage message = EMMessage.createTxtSendMessage(content, "renmai" + item.getFriend_uid());
							EMClient.getInstance().chatManager().sendMessage(message);
							// Both events are posted only after the database save and the greeting
							// send, so subscribers can reload the new friend.
							EventBus.getDefault().post(new ContactEvent());
							EventBus.getDefault().post(new NewFriendEvent());
							ToastUtils.showSuccess(mContext, msg);
						} else {
							ToastUtils.showError(mContext, msg);
						}
					}
					@Override
					public void onFailure(Call<GetApproveResponse> call, Throwable t) {
						ProgressDialogUtils.dismiss();
						ToastUtils.handleError(mContext, t);
					}
				});
	}

	/**
	 * 添加好友请求
	 */
	public void addFriend(int i){
		// Opens AddingFriendsActivity with the friend_uid and realname extras read from the row at
		// index i.
		Intent intent = new Intent();
		intent.setClass(mContext, AddingFriendsActivity.class);
		intent.putExtra("friend_uid", mDatas.get(i).getFriend_uid());
		intent.putExtra("realname", mDatas.get(i).getRealname());
		mContext.startActivity(intent);

	}

	@Override
	public int getCount() {
		if(mDatas==null){
			return 0;
		}else {
			return mDatas.size();
		}
	}

	/**
	 * Stays empty until setNewFriendList sets it; after a delete it is reset to empty.
	 */
	private String keyword = "";
	private static class ViewHolder {
		ImageView avator;
		ImageView user_type;// 白金卡类型-雅虎图标
		TextView username;// 用户名
		TextView state_text;// 申请状态文本
		TextView company;//公司
		TextView type;// 类别
		TextView txt_apply;// 申请信息
		Button status;// 好友申请操作按钮，接受 加好友 删除等
	}

	@Override
	public NewFriend getItem(int position) {
		if(mDatas==null){
			return null;
		}

		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever deleteApply removes a row.
		return position;
	}

	/**
	 * Replaces the list and keyword, rebuilds isSelected through init, then redraws; a null list
	 * gives an empty map and zero rows.
	 */
	public void setNewFriendList(List<NewFriend> mDatas, String keyword){
		this.mDatas = mDatas;
		this.keyword = keyword;

		init();

		notifyDataSetChanged();
	}

	/**
	 * Builds a new map instead of clearing the old one, so earlier approvals are dropped;
	 * duplicate ids collapse to a single false entry.
	 */
	public void init(){
		isSelected = new HashMap<String, Boolean>();
		if(mDatas!=null) {
			for (int i = 0; i < mDatas.size(); i++) {
				isSelected.put(mDatas.get(i).getId(), false);
			}
		}
	}

}
