package com.ixletra.hlive;

/**
 * 自动生成的 Android 应用资源 ID
 */
public final class R {
    
    private R() { 
        // 防止实例化
    }

    /**
     * 动画资源
     */
    public static final class anim {

        private anim() {
            // 防止实例化
        }

        public static final int push_pic_left_in = 2130771968;
        
        public static final int push_pic_left_out = 2130771969;
        
        public static final int push_pic_right_in = 2130771970;
        
        public static final int push_pic_right_out = 2130771971;
        
        public static final int umeng_socialize_fade_in = 2130771972;
        
        public static final int umeng_socialize_fade_out = 2130771973;
        
        public static final int umeng_socialize_shareboard_animation_in = 2130771974;
        
        public static final int umeng_socialize_shareboard_animation_out = 2130771975;
        
        public static final int umeng_socialize_slide_in_from_bottom = 2130771976;
        
        public static final int umeng_socialize_slide_out_from_bottom = 2130771977;
    }

    /**
     * 属性资源
     */
    public static final class attr {

        private attr() {
            // 防止实例化
        }

        public static final int assetName = 2130837504;
        
        public static final int border_color = 2130837505;
        
        public static final int border_width = 2130837506;
        
        public static final int font = 2130837507;
        
        public static final int fontProviderAuthority = 2130837508;
        
        public static final int fontProviderCerts = 2130837509;
        
        public static final int fontProviderFetchStrategy = 2130837510;
        
        public static final int fontProviderFetchTimeout = 2130837511;
        
        public static final int fontProviderPackage = 2130837512;
        
        public static final int fontProviderQuery = 2130837513;
        
        public static final int fontStyle = 2130837514;
        
        public static final int fontWeight = 2130837515;
        
        public static final int panEnabled = 2130837516;
        
        public static final int quickScaleEnabled = 2130837517;
        
        public static final int src = 2130837518;
        
        public static final int tileBackgroundColor = 2130837519;
        
        public static final int zoomEnabled = 2130837520;
    }

    /**
     * 布尔值资源
     */
    public static final class bool {

        private bool() {
            // 防止实例化
        }

        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    /**
     * 颜色资源
     */
    public static final class color {

        private color() {
            // 防止实例化
        }

        public static final int background = 2130968576;
        
        public static final int base_gray = 2130968577;
        
        public static final int base_pink = 2130968578;
        
        public static final int black_alpha = 2130968579;
        
        public static final int colorAccent = 2130968580;
        
        public static final int colorPrimary = 2130968581;
        
        public static final int colorPrimaryDark = 2130968582;
        
        public static final int common_accent_color = 2130968583;
        
        public static final int gray_darker = 2130968584;
        
        public static final int like_black = 2130968585;
        
        public static final int notification_action_color_filter = 2130968586;
        
        public static final int notification_icon_bg_color = 2130968587;
        
        public static final int notification_material_background_media_default_color = 2130968588;
        
        public static final int pink_alpha = 2130968589;
        
        public static final int pink_darker = 2130968590;
        
        public static final int primary_text_default_material_dark = 2130968591;
        
        public static final int radiobutton_tc = 2130968592;
        
        public static final int red = 2130968593;
        
        public static final int ripple_material_light = 2130968594;
        
        public static final int secondary_text_default_material_dark = 2130968595;
        
        public static final int secondary_text_default_material_light = 2130968596;
        
        public static final int tabhost_text_color = 2130968597;
        
        public static final int transparent = 2130968598;
        
        public static final int umeng_socialize_color_group = 2130968599;
        
        public static final int umeng_socialize_comments_bg = 2130968600;
        
        public static final int umeng_socialize_divider = 2130968601;
        
        public static final int umeng_socialize_edit_bg = 2130968602;
        
        public static final int umeng_socialize_grid_divider_line = 2130968603;
        
        public static final int umeng_socialize_list_item_bgcolor = 2130968604;
        
        public static final int umeng_socialize_list_item_textcolor = 2130968605;
        
        public static final int umeng_socialize_text_friends_list = 2130968606;
        
        public static final int umeng_socialize_text_share_content = 2130968607;
        
        public static final int umeng_socialize_text_time = 2130968608;
        
        public static final int umeng_socialize_text_title = 2130968609;
        
        public static final int umeng_socialize_text_ucenter = 2130968610;
        
        public static final int umeng_socialize_ucenter_bg = 2130968611;
        
        public static final int white = 2130968612;
        
        public static final int white_alpha = 2130968613;
    }

    /**
     * 尺寸资源
     */
    public static final class dimen {

        private dimen() {
            // 防止实例化
        }

        public static final int abc_action_bar_default_height = 2131034112;
        
        public static final int abc_action_bar_title_text_size = 2131034113;
        
        public static final int abc_tab_host_default_height = 2131034114;
        
        public static final int activity_horizontal_margin = 2131034115;
        
        public static final int activity_vertical_margin = 2131034116;
        
        public static final int alphabet_size = 2131034117;
        
        public static final int base_range = 2131034118;
        
        public static final int compat_button_inset_horizontal_material = 2131034119;
        
        public static final int compat_button_inset_vertical_material = 2131034120;
        
        public static final int compat_button_padding_horizontal_material = 2131034121;
        
        public static final int compat_button_padding_vertical_material = 2131034122;
        
        public static final int compat_control_corner_material = 2131034123;
        
        public static final int dialg_height = 2131034124;
        
        public static final int dialg_width = 2131034125;
        
        public static final int dp_20 = 2131034126;
        
        public static final int icon_width = 2131034127;
        
        public static final int image_height = 2131034128;
        
        public static final int image_width = 2131034129;
        
        public static final int large_range = 2131034130;
        
        public static final int notification_action_icon_size = 2131034131;
        
        public static final int notification_action_text_size = 2131034132;
        
        public static final int notification_big_circle_margin = 2131034133;
        
        public static final int notification_content_margin_start = 2131034134;
        
        public static final int notification_large_icon_height = 2131034135;
        
        public static final int notification_large_icon_width = 2131034136;
        
        public static final int notification_main_column_padding_top = 2131034137;
        
        public static final int notification_media_narrow_margin = 2131034138;
        
        public static final int notification_right_icon_size = 2131034139;
        
        public static final int notification_right_side_padding_top = 2131034140;
        
        public static final int notification_small_icon_background_padding = 2131034141;
        
