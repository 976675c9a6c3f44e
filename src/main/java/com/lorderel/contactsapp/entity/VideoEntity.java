package com.lorderel.contactsapp.entity;

/**
 *  扫描系统手机，得到资源
 */

public class VideoEntity {

    /**
     * Fields are public. Unset ints such as duration and size default to 0.
     */
    public String filePath;   //文件绝对路径
    public String title;      //文件名称
    public int      duration; //播放长度
    public int      ID;       //数据库id
    public int      size;     //文件大小




}
