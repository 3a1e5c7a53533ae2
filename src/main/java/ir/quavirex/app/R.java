package ir.quavirex.app;

public final class R {

    private R() {
    }

    public static final class anim {

        private anim() {
        }

        public static int error_frame_in = 2130771996;

        public static int error_x_in = 2130771997;

        public static int fade_in = 2130771998;

        public static int fade_in_out = 2130771999;

        public static int fade_out = 2130772000;

        public static int slide_in_left = 2130772023;

        public static int slide_in_right = 2130772024;

        public static int slide_out_left = 2130772025;

        public static int slide_out_right = 2130772026;
    }

    public static final class array {

        private array() {
        }

        public static int array_plate = 2130903042;

        public static int navmenu_items_string = 2130903050;
    }

    public static final class color {

        private color() {
        }

        public static int ColorNavBackground = 2131099648;

        public static int blue_600 = 2131099685;

        public static int checkbox_state_list = 2131099703;

        public static int colorAccent = 2131099704;

        public static int colorAccentOpt = 2131099705;

        public static int colorAccentOpt35 = 2131099706;

        public static int colorAlphaMap = 2131099707;

        public static int colorBackground = 2131099708;

        public static int colorBackgroundItem = 2131099709;

        public static int colorBlack = 2131099710;

        public static int colorBoxStroke = 2131099711;

        public static int colorBoxStrokeSelected = 2131099712;

        public static int colorBtnProduct = 2131099713;

        public static int colorCardStroke = 2131099714;

        public static int colorCardVariant = 2131099715;

        public static int colorCardView = 2131099716;

        public static int colorCounter = 2131099717;

        public static int colorDialog = 2131099718;

        public static int colorDialogHead = 2131099719;

        public static int colorDisable = 2131099720;

        public static int colorDisable2 = 2131099721;

        public static int colorDivider = 2131099722;

        public static int colorDlEndGlass = 2131099723;

        public static int colorDlGlassSolid = 2131099724;

        public static int colorDlGlassStroke = 2131099725;

        public static int colorDlStartGlass = 2131099726;

        public static int colorEffect1 = 2131099727;

        public static int colorEffect2 = 2131099728;

        public static int colorEffect3 = 2131099729;

        public static int colorEndGlass = 2131099730;

        public static int colorError = 2131099731;

        public static int colorErrorAlpha = 2131099732;

        public static int colorFirst = 2131099733;

        public static int colorGiftCardDark = 2131099734;

        public static int colorGiftCardGold = 2131099735;

        public static int colorGiftCardLight = 2131099736;

        public static int colorGlassSolid = 2131099737;

        public static int colorGlassStroke = 2131099738;

        public static int colorGold = 2131099739;

        public static int colorGoldRibbon = 2131099740;

        public static int colorHandle = 2131099741;

        public static int colorIcon = 2131099742;

        public static int colorInAccent = 2131099743;

        public static int colorInGold = 2131099744;

        public static int colorInfo = 2131099745;

        public static int colorInvenAlpha = 2131099746;

        public static int colorItem = 2131099747;

        public static int colorNavigation = 2131099748;

        public static int colorNavigationBar = 2131099749;

        public static int colorNegativeStroke = 2131099750;

        public static int colorOnPrimary = 2131099751;

        public static int colorOnSurface = 2131099752;

        public static int colorPlanTime = 2131099753;

        public static int colorPlate = 2131099754;

        public static int colorPlateBorder = 2131099755;

        public static int colorPositive = 2131099756;

        public static int colorPrimary = 2131099757;

        public static int colorPrimary10p = 2131099758;

        public static int colorPrimaryDark = 2131099759;

        public static int colorPrimaryVariant = 2131099760;

        public static int colorPrimaryVariantBackground = 2131099761;

        public static int colorRate = 2131099762;

        public static int colorRipple = 2131099763;

        public static int colorSecond = 2131099764;

        public static int colorSecondary = 2131099765;

        public static int colorSecondaryAlpha = 2131099766;

        public static int colorSekha = 2131099767;

        public static int colorShapeImageBorder = 2131099768;

        public static int colorSocial = 2131099769;

        public static int colorStartGlass = 2131099770;

        public static int colorSuccess = 2131099771;

        public static int colorSuccessAlpha30 = 2131099772;

        public static int colorSuccessText = 2131099773;

        public static int colorSurface = 2131099774;

        public static int colorTextPlate = 2131099775;

        public static int colorTextPlateDark = 2131099776;

        public static int colorTextPlateLight = 2131099777;

        public static int colorTextPrimary = 2131099778;

        public static int colorTextPrimaryInverse = 2131099779;

        public static int colorTextSecondary = 2131099780;

        public static int colorTextSecondaryInverse = 2131099781;

        public static int colorTextVariant = 2131099782;

        public static int colorVIP = 2131099783;

        public static int colorVariantAlpha = 2131099784;

        public static int colorWarning = 2131099785;

        public static int colorWhite = 2131099786;

        public static int colorZarin = 2131099787;

        public static int dialog_backgrand = 2131099846;

        public static int green = 2131099866;

        public static int green_500 = 2131099867;

        public static int green_800 = 2131099868;

        public static int ic_launcher_background = 2131099871;

        public static int nav_header_color = 2131100702;

        public static int randColor1 = 2131100719;

        public static int randColor10 = 2131100720;

        public static int randColor2 = 2131100721;

        public static int randColor3 = 2131100722;

        public static int randColor4 = 2131100723;

        public static int randColor5 = 2131100724;

        public static int randColor6 = 2131100725;

        public static int randColor7 = 2131100726;

        public static int randColor8 = 2131100727;

        public static int randColor9 = 2131100728;

        public static int red = 2131100729;

        public static int red_600 = 2131100730;

        public static int red_800 = 2131100731;

        public static int shimmerColor = 2131100742;

        public static int text_input_layout_stroke_color = 2131100752;

        public static int yellow = 2131100771;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int bottom_sheet_peek = 2131165972;

        public static int button_height = 2131165973;

        public static int button_primary_height = 2131165974;

        public static int button_primary_height_mini = 2131165975;

        public static int button_primary_height_smaller = 2131165976;

        public static int button_primary_text_size = 2131165977;

        public static int button_primary_text_size_sm = 2131165978;

        public static int card_icon_height = 2131165979;

        public static int card_icon_width = 2131165980;

        public static int cardview_radius = 2131165984;

        public static int category_slider_height = 2131165985;

        public static int corner_radius = 2131165995;

        public static int corner_radius_sm = 2131165996;

        public static int corner_radius_xsm = 2131165997;

        public static int corner_radius_xxsm = 2131165998;

        public static int count_down_h = 2131165999;

        public static int count_down_w = 2131166000;

        public static int dialog_netError_btnClose_size = 2131166062;

        public static int dialog_radius = 2131166063;

        public static int dimen_corner_radius = 2131166066;

        public static int dimen_corner_radius_rounder = 2131166067;

        public static int dimen_corner_radius_rounder_half = 2131166068;

        public static int dimen_toast_corner_radius = 2131166069;

        public static int edit_text_height = 2131166073;

        public static int fab_button_size = 2131166074;

        public static int fab_margin = 2131166075;

        public static int font_standard_10 = 2131166080;

        public static int font_standard_11 = 2131166081;

        public static int font_standard_12 = 2131166082;

        public static int font_standard_13 = 2131166083;

        public static int font_standard_14 = 2131166084;

        public static int font_standard_15 = 2131166085;

        public static int font_standard_16 = 2131166086;

        public static int font_standard_17 = 2131166087;

        public static int font_standard_18 = 2131166088;

        public static int font_standard_20 = 2131166089;

        public static int font_standard_21 = 2131166090;

        public static int font_standard_22 = 2131166091;

        public static int font_standard_25 = 2131166092;

        public static int font_standard_30 = 2131166093;

        public static int font_standard_7 = 2131166094;

        public static int font_standard_9 = 2131166095;

        public static int handle_height = 2131166096;

        public static int handle_width = 2131166097;

        public static int intro_btn_textsize_normal = 2131166115;

        public static int intro_desces_textsize_normal = 2131166116;

        public static int intro_titles_textsize_normal = 2131166117;

        public static int line_spacing_extra = 2131166121;

        public static int line_spacing_extra_lg = 2131166122;

        public static int margin_standard_1 = 2131166737;

        public static int margin_standard_10 = 2131166738;

        public static int margin_standard_12 = 2131166739;

        public static int margin_standard_16 = 2131166740;

        public static int margin_standard_2 = 2131166741;

        public static int margin_standard_20 = 2131166742;

        public static int margin_standard_24 = 2131166743;

        public static int margin_standard_3 = 2131166744;

        public static int margin_standard_30 = 2131166745;

        public static int margin_standard_32 = 2131166746;

        public static int margin_standard_4 = 2131166747;

        public static int margin_standard_40 = 2131166748;

        public static int margin_standard_48 = 2131166749;

        public static int margin_standard_5 = 2131166750;

        public static int margin_standard_50 = 2131166751;

        public static int margin_standard_56 = 2131166752;

        public static int margin_standard_6 = 2131166753;

        public static int margin_standard_60 = 2131166754;

        public static int margin_standard_64 = 2131166755;

        public static int margin_standard_8 = 2131166756;

        public static int margin_standard_9 = 2131166757;

        public static int margin_top_tv_add_invent = 2131166758;

        public static int margin_top_tv_desc_invent = 2131166759;

        public static int margin_vertical_btn_confirm_wallet = 2131166760;

        public static int min_appbar_height = 2131166812;

        public static int original_appbar_height = 2131167085;

        public static int padding_standard_1 = 2131167086;

        public static int padding_standard_10 = 2131167087;

        public static int padding_standard_12 = 2131167088;

        public static int padding_standard_16 = 2131167089;

        public static int padding_standard_2 = 2131167090;

        public static int padding_standard_20 = 2131167091;

        public static int padding_standard_24 = 2131167092;

        public static int padding_standard_32 = 2131167093;

        public static int padding_standard_4 = 2131167094;

        public static int padding_standard_40 = 2131167095;

        public static int padding_standard_5 = 2131167096;

        public static int padding_standard_6 = 2131167097;

        public static int padding_standard_8 = 2131167098;

        public static int plate_font = 2131167099;

        public static int plate_height = 2131167100;

        public static int plate_image_width = 2131167101;

        public static int plate_radius = 2131167102;

        public static int shimmer_text_height = 2131167109;

        public static int shimmer_text_height_2 = 2131167110;

        public static int text_input_material_height = 2131167116;

        public static int toolbar_height = 2131167121;

        public static int toolbar_title_size = 2131167122;

        public static int wallet_appbar_height = 2131167131;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int back_btn = 2131230842;

        public static int banner_gold_wallet = 2131230844;

        public static int barcode_sample = 2131230845;

        public static int bazaar = 2131230846;

        public static int btn_add = 2131230849;

        public static int btn_add_inventory = 2131230850;

        public static int btn_cafebazzar = 2131230851;

        public static int btn_enven_background = 2131230856;

        public static int btn_enven_background_selected = 2131230857;

        public static int btn_forget = 2131230858;

        public static int btn_googleplay = 2131230859;

        public static int btn_iranapps = 2131230860;

        public static int btn_myket = 2131230861;

        public static int btn_myqr = 2131230862;

        public static int btn_pass = 2131230863;

        public static int btn_product = 2131230864;

        public static int btn_product_err = 2131230865;

        public static int btn_selected_inventory = 2131230870;

        public static int button = 2131230872;

        public static int button_cancel = 2131230873;

        public static int button_dark = 2131230874;

        public static int button_exit = 2131230875;

        public static int button_offline = 2131230876;

        public static int cancel = 2131230877;

        public static int chat_background = 2131230878;

        public static int chat_tcn = 2131230879;

        public static int chat_user = 2131230880;

        public static int credit = 2131230901;

        public static int credit_background = 2131230902;

        public static int credit_background_2 = 2131230903;

        public static int credit_shape = 2131230904;

        public static int credit_shape_danger = 2131230905;

        public static int discount = 2131230913;

        public static int edittext = 2131230915;

        public static int edittext_search = 2131230916;

        public static int empty_tall_divider = 2131230917;

        public static int et_chat = 2131230920;

        public static int exit_icon = 2131230921;

        public static int fingerprint_error = 2131230924;

        public static int hamrahaval_code = 2131230929;

        public static int ic_add = 2131230931;

        public static int ic_address_edit = 2131230935;

        public static int ic_atm = 2131230938;

        public static int ic_auth = 2131230939;

        public static int ic_back = 2131230940;

        public static int ic_back_away = 2131230941;

        public static int ic_background_profile = 2131230942;

        public static int ic_bank = 2131230943;

        public static int ic_bank_card = 2131230944;

        public static int ic_barcode_scanner = 2131230945;

        public static int ic_bottom_gift = 2131230946;

        public static int ic_bottom_home = 2131230947;

        public static int ic_bottom_person = 2131230948;

        public static int ic_bottom_wallet = 2131230949;

        public static int ic_box_3d = 2131230950;

        public static int ic_businessman = 2131230951;

        public static int ic_buy_cash = 2131230952;

        public static int ic_camera_outline = 2131230959;

        public static int ic_candle = 2131230960;

        public static int ic_car_light_outline = 2131230961;

        public static int ic_car_outline = 2131230962;

        public static int ic_card_exchange = 2131230963;

        public static int ic_cards = 2131230964;

        public static int ic_circle = 2131230965;

        public static int ic_circle_outline = 2131230966;

        public static int ic_clock = 2131230968;

        public static int ic_clock_edit = 2131230970;

        public static int ic_close = 2131230971;

        public static int ic_close_cloud = 2131230972;

        public static int ic_cloud_error = 2131230973;

        public static int ic_cloud_error_repair = 2131230974;

        public static int ic_cloud_error_unable = 2131230975;

        public static int ic_coin = 2131230976;

        public static int ic_contact_info = 2131230977;

        public static int ic_copy = 2131230978;

        public static int ic_copy_vector = 2131230979;

        public static int ic_credit_card = 2131230980;

        public static int ic_credit_card_2 = 2131230981;

        public static int ic_credit_card_cash_withdrawal = 2131230982;

        public static int ic_cursor = 2131230983;

        public static int ic_cursor_red = 2131230984;

        public static int ic_cursor_reverse = 2131230985;

        public static int ic_delete = 2131230986;

        public static int ic_diagram = 2131230987;

        public static int ic_down = 2131230990;

        public static int ic_down_edit = 2131230991;

        public static int ic_edit_profile = 2131230992;

        public static int ic_empty = 2131230993;

        public static int ic_error = 2131230995;

        public static int ic_euro = 2131230996;

        public static int ic_exit_profiile = 2131230997;

        public static int ic_file_edit = 2131231000;

        public static int ic_finger_print = 2131231001;

        public static int ic_four_dots = 2131231002;

        public static int ic_free_shipping = 2131231003;

        public static int ic_gift = 2131231004;

        public static int ic_gift_3d = 2131231005;

        public static int ic_gift_card_3d = 2131231006;

        public static int ic_gift_outline = 2131231007;

        public static int ic_gift_sub = 2131231008;

        public static int ic_gold = 2131231009;

        public static int ic_gold_list = 2131231010;

        public static int ic_handler = 2131231011;

        public static int ic_happy = 2131231012;

        public static int ic_help = 2131231013;

        public static int ic_help_outline = 2131231014;

        public static int ic_image = 2131231015;

        public static int ic_image_outline = 2131231016;

        public static int ic_image_placeholder = 2131231017;

        public static int ic_invite = 2131231018;

        public static int ic_key_back = 2131231019;

        public static int ic_key_left = 2131231020;

        public static int ic_list_3d = 2131231023;

        public static int ic_location = 2131231024;

        public static int ic_lock_edit = 2131231025;

        public static int ic_logo = 2131231026;

        public static int ic_logo_light = 2131231027;

        public static int ic_loyalty_3d = 2131231029;

        public static int ic_manage = 2131231033;

        public static int ic_marker_white = 2131231034;

        public static int ic_menu = 2131231035;

        public static int ic_menu_barcode = 2131231036;

