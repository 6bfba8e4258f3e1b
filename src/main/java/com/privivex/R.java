package com.privivex;

public final class R {
	public static final class anim {
		public static final int sg_load_animation = 0x7f040000;
	}
	
	public static final class drawable {
		public static final int qihoo360_a_bg = 0x7f020003;
		public static final int qihoo360_a_orange_icon = 0x7f020004;
		public static final int qihoo360_a_upglide = 0x7f020005;
	    public static final int sg_loading_dialog_img = 0x7f020006;
	    public static final int ic_launcher = 0x7f020000;
	    public static final int splash_img = 0x7f020009;
	}
	
    public static final class layout {
		public static final int push_sdk_big_img_headup_view = 0x7f030001;
		public static final int push_sdk_big_img_view = 0x7f030002;
		public static final int push_sdk_icon_text_headup_view = 0x7f030003;
		public static final int push_sdk_icon_text_view = 0x7f030004;
	    public static final int sg_loading_dialog = 0x7f030005;
        public static final int sg_splash = 0x7f030006;
    }
    
    public static final class string {
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080001;
    }
    
    public static final class id {
		public static final int FrameLayout1 = 0x7f090005;
		public static final int headup2 = 0x7f090004;
		public static final int headup_line = 0x7f090003;
		public static final int puchBigImg = 0x7f090002;
		public static final int puchIconImg = 0x7f090007;
		public static final int pushContentTV = 0x7f09000c;
		public static final int pushTitleTV = 0x7f09000a;
		public static final int pushTsTv = 0x7f09000b;
		public static final int sg_loading_dialog_view=0x7f09000d;
        public static final int sg_loading_dialog_img=0x7f09000e;
        public static final int sg_loading_dialog_tipTextView=0x7f09000f;
		public static final int titleLayout = 0x7f090009;
		public static final int welcome=0x7f090010;
		public static final int welfare_itemLayout = 0x7f090001;
		public static final int welfare_linearLayout = 0x7f090008;
		public static final int welfareframelayout_root = 0x7f090006;
    }
    
    public static final class dimen {
       public static final int activity_horizontal_margin=0x7f060000;
       public static final int activity_vertical_margin=0x7f060001;
    }
    
    public static final class style {
       public static final int sg_and_loading_dialog=0x7f070000;
       public static final int AppBaseTheme=0x7f070001;
       public static final int AppTheme=0x7f070002;
    }
    
    public static final class xml {
		public static final int qihoo_game_sdk_authenticator = 0x7f050000;
    	public static final int qihoo_game_sdk_sync_adapter = 0x7f050001;
    }
}
