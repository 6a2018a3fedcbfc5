/*
 * Presenter contract that exposes its model and can detach and cancel requests.
 */
package com.talreria.android.mvp.p;

public interface ILincPresenter<M> extends IDetachView {
    M getModel();
}
