/*
 * Connects message screens to MsgModel, starting each model Observable against the caller's view
 * through BasePresenter.start.
 */
package com.zs.app.carservice.enterprise.index.mvp.msg;

import android.app.Activity;

import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.enterprise.index.bean.MsgDetailBean;
import com.zs.app.carservice.enterprise.index.bean.MsgListBean;
import com.zs.app.carservice.enterprise.index.bean.UnreadCountBean;

public class MsgPresenter extends BasePresenter implements IMsgContract.IMsgPresenter {

    public MsgPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public IMsgContract.IMsgModel getModel() {
        return MsgModel.create();
    }

    @Override
    public void unreadCount(IBaseView<UnreadCountBean> view) {
        start(getModel().unreadCount(), view);
    }

    /**
     * Messages are fetched 20 per page, unlike the branch lists, which use 10.
     */
    @Override
    public void list(int index, int type,IBaseView<PageBean<MsgListBean>> view) {
        start(getModel().list(index,20,type), view);
    }

    @Override
    public void detail(int id, IBaseView<MsgDetailBean> view) {
        start(getModel().detail(id), view);
    }

    /**
     * The arguments come in the order type then id, and the key string lists them in that same
     * order so each value lands under its own key.
     */
    @Override
    public void read(int type, int id, IBaseView<Void> view) {
        start(getModel().read(mapObj("type,id",type,id)), view);
    }
}
