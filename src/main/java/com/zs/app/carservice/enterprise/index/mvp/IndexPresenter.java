/*
 * Turns screen-level requests into model calls. Each method gets the shared IndexModel from
 * getModel(), builds the Observable with any extra values the endpoint needs, and passes it with
 * the caller's IBaseView to start from BasePresenter. The extra values are fixed page sizes (9999
 * for the driver and car lists, 10 for card lists and records), the enterprise id from LoginUtils
 * for the three list calls, and request bodies built by mapObj from a comma-separated key string
 * and matching values. cancel(id) forwards to dispose, and only cardList returns the int that
 * start gives back.
 */
package com.zs.app.carservice.enterprise.index.mvp;

import android.app.Activity;

import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.ListBean;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.base.utils.LoginUtils;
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

import java.util.List;

public class IndexPresenter extends BasePresenter implements IIndexContract.IIndexPresenter {
    /**
     * The Activity is handed to BasePresenter; this class declares no fields of its own.
     */
    public IndexPresenter(Activity context) {
        super(context);
    }

    @Override
    public IIndexContract.IIndexModel getModel() {
        // create() returns the same instance every time, so calling getModel() per request creates
        // no new model.
        return IndexModel.create();
    }

    @Override
    public void cancel(int id) {
        // Passes the id straight to BasePresenter.dispose without checking it.
        dispose(id);
    }

    @Override
    public void getIndex(int type, IBaseView<IndexBean> iBaseView) {
        start(getModel().getIndex(type), iBaseView);
    }

    @Override
    public void getAdList(IBaseView<ListBean<AdBean>> iBaseView) {
        start(getModel().getAdList(), iBaseView);
    }

    @Override
    public void driverList(int index, String keyword, IBaseView<PageBean<DriverListBean>> iBaseView) {
        // Page size is fixed at 9999. For example, driverList(1, null, view) sends index=1 and
        // size=9999 with the enterprise id from LoginUtils, and leaves keyword out because it is
        // null.
        start(getModel().driverList(index, 9999, keyword, LoginUtils.getEnterpriseId()), iBaseView);
    }

    @Override
    public void driverAdd(String name, String phone, String idCard, int driverType, int workState, IBaseView<Dictionary> iBaseView) {
        // mapObj gets the key names as one comma-separated string, followed by the values in the
        // same order; adding a field means extending both in step.
        start(getModel().driverAdd(mapObj("name,phone,idCard,driverType,workState", name, phone, idCard,
                driverType, workState)), iBaseView);
    }

    @Override
    public void driverUpdate(int id, String name, String phone, String idCard, int driverType, int workState, IBaseView<Void> iBaseView) {
        start(getModel().driverUpdate(id, mapObj("name,phone,idCard,driverType,workState", name, phone,
                idCard, driverType, workState)), iBaseView);
    }

    @Override
    public void driverUpdateState(int id, int workState, IBaseView<Void> iBaseView) {
        // The body carries a single workState entry.
        start(getModel().driverUpdateState(id, mapObj("workState", workState)), iBaseView);
    }

    @Override
    public void driverDetail(int id, IBaseView<DriverDetailBean> iBaseView) {
        start(getModel().driverDetail(id), iBaseView);
    }

    @Override
    public void carList(int index, String keyword, IBaseView<PageBean<CarListBean>> iBaseView) {
        // Same fixed 9999 page size and LoginUtils enterprise id as driverList.
        start(getModel().carList(index, 9999, keyword, LoginUtils.getEnterpriseId()), iBaseView);
    }

    @Override
    public void carAdd(String carNumber, int carCateId, int carAttributeCateId, int productType, int productNumType,
                       double tankCapacity, IBaseView<Dictionary> iBaseView) {
        start(getModel().carAdd(mapObj("carNumber,carCateId,carAttributeCateId,productType,productNumType,tankCapacity",
                carNumber, carCateId, carAttributeCateId, productType, productNumType, tankCapacity)), iBaseView);
    }

    @Override
    public void carUpdate(int id, String carNumber, int carCateId, int carAttributeCateId, int productType,
                          int productNumType, double tankCapacity, IBaseView<Void> iBaseView) {
        start(getModel().carUpdate(id, mapObj("carNumber,carCateId,carAttributeCateId,productType,productNumType,tankCapacity",
                carNumber, carCateId, carAttributeCateId, productType, productNumType, tankCapacity)), iBaseView);
    }

