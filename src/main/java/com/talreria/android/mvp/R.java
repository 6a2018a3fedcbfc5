package com.talreria.android.mvp;

public final class R {
    private R() {
    }
}
