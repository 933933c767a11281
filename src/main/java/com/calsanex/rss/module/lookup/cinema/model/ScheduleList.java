/*
 * Wraps the list of days. getDays returns the stored list itself, and setDays has no null check,
 * so the list can be replaced with null.
 */
package com.calsanex.rss.module.lookup.cinema.model;

import java.util.ArrayList;
import java.util.List;

public class ScheduleList
{
    private List days = new ArrayList();

    public List getDays()
    {
        return days;
    }

    public void setDays(List days)
    {
        this.days = days;
    }
}
