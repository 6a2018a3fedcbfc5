package com.talreria.android.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.velrorio.linc.app.utils.MessageListener;
import com.velrorio.linc.app.utils.MyIntent;

/**
 * Base fragment hosted by a BaseLincActivity: the view comes from setBaseView(), the body runs in
 * onBaseCreate() once the view exists. Launches and the loading dialog go through the host, whose
 * onActivityResultOk passes results on to the fragment shown.
 */
public abstract class BaseLincFragment<B extends ViewBinding> extends Fragment implements MessageListener.OnMessageCallBack {

    protected B binding;
    protected BaseLincActivity<?> activity;
    /**
     * True while the fragment is resumed.
     */
    protected boolean isActive;

    protected abstract B setBaseView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    /**
     * Receives the fragment's arguments (setArguments), or null when it has none.
     */
    protected abstract void onBaseCreate(Bundle savedInstanceState);

    public abstract void onActivityResultOk(Intent data);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (BaseLincActivity<?>) requireActivity();
        binding = setBaseView(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageListener.addListener(this);
        onBaseCreate(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onDestroyView() {
        MessageListener.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onMessage(int what, Object arg) {
    }

    public void launch(MyIntent intent) {
        activity.launch(intent);
    }

    public void closeLoadingDialog() {
        activity.closeLoadingDialog();
    }

    public void toast(CharSequence msg) {
        activity.toast(msg);
    }

    protected String format(String format, Object... args) {
        return activity.format(format, args);
    }
}
