package com.lorderel.appupdate.interfaces;

/**
 * Hears the MD5 check of a downloaded APK, when the config asks for one.
 */
public interface MD5CheckListener {
    void fileMd5CheckSuccess();

    void fileMd5CheckFail(String path, String md5);
}
