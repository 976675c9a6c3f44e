/*
 * Builds fixed key/label lists of company types and of four industry-type groups, and maps an
 * industry group plus key back to a label. Each public builder returns a newly built ArrayList in
 * ascending key order and writes nothing to storage. Two private pairs of helpers turn a list into
 * a Gson JSON array in SharedPreferences and parse it back; each pair must use the same file name
 * and key. getTypeInfo is static and holds its own copy of the labels, so it needs no instance or
 * context.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.contactsapp.entity.CompanyTypeInfo;
import com.lorderel.contactsapp.entity.IndustryTypeInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveCompanyTypeInfo {

    /**
     * Only the SharedPreferences helpers read this context; the list builders and the static
     * lookup never touch it, so a null context fails only once a helper calls getSharedPreferences
     * on it.
     */
    private Context mContext;

    public SaveCompanyTypeInfo(Context context) {
        this.mContext = context;
    }

    /**
     * Returns seven entries whose keys skip 2, 3 and 5 (1, 4, 6, 7, 8, 9, 10), so callers must
     * match on key, not position: index 1 holds key "4", not "2".
     */
    public ArrayList<CompanyTypeInfo> saveCompanyTypeInfo() {
        ArrayList<CompanyTypeInfo> list = new ArrayList<>();
        CompanyTypeInfo cInfo = new CompanyTypeInfo();
        cInfo.setKey("1");
        cInfo.setValue("工厂");

        CompanyTypeInfo cInfo2 = new CompanyTypeInfo();
        cInfo2.setKey("4");
        cInfo2.setValue("贸易");

        CompanyTypeInfo cInfo3 = new CompanyTypeInfo();
        cInfo3.setKey("6");
        cInfo3.setValue("物流");

        CompanyTypeInfo cInfo4 = new CompanyTypeInfo();
        cInfo4.setKey("7");
        cInfo4.setValue("高校");

        CompanyTypeInfo cInfo5 = new CompanyTypeInfo();
        cInfo5.setKey("8");
        cInfo5.setValue("科研机构");
        CompanyTypeInfo cInfo6= new CompanyTypeInfo();
        cInfo6.setKey("9");
        cInfo6.setValue("第三方/医院");
        CompanyTypeInfo cInfo7= new CompanyTypeInfo();
        cInfo7.setKey("10");
        cInfo7.setValue("CRO");
        // Adding in this order keeps the list sorted by numeric key; a new entry must be inserted
        // at its key's place to keep that order.
        list.add(cInfo);
        list.add(cInfo2);
        list.add(cInfo3);
        list.add(cInfo4);
        list.add(cInfo5);
        list.add(cInfo6);
        list.add(cInfo7);
        return list;
    }

    /**
     * 需要存储的列表转Json字串
     *
     * @param companyTypeInfoList 要存储的公司类型列表
     */
    private void setListToJsonArray(List<CompanyTypeInfo> companyTypeInfoList) {
        //转换成Json,companyTypeJson就是我们要的json数组了
        Gson gson = new Gson();
        // Gson writes each element's fields into one JSON array string; an empty list becomes
        // "[]", which the reader still parses into an empty list.
        String companyTypeJson = gson.toJson(companyTypeInfoList);
        // The file name "companyType" and key "companyTypeJson" must match getListToJsonArray
        // exactly, or the reader finds nothing and returns an empty list.
        SharedPreferences preferences = mContext.getSharedPreferences("companyType", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("companyTypeJson", companyTypeJson);
        // commit() writes to disk synchronously on the calling thread before returning, unlike
        // apply().
        editor.commit();
    }

    private List<CompanyTypeInfo> getListToJsonArray() {
        // Starts as an empty list so a missing or empty stored value returns an empty list rather
        // than null.
        List<CompanyTypeInfo> companyTypeInfoList = new ArrayList<>();
        SharedPreferences preferences = mContext.getSharedPreferences("companyType", Context.MODE_PRIVATE);
        // A missing key yields the default "", which the length check below treats as nothing
        // stored.
        String interruptCallsJson = preferences.getString("companyTypeJson", "");
        if (interruptCallsJson != null && interruptCallsJson.length() > 0) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<CompanyTypeInfo> at
            // runtime, so Gson builds CompanyTypeInfo elements instead of generic maps.
            Type listType = new TypeToken<List<CompanyTypeInfo>>() {
            }.getType();
            // Stored text that is not valid JSON makes Gson throw a JsonSyntaxException, which is
            // not caught here.
            companyTypeInfoList = gson.fromJson(interruptCallsJson, listType);
        }
        return companyTypeInfoList;

    }

    /**
     * Sixteen entries with contiguous keys "1" to "16", so index i holds key i+1; the labels match
     * the shared first branch of getTypeInfo.
     */
    public ArrayList<IndustryTypeInfo> saveGCIndustryTypeInfo() {
        ArrayList<IndustryTypeInfo> list = new ArrayList<>();
        IndustryTypeInfo iInfo = new IndustryTypeInfo();
        iInfo.setKey("1");
        iInfo.setValue("基础原料");

        IndustryTypeInfo iInfo2 = new IndustryTypeInfo();
        iInfo2.setKey("2");
        iInfo2.setValue("无机化工");

        IndustryTypeInfo iInfo3 = new IndustryTypeInfo();
        iInfo3.setKey("3");
        iInfo3.setValue("大宗溶剂");


        IndustryTypeInfo iInfo4 = new IndustryTypeInfo();
        iInfo4.setKey("4");
        iInfo4.setValue("医药化工");

        IndustryTypeInfo iInfo5 = new IndustryTypeInfo();
        iInfo5.setKey("5");
        iInfo5.setValue("农化");

        IndustryTypeInfo iInfo6 = new IndustryTypeInfo();
        iInfo6.setKey("6");
        iInfo6.setValue("聚氨酯");

        IndustryTypeInfo iInfo7 = new IndustryTypeInfo();
        iInfo7.setKey("7");
        iInfo7.setValue("涂料与油漆");

        IndustryTypeInfo iInfo8 = new IndustryTypeInfo();
        iInfo8.setKey("8");
        iInfo8.setValue("染料及颜料");


        IndustryTypeInfo iInfo9 = new IndustryTypeInfo();
        iInfo9.setKey("9");
        iInfo9.setValue("催化剂");

        IndustryTypeInfo iInfo10 = new IndustryTypeInfo();
        iInfo10.setKey("10");
        iInfo10.setValue("助剂");

        IndustryTypeInfo iInfo11 = new IndustryTypeInfo();
        iInfo11.setKey("11");
        iInfo11.setValue("表面活性剂");

        IndustryTypeInfo iInfo12 = new IndustryTypeInfo();
        iInfo12.setKey("12");
        iInfo12.setValue("食品与饲料");


        IndustryTypeInfo iInfo13 = new IndustryTypeInfo();
        iInfo13.setKey("13");
        iInfo13.setValue("塑料");


        IndustryTypeInfo iInfo14 = new IndustryTypeInfo();
        iInfo14.setKey("14");
        iInfo14.setValue("橡胶");


        IndustryTypeInfo iInfo15 = new IndustryTypeInfo();
        iInfo15.setKey("15");
        iInfo15.setValue("香精香料");


        IndustryTypeInfo iInfo16 = new IndustryTypeInfo();
        iInfo16.setKey("16");
        iInfo16.setValue("植物提取物");


        list.add(iInfo);
        list.add(iInfo2);
        list.add(iInfo3);
        list.add(iInfo4);
        list.add(iInfo5);
        list.add(iInfo6);
        list.add(iInfo7);
        list.add(iInfo8);
        list.add(iInfo9);
        list.add(iInfo10);
        list.add(iInfo11);
        list.add(iInfo12);
        list.add(iInfo13);
        list.add(iInfo14);
        list.add(iInfo15);
        list.add(iInfo16);
        return list;
    }

    /**
     * 需要存储的列表转Json字串
     *
     * @param industryType         SharedPreferences 名称，也是存储键的前缀
     * @param industryTypeInfoList 要存储的行业类型列表
     */
    private void setIndustryListToJsonArray(String industryType, List<IndustryTypeInfo> industryTypeInfoList) {
        //转换成Json,industryJson就是我们要的json数组了
        Gson gson = new Gson();
        // Same conversion as setListToJsonArray, but the storage location is derived from the
        // argument rather than fixed.
        String industryJson = gson.toJson(industryTypeInfoList);
        // The argument names both the preferences file and the key: industryType "2" writes file
        // "2" under key "2Json", so each group gets its own file.
        SharedPreferences preferences = mContext.getSharedPreferences(industryType, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(industryType + "Json", industryJson);
        editor.commit();
    }

    /**
     * Reads back what setIndustryListToJsonArray stored; it must get the same industryType string,
     * e.g. "2" reads key "2Json" from file "2", or it returns an empty list.
     */
    private List<IndustryTypeInfo> getIndustryListToJsonArray(String industryType) {
        List<IndustryTypeInfo> industryTypeInfoList = new ArrayList<>();
        SharedPreferences preferences = mContext.getSharedPreferences(industryType, Context.MODE_PRIVATE);
        // A missing key gives "", so the method returns the empty list created above.
        String industryJson = preferences.getString(industryType + "Json", "");
        if (industryJson != null && industryJson.length() > 0) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type IndustryTypeInfo so Gson does not fall back to
            // generic maps.
            Type listType = new TypeToken<List<IndustryTypeInfo>>() {
            }.getType();
            industryTypeInfoList = gson.fromJson(industryJson, listType);
        }
        return industryTypeInfoList;

    }

    /**
     * Seven entries, keys "1" to "7", the same labels as the "2" branch of getTypeInfo.
     */
    public ArrayList<IndustryTypeInfo> saveDZIndustryTypeInfo() {
        ArrayList<IndustryTypeInfo> list = new ArrayList<>();
        IndustryTypeInfo iInfo = new IndustryTypeInfo();
        iInfo.setKey("1");
        iInfo.setValue("杂质标准品");

        IndustryTypeInfo iInfo2 = new IndustryTypeInfo();
        iInfo2.setKey("2");
        iInfo2.setValue("多肽类");

        IndustryTypeInfo iInfo3 = new IndustryTypeInfo();
        iInfo3.setKey("3");
        iInfo3.setValue("氨基酸类");


        IndustryTypeInfo iInfo4 = new IndustryTypeInfo();
        iInfo4.setKey("4");
        iInfo4.setValue("生物制品");

        IndustryTypeInfo iInfo5 = new IndustryTypeInfo();
        iInfo5.setKey("5");
        iInfo5.setValue("标准品");

        IndustryTypeInfo iInfo6 = new IndustryTypeInfo();
        iInfo6.setKey("6");
        iInfo6.setValue("API 医药中间体");

        IndustryTypeInfo iInfo7 = new IndustryTypeInfo();
        iInfo7.setKey("7");
        iInfo7.setValue("其他");

        list.add(iInfo);
        list.add(iInfo2);
        list.add(iInfo3);
        list.add(iInfo4);
        list.add(iInfo5);
        list.add(iInfo6);
        list.add(iInfo7);
        return list;
    }

    /**
     * Two entries, keys "1" and "2", matching the "3" branch of getTypeInfo.
     */
    public ArrayList<IndustryTypeInfo> saveSJIndustryTypeInfo() {
        ArrayList<IndustryTypeInfo> list = new ArrayList<>();
        IndustryTypeInfo iInfo = new IndustryTypeInfo();
        iInfo.setKey("1");
        iInfo.setValue("通用试剂");

        IndustryTypeInfo iInfo2 = new IndustryTypeInfo();
        iInfo2.setKey("2");
        iInfo2.setValue("特殊试剂");
        list.add(iInfo);
        list.add(iInfo2);
        return list;
    }

    /**
     * The sixteen entries of saveGCIndustryTypeInfo plus key "17", matching the "4" branch of
     * getTypeInfo; the labels are repeated here, not shared, so an edit must be made in both
     * builders and in getTypeInfo.
     */
    public ArrayList<IndustryTypeInfo> saveMYIndustryTypeInfo() {
        ArrayList<IndustryTypeInfo> list = new ArrayList<>();
        IndustryTypeInfo iInfo = new IndustryTypeInfo();
        iInfo.setKey("1");
        iInfo.setValue("基础原料");

        IndustryTypeInfo iInfo2 = new IndustryTypeInfo();
        iInfo2.setKey("2");
        iInfo2.setValue("无机化工");

        IndustryTypeInfo iInfo3 = new IndustryTypeInfo();
        iInfo3.setKey("3");
        iInfo3.setValue("大宗溶剂");


        IndustryTypeInfo iInfo4 = new IndustryTypeInfo();
        iInfo4.setKey("4");
        iInfo4.setValue("医药化工");

        IndustryTypeInfo iInfo5 = new IndustryTypeInfo();
        iInfo5.setKey("5");
        iInfo5.setValue("农化");

        IndustryTypeInfo iInfo6 = new IndustryTypeInfo();
        iInfo6.setKey("6");
        iInfo6.setValue("聚氨酯");

        IndustryTypeInfo iInfo7 = new IndustryTypeInfo();
        iInfo7.setKey("7");
        iInfo7.setValue("涂料与油漆");

        IndustryTypeInfo iInfo8 = new IndustryTypeInfo();
        iInfo8.setKey("8");
        iInfo8.setValue("染料及颜料");


        IndustryTypeInfo iInfo9 = new IndustryTypeInfo();
        iInfo9.setKey("9");
        iInfo9.setValue("催化剂");

        IndustryTypeInfo iInfo10 = new IndustryTypeInfo();
        iInfo10.setKey("10");
        iInfo10.setValue("助剂");

        IndustryTypeInfo iInfo11 = new IndustryTypeInfo();
        iInfo11.setKey("11");
        iInfo11.setValue("表面活性剂");

        IndustryTypeInfo iInfo12 = new IndustryTypeInfo();
        iInfo12.setKey("12");
        iInfo12.setValue("食品与饲料");


        IndustryTypeInfo iInfo13 = new IndustryTypeInfo();
        iInfo13.setKey("13");
        iInfo13.setValue("塑料");


        IndustryTypeInfo iInfo14 = new IndustryTypeInfo();
        iInfo14.setKey("14");
        iInfo14.setValue("橡胶");


        IndustryTypeInfo iInfo15 = new IndustryTypeInfo();
        iInfo15.setKey("15");
        iInfo15.setValue("香精香料");


        IndustryTypeInfo iInfo16 = new IndustryTypeInfo();
        iInfo16.setKey("16");
        iInfo16.setValue("植物提取物");

        // Key "17" exists only in this list and in the "4" branch of getTypeInfo.
        IndustryTypeInfo iInfo17 = new IndustryTypeInfo();
        iInfo17.setKey("17");
        iInfo17.setValue("试剂（代理）定制");

        list.add(iInfo);
        list.add(iInfo2);
        list.add(iInfo3);
        list.add(iInfo4);
        list.add(iInfo5);
        list.add(iInfo6);
        list.add(iInfo7);
        list.add(iInfo8);
        list.add(iInfo9);
        list.add(iInfo10);
        list.add(iInfo11);
        list.add(iInfo12);
        list.add(iInfo13);
        list.add(iInfo14);
        list.add(iInfo15);
        list.add(iInfo16);
        list.add(iInfo17);
        return list;
    }

    /**
     * The outer switch picks a label table by industryType and the inner one picks the label by
     * key; any unmatched group or key leaves the result "". For example ("8", "3") reaches the
     * shared first table and gives the "3" label, while ("3", "5") gives "". Switching on a null
     * String throws a NullPointerException, so neither argument may be null.
     */
    public static String getTypeInfo(String industryType,String key) {
        String value = "";
        // Groups "1", "7", "8", "9", "10" and "11" fall through to one shared 16-key table; group
        // "5", "6" or any other value matches no case and returns "".
        switch (industryType) {
            case "1":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
                // This table stops at key "16", so ("1", "17") returns "" while ("4", "17")
                // returns a label.
                switch (key) {
                    case "1":
                        value = "基础原料";
                        break;
                    case "2":
                        value = "无机化工";
                        break;
                    case "3":
                        value = "大宗溶剂";
                        break;
                    case "4":
                        value = "医药化工";
                        break;
                    case "5":
                        value = "农化";
                        break;
                    case "6":
                        value = "聚氨酯";
                        break;
                    case "7":
                        value = "涂料与油漆";
                        break;
                    case "8":
                        value = "染料及颜料";
                        break;
                    case "9":
                        value = "催化剂";
                        break;
                    case "10":
                        value = "助剂";
                        break;
                    case "11":
                        value = "表面活性剂";
                        break;
                    case "12":
                        value = "食品与饲料";
                        break;
                    case "13":
                        value = "塑料";
                        break;
                    case "14":
                        value = "橡胶";
                        break;
                    case "15":
                        value = "香精香料";
                        break;
                    case "16":
                        value = "植物提取物";
                        break;
                }

                // Without this break, control would fall into case "2" and its inner switch would
                // overwrite the value, so ("1", "1") would get the "2" group's key-1 label.
                break;
            case "2":
                switch (key) {
                    case "1":
                        value = "杂质标准品";
                        break;
                    case "2":
                        value = "多肽类";
                        break;
                    case "3":
                        value = "氨基酸类";
                        break;
                    case "4":
                        value = "生物制品";
                        break;
                    case "5":
                        value = "标准品";
                        break;
                    case "6":
                        value = "API 医药中间体";
                        break;
                    case "7":
                        value = "其他";
                        break;
                }
                // Each outer break stops the fall-through into the next group's table.
                break;
            case "3":
                switch (key) {
                    case "1":
                        value = "通用试剂";
                        break;
                    case "2":
                        value = "特殊试剂";
                        break;
                }
                break;
            // Same labels as the first table plus key "17", matching saveMYIndustryTypeInfo.
            case "4":
                switch (key) {
                    case "1":
                        value = "基础原料";
                        break;
                    case "2":
                        value = "无机化工";
                        break;
                    case "3":
                        value = "大宗溶剂";
                        break;
                    case "4":
                        value = "医药化工";
                        break;
                    case "5":
                        value = "农化";
                        break;
                    case "6":
                        value = "聚氨酯";
                        break;
                    case "7":
                        value = "涂料与油漆";
                        break;
                    case "8":
                        value = "染料及颜料";
                        break;
                    case "9":
                        value = "催化剂";
                        break;
                    case "10":
                        value = "助剂";
                        break;
                    case "11":
                        value = "表面活性剂";
                        break;
                    case "12":
                        value = "食品与饲料";
                        break;
                    case "13":
                        value = "塑料";
                        break;
                    case "14":
                        value = "橡胶";
                        break;
                    case "15":
                        value = "香精香料";
                        break;
                    case "16":
                        value = "植物提取物";
                        break;
                    case "17":
                        value = "试剂（代理）定制";
                        break;
                }
                break;
        }
        // Returns "" rather than null when nothing matched, so callers can test for isEmpty()
        // instead of null.
        return value;
    }
}
