/*
 * Maps a guitar string index to the drawable for its normal, blurred or disabled look.
 */
package com.valmero.guitarmaster.util;

import com.valmero.guitarmaster.R;

public class StringImageHelper {

    /**
     * This overload never asks for the disabled image.
     */
    public static int getStringImage(int stringIndex, Boolean blur) {
        return getStringImage(stringIndex, blur, false);
    }

    /**
     * Index 0 to 5 selects image 1 to 6. Disabled takes precedence over blur, so (2, true, true)
     * gives guitar_string_disable_3 and (2, true, false) gives guitar_string_blur_3. Any other
     * index returns 0, which is not a resource id. The flags are unboxed, so a null one throws
     * NullPointerException when it is reached.
     */
    public static int getStringImage(int stringIndex, Boolean blur, Boolean disabled) {
        switch (stringIndex) {
            case 0:
                return disabled ? R.mipmap.guitar_string_disable_1 : (blur ? R.mipmap.guitar_string_blur_1 : R.mipmap.guitar_string_1);
            case 1:
                return disabled ? R.mipmap.guitar_string_disable_2 : (blur ? R.mipmap.guitar_string_blur_2 : R.mipmap.guitar_string_2);
            case 2:
                return disabled ? R.mipmap.guitar_string_disable_3 : (blur ? R.mipmap.guitar_string_blur_3 : R.mipmap.guitar_string_3);
            case 3:
                return disabled ? R.mipmap.guitar_string_disable_4 : (blur ? R.mipmap.guitar_string_blur_4 : R.mipmap.guitar_string_4);
            case 4:
                return disabled ? R.mipmap.guitar_string_disable_5 : (blur ? R.mipmap.guitar_string_blur_5 : R.mipmap.guitar_string_5);
            case 5:
                return disabled ? R.mipmap.guitar_string_disable_6 : (blur ? R.mipmap.guitar_string_blur_6 : R.mipmap.guitar_string_6);
            default:
                return 0;
        }
    }
}
