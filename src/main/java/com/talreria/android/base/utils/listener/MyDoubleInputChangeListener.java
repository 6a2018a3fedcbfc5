/*
 * Limits EditText input to two decimal places by trimming the text as it changes, then hands the
 * resulting text to an overridable onChanged hook once the edit settles.
 */
package com.talreria.android.base.utils.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.velrorio.linc.app.utils.MyToast;

/**
 * EditText 中 double类型的 输入验证
 */
public class MyDoubleInputChangeListener implements TextWatcher {
    private final EditText edt;

    public MyDoubleInputChangeListener(EditText edt) {
        this.edt = edt;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (edt == null) {
            return;
        }
        String text = s.toString();
        // Example: "12.345" has its dot at index 2, so diffCount = 6 - 2 - 1 = 3, which is over 2,
        // and the text becomes substring(0, 5) = "12.34"; the setText call fires this watcher
        // again, but with diffCount now 2 nothing more is cut.
        if (text.contains(".")) {
            int index = text.indexOf(".");
            int diffCount = text.length() - index - 1;
            if (diffCount > 2) {
                MyToast.showToast("只保留小数点后2位的值");
                edt.setText(text.substring(0, index + 3));
                edt.selectAll();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When an EditText is held, its text is read instead of s, so onChanged gets the trimmed
        // value.
        onChanged(edt == null ? s.toString() : edt.getText().toString());
    }

    //输入改变了之后，最想知道的是什么，其实是不用在子类中修正数据格式的，只要给这个方法让子类去用就行了
    public void onChanged(String newString) {

    }
}
