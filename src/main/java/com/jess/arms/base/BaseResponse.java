package com.jess.arms.base;

/**
 * @describe: 服务器返回数据的封装
 */
public abstract class BaseResponse {

    /**
     * Fields shared by every reply; subclasses add their own payload fields.
     */
    public String msg;//服务器返回的消息
    public int code;//服务器返回的状态码


}