        public static final int notification_small_icon_size_as_large = 2131034142;
        
        public static final int notification_subtext_size = 2131034143;
        
        public static final int notification_top_pad = 2131034144;
        
        public static final int notification_top_pad_large_text = 2131034145;
        
        public static final int sp_15 = 2131034146;
        
        public static final int textSize_large = 2131034147;
        
        public static final int textSize_max = 2131034148;
        
        public static final int textSize_middle = 2131034149;
        
        public static final int textSize_min = 2131034150;
        
        public static final int textSize_normal = 2131034151;
        
        public static final int umeng_socialize_pad_window_height = 2131034152;
        
        public static final int umeng_socialize_pad_window_width = 2131034153;
    }

    /**
     * Drawable 资源
     */
    public static final class drawable {

        private drawable() {
            // 防止实例化
        }

        public static final int arrow_left = 2131099648;
        
        public static final int arrow_left_focus = 2131099649;
        
        public static final int arrow_left_selector = 2131099650;
        
        public static final int arrow_right = 2131099651;
        
        public static final int arrow_right_focus = 2131099652;
        
        public static final int arrow_right_selector = 2131099653;
        
        public static final int blink_img = 2131099654;
        
        public static final int checkbox_button = 2131099655;
        
        public static final int checkbox_c = 2131099656;
        
        public static final int checkbox_d = 2131099657;
        
        public static final int close = 2131099658;
        
        public static final int default_button_bg = 2131099659;
        
        public static final int default_image = 2131099660;
        
        public static final int dingwei = 2131099661;
        
        public static final int dingwei2 = 2131099662;
        
        public static final int fanhui = 2131099663;
        
        public static final int gif_1 = 2131099664;
        
        public static final int gif_2 = 2131099665;
        
        public static final int gif_3 = 2131099666;
        
        public static final int gif_4 = 2131099667;
        
        public static final int gif_5 = 2131099668;
        
        public static final int gif_6 = 2131099669;
        
        public static final int gif_7 = 2131099670;
        
        public static final int ic_launcher = 2131099671;
        
        public static final int icon15 = 2131099672;
        
        public static final int icon20 = 2131099673;
        
        public static final int icon30 = 2131099674;
        
        public static final int icon31 = 2131099675;
        
        public static final int icon32 = 2131099676;
        
        public static final int icon33 = 2131099677;
        
        public static final int icon34 = 2131099678;
        
        public static final int icon35 = 2131099679;
        
        public static final int icon36 = 2131099680;
        
        public static final int icon37 = 2131099681;
        
        public static final int icon_item_1 = 2131099682;
        
        public static final int icon_item_2 = 2131099683;
        
        public static final int icon_item_3 = 2131099684;
        
        public static final int image_indicator = 2131099685;
        
        public static final int image_indicator_focus = 2131099686;
        
        public static final int jklj = 2131099687;
        
        public static final int list_item_bg = 2131099688;
        
        public static final int list_item_bg2 = 2131099689;
        
        public static final int list_selector = 2131099690;
        
        public static final int load_failed = 2131099691;
        
        public static final int loading_animation = 2131099692;
        
        public static final int loading_bg = 2131099693;
        
        public static final int mine_1 = 2131099694;
        
        public static final int mine_2 = 2131099695;
        
        public static final int mine_3 = 2131099696;
        
        public static final int mine_4 = 2131099697;
        
        public static final int mine_5 = 2131099698;
        
        public static final int mine_6 = 2131099699;
        
        public static final int mine_7 = 2131099700;
        
        public static final int mine_8 = 2131099701;
        
        public static final int notification_action_background = 2131099702;
        
        public static final int notification_bg = 2131099703;
        
        public static final int notification_bg_low = 2131099704;
        
        public static final int notification_bg_low_normal = 2131099705;
        
        public static final int notification_bg_low_pressed = 2131099706;
        
        public static final int notification_bg_normal = 2131099707;
        
        public static final int notification_bg_normal_pressed = 2131099708;
        
        public static final int notification_icon_background = 2131099709;
        
        public static final int notification_template_icon_bg = 2131099710;
        
        public static final int notification_template_icon_low_bg = 2131099711;
        
        public static final int notification_tile_bg = 2131099712;
        
        public static final int notify_panel_notification_icon_bg = 2131099713;
        
        public static final int open = 2131099714;
        
        public static final int paizhao = 2131099715;
        
        public static final int phone = 2131099716;
        
        public static final int radiobutton_bg = 2131099717;
        
        public static final int ratingbar_default = 2131099718;
        
        public static final int ratingbar_mini = 2131099719;
        
        public static final int round_background = 2131099720;
        
        public static final int round_button_bg = 2131099721;
        
        public static final int round_shape_1 = 2131099722;
        
        public static final int shibai = 2131099723;
        
        public static final int sousuo = 2131099724;
        
        public static final int start_default = 2131099725;
        
        public static final int start_default_mini = 2131099726;
        
        public static final int start_press = 2131099727;
        
        public static final int start_press_mini = 2131099728;
        
        public static final int tab1_d = 2131099729;
        
        public static final int tab1_p = 2131099730;
        
        public static final int tab2_d = 2131099731;
        
        public static final int tab2_p = 2131099732;
        
        public static final int tab3_d = 2131099733;
        
        public static final int tab3_p = 2131099734;
        
        public static final int tab4_d = 2131099735;
        
        public static final int tab4_p = 2131099736;
        
        public static final int tab_icon_1 = 2131099737;
        
        public static final int tab_icon_2 = 2131099738;
        
        public static final int tab_icon_3 = 2131099739;
        
        public static final int tab_icon_4 = 2131099740;
        
        public static final int tiaozhuan = 2131099741;
        
        public static final int umeng_socialize_action_back = 2131099742;
        
        public static final int umeng_socialize_action_back_normal = 2131099743;
        
        public static final int umeng_socialize_action_back_selected = 2131099744;
        
        public static final int umeng_socialize_at_button = 2131099745;
        
        public static final int umeng_socialize_at_normal = 2131099746;
        
        public static final int umeng_socialize_at_selected = 2131099747;
        
        public static final int umeng_socialize_bind_bg = 2131099748;
        
        public static final int umeng_socialize_button_blue = 2131099749;
        
        public static final int umeng_socialize_button_grey = 2131099750;
        
        public static final int umeng_socialize_button_grey_blue = 2131099751;
        
