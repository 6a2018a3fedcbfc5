/*
 * Serves the branch-enterprise API calls from a single shared model. Each method builds the
 * Retrofit service through getApi, passes the resulting Observable through callBackOnUi from
 * BaseModel, and returns it to the presenter without subscribing. The class implements the same
 * IBranchModel interface whose Retrofit annotations define the requests, so the interface both
 * describes the endpoints and fronts them. Instances come only from create, which is backed by a
 * lazily loaded holder class.
 */
package com.zs.app.carservice.enterprise.index.mvp.branch;

import com.talreria.android.mvp.bean.CallResult;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BaseModel;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.enterprise.index.bean.BranchCreateParams;
import com.zs.app.carservice.enterprise.index.bean.BranchListBean;
import com.zs.app.carservice.enterprise.index.bean.EnterpriseDetailBean;
import com.zs.app.carservice.enterprise.index.bean.TransferRecordListBean;

import io.reactivex.Observable;

import java.util.Map;

public class BranchModel extends BaseModel<IBranchContract.IBranchModel> implements IBranchContract.IBranchModel {

    /**
     * Asks createService for a fresh proxy on every call, using whatever base address UrlUtils
     * reports at that moment.
     */
    @Override
    protected IBranchContract.IBranchModel getApi() {
        return createService(UrlUtils.instance().getIp(), IBranchContract.IBranchModel.class);
    }

    @Override
    public Observable<CallResult<PageBean<BranchListBean>>> list(int index, int size) {
        return callBackOnUi(getApi().list(index, size));
    }

    @Override
    public Observable<CallResult<Dictionary>> createNew(BranchCreateParams params) {
        return callBackOnUi(getApi().createNew(params));
    }

    @Override
    public Observable<CallResult<EnterpriseDetailBean>> enterpriseDetail(int id) {
        return callBackOnUi(getApi().enterpriseDetail(id));
    }

    @Override
    public Observable<CallResult<Void>> transfer(Map<String, Object> map) {
        return callBackOnUi(getApi().transfer(map));
    }

    @Override
    public Observable<CallResult<PageBean<TransferRecordListBean>>> transferRecords(int index, int size, int branchEnterpriseId, int transferType, String startTime, String endTime) {
        return callBackOnUi(getApi().transferRecords(index,size,branchEnterpriseId,transferType,startTime,endTime));
    }

    @Override
    public Observable<CallResult<Void>> enterpriseChange(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().enterpriseChange(id,map));
    }

    /**
     * Returns the one instance held by InstanceHolder; the JVM initializes that nested class on
     * first use, so creation is lazy and happens once, even across threads.
     */
    public static IBranchContract.IBranchModel create(){
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder{
        private static final IBranchContract.IBranchModel instance = new BranchModel();
    }

    private BranchModel(){}
}
