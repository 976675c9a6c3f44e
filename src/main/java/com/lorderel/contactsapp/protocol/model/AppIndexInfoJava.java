/*
 * Gson holder for an index payload: role menu ids, OA user id and name, cid, gid and a list of
 * DeptInfo2 departments. getRoleMenuIdStr flattens the menu ids into one delimited string.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class AppIndexInfoJava {
    private List<String> roleMenuIds;
    private String oa_uid;
    private String oa_realname;
    /**
     * A primitive, so it reads 0 when the JSON omits it, unlike the string fields, which stay
     * null.
     */
    private int cid;
    private String gid;

    public List<String> getRoleMenuIds() {
        return roleMenuIds;
    }

    public void setRoleMenuIds(List<String> roleMenuIds) {
        this.roleMenuIds = roleMenuIds;
    }

    /**
     * Appends each id followed by '$', so ["3", "7"] gives "3$7$" with a trailing separator; a
     * null or empty list gives "".
     */
    public String getRoleMenuIdStr() {
        String roleMenuIdsStr = "";
        if (roleMenuIds != null && roleMenuIds.size() > 0) {
            for (String roleMenuId : roleMenuIds) {
                roleMenuIdsStr = roleMenuIdsStr + roleMenuId + "$";
            }
        }
        return roleMenuIdsStr;
    }

    public List<DeptInfo2> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptInfo2> depts) {
        this.depts = depts;
    }

    /**
     * Declared after its accessors; Gson binds fields by name regardless of their position.
     */
    private List<DeptInfo2> depts;

    public String getOa_uid() {
        return oa_uid;
    }

    public void setOa_uid(String oa_uid) {
        this.oa_uid = oa_uid;
    }

    public String getOa_realname() {
        return oa_realname;
    }

    public void setOa_realname(String oa_realname) {
        this.oa_realname = oa_realname;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
