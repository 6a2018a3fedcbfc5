/*
 * A single shared model that forwards every contract method to a Retrofit service created against
 * the address UrlUtils returns. It passes the resulting Observable through BaseModel's
 * callBackOnUi before handing it back. Nothing is subscribed here, so the caller decides when the
 * request actually runs.
 */
package com.zs.app.carservice.enterprise.statistic.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BaseModel;
import com.zs.app.carservice.base.mvp.UrlUtils;
import com.zs.app.carservice.enterprise.statistic.bean.CarOilListBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticDetailBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByCar;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOilStation;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOrder;

import io.reactivex.Observable;

public class StatisticModel extends BaseModel<IStatisticContract.IStatisticModel> implements IStatisticContract.IStatisticModel {

    /**
     * Holder-class idiom: the JVM creates the instance when create() first touches InstanceHolder,
     * and class initialization guarantees this happens only once.
     */
    private static final class InstanceHolder {
        private static final IStatisticContract.IStatisticModel instance = new StatisticModel();
    }

    public static IStatisticContract.IStatisticModel create() {
        return StatisticModel.InstanceHolder.instance;
    }

    /**
     * The private constructor leaves create() as the only way to obtain the model.
     */
    private StatisticModel() {
    }

    @Override
    protected IStatisticContract.IStatisticModel getApi() {
        // getApi runs on every request, so each call reads the address from UrlUtils at that
        // moment.
        return createService(UrlUtils.instance().getIp(), IStatisticContract.IStatisticModel.class);
    }

    @Override
    public Observable<CallResult<StatisticDetailBean>> statistic(int type, int timeType, int year, int month) {
        // Every method follows this shape: build the Retrofit call through getApi, then wrap it
        // with callBackOnUi; new endpoints should keep both steps.
        return callBackOnUi(getApi().statistic(type, timeType, year, month));
    }

    @Override
    public Observable<CallResult<PageBean<StatisticListByOrder>>> listByOrder(int index, int size, int type) {
        return callBackOnUi(getApi().listByOrder(index, size, type));
    }

    @Override
    public Observable<CallResult<PageBean<StatisticListByOilStation>>> listByOilStation(int index, int size, int type) {
        return callBackOnUi(getApi().listByOilStation(index, size, type));
    }

    @Override
    public Observable<CallResult<PageBean<StatisticListByCar>>> listByCar(int index, int size, int type) {
        return callBackOnUi(getApi().listByCar(index, size, type));
    }

    @Override
    public Observable<CallResult<CarOilListBean>> carOilList(int year, int month) {
        return callBackOnUi(getApi().carOilList(year, month));
    }
}
