/*
 * Groups the codes the app uses for follow and feed types, sort order, friend actions, card state,
 * and the statuses of contracts, customers, receipts, finance records, inquiries and quotes. Most
 * codes are strings, so matching them against values built at run time needs equals rather than
 * ==. The same digit string recurs across groups: "1" is a follow type, ascending sort, a contract
 * to fill and a customer to confirm. Within the receipt codes alone, "3" has three names and "1"
 * and "2" have two each. A code is therefore only meaningful together with the group it came from.
 * The SUPPLY_TYPE values, one to eight, are the only int codes here.
 */
package com.lorderel.contactsapp.constant;

public class ConatctsConstant {

    /**
     * 关注
     */
    public static final String TYPE_FOLLOW = "1";

    /**
     * 动态
     */
    public static final String TYPE_DYNAMIC = "2";

    /**
     * 升序
     */
    public static final String SORT_ASC = "1";

    /**
     * 降序
     */
    public static final String SORT_DESC = "0";

    /**
     * 添加好友
     */
    public static final String FRIEND_TYPE_1 = "1";

    /**
     * 忽略好友
     */
    public static final String FRIEND_TYPE_2 = "2";

    //卡片未完成
    public static final String CARD_TYPE_NO = "0";

    //卡片已完成
    public static final String CARD_TYPE_OK = "1";

    /**
     * 竞价认证
     */
    public static final String CONTRACT_STATUS_APTITUDE = "2";

    //询价认证
    public static final String CONTRACT_STATUS_BILL = "3";

    //待确认合同
    public static final String CONTRACT_STATUS_CONFIRMORDER = "4";

    //合同认证草稿
    public static final String CONTRACT_STATUS_DRAFT = "0";

    //我已认证订单
    public static final String CONTRACT_STATUS_ORDERED = "5";

    //合同认证被拒
    public static final String CONTRACT_STATUS_REFUSED = "6";

    //合同认证待提交
    public static final String CONTRACT_STATUS_TOFILL = "1";

    /**
     * "-1" lies outside the 0 to 6 range of the single contract statuses above, so it never
     * collides with any of them.
     */
    public static final String CONTRACT_STATUS_ALL = "-1";

    /**
     * "-2" also sits outside 0 to 6 and differs from the "-1" above, giving a second code that
     * matches no single contract status.
     */
    public static final String CONTRACT_STATUS_NO = "-2";


    //客户认证相关。
    /**
     * 客户认证全部订单
     */
    public static final String CUSTOM_STATUS_ALL = "0";

    //客户认证待确认
    public static final String CUSTOM_STATUS_CONFIRMED = "1";

    //客户认证已完成
    public static final String CUSTOM_STATUS_COMPLETED = "2";

    //客户认证被拒绝
    public static final String CUSTOM_STATUS_REFUSED = "3";

    /**
     * "-1" is outside the 0 to 3 range of the customer statuses, but it has the same text as
     * CONTRACT_STATUS_ALL and RECEIPT_STATUS_CLAIMF, so a bare "-1" cannot be traced to one group.
     */
    public static final String CUSTOM_STATUS_NO = "-1";

      /**
     * 我关注的。
     */
    public static final String RECEIPT_STATUS_ALL = "0";

    /**
     * 待确认
     */
    public static final String RECEIPT_STATUS_WAIT = "1";

    /**
     * 已撤销
     */
    public static final String RECEIPT_STATUS_REVOKED = "2";

    /**
     * 实价
     */
    public static final String RECEIPT_STATUS_COMPLETED = "3";

    /**
     * 我已认证订单
     */
    public static final String RECEIPT_STATUS_CLAIMED = "1";

    /**
     * 我的全部认证
     */
    public static final String RECEIPT_STATUS_ALLCLAIM = "2";

    /**
     * 待撤销
     */
    public static final String RECEIPT_STATUS_BEREVOKE = "3";

    /**
     * 撤回
     */
    public static final String RECEIPT_STATUS_CANCLE = "-3";