        public static int ic_menu_edit = 2131231037;

        public static int ic_menu_wallet = 2131231038;

        public static int ic_minimal_logo = 2131231039;

        public static int ic_minimize = 2131231040;

        public static int ic_mobile_edit = 2131231041;

        public static int ic_mobile_logo = 2131231042;

        public static int ic_mobile_phone = 2131231043;

        public static int ic_mobile_shopping = 2131231044;

        public static int ic_mobile_support = 2131231045;

        public static int ic_money_coin = 2131231046;

        public static int ic_money_transfer = 2131231047;

        public static int ic_money_withdrawal = 2131231048;

        public static int ic_motor_light_outline = 2131231049;

        public static int ic_motor_outline = 2131231050;

        public static int ic_name_edit = 2131231056;

        public static int ic_network = 2131231057;

        public static int ic_next = 2131231058;

        public static int ic_offline_pay_card = 2131231059;

        public static int ic_ok = 2131231060;

        public static int ic_pass_background = 2131231061;

        public static int ic_pay_gate = 2131231062;

        public static int ic_pay_gold = 2131231063;

        public static int ic_pay_silver = 2131231064;

        public static int ic_pay_wallet = 2131231065;

        public static int ic_pin = 2131231068;

        public static int ic_plus = 2131231069;

        public static int ic_plus_lg = 2131231070;

        public static int ic_point = 2131231071;

        public static int ic_prev = 2131231072;

        public static int ic_prize = 2131231073;

        public static int ic_qr_code = 2131231074;

        public static int ic_qrcode = 2131231075;

        public static int ic_question = 2131231076;

        public static int ic_question_mark = 2131231077;

        public static int ic_receiver = 2131231078;

        public static int ic_refresh = 2131231079;

        public static int ic_refresh_captcha = 2131231080;

        public static int ic_refresh_circle = 2131231081;

        public static int ic_reminder = 2131231082;

        public static int ic_repeat = 2131231083;

        public static int ic_sad_but_relieved_face = 2131231084;

        public static int ic_safe = 2131231085;

        public static int ic_score = 2131231086;

        public static int ic_search = 2131231088;

        public static int ic_send_white = 2131231091;

        public static int ic_sender = 2131231092;

        public static int ic_share_menu = 2131231093;

        public static int ic_silver_list = 2131231094;

        public static int ic_slightly_frowning_face = 2131231095;

        public static int ic_smiling_face_with_smiling_eyes = 2131231096;

        public static int ic_star_light = 2131231097;

        public static int ic_star_struck_face = 2131231098;

        public static int ic_starfish = 2131231099;

        public static int ic_support = 2131231100;

        public static int ic_target = 2131231101;

        public static int ic_tick = 2131231102;

        public static int ic_timer = 2131231103;

        public static int ic_toman = 2131231104;

        public static int ic_transaction = 2131231105;

        public static int ic_transfer = 2131231106;

        public static int ic_transfer_tv = 2131231107;

        public static int ic_up = 2131231108;

        public static int ic_update = 2131231109;

        public static int ic_user = 2131231110;

        public static int ic_video_edit = 2131231111;

        public static int ic_wallet = 2131231112;

        public static int ic_wallet2 = 2131231113;

        public static int ic_wallet_2 = 2131231114;

        public static int ic_woozy_face = 2131231115;

        public static int ic_zarin = 2131231116;

        public static int icon_4g = 2131231117;

        public static int icon_4g_2 = 2131231118;

        public static int icon_bazzar = 2131231119;

        public static int icon_card_payment = 2131231120;

        public static int icon_delivery_truck = 2131231121;

        public static int icon_error = 2131231122;

        public static int icon_googleplay = 2131231123;

        public static int icon_info = 2131231124;

        public static int icon_iranapps = 2131231125;

        public static int icon_manager = 2131231126;

        public static int icon_myket = 2131231127;

        public static int icon_online_shopping = 2131231128;

        public static int icon_phone = 2131231129;

        public static int icon_shetab = 2131231130;

        public static int icon_success = 2131231131;

        public static int image_placeholder = 2131231132;

        public static int img_207 = 2131231133;

        public static int img_background_gold = 2131231134;

        public static int img_background_golden = 2131231135;

        public static int img_background_silver = 2131231136;

        public static int img_balloons_gold_black = 2131231137;

        public static int img_banner_sakha = 2131231138;

        public static int img_banner_test = 2131231139;

        public static int img_certificate = 2131231140;

        public static int img_gold_color = 2131231141;

        public static int img_gold_pattern = 2131231142;

        public static int img_instagram = 2131231143;

        public static int img_internet = 2131231144;

        public static int img_invest = 2131231145;

        public static int img_iran = 2131231146;

        public static int img_load_error = 2131231147;

        public static int img_loading = 2131231148;

        public static int img_login = 2131231149;

        public static int img_nowruz = 2131231150;

        public static int img_pattern_gold_circles = 2131231151;

        public static int img_police = 2131231152;

        public static int img_ribbon_gold = 2131231153;

        public static int img_sakha = 2131231154;

        public static int img_support = 2131231155;

        public static int img_tag_rounded = 2131231156;

        public static int img_waiting = 2131231157;

        public static int img_wheel = 2131231158;

        public static int img_wheel_coin = 2131231159;

        public static int img_wheel_gold = 2131231160;

        public static int img_wheel_net = 2131231161;

        public static int img_wheel_silver = 2131231162;

        public static int img_wheel_toman = 2131231163;

        public static int indicator_selected = 2131231164;

        public static int indicator_unselected = 2131231165;

        public static int inventory_navbar = 2131231167;

        public static int iran = 2131231168;

        public static int irancell_logo_sharj = 2131231169;

        public static int logo_circle = 2131231170;

        public static int pelak_ic = 2131231248;

        public static int police = 2131231249;

        public static int preview = 2131231250;

        public static int qr_code = 2131231252;

        public static int qrcode_placeholder = 2131231253;

        public static int rectangle_rounder = 2131231254;

        public static int retry_btn = 2131231256;

        public static int rightel_logo = 2131231257;

        public static int saman = 2131231258;

        public static int search = 2131231259;

        public static int search_rtl = 2131231260;

        public static int shape_background_barcode = 2131231261;

        public static int shape_background_buy_sell = 2131231262;

        public static int shape_background_delivery = 2131231263;

        public static int shape_background_docs = 2131231264;

        public static int shape_background_header_profile = 2131231265;

        public static int shape_background_icon = 2131231266;

        public static int shape_background_menu = 2131231267;

        public static int shape_background_purple = 2131231268;

        public static int shape_background_receiver = 2131231269;

        public static int shape_background_support = 2131231270;

        public static int shape_background_traffic_credit = 2131231271;

        public static int shape_background_wallet_gold = 2131231272;

        public static int shape_background_wallet_gold_gift = 2131231273;

        public static int shape_banner_info = 2131231274;

        public static int shape_barcode_bottom_right_corner = 2131231275;

        public static int shape_barcode_top_left_corner = 2131231276;

        public static int shape_barcode_top_right_corner = 2131231277;

        public static int shape_bottom_dialog = 2131231278;

        public static int shape_btn_retry = 2131231279;

        public static int shape_button_circle = 2131231280;

        public static int shape_button_circle_outlined = 2131231281;

        public static int shape_button_disable_sm = 2131231282;

        public static int shape_button_glass_dialog_secondary_2 = 2131231283;

        public static int shape_button_gold_outline_rounded = 2131231284;

        public static int shape_button_gold_outline_rounder = 2131231285;

        public static int shape_button_negative = 2131231286;

        public static int shape_button_negative_sm = 2131231287;

        public static int shape_button_positive = 2131231288;

        public static int shape_button_primary = 2131231289;

        public static int shape_button_primary_dark = 2131231290;

        public static int shape_button_primary_disable = 2131231291;

        public static int shape_button_primary_err = 2131231292;

        public static int shape_button_primary_inverse = 2131231293;

        public static int shape_button_primary_modern = 2131231294;

        public static int shape_button_primary_outline = 2131231295;

        public static int shape_button_primary_outline_rounder = 2131231296;

        public static int shape_button_primary_rounder = 2131231297;

        public static int shape_button_primary_sm = 2131231298;

        public static int shape_button_red_rounded = 2131231299;

        public static int shape_button_secondary_outline_rounded = 2131231300;

        public static int shape_button_success = 2131231301;

        public static int shape_button_success_outline_rounded = 2131231302;

        public static int shape_button_success_outline_rounder = 2131231303;

        public static int shape_button_surface_outline = 2131231304;

        public static int shape_button_warning = 2131231305;

        public static int shape_card = 2131231306;

        public static int shape_card_corner_sms = 2131231307;

        public static int shape_card_corner_top = 2131231308;

        public static int shape_card_count_down = 2131231309;

        public static int shape_card_gap_outline_rounder_danger = 2131231310;

        public static int shape_card_invite = 2131231311;

        public static int shape_card_outline_divider = 2131231312;

        public static int shape_card_outline_gap_error = 2131231313;

        public static int shape_card_outline_gap_primary_back_alpha_parent = 2131231314;

        public static int shape_card_outline_gap_secondary = 2131231315;

        public static int shape_card_outline_gap_white = 2131231316;

        public static int shape_card_outline_input_border = 2131231317;

        public static int shape_card_outline_primary = 2131231318;

        public static int shape_card_outline_text_gap_primary = 2131231319;

        public static int shape_card_outline_text_gap_secondary = 2131231320;

        public static int shape_card_outline_text_gap_secondary_parent = 2131231321;

        public static int shape_card_outline_text_primary = 2131231322;

        public static int shape_card_outline_text_secondary = 2131231323;

        public static int shape_card_plate = 2131231324;

        public static int shape_card_point = 2131231325;

        public static int shape_card_primary = 2131231326;

        public static int shape_card_primary_variant_gap = 2131231327;

        public static int shape_card_text_primary = 2131231328;

        public static int shape_card_variant = 2131231329;

        public static int shape_card_wallet = 2131231330;

        public static int shape_cardview = 2131231331;

        public static int shape_chip_amount = 2131231332;

        public static int shape_circle_shimmer = 2131231333;

        public static int shape_count_down = 2131231334;

        public static int shape_effect_barcode = 2131231335;

        public static int shape_gift_card_back_gold = 2131231336;

        public static int shape_gift_card_gold = 2131231337;

        public static int shape_gift_card_gold_outline = 2131231338;

        public static int shape_glass_bottom_dialog = 2131231339;

        public static int shape_glass_card = 2131231340;

        public static int shape_gradient = 2131231341;

        public static int shape_hamrah = 2131231342;

        public static int shape_handle = 2131231343;

        public static int shape_header_menu = 2131231344;

        public static int shape_header_menu_secondary = 2131231345;

        public static int shape_icon_circle = 2131231346;

        public static int shape_image_violate_desc = 2131231347;

        public static int shape_irancell = 2131231349;

        public static int shape_item_expert_shimmer = 2131231350;

        public static int shape_lucky_success = 2131231351;

        public static int shape_option_accent_opt_small = 2131231352;

        public static int shape_pay_way_selected = 2131231354;

        public static int shape_rectangle_outline_shimmer = 2131231355;

        public static int shape_rectangle_rounder_shimmer = 2131231356;

        public static int shape_rectangle_shimmer = 2131231357;

        public static int shape_ribbon_gold = 2131231358;

        public static int shape_shadow_toolbar = 2131231359;

        public static int shape_slide_desc = 2131231360;

        public static int shape_square_item_shimmer = 2131231361;

        public static int shape_status_badge_canceled = 2131231362;

        public static int shape_status_badge_paid = 2131231363;

        public static int shape_status_badge_unpaid = 2131231364;

        public static int shape_success_circle = 2131231365;

        public static int shape_transfer_way = 2131231367;

        public static int shape_transfer_way_filled = 2131231368;

        public static int status0 = 2131231369;

        public static int status1 = 2131231370;

        public static int status2 = 2131231371;

        public static int status3 = 2131231372;

        public static int transaction_shape = 2131231379;

        public static int ui_ic_up_bg = 2131231380;

        public static int user = 2131231381;

        public static int wallet = 2131231382;

        public static int zplogo = 2131231387;
    }

    public static final class font {

        private font() {
        }

        public static int font_credit_card = 2131296256;

        public static int font_en_laporte = 2131296257;

        public static int font_primary_black = 2131296258;

        public static int font_primary_bold = 2131296259;

        public static int font_primary_medium = 2131296260;

        public static int font_primary_regular = 2131296261;

        public static int font_primary_ultralight = 2131296262;

        public static int pelak_bold = 2131296263;

        public static int vip_hala_bold = 2131296264;
    }

    public static final class id {

        private id() {
        }

        public static int action = 2131361844;

        public static int adMobView = 2131361870;

        public static int amountInputLayout = 2131361880;

        public static int appBarLayout = 2131361886;

        public static int appCompatImageView = 2131361887;

        public static int app_name = 2131361888;

        public static int app_name_en = 2131361889;

        public static int autoCompleteItem = 2131361897;

        public static int badge = 2131361905;

        public static int bottomSheet = 2131361916;

        public static int bottom_ad = 2131361917;

        public static int bottom_home = 2131361918;

        public static int bottom_navigation = 2131361919;

        public static int bottom_profile = 2131361920;

        public static int bottom_request = 2131361921;

        public static int bottom_wallet = 2131361923;

        public static int btn0 = 2131361928;

        public static int btn1 = 2131361929;

        public static int btn2 = 2131361930;

        public static int btn3 = 2131361931;

        public static int btn4 = 2131361932;

        public static int btn5 = 2131361933;

        public static int btn6 = 2131361934;

        public static int btn7 = 2131361935;

        public static int btn8 = 2131361936;

        public static int btn9 = 2131361937;

        public static int btnAccept = 2131361938;

        public static int btnAction = 2131361939;

        public static int btnActivate = 2131361940;

        public static int btnAdd = 2131361941;

        public static int btnArrow = 2131361942;

        public static int btnBack = 2131361943;

        public static int btnCancel = 2131361944;

        public static int btnCart = 2131361945;

        public static int btnCasino = 2131361946;

        public static int btnChangeReceiver = 2131361947;

        public static int btnCheck = 2131361948;

        public static int btnClose = 2131361949;

        public static int btnConfirm = 2131361950;

        public static int btnContact = 2131361951;

        public static int btnContinue = 2131361952;

        public static int btnConvCoin = 2131361953;

        public static int btnConvGold = 2131361954;

        public static int btnCopy = 2131361955;

        public static int btnCopy2 = 2131361956;

        public static int btnCopyBill = 2131361957;

        public static int btnCopyProduct = 2131361958;

        public static int btnDeposit = 2131361959;

        public static int btnEditMobile = 2131361960;

        public static int btnHelp = 2131361961;

        public static int btnImage = 2131361962;

        public static int btnIncrease = 2131361963;

        public static int btnItemCancel = 2131361964;

        public static int btnItemCopy = 2131361965;

        public static int btnItemQr = 2131361966;

        public static int btnItemShare = 2131361967;

        public static int btnItemViewTransaction = 2131361968;

        public static int btnLogin = 2131361969;

        public static int btnManage = 2131361970;

        public static int btnNegative = 2131361971;

        public static int btnNegativeNet = 2131361972;

        public static int btnNotFoundViolate = 2131361973;

        public static int btnOther = 2131361974;

        public static int btnPay = 2131361975;

        public static int btnPayment = 2131361976;

        public static int btnPositive = 2131361977;

        public static int btnPositiveNet = 2131361978;

        public static int btnProccess = 2131361979;

        public static int btnQrCode = 2131361980;

        public static int btnQrCopy = 2131361981;

        public static int btnQrShare = 2131361982;

        public static int btnQues = 2131361983;

        public static int btnReRecord = 2131361984;

        public static int btnRecord = 2131361985;

        public static int btnRefresh = 2131361986;

        public static int btnRemove = 2131361987;

        public static int btnResend = 2131361988;

        public static int btnRetry = 2131361989;

        public static int btnScanner = 2131361990;

        public static int btnSearch = 2131361991;

        public static int btnSelect = 2131361992;

