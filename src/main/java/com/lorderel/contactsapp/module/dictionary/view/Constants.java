/*
 * Collects shared string codes used as type, mode, page and level flags, two int markers and a
 * date pattern. Several values repeat across groups, such as "1" in many groups, so a value alone
 * does not tell which group it came from; compare a field only against constants of its own group.
 * All flags are strings, so comparisons need equals rather than ==.
 */
package com.lorderel.contactsapp.module.dictionary.view;

/**
 * 
 * @describe 公共变量类
 */
public class Constants {
	public static final String TYPE_REG = "1";
	public static final String TYPE_ACCOUNT = "2";
	public static final String TYPE_FINDPWD = "3";
	/**
	 * TYPE_RESULTMODE and TYPE_SEARCHMODE are a pair of mode flags; a value that is neither
	 * matches no mode.
	 */
	public static final String TYPE_RESULTMODE = "result"; // cas、物料列表跳转详情标识
	public static final String TYPE_SEARCHMODE = "search";
	public static final String SEARCHTYPE_COMPRODUCT = "1"; // 商品
	public static final String SEARCHTYPE_DICTIONARY = "2"; // 词典
	public static final String SEARCHTYPE_KEY = "searchType"; // 商品/词典标识

	public static final String ROUTE_TYPE_UPPER = "upper";
	public static final String ROUTE_TYPE_DOWN = "down";
	public static final String ROUTE_TYPE_YIELD = "yield";

	public static final String FROM_TYPE_SEARCHCAS = "1"; // cas号查询标识
	public static final String FROM_TYPE_SEARCHITEM = "0"; // 物料查询标识

	/**
	 * Supplier types run from "1" to "4" with no "0", so "0" matches none of them.
	 */
	public static final String SUPPLIER_TYPE_FAC = "1"; // 生产商
	public static final String SUPPLIER_TYPE_MAD = "2"; // 工厂直销
	public static final String SUPPLIER_TYPE_REA = "3"; // 研究所
	public static final String SUPPLIER_TYPE_TRA = "4"; // 贸易商

	/**
	 * BUYTYPE_BUY is "3" and BUYTYPE_SUPPLY is "1"; they are not adjacent, so one cannot be
	 * derived from the other.
	 */
	public static final String BUYTYPE_BUY = "3"; // 全部订单
	public static final String BUYTYPE_SUPPLY = "1";

	public static final String MINE_REFLASH = "1";// 刷新个人中心数据
	public static final String MINE_GET_COUNT = "2"; // 首先查缓存数据
	public static final String MINE_REFLASH_COUNT = "3";// 刷新首页数据

	public static final String LOGIN_TYPE_ONE = "one";
	public static final String LOGIN_TYPE_NO = "no";
	/**
	 * ITEM and SECTION are 0 and 1, contiguous from zero, which fits Android's rule that adapter
	 * view types run from 0 to the type count minus one, here a count of 2.
	 */
	public static final int ITEM = 0;
	public static final int SECTION = 1;
	/**
	 * LOGIN_TYPE_MINE and LOGIN_PAGE_MINE share the value "mine", as TYPE_SEARCHMODE and
	 * LOGIN_PAGE_SEARCH share "search", so an equality check cannot tell either pair apart.
	 */
	public static final String LOGIN_TYPE_MINE = "mine";
	public static final String LOGIN_PAGE_MAIN = "main";
	public static final String LOGIN_PAGE_SUPPLY = "supply";
	public static final String LOGIN_TYPE_DEMAND = "demand";
	public static final String LOGIN_TYPE_CUSTOM = "custom";
	public static final String LOGIN_PAGE_CAS = "cas";
	public static final String LOGIN_TYPE_COLLECT = "collect";

	public static final String LOGIN_PAGE_SEARCH = "search";
	public static final String LOGIN_PAGE_WIKI = "wiki";
	public static final String LOGIN_PAGE_INDEX = "index";
	public static final String LOGIN_PAGE_WIKIINDEX = "wikiindex";
	public static final String LOGIN_PAGE_MINE = "mine";

	public static final String LOGIN_TYPE_MINEDEMAND = "minedemand";// 发布的询单登录
	public static final String LOGIN_PAGE_SETTING = "setting";// 设置登录

	public static final String LOGIN_TYPE_MSG = "msg";// 消息登录
	public static final String LOGIN_TYPE_SETTING_DETAIL = "detail";// 查看详情登录
	public static final String LOGIN_TYPE_SETTING_PWD = "pwd";// 设置登录密码
	/**
	 * LOGIN_ON and LOGIN_OFF are the strings "1" and "0", not booleans; any other value equals
	 * neither.
	 */
	public static final String LOGIN_ON = "1";

	public static final String LOGIN_OFF = "0";

	public static final String ACCOUNT_TYPE_BUYER = "0";
	public static final String ACCOUNT_TYPE_SUPPLIER = "1";
	public static final String ACCOUNT_VER_NO = "0";
	public static final String ACCOUNT_VER_PHONE = "1";
	/**
	 * SUPPLIER_LEVEL_REG is the single string "012": equals matches only that exact text, so a
	 * level of "1" does not equal it, while a contains check on it would match "0", "1" or "2".
	 */
	public static final String SUPPLIER_LEVEL_REG = "012";
	public static final String SUPPLIER_LEVEL_VER_3 = "3";
	public static final String SUPPLIER_LEVEL_VER_4 = "4";
	public static final String SUPPLIER_LEVEL_VIP_5 = "5";
	public static final String SUPPLIER_LEVEL_VIP_6 = "6";
	public static final String VIP_LEVEL_NO = "1";
	public static final String VIP_LEVEL_VER = "2";
	public static final String VIP_LEVEL_VIP = "3";
	public static final String FEE_TYPE_NO = "0";// 不收费
	public static final String FEE_TYPE_BUY = "1";// 收买家钱
	public static final String FEE_TYPE_SUPPLY = "2";// 收卖家钱

	// 消息类型
	public static final String MSG_TYPE_INQUIRE = "1";// 询单
	public static final String MSG_TYPE_NOTICE = "2";// 通知
	public static final String MSG_TYPE_NEWS = "3";// 新闻

	// item中event事件
	// 合成路线
	public static final String MOLDATA_ROUTE = "synthetise";
	// 物化性质
	public static final String MOLDATA_PC = "properties";
	// MSDS
	public static final String MOLDATA_MSDS = "msds";
	// 上下游
	public static final String MOLDATA_UPDOWN = "precursor";
	// 毒理
	public static final String MOLDATA_TOXIC = "toxic";
	// 核磁图谱
	public static final String MOLDATA_NMR = "hnmr";
	// 安全信息
	public static final String MOLDATA_SECURITY = "safetyinfo";
	// 物理特性
	public static final String MOLDATA_PHY = "phyinfo";
	// 海关编码 风险情况
	public static final String MOLDATA_CUSTOMS = "customs";


	//格式
	public static final String MS_FORMART = "yyyy-MM-dd HH:mm:ss SSS";
}
