package com.lorderel.contactsapp.module.common.widget;

/**
 * Receives both the previous and the new current-item value in a single callback.
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 当当前项目被改变时调用回调方法
	 * @param wheel the wheel view whose state has changed
	 *              滚轮视图是否改变了状态
	 * @param oldValue the old value of current item 
	 *                 旧值的当前项目
	 * @param newValue the new value of current item
	 *                  当前项的新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
