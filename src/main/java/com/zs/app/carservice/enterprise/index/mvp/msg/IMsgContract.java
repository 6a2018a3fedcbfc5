/*
 * Declares the message feature's contracts: IMsgPresenter for screens, and IMsgModel, whose
 * Retrofit annotations define the four message endpoints that MsgModel implements and wraps.
 */
package com.zs.app.carservice.enterprise.index.mvp.msg;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.enterprise.index.bean.MsgDetailBean;
import com.zs.app.carservice.enterprise.index.bean.MsgListBean;
import com.zs.app.carservice.enterprise.index.bean.UnreadCountBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IMsgContract {

    interface IMsgPresenter extends ILincPresenter<IMsgModel> {
        void unreadCount(IBaseView<UnreadCountBean> view);
        void list(int index, int type, IBaseView<PageBean<MsgListBean>> view);
        void detail(int id, IBaseView<MsgDetailBean> view);
        void read(int type, int id, IBaseView<Void> view);
    }

    interface IMsgModel {
        /**
         * Sends no parameters, so nothing in the request selects whose messages are counted.
         */
        @GET("/api/enterprise/driverapp/messagenoreadcount")
        Observable<CallResult<UnreadCountBean>> unreadCount();

        /**
         * type filters the list alongside the usual index and size paging query parameters.
         */
        @GET("/api/enterprise/driverapp/message")
        Observable<CallResult<PageBean<MsgListBean>>> list(@Query("index") int index, @Query("size") int size, @Query("type") int type);

        @GET("/api/enterprise/driverapp/messagepush/{id}")
        Observable<CallResult<MsgDetailBean>> detail(@Path("id") int id);

        /**
         * Shares its path with list but uses PUT with a JSON body, which MsgPresenter fills with
         * type and id.
         */
        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/driverapp/message")
        Observable<CallResult<Void>> read(@Body Map<String, Object> map);
    }

}
