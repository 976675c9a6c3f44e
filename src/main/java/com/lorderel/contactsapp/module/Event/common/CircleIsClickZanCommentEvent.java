/*
 * Carries one boolean, public and also reachable through isGone and setGone; the no-argument
 * constructor leaves it false.
 */
package com.lorderel.contactsapp.module.Event.common;

public class CircleIsClickZanCommentEvent {
	public boolean isGone;
	public CircleIsClickZanCommentEvent(boolean isGone){
		this.isGone = isGone;
	}

	public CircleIsClickZanCommentEvent() {
	}

	public boolean isGone() {
		return isGone;
	}

	public void setGone(boolean gone) {
		isGone = gone;
	}
}
