package com.huawei.gaia.map.base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int uiCompass = 0x7f040789;
        public static final int uiRotateGestures = 0x7f04078b;
        public static final int uiScrollGestures = 0x7f04078c;
        public static final int uiTiltGestures = 0x7f04078e;
        public static final int uiZoomControls = 0x7f04078f;
        public static final int uiZoomGestures = 0x7f040790;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int my_location_button_margin = 0x7f0706ae;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_infowindow_bg = 0x7f080432;
        public static final int ic_marker = 0x7f08043d;
        public static final int ic_my_location = 0x7f080449;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_my_location = 0x7f0b00e7;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] MapView = {0x7f040789, 0x7f04078b, 0x7f04078c, 0x7f04078e, 0x7f04078f, 0x7f040790};
        public static final int MapView_uiCompass = 0;
        public static final int MapView_uiRotateGestures = 1;
        public static final int MapView_uiScrollGestures = 2;
        public static final int MapView_uiTiltGestures = 3;
        public static final int MapView_uiZoomControls = 4;
        public static final int MapView_uiZoomGestures = 5;

        private styleable() {
        }
    }
}
