package com.lorderel.contactsapp.module.common.widget;

/**
 * Wheel scrolled listener interface
 * 
 */
public interface  OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started
	 * 回调方法，滚动开始时调用
	 * @param wheel the wheel view
	 * 			   滚轮视图
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended
	 * 回调方法，当滚动结束时调用
	 * @param wheel the wheel view
	 * 			滚轮视图
	 */
	void onScrollingFinished(WheelView wheel);
}
