package com.umeng;

public final class R {

    private R() {}

    public static final class id {
        public static final int root                        =       0x7f0a059a;
        public static final int umeng_back = 0x7f0a07de;
        public static final int umeng_del = 0x7f0a07df;
        public static final int umeng_image_edge   = 0x7f0a07e0;
        public static final int umeng_share_btn = 0x7f0a07e1;
        public static final int umeng_share_icon = 0x7f0a07e2;
        public static final int umeng_socialize_follow = 0x7f0a07e3;
        public static final int umeng_socialize_follow_check = 0x7f0a07e4;
        public static final int umeng_socialize_share_bottom_area = 0x7f0a07e5;
        public static final int umeng_socialize_share_edittext = 0x7f0a07e6;
        public static final int umeng_socialize_share_titlebar = 0x7f0a07e7;
        public static final int umeng_socialize_share_word_num = 0x7f0a07e8;
        public static final int umeng_socialize_titlebar = 0x7f0a07e9;
        public static final int umeng_title = 0x7f0a07ea;
        public static final int umeng_web_title = 0x7f0a07eb;
        public static final int webView = 0x7f0a082c;
        public static final int socialize_image_view    =       0x7f0a0612;
        public static final int socialize_text_view    =       0x7f0a0613;
        public static final int progress_bar_parent    =       0x7f0a04e6;
        private id() {}
    }

    public static final class drawable {
        
        public static final int umeng_socialize_back_icon = 0x7f0801fe;
        public static final int umeng_socialize_delete = 0x7f080202;
        public static final int umeng_socialize_more = 0x7f080206;

        public static final int umeng_socialize_btn_bg = 0x7f0801ff;
        public static final int umeng_socialize_edit_bg = 0x7f080203;
        private drawable() {}

        public static final int umeng_socialize_copy    =       0x7f080200;
        public static final int umeng_socialize_copyurl    =       0x7f080201;
        public static final int umeng_socialize_menu_default    =       0x7f080205;
        public static final int umeng_socialize_share_music    =       0x7f080209;
        public static final int umeng_socialize_share_video    =       0x7f08020a;
        public static final int umeng_socialize_share_web    =       0x7f08020b;
    }

    public static final class layout {
        
        public static final int umeng_socialize_oauth_dialog = 0x7f0d020e;
        public static final int umeng_socialize_share = 0x7f0d020f;

        private layout() {}
		public static final int socialize_share_menu_item    =       0x7f0d01df;
    }

    public static final class string {
        public static final int app_name                    =       0x7f11001c;
        public static final int umeng_socialize_sharetodouban = 0x7f110154;
        public static final int umeng_socialize_sharetolinkin = 0x7f110155;
        public static final int umeng_socialize_sharetorenren = 0x7f110156;
        public static final int umeng_socialize_sharetosina = 0x7f110157;
        public static final int umeng_socialize_sharetotencent = 0x7f110158;
        public static final int umeng_socialize_sharetotwitter = 0x7f110159;
        private string() {}
    }
    
    public static final class style {
        
        public static final int umeng_socialize_popup_dialog = 0x7f12030c;
        public static final int Theme_UMDefault                    =          0x7f1201eb;

        private style() {}
    }
    
}
