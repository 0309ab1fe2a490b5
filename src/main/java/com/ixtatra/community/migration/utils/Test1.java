/*
 * Scans a sample HTML string for self-closing img tags and prints, for each one, the text before
 * it, the tag itself and the text after it. After each tag, the text after it becomes the text
 * searched for the next tag.
 */
package com.ixtatra.community.migration.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Test1 {

	private static final String H2_ELE_END_TAG = "</h2>";
	/**
	 * Group 1 captures the double-quoted href value of an anchor tag.
	 */
	private static final String ANCHOR_HREF_REGX = "<a[^>]*href=\"([^\"]+)\"[^>]*>";
	private static final String RELATED_INFO_REGEX = "(?s)(.*)^<h2 class=(.*)title__h2(.*)>(.*)Related Information(.*)<\\/h2>(.*)$";
	
	/**
	 * Returns the name unchanged for count 0 and otherwise appends the count, so ("node", 2) gives
	 * "node_2".
	 */
	private static String getNodeName(String nodeName, int count) {
		if(count != 0) {
			return String.format("%s_%d",nodeName, count);
		}else {
			return nodeName;
		}
	}
	
	public static void main(String[] args) {
		
		  String txt = "<img alt=\"\" data-entity-type=\"\" data-entity-uuid=\"\" height=\"163\" src=\"https://lh6.googleusercontent.com/VjQEuXjc9w4rjQo2_Qaiv7RcWSx3jbSbjAcuuzt8l1FrWxO6JHyKGBrsr-iOJyh6zzTUpccB6wSbJr77BYLnxZ5dcYGKEZaG6zZy3yRUa9Bt3grcRKDOJ9vAWGb5afVSphAZ00XAzGO8sLFd8E1BzupeVJYu2HxqglycV-T1-z4E6JH_ci7PDnIIamKifQ\" width=\"624\" />\n<p>Please see the<a href=\"https://portal.example/pro-services/tools/935703\"> Design Toolkit</a> community page for available resources. We recommend all consultants use the <a href=\"https://portal.example/articles/629351\">configuration workbook</a> on each deployment.</p>\n<img alt=\"Visual workflow of prism development process\" data-entity-type=\"file\" data-entity-uuid=\"a43ce3a7-3c45-4ad8-96ac-3e6fb7afe93c\" src=\"/sites/default/files/inline-images/Prism%20Workflow%20visual.png\" /> Dana";
		  // Matches only tags that close with a space then "/>", and [^>]* keeps each match inside
		  // one tag.
		  final Pattern p = Pattern.compile(
		    "(<img[^>]* \\/>)", Pattern.CASE_INSENSITIVE);
		  final Matcher m = p.matcher(txt);
		  int counter = 1;
		  while (m.find()) {
			  String word = m.group(1);
			  //Preceding or prior String
			  String priorString = txt.substring(0, txt.indexOf(word));
			  // Skips printing when the tag starts the text, as the first img in the sample does.
			  if(StringUtils.isNotBlank(priorString)) {
			  System.out.println("Prior String" + priorString);
			  System.out.println("  /n ");
			  }
			  
			  //Match String
			  System.out.println("Image:"+ word);
				  System.out.println("  /n ");
				  //Remaining String 
				  String remString = txt.substring(txt.indexOf(word)+word.length(), txt.length());
				  System.out.println("remString:"+ remString);
				  System.out.println("  /n ");
				  // The matcher keeps scanning the original sample, while indexOf now searches
				  // only the text after the previous tag.
				  txt = remString;
			  counter++;
		  }

	}
	
	

}
