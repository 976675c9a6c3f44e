/*
 * Local persistence over greenDAO for system messages, friends, colleagues and search history,
 * kept in one lazily built singleton. getInstance must run first: it takes the app's DaoSession
 * and caches one DAO per table, and every other method reads those cached DAOs. Reads build
 * QueryBuilder filters, where each separate where() call is ANDed with the others, and usually
 * sort newest first by the Time column. Batch writes read their rows first and then rewrite or
 * delete them inside a single runInTx transaction. loadAllUserList, getUserNick and
 * getUserByUsername join friend and colleague rows into User objects whose usernames carry a
 * "renmai" prefix.
 */
package com.lorderel.contactsapp.database;

import android.content.Context;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfoDao;
import com.lorderel.contactsapp.entity.User;
import com.lorderel.contactsapp.tools.StringUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbService {
	private static final String TAG = "DbService";
	/**
	 * Created on the first getInstance call and shared by every later caller.
	 */
	private static DbService instance = null;
	/**
	 * Session the cached DAOs come from; the batch writes reach it again through getSession() to
	 * open transactions.
	 */
	private DaoSession mDaoSession;
	private SysMessageDao sysMsgDao;
    private FriendInfoDao friendInfoDao;
	private ColleagueInfoDao colleagueInfoDao;
    private SearchHistoryDao searchHisDao;

	/**
	 * Holds the application context rather than an Activity's, so the static field keeps no
	 * short-lived screen alive.
	 */
	private static Context appContext;

	private DbService(){

	}

	/**
	 * Synchronized so two threads calling at the same moment cannot build two instances. Only the
	 * first call's context matters; later calls return the cached instance and ignore their
	 * argument.
	 */
	public static synchronized DbService getInstance(Context context)
	{
		if(instance == null) {
			instance = new DbService();
			if(appContext == null) {
				appContext = context.getApplicationContext();
			}
			// The DAOs below are read from this session once. A later change to the application's
			// session does not reach this instance.
			instance.mDaoSession = ContactsApplication.getDaoSession(context);
			instance.sysMsgDao = instance.mDaoSession.getSysMessageDao();
			instance.friendInfoDao = instance.mDaoSession.getFriendInfoDao();
			instance.colleagueInfoDao = instance.mDaoSession.getColleagueInfoDao();
			instance.searchHisDao = instance.mDaoSession.getSearchHistoryDao();
		}
		return instance;
	}

	/**
	 * Loads by primary key. Unlike the other readers it has no guard for a missing DAO.
	 */
	public SysMessage loadSysMessage(long id){
		return sysMsgDao.load(id);
	}

	/**
	 * Returns every system message, newest first by Time; null only when the DAO is missing.
	 */
	public List<SysMessage> loadAllSysMessage(){
		if(sysMsgDao == null) {
			return null;
		}
		return sysMsgDao.queryBuilder().orderDesc(SysMessageDao.Properties.Time).list();
	}

	/**
	 * Both conditions go into one where() call, so a row must match the type and the user; newest
	 * first.
	 */
	public List<SysMessage> loadSysMessage(String type, String userId){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.Type.eq(type), SysMessageDao.Properties.UserId.eq(userId));
		builder.orderDesc(SysMessageDao.Properties.Time);
		return builder.list();
	}

	/**
	 * Takes the first row the query returns for the user. With no orderDesc here, which row comes
	 * first is up to the database.
	 */
	public SysMessage loadSysMessageById(String userId){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		List<SysMessage> list = builder.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * The three where() calls are ANDed: same user, same real name, and a type of "3" or "4".
	 * Returns the first match or null.
	 */
	public SysMessage loadSysMessageByName(String userId, String realname){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Realname.eq(realname));
		builder.where(SysMessageDao.Properties.Type.in("3","4"));
		List<SysMessage> list = builder.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Type filter only, across all users, newest first.
	 */
	public List<SysMessage> loadSysMessage(String type){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.Type.eq(type));
		builder.orderDesc(SysMessageDao.Properties.Time);
		return builder.list();
	}

    /**
     * Marks every message of the given type as read, across all users. The query runs outside the
     * transaction; only the writes run inside it.
     */
    public void updateSysMessage(String type){
        if(sysMsgDao == null) {
            return;
        }
        QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
        builder.where(SysMessageDao.Properties.Type.eq(type));
        final List<SysMessage> list = builder.list();
        // runInTx groups all the rewrites into one transaction, so the loop commits once instead
        // of once per row.
        sysMsgDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    SysMessage msg = list.get(i);
                    msg.setIsread(true);
                    // insertOrReplace writes the whole entity back under its key, so the changed
                    // flag is stored in place and no duplicate row appears.
                    sysMsgDao.insertOrReplace(msg);
                }
            }
        });
    }

    /**
     * Counts unread messages for one user across four type codes by loading the matching rows and
     * taking the list size. An empty result gives 0.
     */
    public int getAllSysMessageCount(String userId){
		if(sysMsgDao == null) {
			return 0;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Isread.eq(false));
		// in() builds an SQL IN list; a row passes if its type equals any one of these strings.
		builder.where(SysMessageDao.Properties.Type.in("7","11","12","20"));
		List<SysMessage> list = builder.list();
		if (list != null && list.size() > 0) {
			return list.size();
		}
		else {
			return 0;
		}
	}

	/**
	 * Same count as the method above, narrowed to type "7" only.
	 */
	public int getAllSysMsgCountInquiry(String userId){
		if(sysMsgDao == null) {
			return 0;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Isread.eq(false));
		builder.where(SysMessageDao.Properties.Type.in("7"));
		List<SysMessage> list = builder.list();
		if (list != null && list.size() > 0) {
			return list.size();
		}
		else {
			return 0;
		}
	}

	/**
	 * Adds a Source_id match to the unread type "7" count. For example, three unread type "7" rows
	 * for the user, two of them with the given source_id, return 2.
	 */
	public int getAllSysMsgCountByInquiry(String userId, String source_id){
		if(sysMsgDao == null) {
			return 0;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Isread.eq(false));
		builder.where(SysMessageDao.Properties.Source_id.eq(source_id));
		builder.where(SysMessageDao.Properties.Type.in("7"));
		List<SysMessage> list = builder.list();
		if (list != null && list.size() > 0) {
			return list.size();
		}
		else {
			return 0;
		}
	}

	/**
	 * Newest single message of one type for a user: sorted by Time descending, then the first
	 * element is taken. Null when there is none.
	 */
	public SysMessage loadSysMessageByType(String userId, String type){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Type.eq(type));
		builder.orderDesc(SysMessageDao.Properties.Time);
		List<SysMessage> list = builder.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Same as loadSysMessageByType, but accepts a message of either of two types.
	 */
	public SysMessage loadSysMessageByType1(String userId, String type1, String type2){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Type.in(type1, type2));
		builder.orderDesc(SysMessageDao.Properties.Time);
		List<SysMessage> list = builder.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Same idea with three accepted types.
	 */
	public SysMessage loadSysMessageByType2(String userId, String type1, String type2, String type3){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Type.in(type1, type2, type3));
		builder.orderDesc(SysMessageDao.Properties.Time);
		List<SysMessage> list = builder.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Varargs form that takes any number of types. A call with one type after the user id resolves
	 * to the two-String overload above, not to this one.
	 */
	public SysMessage loadSysMessageByType(String userId, String... type){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
		builder.where(SysMessageDao.Properties.Type.in(type));
		builder.orderDesc(SysMessageDao.Properties.Time);
		List<SysMessage> list = builder.list();
		if(list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

    /**
     * Marks as read every message from the given user whose real name matches, in one transaction.
     * No type filter applies here.
     */
    public void updateSysMessageByName(String userId, String realname){
        if(sysMsgDao == null) {
            return;
        }
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(SysMessageDao.Properties.UserId.eq(userId));
        builder.where(SysMessageDao.Properties.Realname.eq(realname));
        final List<SysMessage> list = builder.list();
		sysMsgDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    SysMessage msg = list.get(i);
                    msg.setIsread(true);
                    sysMsgDao.insertOrReplace(msg);
                }
            }
        });
    }

    /**
     * Marks one message as read by user and MsgId. If several rows share that MsgId, every one of
     * them is updated.
     */
    public void updateSysMessageById(String userId, String msgId){
        if(sysMsgDao == null) {
            return;
        }
        QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
        builder.where(SysMessageDao.Properties.UserId.eq(userId));
        builder.where(SysMessageDao.Properties.MsgId.eq(msgId));
        final List<SysMessage> list = builder.list();
        sysMsgDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    SysMessage msg = list.get(i);
                    msg.setIsread(true);
                    sysMsgDao.insertOrReplace(msg);
                }
            }
        });
    }

    /**
     * Matches on the whole Content column with eq, so only messages whose content is exactly the
     * code string are marked read.
     */
    public void updateSysMessageByPriceCode(String userId, String code){
        if(sysMsgDao == null) {
            return;
        }
        QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
        builder.where(SysMessageDao.Properties.UserId.eq(userId));
        builder.where(SysMessageDao.Properties.Content.eq(code));
        final List<SysMessage> list = builder.list();
        sysMsgDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    SysMessage msg = list.get(i);
                    msg.setIsread(true);
                    sysMsgDao.insertOrReplace(msg);
                }
            }
        });
    }

    /**
     * Filters by the given type list and user only. There is no read-flag condition, so read
     * messages come back as well; newest first.
     */
    public List<SysMessage> loadUnReadMsg(List<String> typeList, String userId){
        if(sysMsgDao == null) {
            return null;
        }
        QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
        builder.where(SysMessageDao.Properties.Type.in(typeList));
        builder.where(SysMessageDao.Properties.UserId.eq(userId));
        builder.orderDesc(SysMessageDao.Properties.Time);
        return builder.list();
    }

	/**
	 * An OR of two ANDed groups: (otherType, user, isread) or (typeFu, user, isread). isread is
	 * passed as an int and compared against the Isread column.
	 */
	public List<SysMessage> loadUnReadSysMessage(String otherType, String typeFu, String userId, int isread){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(builder.or(
                builder.and(SysMessageDao.Properties.Type.eq(otherType), SysMessageDao.Properties.UserId.eq(userId), SysMessageDao.Properties.Isread.eq(isread)),
                builder.and(SysMessageDao.Properties.Type.eq(typeFu), SysMessageDao.Properties.UserId.eq(userId), SysMessageDao.Properties.Isread.eq(isread))));
		builder.orderDesc(SysMessageDao.Properties.Time);
		return builder.list();
	}

	/**
	 * One type for one user, with no read-flag condition, newest first.
	 */
	public List<SysMessage> loadUnReadSysMessage1(String otherType, String userId){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(builder.and(SysMessageDao.Properties.Type.eq(otherType), SysMessageDao.Properties.UserId.eq(userId)));
		builder.orderDesc(SysMessageDao.Properties.Time);
		return builder.list();
	}

	/**
	 * Either of two types for one user, regardless of the read flag, newest first.
	 */
	public List<SysMessage> loadUnReadSysMessage2(String typeFu, String typeZhaoyuanyunshang, String userId){
		if(sysMsgDao == null) {
			return null;
		}
		QueryBuilder<SysMessage> builder = sysMsgDao.queryBuilder();
		builder.where(builder.or(
                builder.and(SysMessageDao.Properties.Type.eq(typeFu), SysMessageDao.Properties.UserId.eq(userId)),
                builder.and(SysMessageDao.Properties.Type.eq(typeZhaoyuanyunshang), SysMessageDao.Properties.UserId.eq(userId))));
		builder.orderDesc(SysMessageDao.Properties.Time);
		return builder.list();
	}

    /**
     * Up to ten entries of one type, newest first by Time. The guard tests sysMsgDao, while the
     * query itself runs on searchHisDao.
     */
    public List<SearchHistory> loadLastTenSearchHistory(String type){
        if(sysMsgDao == null) {
            return null;
        }
        QueryBuilder<SearchHistory> builder = searchHisDao.queryBuilder();
        builder.where(SearchHistoryDao.Properties.Type.eq(type));
        builder.orderDesc(SearchHistoryDao.Properties.Time);
        // limit(10) caps the result in SQL, so older rows are never loaded.
        builder.limit(10);
        return builder.list();
    }

	/**
	 * @param where raw where options
	 *              1. pickupWhereOptions like:
	 *              e.g:  where deptName = ? and name like ?
	 *              select * from TABLE_NAME where deptName = 'dept1' and name like '%joe%'
	 * @param params conditions params
	 * @return the list of entities
	 */
	public List<SysMessage> querySysMessage(String where, String... params){
		// Null when the DAO is missing, which callers must tell apart from an empty list.
		if(sysMsgDao == null) {
			return null;
		}
		// queryRaw appends the where text to the DAO's own SELECT over its table, and binds params
		// to the ? placeholders in order.
		return sysMsgDao.queryRaw(where, params);
	}

	/**
	 * Returns the row id from insertOrReplace, or 0 when no DAO is available.
	 */
	public long saveSysMessage(SysMessage sysMessage){
		if(sysMsgDao == null) {
			return 0;
		}
		//有重复的数据就更新
		return sysMsgDao.insertOrReplace(sysMessage);
	}

	/**
	 * An empty or null list is a no-op, checked before the DAO so nothing is touched.
	 */
	public void saveSysMessageLists(final List<SysMessage> list){
		if(list == null || list.isEmpty()) {
			return;
		}
		if(sysMsgDao == null) {
			return;
		}

		// All inserts share one transaction, so a large batch commits once.
		sysMsgDao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i<list.size(); i++) {
					SysMessage entity = list.get(i);
					sysMsgDao.insertOrReplace(entity);
				}
			}
		});
	}

	public void deleteAllSysMessage(){
		if(sysMsgDao == null) {
			return;
		}
		sysMsgDao.deleteAll();
	}

	/**
	 * Deletes by primary key; a key with no row deletes nothing.
	 */
	public void deleteSysMessage(long id){
		if(sysMsgDao == null) {
			return;
		}
		sysMsgDao.deleteByKey(id);
	}

	/**
	 * Deletes using the entity's key.
	 */
	public void deleteSysMessage(SysMessage sysMessage){
		if(sysMsgDao == null) {
			return;
		}
		sysMsgDao.delete(sysMessage);
	}

    /**
     * Same batch pattern as saveSysMessageLists, applied to friend rows.
     */
    public void saveFriendInfoLists(final List<FriendInfo> list){
        if(list == null || list.isEmpty()) {
            return;
        }
        if(friendInfoDao == null) {
            return;
        }

        friendInfoDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    FriendInfo entity = list.get(i);
                    friendInfoDao.insertOrReplace(entity);
                }
            }
        });
    }

	/**
	 * Every friend row with no ordering; null only when the DAO is missing.
	 */
	public List<FriendInfo> loadAllFriendInfo(){
		if(friendInfoDao == null) {
			return null;
		}
		return friendInfoDao.loadAll();
	}

	/**
	 * Batch upsert of colleague rows in one transaction; an empty or null list is skipped.
	 */
	public void saveColleagueInfoLists(final List<ColleagueInfo> list){
		if(list == null || list.isEmpty()) {
			return;
		}
		if(colleagueInfoDao == null) {
			return;
		}

		colleagueInfoDao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i<list.size(); i++) {
					ColleagueInfo entity = list.get(i);
					colleagueInfoDao.insertOrReplace(entity);
				}
			}
		});
	}

	/**
	 * Every colleague row; loadAllUserList and the username lookups read the same table.
	 */
	public List<ColleagueInfo> loadAllColleagueInfo(){
		if(colleagueInfoDao == null) {
			return null;
		}
		return colleagueInfoDao.loadAll();
	}

    public void deleteAllFriendInfo(){
        if(friendInfoDao == null) {
            return;
        }
        friendInfoDao.deleteAll();
    }

    public void deleteFriendInfo(long id){
        if(friendInfoDao == null) {
            return;
        }
        friendInfoDao.deleteByKey(id);
    }

    public void deleteFriendInfo(FriendInfo friendInfo){
        if(friendInfoDao == null) {
            return;
        }
        friendInfoDao.delete(friendInfo);
    }

    public void deleteAllColleagueInfo(){
        if(colleagueInfoDao == null) {
            return;
        }
        colleagueInfoDao.deleteAll();
    }

	/**
	 * Upsert of one friend row; returns its row id, or 0 without a DAO.
	 */
	public long saveFriendInfo(FriendInfo friendInfo){
		if(friendInfoDao == null) {
			return 0;
		}
		//有重复的数据就更新
		return friendInfoDao.insertOrReplace(friendInfo);
	}

    /**
     * Updates the remark on every row whose Friend_uid matches. The rows are read outside the
     * transaction and rewritten inside it.
     */
    public void updateFriendRemark(String friendId, final String remark){
		if(friendInfoDao == null) {
			return;
		}
        QueryBuilder<FriendInfo> builder = friendInfoDao.queryBuilder();
        builder.where(FriendInfoDao.Properties.Friend_uid.eq(friendId));
        final List<FriendInfo> list = builder.list();
        friendInfoDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    FriendInfo info = list.get(i);
                    info.setRemark(remark);
                    friendInfoDao.insertOrReplace(info);
                }
            }
        });
    }

    /**
     * Removes every row for this friend id in one transaction; an id with no rows does nothing.
     */
    public void deleteFriend(String friendId){
        if(friendInfoDao == null) {
            return;
        }
        QueryBuilder<FriendInfo> builder = friendInfoDao.queryBuilder();
        builder.where(FriendInfoDao.Properties.Friend_uid.eq(friendId));
        final List<FriendInfo> list = builder.list();
        friendInfoDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    FriendInfo info = list.get(i);
                    friendInfoDao.delete(info);
                }
            }
        });
    }

	/**
	 * Same read-then-rewrite pattern as updateFriendRemark, setting the friend status field.
	 */
	public void updateFriendStatus(String friendId, final String status){
		if(friendInfoDao == null) {
			return;
		}
		QueryBuilder<FriendInfo> builder = friendInfoDao.queryBuilder();
		builder.where(FriendInfoDao.Properties.Friend_uid.eq(friendId));
		final List<FriendInfo> list = builder.list();
		friendInfoDao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i<list.size(); i++) {
					FriendInfo info = list.get(i);
					info.setFriend_status(status);
					friendInfoDao.insertOrReplace(info);
				}
			}
		});
	}

    /**
     * Builds a username-to-User map. Either missing DAO returns an empty map rather than null, so
     * callers can iterate without a check.
     */
    public Map<String, User> loadAllUserList(){
		Map<String, User> map = new HashMap<>();
        if(friendInfoDao == null) {
            return map;
        }
		if(colleagueInfoDao == null) {
			return map;
		}
        List<FriendInfo> list = friendInfoDao.loadAll();
		List<ColleagueInfo> colleagueList = colleagueInfoDao.loadAll();

		if(list != null && list.size() > 0){
			for (FriendInfo info : list) {
				// The username is "renmai" plus the friend uid. getUserNick and getUserByUsername
				// later strip these six characters with substring(6).
				User user = new User("renmai" + info.getFriend_uid()); // 用户id
				user.setNick(info.getRealname());   //用户昵称  传姓名
				user.setAvatar(info.getAvatar());   //用户头像图片地址
				user.setType(info.getSupply_type() + "");        //supply_type 供采类型
				user.setPostion(info.getPosition());    //position  职位
				user.setCompany(info.getCompany());   //公司
				user.setRemark(info.getRemark()); //备注
				user.setShield(info.getShield() + "");   //屏蔽
                user.setSex(info.getSex());  //性别
				user.setFriend_shield(info.getFriend_shield());
				user.setFriend_status(info.getFriend_status());
				// The first entry for a username wins. Friends are added before colleagues, so a
				// colleague whose uid matches a friend's is skipped: for a friend with uid 42 and
				// a colleague with uid 42, "renmai42" maps to the friend.
				if (!map.containsKey(user.getUsername())) {
					map.put(user.getUsername(), user);
				}
			}
		}
		// Colleagues are added only when the preference's current type is "1". For any other value
		// the map holds friends only.
		if ("1".equals(PreferenceManager.getInstance().getCurrentType()) && colleagueList != null && colleagueList.size() > 0) {
			for (ColleagueInfo info : colleagueList) {
				User user = new User("renmai" + info.getFriend_uid()); // 用户id
				user.setNick(info.getRealname());   //用户昵称  传姓名
				user.setAvatar(info.getAvatar());   //用户头像图片地址
				user.setType(info.getSupply_type() + "");        //supply_type 供采类型
				user.setPostion(info.getPosition());    //position  职位
				user.setCompany(info.getCompany());   //公司
				user.setRemark(info.getRemark()); //备注
				user.setShield(info.getShield() + "");   //屏蔽
				user.setSex(info.getSex());  //性别
				user.setFriend_shield(info.getFriend_shield());
				user.setFriend_status(info.getFriend_status());
				if (!map.containsKey(user.getUsername())) {
					map.put(user.getUsername(), user);
				}
			}
		}


		return map;
	}

    /**
     * Returns a display name for a prefixed username: friends are searched first, then colleagues,
     * and "" when neither matches or a DAO is missing.
     */
    public String getUserNick(String username){
		if(friendInfoDao == null) {
			return "";
		}
        if(colleagueInfoDao == null) {
            return "";
        }
        //取好友列表
		QueryBuilder<FriendInfo> builder = friendInfoDao.queryBuilder();
		// substring(6) removes the "renmai" prefix added in loadAllUserList. A username shorter
		// than six characters makes substring throw.
		builder.where(FriendInfoDao.Properties.Friend_uid.eq(username.substring(6)));
        List<FriendInfo> friendList = builder.list();
        if (friendList != null && friendList.size() > 0) {
			FriendInfo info = friendList.get(0);
			// The first matching friend row decides the name; the remark and real name are handed
			// to StringUtils.getRemarkString.
			return StringUtils.getRemarkString(info.getRemark(), info.getRealname());
        }
        //取同事列表
		else {
            QueryBuilder<ColleagueInfo> colleagueBuilder = colleagueInfoDao.queryBuilder();
            colleagueBuilder.where(ColleagueInfoDao.Properties.Friend_uid.eq(username.substring(6)));
            List<ColleagueInfo> colleagueList = colleagueBuilder.list();
            if (colleagueList != null && colleagueList.size() > 0) {
				ColleagueInfo info = colleagueList.get(0);
				return StringUtils.getRemarkString(info.getRemark(), info.getRealname());
            }
		}
		// Reached when neither table has the uid.
		return "";
	}

    /**
     * Resolves a prefixed username into a User holding nick, avatar and friend status. The friend
     * table takes precedence over the colleague table.
     */
    public User getUserByUsername(String username){
        if(friendInfoDao == null) {
            return null;
        }
        if(colleagueInfoDao == null) {
            return null;
        }
		// Created before any lookup, so an unknown uid still returns a User that carries only the
		// username.
		User u = new User(username);
		//取好友列表
		QueryBuilder<FriendInfo> builder = friendInfoDao.queryBuilder();
		// The same six-character prefix strip as getUserNick, with the same length requirement.
		builder.where(FriendInfoDao.Properties.Friend_uid.eq(username.substring(6)));
		List<FriendInfo> list = builder.list();
		if (list != null && list.size() > 0) {
			FriendInfo info = list.get(0);
			u.setNick(StringUtils.getRemarkString(info.getRemark(), info.getRealname()));
			u.setAvatar(info.getAvatar());
			u.setFriend_status(info.getFriend_status());
			return u;
		}

		//取同事列表
		QueryBuilder<ColleagueInfo> colleagueBuilder = colleagueInfoDao.queryBuilder();
		colleagueBuilder.where(ColleagueInfoDao.Properties.Friend_uid.eq(username.substring(6)));
		List<ColleagueInfo> colleagueList = colleagueBuilder.list();
		if (colleagueList != null && colleagueList.size() > 0) {
			ColleagueInfo info = colleagueList.get(0);
			u.setNick(StringUtils.getRemarkString(info.getRemark(), info.getRealname()));
			u.setAvatar(info.getAvatar());
			u.setFriend_status(info.getFriend_status());
			return u;
		}

		// No match in either table: the bare User from above is returned, not null.
		return u;
    }

    /**
     * Loads by primary key; null when the DAO is missing.
     */
    public SearchHistory loadSearchHistory(long id){
        if(searchHisDao == null) {
            return null;
        }
        return searchHisDao.load(id);
    }

    /**
     * All search history rows, unordered.
     */
    public List<SearchHistory> loadAllSearchHistory(){
        if(searchHisDao == null) {
            return null;
        }
        return searchHisDao.loadAll();

    }

    /**
	 * @param where raw where options
	 *              1. pickupWhereOptions like:
	 *              e.g:  where deptName = ? and name like ?
	 *              select * from TABLE_NAME where deptName = 'dept1' and name like '%joe%'
	 * @param params conditions params
	 * @return the list of entities
	 */
	public List<SearchHistory> querySearchHistory(String where, String... params){
        if(searchHisDao == null) {
            return null;
        }
        // Same raw-where contract as querySysMessage, run against the search history table.
        return searchHisDao.queryRaw(where, params);
	}

	/**
	 * Saving a search deletes every row with the same content and type first, so each term is kept
	 * once. For example, saving "pump" of type "1" twice leaves one row, carrying whatever Time
	 * the second entity holds.
	 */
	public long saveSearchHistory(SearchHistory searchHistory){
        if(searchHisDao == null) {
            return 0;
        }
        // Runs as a raw query; content and type bind to the two placeholders in order.
        List<SearchHistory> list = querySearchHistory("where content = ? and type = ? " , searchHistory.getContent(),searchHistory.getType());
        if (list != null && list.size() > 0) {
            for (int i = 0; i<list.size(); i++) {
				SearchHistory entity = list.get(i);
				// The deletes are separate calls outside any transaction, so a failure partway
				// leaves some duplicates removed and the new row not yet written.
				searchHisDao.delete(entity);
			}
        }
        //有重复的数据就更新
		return searchHisDao.insertOrReplace(searchHistory);
	}

    /**
     * Batch upsert in one transaction. Unlike saveSearchHistory it does no de-duplication by
     * content and type.
     */
    public void saveSearchHistoryLists(final List<SearchHistory> list){
		if(searchHisDao == null) {
			return;
		}
        if(list == null || list.isEmpty()) {
            return;
        }

        searchHisDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<list.size(); i++) {
                    SearchHistory entity = list.get(i);
					searchHisDao.insertOrReplace(entity);
                }
            }
        });
    }

    /**
     * Clears the whole table, every type included.
     */
    public void deleteAllSearchHistory(){
        if(searchHisDao == null) {
            return;
        }
        searchHisDao.deleteAll();
    }

    /**
     * Deletes only the rows of one type, one delete per row, with no enclosing transaction.
     */
    public void deleteSearchHistoryByType(String type){
        if(searchHisDao == null) {
            return;
        }
		List<SearchHistory> list = querySearchHistory("where type = ? " , type);
		if (list != null && list.size() > 0) {
			for (int i = 0; i<list.size(); i++) {
				SearchHistory entity = list.get(i);
				searchHisDao.delete(entity);
			}
		}
    }

	/**
	 * Deletes by primary key; a missing key changes nothing.
	 */
	public void deleteSearchHistory(long id){
        if(searchHisDao == null) {
            return;
        }
        searchHisDao.deleteByKey(id);
    }

    /**
     * Deletes using the entity's key.
     */
    public void deleteSearchHistory(SearchHistory searchHistory){
        if(searchHisDao == null) {
            return;
        }
		searchHisDao.delete(searchHistory);
    }
}
