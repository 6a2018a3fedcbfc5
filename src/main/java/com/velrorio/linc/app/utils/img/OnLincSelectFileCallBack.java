/*
 * Reports a selection result as a success flag plus a list of strings.
 */
package com.velrorio.linc.app.utils.img;

import java.util.List;

public interface OnLincSelectFileCallBack {
    void onSelect(boolean isSuccess, List<String> list);
}
