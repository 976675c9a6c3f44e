package com.lorderel.contactsapp.protocol.response;

import java.io.Serializable;

/**
 * 旧接口的公共返回 {code, msg, retval}；code 为 "20000" 表示成功。REST 接口 (/1.0/) 的 {ok:true} 也读这里的 ok。
 */
public class BaseResponse implements Serializable {
    public String code;
    public String msg;
    public boolean ok;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
