/*
 * Holds three String counts, chemReagent, bioReagent and interReagent, each null after the empty
 * constructor until its setter runs. Being text, they must be parsed before they are added, since
 * "2" + "3" gives "23".
 */
package com.lorderel.contactsapp.protocol.model;

public class ReagentCountInfo {

    public ReagentCountInfo() {
    }

    private String chemReagent;
    private String bioReagent;
    private String interReagent;

    public String getChemReagent() {
        return chemReagent;
    }

    public void setChemReagent(String chemReagent) {
        this.chemReagent = chemReagent;
    }

    public String getBioReagent() {
        return bioReagent;
    }

    public void setBioReagent(String bioReagent) {
        this.bioReagent = bioReagent;
    }

    public String getInterReagent() {
        return interReagent;
    }

    public void setInterReagent(String interReagent) {
        this.interReagent = interReagent;
    }
}