        public static int btnShare = 2131361993;

        public static int btnSubmit = 2131361994;

        public static int btnSubset = 2131361995;

        public static int btnSupport = 2131361996;

        public static int btnTraffic = 2131361997;

        public static int btnTransfer = 2131361998;

        public static int btnUnit = 2131361999;

        public static int btnViolate = 2131362000;

        public static int btnWithdraw = 2131362001;

        public static int btn_accept = 2131362002;

        public static int btn_accept2 = 2131362003;

        public static int btn_add = 2131362004;

        public static int btn_cancel = 2131362005;

        public static int btn_commit = 2131362006;

        public static int btn_cuntinue = 2131362007;

        public static int btn_menu = 2131362010;

        public static int btn_retry2 = 2131362011;

        public static int btn_share = 2131362012;

        public static int btn_star = 2131362013;

        public static int btncode = 2131362015;

        public static int btncopy = 2131362016;

        public static int btnproduct_topup = 2131362017;

        public static int btnproduct_topup2 = 2131362018;

        public static int btnretry = 2131362019;

        public static int btnsend = 2131362020;

        public static int button15 = 2131362023;

        public static int button16 = 2131362024;

        public static int button2 = 2131362025;

        public static int card = 2131362031;

        public static int cardBank = 2131362032;

        public static int cardBanner = 2131362033;

        public static int cardBaseField = 2131362034;

        public static int cardBill = 2131362035;

        public static int cardBillKey = 2131362036;

        public static int cardBillPay = 2131362037;

        public static int cardBuy = 2131362038;

        public static int cardCar = 2131362039;

        public static int cardCardField = 2131362040;

        public static int cardCars = 2131362041;

        public static int cardCertificateField = 2131362042;

        public static int cardChallenge = 2131362043;

        public static int cardChart = 2131362044;

        public static int cardCity = 2131362045;

        public static int cardCityField = 2131362046;

        public static int cardCodeField = 2131362047;

        public static int cardCodeReceiptField = 2131362048;

        public static int cardCoin = 2131362049;

        public static int cardColorBlack = 2131362050;

        public static int cardColorGold = 2131362051;

        public static int cardColorWhite = 2131362052;

        public static int cardConvCoin = 2131362053;

        public static int cardConvGold = 2131362054;

        public static int cardDesc = 2131362055;

        public static int cardDesign1 = 2131362056;

        public static int cardDesign2 = 2131362057;

        public static int cardEtPrice = 2131362058;

        public static int cardExtra = 2131362059;

        public static int cardField = 2131362060;

        public static int cardGet = 2131362061;

        public static int cardGiftGold = 2131362062;

        public static int cardGifts = 2131362063;

        public static int cardGold = 2131362064;

        public static int cardGoldField = 2131362065;

        public static int cardGoldPrice = 2131362066;

        public static int cardGramsField = 2131362067;

        public static int cardHeader = 2131362068;

        public static int cardImg = 2131362069;

        public static int cardImgBank = 2131362070;

        public static int cardItem = 2131362071;

        public static int cardItem1 = 2131362072;

        public static int cardItem2 = 2131362073;

        public static int cardItem3 = 2131362074;

        public static int cardLNameField = 2131362075;

        public static int cardMain = 2131362076;

        public static int cardMap = 2131362077;

        public static int cardMessageField = 2131362078;

        public static int cardMetal2Price = 2131362079;

        public static int cardMetalPrice = 2131362080;

        public static int cardMobile = 2131362081;

        public static int cardMotor = 2131362082;

        public static int cardPattern1 = 2131362083;

        public static int cardPattern2 = 2131362084;

        public static int cardPattern3 = 2131362085;

        public static int cardPlan = 2131362086;

        public static int cardPlate = 2131362087;

        public static int cardPoint = 2131362088;

        public static int cardPresent = 2131362089;

        public static int cardPrice = 2131362090;

        public static int cardPriceField = 2131362091;

        public static int cardProgress = 2131362092;

        public static int cardQr = 2131362093;

        public static int cardQrImage = 2131362094;

        public static int cardReceiver = 2131362095;

        public static int cardReceives = 2131362096;

        public static int cardReqMonies = 2131362097;

        public static int cardResend = 2131362098;

        public static int cardSelector = 2131362099;

        public static int cardSell = 2131362100;

        public static int cardShebaField = 2131362101;

        public static int cardSlide = 2131362102;

        public static int cardSubset = 2131362103;

        public static int cardSubsetConfirm = 2131362104;

        public static int cardSubsetHelp = 2131362105;

        public static int cardThree = 2131362106;

        public static int cardTransactions = 2131362107;

        public static int cardVehicle = 2131362108;

        public static int cardView = 2131362109;

        public static int cardView10 = 2131362110;

        public static int cardView11 = 2131362111;

        public static int cardView13 = 2131362112;

        public static int cardView2 = 2131362113;

        public static int cardView3 = 2131362114;

        public static int cardView9 = 2131362115;

        public static int cardWageReceiver = 2131362116;

        public static int cardWageReciver = 2131362117;

        public static int cardWageSender = 2131362118;

        public static int cardWalletBalance = 2131362119;

        public static int cardWheel = 2131362120;

        public static int card_1 = 2131362121;

        public static int card_2 = 2131362122;

        public static int card_3 = 2131362123;

        public static int card_4 = 2131362124;

        public static int card_add_inven = 2131362125;

        public static int card_bank = 2131362126;

        public static int card_bank_2 = 2131362127;

        public static int card_bank_3 = 2131362128;

        public static int card_bank_4 = 2131362129;

        public static int card_bank_5 = 2131362130;

        public static int card_copy = 2131362131;

        public static int card_image = 2131362132;

        public static int card_inven = 2131362133;

        public static int card_khalafi = 2131362134;

        public static int card_mobile = 2131362135;

        public static int card_more = 2131362136;

        public static int card_notice = 2131362137;

        public static int card_price = 2131362138;

        public static int card_price2 = 2131362139;

        public static int card_sharj = 2131362140;

        public static int card_sharj4 = 2131362141;

        public static int card_view = 2131362142;

        public static int card_view2 = 2131362143;

        public static int card_wallet = 2131362144;

        public static int checkAll = 2131362154;

        public static int checkBox = 2131362155;

        public static int checkColorBlack = 2131362156;

        public static int checkColorGold = 2131362157;

        public static int checkColorWhite = 2131362158;

        public static int checkDesign1 = 2131362159;

        public static int checkDesign2 = 2131362160;

        public static int checkPattern1 = 2131362161;

        public static int checkPattern2 = 2131362162;

        public static int checkPattern3 = 2131362163;

        public static int circle1 = 2131362167;

        public static int circle2 = 2131362168;

        public static int circle3 = 2131362169;

        public static int circle4 = 2131362170;

        public static int circle5 = 2131362171;

        public static int circle6 = 2131362172;

        public static int cityField = 2131362174;

        public static int codeField = 2131362180;

        public static int collapsing_toolbar = 2131362182;

        public static int commonDay = 2131362185;

        public static int commonHour = 2131362186;

        public static int commonMin = 2131362187;

        public static int cons = 2131362191;

        public static int consActions = 2131362192;

        public static int consBank = 2131362193;

        public static int consBarcode = 2131362194;

        public static int consBottom = 2131362195;

        public static int consBuy = 2131362196;

        public static int consCamera = 2131362197;

        public static int consCarTag = 2131362198;

        public static int consCart = 2131362199;

        public static int consCartToWallet = 2131362200;

        public static int consChallenge = 2131362201;

        public static int consChart = 2131362202;

        public static int consCity = 2131362203;

        public static int consColor = 2131362204;

        public static int consContact = 2131362205;

        public static int consConvCoin = 2131362206;

        public static int consConvGold = 2131362207;

        public static int consCount = 2131362208;

        public static int consCredit = 2131362209;

        public static int consData = 2131362210;

        public static int consDelivery = 2131362211;

        public static int consDesc = 2131362212;

        public static int consDesign = 2131362213;

        public static int consDesignBalloon = 2131362214;

        public static int consDesignRibbon = 2131362215;

        public static int consFields = 2131362216;

        public static int consGallery = 2131362217;

        public static int consGateway = 2131362218;

        public static int consGet = 2131362219;

        public static int consGift = 2131362220;

        public static int consGiftCard = 2131362221;

        public static int consGold = 2131362222;

        public static int consGoldDesc = 2131362223;

        public static int consHeader = 2131362224;

        public static int consHolder = 2131362225;

        public static int consImg = 2131362226;

        public static int consInstagram = 2131362227;

        public static int consItem = 2131362228;

        public static int consItems = 2131362229;

        public static int consLinkBox = 2131362230;

        public static int consListCards = 2131362231;

        public static int consLoading = 2131362232;

        public static int consMakeCard = 2131362233;

        public static int consManage = 2131362234;

        public static int consMotorTag = 2131362235;

        public static int consNotice = 2131362236;

        public static int consOffline = 2131362237;

        public static int consOperation = 2131362238;

        public static int consOption1 = 2131362239;

        public static int consOption2 = 2131362240;

        public static int consOption3 = 2131362241;

        public static int consOption4 = 2131362242;

        public static int consPage = 2131362243;

        public static int consPattern = 2131362244;

        public static int consPoint = 2131362245;

        public static int consPresent = 2131362246;

        public static int consPrice = 2131362247;

        public static int consPriced = 2131362248;

        public static int consReceive = 2131362249;

        public static int consReceiveData = 2131362250;

        public static int consReceiver = 2131362251;

        public static int consRemove = 2131362252;

        public static int consReqMonies = 2131362253;

        public static int consSakha = 2131362254;

        public static int consSell = 2131362255;

        public static int consShimmerItems = 2131362256;

        public static int consSilver = 2131362257;

        public static int consSilverDesc = 2131362258;

        public static int consSlide = 2131362259;

        public static int consSubset = 2131362260;

        public static int consSupport = 2131362261;

        public static int consTel = 2131362262;

        public static int consTraffic = 2131362263;

        public static int consTrafficItems = 2131362264;

        public static int consTransactions = 2131362265;

        public static int consViolate = 2131362266;

        public static int consWallet = 2131362267;

        public static int consWalletDesc = 2131362268;

        public static int consWalletToWallet = 2131362269;

        public static int consWeb = 2131362270;

        public static int consWheel = 2131362271;

        public static int cons_1 = 2131362272;

        public static int cons_2 = 2131362273;

        public static int cons_3 = 2131362274;

        public static int cons_4 = 2131362275;

        public static int cons_5 = 2131362276;

        public static int cons_add_inven = 2131362277;

        public static int cons_address = 2131362278;

        public static int cons_khalaf = 2131362279;

        public static int cons_plak = 2131362280;

        public static int cons_price = 2131362281;

        public static int cons_tranfer_1 = 2131362282;

        public static int cons_tranfer_2 = 2131362283;

        public static int constraintLayout = 2131362285;

        public static int constraintLayout2 = 2131362286;

        public static int constraintLayout3 = 2131362287;

        public static int constraintLayout4 = 2131362288;

        public static int constraintLayout8 = 2131362289;

        public static int coordinatorLayout = 2131362297;

        public static int countDownDay = 2131362299;

        public static int countDownHour = 2131362300;

        public static int countDownMinute = 2131362301;

        public static int countDownSecond = 2131362302;

        public static int count_down_tv_1 = 2131362303;

        public static int count_down_tv_2 = 2131362304;

        public static int dateField = 2131362313;

        public static int descField = 2131362324;

        public static int descInputLayout = 2131362325;

        public static int desc_contact = 2131362326;

        public static int desc_desc = 2131362327;

        public static int desc_pay_way = 2131362328;

        public static int desc_price = 2131362329;

        public static int desc_receiver_price = 2131362330;

        public static int desc_wage_receiver = 2131362331;

        public static int desc_wage_sender = 2131362332;

        public static int desk = 2131362339;

        public static int desk0 = 2131362340;

        public static int desk1 = 2131362341;

        public static int desk2 = 2131362342;

        public static int desk3 = 2131362343;

        public static int desk4 = 2131362344;

        public static int desk5 = 2131362345;

        public static int desk6 = 2131362346;

        public static int desk7 = 2131362347;

        public static int dialogcard = 2131362359;

        public static int divider = 2131362368;

        public static int divider10 = 2131362369;

        public static int divider11 = 2131362370;

        public static int divider15 = 2131362371;

        public static int divider16 = 2131362372;

        public static int divider17 = 2131362373;

        public static int divider18 = 2131362374;

        public static int divider19 = 2131362375;

        public static int divider2 = 2131362376;

        public static int divider20 = 2131362377;

        public static int divider3 = 2131362378;

        public static int divider4 = 2131362379;

        public static int divider5 = 2131362380;

        public static int divider6 = 2131362381;

        public static int divider7 = 2131362382;

        public static int divider8 = 2131362383;

        public static int divider9 = 2131362384;

        public static int dragBar = 2131362386;

        public static int drawer_layout = 2131362394;

        public static int editChat = 2131362401;

        public static int editText13 = 2131362402;

        public static int editText4 = 2131362403;

        public static int editText8 = 2131362404;

        public static int edit_name = 2131362405;

        public static int edit_pass = 2131362406;

        public static int edit_pass5 = 2131362407;

        public static int edit_pass6 = 2131362408;

        public static int editfield0 = 2131362411;

        public static int editfield1 = 2131362412;

        public static int editfield2 = 2131362413;

        public static int editfield4 = 2131362414;

        public static int errorView = 2131362425;

        public static int etAmount = 2131362429;

        public static int etBillKey = 2131362430;

        public static int etBillPay = 2131362431;

        public static int etCard = 2131362432;

        public static int etCardNumber = 2131362433;

        public static int etCertificate = 2131362434;

        public static int etCity = 2131362435;

        public static int etCode = 2131362436;

        public static int etCodeReceipt = 2131362437;

        public static int etCustomPrice = 2131362438;

        public static int etDesc = 2131362439;

        public static int etDescField = 2131362440;

        public static int etFName = 2131362441;

        public static int etFNameField = 2131362442;

        public static int etFloor = 2131362443;

        public static int etGold = 2131362444;

        public static int etHour = 2131362445;

        public static int etLName = 2131362446;

        public static int etLNameField = 2131362447;

        public static int etLeft = 2131362448;

        public static int etLeftMotor = 2131362449;

        public static int etMelliCode = 2131362450;

        public static int etMelliCodeField = 2131362451;

        public static int etMessage = 2131362452;

        public static int etMetal = 2131362453;

        public static int etMiddle = 2131362454;

        public static int etMinus = 2131362455;

        public static int etMobile = 2131362456;

        public static int etOTP = 2131362457;

        public static int etOTPField = 2131362458;

        public static int etPassField = 2131362459;

        public static int etPlaque = 2131362460;

        public static int etPostalAddress = 2131362461;

        public static int etPostalCode = 2131362462;

        public static int etPrice = 2131362463;

        public static int etPriceField = 2131362464;

        public static int etReceiver = 2131362465;

        public static int etReceiverField = 2131362466;

        public static int etRecipientName = 2131362467;

        public static int etRecipientPhone = 2131362468;

        public static int etRight = 2131362469;

        public static int etRightMotor = 2131362470;

        public static int etSearch = 2131362471;

        public static int etShebaNumber = 2131362472;

        public static int etUnit = 2131362473;

        public static int expandable_layout = 2131362476;

        public static int fieldGate = 2131362479;

        public static int fieldGold = 2131362480;

        public static int fieldOffline = 2131362481;

        public static int fieldSilver = 2131362482;

        public static int fieldWallet = 2131362483;

        public static int floorField = 2131362505;

        public static int form2_pay = 2131362507;

        public static int formCountDowns = 2131362508;

        public static int formtitle = 2131362509;

        public static int formtopup = 2131362510;

        public static int fragment_holder = 2131362512;

        public static int frameLayout = 2131362513;

        public static int frameLayout2 = 2131362514;

        public static int frameLayout3 = 2131362515;

        public static int frameLayout4 = 2131362516;

        public static int frameLayout5 = 2131362517;

        public static int frm1 = 2131362518;

