/*
 * Turns branch-screen requests into model calls and starts each one against the given view through
 * BasePresenter.start. Along the way it fixes the page size and packs loose arguments into request
 * maps. Each method maps to exactly one model method, and the model always comes from the shared
 * BranchModel singleton.
 */
package com.zs.app.carservice.enterprise.index.mvp.branch;

import android.app.Activity;

import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.enterprise.index.bean.BranchCreateParams;
import com.zs.app.carservice.enterprise.index.bean.BranchListBean;
import com.zs.app.carservice.enterprise.index.bean.EnterpriseDetailBean;
import com.zs.app.carservice.enterprise.index.bean.TransferRecordListBean;

public class BranchPresenter extends BasePresenter implements IBranchContract.IBranchPresenter {

    public BranchPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public IBranchContract.IBranchModel getModel() {
        return BranchModel.create();
    }

    /**
     * Page size is fixed at 10 here and in transferRecords, so callers control only the index.
     */
    @Override
    public void list(int index, IBaseView<PageBean<BranchListBean>> view) {
        start(getModel().list(index,10), view);
    }

    @Override
    public void createNew(BranchCreateParams params, IBaseView<Dictionary> view) {
        start(getModel().createNew(params), view);
    }

    @Override
    public void enterpriseDetail(int id, IBaseView<EnterpriseDetailBean> view) {
        start(getModel().enterpriseDetail(id), view);
    }

    /**
     * The key names in the comma-separated string follow the same order as the values after it, so
     * adding or reordering a field means editing both together.
     */
    @Override
    public void transfer(int transferType, int branchEnterpriseId, double money, double yuE, String remark, IBaseView<Void> view) {
        start(getModel().transfer(mapObj("transferType,branchEnterpriseId,money,yuE,remark",transferType,branchEnterpriseId,money,yuE,remark)), view);
    }

    @Override
    public void transferRecords(int index, int branchEnterpriseId, int transferType, String startTime, String endTime, IBaseView<PageBean<TransferRecordListBean>> view) {
        start(getModel().transferRecords(index,10,branchEnterpriseId,transferType,startTime,endTime), view);
    }

    /**
     * Only type goes in the body; the id travels in the request path.
     */
    @Override
    public void enterpriseChange(int id, int type, IBaseView<Void> view) {
        start(getModel().enterpriseChange(id,mapObj("type",type)), view);
    }
}
