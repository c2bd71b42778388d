/*
 * Stand-in for PictureConfig (com.luck.picture.lib 2.x config): the picker's constants.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_MAX_SELECT_NUM = "extra_max_select_num";

    private PictureConfig() {
    }
}