        public static final int umeng_socialize_button_login = 2131099752;
        
        public static final int umeng_socialize_button_login_normal = 2131099753;
        
        public static final int umeng_socialize_button_login_pressed = 2131099754;
        
        public static final int umeng_socialize_button_red = 2131099755;
        
        public static final int umeng_socialize_button_red_blue = 2131099756;
        
        public static final int umeng_socialize_button_white = 2131099757;
        
        public static final int umeng_socialize_button_white_blue = 2131099758;
        
        public static final int umeng_socialize_default_avatar = 2131099759;
        
        public static final int umeng_socialize_douban_off = 2131099760;
        
        public static final int umeng_socialize_douban_on = 2131099761;
        
        public static final int umeng_socialize_facebook = 2131099762;
        
        public static final int umeng_socialize_fetch_image = 2131099763;
        
        public static final int umeng_socialize_follow_check = 2131099764;
        
        public static final int umeng_socialize_follow_off = 2131099765;
        
        public static final int umeng_socialize_follow_on = 2131099766;
        
        public static final int umeng_socialize_google = 2131099767;
        
        public static final int umeng_socialize_light_bar_bg = 2131099768;
        
        public static final int umeng_socialize_light_bar_bg_pad = 2131099769;
        
        public static final int umeng_socialize_location_ic = 2131099770;
        
        public static final int umeng_socialize_location_off = 2131099771;
        
        public static final int umeng_socialize_location_on = 2131099772;
        
        public static final int umeng_socialize_nav_bar_bg = 2131099773;
        
        public static final int umeng_socialize_nav_bar_bg_pad = 2131099774;
        
        public static final int umeng_socialize_oauth_check = 2131099775;
        
        public static final int umeng_socialize_oauth_check_off = 2131099776;
        
        public static final int umeng_socialize_oauth_check_on = 2131099777;
        
        public static final int umeng_socialize_qq_off = 2131099778;
        
        public static final int umeng_socialize_qq_on = 2131099779;
        
        public static final int umeng_socialize_qzone_off = 2131099780;
        
        public static final int umeng_socialize_qzone_on = 2131099781;
        
        public static final int umeng_socialize_refersh = 2131099782;
        
        public static final int umeng_socialize_renren_off = 2131099783;
        
        public static final int umeng_socialize_renren_on = 2131099784;
        
        public static final int umeng_socialize_search_icon = 2131099785;
        
        public static final int umeng_socialize_shape_solid_black = 2131099786;
        
        public static final int umeng_socialize_shape_solid_grey = 2131099787;
        
        public static final int umeng_socialize_share_music = 2131099788;
        
        public static final int umeng_socialize_share_pic = 2131099789;
        
        public static final int umeng_socialize_share_to_button = 2131099790;
        
        public static final int umeng_socialize_share_transparent_corner = 2131099791;
        
        public static final int umeng_socialize_share_video = 2131099792;
        
        public static final int umeng_socialize_shareboard_item_background = 2131099793;
        
        public static final int umeng_socialize_sidebar_normal = 2131099794;
        
        public static final int umeng_socialize_sidebar_selected = 2131099795;
        
        public static final int umeng_socialize_sidebar_selector = 2131099796;
        
        public static final int umeng_socialize_sina_off = 2131099797;
        
        public static final int umeng_socialize_sina_on = 2131099798;
        
        public static final int umeng_socialize_title_back_bt = 2131099799;
        
        public static final int umeng_socialize_title_back_bt_normal = 2131099800;
        
        public static final int umeng_socialize_title_back_bt_selected = 2131099801;
        
        public static final int umeng_socialize_title_right_bt = 2131099802;
        
        public static final int umeng_socialize_title_right_bt_normal = 2131099803;
        
        public static final int umeng_socialize_title_right_bt_selected = 2131099804;
        
        public static final int umeng_socialize_title_tab_button_left = 2131099805;
        
        public static final int umeng_socialize_title_tab_button_right = 2131099806;
        
        public static final int umeng_socialize_title_tab_left_normal = 2131099807;
        
        public static final int umeng_socialize_title_tab_left_pressed = 2131099808;
        
        public static final int umeng_socialize_title_tab_right_normal = 2131099809;
        
        public static final int umeng_socialize_title_tab_right_pressed = 2131099810;
        
        public static final int umeng_socialize_twitter = 2131099811;
        
        public static final int umeng_socialize_tx_off = 2131099812;
        
        public static final int umeng_socialize_tx_on = 2131099813;
        
        public static final int umeng_socialize_wechat = 2131099814;
        
        public static final int umeng_socialize_wechat_gray = 2131099815;
        
        public static final int umeng_socialize_window_shadow_pad = 2131099816;
        
        public static final int umeng_socialize_wxcircle = 2131099817;
        
        public static final int umeng_socialize_wxcircle_gray = 2131099818;
        
        public static final int umeng_socialize_x_button = 2131099819;
        
        public static final int user_view_bg = 2131099820;
        
        public static final int xiala = 2131099821;
        
        public static final int xiezi = 2131099822;
        
        public static final int xlistview_arrow = 2131099823;
        
        public static final int youhui_biao = 2131099824;
    }

    /**
     * ID 资源
     */
    public static final class id {

        private id() {
            // 防止实例化
        }

        public static final int action0 = 2131165184;
        
        public static final int action_container = 2131165185;
        
        public static final int action_divider = 2131165186;
        
        public static final int action_image = 2131165187;
        
        public static final int action_text = 2131165188;
        
        public static final int actions = 2131165189;
        
        public static final int async = 2131165190;
        
        public static final int blink_img = 2131165191;
        
        public static final int blocking = 2131165192;
        
        public static final int btn_cancel = 2131165193;
        
        public static final int btn_changeNickname = 2131165194;
        
        public static final int btn_changePasswd = 2131165195;
        
        public static final int btn_comment = 2131165196;
        
        public static final int btn_download_coupon = 2131165197;
        
        public static final int btn_get_code = 2131165198;
        
        public static final int btn_go_order = 2131165199;
        
        public static final int btn_login = 2131165200;
        
        public static final int btn_logout = 2131165201;
        
        public static final int btn_register = 2131165202;
        
        public static final int btn_search_coupon = 2131165203;
        
        public static final int btn_set_coupon_out_date = 2131165204;
        
        public static final int btn_set_coupon_used = 2131165205;
        