    @Override
    public void carDetail(int id, IBaseView<CarDetailBean> iBaseView) {
        start(getModel().carDetail(id), iBaseView);
    }

    @Override
    public void carUpdateState(int id, int carState, boolean isDongJie, IBaseView<Void> iBaseView) {
        // Both carState and the isDongJie boolean go into the body; the boolean is not turned into
        // 0 or 1 the way isYuJing is in cardList.
        start(getModel().carUpdateState(id, mapObj("carState,isDongJie", carState, isDongJie)), iBaseView);
    }

    @Override
    public void carRechargeRecordDetail(int id, IBaseView<CarRechargeRecordDetailBean> iBaseView) {
        start(getModel().carRechargeRecordDetail(id), iBaseView);
    }

    @Override
    public int cardList(int index, int cardType, int freezeState, String startTime, String endTime, String keyword, boolean isYuJing, IBaseView<PageBean<CardListBean>> iBaseView) {
        // Page size is 10 here. isYuJing becomes 1 for true and 0 for false, so a call with
        // isYuJing true sends isYuJing=1. The int from start is returned to the caller.
        return start(getModel().cardList(index, 10, LoginUtils.getEnterpriseId(), cardType, freezeState, startTime,
                endTime, keyword, isYuJing ? 1 : 0), iBaseView);
    }

    @Override
    public void cardChange(int id, int freezeState, IBaseView<Void> iBaseView) {
        start(getModel().cardChange(id, mapObj("freezeState", freezeState)), iBaseView);
    }

    @Override
    public void cardAdd(String cardCode, int cardType, int businessType, String remark, double money, List<Integer> usPersonInfoIdList, int usEnterpriseCarId, IBaseView<Dictionary> iBaseView) {
        // The person id list goes into the body as one value alongside the card fields and the car
        // id.
        start(getModel().cardAdd(mapObj("cardCode, cardType, businessType, remark, money, usPersonInfoIdList, usEnterpriseCarId",
                cardCode, cardType, businessType, remark, money, usPersonInfoIdList, usEnterpriseCarId)), iBaseView);
    }

    @Override
    public void cardUpdate(int id, String cardCode, int businessType, String remark, List<Integer> usPersonInfoIdList,
                           int usEnterpriseCarId, IBaseView<Void> iBaseView) {
        // Unlike cardAdd, cardType and money are not part of this body.
        start(getModel().cardUpdate(id, mapObj("cardCode, businessType, remark, usPersonInfoIdList, usEnterpriseCarId",
                        cardCode, businessType, remark, usPersonInfoIdList, usEnterpriseCarId)), iBaseView);
    }

    @Override
    public void cardDetail(int id, IBaseView<CardDetailBean> iBaseView) {
        start(getModel().cardDetail(id), iBaseView);
    }

    @Override
    public void cardConsumeRecord(int index, String startDate, String endDate, int cardId, int enterpriseId, String cardCode, int cardType, IBaseView<PageBean<CardConsumeRecordListBean>> iBaseView) {
        // enterpriseId is taken from the caller here, not from LoginUtils, and the page size is
        // 10.
        start(getModel().cardConsumeRecord(index, 10, startDate, endDate, cardId, enterpriseId, cardCode, cardType), iBaseView);
    }

    @Override
    public void cardRechargeRecord(int index, String startDate, String endDate, int cardId, int enterpriseId, String cardCode, int cardRechargeType, IBaseView<PageBean<CardRechargeRecordListBean>> iBaseView) {
        // Same shape as cardConsumeRecord: page size 10, enterpriseId from the caller, with
        // cardRechargeType as the last filter.
        start(getModel().cardRechargeRecord(index, 10, startDate, endDate, cardId, enterpriseId, cardCode, cardRechargeType), iBaseView);
    }

    @Override
    public void cardRecharge(int cardId, double money, double yuE, String remark, int rechargeType, IBaseView<Void> iBaseView) {
        // The amount and yuE are both sent as doubles in the body, with the card id, remark and
        // recharge type.
        start(getModel().cardRecharge(mapObj("cardId,money,yuE,remark,rechargeType", cardId, money, yuE, remark, rechargeType)), iBaseView);
    }
}
