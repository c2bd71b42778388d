package com.zalledor.app;

/**
 * App-wide settings and fixed lists.
 */
public class Constant {

    /** The backend server: a setting, pointing at this machine. */
    public static String BASE_URL = "http://127.0.0.1:8765";
    /** The STS token service that hands out upload credentials (served by the backend). */
    public static String STS_URL = BASE_URL + "/sts";
    /** The object store the uploads go to (path style: /bucket/key). */
    public static String OSS_ENDPOINT = BASE_URL;

    /** Relation of a parent to a child; the id sent to the server is the 1-based position. */
    public static String[] relationArray = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他"};

    /** Weekday labels, Monday first; weekdays are 1 = Monday … 7 = Sunday. */
    public static String[] weekArray = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** Points every address at one server, e.g. the port a test's server took. */
    public static void setServer(String baseUrl) {
        BASE_URL = baseUrl;
        STS_URL = baseUrl + "/sts";
        OSS_ENDPOINT = baseUrl;
    }
}
