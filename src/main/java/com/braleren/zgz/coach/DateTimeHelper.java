package com.braleren.zgz.coach;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers of the coach screens.
 */
public class DateTimeHelper {

    /**
     * Parses a date written as yyyy-MM-dd, e.g. "1970-01-01".
     */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }
}