        public static int frmConvCoin = 2131362519;

        public static int frmConvGold = 2131362520;

        public static int frmDeposit = 2131362521;

        public static int frmDesc = 2131362522;

        public static int frmFrag = 2131362523;

        public static int frmGoldWallet = 2131362524;

        public static int frmHeader = 2131362525;

        public static int frmMain = 2131362526;

        public static int frmManage = 2131362527;

        public static int frmMap = 2131362528;

        public static int frmPage = 2131362529;

        public static int frmProfile = 2131362530;

        public static int frmResend = 2131362531;

        public static int frmServices = 2131362532;

        public static int frmText = 2131362533;

        public static int frmText2 = 2131362534;

        public static int frmText3 = 2131362535;

        public static int frmTextType = 2131362536;

        public static int frmWallet = 2131362537;

        public static int frmWithdraw = 2131362538;

        public static int frmerror = 2131362539;

        public static int frmticket = 2131362540;

        public static int gE = 2131362543;

        public static int gS = 2131362544;

        public static int genderField = 2131362545;

        public static int guideHorizontal = 2131362556;

        public static int guideVertical = 2131362557;

        public static int guideline = 2131362558;

        public static int guideline1 = 2131362559;

        public static int guideline10 = 2131362560;

        public static int guideline11 = 2131362561;

        public static int guideline12 = 2131362562;

        public static int guideline13 = 2131362563;

        public static int guideline14 = 2131362564;

        public static int guideline15 = 2131362565;

        public static int guideline16 = 2131362566;

        public static int guideline17 = 2131362567;

        public static int guideline18 = 2131362568;

        public static int guideline19 = 2131362569;

        public static int guideline2 = 2131362570;

        public static int guideline20 = 2131362571;

        public static int guideline21 = 2131362572;

        public static int guideline22 = 2131362573;

        public static int guideline23 = 2131362574;

        public static int guideline24 = 2131362575;

        public static int guideline25 = 2131362576;

        public static int guideline26 = 2131362577;

        public static int guideline27 = 2131362578;

        public static int guideline3 = 2131362579;

        public static int guideline4 = 2131362580;

        public static int guideline5 = 2131362581;

        public static int guideline6 = 2131362582;

        public static int guideline7 = 2131362583;

        public static int guideline8 = 2131362584;

        public static int guideline9 = 2131362585;

        public static int handle = 2131362586;

        public static int header = 2131362588;

        public static int hourField = 2131362598;

        public static int image = 2131362605;

        public static int imageButton = 2131362606;

        public static int imageButton3 = 2131362607;

        public static int imageButton4 = 2131362608;

        public static int imageButton5 = 2131362609;

        public static int imageButton7 = 2131362610;

        public static int imageView = 2131362612;

        public static int imageView11 = 2131362613;

        public static int imageView12 = 2131362614;

        public static int imageView15 = 2131362615;

        public static int imageView19 = 2131362616;

        public static int imageView2 = 2131362617;

        public static int imageView22 = 2131362618;

        public static int imageView23 = 2131362619;

        public static int imageView3 = 2131362620;

        public static int imageView5 = 2131362621;

        public static int imageViewZarin = 2131362622;

        public static int imageView_1 = 2131362623;

        public static int imageView_2 = 2131362624;

        public static int imageView_3 = 2131362625;

        public static int imageViewprofile2 = 2131362626;

        public static int imageerr = 2131362627;

        public static int img = 2131362628;

        public static int img1 = 2131362629;

        public static int img2 = 2131362630;

        public static int img3 = 2131362631;

        public static int img4 = 2131362632;

        public static int img5 = 2131362633;

        public static int img6 = 2131362634;

        public static int imgBack = 2131362635;

        public static int imgBack2 = 2131362636;

        public static int imgBackground = 2131362637;

        public static int imgBank = 2131362638;

        public static int imgBanner = 2131362639;

        public static int imgBorder = 2131362640;

        public static int imgBuy = 2131362641;

        public static int imgCar = 2131362642;

        public static int imgCartToWallet = 2131362643;

        public static int imgChallenge = 2131362644;

        public static int imgCloud = 2131362645;

        public static int imgCoin = 2131362646;

        public static int imgContact = 2131362647;

        public static int imgCopyIcon = 2131362648;

        public static int imgCurrency = 2131362649;

        public static int imgDoc = 2131362650;

        public static int imgDocFile = 2131362651;

        public static int imgDocsBehind = 2131362652;

        public static int imgDocsCertificate = 2131362653;

        public static int imgDocsFront = 2131362654;

        public static int imgFingerPrint = 2131362655;

        public static int imgGate = 2131362656;

        public static int imgGet = 2131362657;

        public static int imgGift = 2131362658;

        public static int imgGiftCard = 2131362659;

        public static int imgGold = 2131362660;

        public static int imgHeader = 2131362661;

        public static int imgIR = 2131362662;

        public static int imgIcon = 2131362663;

        public static int imgIran = 2131362664;

        public static int imgItem = 2131362665;

        public static int imgLeftBank = 2131362666;

        public static int imgLeftReceive = 2131362667;

        public static int imgListCards = 2131362668;

        public static int imgLogo = 2131362669;

        public static int imgMakeCard = 2131362670;

        public static int imgMotor = 2131362671;

        public static int imgOffline = 2131362672;

        public static int imgOp1 = 2131362673;

        public static int imgOp2 = 2131362674;

        public static int imgOp3 = 2131362675;

        public static int imgOp4 = 2131362676;

        public static int imgPage = 2131362677;

        public static int imgPattern = 2131362678;

        public static int imgPlate = 2131362679;

        public static int imgPoint = 2131362680;

        public static int imgPresent = 2131362681;

        public static int imgProfile = 2131362682;

        public static int imgQr = 2131362683;

        public static int imgQrCode = 2131362684;

        public static int imgReceive = 2131362685;

        public static int imgRibbon = 2131362686;

        public static int imgSell = 2131362687;

        public static int imgShetab = 2131362688;

        public static int imgSilver = 2131362689;

        public static int imgSlide = 2131362690;

        public static int imgSubset = 2131362691;

        public static int imgSupport = 2131362692;

        public static int imgTag = 2131362693;

        public static int imgTag2 = 2131362694;

        public static int imgToolbar = 2131362695;

        public static int imgTransactions = 2131362696;

        public static int imgVehicle = 2131362697;

        public static int imgWaiting = 2131362698;

        public static int imgWallet = 2131362699;

        public static int imgWalletToWallet = 2131362700;

        public static int imgWheel = 2131362701;

        public static int img_hamrah = 2131362704;

        public static int img_hamrah_card = 2131362705;

        public static int img_irancell = 2131362706;

        public static int img_irancell_card = 2131362707;

        public static int img_rightel = 2131362708;

        public static int img_rightel_card = 2131362709;

        public static int incCard = 2131362712;

        public static int include = 2131362713;

        public static int indicator = 2131362716;

        public static int input_mobile = 2131362718;

        public static int itemAbout = 2131362723;

        public static int itemContact = 2131362724;

        public static int itemEdit = 2131362725;

        public static int itemExit = 2131362726;

        public static int itemFaqs = 2131362727;

        public static int itemPass = 2131362728;

        public static int itemTerms = 2131362729;

        public static int iv_logo = 2131362733;

        public static int layoutActions = 2131362738;

        public static int learnpnl = 2131362739;

        public static int line = 2131362745;

        public static int line1 = 2131362746;

        public static int line2 = 2131362747;

        public static int line3 = 2131362748;

        public static int line4 = 2131362749;

        public static int line5 = 2131362750;

        public static int linear = 2131362751;

        public static int linearAdd = 2131362752;

        public static int linearDesign1 = 2131362753;

        public static int linearDesign2 = 2131362754;

        public static int linearFinger = 2131362755;

        public static int linearGift = 2131362756;

        public static int linearOne = 2131362757;

        public static int linearPattern1 = 2131362758;

        public static int linearPattern2 = 2131362759;

        public static int linearPattern3 = 2131362760;

        public static int linearQr = 2131362761;

        public static int linearSubItems = 2131362762;

        public static int linearSubset = 2131362763;

        public static int linearSupport = 2131362764;

        public static int linearTwo = 2131362765;

        public static int linearWage = 2131362766;

        public static int listView = 2131362768;

        public static int list_image = 2131362769;

        public static int list_text = 2131362771;

        public static int lnPrice = 2131362772;

        public static int lrn1 = 2131362776;

        public static int lrn2 = 2131362777;

        public static int lrn3 = 2131362778;

        public static int lwv = 2131362780;

        public static int main = 2131362782;

        public static int messagesList = 2131362818;

        public static int minusField = 2131362821;

        public static int morefield1 = 2131362830;

        public static int notFoundView = 2131362876;

        public static int other = 2131362901;

        public static int pager = 2131362906;

        public static int parent = 2131362908;

        public static int pb_loading = 2131362915;

        public static int percentCoin = 2131362918;

        public static int percentGold = 2131362919;

        public static int pin = 2131362922;

        public static int pinView = 2131362923;

        public static int plaqueField = 2131362924;

        public static int postalAddressField = 2131362929;

        public static int postalCodeField = 2131362930;

        public static int previewView = 2131362932;

        public static int priceField = 2131362933;

        public static int priceTitle = 2131362934;

        public static int profile = 2131362935;

        public static int progress = 2131362936;

        public static int progressBar = 2131362937;

        public static int progressLucky = 2131362938;

        public static int provinceField = 2131362943;

        public static int qr_logo = 2131362944;

        public static int rec = 2131362948;

        public static int recComment = 2131362949;

        public static int recCurrencies = 2131362950;

        public static int recItem = 2131362951;

        public static int recItems = 2131362952;

        public static int recItems2 = 2131362953;

        public static int recKlaf = 2131362954;

        public static int recPaging = 2131362955;

        public static int recPlan = 2131362956;

        public static int recSaves = 2131362957;

        public static int recTraffic = 2131362958;

        public static int recWallet = 2131362959;

        public static int rec_bank = 2131362960;

        public static int rec_box = 2131362961;

        public static int recipientNameField = 2131362962;

        public static int recipientPhoneField = 2131362963;

        public static int recyclerview = 2131362968;

        public static int recyclerview_all_internet = 2131362969;

        public static int refresh = 2131362970;

        public static int ripple = 2131362982;

        public static int ripplePoint = 2131362983;

        public static int rippleSubset = 2131362984;

        public static int rippleWallet = 2131362985;

        public static int ripple_effect = 2131362986;

        public static int ripple_effect_1 = 2131362987;

        public static int ripple_effect_2 = 2131362988;

        public static int ripple_effect_3 = 2131362989;

        public static int root = 2131362990;

        public static int rplGiftCard = 2131362996;

        public static int rplGold = 2131362997;

        public static int rplListCards = 2131362998;

        public static int rplMakeCard = 2131362999;

        public static int rplReceive = 2131363000;

        public static int rplSilver = 2131363001;

        public static int scanner = 2131363007;

        public static int scratch = 2131363008;

        public static int scratch2 = 2131363009;

        public static int scroll = 2131363011;

        public static int scrollView = 2131363014;

        public static int servicesBanner = 2131363030;

        public static int shimmerLayout = 2131363033;

        public static int shimmer_layout = 2131363034;

        public static int slider = 2131363043;

        public static int some_id_if_needed = 2131363051;

        public static int speed = 2131363058;

        public static int spinner1 = 2131363059;

        public static int spinner2 = 2131363060;

        public static int spinner3 = 2131363061;

        public static int subGroupCard = 2131363083;

        public static int tabs = 2131363090;

        public static int test = 2131363106;

        public static int textView = 2131363114;

        public static int textView10 = 2131363115;

        public static int textView12 = 2131363116;

        public static int textView13 = 2131363117;

        public static int textView14 = 2131363118;

        public static int textView15 = 2131363119;

        public static int textView16 = 2131363120;

        public static int textView169 = 2131363121;

        public static int textView17 = 2131363122;

        public static int textView18 = 2131363123;

        public static int textView19 = 2131363124;

        public static int textView2 = 2131363125;

        public static int textView20 = 2131363126;

        public static int textView21 = 2131363127;

        public static int textView23 = 2131363128;

        public static int textView24 = 2131363129;

        public static int textView25 = 2131363130;

        public static int textView26 = 2131363131;

        public static int textView27 = 2131363132;

        public static int textView28 = 2131363133;

        public static int textView29 = 2131363134;

        public static int textView3 = 2131363135;

        public static int textView30 = 2131363136;

        public static int textView31 = 2131363137;

        public static int textView32 = 2131363138;

        public static int textView33 = 2131363139;

        public static int textView34 = 2131363140;

        public static int textView35 = 2131363141;

        public static int textView38 = 2131363142;

        public static int textView4 = 2131363143;

        public static int textView5 = 2131363144;

        public static int textView53 = 2131363145;

        public static int textView54 = 2131363146;

        public static int textView56 = 2131363147;

        public static int textView57 = 2131363148;

        public static int textView58 = 2131363149;

        public static int textView59 = 2131363150;

        public static int textView60 = 2131363151;

        public static int textView61 = 2131363152;

        public static int textView62 = 2131363153;

        public static int textView63 = 2131363154;

        public static int textView66 = 2131363155;

        public static int textView67 = 2131363156;

        public static int textView68 = 2131363157;

        public static int textView69 = 2131363158;

        public static int textView7 = 2131363159;

        public static int textView70 = 2131363160;

        public static int textView71 = 2131363161;

        public static int textView72 = 2131363162;

        public static int textView73 = 2131363163;

        public static int textView8 = 2131363164;

        public static int textView9 = 2131363165;

        public static int textViewInven = 2131363166;

        public static int textViewZarin = 2131363167;

        public static int title = 2131363179;

        public static int title1 = 2131363180;

        public static int title10 = 2131363181;

        public static int title2 = 2131363182;

        public static int title3 = 2131363183;

        public static int title4 = 2131363184;

        public static int title5 = 2131363185;

        public static int title6 = 2131363186;

        public static int title7 = 2131363187;

        public static int title8 = 2131363188;

        public static int titleTrans = 2131363190;

        public static int titleTrans2 = 2131363191;

        public static int titleTrans3 = 2131363192;

        public static int titleTrans4 = 2131363193;

        public static int titleTrans5 = 2131363194;

        public static int titleTrans6 = 2131363195;

        public static int titleTrans7 = 2131363196;

        public static int titlebar = 2131363199;

        public static int titlebar2 = 2131363200;

        public static int toolbar = 2131363206;

        public static int toolbarTitle = 2131363207;

        public static int tv1 = 2131363226;

        public static int tv100 = 2131363227;

        public static int tv2 = 2131363228;

        public static int tv20 = 2131363229;

        public static int tv3 = 2131363230;

        public static int tv50 = 2131363231;

        public static int tvAccountNumber = 2131363232;

        public static int tvAddInvenTitle = 2131363233;

        public static int tvAll = 2131363234;

        public static int tvAlphabet = 2131363235;

        public static int tvAmount = 2131363236;

        public static int tvAuth1 = 2131363237;

        public static int tvAuth2 = 2131363238;

        public static int tvAuth3 = 2131363239;

        public static int tvAuth4 = 2131363240;

        public static int tvAuth5 = 2131363241;

        public static int tvAuth6 = 2131363242;

        public static int tvBadge = 2131363243;

        public static int tvBalance = 2131363244;

        public static int tvBank = 2131363245;

        public static int tvBankName = 2131363246;

        public static int tvBase = 2131363247;

        public static int tvBill = 2131363248;

        public static int tvBillKindT = 2131363249;

        public static int tvCamera = 2131363250;

        public static int tvCardNum = 2131363251;

        public static int tvCardNumber = 2131363252;

        public static int tvCartToWallet = 2131363253;

        public static int tvChallenge = 2131363254;

        public static int tvCheckFaq = 2131363255;

        public static int tvCity = 2131363256;

        public static int tvCode = 2131363257;

        public static int tvCode2 = 2131363258;

        public static int tvCoin = 2131363259;

        public static int tvCommission = 2131363260;

        public static int tvCommissionTitle = 2131363261;

        public static int tvCount = 2131363262;

