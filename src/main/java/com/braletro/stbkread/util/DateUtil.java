/*
 * Builds date values from the device clock in the default time zone: today or a day some days back
 * as a yyyyMMdd integer, today as a month-day label, and a yyyyMMdd integer turned back into a
 * year-month-day label.
 */
package com.braletro.stbkread.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Integer getTodayDateNum(){
        // The number equals year×10000 + month×100 + day, so later days compare as larger
        // integers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String todayStr = sdf.format(new Date());

        return Integer.parseInt(todayStr);
    }

    public static String getCurDate() {
        // Month and day are zero-padded to two digits, for example "03月05日".
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date());
    }

    public static Object getPassSevenDayDateNum() {

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries, so going back seven days from
        // early in a month lands in the month before. The integer is returned boxed as an Object.
        calendar.add(Calendar.DAY_OF_MONTH, -7);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        String dateStr = sdf.format(calendar.getTime());
        return Integer.parseInt(dateStr);
    }


    public static Object getPassFiveDayDateNum() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -5);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        String dateStr = sdf.format(calendar.getTime());
        return Integer.parseInt(dateStr);
    }


    /**
     * Any 8-digit number is split 4/2/2 with no check that the parts form a real date. A null
     * value or one of any other length returns an empty string.
     */
    public static String toStringDate(Integer dateNum) {
        if(dateNum !=null && dateNum.toString().length()==8){
            String dateStr = dateNum.toString();
            String year = dateStr.substring(0,4);
            String month = dateStr.substring(4,6);
            String day = dateStr.substring(6,8);
            return    year+"年"+month+"月"+day+"日";

        }else {
            return "";
        }
    }

}
