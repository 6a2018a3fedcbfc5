package com.zs.app.carservice.enterprise.index.bean;

import com.zs.app.carservice.base.bean.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * yue and accountYue are Strings, as in the sample where yue is "21", while the counts are ints
 * and default to 0.
 */
public class IndexBean {
    /*
 *       dianZiKaYuJing 电子卡预警数量
 *       dianZiKaCount 电子卡总数
 *       yue 余额
 *       driverCount 司机总数
 *       carCount 车总数
 * [
 *   {
 *       "dianZiKaYuJing": 10,
 *       "dianZiKaCount": 4,
 *       "yue": "21",
 *       "driverCount": 5,
 *       "carCount": 5,
 *   }
 * ]
 *
 * */

    /**
     * 电子卡预警数量
     */
    public int dianZiKaYuJing;

    /**
     * 电子卡总数
     */
    public int dianZiKaCount;

    /**
     * 余额
     */
    public String yue;

    /**
     * 账户余额
     */
    public String accountYue;

    /**
     * 司机总数
     */
    public int driverCount;

    /**
     * 车总数
     */
    public int carCount;

    /**
     * 公司自有电子卡
     */
    public  String ziYouDianZiKa;

    /**
     * 微信大客户电子卡
     */
    public String waiQinDianZiKa;

    /**
     * 分支机构
     */
    public int fenZhiCount;


    /**
     * Returns a new list on each call, so callers may change it freely. Ids run 1 to 5 in the
     * order added.
     */
    public static List<Dictionary> getTabList(){
        List<Dictionary> tabList = new ArrayList<>();
        tabList.add(Dictionary.create(1, "今日"));
        tabList.add(Dictionary.create(2, "本周"));
        tabList.add(Dictionary.create(3, "本月"));
        tabList.add(Dictionary.create(4, "本年"));
        tabList.add(Dictionary.create(5, "累计"));
        return tabList;
    }

    /**
     * chainRatio is an int here but a String in ConsumptionObj. rateOfIncrease is a String such as
     * "0%".
     */
    public static final class CompleteOrderObj {
        /**
         * count : 1
         * growType : 2
         * rateOfIncrease : 0%
         * chainRatio : 0
         */

        /**
         * 油量
         */
        public int count;
        /**
         * ConsumptionObj documents growType values 1 to 3.
         */
        public int growType;
        public String rateOfIncrease;
        public int chainRatio;
    }

    /**
     * money is a String, such as "100" in the sample.
     */
    public static final class ConsumptionObj {
        /**
         * money : 100
         * growType : 2
         * rateOfIncrease : 0%
         * chainRatio : -8
         */
        /**
         * 消费金额
         */
        public String money;
        /**
         * 数量为0时显示 -， 1 不变，2 增长 3 减少
         * 以1不处理，2为绿色的向上，3为红色向下
         */
        public int growType;

        /**
         * 增长率
         */
        public String rateOfIncrease;

        /**
         * 环比
         */
        public String chainRatio;
    }

}
