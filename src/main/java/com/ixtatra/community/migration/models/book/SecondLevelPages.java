/*
 * Middle level of the page tree, reached from FirstLevelPages, holding its own items and a link to
 * the last level.
 */
package com.ixtatra.community.migration.models.book;

import java.util.List;

public class SecondLevelPages {

	List<BookItem> pageList;
	/**
	 * Null until setThirdLevelPages is called.
	 */
	ThirdLevelPages thirdLevelPages;
	
	public List<BookItem> getPageList() {
		return pageList;
	}
	public void setPageList(List<BookItem> pageList) {
		this.pageList = pageList;
	}
	public ThirdLevelPages getThirdLevelPages() {
		return thirdLevelPages;
	}
	public void setThirdLevelPages(ThirdLevelPages thirdLevelPages) {
		this.thirdLevelPages = thirdLevelPages;
	}
	
	
}
