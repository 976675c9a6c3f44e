package com.lorderel.contactsapp.module.common.widget;

/**
 * Wheel clicked listener interface
 * 
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * 当点击当前项目时被调用的回调方法
     * @param wheel the wheel view
     *              滚轮视图
     * @param itemIndex the index of clicked item
     *                  点击的项目的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
