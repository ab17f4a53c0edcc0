/*
 * Plain data holder for one calendar entry, which CalendarTools copies field by field into insert
 * or edit intents.
 */
package com.cysanor.framework.core.calendar;

import java.util.ArrayList;
import java.util.List;

public class Event {

    public boolean allDay;
    public int availability;
    public long beginTime;
    public String description;
    public long endTime;
    public String location;
    public List<String> additionalEmails = new ArrayList<>();
    public String title;
}
