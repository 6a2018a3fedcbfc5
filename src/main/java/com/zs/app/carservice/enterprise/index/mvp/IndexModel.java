/*
 * Implements IIndexModel by forwarding each call to a service built from that same interface,
 * passing the returned Observable through callBackOnUi from BaseModel before returning it.
 * Arguments are handed on unchanged and in the same order, so any defaults are filled in by the
 * presenter, not here. A single instance is held by SingletonHolder and reached through create().
 * getApi() calls createService on every request, using the address UrlUtils reports at that
 * moment.
 */
package com.zs.app.carservice.enterprise.index.mvp;

import com.talreria.android.mvp.bean.CallResult;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.ListBean;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BaseModel;
import com.zs.app.carservice.base.mvp.UrlUtils;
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

import java.util.Map;

/**
 * Both wraps and implements IIndexModel: the outer methods share the interface's signatures, and
 * getApi() supplies the inner service they delegate to.
 */
public class IndexModel extends BaseModel<IIndexContract.IIndexModel> implements IIndexContract.IIndexModel {

    @Override
    public Observable<CallResult<IndexBean>> getIndex(int type) {
        // Every method has this shape: call the same-named method on getApi() and pass its
        // Observable to callBackOnUi. A new endpoint in the interface needs a matching method
        // here, or this class will not compile.
        return callBackOnUi(getApi().getIndex(type));
    }

    @Override
    public Observable<CallResult<ListBean<AdBean>>> getAdList() {
        return callBackOnUi(getApi().getAdList());
    }

    @Override
    public Observable<CallResult<PageBean<DriverListBean>>> driverList(int index, int size, String keyword, int enterpriseId) {
        return callBackOnUi(getApi().driverList(index, size, keyword, enterpriseId));
    }

    @Override
    public Observable<CallResult<Dictionary>> driverAdd(Map<String, Object> map) {
        return callBackOnUi(getApi().driverAdd(map));
    }

    @Override
    public Observable<CallResult<Void>> driverUpdate(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().driverUpdate(id, map));
    }

    @Override
    public Observable<CallResult<Void>> driverUpdateState(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().driverUpdateState(id, map));
    }

    @Override
    public Observable<CallResult<DriverDetailBean>> driverDetail(int id) {
        return callBackOnUi(getApi().driverDetail(id));
    }

    @Override
    public Observable<CallResult<PageBean<CarListBean>>> carList(int index, int size, String keyword, int enterpriseId) {
        return callBackOnUi(getApi().carList(index, size, keyword, enterpriseId));
    }

    @Override
    public Observable<CallResult<Dictionary>> carAdd(Map<String, Object> map) {
        return callBackOnUi(getApi().carAdd(map));
    }

    @Override
    public Observable<CallResult<Void>> carUpdate(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().carUpdate(id, map));
    }

    @Override
    public Observable<CallResult<CarDetailBean>> carDetail(int id) {
        return callBackOnUi(getApi().carDetail(id));
    }

    @Override
    public Observable<CallResult<Void>> carUpdateState(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().carUpdateState(id, map));
    }

    @Override
    public Observable<CallResult<CarRechargeRecordDetailBean>> carRechargeRecordDetail(int id) {
        return callBackOnUi(getApi().carRechargeRecordDetail(id));
    }

    @Override
    public Observable<CallResult<PageBean<CardListBean>>> cardList(int index, int size, int enterpriseId, int cardType,
                                                                   int freezeState, String startTime, String endTime, String keyword, int isYuJing) {
        // Nine values are passed through by position, and several neighbours share a type (int,
        // int or String, String). Swapping two of them would still compile, so keep the order of
        // the interface declaration.
        return callBackOnUi(getApi().cardList(index, size, enterpriseId, cardType, freezeState, startTime, endTime,
                keyword, isYuJing));
    }

    @Override
    public Observable<CallResult<Void>> cardChange(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().cardChange(id, map));
    }

    @Override
    public Observable<CallResult<Dictionary>> cardAdd(Map<String, Object> map) {
        return callBackOnUi(getApi().cardAdd(map));
    }

    @Override
    public Observable<CallResult<Void>> cardUpdate(int id, Map<String, Object> map) {
        return callBackOnUi(getApi().cardUpdate(id, map));
    }

    @Override
    public Observable<CallResult<CardDetailBean>> cardDetail(int id) {
        return callBackOnUi(getApi().cardDetail(id));
    }

    @Override
    public Observable<CallResult<PageBean<CardConsumeRecordListBean>>> cardConsumeRecord(int index, int size,
                                                                                         String startDate, String endDate, int cardId, int enterpriseId, String cardCode, int cardType) {
        return callBackOnUi(getApi().cardConsumeRecord(index, size, startDate, endDate, cardId, enterpriseId, cardCode, cardType));
    }

    @Override
    public Observable<CallResult<PageBean<CardRechargeRecordListBean>>> cardRechargeRecord(int index, int size,
                                                                                           String startDate, String endDate, int cardId, int enterpriseId, String cardCode, int cardRechargeType) {
        return callBackOnUi(getApi().cardRechargeRecord(index, size, startDate, endDate, cardId, enterpriseId, cardCode, cardRechargeType));
    }

    @Override
    public Observable<CallResult<Void>> cardRecharge(Map<String, Object> map) {
        return callBackOnUi(getApi().cardRecharge(map));
    }

    /**
     * Returns the holder's instance; the JVM initializes SingletonHolder on its first access, so
     * the private constructor runs once.
     */
    public static IIndexContract.IIndexModel create() {
        return IndexModel.SingletonHolder.instance;
    }

    /**
     * Private, so create() is the only way to obtain an instance.
     */
    private IndexModel() {
    }

    @Override
    protected IIndexContract.IIndexModel getApi() {
        // Keeps no service in a field: each request asks createService again with the address
        // UrlUtils returns at that time.
        return createService(UrlUtils.instance().getIp(), IIndexContract.IIndexModel.class);
    }

    /**
     * Its static field is set when the class is first initialized, which happens when create()
     * reads it.
     */
    private static final class SingletonHolder {
        private static final IIndexContract.IIndexModel instance = new IndexModel();
    }
}
