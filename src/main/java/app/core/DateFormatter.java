/*
 * Turns dates into short relative labels. A day label is today, yesterday, or an ordinal day
 * followed by dateFormat's text; a time label is just now, a few minutes ago, or a clock time. The
 * caller supplies the label strings, and all three formats come from the ResponseParser singleton
 * when the formatter is built.
 */
package app.core;

import app.network.ResponseParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    private final String todayLabel;
    private final String yesterdayLabel;
    private final String justNowLabel;
    private final String minutesSuffix;
    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat weekdayFormat;

    public DateFormatter(String todayLabel, String yesterdayLabel, String justNowLabel,
            String minutesSuffix) {
        this.todayLabel = todayLabel;
        this.yesterdayLabel = yesterdayLabel;
        this.justNowLabel = justNowLabel;
        this.minutesSuffix = minutesSuffix;
        timeFormat = ResponseParser.getInstance().amPmTimeFormat;
        dateFormat = ResponseParser.getInstance().monthYearFormat;
        weekdayFormat = ResponseParser.getInstance().dayFormat;
    }

    public String formatDate(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {

            // Only dates in the current year and month get here, so on the 1st, the last day of
            // the previous month gets no yesterday label. Future dates give a negative diff and
            // also fall through.
            int diff = now.get(Calendar.DATE) - calendar.get(Calendar.DATE);
            if (diff == 0) {
                return todayLabel.toUpperCase();
            } else if (diff == 1) {
                return yesterdayLabel.toUpperCase();
            }
        }

        // weekdayFormat's output must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. A value of 3 gives "3rd" followed by the dateFormat text.
        return String.format("%s %s",
                AppUtils.ordinal(Integer.valueOf(weekdayFormat
                        .format(date))), dateFormat.format(date));
    }

    public String formatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // The hour and minute fields are compared as minutes of the day. At 10:03, a time of 9:01
        // the same day gives a diff of 62.
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && now.get(Calendar.DATE) == calendar.get(Calendar.DATE)) {

            int now_time = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            int diff = now_time - (calendar.get(Calendar.HOUR_OF_DAY) * 60
                    + calendar.get(Calendar.MINUTE));
            if (diff == 0) {
                return justNowLabel.toUpperCase();
            } else if (diff > 0 && diff <= 5) {
                // A difference of 1 to 5 minutes gives, e.g., "3" plus the suffix. Future times
                // and gaps over five minutes fall through to timeFormat.
                return String.format("%s %s",
                        AppUtils.formatNumber(diff), minutesSuffix);
            }
        }

        return timeFormat.format(date);
    }
}
