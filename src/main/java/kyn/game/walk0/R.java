package kyn.game.walk0;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg00=0x7f020001;
        public static final int bg01=0x7f020002;
        public static final int bg02=0x7f020003;
        public static final int bg03=0x7f020004;
        public static final int bg04=0x7f020005;
        public static final int bg05=0x7f020006;
        public static final int bg06=0x7f020007;
        public static final int bg07=0x7f020008;
        public static final int bgframe=0x7f020009;
        public static final int bgg1=0x7f02000a;
        public static final int bttt=0x7f02000b;
        public static final int chara00=0x7f02000c;
        public static final int chara01=0x7f02000d;
        public static final int chara02=0x7f02000e;
        public static final int chara03=0x7f02000f;
        public static final int chara04=0x7f020010;
        public static final int chara05=0x7f020011;
        public static final int chara06=0x7f020012;
        public static final int chara07=0x7f020013;
        public static final int chara08=0x7f020014;
        public static final int chara09=0x7f020015;
        public static final int chara10=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int power_pb=0x7f020018;
        public static final int title=0x7f020019;
        public static final int title_button=0x7f02001a;
        public static final int title_button2=0x7f02001b;
        public static final int walk_btn1=0x7f02001c;
        public static final int walk_btn2=0x7f02001d;
        public static final int walk_btn3=0x7f02001e;
        public static final int walk_btn4=0x7f02001f;
        public static final int walk_btn5=0x7f020020;
        public static final int walk_btn6=0x7f020021;
        public static final int walk_btn7=0x7f020022;
    }
    public static final class id {
        public static final int HorizontalScrollView=0x7f080000;
        public static final int LinearLayout=0x7f080001;
        public static final int charaBtn1=0x7f080002;
        public static final int charaBtn10=0x7f08000b;
        public static final int charaBtn2=0x7f080003;
        public static final int charaBtn3=0x7f080004;
        public static final int charaBtn4=0x7f080005;
        public static final int charaBtn5=0x7f080006;
        public static final int charaBtn6=0x7f080007;
        public static final int charaBtn7=0x7f080008;
        public static final int charaBtn8=0x7f080009;
        public static final int charaBtn9=0x7f08000a;
        public static final int charaview=0x7f08001c;
        public static final int col_btn=0x7f080026;
        public static final int end_btn=0x7f08001a;
        public static final int gf_icon1=0x7f08000d;
        public static final int gf_icon2=0x7f08000e;
        public static final int gf_icon3=0x7f08000f;
        public static final int gf_icon4=0x7f080010;
        public static final int imageView1=0x7f08001f;
        public static final int introductionText=0x7f08000c;
        public static final int linearLayout1=0x7f080021;
        public static final int myCell1=0x7f080023;
        public static final int myCell2=0x7f080024;
        public static final int myCell3=0x7f080025;
        public static final int nend=0x7f08001e;
        public static final int progress_power=0x7f080013;
        public static final int rank_btn=0x7f080028;
        public static final int start_btn=0x7f080019;
        public static final int start_btn1=0x7f080020;
        public static final int tableRow1=0x7f08001b;
        public static final int textView1=0x7f08001d;
        public static final int toplayout=0x7f080011;
        public static final int tv_countdown=0x7f080015;
        public static final int tv_highscore=0x7f080018;
        public static final int tv_highscore_disp=0x7f080022;
        public static final int tv_point=0x7f080014;
        public static final int tv_point2=0x7f080012;
        public static final int tv_score=0x7f080017;
        public static final int tv_stage=0x7f080016;
        public static final int world_rank_btn=0x7f080027;
    }
    public static final class layout {
        public static final int activity_collection=0x7f030000;
        public static final int activity_game=0x7f030001;
        public static final int activity_stage=0x7f030002;
        public static final int activity_title=0x7f030003;
    }
    public static final class menu {
        public static final int collection=0x7f070000;
        public static final int game=0x7f070001;
        public static final int title=0x7f070002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int title_activity_collection=0x7f050003;
        public static final int title_activity_game=0x7f050001;
        public static final int title_activity_stage=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
