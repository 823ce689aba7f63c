/*
 * Tests, run with no Android runtime, for spoken, which splits a comma list into six numbers, a
 * network and an ad id. They also cover sizeof, which Gson fills from the stored config JSON.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import org.junit.Test;

/** The config parser spoken and its holder sizeof. */
public class SpokenTest {

    @Test
    public void parsesEightPartsStrippingSpacesAndRaisingTheInterval() {
        // Spaces are stripped before parsing, the network is lowercased, an interval of 0 is
        // raised to 1, and a ninth part is ignored.
        spoken config = new spoken("10, 2, 5, 3, 0, 7, Site, X y, ignored");

        assertEquals(10, config.dailyLimit);
        assertEquals(2, config.mills);
        assertEquals(5, config.dailyReunionLimit);
        assertEquals(3, config.averageDaily);
        assertEquals(1, config.interval);
        assertEquals(7, config.reunionLimit);
        assertEquals("site", config.network);
        assertEquals("Xy", config.adId);
    }

    @Test
    public void fewerPartsOrANonNumericLimitGiveAllZero() {
        // Fewer than eight parts, an "x" in the second part, or a blank fourth part each leave
        // every number 0 and both strings empty.
        for (String text : new String[] {"", "1,2,3,4,5,6,admob", "1,x,3,4,5,6,admob,id", "1,2,3, ,5,6,admob,id"}) {
            spoken config = new spoken(text);
            assertEquals(text, 0, config.dailyLimit + config.mills + config.dailyReunionLimit
                    + config.averageDaily + config.interval + config.reunionLimit);
            assertEquals("", config.network + config.adId);
        }
    }

    @Test(expected = NumberFormatException.class)
    public void aNonNumericAverageThrows() {
        // An "x" in the fourth part throws instead, unlike the blank fourth part above.
        new spoken("1,2,3,x,5,6,admob,id");
    }

    @Test
    public void holderIsFilledFromTheJson() {
        sizeof holder = new Gson().fromJson("{\"constitute31\":\"1,0,1,0,1,1,admob,id\",\"ethics\":2,\"repair\":\"link\"}",
                sizeof.class);

        assertEquals("1,0,1,0,1,1,admob,id", holder.constitute31);
        assertEquals(2, holder.ethics);
        assertEquals("link", holder.repair);
        // Keys absent from the JSON stay null.
        assertNull(holder.constitute32);
    }
}
