/*
 * Plain mutable holder pairing a book title with the top level of its page hierarchy.
 */
package com.ixtatra.community.migration.models.book;

public class Book {

	String title;
	/**
	 * Null until setFirstLevelPages is called.
	 */
	FirstLevelPages firstLevelPages;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public FirstLevelPages getFirstLevelPages() {
		return firstLevelPages;
	}
	public void setFirstLevelPages(FirstLevelPages firstLevelPages) {
		this.firstLevelPages = firstLevelPages;
	}
	
}
