/*
 * Defines both halves of the enterprise index screen's data path. IIndexModel is a Retrofit
 * service interface: each annotated method maps to one HTTP endpoint for the index summary,
 * adverts, drivers, cars, cards or card records. IIndexPresenter is the surface views call. A
 * presenter method takes screen-level arguments plus an IBaseView, fills in what the endpoint also
 * needs (page size, enterprise id, request body) and starts the model's Observable for that view.
 * Retrofit's RxJava adapter returns cold Observables, so a request goes out only once something
 * subscribes.
 */
package com.zs.app.carservice.enterprise.index.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.ListBean;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.enterprise.index.bean.AdBean;
import com.zs.app.carservice.enterprise.index.bean.CarDetailBean;
import com.zs.app.carservice.enterprise.index.bean.CarListBean;
import com.zs.app.carservice.enterprise.index.bean.CarRechargeRecordDetailBean;
import com.zs.app.carservice.enterprise.index.bean.CardConsumeRecordListBean;
import com.zs.app.carservice.enterprise.index.bean.CardDetailBean;
import com.zs.app.carservice.enterprise.index.bean.CardListBean;
import com.zs.app.carservice.enterprise.index.bean.CardRechargeRecordListBean;
import com.zs.app.carservice.enterprise.index.bean.DriverDetailBean;
import com.zs.app.carservice.enterprise.index.bean.DriverListBean;
import com.zs.app.carservice.enterprise.index.bean.IndexBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Namespace for the model and presenter contracts; it declares no members of its own.
 */
public interface IIndexContract {

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host root of the base
     * URL and drops any path part the base URL carries. A String query argument passed as null is
     * left out of the URL, while int arguments are always sent, 0 included.
     */
    interface IIndexModel {
        /**
         * The type argument becomes the type query parameter, e.g. getIndex(2) requests
         * /api/enterprise/driverapp?type=2.
         */
        @GET("/api/enterprise/driverapp")
        Observable<CallResult<IndexBean>> getIndex(@Query("type") int type);

        @GET("/api/enterprise/driverapp/adv")
        Observable<CallResult<ListBean<AdBean>>> getAdList();

        /**
         * Paged driver search: index and size pick the page, keyword filters the results and
         * enterpriseId limits them to one enterprise; the reply is a PageBean of DriverListBean.
         */
        @GET("/api/enterprise/car/driver")
        Observable<CallResult<PageBean<DriverListBean>>> driverList(@Query("index") int index, @Query("size") int size,
                                                                    @Query("keyword") String keyword, @Query("enterpriseId") int enterpriseId);

        /**
         * Creation endpoints like this one return a Dictionary, while the matching PUT updates
         * return CallResult<Void>; the map is sent as the request body with the Content-Type
         * header set explicitly.
         */
        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/car/driver")
        Observable<CallResult<Dictionary>> driverAdd(@Body Map<String, Object> map);

        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/car/driver/{id}")
        Observable<CallResult<Void>> driverUpdate(@Path("id") int id, @Body Map<String, Object> map);

        /**
         * Changes only the work state of driver id, through its own path segment rather than the
         * general driver update.
         */
        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/car/driver/workstate/{id}")
        Observable<CallResult<Void>> driverUpdateState(@Path("id") int id, @Body Map<String, Object> map);

        @GET("/api/enterprise/car/driver/{id}")
        Observable<CallResult<DriverDetailBean>> driverDetail(@Path("id") int id);

        @GET("/api/enterprise/car/carguan")
        Observable<CallResult<PageBean<CarListBean>>> carList(@Query("index") int index, @Query("size") int size,
                                                              @Query("keyword") String keyword, @Query("enterpriseId") int enterpriseId);

        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/car/carguan")
        Observable<CallResult<Dictionary>> carAdd(@Body Map<String, Object> map);

        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/car/carguan/{id}")
        Observable<CallResult<Void>> carUpdate(@Path("id") int id, @Body Map<String, Object> map);

        @GET("/api/enterprise/car/carguan/{id}")
        Observable<CallResult<CarDetailBean>> carDetail(@Path("id") int id);

        /**
         * Car state changes go to /car/stop/{id}, not under /car/carguan like the other car calls.
         */
        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/car/stop/{id}")
        Observable<CallResult<Void>> carUpdateState(@Path("id") int id, @Body Map<String, Object> map);

        @GET("/api/enterprise/car/refuelingdetail/{id}")
        Observable<CallResult<CarRechargeRecordDetailBean>> carRechargeRecordDetail(@Path("id") int id);

        @GET("/api/enterprise/card?noDongJieFirst=1")
        Observable<CallResult<PageBean<CardListBean>>> cardList(@Query("index") int index, @Query("size") int size,
                                                                @Query("enterpriseId") int enterpriseId, @Query("cardType") int cardType, @Query("freezeState") int freezeState,
                                                                @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("keyword") String keyword,
                                                                @Query("isYuJing") int isYuJing);

        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/card/freeze/{id}")
        Observable<CallResult<Void>> cardChange(@Path("id") int id, @Body Map<String, Object> map);

        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/card")
        Observable<CallResult<Dictionary>> cardAdd(@Body Map<String, Object> map);

