package com.ixtatra.community.migration.models.book;

/**
 * One item of the Drupal book export: a node of a book with its place in the
 * book's table of contents.
 *
 */
public class BookItem {

	Long bookId;
	Long nodeId;
	Long parentNodeId;
	int depth;
	String tocFull;
	String nodeUrl;
	String bookTitle;

	public Long getBookId() {
		return bookId;
	}

	public Long getNodeId() {
		return nodeId;
	}

	public Long getParentNodeId() {
		return parentNodeId;
	}

	public int getDepth() {
		return depth;
	}

	public String getTocFull() {
		return tocFull;
	}

	public String getNodeUrl() {
		return nodeUrl;
	}

	public String getBookTitle() {
		return bookTitle;
	}

}
