/*
 * FileProvider subclass declared under its own class name, with no added behaviour.
 */
package com.jess.arms.base.update;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {

}
