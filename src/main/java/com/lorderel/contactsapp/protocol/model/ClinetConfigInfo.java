/*
 * Gson holder for function switches; the nested SwitchInfo carries the mbsy_entrance value as a
 * string.
 */
package com.lorderel.contactsapp.protocol.model;

public class ClinetConfigInfo {

    private SwitchInfo function_switch;

    public SwitchInfo getFunction_switch() {
        return function_switch;
    }

    public void setFunction_switch(SwitchInfo function_switch) {
        this.function_switch = function_switch;
    }

    /**
     * A non-static inner class, so code that constructs a SwitchInfo directly needs an enclosing
     * ClinetConfigInfo instance.
     */
    public  class SwitchInfo {

        private String mbsy_entrance;

        public String getMbsy_entrance() {
            return mbsy_entrance;
        }

        public void setMbsy_entrance(String mbsy_entrance) {
            this.mbsy_entrance = mbsy_entrance;
        }
    }
}
