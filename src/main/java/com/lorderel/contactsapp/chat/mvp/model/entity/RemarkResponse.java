package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;

/**
 * The remark stored for a chat user.
 */
public class RemarkResponse implements Serializable {
}