        public static final int btn_submit = 2131165206;
        
        public static final int btn_toLogin = 2131165207;
        
        public static final int cancel_action = 2131165208;
        
        public static final int chronometer = 2131165209;
        
        public static final int ck_agree = 2131165210;
        
        public static final int ck_isMerchant = 2131165211;
        
        public static final int end_padder = 2131165212;
        
        public static final int et_account = 2131165213;
        
        public static final int et_code = 2131165214;
        
        public static final int et_contact = 2131165215;
        
        public static final int et_content = 2131165216;
        
        public static final int et_coupon_content = 2131165217;
        
        public static final int et_coupon_id = 2131165218;
        
        public static final int et_coupon_numbers = 2131165219;
        
        public static final int et_coupon_other = 2131165220;
        
        public static final int et_coupon_title = 2131165221;
        
        public static final int et_coupon_warnning = 2131165222;
        
        public static final int et_new_passwd = 2131165223;
        
        public static final int et_nickname = 2131165224;
        
        public static final int et_old_business_introduce = 2131165225;
        
        public static final int et_old_business_name = 2131165226;
        
        public static final int et_old_passwd = 2131165227;
        
        public static final int et_old_rate_people = 2131165228;
        
        public static final int et_old_special = 2131165229;
        
        public static final int et_password = 2131165230;
        
        public static final int et_phone = 2131165231;
        
        public static final int et_re_passwd = 2131165232;
        
        public static final int et_search = 2131165233;
        
        public static final int et_search_keyword = 2131165234;
        
        public static final int et_shop_address = 2131165235;
        
        public static final int et_shop_name = 2131165236;
        
        public static final int et_shop_phone = 2131165237;
        
        public static final int et_transfer = 2131165238;
        
        public static final int fl_blink_lay = 2131165239;
        
        public static final int fl_lay = 2131165240;
        
        public static final int forever = 2131165241;
        
        public static final int gv_citys = 2131165242;
        
        public static final int header = 2131165243;
        
        public static final int icon = 2131165244;
        
        public static final int icon_group = 2131165245;
        
        public static final int iiv_indicater = 2131165246;
        
        public static final int iiv_shop_img = 2131165247;
        
        public static final int indicater_layout = 2131165248;
        
        public static final int info = 2131165249;
        
        public static final int italic = 2131165250;
        
        public static final int item_ck_checkbox1 = 2131165251;
        
        public static final int item_iv_arrow = 2131165252;
        
        public static final int item_iv_icon = 2131165253;
        
        public static final int item_iv_image = 2131165254;
        
        public static final int item_iv_res = 2131165255;
        
        public static final int item_ll_fake_expend = 2131165256;
        
        public static final int item_rb_score = 2131165257;
        
        public static final int item_tv_content = 2131165258;
        
        public static final int item_tv_coupon_1 = 2131165259;
        
        public static final int item_tv_coupon_2 = 2131165260;
        
        public static final int item_tv_coupon_3 = 2131165261;
        
        public static final int item_tv_coupon_4 = 2131165262;
        
        public static final int item_tv_icon = 2131165263;
        
        public static final int item_tv_text = 2131165264;
        
        public static final int item_tv_text1 = 2131165265;
        
        public static final int item_tv_text2 = 2131165266;
        
        public static final int item_tv_text3 = 2131165267;
        
        public static final int item_tv_text4 = 2131165268;
        
        public static final int item_tv_time = 2131165269;
        
        public static final int item_tv_title = 2131165270;
        
        public static final int item_tv_user = 2131165271;
        
        public static final int iv_call = 2131165272;
        
        public static final int iv_load_failed = 2131165273;
        
        public static final int iv_loading = 2131165274;
        
        public static final int iv_location = 2131165275;
        
        public static final int iv_shop_banner = 2131165276;
        
        public static final int iv_shop_coupon = 2131165277;
        
        public static final int iv_shop_icon = 2131165278;
        
        public static final int iv_user_head = 2131165279;
        
        public static final int layout_top_info = 2131165280;
        
        public static final int left_button = 2131165281;
        
        public static final int line1 = 2131165282;
        
        public static final int line3 = 2131165283;
        
        public static final int listView = 2131165284;
        
        public static final int ll_add_coupon = 2131165285;
        
        public static final int ll_add_lower_shop = 2131165286;
        
        public static final int ll_business_info = 2131165287;
        
        public static final int ll_change_username = 2131165288;
        
        public static final int ll_load_failed_lay = 2131165289;
        
        public static final int ll_loading_lay = 2131165290;
        
        public static final int ll_login_lay = 2131165291;
        
        public static final int ll_logined_lay = 2131165292;
        
        public static final int ll_merchant = 2131165293;
        
        public static final int ll_my_cards = 2131165294;
        
        public static final int ll_my_score = 2131165295;
        
        public static final int ll_no_login_lay = 2131165296;
        
        public static final int ll_normal_user = 2131165297;
        
        public static final int ll_read_priavate = 2131165298;
        
        public static final int ll_update_password = 2131165299;
        
        public static final int ll_user_info_top = 2131165300;
        
        public static final int ll_verify_coupon = 2131165301;
        
        public static final int loading_text = 2131165302;
        
        public static final int ls_more = 2131165303;
        
        public static final int lv_fake_drop_down = 2131165304;
        
        public static final int lv_search_history = 2131165305;
        
        public static final int lv_sort_1a = 2131165306;
        
        public static final int lv_sort_1b = 2131165307;
        
        public static final int lv_sort_2a = 2131165308;
        
        public static final int map = 2131165309;
        
        public static final int media_actions = 2131165310;
        
        public static final int ngv_types = 2131165311;
        
        public static final int normal = 2131165312;
        
        public static final int notification_background = 2131165313;
        
        public static final int notification_main_column = 2131165314;
        
        public static final int notification_main_column_container = 2131165315;
        
        public static final int progressBar1 = 2131165316;
        
        public static final int progress_bar_parent = 2131165317;
        
        public static final int rb_score1 = 2131165318;
        
        public static final int rb_score2 = 2131165319;
        
        public static final int rb_score3 = 2131165320;
        
        public static final int rb_score4 = 2131165321;
        
        public static final int rb_shop_score = 2131165322;
        
        public static final int rg_news_sort = 2131165323;
        
        public static final int right_button = 2131165324;
        
        public static final int right_icon = 2131165325;
        
        public static final int right_side = 2131165326;
        
