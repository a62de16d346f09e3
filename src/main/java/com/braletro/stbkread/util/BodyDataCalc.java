/*
 * Estimates a daily basal metabolism from weight and sex, and a fat-burning heart-rate band from
 * age. Both use BigDecimal arithmetic and round half-up to whole numbers.
 */
package com.braletro.stbkread.util;

import java.math.BigDecimal;

public class BodyDataCalc {


    /**
     * 男女基础代谢
     * @return 大卡
     */
    public static Integer calcBasicMetabolism( Float weight, boolean male) {

        // The formula divides by 4.184 to turn the weighted sum into the returned unit. For
        // example, a male weight of 60 gives 48.5×60 + 2954.7 = 5864.7, and 5864.7 / 4.184 ≈
        // 1401.7 rounds to 1402. A null weight throws when it is unboxed.
        if (male) {
            //男
            //千卡==1000卡==1大卡
            return (new BigDecimal(48.5)).multiply(new BigDecimal(weight)).add(new BigDecimal(2954.7)).divide(new BigDecimal(4.184), 0,
                    BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            //女
            return (new BigDecimal(41.9)).multiply(new BigDecimal(weight)).add(new BigDecimal(2869.1)).divide(new BigDecimal(4.184), 0,
                    BigDecimal.ROUND_HALF_UP).intValue();
        }
    }


    public static String calcFatBurningHeartRate(int age) {

        //最大心率 = 220 -age
        //脂肪燃烧期 最大心率的60%~80%
        int maxHeartRate = 220 - age;
        // For age 30 the maximum is 190, so the result is "114~152 次/分". The double constants 0.6
        // and 0.8 are not exact in binary, so rounding to scale 0 is what yields whole numbers.
        return "" + (new BigDecimal(maxHeartRate)).multiply(new BigDecimal(0.6)).setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "~"
                + (new BigDecimal(maxHeartRate)).multiply(new BigDecimal(0.8)).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
                + " 次/分";
    }


}
