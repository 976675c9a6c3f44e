package com.lorderel.contactsapp.circle.mvp.entity;

import com.lorderel.contactsapp.entity.DynamicImageInfos;

/**
 * 动态图片及首图尺寸: the circle posts' name for {@link DynamicImageInfos}.
 */
public class CircleDynamicImageInfo extends DynamicImageInfos {
}
