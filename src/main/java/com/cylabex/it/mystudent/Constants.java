package com.cylabex.it.mystudent;

/**
 * The school server's addresses. The system property mystudent.server overrides the base address,
 * e.g. to point the app at the stand-in server of stubs/.
 */
public class Constants {
    /**
     * The property is read once, when this class loads. It must be set before anything touches
     * Constants, or the default address stays in use.
     */
    public static final String BASE_URL =
            System.getProperty("mystudent.server", "https://service-host.example/service/ver1_1/");
    public static final String NOTI_URL = BASE_URL + "noti";
    public static final String NOTI_POST_URL = BASE_URL + "noti_post";
}
