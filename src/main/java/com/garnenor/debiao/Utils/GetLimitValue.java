package com.garnenor.debiao.Utils;

/**
 * A fixed texture-size limit for hardware-drawn bitmaps.
 */
public class GetLimitValue {
    /**
     * The largest bitmap side, in pixels, taken as drawable by a hardware-accelerated view.
     */
    private static final int MAX_TEXTURE_SIZE = 4096;

    public static int getOpenglRenderLimitValue() {
        return MAX_TEXTURE_SIZE;
    }
}