        public static int tvCreditDesc = 2131363263;

        public static int tvCurrencyTitle = 2131363264;

        public static int tvDate = 2131363265;

        public static int tvDeadline = 2131363266;

        public static int tvDeadlineTitle = 2131363267;

        public static int tvDelivery = 2131363268;

        public static int tvDesc = 2131363269;

        public static int tvDesc1 = 2131363270;

        public static int tvDesc2 = 2131363271;

        public static int tvDesc3 = 2131363272;

        public static int tvDesc4 = 2131363273;

        public static int tvDesc5 = 2131363274;

        public static int tvDesc6 = 2131363275;

        public static int tvDescAccName = 2131363276;

        public static int tvDescAddInven = 2131363277;

        public static int tvDescBarcode = 2131363278;

        public static int tvDescBillKey = 2131363279;

        public static int tvDescBillPay = 2131363280;

        public static int tvDescCode = 2131363281;

        public static int tvDescConf = 2131363282;

        public static int tvDescConvCoin = 2131363283;

        public static int tvDescConvGold = 2131363284;

        public static int tvDescDate = 2131363285;

        public static int tvDescGate = 2131363286;

        public static int tvDescGiftCard = 2131363287;

        public static int tvDescGold = 2131363288;

        public static int tvDescListCards = 2131363289;

        public static int tvDescMakeCard = 2131363290;

        public static int tvDescMobile = 2131363291;

        public static int tvDescOfficer = 2131363292;

        public static int tvDescOp = 2131363293;

        public static int tvDescPlace = 2131363294;

        public static int tvDescPresent = 2131363295;

        public static int tvDescPrice = 2131363296;

        public static int tvDescReceive = 2131363297;

        public static int tvDescReceiver = 2131363298;

        public static int tvDescSakha = 2131363299;

        public static int tvDescSerial = 2131363300;

        public static int tvDescSilver = 2131363301;

        public static int tvDescTime = 2131363302;

        public static int tvDescTitle = 2131363303;

        public static int tvDescType = 2131363304;

        public static int tvDescWage = 2131363305;

        public static int tvDescWheel = 2131363306;

        public static int tvDesign1 = 2131363307;

        public static int tvDesign2 = 2131363308;

        public static int tvDeskBarcode = 2131363309;

        public static int tvEqual3 = 2131363310;

        public static int tvError = 2131363311;

        public static int tvExpireTime = 2131363312;

        public static int tvFaq = 2131363313;

        public static int tvFinalPrice = 2131363314;

        public static int tvFingerPrint = 2131363315;

        public static int tvFirst = 2131363316;

        public static int tvForget = 2131363317;

        public static int tvGallery = 2131363318;

        public static int tvGate = 2131363319;

        public static int tvGateDesc = 2131363320;

        public static int tvGender = 2131363321;

        public static int tvGift = 2131363322;

        public static int tvGiftGold = 2131363323;

        public static int tvGold = 2131363324;

        public static int tvGold2 = 2131363325;

        public static int tvGoldChange = 2131363326;

        public static int tvGoldDesc = 2131363327;

        public static int tvGoldFee = 2131363328;

        public static int tvGoldPrice = 2131363329;

        public static int tvGoldPriceUnit = 2131363330;

        public static int tvGoldReceived = 2131363331;

        public static int tvGoldUnit = 2131363332;

        public static int tvGrams = 2131363333;

        public static int tvHelp = 2131363334;

        public static int tvHour = 2131363335;

        public static int tvImage = 2131363336;

        public static int tvImageDesc = 2131363337;

        public static int tvIncreaseWallet = 2131363338;

        public static int tvIns = 2131363339;

        public static int tvInven = 2131363340;

        public static int tvInvenTl = 2131363341;

        public static int tvInvite = 2131363342;

        public static int tvItem = 2131363343;

        public static int tvKind = 2131363344;

        public static int tvKindTitle = 2131363345;

        public static int tvLeft = 2131363346;

        public static int tvLeftMotor = 2131363347;

        public static int tvLevel = 2131363348;

        public static int tvLoading = 2131363349;

        public static int tvLoadingRahvar = 2131363350;

        public static int tvLocationSelection = 2131363351;

        public static int tvLucky = 2131363352;

        public static int tvMessage = 2131363353;

        public static int tvMessage2 = 2131363354;

        public static int tvMetal2Price = 2131363355;

        public static int tvMetal2PriceUnit = 2131363356;

        public static int tvMetalPrice = 2131363357;

        public static int tvMetalPriceDesc = 2131363358;

        public static int tvMetalPriceUnit = 2131363359;

        public static int tvMiddle = 2131363360;

        public static int tvMobile = 2131363361;

        public static int tvMobile2 = 2131363362;

        public static int tvMobileDesc = 2131363363;

        public static int tvModalAmount = 2131363364;

        public static int tvModalDesc = 2131363365;

        public static int tvModalUrl = 2131363366;

        public static int tvName = 2131363367;

        public static int tvNotFound = 2131363368;

        public static int tvNotice = 2131363369;

        public static int tvNum = 2131363370;

        public static int tvNumber = 2131363371;

        public static int tvNumberTitle = 2131363372;

        public static int tvOffline = 2131363373;

        public static int tvOfflineDesc = 2131363374;

        public static int tvOnline = 2131363375;

        public static int tvOpDesc = 2131363376;

        public static int tvOpDesc2 = 2131363377;

        public static int tvOpDesc3 = 2131363378;

        public static int tvOpDesc4 = 2131363379;

        public static int tvOpTitle = 2131363380;

        public static int tvOpTitle2 = 2131363381;

        public static int tvOpTitle3 = 2131363382;

        public static int tvOpTitle4 = 2131363383;

        public static int tvPage = 2131363384;

        public static int tvPass = 2131363385;

        public static int tvPattern1 = 2131363386;

        public static int tvPattern2 = 2131363387;

        public static int tvPattern3 = 2131363388;

        public static int tvPay = 2131363389;

        public static int tvPayWay = 2131363390;

        public static int tvPaymentLinkDesc = 2131363391;

        public static int tvPlan = 2131363392;

        public static int tvPlanDesc = 2131363393;

        public static int tvPlate = 2131363394;

        public static int tvPoint = 2131363395;

        public static int tvPointTitle = 2131363396;

        public static int tvPrice = 2131363397;

        public static int tvPrice2 = 2131363398;

        public static int tvPriceAll = 2131363399;

        public static int tvPriceTitle = 2131363400;

        public static int tvProfile = 2131363401;

        public static int tvProvince = 2131363402;

        public static int tvQrAmount = 2131363403;

        public static int tvQrDesc = 2131363404;

        public static int tvQrTitle = 2131363405;

        public static int tvReceive = 2131363406;

        public static int tvReceived = 2131363407;

        public static int tvReceiverPrice = 2131363408;

        public static int tvReceiverTitle = 2131363409;

        public static int tvRecivedAmount = 2131363410;

        public static int tvResend = 2131363411;

        public static int tvRewardTitle = 2131363412;

        public static int tvRight = 2131363413;

        public static int tvRightMotor = 2131363414;

        public static int tvSecond = 2131363415;

        public static int tvSelect = 2131363416;

        public static int tvSelectColor = 2131363417;

        public static int tvSelectDesign = 2131363418;

        public static int tvSelectPattern = 2131363419;

        public static int tvSendDate = 2131363420;

        public static int tvServiceTitle = 2131363421;

        public static int tvSheba = 2131363422;

        public static int tvSilver = 2131363423;

        public static int tvSilverChange = 2131363424;

        public static int tvSilverDesc = 2131363425;

        public static int tvSilverUnit = 2131363426;

        public static int tvSite = 2131363427;

        public static int tvStatus = 2131363428;

        public static int tvSubBack = 2131363429;

        public static int tvSubGroup = 2131363430;

        public static int tvSubset = 2131363431;

        public static int tvSubsetConfirm = 2131363432;

        public static int tvSubsetConfirmTitle = 2131363433;

        public static int tvSubsetTitle = 2131363434;

        public static int tvSuccessTitle = 2131363435;

        public static int tvSupportDesc = 2131363436;

        public static int tvSupportTitle = 2131363437;

        public static int tvTag = 2131363438;

        public static int tvTel = 2131363439;

        public static int tvTime = 2131363440;

        public static int tvTimer = 2131363441;

        public static int tvTitle = 2131363442;

        public static int tvTitle1 = 2131363443;

        public static int tvTitle2 = 2131363444;

        public static int tvTitle3 = 2131363445;

        public static int tvTitle4 = 2131363446;

        public static int tvTitle5 = 2131363447;

        public static int tvTitle6 = 2131363448;

        public static int tvTitleAmount = 2131363449;

        public static int tvTitleBarcode = 2131363450;

        public static int tvTitleBill = 2131363451;

        public static int tvTitleCode = 2131363452;

        public static int tvTitleCoin = 2131363453;

        public static int tvTitleConvCoin = 2131363454;

        public static int tvTitleConvGold = 2131363455;

        public static int tvTitleDelivery = 2131363456;

        public static int tvTitleEarn = 2131363457;

        public static int tvTitleExpireTime = 2131363458;

        public static int tvTitleGate = 2131363459;

        public static int tvTitleGiftCard = 2131363460;

        public static int tvTitleGiftGold = 2131363461;

        public static int tvTitleGold = 2131363462;

        public static int tvTitleListCards = 2131363463;

        public static int tvTitleMakeCard = 2131363464;

        public static int tvTitleNumber = 2131363465;

        public static int tvTitleOfficer = 2131363466;

        public static int tvTitleOp = 2131363467;

        public static int tvTitlePay = 2131363468;

        public static int tvTitlePlace = 2131363469;

        public static int tvTitlePresent = 2131363470;

        public static int tvTitlePrice = 2131363471;

        public static int tvTitleReceive = 2131363472;

        public static int tvTitleSerial = 2131363473;

        public static int tvTitleSilver = 2131363474;

        public static int tvTitleTag = 2131363475;

        public static int tvTitleTime = 2131363476;

        public static int tvTitleType = 2131363477;

        public static int tvTitleWallet = 2131363478;

        public static int tvTitleWheel = 2131363479;

        public static int tvTitr = 2131363480;

        public static int tvTotalPrice = 2131363481;

        public static int tvTrafficPriceDesc = 2131363482;

        public static int tvTransAmount = 2131363483;

        public static int tvType = 2131363484;

        public static int tvUnit = 2131363485;

        public static int tvVahedMali = 2131363486;

        public static int tvWageReceiver = 2131363487;

        public static int tvWageReciver = 2131363488;

        public static int tvWageSender = 2131363489;

        public static int tvWallet = 2131363490;

        public static int tvWalletBalance = 2131363491;

        public static int tvWalletCardTitle = 2131363492;

        public static int tvWalletChange = 2131363493;

        public static int tvWalletDesc = 2131363494;

        public static int tvWalletGoldPrice = 2131363495;

        public static int tvWalletTitle = 2131363496;

        public static int tvWalletToWallet = 2131363497;

        public static int tvWheelHelp = 2131363498;

        public static int tvprice = 2131363499;

        public static int tvprice_value = 2131363500;

        public static int tvtitr_notice = 2131363501;

        public static int txt1 = 2131363502;

        public static int txt1_1 = 2131363503;

        public static int txt2 = 2131363504;

        public static int txt2_1 = 2131363505;

        public static int txtdate = 2131363509;

        public static int txterror = 2131363510;

        public static int txtnumber = 2131363511;

        public static int txtstatus = 2131363512;

        public static int txtstatus2 = 2131363513;

        public static int txttitle = 2131363514;

        public static int unitField = 2131363517;

        public static int version = 2131363521;

        public static int videoView = 2131363524;

        public static int web = 2131363537;

        public static int webViewChart = 2131363538;

        public static int web_view = 2131363539;

        public static int wheel = 2131363541;

        public static int wheelPicker = 2131363542;

        public static int your_placeholder = 2131363563;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_add_ticket = 2131558428;

        public static int activity_authenticate = 2131558429;

        public static int activity_bank_account = 2131558430;

        public static int activity_bill = 2131558431;

        public static int activity_buy_gift_card = 2131558432;

        public static int activity_buy_internet = 2131558433;

        public static int activity_buy_sharj = 2131558434;

        public static int activity_casino = 2131558435;

        public static int activity_challenges = 2131558436;

        public static int activity_chat_message = 2131558437;

        public static int activity_club = 2131558438;

        public static int activity_contact = 2131558439;

        public static int activity_credit_card = 2131558440;

        public static int activity_credit_cards = 2131558441;

        public static int activity_credits = 2131558442;

        public static int activity_edit_bank = 2131558444;

        public static int activity_factor = 2131558445;

        public static int activity_faq_and_terms = 2131558446;

        public static int activity_get_gift = 2131558447;

        public static int activity_gift_cards = 2131558448;

        public static int activity_gifts = 2131558449;

        public static int activity_gold = 2131558450;

        public static int activity_gold_receive_reqs = 2131558451;

        public static int activity_html_viewer = 2131558452;

        public static int activity_item = 2131558453;

        public static int activity_login = 2131558454;

        public static int activity_login_info = 2131558455;

        public static int activity_login_verify = 2131558456;

        public static int activity_main = 2131558457;

        public static int activity_manage_banking = 2131558458;

        public static int activity_manage_point = 2131558459;

        public static int activity_password = 2131558460;

        public static int activity_payment_link = 2131558461;

        public static int activity_payment_req = 2131558462;

        public static int activity_payment_reqs = 2131558463;

        public static int activity_payments_link = 2131558464;

        public static int activity_plans = 2131558467;

        public static int activity_points = 2131558468;

        public static int activity_privacy_policy = 2131558469;

        public static int activity_receive_physical_gold = 2131558470;

        public static int activity_recent_violation = 2131558471;

        public static int activity_refralls = 2131558472;

        public static int activity_request_money = 2131558473;

        public static int activity_requests_money = 2131558474;

        public static int activity_scan = 2131558475;

        public static int activity_select_address = 2131558476;

        public static int activity_signal = 2131558477;

        public static int activity_splash = 2131558478;

        public static int activity_subset = 2131558479;

        public static int activity_tickets = 2131558480;

        public static int activity_traffic_fines_plate = 2131558481;

        public static int activity_traffic_items = 2131558482;

        public static int activity_trans_money = 2131558483;

        public static int activity_transfer = 2131558484;

        public static int activity_transfer_money = 2131558485;

        public static int activity_transfer_money_code = 2131558486;

        public static int bill_dialog = 2131558489;

        public static int bottom_fragment_auth = 2131558490;

        public static int bottom_fragment_confirm_sell_gold = 2131558491;

        public static int bottom_fragment_offline_card = 2131558492;

        public static int bottom_fragment_offline_pay = 2131558493;

        public static int bottom_fragment_payment_way = 2131558494;

        public static int bottom_sheet_convert_club = 2131558495;

        public static int bottom_sheet_gift_card_design = 2131558496;

        public static int bottom_sheet_gift_card_share = 2131558497;

        public static int bottom_sheet_gift_card_use = 2131558498;

        public static int bottom_sheet_help = 2131558499;

        public static int bottom_sheet_inventory = 2131558500;

        public static int bottom_sheet_list_metal = 2131558501;

        public static int bottom_sheet_menu_gift_card = 2131558502;

        public static int bottom_sheet_my_subset_code = 2131558503;

        public static int bottom_sheet_offline_card = 2131558504;

        public static int bottom_sheet_payment_link_created = 2131558505;

        public static int bottom_sheet_photo_help = 2131558506;

        public static int bottom_sheet_plate_alphabet = 2131558507;

        public static int bottom_sheet_report = 2131558508;

        public static int bottom_sheet_select_credit_card = 2131558509;

        public static int bottom_sheet_social = 2131558510;

        public static int bottom_sheet_start_challenge = 2131558511;

        public static int bottom_sheet_subset_code = 2131558512;

        public static int bottom_sheet_topup = 2131558513;

        public static int bottom_sheet_traffic_credit = 2131558514;

        public static int bottom_sheet_traffic_notfound = 2131558515;

        public static int bottom_sheet_traffic_otp = 2131558516;

