package com.jess.arms.base;

/**
 * @describe: 状态定义
 */
public class AppStatus {

    /**
     * Two app states as plain ints; recycled is -1, normal is 1.
     */
    public static final int STATUS_NORMAL = 1;//正常
    public static final int STATUS_RECYCLE = -1;//回收

}
