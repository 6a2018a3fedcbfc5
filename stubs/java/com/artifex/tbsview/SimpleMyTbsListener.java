/*
 * Stand-in for com.artifex.tbsview.SimpleMyTbsListener (artifex tbsview 0.0.10, not served by
 * any registry): what MyTbsFileView reports after openFile. Both callbacks do nothing here; the
 * caller overrides them.
 */
package com.artifex.tbsview;

import java.io.File;

public class SimpleMyTbsListener {

    public void onFileSuccess(File file) {
    }

    public void onError(String error) {
    }
}