    /**
     * 竟价
     */
    public static final String RECEIPT_STATUS_NO = "-10";

    /**
     * 我的动态
     */
    public static final String RECEIPT_STATUS_FLUSH = "3";

    /**
     * 待认证
     */
    public static final String RECEIPT_STATUS_CLAIMF = "-1";

    /**
     * 被拒绝
     */
    public static final String RECEIPT_STATUS_CFLUSH = "-2";

    /**
     * 已撤销
     */
    public static final String RECEIPT_STATUS_REVOKEDF = "4";

    /**
     * 认证详情部分履历报价单打开web
     */
    public static final int SUPPLY_TYPE_1 = 1;

    /**
     * 认证详情部分申请价打开web
     */
    public static final int SUPPLY_TYPE_2 = 2;

    /**
     * 认证详情部分中标价打开web
     */
    public static final int SUPPLY_TYPE_3 = 3;

    /**
     * 认证详情部分中标价打开WEB
     */
    public static final int SUPPLY_TYPE_4 = 4;

    /**
     * 认证详情部分合同价打开web
     */
    public static final int SUPPLY_TYPE_5 = 5;

    /**
     * 认证详情部分合同价打开web
     */
    public static final int SUPPLY_TYPE_6 = 6;

    /**
     * 认证详情部分合同价打开web
     */
    public static final int SUPPLY_TYPE_7 = 7;

    /**
     * 认证详情部分合同价打开web
     */
    public static final int SUPPLY_TYPE_8 = 8;

    //对账相关

    /**
     * 全部
     */
    public static final String FINANCE_STATUS_ALL = "0";

    /**
     * 已下发
     */
    public static final String FINANCE_STATUS_DISTRIBUTED = "1";

    /**
     * 待回访
     */
    public static final String FINANCE_STATUS_REVISIT = "2";

    /**
     * 待处理
     */
    public static final String FINANCE_STATUS_HANDLE = "3";

    /**
     * 已结束
     */
    public static final String FINANCE_STATUS_COMPLETED = "4";

    /**
     * [已拒绝]
     */
    public static final String FINANCE_STATUS_REFUSED = "5";

    //询价相关
    public static final String INQUIRY_STATUS_ALL = "1";

    /**
     * 无
     */
    public static final String INQUIRY_STATUS_NO = "0";

    /**
     * 询价中
     */
    public static final String INQUIRY_STATUS_INQUIRYING = "2";

    /**
     * 已完成
     */
    public static final String INQUIRY_STATUS_COMPLETED = "3";

    /**
     * 已取消
     */
    public static final String INQUIRY_STATUS_CANCLE = "4";


    //我的询价相关

    /**
     * 全部
     */
    public static final String MYQUOTE_STATUS_ALL = "";

    /**
     * 待确认报价
     */
    public static final String MYQUOTE_STATUS_TOBECONFIRMED = "0";

    /**
     * 待评价
     */
    public static final String MYQUOTE_STATUS_COMPLETED = "2";

    /**
     * 已付款
     */
    public static final String MYQUOTE_STATUS_CANCLE = "3";

    /**
     * 询价中
     */
    public static final String MYQUOTE_STATUS_INQUIRYING = "1";

    //我的询价

    /**
     * 全部
     */
    public static final String MYINQUIRY_STATUS_ALL = "";

    /**
     * 创建
     */
    public static final String MYINQUIRY_STATUS_INQUIRYING = "0";

    /**
     * 已创建
     */
    public static final String MYINQUIRY_STATUS_CANCLE = "1";

    /**
     * 已完成
     */
    public static final String MYINQUIRY_STATUS_COMPLETED = "2";

    /**
     * The two source codes form a pair, "1" and "0", so a single equality test on one of them is
     * enough to tell them apart.
     */
    public static final String FROM_TYPE_SEARCHCAS = "1";

    public static final String FROM_TYPE_SEARCHITEM = "0";


}
