/*
 * Resolves contact details for a chat user id and binds them to views, starting from the local
 * contact table. If local data is missing, it falls back to a remote user lookup and then to
 * defaults. getUserInfo is the common entry point and never returns null, so callers get a User
 * even for unknown ids. The avatar and nick setters try local data first, then GetUserInfoUtils
 * with the id minus its first six characters, and finally a default image or the raw id.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.entity.User;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.squareup.picasso.Picasso;

public class UserUtils {
	/**
	 * 根据username获取相应user，本地没有时新建一个并以username作为昵称
	 */
	public static User getUserInfo(Context mContext,String username) {
		User user;
		UserDao contactDao = new UserDao(mContext);
		// The whole contact map is loaded on every call and looked up by username; an unknown id
		// yields a new User whose nick is the username.
		user = (User) contactDao.getContactList().get(username);
		if(user == null){
			user = new User(username);
		}
			
		if (user != null && TextUtils.isEmpty(user.getNick())) {
			user.setNick(username);
		}
		return user;
	}

	public static void setUserAvatar(Context context,String userId,ImageView avatarView) {

		User user = getUserInfo(context,  userId);

		// A stored avatar URL is used only when it is non-empty; otherwise the remote lookup runs.
		if (user != null && user.getAvatar() != null && user.getAvatar().length() > 0) {
			Picasso.with(context).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).transform(new CornerForm()).into(avatarView);
		}
		else {
		    try {
                // The remote lookup drops the first six characters of the id, so "abcdef42"
                // becomes "42"; an id shorter than six characters throws, which falls into the
                // default avatar.
                UserInfo mUserInfo = GetUserInfoUtils.GetUserInfo(context, userId.substring(6));
                if(mUserInfo!=null&&mUserInfo.getAvatar()!=null&&mUserInfo.getAvatar().length()>0){
                    Picasso.with(context).load(mUserInfo.getAvatar()).placeholder(R.drawable.ease_default_avatar).transform(new CornerForm()).into(avatarView);
                }else{
                    Picasso.with(context).load(R.drawable.ease_default_avatar).into(avatarView);
                }
            }catch (Exception e){
                Picasso.with(context).load(R.drawable.ease_default_avatar).into(avatarView);
            }
        }
	}
	
	/**
	 * 设置当前用户头像
	 */
	public static void setCurrentUserAvatar(Context context, ImageView avatarView) {
		User user = ContactsHXSDKHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
		if (user != null && user.getAvatar() != null && user.getAvatar().length() > 0) {
				Picasso.with(context).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(avatarView);
		} else {
			Picasso.with(context).load(R.drawable.ease_default_avatar).into(avatarView);
		}
	}

	public static void setUserNick(Context context,String userId,TextView usernickView) {
		User user = UserUtils.getUserInfo(context,userId);
		// Only friend statuses "1" and "2" show the remark through getRemarkString with the nick
		// as the other input; other users get the remote real name.
		if(user!=null&&("1".equals(user.getFriend_status())||"2".equals(user.getFriend_status()))){
			usernickView.setText(StringUtils.getRemarkString(user.getRemark(),user.getNick()));
		}else{
            try {
                UserInfo mUserInfo = GetUserInfoUtils.GetUserInfo(context, userId.substring(6));
                if(mUserInfo!=null){
                    usernickView.setText(mUserInfo.getRealname());
                }else{
                    // When the remote lookup finds nothing, the raw user id is shown.
                    usernickView.setText(userId);
                }
            }catch (Exception e){
                // On any exception the local nick is shown, which getUserInfo has already filled
                // with the id when it was empty.
                usernickView.setText(user.getNick());
            }
        }
	}
	
	/**
	 * 设置当前用户昵称
	 * @param tvNickName 显示昵称的控件
	 */
	public static void setCurrentUserNick(TextView tvNickName) {
		User user = ContactsHXSDKHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
		if (tvNickName != null) {
			tvNickName.setText(user.getNick());
		}
	}
	
	

	public static void saveUserInfo(User newUser) {
	    // A null user, or one with no username, is ignored, so saveContact is never called with
	    // either.
	    if(newUser==null||newUser.getUsername()==null){
	        return;
	    }
	    ContactsHXSDKHelper.getInstance().saveContact(newUser);
	}
	
    public static boolean IsFriend(Context mContext, String toChatUsername) {
        boolean result = false;
        UserDao contactDao = new UserDao(mContext);
        User  user = (User) contactDao.getContactList().get(toChatUsername);
        if(user==null){
            user = new User(toChatUsername);
        }

        // Only friend status "2" counts here, unlike setUserNick, which also accepts "1"; an id
        // missing from the local table is never a friend.
        if(user!=null&&"2".equals(user.getFriend_status())){
            result =true;
        }
        return result;
    }
    

}
