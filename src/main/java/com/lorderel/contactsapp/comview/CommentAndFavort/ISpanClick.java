package com.lorderel.contactsapp.comview.CommentAndFavort;

/**
 * Click callback for a span of a dynamic's comment or praise list.
 */
public interface ISpanClick extends com.lorderel.contactsapp.widget.comment_favort.ISpanClick {
}
