/*
 * Wraps an AndroidX ActivityResult in public fields, setting ok only when the result code equals
 * RESULT_OK. The no-argument constructor leaves every field at its default.
 */
package com.talreria.android.base.bean;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public class MyActivityResult {
    public boolean ok;
    public Intent data;
    public int resultCode;

    public boolean isOkAndNotEmpty() {
        return ok && data != null;
    }

    public MyActivityResult() {

    }

    public MyActivityResult(ActivityResult result) {
        this.resultCode = result.getResultCode();
        this.ok = this.resultCode == Activity.RESULT_OK;
        this.data = result.getData();
    }
}
