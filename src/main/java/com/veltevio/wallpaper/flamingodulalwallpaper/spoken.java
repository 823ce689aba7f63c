/*
 * Parses one comma-separated config string into five numeric limits, a page string and a target
 * string. A string with fewer than eight parts, or one that fails the checks, leaves every number
 * 0 and both strings empty. Example: "10, 2, 5, 3, 0, 7, Site, X" gives givenLimit 10, mode 2,
 * cheatLimit 5, xhtmlFirst 3, xhtmlSecond 1 (raised from 0), xhtmlThird 7, pageUrl "site" and
 * target "X".
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

public class spoken {

	long givenLimit, mode, cheatLimit, xhtmlFirst, xhtmlSecond, xhtmlThird;
	String pageUrl, target;

	public spoken(String xhtmlString) {

		String[] xhtmlParts = xhtmlString.split(",");

		// Parts after the eighth are ignored, and spaces anywhere inside a field are stripped
		// before it is used.
		if (xhtmlParts.length > 7) {

			// Parts 3 and 4 only need to be non-empty and part 5 is not checked, so a non-numeric
			// value in any of them makes Long.parseLong throw NumberFormatException out of the
			// constructor.
			if (isNumeric(xhtmlParts[0].replace(" ", ""))
					&& isNumeric(xhtmlParts[1].replace(" ", ""))
					&& isNumeric(xhtmlParts[2].replace(" ", ""))
					&& xhtmlParts[3].replace(" ", "").equals("") == false
					&& xhtmlParts[4].replace(" ", "").equals("") == false) {

				givenLimit = Long.parseLong(xhtmlParts[0].replace(" ", ""));
				mode = Long.parseLong(xhtmlParts[1].replace(" ", ""));
				cheatLimit = Long.parseLong(xhtmlParts[2].replace(" ", ""));
				xhtmlFirst = Long.parseLong(xhtmlParts[3].replace(" ", ""));
				xhtmlSecond = Long.parseLong(xhtmlParts[4].replace(" ", ""));

				if (xhtmlSecond < 1) {
					xhtmlSecond = 1;
				}

				xhtmlThird = Long.parseLong(xhtmlParts[5].replace(" ", ""));
				pageUrl = xhtmlParts[6].replace(" ", "").toLowerCase();
				target = xhtmlParts[7].replace(" ", "");

			} else {

				givenLimit = 0;
				mode = 0;
				cheatLimit = 0;
				xhtmlFirst = 0;
				xhtmlSecond = 0;
				xhtmlThird = 0;
				pageUrl = "";
				target = "";

			}

		} else {

			givenLimit = 0;
			mode = 0;
			cheatLimit = 0;
			xhtmlFirst = 0;
			xhtmlSecond = 0;
			xhtmlThird = 0;
			pageUrl = "";
			target = "";

		}

	}

	/**
	 * Returns true for any string Long.parseLong accepts, such as "-3", and false for an empty
	 * string or a value outside the long range.
	 */
	public boolean isNumeric(String str) {
		try {
			Long.parseLong(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

}
