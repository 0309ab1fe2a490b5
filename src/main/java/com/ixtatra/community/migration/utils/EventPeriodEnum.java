/*
 * The periods an event can repeat on: monthly or every two weeks.
 */
package com.ixtatra.community.migration.utils;

public enum EventPeriodEnum {
	
	MONTHLY, BI_WEEKLy; 
}
