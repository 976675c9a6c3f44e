package com.lorderel.contactsapp.comview.CommentAndFavort;

/**
 * 评论列表的一项
 */
public class CommentItem {
}
