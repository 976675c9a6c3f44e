package com.lorderel.contactsapp.circle.mvp.entity;

import com.jess.arms.base.BaseResponse;

/**
 * Adds nothing to BaseResponse. It only types the results of exits, deletes and likes.
 */
public class CircleStatusResponse extends BaseResponse {
}
