/*
 * Lists the .log files in a "log" folder under DirUtils.getDocumentDir() as text rows sorted by
 * file name, or shows one centred message when the folder cannot be made or holds none. onCreate
 * makes sure the folder exists before getList fills binding.llData, and createEmpty clears that
 * container before adding its message.
 */
package com.velrorio.linc.app.utils.log;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrorio.linc.app.utils.DirUtils;
import com.velrorio.linc.app.utils.databinding.ActivityLogListBinding;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class LogListActivity extends AppCompatActivity {
    private ActivityLogListBinding binding;
    private File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(v -> this.finish());
        dir = new File(DirUtils.getDocumentDir() + "/log/");
        // mkdirs is only tried when the folder is absent; if it fails, the message shows and the
        // screen closes after 3000 ms, and the return keeps getList from running.
        if (!dir.exists() && !dir.mkdirs()) {
            createEmpty("日志目录异常");
            binding.tvBack.postDelayed(this::finish, 3000);
            return;
        }
        getList();
    }
    private void getList(){
        // listFiles returns null when the path is not a readable directory, which the null check
        // below covers.
        File[] files = dir.listFiles((file, name) -> {
            if (name.endsWith(".log")) {
                return true;
            }
            return false;
        });
        if (files != null && files.length > 0) {
            // Arrays.asList is backed by the array, so this sorts files in place and the loop sees
            // the sorted order; comparison is by character, so "app_10.log" comes before
            // "app_9.log".
            Collections.sort(Arrays.asList(files), new Comparator<File>() {
                @Override
                public int compare(File file, File file1) {
                    return file.getName().compareTo(file1.getName());
                }
            });
            // One row per log file, in that order.
            for (File file : files) {
                TextView textView = new TextView(this);
                textView.setPadding(40, 30, 40, 30);
                textView.setText(file.getName());
                binding.llData.addView(textView);
            }
        } else {
            createEmpty("暂无日志");
        }
    }

    private void createEmpty(String msg) {
        // Clearing first means any rows already added are replaced by the single message.
        binding.llData.removeAllViews();
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setPadding(0, 200, 0, 200);
        textView.setGravity(Gravity.CENTER);
        textView.setText(msg);
        binding.llData.addView(textView);
    }
}