        @Headers("Content-Type:application/json")
        @PUT("/api/enterprise/card/{id}")
        Observable<CallResult<Void>> cardUpdate(@Path("id") int id, @Body Map<String, Object> map);

        @GET("/api/enterprise/card/{id}")
        Observable<CallResult<CardDetailBean>> cardDetail(@Path("id") int id);

        /**
         * Consume records filtered by a date range; cardId, enterpriseId and cardType are always
         * sent, while cardCode and the dates are sent only when not null.
         */
        @GET("/api/enterprise/card/record")
        Observable<CallResult<PageBean<CardConsumeRecordListBean>>> cardConsumeRecord(@Query("index") int index,
                                                                                      @Query("size") int size, @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                                      @Query("cardId") int cardId, @Query("enterpriseId") int enterpriseId, @Query("cardCode") String cardCode,
                                                                                      @Query("cardType") int cardType);

        @GET("/api/enterprise/card/recharge")
        Observable<CallResult<PageBean<CardRechargeRecordListBean>>> cardRechargeRecord(@Query("index") int index,
                                                                                        @Query("size") int size, @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                                        @Query("cardId") int cardId, @Query("enterpriseId") int enterpriseId, @Query("cardCode") String cardCode,
                                                                                        @Query("cardRechargeType") int cardRechargeType);

        /**
         * POSTs to the same path that cardRechargeRecord reads with GET; only the HTTP method
         * tells the two apart.
         */
        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/card/recharge")
        Observable<CallResult<Void>> cardRecharge(@Body Map<String, Object> map);
    }

    /**
     * Each void method starts one request and reports to the IBaseView it is given; the model type
     * bound through ILincPresenter is IIndexModel.
     */
    interface IIndexPresenter extends ILincPresenter<IIndexModel> {
        /**
         * Takes an int id rather than a view; cardList is the only method here that returns an
         * int.
         */
        void cancel(int id);

        void getIndex(int type, IBaseView<IndexBean> iBaseView);

        void getAdList(IBaseView<ListBean<AdBean>> iBaseView);

        /**
         * Unlike the model call, no page size or enterprise id is passed in; the presenter
         * supplies both.
         */
        void driverList(int index, String keyword, IBaseView<PageBean<DriverListBean>> iBaseView);

        void driverAdd(String name, String phone, String idCard, int driverType, int workState,
                       IBaseView<Dictionary> iBaseView);

        void driverUpdate(int id, String name, String phone, String idCard, int driverType, int workState,
                          IBaseView<Void> iBaseView);

        void driverUpdateState(int id, int workState, IBaseView<Void> iBaseView);

        void driverDetail(int id, IBaseView<DriverDetailBean> iBaseView);

        void carList(int index, String keyword, IBaseView<PageBean<CarListBean>> iBaseView);

        void carAdd(String carNumber, int carCateId, int carAttributeCateId, int productType,
                    int productNumType, double tankCapacity, IBaseView<Dictionary> iBaseView);

        void carUpdate(int id, String carNumber, int carCateId, int carAttributeCateId, int productType,
                       int productNumType, double tankCapacity, IBaseView<Void> iBaseView);

        void carDetail(int id, IBaseView<CarDetailBean> iBaseView);

        /**
         * isDongJie is a boolean here and goes into the request body as a boolean, unlike
         * cardList's isYuJing, which becomes 0 or 1.
         */
        void carUpdateState(int id, int carState, boolean isDongJie, IBaseView<Void> iBaseView);

        void carRechargeRecordDetail(int id, IBaseView<CarRechargeRecordDetailBean> iBaseView);

        /**
         * The only presenter method with a return value: the int that start yields for this
         * request.
         */
        int cardList(int index, int cardType, int freezeState, String startTime, String endTime, String keyword,
                     boolean isYuJing, IBaseView<PageBean<CardListBean>> iBaseView);

        void cardChange(int id, int freezeState, IBaseView<Void> iBaseView);

        void cardAdd(String cardCode, int cardType, int businessType, String remark, double money,
                     List<Integer> usPersonInfoIdList, int usEnterpriseCarId, IBaseView<Dictionary> iBaseView);

        void cardUpdate(int id, String cardCode, int businessType, String remark,
                        List<Integer> usPersonInfoIdList, int usEnterpriseCarId, IBaseView<Void> iBaseView);

        void cardDetail(int id, IBaseView<CardDetailBean> iBaseView);

        /**
         * Here enterpriseId comes from the caller, whereas the driver, car and card list methods
         * read it from LoginUtils.
         */
        void cardConsumeRecord(int index, String startDate, String endDate, int cardId, int enterpriseId, String cardCode,
                               int cardType, IBaseView<PageBean<CardConsumeRecordListBean>> iBaseView);

        void cardRechargeRecord(int index, String startDate, String endDate, int cardId, int enterpriseId,
                                String cardCode, int cardRechargeType, IBaseView<PageBean<CardRechargeRecordListBean>> iBaseView);

        /**
         * money and yuE are both doubles and go into the body together with cardId, remark and
         * rechargeType.
         */
        void cardRecharge(int cardId, double money, double yuE, String remark, int rechargeType, IBaseView<Void> iBaseView);
    }
}
