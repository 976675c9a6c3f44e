/*
 * Single callback that reports which position's span was clicked.
 */
package com.lorderel.contactsapp.widget.comment_favort;

public interface ISpanClick {

    void onClick(int position);
}
