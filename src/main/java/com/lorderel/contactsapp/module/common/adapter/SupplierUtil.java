/*
 * Maps supplier codes to drawable resource ids for two kinds of badge: supplier type and
 * membership level. The text overloads parse the code to an int and pass it to the int overloads.
 * Codes outside the listed values give 0.
 */
package com.lorderel.contactsapp.module.common.adapter;

import com.lorderel.contactsapp.R;

public class SupplierUtil {

    /**
     * 供应商：1生产商 2经销商 3分销商 4贸易商
     */
    public static int getDrawIdBySupplierType(String supplier) {

        // Integer.valueOf throws NumberFormatException when the text is null or is not a decimal
        // integer.
        return getDrawIdBySupplierType((Integer.valueOf(supplier)).intValue());

    }
    /**
     * 1 : 注册商 ；2:认证商 ；3:vip商
     */
    public static int getDrawIdBySupplierVIP(String supplier) {

        return getDrawIdBySupplierVIP((Integer.valueOf(supplier)).intValue());

    }

    /**
     * Codes 1 to 4 each get their own icon. For example, the text "3" becomes 3 and returns
     * icon_s.
     */
    public static int getDrawIdBySupplierType(int supplier) {
        int id = 0;
        switch (supplier) {
            case 1:
                id = R.drawable.icon_g;
                break;
            case 2:
                id = R.drawable.icon_d;
                break;
            case 3:
                id = R.drawable.icon_s;
                break;
            case 4:
                id = R.drawable.icon_m;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Codes 1 to 3 each get their own icon; any other value, such as 0 or a negative number,
     * returns 0.
     */
    public static int getDrawIdBySupplierVIP(int supplier) {
        int id = 0;
        switch (supplier) {
            case 1:
                id = R.drawable.icon_reg;
                break;
            case 2:
                id = R.drawable.icon_ver;
                break;
            case 3:
                id = R.drawable.icon_vip;
                break;
            default:
                break;
        }
        return id;
    }
}
