/*
 * Parses one comma-separated config string into five numeric limits, a network string and an ad
 * id string. A string with fewer than eight parts, or one that fails the checks, leaves every
 * number 0 and both strings empty. Example: "10, 2, 5, 3, 0, 7, Site, X" gives dailyLimit 10,
 * mills 2, dailyReunionLimit 5, averageDaily 3, interval 1 (raised from 0), reunionLimit 7,
 * network "site" and adId "X".
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

public class spoken {

	long dailyLimit, mills, dailyReunionLimit, averageDaily, interval, reunionLimit;
	String network, adId;

	public spoken(String configString) {

		String[] parts = configString.split(",");

		// Parts after the eighth are ignored, and spaces anywhere inside a field are stripped
		// before it is used.
		if (parts.length > 7) {

			// Parts 3 and 4 only need to be non-empty and part 5 is not checked, so a non-numeric
			// value in any of them makes Long.parseLong throw NumberFormatException out of the
			// constructor.
			if (isNumeric(parts[0].replace(" ", ""))
					&& isNumeric(parts[1].replace(" ", ""))
					&& isNumeric(parts[2].replace(" ", ""))
					&& parts[3].replace(" ", "").equals("") == false
					&& parts[4].replace(" ", "").equals("") == false) {

				dailyLimit = Long.parseLong(parts[0].replace(" ", ""));
				mills = Long.parseLong(parts[1].replace(" ", ""));
				dailyReunionLimit = Long.parseLong(parts[2].replace(" ", ""));
				averageDaily = Long.parseLong(parts[3].replace(" ", ""));
				interval = Long.parseLong(parts[4].replace(" ", ""));

				if (interval < 1) {
					interval = 1;
				}

				reunionLimit = Long.parseLong(parts[5].replace(" ", ""));
				network = parts[6].replace(" ", "").toLowerCase();
				adId = parts[7].replace(" ", "");

			} else {

				dailyLimit = 0;
				mills = 0;
				dailyReunionLimit = 0;
				averageDaily = 0;
				interval = 0;
				reunionLimit = 0;
				network = "";
				adId = "";

			}

		} else {

			dailyLimit = 0;
			mills = 0;
			dailyReunionLimit = 0;
			averageDaily = 0;
			interval = 0;
			reunionLimit = 0;
			network = "";
			adId = "";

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
