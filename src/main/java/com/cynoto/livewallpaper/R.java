package com.cynoto.livewallpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int cameraColor=0x7f040000;
        public static final int cameraColorValues=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_description=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int colorSummary=0x7f060004;
        public static final int colorTitle=0x7f060003;
        public static final int doubleTapSummary=0x7f06000c;
        public static final int doubleTapTitle=0x7f06000b;
        public static final int fishSummary=0x7f060006;
        public static final int fishTitle=0x7f060005;
        public static final int link1Summary=0x7f060016;
        public static final int link1Title=0x7f060015;
        public static final int link2Summary=0x7f060010;
        public static final int link2Title=0x7f06000f;
        public static final int link3Summary=0x7f060012;
        public static final int link3Title=0x7f060011;
        public static final int linkSummary=0x7f060014;
        public static final int linkTitle=0x7f060013;
        public static final int shaftSummary=0x7f06000a;
        public static final int shaftTitle=0x7f060009;
        public static final int simulateSwipeSummary=0x7f06000e;
        public static final int simulateSwipeTitle=0x7f06000d;
        public static final int subSummary=0x7f060008;
        public static final int subTitle=0x7f060007;
        public static final int wallpaper_settings=0x7f060002;
    }
    public static final class style {

        public static final int AppTheme=0x7f050000;

        public static final int MyTheme=0x7f050001;
    }
    public static final class xml {
        public static final int wallpaper=0x7f030000;
        public static final int wallpaper_settings=0x7f030001;
    }
}
