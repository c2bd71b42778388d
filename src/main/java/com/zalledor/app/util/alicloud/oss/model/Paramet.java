package com.zalledor.app.util.alicloud.oss.model;

/**
 * The next upload: set both before Initialicloud.init(), which copies them.
 */
public class Paramet {
    public static String uploadObject;// OSS object key
    public static String uploadFilePath;// local file
}
