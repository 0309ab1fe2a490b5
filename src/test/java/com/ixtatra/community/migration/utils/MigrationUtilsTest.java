/*
 * Checks the MigrationUtils helpers against an Oak-backed AemContext: URL decoding, NULL detection
 * and placeholder page creation. It also checks the console output of the utils package's
 * Test.main.
 */
package com.ixtatra.community.migration.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.day.cq.wcm.api.Page;

import io.wcm.testing.mock.aem.junit5.AemContext;
import io.wcm.testing.mock.aem.junit5.AemContextExtension;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.sling.testing.mock.sling.ResourceResolverType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(AemContextExtension.class)
class MigrationUtilsTest {

	private final AemContext context = new AemContext(ResourceResolverType.JCR_OAK);

	@Test
	void testMainPrintsTrimmedAttachmentsAndDecodedText() throws Exception {
		// System.out is swapped for a UTF-8 buffer and restored in finally, so later tests print
		// normally even when main throws.
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		try {
			// The class is fully qualified because the simple name Test is taken by the JUnit
			// annotation import.
			com.ixtatra.community.migration.utils.Test.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		String printed = output.toString(StandardCharsets.UTF_8);
		assertTrue(printed.contains("eachAsset isWorkday WD5 Data Center Information_3.xlsx\n"));
		assertTrue(printed.contains("eachAsset ishttps://portal.example/system/files/Compensation Plans and Pools.pdf\n"));
		assertTrue(printed.contains("Dana url is:consolidations-&nbsp;ownership-changes\n"));
	}

	@Test
	void decodeURLKeepsTextItCannotDecode() {
		assertEquals("Prism Workflow visual.png", MigrationUtils.decodeURL("Prism%20Workflow%20visual.png"));
		// The lone % is a malformed escape, so URLDecoder throws IllegalArgumentException and
		// decodeURL hands back the input.
		assertEquals("100%", MigrationUtils.decodeURL("100%"));
	}

	@Test
	void propValueIsNULLForMissingOrNullText() {
		assertTrue(MigrationUtils.propValueIsNULL(null));
		assertTrue(MigrationUtils.propValueIsNULL("NULL"));
		assertTrue(MigrationUtils.propValueIsNULL("null"));
		// equalsIgnoreCase matches the whole text only, so a longer word is not NULL.
		assertFalse(MigrationUtils.propValueIsNULL("Nullable"));
	}

	@Test
	void createPlaceHolderPageLeavesExistingPageUntouched() {
		Page existing = context.create().page("/content/workday-community/en-us/products", "/conf/templates/old",
				"Products");

		// The page already exists, so it must come back with its title and template unchanged and
		// no drupalNodeId written.
		Page page = MigrationUtils.createPlaceHolderPage(context.resourceResolver(), existing.getPath(),
				MigrationUtils.prepareTemplatePath("reference"), "Other", "42", "/content/elsewhere");

		assertEquals(existing.getPath(), page.getPath());
		assertEquals("Products", page.getTitle());
		assertEquals("/conf/templates/old", page.getProperties().get("cq:template"));
		assertNull(page.getProperties().get("drupalNodeId"));
		// With no page at the parent path, creation fails and null is expected.
		assertNull(MigrationUtils.createPlaceHolderPage(context.resourceResolver(),
				"/content/missing/page", "/conf/templates/old", "Page", "43", null));
	}
}
