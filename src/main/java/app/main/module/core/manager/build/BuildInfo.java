/*
 * Holds the build flavor as a constant, also returned by getFlavor.
 */
package app.main.module.core.manager.build;

/**
 * Facts about this build.
 */
public final class BuildInfo {

    public static final String FLAVOR = "google";

    public static String getFlavor() {
        return FLAVOR;
    }
}
