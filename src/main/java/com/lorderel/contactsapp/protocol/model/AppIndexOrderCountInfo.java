/*
 * Gson holder for per-state order counts, each bound by field name to its JSON key. Counts are
 * stored as strings, so Gson accepts either quoted or numeric JSON values. Callers must parse them
 * before any arithmetic.
 */
package com.lorderel.contactsapp.protocol.model;

public class AppIndexOrderCountInfo {
    /**
     * 全部数量
     */
    private String all;
    /**
     * 待审核
     */
    private String checking;
    /**
     * 待备货
     */
    private String prepare;
    /**
     * 待发货
     */
    private String send;
    /**
     *
     * 待完成
     */
    private String finish;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getChecking() {
        return checking;
    }

    public void setChecking(String checking) {
        this.checking = checking;
    }

    public String getPrepare() {
        return prepare;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }
}
