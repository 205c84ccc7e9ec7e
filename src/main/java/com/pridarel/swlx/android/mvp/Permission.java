/*
 * Runtime-retained method annotation holding an array of permission strings, so it can be read by
 * reflection while the app runs.
 */
package com.pridarel.swlx.android.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ================================================
 * 定制权限集合
 * <p>
 * ================================================
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    String[] value();
}
