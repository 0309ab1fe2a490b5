/*
 * Static helpers that split HTML text around self-closing img tags and drupal-media tags, decode
 * URLs, capitalise words, check path prefixes and map asset URLs to new paths, with a main method
 * that runs fixed sample strings through them and prints each result.
 * findAndProcessImageAndTextComps cuts the text at each image tag and hands every piece before and
 * after it to findVideoComp, which cuts that piece again at each media tag and prints text runs
 * and tags in order. getAemSpecificUrlFromDrupalAssetPath depends on getAssetName to build its
 * result.
 */
package com.ixtatra.community.migration.utils;

import com.ixtatra.community.migration.models.AssetMappingBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Test {
	
	/**
	 * Path prefixes in relative and absolute form, tested by stringContainsValidAssetPaths with
	 * startsWith.
	 */
	private static String[] validFilePaths = new String[] {"/system/files/", "/sites/default/files/",
			"https://portal.example/system/files/", "https://portal.example/sites/default/files/"};

	/**
	 * Matches an img tag only when it closes with " />"; a plain "<img ...>" with no self-closing
	 * slash is not found.
	 */
	private static final String IMG_TAG_REGEX = "(<img[^>]* \\/>)";
	/**
	 * Sample markup holding two media tags between headings, two self-closing img tags (one inside
	 * a paragraph) and trailing plain text.
	 */
	private static String h4Str = "\n" + 
			"<h4 class=\"title__h4\">Who can create Tenant Management Requests when the EM/PM is on vacation?</h4>\n" + 
			"\n" + 
			"<drupal-media data-entity-type=\"media\" data-entity-uuid=\"2f840ff6-396c-4043-8240-81b60e53418c\"></drupal-media>\n" + 
			"\n" + 
			"<p>If the EM/PM is on vacation and tenant maintenance needs to be done, here’s how to handle it.</p>\n" + 
			"\n" + 
			"<ul>\n" + 
			"\t<li>Have the EM/PM designate a backup.&nbsp;You need to update the Customer Scorecard in the Partner Portal for the implementation and add the backup certified EM/PM to the list of authorized for tenant management. This allows the backup EM/PM to enter a Tenant Management Request in the Partner Center for the customer.</li>\n" + 
			"\t<li>If the EM/PM is out of the office unexpectedly and a backup wasn’t designated, then the last option is to have the customer log a case requesting the tenant maintenance be done.</li>\n" + 
			"</ul>\n" + 
			"<drupal-media data-entity-type=\"media\" data-entity-uuid=\"2f840ff6-396c-4043-8240-81b60e53418c\"></drupal-media>\n" + 
			"\n" + 
			"<h4 class=\"title__h4\">Who creates implementer accounts?</h4>\n" + 
			"\n" + 
			"<ul>\n" + 
			"\t<li><strong>Implementation</strong>:&nbsp; The Engagement Manager/Project Manager. When the tenant is created, Ops gives the EM/PM the primary ID/Password&nbsp;so they can create implementer ID's.</li>\n" + 
			"\t<li><strong>Gold</strong>: The Engagement Manager. When the tenant is created, Ops gives the Engagement Manager the primary ID/Password&nbsp;so they can create implementer ID's.</li>\n" + 
			"\t<li><strong>Production, Sandbox, Sandbox Preview</strong>:&nbsp; The customer must request implementer access for a consultant by logging a case.&nbsp; Workday Support creates the implementer account and marks it as disabled.&nbsp; The customer is then responsible for enabling and disabling that account as needed.</li>\n" + 
			"</ul>\n" + 
			"\n" + 
			"<p><img alt=\"\" data-entity-type=\"\" data-entity-uuid=\"\" height=\"203\" src=\"/sites/default/files/image/FDData.jpg\" width=\"411\" /></p>\n" + 
			"\n" + 
			"<img alt=\"\" data-entity-type=\"\" data-entity-uuid=\"\" height=\"203\" src=\"/sites/default/files/image/FDData.jpg\" width=\"411\" />\n" + 
			"\n" + 
			"Dana last text comp.\n";
	
	/**
	 * Without DOTALL the greedy groups cannot cross a newline, so one match stays on one line;
	 * group 1 is the whole tag.
	 */
	private static String videoRegex = "(<drupal-media (.*) data-entity-uuid=(.*)<\\/drupal-media>)";
	private static final String H2_ELE_END_TAG = "</h2>";
	/**
	 * Group 1 captures the double-quoted href value of any anchor, whatever attributes come before
	 * or after it.
	 */
	private static final String ANCHOR_HREF_REGX = "<a[^>]*href=\"([^\"]+)\"[^>]*>";
	/**
	 * DOTALL lets the groups span lines; the heading must carry the title__h2 class and contain
	 * the words Related Information.
	 */
	private static final String RELATED_INFO_REGEX = "(?s)(.*)^<h2 class=(.*)title__h2(.*)>(.*)Related Information(.*)<\\/h2>(.*)$";

	/**
	 * Prints pieces in document order: text before each image goes to findVideoComp, then the
	 * image tag, then the text after the last image goes to findVideoComp as well.
	 */
	public static void findAndProcessImageAndTextComps(String txt) {
		final Pattern p = Pattern.compile(
				IMG_TAG_REGEX, Pattern.CASE_INSENSITIVE);
		// The matcher holds the original trimmed text, so reassigning txt below does not disturb
		// the search.
		final Matcher m = p.matcher(txt.trim());
		int counter = 1;
		while (m.find()) {
			String word = m.group(1);
			// Because everything before earlier matches has been cut from txt, indexOf finds this
			// occurrence even when the same tag appears twice, as in the sample markup.
			String priorString = txt.substring(0, txt.indexOf(word));
			// Skipping blank prefixes keeps adjacent tags from producing empty text pieces.
			if(StringUtils.isNotBlank(priorString)) {
			findVideoComp(priorString);
			}
			
			System.out.println("Image Tag is 1 :::"+ word);

			//Remaining String 
			String remString = txt.substring(txt.indexOf(word)+word.length(), txt.length());
			txt = remString;
			counter++;
		}

			// Runs even with no image match, so the whole input still reaches findVideoComp.
			findVideoComp(txt);
	}

	/**
	 * Uses the same cut-and-continue scheme as the image pass: text before each media tag, the
	 * parsed tag, then whatever follows the last tag.
	 */
	public static void findVideoComp(String txt) {
		final Pattern p = Pattern.compile(
				videoRegex, Pattern.CASE_INSENSITIVE);
		final Matcher m = p.matcher(txt.trim());
		int counter = 1;
		while (m.find()) {
			String word = m.group(1);
			String priorString = txt.substring(0, txt.indexOf(word));
			if(StringUtils.isNotBlank(priorString)) {
				System.out.println("Text comp content:::"+ priorString);
			}

			// Jsoup wraps the fragment in a full document, so select locates the media element
			// inside the body.
			Document doc = Jsoup.parse(word);
			System.out.println("video tag is:::"+ doc.select("drupal-media"));

			//Remaining String 
			String remString = txt.substring(txt.indexOf(word)+word.length(), txt.length());
			txt = remString;
			counter++;
		}
		// Printed every time, even when the remainder is empty.
		System.out.println("Here is text comp String:::"+ txt);
	}

	/**
	 * A zero count returns the name unchanged; otherwise a suffix is added, so ("page", 2) gives
	 * "page_2".
	 */
	private static String getNodeName(String nodeName, int count) {
		if (count != 0) {
			return String.format("%s_%d", nodeName, count);
		} else {
			return nodeName;
		}
	}

	/**
	 * Null, empty or whitespace-only input yields "pa;;a"; any other input yields "default".
	 */
	public static void testStr(String  template) {
		if (StringUtils.isBlank(template)) {
			template = "pa;"+";a";
		} else {
			template = "default";
		}
		
		System.out.println("template:::"+ template);
	}

	/**
	 * Turns percent escapes into UTF-8 characters and '+' into spaces, for example "%20" becomes a
	 * space; if the exception is thrown the input is returned unchanged.
	 */
	public static String decodeURL(String url) {
		try {
			System.out.println ("you are here dana");
			return URLDecoder.decode(url, StandardCharsets.UTF_8.name());
		} catch (UnsupportedEncodingException exec) {
			System.out.println("Exception in decodeURL::"+ exec.getMessage());
			return url;
		}
	}
	 
	 /**
	  * A lambda cannot assign a local variable, so the running result is built in this field and
	  * reset at the start of each call.
	  */
	 String  capitalizeWord = "";
	 /**
	  * Splits on runs of whitespace and upper-cases each word's first character, so "hello  world"
	  * gives "Hello World"; trim drops the trailing space added after the last word.
	  */
	 public String capitalizeWord(String str){
			capitalizeWord = "";
			String words[]=str.split("\\s+"); 
			
			Arrays.stream(
					words
					).forEach(
							(w) -> {
								String first = w.substring(0, 1);
								String afterfirst = w.substring(1);
								capitalizeWord += (first.toUpperCase()+ afterfirst+" ");
							});
			return capitalizeWord.trim();
			}

	/**
	 * Splitting on single whitespace characters leaves empty tokens between repeated spaces; the
	 * filter drops them, so "a  b" becomes "A B".
	 */
	public static String firstLetterCapitalWithSingleSpace(final String words) {
		return Stream.of(words.trim().split("\\s"))
			.filter(word -> word.length() > 0)
			.map(word -> word.substring(0, 1).toUpperCase() + word.substring(1))
			.collect(Collectors.joining(" "));
	}

	public static boolean stringContainsValidAssetPaths(String inputStr) {
		// anyMatch stops at the first prefix that fits.
		return Arrays.stream(validFilePaths).parallel().anyMatch(inputStr::startsWith);
	}
	

	/**
	 * Any non-null mapping whose old URL contains either the raw or the decoded path matches; with
	 * several matches the parallel findAny may return any one of them. With no match the raw URL
	 * comes back unchanged.
	 */
	public static String getAemSpecificUrlFromDrupalAssetPath(final String drupalAssetUrl,final String decodedUrl, final List<AssetMappingBean> assetMapeList) {
		AssetMappingBean matchingObject = assetMapeList.stream().parallel()
				.filter(p -> (null != p && (p.getDrupalAssetUrl().contains(drupalAssetUrl)
						|| p.getDrupalAssetUrl().contains(decodedUrl))))
				.findAny().orElse(null);
		if (null != matchingObject) {
			// The file name is taken from the raw URL, so any percent escapes in it are kept.
			return String.format("%s/%s", matchingObject.getAemAssetPath(), getAssetName(drupalAssetUrl));
		}
		return drupalAssetUrl;
	}

	
	/**
	 * Returns the text after the last slash, for example "/a/b.pdf" gives "b.pdf"; with no slash,
	 * index -1 + 1 = 0 returns the whole string.
	 */
	private static String getAssetName(final String uri) {
		return uri.substring(uri.lastIndexOf("/") + 1, uri.length());
	}

	
	
	public static void main(String[] args) throws UnsupportedEncodingException {
		
		  String pdfPath ="/system/files/media/attachments/Sample%20-%202021%20SCC%20Update%20Amd%20%28Global_v22.8%29.pdf";
		  String decodedUrl = "";
		  try {
			  // If decoding throws, decodedUrl stays an empty string.
			  decodedUrl = URLDecoder.decode(pdfPath, StandardCharsets.UTF_8.name());
			  System.out.println("result is:::"+decodedUrl);
			  } catch (UnsupportedEncodingException e) { }
		  
		  AssetMappingBean b = new AssetMappingBean();
			b.setAemAssetPath("/content/dam/workday-community/en-us/documents/pdfs/other");
			b.setDrupalAssetUrl(
					"https://portal.example/system/files/media/attachments/Sample - 2021 SCC Update Amd (Global_v22.8).pdf");
			List<AssetMappingBean> list = new ArrayList<>();
			list.add(b);
			String asstPath = Test.getAemSpecificUrlFromDrupalAssetPath(pdfPath, decodedUrl, list);
			System.out.println("Asset Path is:::"+asstPath);
		  
		  
		    // Comma-separated entries with spaces around some of them and a trailing space.
		    String fileAttachXmlValue = "https://portal.example/system/files/Compensation Plans and Pools.pdf"+ 
				","+ "Workday WD5 Data Center Information_3.xlsx "+ "" + ","+ 
				" https://portal.example/system/files/Compensation Plans and Pools.pdf " ;

	    String [] attList = MigrationUtils.splitStingWithGivenDelimiterAsStream(fileAttachXmlValue, ",");
	    for(int counter = 0; counter < attList.length;counter++) {
		  String eachAsset = attList[counter];
		  System.out.println("eachAsset is" + eachAsset);
	     }
	  
			  String s1 = "/sites/default/files/inline-images/Prism%20Workflow%20visual.png";
			 decodeURL(s1);

		// Blank input, so this prints "pa;;a".
		testStr("");
		  
		String str = "A-B-C";
		String delim = "-";
		// Splitting "A-B-C" on "-" gives ["A", "B", "C"].
		String[] result =
		                Pattern.compile(delim)
		                       .splitAsStream(str)
		                       .toArray(String[]::new);
		Optional<String> startingOptional = Optional.ofNullable("your, comma, separated string");
		// The value is not null, so map runs; splitting on "," keeps the leading spaces, giving
		// "your", " comma", " separated string".
		List<String> finishingValue = startingOptional
		    .map(value -> Arrays.asList(value.split(",")))
		    .orElseGet(() -> {
		        System.out.println("value not found");
		        return new ArrayList<>();
		    });
		
		String parseStr = "<h2 class=\"title__h2\">Related Information</h2>\n" + 
				"\n" + 
				"<p><li><a href=\"/content/workday-community/en-us/products/workforce-management/time-tracking/kits-and-tools/time-tracking-architect-toolkit\">Workforce Demographics Report Example using Excel</a></li>\n" + 
				"\t<li><a href=\"https://portal.example/node/699004\">Prism Analytics Guidance updated</a></li></p>";
		Document doc = Jsoup.parse(parseStr);
		Elements listItems = doc.select("li");
		int successIndex = 0;
		// Stops at the end of the list or once four links have printed, since the test allows
		// successIndex up to 3; the sample has two items, so both hrefs print.
		for(int count=0; count<listItems.size() && successIndex <=3;count++) {
			Element linkTag = listItems.get(count).getElementsByTag("a").first();
			// An item counts only when its first anchor has both link text and an href.
			if(StringUtils.isNotBlank(linkTag.html()) && StringUtils.isNotBlank(linkTag.attr("href"))) {
				System.out.println(">>>>."+linkTag.attr("href"));
				successIndex++;
			}
		}
		
		String path = "https://portal.example/articles/948571";
		// The text after the last slash, "948571" here, is printed as the node name.
		int lastSlashIndex = path.lastIndexOf("/");
		System.out.println("node name::"+ path.substring(lastSlashIndex+1));
		
		  String sample = "consolidations-  ownership-chan ges"; 
		  // Each space becomes a hyphen, so the double space yields
		  // "consolidations---ownership-chan-ges".
		  String t = sample.replace(" ", "-");
		  System.out.println("Hello::"+t);

		 String url = MigrationUtils.decodeURL(
				 
				 "consolidations-&nbsp;ownership-changes"
				 );
		  System.out.println("Dana url is:"+url);
		  // Bytes outside ASCII cannot be decoded as ASCII and show up as replacement characters.
		  System.out.println(url +"Hello World!" + "------->" + new String(url.getBytes("UTF-8"),"ASCII"));
		  
		  String test = "qazwsx<a clas=\"test\" href=\"http://stackoverflow.com\">Take me to StackOverflow</a>fdgfdhgfd<a href=\"http://stackoverflow2.com\">Take me to StackOverflow2</a>dcgdf";
		  System.out.println("Builder before is:" + test.toString());
		  String regex = "<a href=("+"\"" + "[^\"]*" + "\"" + ")" + "[^<]*" +"</a>";
		  
		  // The matcher keeps the original string, so replacing text in test inside the loop does
		  // not change which anchors are found.
		  Pattern p1 = Pattern.compile(ANCHOR_HREF_REGX);
		  Matcher m1 = p1.matcher(test);
		  
		 
		  while (m1.find()) {
			  String word = m1.group(1);
			  // String.replace swaps every literal occurrence of the href value, not a regex, so
			  // repeated links are all replaced at once.
			  test = test.replace(word, "dana");
			  System.out.println("Word is:"+ word);
			  }
		  
		  System.out.println("Builder after is:" + test.toString());
		 
	}

}
