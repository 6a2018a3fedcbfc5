/*
 * Declares the branch feature's presenter and model contracts. IBranchModel doubles as the
 * Retrofit service definition: its annotations set the HTTP verb, path, query, path and body
 * bindings. BranchModel implements the same interface to wrap those calls. IBranchPresenter takes
 * view callbacks instead of returning Observables, and leaves page sizes and map building to the
 * presenter.
 */
package com.zs.app.carservice.enterprise.index.mvp.branch;

import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.enterprise.index.bean.BranchCreateParams;
import com.zs.app.carservice.enterprise.index.bean.BranchListBean;
import com.zs.app.carservice.enterprise.index.bean.EnterpriseDetailBean;
import com.zs.app.carservice.enterprise.index.bean.TransferRecordListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IBranchContract {

    interface IBranchPresenter extends ILincPresenter<IBranchModel> {
        void list(int index, IBaseView<PageBean<BranchListBean>> view);
        void createNew(BranchCreateParams params, IBaseView<Dictionary> view);
        void enterpriseDetail(int id, IBaseView<EnterpriseDetailBean> view);
        void transfer(int transferType, int branchEnterpriseId, double money, double yuE, String remark, IBaseView<Void> view);
        void transferRecords(int index, int branchEnterpriseId, int transferType, String startTime, String endTime, IBaseView<PageBean<TransferRecordListBean>> view);
        void enterpriseChange(int id, int type, IBaseView<Void> view);
    }

    interface IBranchModel {
        /**
         * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL
         * and ignores any path segment it carries.
         */
        @GET("/api/enterprise/branch")
        Observable<CallResult<PageBean<BranchListBean>>> list(@Query("index") int index, @Query("size") int size);

        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/branch")
        Observable<CallResult<Dictionary>> createNew(@Body BranchCreateParams params);

        @GET("/api/enterprise/branch/enterpriseinfo/{id}")
        Observable<CallResult<EnterpriseDetailBean>> enterpriseDetail(@Path("id") int id);

        /**
         * Uses the same path as transferRecords: the POST here performs a transfer, while the GET
         * below lists past ones.
         */
        @Headers("Content-Type:application/json")
        @POST("/api/enterprise/branch/transfer")
        Observable<CallResult<Void>> transfer(@Body Map<String, Object> map);

        @GET("/api/enterprise/branch/transfer")
        Observable<CallResult<PageBean<TransferRecordListBean>>> transferRecords(@Query("index") int index, @Query("size") int size, @Query("branchEnterpriseId") int branchEnterpriseId, @Query("transferType") int transferType, @Query("startTime") String startTime, @Query("endTime") String endTime);

        /**
         * Unlike the other methods, this one targets the userSystem freeze path. The enterprise id
         * is substituted into {id}, and the type map from the presenter is sent as the body.
         */
        @Headers("Content-Type:application/json")
        @PUT("/api/userSystem/enterprise/freeze/{id}")
        Observable<CallResult<Void>> enterpriseChange(@Path("id") int id, @Body Map<String, Object> map);
    }

}
