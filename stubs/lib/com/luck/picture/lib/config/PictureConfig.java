/*
 * Stand-in for com.luck.picture.lib.config.PictureConfig of PictureSelector 2.x: request code,
 * selection modes and the result extra.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Request code the pickers are usually opened with. */
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra holding the ArrayList of LocalMedia picked. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
