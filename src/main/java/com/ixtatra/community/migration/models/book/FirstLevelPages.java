/*
 * Top level of a book's page tree, holding its own items plus a link to the next level down.
 */
package com.ixtatra.community.migration.models.book;

import java.util.List;

public class FirstLevelPages {

	List<BookItem> pageList;
	/**
	 * Left null until setSecondLevelPages is called.
	 */
	SecondLevelPages secondLevelPages;
	
	public List<BookItem> getPageList() {
		return pageList;
	}
	public void setPageList(List<BookItem> pageList) {
		this.pageList = pageList;
	}
	public SecondLevelPages getSecondLevelPages() {
		return secondLevelPages;
	}
	public void setSecondLevelPages(SecondLevelPages secondLevelPages) {
		this.secondLevelPages = secondLevelPages;
	}
	
	

}
