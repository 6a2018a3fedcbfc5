/*
 * Provides the shared message model. Each call builds the Retrofit service for
 * IMsgContract.IMsgModel from the current UrlUtils address and passes the resulting Observable
 * through callBackOnUi before returning it. The constructor is private, so create and its holder
 * class supply the only instance.
 */
package com.zs.app.carservice.enterprise.index.mvp.msg;

import com.talreria.android.mvp.bean.CallResult;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BaseModel;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.enterprise.index.bean.MsgDetailBean;
import com.zs.app.carservice.enterprise.index.bean.MsgListBean;
import com.zs.app.carservice.enterprise.index.bean.UnreadCountBean;

import io.reactivex.Observable;

import java.util.Map;

public class MsgModel extends BaseModel<IMsgContract.IMsgModel> implements IMsgContract.IMsgModel {
    /**
     * Calls createService on every request instead of keeping the result in a field.
     */
    @Override
    protected IMsgContract.IMsgModel getApi() {
        return createService(UrlUtils.instance().getIp(), IMsgContract.IMsgModel.class);
    }

    @Override
    public Observable<CallResult<UnreadCountBean>> unreadCount() {
        return callBackOnUi(getApi().unreadCount());
    }

    @Override
    public Observable<CallResult<PageBean<MsgListBean>>> list(int index, int size,int type) {
        return callBackOnUi(getApi().list(index,size,type));
    }

    @Override
    public Observable<CallResult<MsgDetailBean>> detail(int id) {
        return callBackOnUi(getApi().detail(id));
    }

    @Override
    public Observable<CallResult<Void>> read(Map<String, Object> map) {
        return callBackOnUi(getApi().read(map));
    }

    /**
     * Lazy single instance: the JVM initializes InstanceHolder once, on the first call, even under
     * concurrent access.
     */
    public static IMsgContract.IMsgModel create(){
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder{
        private static final IMsgContract.IMsgModel instance = new MsgModel();
    }

    private MsgModel(){}
}