        public static final int rl_user = 2131165327;
        
        public static final int search_text = 2131165328;
        
        public static final int section = 2131165329;
        
        public static final int slideBar = 2131165330;
        
        public static final int snippet = 2131165331;
        
        public static final int status_bar_latest_event_content = 2131165332;
        
        public static final int sv_lay1 = 2131165333;
        
        public static final int tab1 = 2131165334;
        
        public static final int tab2 = 2131165335;
        
        public static final int tab3 = 2131165336;
        
        public static final int tab4 = 2131165337;
        
        public static final int tab_host = 2131165338;
        
        public static final int tab_icon1 = 2131165339;
        
        public static final int tab_icon2 = 2131165340;
        
        public static final int tab_icon3 = 2131165341;
        
        public static final int tab_icon4 = 2131165342;
        
        public static final int tab_text1 = 2131165343;
        
        public static final int tab_text2 = 2131165344;
        
        public static final int tab_text3 = 2131165345;
        
        public static final int tab_text4 = 2131165346;
        
        public static final int text = 2131165347;
        
        public static final int text2 = 2131165348;
        
        public static final int time = 2131165349;
        
        public static final int title = 2131165350;
        
        public static final int tv_about_us = 2131165351;
        
        public static final int tv_agreement = 2131165352;
        
        public static final int tv_business = 2131165353;
        
        public static final int tv_business_info_counts = 2131165354;
        
        public static final int tv_cancel = 2131165355;
        
        public static final int tv_check_lower_shop = 2131165356;
        
        public static final int tv_choice_city = 2131165357;
        
        public static final int tv_city = 2131165358;
        
        public static final int tv_comment_number = 2131165359;
        
        public static final int tv_coupon_counts = 2131165360;
        
        public static final int tv_coupon_id = 2131165361;
        
        public static final int tv_coupon_limit_time = 2131165362;
        
        public static final int tv_coupon_state = 2131165363;
        
        public static final int tv_coupon_title = 2131165364;
        
        public static final int tv_coupon_username = 2131165365;
        
        public static final int tv_forgetPwd = 2131165366;
        
        public static final int tv_info = 2131165367;
        
        public static final int tv_limit_time = 2131165368;
        
        public static final int tv_location = 2131165369;
        
        public static final int tv_lower_shop_counts = 2131165370;
        
        public static final int tv_lowershop = 2131165371;
        
        public static final int tv_my_cards_counts = 2131165372;
        
        public static final int tv_my_score_counts = 2131165373;
        
        public static final int tv_pickImage = 2131165374;
        
        public static final int tv_range = 2131165375;
        
        public static final int tv_rate_people = 2131165376;
        
        public static final int tv_read_people = 2131165377;
        
        public static final int tv_sava_dialog_cancel = 2131165378;
        
        public static final int tv_sava_dialog_confirg = 2131165379;
        
        public static final int tv_sava_dialog_message = 2131165380;
        
        public static final int tv_sava_dialog_title = 2131165381;
        
        public static final int tv_shop_address = 2131165382;
        
        public static final int tv_shop_banner_url = 2131165383;
        
        public static final int tv_shop_comment = 2131165384;
        
        public static final int tv_shop_context = 2131165385;
        
        public static final int tv_shop_coupon = 2131165386;
        
        public static final int tv_shop_distance = 2131165387;
        
        public static final int tv_shop_icon_url = 2131165388;
        
        public static final int tv_shop_score = 2131165389;
        
        public static final int tv_shop_subtitle = 2131165390;
        
        public static final int tv_shop_title = 2131165391;
        
        public static final int tv_shop_title_2 = 2131165392;
        
        public static final int tv_sign = 2131165393;
        
        public static final int tv_sort = 2131165394;
        
        public static final int tv_takeImage = 2131165395;
        
        public static final int tv_title = 2131165396;
        
        public static final int tv_title_left = 2131165397;
        
        public static final int tv_title_right = 2131165398;
        
        public static final int tv_type = 2131165399;
        
        public static final int tv_user = 2131165400;
        
        public static final int tv_username = 2131165401;
        
        public static final int tv_verify_coupon_counts = 2131165402;
        
        public static final int umeng_socialize_alert_body = 2131165403;
        
        public static final int umeng_socialize_alert_button = 2131165404;
        
        public static final int umeng_socialize_alert_footer = 2131165405;
        
        public static final int umeng_socialize_avatar_imv = 2131165406;
        
        public static final int umeng_socialize_bind_cancel = 2131165407;
        
        public static final int umeng_socialize_bind_douban = 2131165408;
        
        public static final int umeng_socialize_bind_no_tip = 2131165409;
        
        public static final int umeng_socialize_bind_qzone = 2131165410;
        
        public static final int umeng_socialize_bind_renren = 2131165411;
        
        public static final int umeng_socialize_bind_sina = 2131165412;
        
        public static final int umeng_socialize_bind_tel = 2131165413;
        
        public static final int umeng_socialize_first_area = 2131165414;
        
        public static final int umeng_socialize_first_area_title = 2131165415;
        
        public static final int umeng_socialize_follow = 2131165416;
        
        public static final int umeng_socialize_follow_check = 2131165417;
        
        public static final int umeng_socialize_follow_layout = 2131165418;
        
        public static final int umeng_socialize_full_alert_dialog_divider = 2131165419;
        
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131165420;
        
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131165421;
        
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131165422;
        
        public static final int umeng_socialize_line_serach = 2131165423;
        
        public static final int umeng_socialize_list_fds = 2131165424;
        
        public static final int umeng_socialize_list_fds_root = 2131165425;
        
        public static final int umeng_socialize_list_progress = 2131165426;
        
        public static final int umeng_socialize_list_recently_fds_root = 2131165427;
        
        public static final int umeng_socialize_location_ic = 2131165428;
        
        public static final int umeng_socialize_location_progressbar = 2131165429;
        
        public static final int umeng_socialize_platforms_lv = 2131165430;
        
        public static final int umeng_socialize_platforms_lv_second = 2131165431;
        
        public static final int umeng_socialize_post_fetch_image = 2131165432;
        
        public static final int umeng_socialize_progress = 2131165433;
        
        public static final int umeng_socialize_second_area = 2131165434;
        
        public static final int umeng_socialize_second_area_title = 2131165435;
        
        public static final int umeng_socialize_share_at = 2131165436;
        
