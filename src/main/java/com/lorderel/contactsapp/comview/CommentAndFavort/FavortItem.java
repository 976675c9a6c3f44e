package com.lorderel.contactsapp.comview.CommentAndFavort;

/**
 * 点赞列表的一项
 */
public class FavortItem {
}
