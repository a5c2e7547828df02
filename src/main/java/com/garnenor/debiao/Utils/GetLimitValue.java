package com.garnenor.debiao.Utils;

/**
 * Limits of the device's GL renderer.
 */
public class GetLimitValue {
    /**
     * The largest texture side, in pixels, that the GPUs the app runs on all accept. A bitmap
     * wider or taller than this cannot be drawn by a hardware-accelerated view.
     */
    private static final int MAX_TEXTURE_SIZE = 4096;

    public static int getOpenglRenderLimitValue() {
        return MAX_TEXTURE_SIZE;
    }
}
