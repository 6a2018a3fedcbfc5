/*
 * Activity that inflates the generated binding for its layout, keeps it in a field and shows its
 * root as the content view.
 */
package com.talreria.android.view;

import android.app.Activity;
import android.os.Bundle;

import com.talreria.android.view.databinding.ActivityLincViewBinding;

public class TestLincViewActivity extends Activity {
    private ActivityLincViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLincViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
