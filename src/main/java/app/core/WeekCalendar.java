/*
 * Produces week ranges as start and end dates: the current week, and each week of a given year up
 * to now. getWeeksOfYear clears a list field, fills it and returns that same list newest-first, so
 * a later call empties a list an earlier call returned.
 */
package app.core;

import com.galvofen.models.datamodels.WeekData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class WeekCalendar {
    ArrayList<WeekData> weeks = new ArrayList<>();

    private WeekData createWeek(ArrayList<Date> dates) {
        WeekData wk = new WeekData();
        wk.setParticularDate(dates);
        return wk;
    }

    public ArrayList<Date> currentWeekBounds() {
        ArrayList<Date> bounds = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        // Going back DAY_OF_WEEK days lands on the day before the week starts. On a Wednesday (4)
        // it reaches the previous Saturday, so the loop collects Sunday and the next Saturday, at
        // the current time of day.
        c.add(Calendar.DATE, -weekday);

        for (int i = 1; i <= 7; i++) {
            c.add(Calendar.DATE, 1);
            if (i == 1) bounds.add(c.getTime());
            if (i == 7) bounds.add(c.getTime());
        }
        return bounds;
    }

    public ArrayList<WeekData> getWeeksOfYear(int year) {
        weeks.clear();
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        c.clear();
        c.setTimeZone(TimeZone.getDefault());
        c.set(Calendar.YEAR, year);

        c.set(Calendar.MONTH, 11); // 11 = december
        c.set(Calendar.DAY_OF_MONTH, 31); // new years eve
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_WEEK) + 1;

        // Example: if December 31 is day 365 and a Wednesday (4), then 365 - 4 + 1 = 362 and (362
        // + 10) / 7 = 53 weeks.
        int weekOfYear = (dayOfYear + 10) / 7;
        for (int i = 1; i <= weekOfYear; i++) {
            c.set(Calendar.WEEK_OF_YEAR, i);
            Date fdate = c.getTime();
            // The scan stops at the first week that starts after now, so for the current year only
            // weeks up to today are listed.
            if (fdate.after(now.getTime())) {
                break;
            }

            c.set(Calendar.DAY_OF_WEEK, 0);
            ArrayList<Date> bounds = new ArrayList<>();
            for (int j = 1; j <= 7; j++) {
                c.add(Calendar.DATE, 1);
                if (j == 1) bounds.add(c.getTime());
                if (j == 7) bounds.add(c.getTime());
            }
            weeks.add(createWeek(bounds));
        }
        Collections.reverse(weeks);
        return weeks;
    }
}