        public static final int umeng_socialize_share_bottom_area = 2131165437;
        
        public static final int umeng_socialize_share_edittext = 2131165438;
        
        public static final int umeng_socialize_share_info = 2131165439;
        
        public static final int umeng_socialize_share_location = 2131165440;
        
        public static final int umeng_socialize_share_previewImg = 2131165441;
        
        public static final int umeng_socialize_share_previewImg_progressbar = 2131165442;
        
        public static final int umeng_socialize_share_previewImg_remove = 2131165443;
        
        public static final int umeng_socialize_share_root = 2131165444;
        
        public static final int umeng_socialize_share_titlebar = 2131165445;
        
        public static final int umeng_socialize_share_word_num = 2131165446;
        
        public static final int umeng_socialize_shareboard_image = 2131165447;
        
        public static final int umeng_socialize_shareboard_pltform_name = 2131165448;
        
        public static final int umeng_socialize_spinner_img = 2131165449;
        
        public static final int umeng_socialize_spinner_txt = 2131165450;
        
        public static final int umeng_socialize_switcher = 2131165451;
        
        public static final int umeng_socialize_text_view = 2131165452;
        
        public static final int umeng_socialize_tipinfo = 2131165453;
        
        public static final int umeng_socialize_title = 2131165454;
        
        public static final int umeng_socialize_title_bar_leftBt = 2131165455;
        
        public static final int umeng_socialize_title_bar_middleTv = 2131165456;
        
        public static final int umeng_socialize_title_bar_middle_tab = 2131165457;
        
        public static final int umeng_socialize_title_bar_rightBt = 2131165458;
        
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131165459;
        
        public static final int umeng_socialize_title_middle_left = 2131165460;
        
        public static final int umeng_socialize_title_middle_right = 2131165461;
        
        public static final int umeng_socialize_titlebar = 2131165462;
        
        public static final int umeng_xp_ScrollView = 2131165463;
        
        public static final int v_city_pop_blank = 2131165464;
        
        public static final int v_line = 2131165465;
        
        public static final int v_pick_img_pop_blank = 2131165466;
        
        public static final int v_shop_pop_blank = 2131165467;
        
        public static final int v_user_register_pop_blank_1 = 2131165468;
        
        public static final int v_user_register_pop_blank_2 = 2131165469;
        
        public static final int view_pager = 2131165470;
        
        public static final int viewpager = 2131165471;
        
        public static final int webView = 2131165472;
        
        public static final int webView_info = 2131165473;
        
        public static final int web_introduction = 2131165474;
        
        public static final int wv_webView = 2131165475;
        
        public static final int xlistview_footer_content = 2131165476;
        
        public static final int xlistview_footer_hint_textview = 2131165477;
        
        public static final int xlistview_footer_progressbar = 2131165478;
        
        public static final int xlistview_header_arrow = 2131165479;
        
        public static final int xlistview_header_content = 2131165480;
        
        public static final int xlistview_header_hint_textview = 2131165481;
        
        public static final int xlistview_header_progressbar = 2131165482;
        
        public static final int xlistview_header_text = 2131165483;
        
        public static final int xlistview_header_time = 2131165484;
        
        public static final int xlv_comment_list = 2131165485;
        
        public static final int xlv_coupon = 2131165486;
        
        public static final int xlv_index = 2131165487;
        
        public static final int xlv_list = 2131165488;
        
        public static final int xlv_lower_list = 2131165489;
        
        public static final int xlv_news_list = 2131165490;
    }

    /**
     * 整数资源
     */
    public static final class integer {

        private integer() {
            // 防止实例化
        }

        public static final int cancel_button_image_alpha = 2131230720;
        
        public static final int status_bar_notification_info_maxnum = 2131230721;
    }

    /**
     * 布局资源
     */
    public static final class layout {

        private layout() {
            // 防止实例化
        }

        public static final int actionbar_default = 2131296256;
        
        public static final int actionbar_index = 2131296257;
        
        public static final int activity_about_us = 2131296258;
        
        public static final int activity_add_coupon = 2131296259;
        
        public static final int activity_add_lower_shop = 2131296260;
        
        public static final int activity_advice = 2131296261;
        
        public static final int activity_choice_location_map = 2131296262;
        
        public static final int activity_login = 2131296263;
        
        public static final int activity_lower_shop = 2131296264;
        
        public static final int activity_main = 2131296265;
        
        public static final int activity_map = 2131296266;
        
        public static final int activity_mycoupon = 2131296267;
        
        public static final int activity_news_list = 2131296268;
        
        public static final int activity_private_dialog = 2131296269;
        
        public static final int activity_register = 2131296270;
        
        public static final int activity_search = 2131296271;
        
        public static final int activity_shop_comment = 2131296272;
        
        public static final int activity_shop_detail = 2131296273;
        
        public static final int activity_shop_list = 2131296274;
        
        public static final int activity_update_business_info = 2131296275;
        
        public static final int activity_update_passwd = 2131296276;
        
        public static final int activity_update_username = 2131296277;
        
        public static final int activity_usercenter = 2131296278;
        
        public static final int activity_verify_coupon = 2131296279;
        
        public static final int activity_web = 2131296280;
        
        public static final int activity_web_newsdetail = 2131296281;
        
        public static final int activity_welcome = 2131296282;
        
        public static final int fragment_gd = 2131296283;
        
        public static final int fragment_hsh = 2131296284;
        
        public static final int fragment_wd = 2131296285;
        
        public static final int fragment_zxyl = 2131296286;
        
        public static final int header_listview_comment = 2131296287;
        
        public static final int header_listview_index = 2131296288;
        
        public static final int image_indicator_layout = 2131296289;
        
        public static final int item_drop_down_item = 2131296290;
        
        public static final int item_gridview_icons = 2131296291;
        
        public static final int item_listview_comment = 2131296292;
        
        public static final int item_listview_coupon = 2131296293;
        
        public static final int item_listview_news = 2131296294;
        
        public static final int item_listview_shop = 2131296295;
        
        public static final int item_listview_simple = 2131296296;
        
        public static final int item_lower_shop_list = 2131296297;
        
        public static final int item_pop_list_left = 2131296298;
        
        public static final int item_pop_list_right = 2131296299;
        
        public static final int layout_tabhost = 2131296300;
        
        public static final int loading = 2131296301;
        
        public static final int loading_frame = 2131296302;
        
