package com.fenrofen.sdk.common;

/**
 * The SDK's API servers. The hosts are placeholders; the system property "fenrofen.api.server"
 * (for example http://127.0.0.1:8080) points all of them at one server of this machine.
 */
public class ServerType {
    /**
     * Read once, when the class loads; setting the property later has no effect on the four hosts
     * below.
     */
    private static final String OVERRIDE = System.getProperty("fenrofen.api.server");

    /**
     * These are not compile-time constants, so other classes read the value at run time instead of
     * inlining the text.
     */
    public static final String OFFICIAL_GLOBAL = OVERRIDE != null ? OVERRIDE : "https://api-global.fenrofen.example";
    public static final String OFFICIAL_CHINA = OVERRIDE != null ? OVERRIDE : "https://api-cn.fenrofen.example";
    public static final String DEVELOPMENT = OVERRIDE != null ? OVERRIDE : "https://api-dev.fenrofen.example";
    public static final String PREPARATION = OVERRIDE != null ? OVERRIDE : "https://api-pre.fenrofen.example";
}
