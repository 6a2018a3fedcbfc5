/*
 * Declares the statistic feature's two contracts. The model side is a Retrofit service: each GET
 * method maps its parameters to query parameters and returns an RxJava Observable of a CallResult.
 * Because Retrofit's Observables are cold, no request is sent until something subscribes. The
 * presenter side mirrors the model without the page size and takes an IBaseView that receives the
 * result, so a view is passed on each call rather than held.
 */
package com.zs.app.carservice.enterprise.statistic.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.enterprise.statistic.bean.CarOilListBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticDetailBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByCar;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOilStation;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOrder;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IStatisticContract {

    /**
     * Serves both as the Retrofit interface that createService instantiates and as the contract
     * StatisticModel implements, so the annotations and the Java signatures must stay in step.
     */
    interface IStatisticModel {

        @GET("/api/enterprise/driverapp/statisticanalysis")
        Observable<CallResult<StatisticDetailBean>> statistic(@Query("type") int type,//1：按订单，2：按油站，3：按车辆
                                                              @Query("timeType") int timeType,
                                                              @Query("year") int year,
                                                              @Query("month") int month);

        /**
         * The three list endpoints share the same shape: a page index, a page size, and a type
         * filter, each answered with a PageBean of that endpoint's item class.
         */
        @GET("/api/enterprise/driverapp/statisticanalysis/byorder")
        Observable<CallResult<PageBean<StatisticListByOrder>>> listByOrder(@Query("index") int index,
                                                                           @Query("size") int size,
                                                                           @Query("type") int type);

        @GET("/api/enterprise/driverapp/statisticanalysis/byoilstation")
        Observable<CallResult<PageBean<StatisticListByOilStation>>> listByOilStation(@Query("index") int index,
                                                                                     @Query("size") int size,
                                                                                     @Query("type") int type);

        @GET("/api/enterprise/driverapp/statisticanalysis/bycar")
        Observable<CallResult<PageBean<StatisticListByCar>>> listByCar(@Query("index") int index,
                                                                       @Query("size") int size,
                                                                       @Query("type") int type);

        /**
         * Unlike the other requests, this one takes only year and month, with no type or page
         * parameters.
         */
        @GET("/api/enterprise/driverapp/statisticanalysis/carRefuelRank")
        Observable<CallResult<CarOilListBean>> carOilList(@Query("year") int year,
                                                          @Query("month") int month);
    }

    /**
     * Each method starts one request and reports to the given view; page size is left to the
     * implementation.
     */
    interface IStatisticPresenter extends ILincPresenter<IStatisticModel> {

        void statistic(int type, int timeType, int year, int month, IBaseView<StatisticDetailBean> view);

        /**
         * No size parameter here, unlike the model method, because the implementation fixes it.
         */
        void listByOrder(int index, int type, IBaseView<PageBean<StatisticListByOrder>> view);

        void listByOilStation(int index, int type, IBaseView<PageBean<StatisticListByOilStation>> view);

        void listByCar(int index, int type, IBaseView<PageBean<StatisticListByCar>> view);

        void carOilList(int year, int month, IBaseView<CarOilListBean> view);
    }
}