        public static final int notification_action = 2131296303;
        
        public static final int notification_action_tombstone = 2131296304;
        
        public static final int notification_media_action = 2131296305;
        
        public static final int notification_media_cancel_action = 2131296306;
        
        public static final int notification_template_big_media = 2131296307;
        
        public static final int notification_template_big_media_custom = 2131296308;
        
        public static final int notification_template_big_media_narrow = 2131296309;
        
        public static final int notification_template_big_media_narrow_custom = 2131296310;
        
        public static final int notification_template_custom_big = 2131296311;
        
        public static final int notification_template_icon_group = 2131296312;
        
        public static final int notification_template_lines_media = 2131296313;
        
        public static final int notification_template_media = 2131296314;
        
        public static final int notification_template_media_custom = 2131296315;
        
        public static final int notification_template_part_chronometer = 2131296316;
        
        public static final int notification_template_part_time = 2131296317;
        
        public static final int poikeywordsearch_uri = 2131296318;
        
        public static final int pop_citylist = 2131296319;
        
        public static final int pop_drop_down_list = 2131296320;
        
        public static final int pop_pick_image = 2131296321;
        
        public static final int pop_pick_register = 2131296322;
        
        public static final int pop_sort_1 = 2131296323;
        
        public static final int pop_sort_2 = 2131296324;
        
        public static final int pop_user_register = 2131296325;
        
        public static final int selector_radiobutton = 2131296326;
        
        public static final int umeng_bak_at_list = 2131296327;
        
        public static final int umeng_bak_at_list_item = 2131296328;
        
        public static final int umeng_bak_platform_item_simple = 2131296329;
        
        public static final int umeng_bak_platform_selector_dialog = 2131296330;
        
        public static final int umeng_socialize_at_item = 2131296331;
        
        public static final int umeng_socialize_at_overlay = 2131296332;
        
        public static final int umeng_socialize_at_view = 2131296333;
        
        public static final int umeng_socialize_base_alert_dialog = 2131296334;
        
        public static final int umeng_socialize_base_alert_dialog_button = 2131296335;
        
        public static final int umeng_socialize_bind_select_dialog = 2131296336;
        
        public static final int umeng_socialize_composer_header = 2131296337;
        
        public static final int umeng_socialize_failed_load_page = 2131296338;
        
        public static final int umeng_socialize_full_alert_dialog = 2131296339;
        
        public static final int umeng_socialize_full_alert_dialog_item = 2131296340;
        
        public static final int umeng_socialize_full_curtain = 2131296341;
        
        public static final int umeng_socialize_oauth_dialog = 2131296342;
        
        public static final int umeng_socialize_post_share = 2131296343;
        
        public static final int umeng_socialize_shareboard_item = 2131296344;
        
        public static final int umeng_socialize_simple_spinner_item = 2131296345;
        
        public static final int umeng_socialize_titile_bar = 2131296346;
        
        public static final int xlistview_footer = 2131296347;
        
        public static final int xlistview_header = 2131296348;
    }

    /**
     * Mipmap 资源
     */
    public static final class mipmap {

        private mipmap() {
            // 防止实例化
        }

        public static final int ic_launcher = 2131361792;
    }

    /**
     * 字符串资源
     */
    public static final class string {

        private string() {
            // 防止实例化
        }

        public static final int app_name = 2131427328;
        
        public static final int cancel = 2131427329;
        
        public static final int com_facebook_loading = 2131427330;
        
        public static final int double_click_to_exit = 2131427331;
        
        public static final int error_key = 2131427332;
        
        public static final int error_network = 2131427333;
        
        public static final int error_other = 2131427334;
        
        public static final int finish = 2131427335;
        
        public static final int grant_info = 2131427336;
        
        public static final int no_result = 2131427337;
        
        public static final int permission_calender = 2131427338;
        
        public static final int permission_call = 2131427339;
        
        public static final int permission_camera = 2131427340;
        
        public static final int permission_contact = 2131427341;
        
        public static final int permission_jump_failed = 2131427342;
        
        public static final int permission_location = 2131427343;
        
        public static final int permission_microphone = 2131427344;
        
        public static final int permission_phone_status = 2131427345;
        
        public static final int permission_sensor = 2131427346;
        
        public static final int permission_sms = 2131427347;
        
        public static final int permission_storage = 2131427348;
        
        public static final int permission_undefined = 2131427349;
        
        public static final int pull_to_refresh_pull_label = 2131427350;
        
        public static final int pull_to_refresh_refreshing_label = 2131427351;
        
        public static final int pull_to_refresh_release_label = 2131427352;
        
        public static final int pull_to_refresh_tap_label = 2131427353;
        
        public static final int status_bar_notification_info_overflow = 2131427354;
        
        public static final int umeng_example_home_btn_plus = 2131427355;
        
        public static final int umeng_socialize_back = 2131427356;
        
        public static final int umeng_socialize_cancel_btn_str = 2131427357;
        
        public static final int umeng_socialize_comment = 2131427358;
        
        public static final int umeng_socialize_comment_detail = 2131427359;
        
        public static final int umeng_socialize_content_hint = 2131427360;
        
        public static final int umeng_socialize_friends = 2131427361;
        
        public static final int umeng_socialize_img_des = 2131427362;
        
        public static final int umeng_socialize_login = 2131427363;
        
        public static final int umeng_socialize_login_qq = 2131427364;
        
        public static final int umeng_socialize_msg_hor = 2131427365;
        
        public static final int umeng_socialize_msg_min = 2131427366;
        
        public static final int umeng_socialize_msg_sec = 2131427367;
        
        public static final int umeng_socialize_near_At = 2131427368;
        
        public static final int umeng_socialize_network_break_alert = 2131427369;
        
        public static final int umeng_socialize_send = 2131427370;
        
        public static final int umeng_socialize_send_btn_str = 2131427371;
        
        public static final int umeng_socialize_share = 2131427372;
        
        public static final int umeng_socialize_share_content = 2131427373;
        
        public static final int umeng_socialize_text_add_custom_platform = 2131427374;
        
        public static final int umeng_socialize_text_authorize = 2131427375;
        
        public static final int umeng_socialize_text_choose_account = 2131427376;
        
        public static final int umeng_socialize_text_comment_hint = 2131427377;
        
        public static final int umeng_socialize_text_douban_key = 2131427378;
        
