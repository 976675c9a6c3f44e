/*
 * Holds the same three reagent Strings as ReagentCountInfo plus a unit String for each. All six
 * are private, null after the empty constructor, and changed only through the setters.
 */
package com.lorderel.contactsapp.protocol.model;

public class ReagentInfo {

    public ReagentInfo() {
    }

    private String chemReagent;
    private String bioReagent;
    private String interReagent;
    /**
     * Each value has its own unit field, such as chemReagent with chemReagentUnit. Each setter
     * changes only one field of the pair, so set the value and its unit together to keep them
     * matching.
     */
    private String chemReagentUnit;
    private String bioReagentUnit;
    private String interReagentUnit;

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

    public String getChemReagentUnit() {
        return chemReagentUnit;
    }

    public void setChemReagentUnit(String chemReagentUnit) {
        this.chemReagentUnit = chemReagentUnit;
    }

    public String getBioReagentUnit() {
        return bioReagentUnit;
    }

    public void setBioReagentUnit(String bioReagentUnit) {
        this.bioReagentUnit = bioReagentUnit;
    }

    public String getInterReagentUnit() {
        return interReagentUnit;
    }

    public void setInterReagentUnit(String interReagentUnit) {
        this.interReagentUnit = interReagentUnit;
    }
}
