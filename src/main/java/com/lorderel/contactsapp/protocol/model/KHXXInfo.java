/*
 * Holds a customer company record as a flat set of String fields: names, country, province and
 * city, company type and nature, regional and organisational assignment, address and contact data,
 * registration and tax codes, the owner and follow-up people, ownership levels, business type,
 * operating status and customer source. Many attributes appear as an id field next to a name
 * field, for example gjid with gjmc or ywfzrid with ywfzr. The class keeps no link between the
 * two: each setter writes only its own field, so changing an id without its name leaves the record
 * inconsistent. Getters return values unchanged, and every field is null until set. The class is
 * Serializable with a JVM-derived serialVersionUID, so adding or removing fields breaks reading
 * instances serialized before the change.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class KHXXInfo implements Serializable {

    // 客户名称
    private String khmc;
    // 营业名称
    private String ywmc;

    //国家ID
    private String gjid;
    //国家名称
    private String gjmc;
    //省份id
    private String sfid;
    //省份基本数据信息
    private String sfmc;
    //城市	城市
    private String csid;
    //城市名称	城市名称
    private String csmc;
    //省	省
    private String szd;
    //公司类型
    private String gslx;
    //公司性质	公司性质
    private String cooperation;

    //公司性质显示字段
    private String cooperationName;

    //法港/代采/直采
    private String firstId;
    //所属区域（自己对应）
    private String ssxy1id;

    //所属区域名称（显示字段）
    private String ssxy;
    //所属国家
    private String ssxy2id;
    //所属区域
    private String ssxy3id;


    //公司地址
    private String gswz;
    //所属组织
    private String sszzid;
    //所属组织名称
    private String sszz;

    //公司详细地址
    private String xxdz;
    //统一社会信用代码（税号）
    private String tyshxydm;
    //联系电话
    private String gsdh;
    //公司邮箱
    private String gsyx;
    /**
     * zch is stored and returned as an opaque string through getZch and setZch; nothing in this
     * class reads or checks it.
     */
    private String zch;
    //所有者id
    private String oa_uid;
    /**
     * oa_uname sits next to oa_uid but is filled by its own setter; setOa_uid leaves it unchanged.
     */
    private String oa_uname;
    /**
     * jbfl and jbflid are written by separate setters, so a caller that changes one must set the
     * other itself to keep the two matching.
     */
    private String jbfl;
    private String jbflid;
    /**
     * gyslx and gyslxid follow the same pattern: two independent strings, neither derived from the
     * other.
     */
    private String gyslx;
    private String gyslxid;
    //企业营业执照注册号
    private String qydjzsbh;
    //ID
    private String id;
    //所属有权/业务负责人名称
    private String ywfzr;
    //	所属有权/业务负责人ID
    private String ywfzrid;
    //公司标签
    private String gscz;
    //所属有权-业务负责人名称
    private String sjfzr;
    //所属有权-业务负责人id
    private String sjfzrid;
    //客户跟进人名称
    private String jrfzr;
    //客户跟进人id
    private String jrfzrid;
    //所属有权-渠道负责人名称
    private String xxfzr;
    //	所属有权-渠道负责人ID
    private String xxfzrid;

    //所属有权一级
    private String ssyq;
    //所属有权二级
    private String ssyqej;
    //所属有权三级
    private String ssyqyj;

    //	初始化税号社会信用代码
    private String sjfrzzid;
    //初始化税号名称（统一社会信用代码）
    private String sjfrzz;
    //业务类型id	业务类型id
    private String zzlxid;

    //业务类型	业务类型
    private String zzlx;

    /**
     * operatingStatus and operatingStatusName are stored independently; setOperatingStatus does
     * not derive or clear the name.
     */
    private String operatingStatus;

    private String operatingStatusName;

    //客户来源	客户来源
    private String gssx;

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getYwmc() {
        return ywmc;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public String getGjid() {
        return gjid;
    }

    public void setGjid(String gjid) {
        this.gjid = gjid;
    }

    public String getGjmc() {
        return gjmc;
    }

    public void setGjmc(String gjmc) {
        this.gjmc = gjmc;
    }

    /**
     * szd is separate from sfid and sfmc, and the three are never reconciled here, so whichever
     * one a caller reads must have been set directly.
     */
    public String getSzd() {
        return szd;
    }

    public void setSzd(String szd) {
        this.szd = szd;
    }

    public String getSfid() {
        return sfid;
    }

    public void setSfid(String sfid) {
        this.sfid = sfid;
    }

    public String getSfmc() {
        return sfmc;
    }

    public void setSfmc(String sfmc) {
        this.sfmc = sfmc;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getGslx() {
        return gslx;
    }

    public void setGslx(String gslx) {
        this.gslx = gslx;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    /**
     * ssxy1id, ssxy2id and ssxy3id are three separate strings, and ssxy holds the display name;
     * setting any id leaves ssxy and the other ids untouched.
     */
    public String getSsxy1id() {
        return ssxy1id;
    }

    public void setSsxy1id(String ssxy1id) {
        this.ssxy1id = ssxy1id;
    }

    public String getSsxy() {
        return ssxy;
    }

    public void setSsxy(String ssxy) {
        this.ssxy = ssxy;
    }

    public String getSsxy2id() {
        return ssxy2id;
    }

    public void setSsxy2id(String ssxy2id) {
        this.ssxy2id = ssxy2id;
    }

    public String getSsxy3id() {
        return ssxy3id;
    }

    public void setSsxy3id(String ssxy3id) {
        this.ssxy3id = ssxy3id;
    }

    public String getGsdh() {
        return gsdh;
    }

    public void setGsdh(String gsdh) {
        this.gsdh = gsdh;
    }

    /**
     * ssyq, ssyqej and ssyqyj hold three ownership levels as independent strings; the class
     * enforces no order or nesting between them.
     */
    public String getSsyqyj() {
        return ssyqyj;
    }

    public void setSsyqyj(String ssyqyj) {
        this.ssyqyj = ssyqyj;
    }

    public String getSsyqej() {
        return ssyqej;
    }

    public void setSsyqej(String ssyqej) {
        this.ssyqej = ssyqej;
    }

    public String getSsyq() {
        return ssyq;
    }

    public void setSsyq(String ssyq) {
        this.ssyq = ssyq;
    }

    public String getOa_uid() {
        return oa_uid;
    }

    public void setOa_uid(String oa_uid) {
        this.oa_uid = oa_uid;
    }

    public String getOa_uname() {
        return oa_uname;
    }

    public void setOa_uname(String oa_uname) {
        this.oa_uname = oa_uname;
    }

    public String getGscz() {
        return gscz;
    }

    public void setGscz(String gscz) {
        this.gscz = gscz;
    }

    /**
     * xxfzrid and xxfzr are stored apart, so setting the id to null does not clear the name.
     */
    public String getXxfzrid() {
        return xxfzrid;
    }

    public void setXxfzrid(String xxfzrid) {
        this.xxfzrid = xxfzrid;
    }

    public String getXxfzr() {
        return xxfzr;
    }

    public void setXxfzr(String xxfzr) {
        this.xxfzr = xxfzr;
    }

    public String getGswz() {
        return gswz;
    }

    public void setGswz(String gswz) {
        this.gswz = gswz;
    }

    public String getYwfzrid() {
        return ywfzrid;
    }

    public void setYwfzrid(String ywfzrid) {
        this.ywfzrid = ywfzrid;
    }

    public String getYwfzr() {
        return ywfzr;
    }

    public void setYwfzr(String ywfzr) {
        this.ywfzr = ywfzr;
    }

    public String getGssx() {
        return gssx;
    }

    public void setGssx(String gssx) {
        this.gssx = gssx;
    }

    /**
     * id is a plain String with no uniqueness or null check; equals and hashCode are not
     * overridden, so two KHXXInfo objects with equal ids are still distinct objects.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSjfzrid() {
        return sjfzrid;
    }

    public void setSjfzrid(String sjfzrid) {
        this.sjfzrid = sjfzrid;
    }

    public String getSjfzr() {
        return sjfzr;
    }

    public void setSjfzr(String sjfzr) {
        this.sjfzr = sjfzr;
    }

    public String getJrfzrid() {
        return jrfzrid;
    }

    public void setJrfzrid(String jrfzrid) {
        this.jrfzrid = jrfzrid;
    }

    public String getJrfzr() {
        return jrfzr;
    }

    public void setJrfzr(String jrfzr) {
        this.jrfzr = jrfzr;
    }

    public String getGsyx() {
        return gsyx;
    }

    public void setGsyx(String gsyx) {
        this.gsyx = gsyx;
    }

    public String getGyslxid() {
        return gyslxid;
    }

    public void setGyslxid(String gyslxid) {
        this.gyslxid = gyslxid;
    }

    public String getGyslx() {
        return gyslx;
    }

    public void setGyslx(String gyslx) {
        this.gyslx = gyslx;
    }

    public String getSszzid() {
        return sszzid;
    }

    public void setSszzid(String sszzid) {
        this.sszzid = sszzid;
    }

    public String getSszz() {
        return sszz;
    }

    public void setSszz(String sszz) {
        this.sszz = sszz;
    }

    public String getJbflid() {
        return jbflid;
    }

    public void setJbflid(String jbflid) {
        this.jbflid = jbflid;
    }

    public String getJbfl() {
        return jbfl;
    }

    public void setJbfl(String jbfl) {
        this.jbfl = jbfl;
    }

    public String getZzlxid() {
        return zzlxid;
    }

    public void setZzlxid(String zzlxid) {
        this.zzlxid = zzlxid;
    }

    public String getZzlx() {
        return zzlx;
    }

    public void setZzlx(String zzlx) {
        this.zzlx = zzlx;
    }

    public String getSjfrzzid() {
        return sjfrzzid;
    }

    public void setSjfrzzid(String sjfrzzid) {
        this.sjfrzzid = sjfrzzid;
    }

    public String getSjfrzz() {
        return sjfrzz;
    }

    public void setSjfrzz(String sjfrzz) {
        this.sjfrzz = sjfrzz;
    }

    /**
     * The unified social credit code in tyshxydm and the initial values in sjfrzzid and sjfrzz are
     * separate fields, and no value is copied between them.
     */
    public String getTyshxydm() {
        return tyshxydm;
    }

    public void setTyshxydm(String tyshxydm) {
        this.tyshxydm = tyshxydm;
    }

    public String getZch() {
        return zch;
    }

    public void setZch(String zch) {
        this.zch = zch;
    }

    public String getQydjzsbh() {
        return qydjzsbh;
    }

    public void setQydjzsbh(String qydjzsbh) {
        this.qydjzsbh = qydjzsbh;
    }

    /**
     * firstId holds a single string; the categories named in its field comment are not enumerated
     * or checked here, so any value is accepted.
     */
    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    /**
     * cooperation and cooperationName are separate strings; the display name is not computed from
     * the code here, so the caller must set both.
     */
    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    /**
     * Like every field here, operatingStatus is null when never set, so a comparison must either
     * check for null or call equals on the known constant.
     */
    public String getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus(String operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public String getOperatingStatusName() {
        return operatingStatusName;
    }

    public void setOperatingStatusName(String operatingStatusName) {
        this.operatingStatusName = operatingStatusName;
    }
}
