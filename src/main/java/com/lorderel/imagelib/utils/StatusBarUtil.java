package com.lorderel.imagelib.utils;

/**
 * 状态栏工具 (与框架的相同)
 */
public class StatusBarUtil extends com.jess.arms.utils.StatusBarUtil {
}
