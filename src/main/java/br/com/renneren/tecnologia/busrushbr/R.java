package br.com.renneren.tecnologia.busrushbr;

public final class R {
    public static final class style {
        public static final int Theme_BusRushBR = 0x7f050000;
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
        public static final int bus_rush_brand_name = 0x7f040001;
    }

    public static final class mipmap {
        public static final int bus_rush_launcher = 0x7f030000;
    }

    public static final class drawable {
        public static final int bus_rush_adaptive_foreground = 0x7f020000;
        public static final int bus_rush_brand_foreground = 0x7f020001;
        public static final int bus_rush_icon_background = 0x7f020002;
        public static final int bus_rush_icon_monochrome = 0x7f020003;
        public static final int bus_rush_launch_background = 0x7f020004;
    }

    public static final class color {
        public static final int bus_rush_blue = 0x7f010000;
        public static final int bus_rush_emerald = 0x7f010001;
        public static final int bus_rush_gold = 0x7f010002;
        public static final int bus_rush_gold_light = 0x7f010003;
        public static final int bus_rush_ivory = 0x7f010004;
        public static final int bus_rush_navy = 0x7f010005;
        public static final int bus_rush_ruby = 0x7f010006;
    }
}
