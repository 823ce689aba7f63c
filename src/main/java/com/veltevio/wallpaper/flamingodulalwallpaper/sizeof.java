/*
 * Holds a group of public long and String fields with no methods or constructor beyond the
 * default, so callers set and read them directly.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

public class sizeof {
    public long rochester;
    public long weiss;
    public long solder;
    public long ethics;
    public String farther;
    public long rank;
    public String pregnant;
    public String constitute11, constitute12;
    public String constitute21,constitute22;
    public String constitute31,constitute32;
    public String constitute41;
    public String constitute42;
    public String repair;
    public String leases;
}
