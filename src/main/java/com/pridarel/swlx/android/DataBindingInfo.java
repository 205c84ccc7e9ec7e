/*
 * Declares an empty public class with no fields or methods.
 */
package com.pridarel.swlx.android;

public class DataBindingInfo {
}
