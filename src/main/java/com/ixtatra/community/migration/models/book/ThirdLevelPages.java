/*
 * Deepest page level, holding only a list of items with no link further down.
 */
package com.ixtatra.community.migration.models.book;

import java.util.List;

public class ThirdLevelPages {

	List<BookItem> pageList;

	public List<BookItem> getPageList() {
		return pageList;
	}

	public void setPageList(List<BookItem> pageList) {
		this.pageList = pageList;
	}
	
	
}