        public static int bottom_sheet_transfer = 2131558517;

        public static int dialog_barcode = 2131558535;

        public static int dialog_convert = 2131558536;

        public static int dialog_editname = 2131558537;

        public static int dialog_exit = 2131558538;

        public static int dialog_facture = 2131558539;

        public static int dialog_image_picker = 2131558540;

        public static int dialog_internet = 2131558541;

        public static int dialog_items = 2131558542;

        public static int dialog_khalafi = 2131558543;

        public static int dialog_network_error = 2131558544;

        public static int dialog_pay = 2131558545;

        public static int dialog_payment_link_qr = 2131558546;

        public static int dialog_request_money = 2131558548;

        public static int dialog_sample_two = 2131558549;

        public static int dialog_traffic_fines = 2131558550;

        public static int dialog_traffic_pay = 2131558551;

        public static int dialog_transfer_mobile = 2131558552;

        public static int dialog_update = 2131558553;

        public static int dialog_violation_image = 2131558554;

        public static int dialog_wallet = 2131558555;

        public static int facture_dialog = 2131558556;

        public static int fragment_add_inventory = 2131558558;

        public static int fragment_authenticate_address = 2131558559;

        public static int fragment_authenticate_bank_card = 2131558560;

        public static int fragment_authenticate_docs = 2131558561;

        public static int fragment_authenticate_pay = 2131558562;

        public static int fragment_authenticate_personal = 2131558563;

        public static int fragment_authenticate_video = 2131558564;

        public static int fragment_authenticate_waiting = 2131558565;

        public static int fragment_buy_gold = 2131558566;

        public static int fragment_buy_internet = 2131558567;

        public static int fragment_dialog_contact = 2131558568;

        public static int fragment_game = 2131558569;

        public static int fragment_gift = 2131558570;

        public static int fragment_gold_wallet = 2131558571;

        public static int fragment_internet = 2131558572;

        public static int fragment_profile = 2131558573;

        public static int fragment_sell_gold = 2131558574;

        public static int fragment_services = 2131558575;

        public static int fragment_sharj_topup = 2131558576;

        public static int fragment_signal = 2131558577;

        public static int fragment_traffic_fines_plate = 2131558578;

        public static int fragment_traffic_loading = 2131558579;

        public static int fragment_traffic_result = 2131558580;

        public static int fragment_traffic_sakha_plate = 2131558581;

        public static int fragment_transfer_metal = 2131558582;

        public static int fragment_wallet = 2131558583;

        public static int internet_dl_item = 2131558587;

        public static int internet_item = 2131558588;

        public static int item_account_menu = 2131558589;

        public static int item_bank = 2131558590;

        public static int item_card_shimmer = 2131558591;

        public static int item_challenge = 2131558592;

        public static int item_city = 2131558593;

        public static int item_contact = 2131558594;

        public static int item_contact_online = 2131558595;

        public static int item_contact_shimmer = 2131558596;

        public static int item_credit_card = 2131558597;

        public static int item_credit_card_add = 2131558598;

        public static int item_credits = 2131558599;

        public static int item_error = 2131558602;

        public static int item_faq = 2131558603;

        public static int item_gift = 2131558604;

        public static int item_gift_card = 2131558605;

        public static int item_gift_card_shimmer = 2131558606;

        public static int item_gift_product = 2131558607;

        public static int item_gold_receive_request = 2131558608;

        public static int item_gold_receive_request_shimmer = 2131558609;

        public static int item_gold_receive_type = 2131558610;

        public static int item_main = 2131558613;

        public static int item_main_error = 2131558614;

        public static int item_main_notfound = 2131558615;

        public static int item_main_shimmer = 2131558616;

        public static int item_notfound = 2131558617;

        public static int item_paging = 2131558620;

        public static int item_payment = 2131558621;

        public static int item_payment_link = 2131558622;

        public static int item_payment_request = 2131558623;

        public static int item_plan = 2131558624;

        public static int item_plate_save = 2131558625;

        public static int item_point = 2131558626;

        public static int item_point_header = 2131558627;

        public static int item_recent_violate = 2131558628;

        public static int item_refrall = 2131558629;

        public static int item_req_money = 2131558630;

        public static int item_sakha_save = 2131558631;

        public static int item_sakha_slide = 2131558632;

        public static int item_signal_currency = 2131558633;

        public static int item_slide = 2131558634;

        public static int item_spinner = 2131558635;

        public static int item_ticket = 2131558636;

        public static int item_titr = 2131558637;

        public static int item_traffic = 2131558638;

        public static int item_traffic_save = 2131558639;

        public static int item_transaction_shimmer = 2131558640;

        public static int item_wallet = 2131558641;

        public static int list_items = 2131558642;

        public static int nav_header_menu = 2131558697;

        public static int phone_dialog = 2131558713;

        public static int toolbar = 2131558722;

        public static int view_count_down = 2131558723;
    }

    public static final class menu {

        public static int bottom_navigation_main = 2131689472;

        public static int bottom_navigation_with_game = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_about = 2131755008;

        public static int ic_add_inventory = 2131755009;

        public static int ic_call = 2131755010;

        public static int ic_car_card = 2131755011;

        public static int ic_clear = 2131755012;

        public static int ic_contact = 2131755013;

        public static int ic_delete = 2131755014;

        public static int ic_detail_card = 2131755015;

        public static int ic_down = 2131755016;

        public static int ic_exit = 2131755017;

        public static int ic_help = 2131755018;

        public static int ic_instagram = 2131755019;

        public static int ic_launcher_foreground = 2131755020;

        public static int ic_launcher_round = 2131755021;

        public static int ic_lock = 2131755022;

        public static int ic_remove_inventory = 2131755023;

        public static int ic_star_unfill = 2131755024;

        public static int ic_up = 2131755025;

        public static int ic_vpn = 2131755026;
    }

    public static final class raw {

        private raw() {
        }

        public static int neshan = 2131886087;

        public static int win = 2131886088;
    }

    public static final class string {

        private string() {
        }

        public static int LOADING = 2131951617;

        public static int about = 2131951647;

        public static int accept_faq = 2131951648;

        public static int accepted = 2131951649;

        public static int account = 2131951650;

        public static int account_number = 2131951651;

        public static int active = 2131951653;

        public static int active_plan = 2131951654;

        public static int add_bank = 2131951655;

        public static int add_credit_card = 2131951656;

        public static int add_earn = 2131951657;

        public static int add_item = 2131951658;

        public static int and = 2131951660;

        public static int app_name = 2131951662;

        public static int app_name2 = 2131951663;

        public static int app_name_second = 2131951664;

        public static int auth = 2131951667;

        public static int auth_desc = 2131951668;

        public static int auth_not_change_desc = 2131951669;

        public static int auth_page_address_title = 2131951670;

        public static int auth_page_card_bank_title = 2131951671;

        public static int auth_page_card_photo_title = 2131951672;

        public static int auth_page_pay_title = 2131951673;

        public static int auth_page_personal_title = 2131951674;

        public static int auth_page_recognize_title = 2131951675;

        public static int auth_page_waiting_title = 2131951676;

        public static int auth_pay_desc = 2131951677;

        public static int auth_read_text = 2131951678;

        public static int auth_video_desc = 2131951679;

        public static int available = 2131951680;

        public static int back = 2131951681;

        public static int balance = 2131951682;

        public static int balance_money = 2131951683;

        public static int balance_of_wallet = 2131951684;

        public static int balance_silver = 2131951685;

        public static int balloons_black = 2131951686;

        public static int bank_acc_desc = 2131951687;

        public static int bank_acc_number = 2131951688;

        public static int bank_card = 2131951689;

        public static int bank_gardesh = 2131951690;

        public static int bank_name_ = 2131951691;

        public static int bank_user_name = 2131951692;

        public static int barcode_desc = 2131951693;

        public static int barcodes = 2131951694;

        public static int bazaar = 2131951695;

        public static int bazaar_inappbilling_error = 2131951696;

        public static int bazaar_inappbilling_success = 2131951697;

        public static int bazaar_install = 2131951698;

        public static int bazaar_installation = 2131951699;

        public static int bazaar_resetup = 2131951700;

        public static int bazaar_resetup_ok = 2131951701;

        public static int behind_id_card = 2131951702;

        public static int bill_all_desc = 2131951703;

        public static int bill_key = 2131951704;

        public static int bill_pay = 2131951705;

        public static int birthdate = 2131951708;

        public static int branch_code = 2131951714;

        public static int btn_ref = 2131951715;

        public static int button_resend_code = 2131951716;

        public static int buy = 2131951717;

        public static int buy_gift_card = 2131951718;

        public static int buy_money = 2131951719;

        public static int buy_signal = 2131951720;

        public static int calculat = 2131951721;

        public static int calculates = 2131951722;

        public static int call_to_support = 2131951730;

        public static int camera_ = 2131951732;

        public static int cancel = 2131951733;

        public static int candle_card_confirm_notice = 2131951734;

        public static int candle_card_notice = 2131951735;

        public static int cansel_pay = 2131951736;

        public static int captcha_desc = 2131951737;

        public static int captcha_hint = 2131951738;

        public static int card_4 = 2131951739;

        public static int card_number = 2131951740;

        public static int category = 2131951741;

        public static int certificate_number = 2131951742;

        public static int challenge_offline_pay_button = 2131951743;

        public static int challenge_offline_pay_desc = 2131951744;

        public static int challenge_offline_pay_hint = 2131951745;

        public static int challenge_offline_pay_title = 2131951746;

        public static int chance_wheel = 2131951747;

        public static int chance_wheel_desc = 2131951748;

        public static int change_gold = 2131951749;

        public static int change_pay = 2131951750;

        public static int change_pay_silver = 2131951751;

        public static int change_silver = 2131951752;

        public static int chat_hint = 2131951756;

        public static int check_data = 2131951757;

        public static int city = 2131951758;

        public static int city_code = 2131951759;

        public static int city_txt = 2131951760;

        public static int click_help = 2131951762;

        public static int close = 2131951763;

        public static int club = 2131951764;

        public static int club_title = 2131951765;

        public static int coin_ = 2131951766;

        public static int coin_conv = 2131951767;

        public static int coin_desc = 2131951768;

        public static int coming_soon = 2131951769;

        public static int commission_ = 2131951770;

        public static int confirm = 2131951795;

        public static int confirm_pay = 2131951797;

        public static int congratulations = 2131951798;

        public static int congratulations_2 = 2131951799;

        public static int contact = 2131951800;

        public static int conv_coin = 2131951802;

        public static int conv_coin_desc = 2131951803;

        public static int conv_gold = 2131951804;

        public static int conv_gold_desc = 2131951805;

        public static int conversion = 2131951806;

        public static int convert = 2131951807;

        public static int copy = 2131951808;

        public static int countinue = 2131951809;

        public static int credit_desc = 2131951810;

        public static int current_inventory = 2131951811;

        public static int current_price_ = 2131951812;

        public static int current_week_point = 2131951813;

        public static int date = 2131951814;

        public static int day = 2131951815;

        public static int dead_line_ = 2131951816;

        public static int decrease_wallet = 2131951817;

        public static int default_web_client_id = 2131951819;

        public static int desc_confirm_pay = 2131951821;

        public static int desc_continue = 2131951822;

        public static int desc_login_faq = 2131951823;

        public static int desc_offline = 2131951824;

        public static int desc_pay_auth = 2131951825;

        public static int desc_pay_gate = 2131951826;

        public static int desc_pay_time = 2131951827;

        public static int desc_pay_wage = 2131951828;

        public static int dialog_edit_title = 2131951832;

        public static int dialog_exit_desc = 2131951833;

        public static int dialog_exit_negative = 2131951834;

        public static int dialog_exit_positive = 2131951835;

        public static int dialog_gps_desc = 2131951836;

        public static int dialog_gps_negative = 2131951837;

        public static int dialog_gps_positive = 2131951838;

        public static int dialog_gps_title = 2131951839;

        public static int dialog_reject_money_desc = 2131951841;

        public static int dialog_reject_money_negative = 2131951842;

        public static int dialog_reject_money_positive = 2131951843;

        public static int dialog_reject_money_title = 2131951844;

        public static int dialog_service_disable_desc = 2131951845;

        public static int dialog_service_disable_title = 2131951846;

        public static int dialog_service_repair_desc = 2131951847;

        public static int dialog_service_repair_title = 2131951848;

        public static int dl_confirm_buy_product_desc = 2131951849;

        public static int dl_confirm_buy_product_nok = 2131951850;

        public static int dl_confirm_buy_product_ok = 2131951851;

        public static int dl_confirm_buy_product_title = 2131951852;

        public static int dl_confirm_wallet_pay_desc = 2131951853;

        public static int dl_confirm_wallet_pay_nok = 2131951854;

        public static int dl_confirm_wallet_pay_ok = 2131951855;

        public static int dl_confirm_wallet_pay_title = 2131951856;

        public static int dl_contact_empty_desc = 2131951857;

        public static int dl_delete_card_desc = 2131951858;

        public static int dl_delete_card_ok = 2131951859;

        public static int dl_delete_card_title = 2131951860;

        public static int dl_desc_cansel_payment = 2131951861;

        public static int dl_desc_remove_card = 2131951862;

        public static int dl_netError_btn = 2131951863;

        public static int dl_netError_close = 2131951864;

        public static int dl_netError_desc = 2131951865;

        public static int dl_netError_title = 2131951866;

        public static int dl_no_remove_card = 2131951867;

        public static int dl_notFound_desc = 2131951868;

        public static int dl_notFound_title = 2131951869;

        public static int dl_ok_censel_pay = 2131951870;

        public static int dl_ok_remove_card = 2131951871;

        public static int dl_remove_card_title = 2131951872;

        public static int dl_security_developer = 2131951873;

        public static int dl_security_package_desc = 2131951874;

        public static int dl_security_title = 2131951875;

        public static int dl_withdraw_btn_negative = 2131951876;

        public static int dl_withdraw_card_desc = 2131951877;

        public static int dl_withdraw_card_ok = 2131951878;

        public static int dl_withdraw_card_title = 2131951879;

        public static int do_search = 2131951880;

        public static int doc_file_size_1 = 2131951881;

        public static int doc_size_1 = 2131951882;

        public static int doc_title_1 = 2131951883;

        public static int docs_behind_id_card_desc = 2131951884;

        public static int docs_card_bank_desc = 2131951885;

        public static int docs_certificate_desc = 2131951886;

        public static int docs_front_id_card_desc = 2131951887;

        public static int done = 2131951888;

        public static int earnings_way = 2131951890;

        public static int edit_bank = 2131951891;

        public static int edit_password = 2131951892;

        public static int edit_profile = 2131951893;

        public static int edittext_error_price_unformal = 2131951894;

        public static int edittext_error_val_unformal = 2131951895;

        public static int email = 2131951896;

        public static int enable_signal = 2131951897;

        public static int end_ticket = 2131951898;

        public static int equal = 2131951899;

        public static int equals_to = 2131951900;

        public static int error = 2131951901;

        public static int error_about_call = 2131951903;

        public static int error_inven_get = 2131951905;

        public static int error_inven_get_error = 2131951906;

        public static int error_inven_get_loading = 2131951907;

        public static int et_captcha_error_length = 2131951908;

        public static int et_card_length = 2131951909;

        public static int et_city_code_length_error = 2131951910;

        public static int et_code_length_error = 2131951911;

        public static int et_error_bank = 2131951912;

        public static int et_error_bank_format = 2131951913;

        public static int et_error_null = 2131951914;

        public static int et_error_otp_length = 2131951915;

        public static int et_error_phone = 2131951916;

        public static int et_error_validate_mellicode = 2131951917;

        public static int et_name_character = 2131951918;

        public static int et_name_lan = 2131951919;

        public static int et_time = 2131951920;

        public static int etc = 2131951921;

        public static int exit = 2131951922;

        public static int exit_account = 2131951923;

        public static int exit_desc = 2131951924;

        public static int exit_dialog_btn_negative = 2131951925;

        public static int exit_title = 2131951926;

        public static int facture_title = 2131951932;

