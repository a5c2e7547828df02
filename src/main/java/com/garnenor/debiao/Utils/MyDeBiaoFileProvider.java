/*
 * Subclasses FileProvider without adding any behaviour of its own.
 */
package com.garnenor.debiao.Utils;

import android.support.v4.content.FileProvider;

public class MyDeBiaoFileProvider extends FileProvider {

    /**
     * 请保证该类完全是空类
     * 如果其中有任何代码，请移除到父类
     */
}
