/*
 * Declares the Retrofit endpoints under /libhelp/file and the presenter operations that the
 * activity calls. Model methods return observables of CallResult, and presenter methods report
 * through IBaseView callbacks.
 */
package com.talreria.android.base.bug;

import com.alibaba.fastjson.JSONObject;
import com.talreria.android.mvp.bean.CallResult;
import com.talreria.android.mvp.p.ILincPresenter;
import com.talreria.android.mvp.v.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

interface IBugContract {

    interface IBugModel {

        @GET("/libhelp/file/getGroup")
        Observable<CallResult<List<JSONObject>>> getGroup();

        /**
         * Each prepared Part is sent as given, so the field names come from BugPresenter.upload.
         */
        @Multipart
        @POST("/libhelp/file/uploadFile")
        Observable<CallResult<List<String>>> upload(@Part List<MultipartBody.Part> file);

    }

    interface IBugPresenter extends ILincPresenter<IBugModel> {

        void getGroup(IBaseView<List<JSONObject>> view);

        void upload(String groupName, String filePath, IBaseView<List<String>> view);

    }

}
