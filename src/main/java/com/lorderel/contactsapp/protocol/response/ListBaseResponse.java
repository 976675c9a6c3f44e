package com.lorderel.contactsapp.protocol.response;

import java.io.Serializable;

/**
 * 列表接口 (/1.0/) 的公共返回
 */
public class ListBaseResponse implements Serializable {
}
