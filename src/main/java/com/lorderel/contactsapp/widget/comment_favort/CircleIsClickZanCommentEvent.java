/*
 * Mutable event object carrying a single isGone flag, which stays false when built with the
 * no-argument constructor.
 */
package com.lorderel.contactsapp.widget.comment_favort;

public class CircleIsClickZanCommentEvent {
    public boolean isGone;

    public CircleIsClickZanCommentEvent(){

    }
    public CircleIsClickZanCommentEvent(boolean isGone){
        this.isGone = isGone;
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }
}
