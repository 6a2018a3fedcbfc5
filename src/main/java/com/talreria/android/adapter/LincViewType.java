/*
 * Integer tags for row kinds (normal, loading, empty and error), numbered 1 to 4.
 */
package com.talreria.android.adapter;

@SuppressWarnings({"WeakerAccess", "unused"})
class LincViewType {
    static final int NORMAL = 0X1;
    static final int LOADING = 0X2;
    static final int EMPTY = 0X3;
    static final int ERROR = 0X4;
}