        public static int facture_title_bill = 2131951933;

        public static int faq_desc_1 = 2131951934;

        public static int faq_desc_2 = 2131951935;

        public static int faq_desc_3 = 2131951936;

        public static int faq_desc_4 = 2131951937;

        public static int faq_desc_5 = 2131951938;

        public static int faq_desc_6 = 2131951939;

        public static int faqs = 2131951940;

        public static int fauture_see = 2131951941;

        public static int final_price_ = 2131951942;

        public static int finger_print_notsupport = 2131951943;

        public static int first_select = 2131951954;

        public static int floor_txt = 2131951955;

        public static int fname = 2131951956;

        public static int free = 2131951958;

        public static int free_gold = 2131951959;

        public static int free_invest = 2131951960;

        public static int front_id_card = 2131951961;

        public static int full_name = 2131951962;

        public static int gallery = 2131951963;

        public static int game = 2131951964;

        public static int game_item_challenges = 2131951965;

        public static int game_item_gift = 2131951966;

        public static int game_item_point = 2131951967;

        public static int game_wheel = 2131951968;

        public static int game_wheel_desc = 2131951969;

        public static int gateway = 2131951970;

        public static int gateway_desc = 2131951971;

        public static int gcm_defaultSenderId = 2131951972;

        public static int gender = 2131951974;

        public static int gender_man = 2131951975;

        public static int gender_other = 2131951976;

        public static int gender_woman = 2131951977;

        public static int get_earn = 2131951981;

        public static int get_free_gold_desc = 2131951982;

        public static int get_free_gold_desc_not = 2131951983;

        public static int get_free_gold_desc_presented = 2131951984;

        public static int get_free_gold_desc_presenter = 2131951985;

        public static int get_free_gold_desc_signup = 2131951986;

        public static int get_free_gold_title = 2131951987;

        public static int get_money_req = 2131951988;

        public static int gift_card_celebrate = 2131951989;

        public static int gift_card_code = 2131951990;

        public static int gift_card_code_place = 2131951991;

        public static int gift_card_color = 2131951992;

        public static int gift_card_design = 2131951993;

        public static int gift_card_menu_desc = 2131951994;

        public static int gift_card_menu_list_desc = 2131951995;

        public static int gift_card_menu_list_title = 2131951996;

        public static int gift_card_menu_online_desc = 2131951997;

        public static int gift_card_menu_online_title = 2131951998;

        public static int gift_card_menu_receive_desc = 2131951999;

        public static int gift_card_menu_receive_title = 2131952000;

        public static int gift_card_menu_title = 2131952001;

        public static int gift_card_pattern = 2131952002;

        public static int gift_card_scratch_desc = 2131952003;

        public static int gift_card_share = 2131952004;

        public static int gift_card_share_text = 2131952005;

        public static int gift_gold = 2131952006;

        public static int gift_message = 2131952007;

        public static int gift_product_receive_toast = 2131952008;

        public static int go_next = 2131952009;

        public static int gold = 2131952010;

        public static int gold18 = 2131952011;

        public static int gold_ = 2131952012;

        public static int gold_chart = 2131952013;

        public static int gold_commission = 2131952014;

        public static int gold_commission2 = 2131952015;

        public static int gold_fee = 2131952016;

        public static int gold_fee2 = 2131952017;

        public static int gold_gift = 2131952018;

        public static int gold_received = 2131952019;

        public static int gold_received_in_grams = 2131952020;

        public static int gold_send = 2131952021;

        public static int gold_storage = 2131952022;

        public static int gold_tag_line = 2131952023;

        public static int gold_to_receive = 2131952024;

        public static int gold_transfer = 2131952025;

        public static int gold_transfer_fee = 2131952026;

        public static int gold_value = 2131952027;

        public static int gold_value_gram = 2131952028;

        public static int gold_value_milli = 2131952029;

        public static int google_api_key = 2131952030;

        public static int google_app_id = 2131952031;

        public static int google_crash_reporting_api_key = 2131952032;

        public static int google_storage_bucket = 2131952033;

        public static int gram = 2131952034;

        public static int help = 2131952035;

        public static int help_certificate_desc = 2131952036;

        public static int help_certificate_title = 2131952037;

        public static int help_modern_card_click = 2131952038;

        public static int help_modern_card_click_get = 2131952039;

        public static int help_sekha_desc = 2131952040;

        public static int help_sekha_desc_2 = 2131952041;

        public static int help_sekha_title = 2131952042;

        public static int help_select_modern_card_click = 2131952043;

        public static int help_subset_title = 2131952044;

        public static int help_text_traffic_credit = 2131952045;

        public static int help_text_traffic_fines_plate = 2131952046;

        public static int help_withdraw_title = 2131952047;

        public static int home = 2131952049;

        public static int hour = 2131952050;

        public static int image_fa = 2131952053;

        public static int increase_wallet = 2131952054;

        public static int increase_wallet2 = 2131952055;

        public static int instagram_channel = 2131952056;

        public static int internet_item_1 = 2131952057;

        public static int internet_item_2 = 2131952058;

        public static int internet_item_3 = 2131952059;

        public static int internet_item_title = 2131952060;

        public static int invest = 2131952061;

        public static int invite_friends = 2131952062;

        public static int invite_friends_desc = 2131952063;

        public static int invite_friends_desc_not = 2131952064;

        public static int invite_friends_desc_presented = 2131952065;

        public static int invite_friends_desc_presenter = 2131952066;

        public static int iran = 2131952067;

        public static int iran_code = 2131952068;

        public static int iranapps_installation = 2131952069;

        public static int items_not_found = 2131952071;

        public static int kilo = 2131952072;

        public static int kilogram = 2131952073;

        public static int last_name = 2131952074;

        public static int level = 2131952075;

        public static int loading = 2131952085;

        public static int loading_please = 2131952086;

        public static int loading_rahvar = 2131952087;

        public static int location_selection_txt = 2131952088;

        public static int login_desc = 2131952089;

        public static int login_to_channel = 2131952090;

        public static int lorem_ispum = 2131952091;

        public static int machine_kind_desc = 2131952109;

        public static int main_item_1 = 2131952110;

        public static int main_item_2 = 2131952111;

        public static int main_item_3 = 2131952112;

        public static int main_item_4 = 2131952113;

        public static int main_item_7 = 2131952114;

        public static int main_page = 2131952115;

        public static int manage_bank_item_1 = 2131952116;

        public static int manage_bank_item_2 = 2131952117;

        public static int manage_bank_item_3 = 2131952118;

        public static int manage_bank_item_4 = 2131952119;

        public static int manage_bank_item_5 = 2131952120;

        public static int manage_bank_item_6 = 2131952121;

        public static int manage_bank_item_7 = 2131952122;

        public static int melli_code = 2131952145;

        public static int melli_code_receipt = 2131952146;

        public static int metal_gold_title = 2131952147;

        public static int metal_silver_title = 2131952148;

        public static int milli = 2131952149;

        public static int milli_gram = 2131952150;

        public static int millig = 2131952151;

        public static int millis = 2131952152;

        public static int min = 2131952153;

        public static int minus = 2131952154;

        public static int minute = 2131952155;

        public static int moarefi_app = 2131952156;

        public static int mobile = 2131952157;

        public static int mobile_sms_help = 2131952158;

        public static int money_manage = 2131952159;

        public static int my_basket = 2131952233;

        public static int my_wallet = 2131952234;

        public static int myket_installation = 2131952235;

        public static int myqrcode = 2131952236;

        public static int name = 2131952237;

        public static int negative_point_button = 2131952242;

        public static int next = 2131952243;

        public static int no_restrinct = 2131952244;

        public static int not_accepted = 2131952245;

        public static int not_available = 2131952246;

        public static int not_found = 2131952247;

        public static int not_found_violations = 2131952248;

        public static int not_success = 2131952249;

        public static int notfound = 2131952250;

        public static int notice_khalafi = 2131952251;

        public static int num = 2131952252;

        public static int number = 2131952253;

        public static int number_hint = 2131952254;

        public static int number_of = 2131952255;

        public static int of = 2131952256;

        public static int offline_pay = 2131952257;

        public static int offline_pay_date = 2131952258;

        public static int offline_pay_desc = 2131952259;

        public static int offline_pay_image_desc = 2131952260;

        public static int offline_pay_image_title = 2131952261;

        public static int offline_pay_item_desc = 2131952262;

        public static int offline_pay_submit_desc = 2131952263;

        public static int offline_pay_title = 2131952264;

        public static int one_gram_gold_price = 2131952265;

        public static int one_gram_silver_price = 2131952266;

        public static int operation_desc = 2131952267;

        public static int other_data = 2131952268;

        public static int other_price = 2131952269;

        public static int other_price_2 = 2131952270;

        public static int otp = 2131952271;

        public static int otp_resend = 2131952272;

        public static int pattern_dots = 2131952278;

        public static int pattern_modern = 2131952279;

        public static int pattern_normal = 2131952280;

        public static int pay = 2131952281;

        public static int pay_bill_traffic = 2131952282;

        public static int pay_offline = 2131952283;

        public static int pay_online = 2131952284;

        public static int pay_traffic_all = 2131952285;

        public static int pay_with_wallet_and_gate_desc = 2131952286;

        public static int pay_with_wallet_desc = 2131952287;

        public static int payed = 2131952288;

        public static int payment_link_btn_create = 2131952289;

        public static int payment_link_cancel = 2131952290;

        public static int payment_link_cancel_confirm_desc = 2131952291;

        public static int payment_link_cancel_confirm_title = 2131952292;

        public static int payment_link_clip_label = 2131952293;

        public static int payment_link_copied = 2131952294;

        public static int payment_link_copy = 2131952295;

        public static int payment_link_create_success = 2131952296;

        public static int payment_link_default_title = 2131952297;

        public static int payment_link_details = 2131952298;

        public static int payment_link_empty = 2131952299;

        public static int payment_link_error_disabled = 2131952300;

        public static int payment_link_error_empty_amount = 2131952301;

        public static int payment_link_error_max_price = 2131952302;

        public static int payment_link_error_min_price = 2131952303;

        public static int payment_link_hint_desc = 2131952304;

        public static int payment_link_info_banner = 2131952305;

        public static int payment_link_item_amount = 2131952306;

        public static int payment_link_label_amount = 2131952307;

        public static int payment_link_label_cancel_time = 2131952308;

        public static int payment_link_label_create_time = 2131952309;

        public static int payment_link_label_desc = 2131952310;

        public static int payment_link_label_desc_colon = 2131952311;

        public static int payment_link_label_expire_time = 2131952312;

        public static int payment_link_label_pay_time = 2131952313;

        public static int payment_link_new = 2131952314;

        public static int payment_link_qr = 2131952315;

        public static int payment_link_share = 2131952316;

        public static int payment_link_share_amount = 2131952317;

        public static int payment_link_share_date = 2131952318;

        public static int payment_link_share_desc = 2131952319;

        public static int payment_link_share_header = 2131952320;

        public static int payment_link_share_url = 2131952321;

        public static int payment_link_view_list = 2131952322;

        public static int payment_link_view_transaction = 2131952323;

        public static int payment_link_your_link = 2131952324;

        public static int payment_with = 2131952325;

        public static int payment_with_desc = 2131952326;

        public static int payments = 2131952327;

        public static int percent = 2131952328;

        public static int permission_accepted_audio = 2131952329;

        public static int permission_accepted_camera = 2131952330;

        public static int permission_accepted_camera_2 = 2131952331;

        public static int permission_camera = 2131952332;

        public static int permission_denied = 2131952333;

        public static int person_counter = 2131952334;

        public static int phone_help = 2131952335;

        public static int picker_type = 2131952336;

        public static int plan2_desc = 2131952337;

        public static int plan_timer_help = 2131952338;

        public static int plan_upgraded_account = 2131952339;

        public static int plaque_txt = 2131952340;

        public static int point = 2131952341;

        public static int point_gift = 2131952342;

        public static int point_x = 2131952343;

        public static int points = 2131952344;

        public static int points_need_ = 2131952345;

        public static int postal_address = 2131952346;

        public static int postal_address_txt = 2131952347;

        public static int postal_code = 2131952348;

        public static int postal_code_txt = 2131952349;

        public static int present_app = 2131952350;

        public static int present_app_desc = 2131952351;

        public static int price = 2131952352;

        public static int price_ = 2131952353;

        public static int price_1 = 2131952354;

        public static int price_2 = 2131952355;

        public static int price_3 = 2131952356;

        public static int price_to_receive = 2131952357;

        public static int profile = 2131952358;

        public static int project_id = 2131952359;

        public static int province = 2131952360;

        public static int province_txt = 2131952361;

        public static int ques1_topup_sharj = 2131952362;

        public static int ques2_topup_sharj = 2131952363;

        public static int ques3_topup_sharj = 2131952364;

        public static int ques4_topup_sharj = 2131952365;

        public static int receive = 2131952366;

        public static int receive_gift = 2131952367;

        public static int received = 2131952368;

        public static int recipient_name_txt = 2131952369;

        public static int recipient_phone_txt = 2131952370;

        public static int record_again = 2131952371;

        public static int record_video = 2131952372;

        public static int recording = 2131952373;

        public static int recording_ended = 2131952374;

        public static int refer_code = 2131952375;

        public static int referral = 2131952376;

        public static int reffrall = 2131952377;

        public static int refrall_text_3 = 2131952378;

        public static int refrall_title3 = 2131952379;

        public static int renew = 2131952380;

        public static int req_receive_title = 2131952381;

        public static int request_money_helper_desc_1 = 2131952382;

        public static int request_money_helper_desc_2 = 2131952383;

        public static int request_money_helper_desc_3 = 2131952384;

        public static int request_money_helper_desc_4 = 2131952385;

        public static int request_money_helper_desc_5 = 2131952386;

        public static int request_money_helper_title_1 = 2131952387;

        public static int request_money_helper_title_2 = 2131952388;

        public static int request_money_helper_title_3 = 2131952389;

        public static int request_money_helper_title_4 = 2131952390;

        public static int request_money_helper_title_5 = 2131952391;

        public static int resend_help = 2131952392;

        public static int retry = 2131952393;

        public static int reward_ = 2131952394;

        public static int rials = 2131952395;

        public static int ribbon_gold = 2131952396;

        public static int sakha_mobile_desc = 2131952397;

        public static int sakha_plate_desc = 2131952398;

        public static int saman = 2131952399;

        public static int sample = 2131952400;

        public static int sample_list_traffic = 2131952401;

        public static int save = 2131952402;

        public static int savings = 2131952403;

        public static int scan_button = 2131952404;

        public static int search_hint = 2131952406;

        public static int second = 2131952411;

        public static int seconds = 2131952412;

        public static int select = 2131952413;

        public static int select_all = 2131952414;

        public static int select_card_to_payment = 2131952415;

        public static int select_photo = 2131952416;

        public static int selected = 2131952417;

        public static int sell_gold = 2131952418;

        public static int sell_gold_confirm_desc = 2131952419;

        public static int sell_money = 2131952420;

        public static int sell_signal = 2131952421;

        public static int send_data = 2131952422;

        public static int send_data_final = 2131952423;

        public static int send_date_waiting = 2131952424;

        public static int sended = 2131952425;

        public static int server_err = 2131952426;

        public static int server_err_data = 2131952427;

        public static int server_err_desc = 2131952428;

        public static int server_err_desc_traffic = 2131952429;

        public static int server_err_login = 2131952430;

        public static int server_err_status_0 = 2131952431;

        public static int server_err_status_0_desc = 2131952432;

        public static int server_err_status_1 = 2131952433;

        public static int server_err_status_1_desc = 2131952434;

        public static int server_err_traffic = 2131952435;

        public static int server_err_user_blacked = 2131952436;

        public static int server_err_user_blacked_desc = 2131952437;

        public static int server_err_user_suspended = 2131952438;

        public static int server_err_user_suspended_desc = 2131952439;

        public static int server_err_vpn_desc = 2131952440;

        public static int server_vpn_err = 2131952441;

        public static int service_my_loc = 2131952442;

        public static int services = 2131952443;

        public static int shaba = 2131952444;

