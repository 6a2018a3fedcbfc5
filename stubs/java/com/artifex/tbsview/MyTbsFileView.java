/*
 * Stand-in for com.artifex.tbsview.MyTbsFileView (artifex tbsview 0.0.10, a document viewer on the
 * Tencent TBS reader, not served by any registry), with the calls FileDisplayActivity makes. The
 * document renderer is not rebuilt: openFile shows which file is open (name, size, path) and
 * reports onFileSuccess, or onError when the file cannot be read.
 */
package com.artifex.tbsview;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class MyTbsFileView extends FrameLayout {

    private final TextView textView;
    private SimpleMyTbsListener listener;

    public MyTbsFileView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The TBS reader keeps temporary files that this clears on exit; this stand-in makes none,
     * so there is nothing to clear.
     */
    public void setClearFileOnExit(boolean clearFileOnExit) {
    }

    public void setListener(SimpleMyTbsListener listener) {
        this.listener = listener;
    }

    public void openFile(String path) {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            String error = "无法打开文件：" + path;
            textView.setText(error);
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        textView.setText(file.getName() + "\n\n" + Formatter.formatFileSize(getContext(), file.length()) + "\n\n" + file.getPath());
        if (listener != null) {
            listener.onFileSuccess(file);
        }
    }
}