        public static final int umeng_socialize_text_friend_list = 2131427379;
        
        public static final int umeng_socialize_text_loading_message = 2131427380;
        
        public static final int umeng_socialize_text_login_fail = 2131427381;
        
        public static final int umeng_socialize_text_qq_key = 2131427382;
        
        public static final int umeng_socialize_text_qq_zone_key = 2131427383;
        
        public static final int umeng_socialize_text_renren_key = 2131427384;
        
        public static final int umeng_socialize_text_sina_key = 2131427385;
        
        public static final int umeng_socialize_text_tencent_key = 2131427386;
        
        public static final int umeng_socialize_text_tencent_no_connection = 2131427387;
        
        public static final int umeng_socialize_text_tencent_no_install = 2131427388;
        
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131427389;
        
        public static final int umeng_socialize_text_tencent_version_no_match = 2131427390;
        
        public static final int umeng_socialize_text_ucenter = 2131427391;
        
        public static final int umeng_socialize_text_unauthorize = 2131427392;
        
        public static final int umeng_socialize_text_visitor = 2131427393;
        
        public static final int umeng_socialize_text_waitting = 2131427394;
        
        public static final int umeng_socialize_text_waitting_message = 2131427395;
        
        public static final int umeng_socialize_text_waitting_qq = 2131427396;
        
        public static final int umeng_socialize_text_waitting_qzone = 2131427397;
        
        public static final int umeng_socialize_text_waitting_redirect = 2131427398;
        
        public static final int umeng_socialize_text_waitting_share = 2131427399;
        
        public static final int umeng_socialize_text_waitting_weixin = 2131427400;
        
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131427401;
        
        public static final int umeng_socialize_text_waitting_yixin = 2131427402;
        
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131427403;
        
        public static final int umeng_socialize_text_weixin_circle_key = 2131427404;
        
        public static final int umeng_socialize_text_weixin_key = 2131427405;
        
        public static final int umeng_socialize_tip_blacklist = 2131427406;
        
        public static final int umeng_socialize_tip_loginfailed = 2131427407;
        
        public static final int umeng_socialize_ucenter_login_title_guide = 2131427408;
        
        public static final int umeng_socialize_ucenter_login_title_platform = 2131427409;
        
        public static final int welcomeinfo = 2131427410;
        
        public static final int xlistview_footer_hint_normal = 2131427411;
        
        public static final int xlistview_footer_hint_ready = 2131427412;
        
        public static final int xlistview_header_hint_loading = 2131427413;
        
        public static final int xlistview_header_hint_normal = 2131427414;
        
        public static final int xlistview_header_hint_ready = 2131427415;
        
        public static final int xlistview_header_last_time = 2131427416;
    }

    /**
     * 样式资源
     */
    public static final class style {

        private style() {
            // 防止实例化
        }

        public static final int DialogStyle = 2131492864;
        
        public static final int TextAppearance_Compat_Notification = 2131492865;
        
        public static final int TextAppearance_Compat_Notification_Info = 2131492866;
        
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131492867;
        
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492868;
        
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131492869;
        
        public static final int TextAppearance_Compat_Notification_Media = 2131492870;
        
        public static final int TextAppearance_Compat_Notification_Time = 2131492871;
        
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131492872;
        
        public static final int TextAppearance_Compat_Notification_Title = 2131492873;
        
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131492874;
        
        public static final int Theme_UMDefault = 2131492875;
        
        public static final int Theme_UMDialog = 2131492876;
        
        public static final int Widget_Compat_NotificationActionContainer = 2131492877;
        
        public static final int Widget_Compat_NotificationActionText = 2131492878;
        
        public static final int actionbar_style = 2131492879;
        
        public static final int checkbox_style = 2131492880;
        
        public static final int default_button = 2131492881;
        
        public static final int default_ratingBar = 2131492882;
        
        public static final int mini_ratingBar = 2131492883;
        
        public static final int popupAnimation1 = 2131492884;
        
        public static final int popupAnimation2 = 2131492885;
        
        public static final int selector_radiobutton = 2131492886;
        
        public static final int tab_style = 2131492887;
        
        public static final int umeng_socialize_action_bar_item_im = 2131492888;
        
        public static final int umeng_socialize_action_bar_item_tv = 2131492889;
        
        public static final int umeng_socialize_action_bar_itemlayout = 2131492890;
        
        public static final int umeng_socialize_dialog_anim_fade = 2131492891;
        
        public static final int umeng_socialize_dialog_animations = 2131492892;
        
        public static final int umeng_socialize_divider = 2131492893;
        
        public static final int umeng_socialize_edit_padding = 2131492894;
        
        public static final int umeng_socialize_list_item = 2131492895;
        
        public static final int umeng_socialize_popup_dialog = 2131492896;
        
        public static final int umeng_socialize_popup_dialog_anim = 2131492897;
        
        public static final int umeng_socialize_shareboard_animation = 2131492898;
    }

    /**
     * 可样式化属性
     */
    public static final class styleable {

        private styleable() {
            // 防止实例化
        }

        public static final int[] CircleImageView = {
                2130837505, 2130837506
        };
        
        public static final int CircleImageView_border_color = 0;
        
        public static final int CircleImageView_border_width = 1;
        
        public static final int[] FontFamily = {
                2130837508, 2130837509, 2130837510,
                2130837511, 2130837512, 2130837513
        };
        
        public static final int[] FontFamilyFont = {
                2130837507, 2130837514, 2130837515
        };
        
        public static final int FontFamilyFont_font = 0;
        
        public static final int FontFamilyFont_fontStyle = 1;
        
        public static final int FontFamilyFont_fontWeight = 2;
        
        public static final int FontFamily_fontProviderAuthority = 0;
        
        public static final int FontFamily_fontProviderCerts = 1;
        
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        
        public static final int FontFamily_fontProviderPackage = 4;
        
        public static final int FontFamily_fontProviderQuery = 5;
        
        public static final int[] SubsamplingScaleImageView = {
                2130837504, 2130837516, 2130837517,
                2130837518, 2130837519, 2130837520
        };
        
        public static final int SubsamplingScaleImageView_assetName = 0;
        
        public static final int SubsamplingScaleImageView_panEnabled = 1;
        
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 2;
        
        public static final int SubsamplingScaleImageView_src = 3;
        
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
        
        public static final int SubsamplingScaleImageView_zoomEnabled = 5;
    }
}
