package com.talreria.android.base;

public final class R {

    private R() {
    }
}