        public static int share = 2131952445;

        public static int sharj_phone_hint = 2131952446;

        public static int sheba_number = 2131952447;

        public static int show_price_vio = 2131952448;

        public static int show_tag = 2131952449;

        public static int show_time = 2131952450;

        public static int show_violations = 2131952451;

        public static int show_violations_nums = 2131952452;

        public static int signal = 2131952455;

        public static int signal_header_desc = 2131952456;

        public static int signal_list = 2131952457;

        public static int signal_option_desc1 = 2131952458;

        public static int signal_option_desc2 = 2131952459;

        public static int signal_option_desc3 = 2131952460;

        public static int signal_option_desc4 = 2131952461;

        public static int signal_option_title1 = 2131952462;

        public static int signal_option_title2 = 2131952463;

        public static int signal_option_title3 = 2131952464;

        public static int signal_option_title4 = 2131952465;

        public static int signal_price_title = 2131952466;

        public static int signal_support_desc = 2131952467;

        public static int silver = 2131952468;

        public static int silver_gold = 2131952469;

        public static int silver_storage = 2131952470;

        public static int silver_tag_line = 2131952471;

        public static int silver_value_gram = 2131952472;

        public static int silver_value_milli = 2131952473;

        public static int site = 2131952474;

        public static int splash_app_name = 2131952475;

        public static int status_auth_accepted = 2131952476;

        public static int status_auth_change = 2131952477;

        public static int status_auth_check = 2131952478;

        public static int status_auth_default = 2131952479;

        public static int status_auth_rejected = 2131952480;

        public static int status_canceled = 2131952482;

        public static int status_complete = 2131952483;

        public static int status_expired = 2131952484;

        public static int status_gold_0 = 2131952485;

        public static int status_gold_1 = 2131952486;

        public static int status_gold_2 = 2131952487;

        public static int status_gold_3 = 2131952488;

        public static int status_gold_4 = 2131952489;

        public static int status_gold__1 = 2131952490;

        public static int status_gold__2 = 2131952491;

        public static int status_money_0 = 2131952492;

        public static int status_money_1 = 2131952493;

        public static int status_money__ = 2131952494;

        public static int status_money__1 = 2131952495;

        public static int status_paid = 2131952496;

        public static int status_pay_req_0 = 2131952497;

        public static int status_pay_req_1 = 2131952498;

        public static int status_pay_req_2 = 2131952499;

        public static int status_pay_req__2 = 2131952500;

        public static int status_pay_req__3 = 2131952501;

        public static int status_pending = 2131952502;

        public static int status_rejected_2 = 2131952503;

        public static int status_rejected_3 = 2131952504;

        public static int status_ticket_0 = 2131952505;

        public static int status_ticket_1 = 2131952506;

        public static int status_ticket_2 = 2131952507;

        public static int status_ticket_3 = 2131952508;

        public static int status_unpaid = 2131952509;

        public static int submit_address = 2131952511;

        public static int submit_location = 2131952512;

        public static int subset_branch = 2131952513;

        public static int subset_branch_desc = 2131952514;

        public static int subset_code_desc = 2131952515;

        public static int subset_code_of_you = 2131952516;

        public static int subsets_ = 2131952517;

        public static int subsets_confirm_ = 2131952518;

        public static int subsets_help = 2131952519;

        public static int support = 2131952520;

        public static int support_before_buy = 2131952521;

        public static int terms = 2131952523;

        public static int text_traffic_bill = 2131952524;

        public static int the_amount_of_received = 2131952525;

        public static int the_amount_of_send = 2131952526;

        public static int time_offline_pay = 2131952527;

        public static int title_auth = 2131952528;

        public static int title_banks = 2131952529;

        public static int title_buy_gift_card = 2131952530;

        public static int title_buy_gold = 2131952531;

        public static int title_buy_silver = 2131952532;

        public static int title_challenges = 2131952533;

        public static int title_charge = 2131952534;

        public static int title_charge_kind = 2131952535;

        public static int title_complete_login = 2131952536;

        public static int title_confirm_sell_metal = 2131952537;

        public static int title_credit_card = 2131952538;

        public static int title_factor_success = 2131952539;

        public static int title_factor_un_success = 2131952540;

        public static int title_gift_card_dialog = 2131952541;

        public static int title_gifts = 2131952542;

        public static int title_hint = 2131952543;

        public static int title_image_report_selector = 2131952544;

        public static int title_image_selector = 2131952545;

        public static int title_image_selector_allview = 2131952546;

        public static int title_image_selector_error = 2131952547;

        public static int title_image_selector_onimage = 2131952548;

        public static int title_list_gift_card = 2131952549;

        public static int title_login = 2131952550;

        public static int title_metal_list_buy = 2131952551;

        public static int title_metal_list_receive = 2131952552;

        public static int title_metal_list_sell = 2131952553;

        public static int title_new_invoice = 2131952554;

        public static int title_pay_bill = 2131952555;

        public static int title_pay_product = 2131952556;

        public static int title_payment_link = 2131952557;

        public static int title_payment_links = 2131952558;

        public static int title_payment_requests = 2131952559;

        public static int title_phone = 2131952560;

        public static int title_plans = 2131952561;

        public static int title_points = 2131952562;

        public static int title_receive_gold_requests = 2131952563;

        public static int title_receive_physical = 2131952564;

        public static int title_recent_fines = 2131952565;

        public static int title_requests_money = 2131952566;

        public static int title_select_address = 2131952567;

        public static int title_select_net_time = 2131952568;

        public static int title_select_sim_type = 2131952569;

        public static int title_sell_gold = 2131952570;

        public static int title_sell_silver = 2131952571;

        public static int title_subset_branch = 2131952572;

        public static int title_subset_code_dialog = 2131952573;

        public static int title_support = 2131952574;

        public static int title_traffic = 2131952576;

        public static int title_traffic_barcode = 2131952577;

        public static int title_transfer_gold = 2131952578;

        public static int title_transfer_money = 2131952579;

        public static int title_transfer_silver = 2131952580;

        public static int title_verify_login = 2131952581;

        public static int toasr_activity_error = 2131952582;

        public static int toasr_error_traffic_captcha_image = 2131952583;

        public static int toasr_error_traffic_captcha_server = 2131952584;

        public static int toast_cant_change_auth = 2131952585;

        public static int toast_cant_gold_pay = 2131952586;

        public static int toast_cant_silver_pay = 2131952587;

        public static int toast_cant_wallet_pay = 2131952588;

        public static int toast_change_gold = 2131952589;

        public static int toast_change_silver = 2131952590;

        public static int toast_confirm_terms = 2131952591;

        public static int toast_error_bill_key_empty = 2131952592;

        public static int toast_error_bill_key_format = 2131952593;

        public static int toast_error_bill_pay_empty = 2131952594;

        public static int toast_error_bill_pay_format = 2131952595;

        public static int toast_error_convert_gold = 2131952596;

        public static int toast_error_convert_not_have_min = 2131952597;

        public static int toast_error_convert_not_have_min_gold = 2131952598;

        public static int toast_error_convert_point = 2131952599;

        public static int toast_error_gateway_select = 2131952600;

        public static int toast_error_machine_kind = 2131952601;

        public static int toast_error_max_payment = 2131952602;

        public static int toast_error_min_gold_gift_card = 2131952603;

        public static int toast_error_min_payment = 2131952604;

        public static int toast_error_min_payment_gateway = 2131952605;

        public static int toast_error_mobile_empty = 2131952606;

        public static int toast_error_mobile_format = 2131952607;

        public static int toast_error_mobile_length = 2131952608;

        public static int toast_error_mobile_start_zero = 2131952609;

        public static int toast_error_pay = 2131952610;

        public static int toast_error_pay_2 = 2131952611;

        public static int toast_error_root = 2131952612;

        public static int toast_error_save_gallery = 2131952613;

        public static int toast_error_url = 2131952614;

        public static int toast_error_url_2 = 2131952615;

        public static int toast_error_url_format = 2131952616;

        public static int toast_exception_error = 2131952617;

        public static int toast_first_disable_vpn = 2131952618;

        public static int toast_first_pay = 2131952619;

        public static int toast_first_select_pay_way = 2131952620;

        public static int toast_gender_null = 2131952621;

        public static int toast_gold_error = 2131952622;

        public static int toast_hour_incorrect = 2131952623;

        public static int toast_hour_minuse_empty = 2131952624;

        public static int toast_json_parse = 2131952625;

        public static int toast_less_than_min_gold_to_receive = 2131952626;

        public static int toast_loc_zoom = 2131952627;

        public static int toast_minus_incorrect = 2131952628;

        public static int toast_need_auth = 2131952629;

        public static int toast_need_auth_all = 2131952630;

        public static int toast_not_enought_gold = 2131952631;

        public static int toast_not_enought_gold_to_receive = 2131952632;

        public static int toast_not_have_any_pay_way = 2131952633;

        public static int toast_not_have_gold = 2131952634;

        public static int toast_not_uploaded = 2131952635;

        public static int toast_please_conncet_internet = 2131952636;

        public static int toast_profile_updated = 2131952637;

        public static int toast_rahvar_timeout = 2131952638;

        public static int toast_select_province_first = 2131952639;

        public static int toast_set_location = 2131952640;

        public static int toast_success_clipboard = 2131952641;

        public static int toast_success_confirm_person = 2131952642;

        public static int toast_success_copy = 2131952643;

        public static int toast_success_save_gallery = 2131952644;

        public static int toast_to_pay_page = 2131952645;

        public static int toast_traffic_parse = 2131952646;

        public static int toast_traffic_rahvar_error = 2131952647;

        public static int toast_traffic_rahvar_net_error = 2131952648;

        public static int toast_traffic_rahvar_server_error = 2131952649;

        public static int toast_traffic_success = 2131952650;

        public static int toast_unknown_error = 2131952651;

        public static int toast_unknown_plate = 2131952652;

        public static int toast_url_parse = 2131952653;

        public static int toast_warm_coming = 2131952654;

        public static int toast_warning_bitmap = 2131952655;

        public static int toman = 2131952656;

        public static int total_khalafi = 2131952657;

        public static int total_khalafi_2 = 2131952658;

        public static int total_khalafi_selected = 2131952659;

        public static int traffic_bottom_otp_button = 2131952660;

        public static int traffic_button = 2131952661;

        public static int traffic_button_other = 2131952662;

        public static int traffic_captcha_button = 2131952663;

        public static int traffic_count_desc = 2131952664;

        public static int traffic_desc = 2131952665;

        public static int traffic_fines_by_plate_price_desc = 2131952666;

        public static int traffic_image_desc_plate = 2131952667;

        public static int traffic_image_desc_vehicle = 2131952668;

        public static int traffic_not_found = 2131952669;

        public static int traffic_not_found_2 = 2131952670;

        public static int traffic_plate_desc = 2131952671;

        public static int traffic_title_barcode = 2131952672;

        public static int traffic_title_code = 2131952673;

        public static int traffic_title_officer = 2131952674;

        public static int traffic_title_place = 2131952675;

        public static int traffic_title_price = 2131952676;

        public static int traffic_title_serial = 2131952677;

        public static int traffic_title_type = 2131952678;

        public static int trans_money_helper_desc_1 = 2131952679;

        public static int trans_money_helper_desc_2 = 2131952680;

        public static int trans_money_helper_desc_3 = 2131952681;

        public static int trans_money_helper_desc_4 = 2131952682;

        public static int trans_money_helper_desc_5 = 2131952683;

        public static int trans_money_helper_desc_6 = 2131952684;

        public static int trans_money_helper_desc_7 = 2131952685;

        public static int trans_money_helper_title_1 = 2131952686;

        public static int trans_money_helper_title_2 = 2131952687;

        public static int trans_money_helper_title_3 = 2131952688;

        public static int trans_money_helper_title_4 = 2131952689;

        public static int trans_money_helper_title_5 = 2131952690;

        public static int trans_money_helper_title_6 = 2131952691;

        public static int trans_money_helper_title_7 = 2131952692;

        public static int transfer_receiver_select_desc = 2131952693;

        public static int transfer_to_gate = 2131952694;

        public static int type = 2131952695;

        public static int unit = 2131952696;

        public static int unit_txt = 2131952697;

        public static int up_desc_item = 2131952698;

        public static int up_title_item = 2131952699;

        public static int update_cafebazzar = 2131952700;

        public static int update_cansel = 2131952701;

        public static int update_googleplay = 2131952702;

        public static int update_iranapps = 2131952703;

        public static int update_myket = 2131952704;

        public static int update_title = 2131952705;

        public static int update_title_desc = 2131952706;

        public static int update_url = 2131952707;

        public static int upgrade_account_btn = 2131952708;

        public static int upload_video = 2131952709;

        public static int use_gift_card = 2131952716;

        public static int use_gift_card_desc = 2131952717;

        public static int vahed_mali = 2131952719;

        public static int verify_desc_mobile = 2131952720;

        public static int verify_desc_resend = 2131952721;

        public static int vpn_error = 2131952722;

        public static int wallet = 2131952723;

        public static int wallet_and_gate = 2131952724;

        public static int wallet_balance = 2131952725;

        public static int wallet_metal = 2131952726;

        public static int wallet_x = 2131952727;

        public static int wat_set_violation = 2131952728;

        public static int website = 2131952729;

        public static int wheel = 2131952730;

        public static int wheel_desc = 2131952731;

        public static int wheel_help = 2131952732;

        public static int with_barcode = 2131952733;

        public static int with_plate = 2131952734;

        public static int withdraw_toast_error_balance = 2131952735;

        public static int withdraw_toast_error_min = 2131952736;

        public static int without_name = 2131952737;

        public static int your_data_received = 2131952738;

        public static int your_data_received_desc = 2131952739;

        public static int zarin = 2131952740;
    }

    public static final class style {

        private style() {
        }

        public static int AppTheme = 2132017165;

        public static int AppTheme2 = 2132017175;

        public static int AppThemeWhite = 2132017176;

        public static int AppTheme_ComponentMaterial = 2132017167;

        public static int AppTheme_PrimaryNav = 2132017169;

        public static int AppTheme_Secondary = 2132017170;

        public static int AppTheme_Splash = 2132017171;

        public static int AppTheme_StatusBar = 2132017172;

        public static int AppTheme_WheelPicker = 2132017173;

        public static int AppTheme_btnStyle = 2132017174;

        public static int App_Custom_Indicator = 2132017164;

        public static int BottomNavigationViewTextStyle = 2132017456;

        public static int BottomSheetDialogMateriaTheme = 2132017457;

        public static int CircleImageView = 2132017470;

        public static int CustomAlertDialogTheme = 2132017471;

        public static int CustomBottomSheetDialogTheme = 2132017472;

        public static int CustomBottomSheetStyle = 2132017473;

        public static int CustomCardView = 2132017474;

        public static int HelperEditText = 2132017477;

        public static int InputLayoutDropDownStyle = 2132017478;

        public static int Material = 2132017479;

        public static int MaterialButtonStyle = 2132017500;

        public static int RoundedImageView = 2132017523;

        public static int TextInputEditTextStyle = 2132017787;

        public static int TextInputLayoutErrorStyle = 2132017788;

        public static int TextInputLayoutStyle = 2132017789;

        public static int TextInputLayoutStyleDialog = 2132017790;

        public static int TextInputMultilineEditTextStyle = 2132017791;

        public static int TextLabel = 2132017792;

        public static int button = 2132018432;

        public static int button_secondary = 2132018433;

        public static int button_third = 2132018434;

        public static int card_view = 2132018435;

        public static int edit_card_view = 2132018437;

        public static int edit_text = 2132018438;

        public static int fab_rounded = 2132018439;

        public static int multi_line_edit_text = 2132018440;

        public static int primary_desc_text = 2132018441;

        public static int secondary_desc_text = 2132018442;

        public static int single_line_edit_text = 2132018443;

        public static int text = 2132018444;

        public static int toolbar_card_view = 2132018445;

        public static int toolbar_text = 2132018446;
    }

    public static final class xml {

        private xml() {
        }

        public static int network_security_config = 2132148228;

        public static int path_provider = 2132148229;
    }
}
