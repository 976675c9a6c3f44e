/*
 * Holds two Strings, proc_inst_id and process_find_url, each null until set and stored exactly as
 * passed with no format check.
 */
package com.lorderel.contactsapp.protocol.model;

public class ProcessInfo {
    private String proc_inst_id;
    private String process_find_url;

    public String getProc_inst_id() {
        return proc_inst_id;
    }

    public void setProc_inst_id(String proc_inst_id) {
        this.proc_inst_id = proc_inst_id;
    }

    public String getProcess_find_url() {
        return process_find_url;
    }

    public void setProcess_find_url(String process_find_url) {
        this.process_find_url = process_find_url;
    }
}
