/*
 * Holds three consecutive int constants, 2131689472 to 2131689474, which callers read statically.
 */
package app.res;

/**
 * <p>资源常量</p>
 */
public final class MiscResources {
    public static final int picture_music = 2131689472;

    public static final int places_keep = 2131689473;
    public static final int waitting = 2131689474;

}
