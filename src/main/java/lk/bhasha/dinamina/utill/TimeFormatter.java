/*
 * Static helpers that turn millisecond durations into relative "ago" text and convert between date
 * string formats. millisToLong reports only the largest whole unit, using Sinhala words from
 * DashboardActivity getters; millisToLongDHMS spells out days, hours, minutes and seconds in
 * English. convertStringToDate and converdatetoServer parse with SimpleDateFormat in the default
 * locale and time zone and return null when parsing fails. The unit constants build on each other
 * from ONE_SECOND.
 */
package lk.bhasha.dinamina.utill;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.sdk.SettRenderingEngine;

public class TimeFormatter {

    /**
     * Unit sizes in milliseconds; SECONDS, MINUTES and HOURS are counts of one unit within the
     * next.
     */
    public static final long ONE_SECOND = 1000;
    public static final long SECONDS = 60;

    public static final long ONE_MINUTE = ONE_SECOND * 60;
    public static final long MINUTES = 60;

    public static final long ONE_HOUR = ONE_MINUTE * 60;
    public static final long HOURS = 24;

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    public static final long ONE_DAY = ONE_HOUR * 24;

    private static SettRenderingEngine renderingEngine;

    /**
     * Private so the class is used only through its static methods.
     */
    private TimeFormatter() {
    }

    /**
     * converts time (in milliseconds) to human-readable duration
     */
    public static String millisToLong(long duration) {
        String res = "";

        // Anything under one second, negative values included, reads as "now".
        if (duration < ONE_SECOND) {
            res = "now";
        } else {
            long temp = 0;
            // Only the first matching unit is reported. For 90,000 ms the minute branch runs with
            // temp 1, giving the minute word, " 1" and the "before" word.
            if (duration >= ONE_DAY) {
                temp = duration / ONE_DAY;
                duration = duration - (temp * ONE_DAY);

                res = DashboardActivity.getDateInSinhala() + ( temp < 1 ? DashboardActivity.getToInSinhala() : " " +Long.toString(temp) + DashboardActivity.getBeforeInSinhala() );
            } else if (duration >= ONE_HOUR) {
                temp = duration / ONE_HOUR;
                duration = duration - (temp * ONE_HOUR);

                res = DashboardActivity.getHourInSinhala() + ( temp < 1 ? DashboardActivity.getToInSinhala() : " " +Long.toString(temp) + DashboardActivity.getBeforeInSinhala() );
            } else if (duration >= ONE_MINUTE) {
                temp = duration / ONE_MINUTE;
                duration = duration - (temp * ONE_MINUTE);

                res = DashboardActivity.getMinuteInSinhala() +( temp < 1 ? DashboardActivity.getToInSinhala() : " " +Long.toString(temp) + DashboardActivity.getBeforeInSinhala() );
            } else if (duration >= ONE_SECOND) {
                temp = duration / ONE_SECOND;

                res = DashboardActivity.getSecondInSinhala() + ( temp < 1 ? DashboardActivity.getToInSinhala() : " " +Long.toString(temp) + DashboardActivity.getBeforeInSinhala() );
            }
        }

        return res;
    }

    /**
     * converts time (in milliseconds) to human-readable duration
     */
    public static String millisToLongDHMS(long duration) {
        // For 3,725,000 ms: 1 hour leaves 125,000, then 2 minutes leave 5,000, then 5 seconds,
        // giving "1 hour, 2 minutes and 5 seconds ago".
        StringBuffer res = new StringBuffer();
        long temp = 0;
        if (duration >= ONE_SECOND) {
            temp = duration / ONE_DAY;
            if (temp > 0) {
                duration -= temp * ONE_DAY;
                // The comma is added only when a minute or more remains. For one day plus 30,000
                // ms this gives "1 day and 30 seconds ago".
                res.append(temp).append(" day").append(temp > 1 ? "s" : "")
                        .append(duration >= ONE_MINUTE ? ", " : "");
            }

            temp = duration / ONE_HOUR;
            if (temp > 0) {
                duration -= temp * ONE_HOUR;
                res.append(temp).append(" hour").append(temp > 1 ? "s" : "")
                        .append(duration >= ONE_MINUTE ? ", " : "");
            }

            temp = duration / ONE_MINUTE;
            if (temp > 0) {
                duration -= temp * ONE_MINUTE;
                res.append(temp).append(" minute").append(temp > 1 ? "s" : "");
            }

            // " and " goes in only when an earlier unit was written and at least a second remains.
            if (!res.toString().equals("") && duration >= ONE_SECOND) {
                res.append(" and ");
            }

            temp = duration / ONE_SECOND;
            if (temp > 0) {
                res.append(temp).append(" second").append(temp > 1 ? "s" : "");
            }
            res.append(" ago");
            return res.toString();
        } else {
            return "now";
        }
    }

    /**
     * convert given string date to Date format
     *
     * @param date
     * @return expiry time to entered date
     */
    public static Date convertStringToDate(String date) {

        Date expiry = null;
        // Reads text like year-month-day then hours:minutes in the default time zone. Any
        // exception, including null input, is printed and null is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            expiry = formatter.parse(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return expiry;

    }

    /**
     * convert a Date.toString() style date to the server date format
     */
    public static String converdatetoServer(String Orgdate) {

        // Expects Date.toString() style text; day and month names are read in the default locale.
        // If parsing fails, it returns null, as convertStringToDate does.
        DateFormat originalFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = originalFormat.parse(Orgdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // The zone name is dropped; the text shows the parsed instant in the default time zone,
        // with seconds.
        String formattedDate = targetFormat.format(date);

        return formattedDate;
    }
}
