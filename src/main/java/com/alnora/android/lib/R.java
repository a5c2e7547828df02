package com.alnora.android.lib;

public final class R {
    public static final class attr {
        public static final int bga_sil_bottomMode = 2130772204;
        public static final int bga_sil_springDistance = 2130772205;
        public static final int bga_sil_swipeAble = 2130772206;
        public static final int bga_sil_swipeDirection = 2130772203;
    }

    public static final class id {
        public static final int left = 2131623971;
        public static final int right = 2131623972;
        public static final int pullOut = 2131624013;
        public static final int layDown = 2131624012;
    }

    public static final class string {
        public static final int app_name = 2131296282;
    }

    public static final class styleable {
        public static final int[] BGASwipeItemLayout = new int[]{2130772203, 2130772204, 2130772205, 2130772206};
        public static final int BGASwipeItemLayout_bga_sil_swipeDirection = 0;
        public static final int BGASwipeItemLayout_bga_sil_bottomMode = 1;
        public static final int BGASwipeItemLayout_bga_sil_springDistance = 2;
        public static final int BGASwipeItemLayout_bga_sil_swipeAble = 3;
    }
}
