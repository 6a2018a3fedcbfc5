/*
 * Adapts TextWatcher to one abstract onChanged hook: the before and during callbacks do nothing,
 * and once an edit is applied afterTextChanged passes the new content to the subclass as a String.
 */
package com.talreria.android.base.utils.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MyTextChangeListener implements TextWatcher {

    // ------------------------------------------------------------------------------------------------------------>
    // -------------------------------  实现方法                 ----------------------------------------->
    // ------------------------------------------------------------------------------------------------------------>
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A String cannot change, so later edits to the live Editable never alter what the
        // subclass received.
        onChanged(s.toString());
    }


    // ------------------------------------------------------------------------------------------------------------>
    // -------------------------------  抽象类                                  ----------------------------------------->
    // ------------------------------------------------------------------------------------------------------------>

    /**
     * 返回改变后的内容
     * @param changedString 改变后的 字符串
     */
    public abstract void onChanged(String changedString);
}
