/*
 * Turns each screen request into a model Observable and hands it, together with the receiving
 * view, to BasePresenter.start. The three list requests fix the page size at 10, so a view only
 * needs to supply the page index and the type.
 */
package com.zs.app.carservice.enterprise.statistic.mvp;

import android.app.Activity;

import com.talreria.android.mvp.v.IBaseView;
import com.zs.app.carservice.base.bean.PageBean;
import com.zs.app.carservice.base.mvp.BasePresenter;
import com.zs.app.carservice.enterprise.statistic.bean.CarOilListBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticDetailBean;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByCar;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOilStation;
import com.zs.app.carservice.enterprise.statistic.bean.StatisticListByOrder;

public class StatisticPresenter extends BasePresenter implements IStatisticContract.IStatisticPresenter {

    public StatisticPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Returns the shared singleton, so every presenter instance uses the same model.
     */
    @Override
    public IStatisticContract.IStatisticModel getModel() {
        return StatisticModel.create();
    }

    @Override
    public void statistic(int type, int timeType, int year, int month, IBaseView<StatisticDetailBean> view) {
        // Arguments are forwarded unchanged; type follows the 1 to 3 codes that getTab1 defines.
        start(getModel().statistic(type, timeType, year, month), view);
    }

    @Override
    public void listByOrder(int index, int type, IBaseView<PageBean<StatisticListByOrder>> view) {
        // Page size is hard-coded to 10 in all three list methods, so pages hold at most ten items
        // each; changing the size means updating all three.
        start(getModel().listByOrder(index, 10, type), view);
    }

    @Override
    public void listByOilStation(int index, int type, IBaseView<PageBean<StatisticListByOilStation>> view) {
        start(getModel().listByOilStation(index, 10, type), view);
    }

    @Override
    public void listByCar(int index, int type, IBaseView<PageBean<StatisticListByCar>> view) {
        start(getModel().listByCar(index, 10, type), view);
    }

    @Override
    public void carOilList(int year, int month, IBaseView<CarOilListBean> view) {
        // Year and month pass straight through to the car refuel ranking request.
        start(getModel().carOilList(year, month), view);
    }
}
