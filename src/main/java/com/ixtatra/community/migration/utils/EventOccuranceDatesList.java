/*
 * Lists one year of recurring event dates starting today, stepping a month or two weeks by a fixed
 * period, then prints each date.
 */
package com.ixtatra.community.migration.utils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventOccuranceDatesList {
	public static void main(String[] args) {
		EventPeriodEnum period = EventPeriodEnum.BI_WEEKLy;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months count from zero, while LocalDate expects 1 to 12.
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		LocalDate startDate = LocalDate.of(year, month, day);
		LocalDate endDate = startDate.plusYears(1);
		List<LocalDate> datesList = new ArrayList<LocalDate>();

		// The end date is excluded, so a two-week step yields 27 dates and a monthly step 12.
		while(startDate.isBefore(endDate)) {
			
			datesList.add(startDate);
			
			if (period.equals(EventPeriodEnum.MONTHLY)) {
				// A Jan 31 start becomes Feb 28 or 29, and later months keep that shortened day.
				startDate = startDate.plusMonths(1);
			}
			else {
				startDate = startDate.plus(2, ChronoUnit.WEEKS);
			}
		} 

		  for(LocalDate localDate: datesList) {
			  System.out.println(localDate.toString());
		  }
		  

	}
}
