/*
 * Maps a supply-chain identity code "1"–"7" to its Chinese label, and any other code to "其他".
 */
package com.lorderel.contactsapp.tools;

public class  GetSupplyTypeName {

    public static String getSupplyChainIdentity(String supply_chain_identity) {

        // A null argument throws NullPointerException, as Java does for a switch on a null String.
        switch (supply_chain_identity) {
            case "1":
                return "原料";

            case "2":
                return "工厂";

            case "3":
                return "贸易";

            case "4":
                return "定制";

            case "5":
                return "试剂";

            case "6":
                return "设备";
            case "7":
                return "服务";
            default:
                return "其他";

        }

    }
}
