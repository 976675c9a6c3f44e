package com.jess.arms.base.update;

/**
 * description: 下载文件时候的回调
 */
public abstract class AbsFileProgressCallback {
    public abstract void onStart();

    /**
     * @param progress 当前进度
     * @param total    文件总大小
     * @param done     是否下载完成
     */
    public abstract void onProgress(long progress, long total, boolean done);

    /**
     * @param path 文件路径
     */
    public abstract void onSuccess(String path);

    /**
     * Spelled onCancle; implementations must override it under exactly this name.
     */
    public abstract void onCancle();

    public abstract void onFailed(String msg);
}
