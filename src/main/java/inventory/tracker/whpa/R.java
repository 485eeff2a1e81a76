package inventory.tracker.whpa;

public final class R {
    public static final class array {
        public static final int listColorChoice=0x7f050002;
        public static final int listColorValue=0x7f050003;
        public static final int listOptions=0x7f050000;
        public static final int listValues=0x7f050001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070002;
        public static final int blue=0x7f070007;
        public static final int custom_theme_color=0x7f070000;
        public static final int firebrick=0x7f070004;
        public static final int forest=0x7f070011;
        public static final int green=0x7f070008;
        public static final int grey=0x7f07000d;
        public static final int icsblue=0x7f07000f;
        public static final int lgrey=0x7f07000e;
        public static final int notepad=0x7f07000c;
        public static final int orange=0x7f070005;
        public static final int pink=0x7f07000a;
        public static final int purple=0x7f070009;
        public static final int red=0x7f070010;
        public static final int textcolor=0x7f070001;
        public static final int tranorange=0x7f070006;
        public static final int white=0x7f070003;
        public static final int yellow=0x7f07000b;
    }
    public static final class drawable {
        public static final int christmas=0x7f020000;
        public static final int dark=0x7f020001;
        public static final int error=0x7f020002;
        public static final int fire=0x7f020003;
        public static final int girlbg=0x7f020004;
        public static final int girlie=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int irish2=0x7f020007;
        public static final int it_icon=0x7f020008;
        public static final int light=0x7f020009;
        public static final int lite=0x7f02000a;
        public static final int lock=0x7f02000b;
        public static final int lockbanner=0x7f02000c;
        public static final int lockbannersmall=0x7f02000d;
        public static final int nightshade=0x7f02000e;
        public static final int orange=0x7f02000f;
        public static final int retro=0x7f020010;
        public static final int splashimage=0x7f020011;
        public static final int toastbackground=0x7f020012;
        public static final int toastbannercustom=0x7f020013;
        public static final int xmas=0x7f020014;
    }
    public static final class id {
        public static final int TextView01=0x7f09001d;
        public static final int TextView03=0x7f09001f;
        public static final int TextView06=0x7f09000c;
        public static final int addText=0x7f09001c;
        public static final int amount=0x7f090016;
        public static final int background=0x7f090000;
        public static final int barrier=0x7f090003;
        public static final int barrier2=0x7f090005;
        public static final int barrier3=0x7f090007;
        public static final int barrier4=0x7f090009;
        public static final int barrier5=0x7f09000e;
        public static final int barrier6=0x7f090010;
        public static final int barrier7=0x7f090012;
        public static final int barrier8=0x7f090014;
        public static final int body=0x7f09001b;
        public static final int confirm=0x7f09001a;
        public static final int count=0x7f090019;
        public static final int countGrid=0x7f090006;
        public static final int counted=0x7f090018;
        public static final int haveGrid=0x7f090004;
        public static final int imageView1=0x7f09000b;
        public static final int lockLayout=0x7f09000a;
        public static final int missGrid=0x7f090008;
        public static final int missing=0x7f090013;
        public static final int qhave=0x7f090017;
        public static final int remember=0x7f090020;
        public static final int text1=0x7f09000d;
        public static final int text2=0x7f090011;
        public static final int text3=0x7f09000f;
        public static final int textView1=0x7f09001e;
        public static final int textView2=0x7f090022;
        public static final int title=0x7f090015;
        public static final int titleGrid=0x7f090002;
        public static final int toast_layout=0x7f090021;
        public static final int topRow=0x7f090001;
    }
    public static final class layout {
        public static final int grid_notes_list=0x7f030000;
        public static final int grid_notes_row=0x7f030001;
        public static final int note_edit=0x7f030002;
        public static final int note_edit_locked=0x7f030003;
        public static final int notes_list=0x7f030004;
        public static final int notes_row=0x7f030005;
        public static final int splashscreen=0x7f030006;
        public static final int toastbadfields=0x7f030007;
        public static final int toastoncreate=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int change=0x7f06000a;
        public static final int confirm=0x7f060006;
        public static final int count=0x7f060009;
        public static final int description=0x7f060005;
        public static final int edit_item=0x7f06000b;
        public static final int edit_note=0x7f060007;
        public static final int item=0x7f060004;
        public static final int lock=0x7f06000d;
        public static final int menu_delete=0x7f060003;
        public static final int menu_insert=0x7f060002;
        public static final int no_notes=0x7f060001;
        public static final int prefs=0x7f06000e;
        public static final int should=0x7f060008;
        public static final int theme=0x7f06000f;
        public static final int unlock=0x7f06000c;
    }
    public static final class style {
        public static final int BlackTheme=0x7f080002;
        public static final int ChristmasTheme=0x7f08000a;
        public static final int CustomTheme=0x7f080000;
        public static final int FiremanTheme=0x7f080004;
        public static final int GirlTheme=0x7f080007;
        public static final int ICSTheme=0x7f080003;
        public static final int IrishTheme=0x7f080009;
        public static final int NightTheme=0x7f080006;
        public static final int OrangeTheme=0x7f080008;
        public static final int RetroTheme=0x7f080005;
        public static final int WhiteTheme=0x7f080001;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
