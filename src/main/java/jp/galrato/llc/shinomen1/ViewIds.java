/*
 * Defines 672 named int constants, one per line, whose values climb by exactly one from 0x7f080000
 * at ALT to 0x7f08029f at writing_button. The names run in character-code order. Capitalised names
 * such as SHIFT come before every lowercase name, and an underscore sorts after digits and capital
 * letters but before lowercase letters. Each value is 0x7f080000 plus the number of fields
 * declared before it, so no two fields share a value and each value in that range belongs to
 * exactly one name. Every field is final, so other code can only read them.
 */
package jp.galrato.llc.shinomen1;

/**
 * Holds only public static final int fields set from literal numbers, so each one is a
 * compile-time constant in the Java sense. The compiler copies the number into every class that
 * reads the field, and a class compiled against an older value keeps that older number until it is
 * itself recompiled. The same property lets these names serve as case labels in a switch
 * statement. The class is final and declares no constructor, so Java supplies the default one, and
 * an instance carries no fields of its own.
 */
public final class ViewIds {
    /**
     * ALT anchors the run at 0x7f080000, which is offset zero. Subtracting 0x7f080000 from any
     * field gives how many fields precede it. For example, META is 0x7f080006, and exactly six
     * fields, ALT through GalraTo_title, are declared before it.
     */
    public static final int ALT = 0x7f080000;
    /**
     * CTRL precedes CardViewFrame because names compare by character code. At the second letter,
     * 'T' (0x54) is lower than 'a' (0x61), so an all-capital name can sort ahead of a mixed-case
     * name that starts with the same letter.
     */
    public static final int CTRL = 0x7f080001;
    public static final int CardViewFrame = 0x7f080002;
    public static final int DatePickRelativeLayout = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    public static final int GalraTo_title = 0x7f080005;
    public static final int META = 0x7f080006;
    public static final int NendAdFullBoardPortraitCardConstraint = 0x7f080007;
    public static final int SHIFT = 0x7f080008;
    /**
     * SYM at 0x7f080009 closes the ten names that begin with a capital letter, and
     * access_next_scenario_button at 0x7f08000a is the first lowercase name. To keep both the
     * order and the step of one, any new capitalised name has to go into this first block, and
     * every lowercase value would then move up by one.
     */
    public static final int SYM = 0x7f080009;
    public static final int access_next_scenario_button = 0x7f08000a;
    /**
     * action0 at 0x7f08000b sorts before action_bar at 0x7f08000c because the digit '0' (0x30) is
     * below '_' (0x5F). For the same reason, actions at 0x7f08001d comes only after every action_
     * name, since '_' is below 's'.
     */
    public static final int action0 = 0x7f08000b;
    public static final int action_bar = 0x7f08000c;
    public static final int action_bar_activity_content = 0x7f08000d;
    public static final int action_bar_container = 0x7f08000e;
    public static final int action_bar_root = 0x7f08000f;
    public static final int action_bar_spinner = 0x7f080010;
    public static final int action_bar_subtitle = 0x7f080011;
    public static final int action_bar_title = 0x7f080012;
    public static final int action_container = 0x7f080013;
    public static final int action_context_bar = 0x7f080014;
    public static final int action_divider = 0x7f080015;
    public static final int action_image = 0x7f080016;
    public static final int action_menu_divider = 0x7f080017;
    public static final int action_menu_presenter = 0x7f080018;
    public static final int action_mode_bar = 0x7f080019;
    public static final int action_mode_bar_stub = 0x7f08001a;
    public static final int action_mode_close_button = 0x7f08001b;
    public static final int action_text = 0x7f08001c;
    public static final int actions = 0x7f08001d;
    public static final int activity_chooser_view_content = 0x7f08001e;
    /**
     * ad at 0x7f08001f is followed by the eight ad_ names from ad_container to ad_title. Only then
     * comes add at 0x7f080027, because after the shared two letters '_' sorts below 'd'.
     */
    public static final int ad = 0x7f08001f;
    public static final int ad_container = 0x7f080020;
    public static final int ad_container_ori = 0x7f080021;
    public static final int ad_content = 0x7f080022;
    public static final int ad_image = 0x7f080023;
    public static final int ad_layout = 0x7f080024;
    public static final int ad_pr = 0x7f080025;
    public static final int ad_title = 0x7f080026;
    public static final int add = 0x7f080027;
    public static final int addFriend = 0x7f080028;
    public static final int addScenario = 0x7f080029;
    /**
     * The ten adg_native_ad_template_ constants form two parallel groups, banner_view and
     * rect_view, each with the same five suffixes. The groups start five apart: banner_view is
     * 0x7f08002a and rect_view is 0x7f08002f. The same gap of five holds between matching
     * suffixes, for example cta_text at 0x7f08002b and 0x7f080030.
     */
    public static final int adg_native_ad_template_banner_view = 0x7f08002a;
    public static final int adg_native_ad_template_banner_view_cta_text = 0x7f08002b;
    public static final int adg_native_ad_template_banner_view_media_container = 0x7f08002c;
    public static final int adg_native_ad_template_banner_view_sponsored = 0x7f08002d;
    public static final int adg_native_ad_template_banner_view_title = 0x7f08002e;
    public static final int adg_native_ad_template_rect_view = 0x7f08002f;
    public static final int adg_native_ad_template_rect_view_cta_text = 0x7f080030;
    public static final int adg_native_ad_template_rect_view_media_container = 0x7f080031;
    public static final int adg_native_ad_template_rect_view_sponsored = 0x7f080032;
    public static final int adg_native_ad_template_rect_view_title = 0x7f080033;
    public static final int adjust_height = 0x7f080034;
    public static final int adjust_width = 0x7f080035;
    public static final int alertTitle = 0x7f080036;
    public static final int all = 0x7f080037;
    public static final int always = 0x7f080038;
    public static final int answer_animation_layout = 0x7f080039;
    public static final int ask_user_ad_dialog_purchase_layout = 0x7f08003a;
    public static final int async = 0x7f08003b;
    public static final int auto = 0x7f08003c;
    public static final int back_alpha_layout = 0x7f08003d;
    /**
     * The four bad_end_ constants run from 0x7f08003e to 0x7f080041, and bad_image follows at
     * 0x7f080042 because 'e' is below 'i'. The happy_end_ group at 0x7f080125 to 0x7f080128 has
     * the same shape, with friend_list_button in the slot that retry_button takes here.
     */
    public static final int bad_end_dialog_close_button = 0x7f08003e;
    public static final int bad_end_retry_button = 0x7f08003f;
    public static final int bad_end_text_view = 0x7f080040;
    public static final int bad_end_title_text = 0x7f080041;
    public static final int bad_image = 0x7f080042;
    public static final int barrier = 0x7f080043;
    public static final int bbs_list = 0x7f080044;
    public static final int bbs_list_bottom = 0x7f080045;
    public static final int bbs_list_top = 0x7f080046;
    public static final int bbs_message = 0x7f080047;
    public static final int bbs_write_button = 0x7f080048;
    public static final int beginning = 0x7f080049;
    /**
     * The big_icon_ constants, 0x7f08004a to 0x7f080055, are ordered by full name rather than by
     * any on-screen position. big_icon_base_layout comes first, big_icon_buttom_guide follows at
     * 0x7f08004b, and the five big_icon_crop_ entries sit together at 0x7f08004c to 0x7f080050.
     * Java identifiers must match letter for letter, so callers use these names exactly as
     * written.
     */
    public static final int big_icon_base_layout = 0x7f08004a;
    public static final int big_icon_buttom_guide = 0x7f08004b;
    public static final int big_icon_crop_bottom_guide = 0x7f08004c;
    public static final int big_icon_crop_guide = 0x7f08004d;
    public static final int big_icon_crop_left_guide = 0x7f08004e;
    public static final int big_icon_crop_right_guide = 0x7f08004f;
    public static final int big_icon_crop_top_guide = 0x7f080050;
    public static final int big_icon_image_layout = 0x7f080051;
    public static final int big_icon_layout = 0x7f080052;
    public static final int big_icon_left_guide = 0x7f080053;
    public static final int big_icon_right_guide = 0x7f080054;
    public static final int big_icon_top_guide = 0x7f080055;
    public static final int birthday_bg = 0x7f080056;
    public static final int birthday_card_progress = 0x7f080057;
    public static final int birthday_closeButton = 0x7f080058;
    public static final int birthday_image_bg = 0x7f080059;
    public static final int birthday_image_chara = 0x7f08005a;
    public static final int birthday_layout = 0x7f08005b;
    public static final int black_alpha_layout = 0x7f08005c;
    public static final int blocking = 0x7f08005d;
    public static final int bottom = 0x7f08005e;
    /**
     * boxImageView1 to boxImageView3 take 0x7f08005f to 0x7f080061. For this trio only, the digit
     * in the name equals the value minus 0x7f08005e.
     */
    public static final int boxImageView1 = 0x7f08005f;
    public static final int boxImageView2 = 0x7f080060;
    public static final int boxImageView3 = 0x7f080061;
    public static final int browser_actions_header_text = 0x7f080062;
    public static final int browser_actions_menu_item_icon = 0x7f080063;
    public static final int browser_actions_menu_item_text = 0x7f080064;
    public static final int browser_actions_menu_items = 0x7f080065;
    public static final int browser_actions_menu_view = 0x7f080066;
    public static final int btn_bad_end = 0x7f080067;
    public static final int btn_cancel = 0x7f080068;
    public static final int btn_close_bt = 0x7f080069;
    public static final int btn_close_ending_detail = 0x7f08006a;
    public static final int btn_close_pane = 0x7f08006b;
    public static final int btn_close_socre_bt = 0x7f08006c;
    public static final int btn_happy_end = 0x7f08006d;
    public static final int btn_hint_cancel = 0x7f08006e;
    public static final int btn_hint_submit = 0x7f08006f;
    /**
     * Each btn_navi_N is directly followed by btn_navi_N_ori, for N from 1 to 5. So the plain and
     * _ori forms of one number differ by one, and the next plain form is two higher. For example,
     * btn_navi_1 is 0x7f080070, btn_navi_1_ori is 0x7f080071 and btn_navi_2 is 0x7f080072.
     */
    public static final int btn_navi_1 = 0x7f080070;
    public static final int btn_navi_1_ori = 0x7f080071;
    public static final int btn_navi_2 = 0x7f080072;
    public static final int btn_navi_2_ori = 0x7f080073;
    public static final int btn_navi_3 = 0x7f080074;
    public static final int btn_navi_3_ori = 0x7f080075;
    public static final int btn_navi_4 = 0x7f080076;
    public static final int btn_navi_4_ori = 0x7f080077;
    public static final int btn_navi_5 = 0x7f080078;
    public static final int btn_navi_5_ori = 0x7f080079;
    public static final int btn_profile_settings = 0x7f08007a;
    public static final int btn_profile_share = 0x7f08007b;
    public static final int btn_purchase = 0x7f08007c;
    public static final int btn_submit = 0x7f08007d;
    public static final int buttonPanel = 0x7f08007e;
    public static final int button_layout = 0x7f08007f;
    public static final int button_layout2 = 0x7f080080;
    public static final int buyTicket = 0x7f080081;
    public static final int cancel_action = 0x7f080082;
    public static final int center = 0x7f080083;
    public static final int center_horizontal = 0x7f080084;
    public static final int center_vertical = 0x7f080085;
    public static final int chains = 0x7f080086;
    /**
     * chara001Button at 0x7f080087 precedes chara1_price_text at 0x7f080088 because the first
     * differing characters are '0' and '1'. The two are adjacent only through sort order, not
     * through any shared numbering scheme in their names.
     */
    public static final int chara001Button = 0x7f080087;
    public static final int chara1_price_text = 0x7f080088;
    /**
     * The chat_ names fill 0x7f080089 through 0x7f08009b as one unbroken run of nineteen. It holds
     * five chat_room_ entries, then three chat_select_, three chat_self_ and eight chat_sender_
     * entries. Each subgroup stays contiguous because its members share the longer prefix.
     */
    public static final int chat_room_lock = 0x7f080089;
    public static final int chat_room_message = 0x7f08008a;
    public static final int chat_room_mobile_display = 0x7f08008b;
    public static final int chat_room_mobile_frame = 0x7f08008c;
    public static final int chat_room_mobile_progress = 0x7f08008d;
    public static final int chat_select_answer_button = 0x7f08008e;
    public static final int chat_select_clock_button = 0x7f08008f;
    public static final int chat_select_wait_button = 0x7f080090;
    public static final int chat_self_message = 0x7f080091;
    public static final int chat_self_read_frag = 0x7f080092;
    public static final int chat_self_time = 0x7f080093;
    public static final int chat_sender_call_miss = 0x7f080094;
    public static final int chat_sender_call_response = 0x7f080095;
    public static final int chat_sender_image = 0x7f080096;
    public static final int chat_sender_message = 0x7f080097;
    public static final int chat_sender_nickname = 0x7f080098;
    public static final int chat_sender_sound_play = 0x7f080099;
    public static final int chat_sender_sound_stop = 0x7f08009a;
    public static final int chat_sender_time = 0x7f08009b;
    public static final int checkbox = 0x7f08009c;
    public static final int chronometer = 0x7f08009d;
    public static final int clip_horizontal = 0x7f08009e;
    public static final int clip_vertical = 0x7f08009f;
    public static final int close_button_layout = 0x7f0800a0;
    public static final int collapseActionView = 0x7f0800a1;
    /**
     * container at 0x7f0800a2 and container_ori at 0x7f0800a3 are two separate values. The same
     * plain and _ori pairing recurs throughout the file, but the _ori form is not always next to
     * its plain form. With layout_ad, for instance, the names layout_ad_last and layout_ad_movie
     * sort in between, so layout_ad is 0x7f08016b and layout_ad_ori is 0x7f08016e.
     */
    public static final int container = 0x7f0800a2;
    public static final int container_ori = 0x7f0800a3;
    public static final int content = 0x7f0800a4;
    public static final int contentPanel = 0x7f0800a5;
    public static final int coordinator = 0x7f0800a6;
    public static final int custom = 0x7f0800a7;
    public static final int customPanel = 0x7f0800a8;
    public static final int dark = 0x7f0800a9;
    public static final int decor_content_parent = 0x7f0800aa;
    public static final int default_activity_button = 0x7f0800ab;
    public static final int description_media_view_button_cta = 0x7f0800ac;
    public static final int description_media_view_button_replay = 0x7f0800ad;
    public static final int design_bottom_sheet = 0x7f0800ae;
    public static final int design_menu_item_action_area = 0x7f0800af;
    public static final int design_menu_item_action_area_stub = 0x7f0800b0;
    public static final int design_menu_item_text = 0x7f0800b1;
    public static final int design_navigation_view = 0x7f0800b2;
    public static final int dialog_layout = 0x7f0800b3;
    public static final int dimensions = 0x7f0800b4;
    public static final int dimenstion_ratio_media_view_replay_cta_port = 0x7f0800b5;
    public static final int direct = 0x7f0800b6;
    public static final int disableHome = 0x7f0800b7;
    public static final int download_count_text = 0x7f0800b8;
    public static final int edit_input_birthday_form = 0x7f0800b9;
    public static final int edit_input_user_name = 0x7f0800ba;
    public static final int edit_query = 0x7f0800bb;
    public static final int end = 0x7f0800bc;
    public static final int end_padder = 0x7f0800bd;
    public static final int ending_detail_header = 0x7f0800be;
    public static final int ending_detail_text = 0x7f0800bf;
    public static final int ending_detail_title_text = 0x7f0800c0;
    public static final int ending_list_header_text = 0x7f0800c1;
    public static final int ending_title = 0x7f0800c2;
    /**
     * A name that is a prefix of another always sorts first. Here enterAlways is 0x7f0800c3 and
     * enterAlwaysCollapsed is 0x7f0800c4. The same holds for fill before fill_horizontal, home
     * before homeAsUp, and progress before progressBar.
     */
    public static final int enterAlways = 0x7f0800c3;
    public static final int enterAlwaysCollapsed = 0x7f0800c4;
    public static final int exitUntilCollapsed = 0x7f0800c5;
    public static final int expand_activities_button = 0x7f0800c6;
    public static final int expanded_menu = 0x7f0800c7;
    public static final int fill = 0x7f0800c8;
    public static final int fill_horizontal = 0x7f0800c9;
    public static final int fill_vertical = 0x7f0800ca;
    /**
     * filled at 0x7f0800cb comes after fill_horizontal and fill_vertical rather than directly
     * after fill. After the shared four letters, the next characters are '_' and 'e', and '_' is
     * the lower of the two.
     */
    public static final int filled = 0x7f0800cb;
    public static final int fixed = 0x7f0800cc;
    public static final int flaNoButton = 0x7f0800cd;
    public static final int flaYesButton = 0x7f0800ce;
    public static final int forever = 0x7f0800cf;
    public static final int friend_bad_end = 0x7f0800d0;
    public static final int friend_fav_point = 0x7f0800d1;
    public static final int friend_happy_end = 0x7f0800d2;
    public static final int friend_icon = 0x7f0800d3;
    public static final int friend_list_ba = 0x7f0800d4;
    public static final int friend_list_cell = 0x7f0800d5;
    public static final int friend_list_text = 0x7f0800d6;
    public static final int friend_name = 0x7f0800d7;
    public static final int fukugenButton = 0x7f0800d8;
    /**
     * g01 to g07 run from 0x7f0800d9 to 0x7f0800df with no break. For these seven, the number in
     * the name equals the value minus 0x7f0800d8; for example, g05 is 0x7f0800dd.
     */
    public static final int g01 = 0x7f0800d9;
    public static final int g02 = 0x7f0800da;
    public static final int g03 = 0x7f0800db;
    public static final int g04 = 0x7f0800dc;
    public static final int g05 = 0x7f0800dd;
    public static final int g06 = 0x7f0800de;
    public static final int g07 = 0x7f0800df;
    public static final int ghost_view = 0x7f0800e0;
    public static final int gone = 0x7f0800e1;
    public static final int google_app_button3 = 0x7f0800e2;
    public static final int google_app_button4 = 0x7f0800e3;
    public static final int group_divider = 0x7f0800e4;
    public static final int groups = 0x7f0800e5;
    /**
     * All guide_ names, from 0x7f0800e6 to 0x7f0800f6, come before guideline at 0x7f0800f7,
     * because '_' is below 'l'. Within them, guide_CardViewFrame_bottom and
     * guide_CardViewFrame_top sort first, because capital 'C' is below every lowercase letter.
     */
    public static final int guide_CardViewFrame_bottom = 0x7f0800e6;
    public static final int guide_CardViewFrame_top = 0x7f0800e7;
    public static final int guide_height_nend_full_board_ad_image = 0x7f0800e8;
    public static final int guide_left_native_video_fullscreen_card_cta = 0x7f0800e9;
    public static final int guide_logo_and_promo_bottom = 0x7f0800ea;
    public static final int guide_logo_and_promo_left = 0x7f0800eb;
    public static final int guide_logo_and_promo_top = 0x7f0800ec;
    public static final int guide_marginTop_4percent = 0x7f0800ed;
    public static final int guide_media_view_replay_area_bottom = 0x7f0800ee;
    public static final int guide_media_view_replay_area_center_left = 0x7f0800ef;
    public static final int guide_media_view_replay_area_center_right = 0x7f0800f0;
    public static final int guide_media_view_replay_area_left = 0x7f0800f1;
    public static final int guide_media_view_replay_area_right = 0x7f0800f2;
    public static final int guide_media_view_replay_area_top = 0x7f0800f3;
    public static final int guide_nend_full_board_ad_action_button_bottom = 0x7f0800f4;
    public static final int guide_nend_full_board_ad_content_bottom = 0x7f0800f5;
    public static final int guide_right_native_video_fullscreen_card_cta = 0x7f0800f6;
    /**
     * The numbered guidelines follow in string order, not numeric order. guideline10 to
     * guideline13 take 0x7f0800f8 to 0x7f0800fb, guideline15 to guideline19 follow, then
     * guideline2 at 0x7f080101 and guideline20 at 0x7f080102. guideline3 to guideline9 end at
     * 0x7f080109. Code that builds these names from a number therefore cannot compute a value by
     * adding that number to a base.
     */
    public static final int guideline = 0x7f0800f7;
    public static final int guideline10 = 0x7f0800f8;
    public static final int guideline11 = 0x7f0800f9;
    public static final int guideline12 = 0x7f0800fa;
    public static final int guideline13 = 0x7f0800fb;
    public static final int guideline15 = 0x7f0800fc;
    public static final int guideline16 = 0x7f0800fd;
    public static final int guideline17 = 0x7f0800fe;
    public static final int guideline18 = 0x7f0800ff;
    public static final int guideline19 = 0x7f080100;
    public static final int guideline2 = 0x7f080101;
    public static final int guideline20 = 0x7f080102;
    public static final int guideline3 = 0x7f080103;
    public static final int guideline4 = 0x7f080104;
    public static final int guideline5 = 0x7f080105;
    public static final int guideline6 = 0x7f080106;
    public static final int guideline7 = 0x7f080107;
    public static final int guideline8 = 0x7f080108;
    public static final int guideline9 = 0x7f080109;
    /**
     * guideline_answer at 0x7f08010a begins the underscore-suffixed guidelines, which all come
     * after guideline9 because '_' sorts above every digit. In the guideline_answer_result_ group,
     * a longer name can sit between a base name and its _ori form.
     * guideline_answer_result_stone_base at 0x7f080110 and its _ori at 0x7f080111 both fall before
     * guideline_answer_result_stone_ori at 0x7f080112.
     */
    public static final int guideline_answer = 0x7f08010a;
    public static final int guideline_answer_result_end = 0x7f08010b;
    public static final int guideline_answer_result_end_ori = 0x7f08010c;
    public static final int guideline_answer_result_start = 0x7f08010d;
    public static final int guideline_answer_result_start_ori = 0x7f08010e;
    public static final int guideline_answer_result_stone = 0x7f08010f;
    public static final int guideline_answer_result_stone_base = 0x7f080110;
    public static final int guideline_answer_result_stone_base_ori = 0x7f080111;
    public static final int guideline_answer_result_stone_ori = 0x7f080112;
    public static final int guideline_bad_divider = 0x7f080113;
    public static final int guideline_board_left = 0x7f080114;
    public static final int guideline_board_right = 0x7f080115;
    public static final int guideline_bottom = 0x7f080116;
    public static final int guideline_divider = 0x7f080117;
    public static final int guideline_fav_end = 0x7f080118;
    public static final int guideline_fav_top = 0x7f080119;
    public static final int guideline_happy_divider = 0x7f08011a;
    public static final int guideline_left = 0x7f08011b;
    public static final int guideline_phone_progress = 0x7f08011c;
    public static final int guideline_phone_start = 0x7f08011d;
    public static final int guideline_right = 0x7f08011e;
    public static final int guideline_title_bottom = 0x7f08011f;
    public static final int guideline_title_end = 0x7f080120;
    public static final int guideline_title_start = 0x7f080121;
    public static final int guideline_title_top = 0x7f080122;
    public static final int guideline_top = 0x7f080123;
    public static final int guideline_top_frame = 0x7f080124;
    public static final int happy_end_dialog_close_button = 0x7f080125;
    public static final int happy_end_friend_list_button = 0x7f080126;
    public static final int happy_end_text_view = 0x7f080127;
    public static final int happy_end_title_text = 0x7f080128;
    public static final int happy_image = 0x7f080129;
    public static final int help_answer = 0x7f08012a;
    public static final int help_fav = 0x7f08012b;
    public static final int hint_get_button = 0x7f08012c;
    public static final int hint_get_now_button = 0x7f08012d;
    public static final int hint_id_text = 0x7f08012e;
    public static final int hint_image = 0x7f08012f;
    public static final int hint_message = 0x7f080130;
    public static final int home = 0x7f080131;
    public static final int homeAsUp = 0x7f080132;
    public static final int horizontal = 0x7f080133;
    public static final int howto_close_btn = 0x7f080134;
    public static final int howto_close_btn_base_image = 0x7f080135;
    public static final int howto_webview = 0x7f080136;
    /**
     * icon at 0x7f080137 precedes icon_chat_sender, icon_group and icon_only, and ifRoom follows
     * at 0x7f08013b. The capital 'R' in ifRoom plays no part in this order, because its first
     * difference from icon is 'f' against 'c'.
     */
    public static final int icon = 0x7f080137;
    public static final int icon_chat_sender = 0x7f080138;
    public static final int icon_group = 0x7f080139;
    public static final int icon_only = 0x7f08013a;
    public static final int ifRoom = 0x7f08013b;
    public static final int image = 0x7f08013c;
    /**
     * imageView through imageView5, at 0x7f08013d to 0x7f080141, come before every image_ name
     * because capital 'V' (0x56) is below '_' (0x5F). imageView2 is only one above imageView, so
     * the digit suffix does not mark a position.
     */
    public static final int imageView = 0x7f08013d;
    public static final int imageView2 = 0x7f08013e;
    public static final int imageView3 = 0x7f08013f;
    public static final int imageView4 = 0x7f080140;
    public static final int imageView5 = 0x7f080141;
    /**
     * The ten image_answer_result_ entries, 0x7f080142 to 0x7f08014b, form five plain and _ori
     * pairs. Each _ori is exactly one above its plain name, because no other name shares these
     * longer prefixes. For example, stone is 0x7f080146 and stone_ori is 0x7f080147.
     */
    public static final int image_answer_result_circle = 0x7f080142;
    public static final int image_answer_result_circle_ori = 0x7f080143;
    public static final int image_answer_result_phone = 0x7f080144;
    public static final int image_answer_result_phone_ori = 0x7f080145;
    public static final int image_answer_result_stone = 0x7f080146;
    public static final int image_answer_result_stone_ori = 0x7f080147;
    public static final int image_answer_result_text = 0x7f080148;
    public static final int image_answer_result_text_ori = 0x7f080149;
    public static final int image_answer_result_vartivcal_line = 0x7f08014a;
    public static final int image_answer_result_vartivcal_line_ori = 0x7f08014b;
    public static final int image_background = 0x7f08014c;
    public static final int image_chat_bg = 0x7f08014d;
    public static final int image_help = 0x7f08014e;
    public static final int image_help_ori = 0x7f08014f;
    public static final int image_medal = 0x7f080150;
    public static final int image_profile = 0x7f080151;
    public static final int image_retry = 0x7f080152;
    public static final int image_title_happy_bad_score = 0x7f080153;
    public static final int image_zoom_able_image = 0x7f080154;
    public static final int image_zoom_able_image_layout = 0x7f080155;
    public static final int image_zoom_close_btn = 0x7f080156;
    public static final int image_zoom_image = 0x7f080157;
    public static final int image_zoom_layout = 0x7f080158;
    public static final int info = 0x7f080159;
    public static final int invisible = 0x7f08015a;
    public static final int italic = 0x7f08015b;
    public static final int item_bulletin_board_date = 0x7f08015c;
    public static final int item_bulletin_board_message = 0x7f08015d;
    public static final int item_bulletin_board_name = 0x7f08015e;
    public static final int item_comments = 0x7f08015f;
    public static final int item_datetime = 0x7f080160;
    public static final int item_friend_list_icon = 0x7f080161;
    public static final int item_friend_list_user_name = 0x7f080162;
    public static final int item_icon = 0x7f080163;
    /**
     * item_level at 0x7f080164 and item_level_prefix at 0x7f080165 follow the prefix rule again.
     * item_touch_helper_previous_elevation then precedes item_user_name, since 't' is below 'u'.
     */
    public static final int item_level = 0x7f080164;
    public static final int item_level_prefix = 0x7f080165;
    public static final int item_point = 0x7f080166;
    public static final int item_touch_helper_previous_elevation = 0x7f080167;
    public static final int item_user_name = 0x7f080168;
    public static final int labeled = 0x7f080169;
    public static final int largeLabel = 0x7f08016a;
    public static final int layout_ad = 0x7f08016b;
    public static final int layout_ad_last = 0x7f08016c;
    public static final int layout_ad_movie = 0x7f08016d;
    public static final int layout_ad_ori = 0x7f08016e;
    /**
     * layout_answer is 0x7f08016f, and layout_answer_1 to layout_answer_3 follow at 0x7f080170 to
     * 0x7f080172, since digits are below 'r'. layout_answer_result at 0x7f080173 heads six longer
     * variants up to 0x7f080179. layout_answer_result_ori lands at 0x7f080177, four above its
     * plain form, because the back, base and base_ori names sort before it.
     */
    public static final int layout_answer = 0x7f08016f;
    public static final int layout_answer_1 = 0x7f080170;
    public static final int layout_answer_2 = 0x7f080171;
    public static final int layout_answer_3 = 0x7f080172;
    public static final int layout_answer_result = 0x7f080173;
    public static final int layout_answer_result_back = 0x7f080174;
    public static final int layout_answer_result_base = 0x7f080175;
    public static final int layout_answer_result_base_ori = 0x7f080176;
    public static final int layout_answer_result_ori = 0x7f080177;
    public static final int layout_answer_result_stone = 0x7f080178;
    public static final int layout_answer_result_stone_ori = 0x7f080179;
    public static final int layout_bbs = 0x7f08017a;
    public static final int layout_chat_room = 0x7f08017b;
    public static final int layout_chat_select = 0x7f08017c;
    public static final int layout_chat_self = 0x7f08017d;
    public static final int layout_chat_sender = 0x7f08017e;
    public static final int layout_ending_detail = 0x7f08017f;
    public static final int layout_footer = 0x7f080180;
    public static final int layout_footer_ori = 0x7f080181;
    public static final int layout_get_button = 0x7f080182;
    public static final int layout_happy_bad_score = 0x7f080183;
    public static final int layout_header = 0x7f080184;
    public static final int layout_hint_ad_movie = 0x7f080185;
    public static final int layout_hint_bg = 0x7f080186;
    public static final int layout_hint_title = 0x7f080187;
    public static final int layout_home_up = 0x7f080188;
    public static final int layout_home_up_ori = 0x7f080189;
    public static final int layout_mobile_display = 0x7f08018a;
    public static final int layout_my_profile = 0x7f08018b;
    public static final int layout_navigation = 0x7f08018c;
    public static final int layout_navigation_ori = 0x7f08018d;
    public static final int layout_phone = 0x7f08018e;
    public static final int layout_profile = 0x7f08018f;
    public static final int layout_profile_bg = 0x7f080190;
    public static final int layout_progress = 0x7f080191;
    public static final int layout_progress_ori = 0x7f080192;
    public static final int layout_score_board = 0x7f080193;
    public static final int layout_score_list = 0x7f080194;
    public static final int layout_scroll = 0x7f080195;
    public static final int left = 0x7f080196;
    public static final int light = 0x7f080197;
    /**
     * line1 and line3 take the consecutive values 0x7f080198 and 0x7f080199. line_stamp_button to
     * line_stamp_button4 come next, followed by linearLayout at 0x7f08019e, because '_' (0x5F) is
     * below 'a' (0x61).
     */
    public static final int line1 = 0x7f080198;
    public static final int line3 = 0x7f080199;
    public static final int line_stamp_button = 0x7f08019a;
    public static final int line_stamp_button2 = 0x7f08019b;
    public static final int line_stamp_button3 = 0x7f08019c;
    public static final int line_stamp_button4 = 0x7f08019d;
    public static final int linearLayout = 0x7f08019e;
    public static final int linearLayout3 = 0x7f08019f;
    public static final int linearLayout4 = 0x7f0801a0;
    public static final int linearLayout5 = 0x7f0801a1;
    public static final int linearLayout6 = 0x7f0801a2;
    public static final int listMode = 0x7f0801a3;
    public static final int list_chat_room = 0x7f0801a4;
    public static final int list_ending = 0x7f0801a5;
    public static final int list_fav_charas = 0x7f0801a6;
    public static final int list_friend = 0x7f0801a7;
    public static final int list_item = 0x7f0801a8;
    public static final int main_container = 0x7f0801a9;
    public static final int main_container_ori = 0x7f0801aa;
    public static final int masked = 0x7f0801ab;
    public static final int media_actions = 0x7f0801ac;
    public static final int media_view_button_cta = 0x7f0801ad;
    public static final int media_view_button_replay = 0x7f0801ae;
    public static final int media_view_replay_cta_land = 0x7f0801af;
    public static final int media_view_replay_cta_port = 0x7f0801b0;
    public static final int message = 0x7f0801b1;
    public static final int middle = 0x7f0801b2;
    public static final int mini = 0x7f0801b3;
    public static final int mtrl_child_content_container = 0x7f0801b4;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0801b5;
    public static final int multiply = 0x7f0801b6;
    public static final int native_media_row_action_area = 0x7f0801b7;
    public static final int native_media_row_replay_area = 0x7f0801b8;
    public static final int native_media_row_videoview = 0x7f0801b9;
    public static final int native_video_fullscreen_action_area = 0x7f0801ba;
    public static final int native_video_fullscreen_action_cta = 0x7f0801bb;
    public static final int native_video_fullscreen_action_optout = 0x7f0801bc;
    public static final int native_video_fullscreen_action_toggle_volume = 0x7f0801bd;
    public static final int native_video_fullscreen_card = 0x7f0801be;
    public static final int native_video_fullscreen_card_advertiser = 0x7f0801bf;
    public static final int native_video_fullscreen_card_cta = 0x7f0801c0;
    public static final int native_video_fullscreen_card_description = 0x7f0801c1;
    public static final int native_video_fullscreen_card_image = 0x7f0801c2;
    public static final int native_video_fullscreen_card_rating_count = 0x7f0801c3;
    /**
     * native_video_fullscreen_card_star001 to star005 run from 0x7f0801c4 to 0x7f0801c8. So
     * star00N equals 0x7f0801c3 plus N, which makes star003 0x7f0801c6.
     */
    public static final int native_video_fullscreen_card_star001 = 0x7f0801c4;
    public static final int native_video_fullscreen_card_star002 = 0x7f0801c5;
    public static final int native_video_fullscreen_card_star003 = 0x7f0801c6;
    public static final int native_video_fullscreen_card_star004 = 0x7f0801c7;
    public static final int native_video_fullscreen_card_star005 = 0x7f0801c8;
    public static final int native_video_fullscreen_card_title = 0x7f0801c9;
    public static final int native_video_fullscreen_close = 0x7f0801ca;
    public static final int native_video_fullscreen_replay_area = 0x7f0801cb;
    public static final int native_video_fullscreen_videoview = 0x7f0801cc;
    public static final int navigation_header_container = 0x7f0801cd;
    /**
     * The ten nend_full_board_ad_ constants sit together at 0x7f0801ce to 0x7f0801d7. Names that
     * share a word but not a leading prefix are not grouped with them.
     * NendAdFullBoardPortraitCardConstraint sits at 0x7f080007 among the capitalised names, and
     * the two guide_nend_ entries sit at 0x7f0800f4 and 0x7f0800f5.
     */
    public static final int nend_full_board_ad_action_button = 0x7f0801ce;
    public static final int nend_full_board_ad_card = 0x7f0801cf;
    public static final int nend_full_board_ad_close_button = 0x7f0801d0;
    public static final int nend_full_board_ad_content = 0x7f0801d1;
    public static final int nend_full_board_ad_image = 0x7f0801d2;
    public static final int nend_full_board_ad_information_button = 0x7f0801d3;
    public static final int nend_full_board_ad_information_margin_spacer = 0x7f0801d4;
    public static final int nend_full_board_ad_logo = 0x7f0801d5;
    public static final int nend_full_board_ad_margin_spacer = 0x7f0801d6;
    public static final int nend_full_board_ad_promotion = 0x7f0801d7;
    public static final int never = 0x7f0801d8;
    public static final int none = 0x7f0801d9;
    public static final int normal = 0x7f0801da;
    public static final int noticeCloseButton = 0x7f0801db;
    public static final int notice_image = 0x7f0801dc;
    public static final int notice_message = 0x7f0801dd;
    public static final int notice_scroll = 0x7f0801de;
    public static final int notice_title = 0x7f0801df;
    public static final int notification_background = 0x7f0801e0;
    public static final int notification_main_column = 0x7f0801e1;
    public static final int notification_main_column_container = 0x7f0801e2;
    /**
     * numPickerDay and numPickerMonth (0x7f0801e3 and 0x7f0801e4) and numberPickerDay and
     * numberPickerMonth (0x7f0801e5 and 0x7f0801e6) are four distinct values. A comparison against
     * numPickerDay never equals numberPickerDay. The num forms come first because capital 'P' is
     * below 'b'.
     */
    public static final int numPickerDay = 0x7f0801e3;
    public static final int numPickerMonth = 0x7f0801e4;
    public static final int numberPickerDay = 0x7f0801e5;
    public static final int numberPickerMonth = 0x7f0801e6;
    public static final int os_bgimage_notif_bgimage = 0x7f0801e7;
    public static final int os_bgimage_notif_bgimage_align_layout = 0x7f0801e8;
    public static final int os_bgimage_notif_bgimage_right_aligned = 0x7f0801e9;
    public static final int os_bgimage_notif_body = 0x7f0801ea;
    public static final int os_bgimage_notif_title = 0x7f0801eb;
    public static final int others_config_button = 0x7f0801ec;
    public static final int others_data_reflesh_button = 0x7f0801ed;
    public static final int others_hot_to_button = 0x7f0801ee;
    public static final int others_purchase_button = 0x7f0801ef;
    public static final int others_share_button = 0x7f0801f0;
    public static final int others_update = 0x7f0801f1;
    public static final int others_update_date = 0x7f0801f2;
    public static final int others_version = 0x7f0801f3;
    public static final int outline = 0x7f0801f4;
    public static final int packed = 0x7f0801f5;
    public static final int parallax = 0x7f0801f6;
    public static final int parent = 0x7f0801f7;
    public static final int parentPanel = 0x7f0801f8;
    public static final int parent_matrix = 0x7f0801f9;
    public static final int percent = 0x7f0801fa;
    public static final int pin = 0x7f0801fb;
    public static final int profile_big_icon = 0x7f0801fc;
    public static final int profile_big_icon_image = 0x7f0801fd;
    public static final int profile_detail = 0x7f0801fe;
    public static final int profile_fav_point = 0x7f0801ff;
    /**
     * profile_fav_point is 0x7f0801ff and profile_fav_point2 is 0x7f080200. The step of one
     * carries across the hex digits here like anywhere else, so no value is skipped.
     */
    public static final int profile_fav_point2 = 0x7f080200;
    public static final int profile_icon_bg = 0x7f080201;
    public static final int profile_icon_bg_image3 = 0x7f080202;
    public static final int profile_icon_body = 0x7f080203;
    public static final int profile_job = 0x7f080204;
    public static final int profile_level = 0x7f080205;
    public static final int profile_name = 0x7f080206;
    public static final int progress = 0x7f080207;
    public static final int progressBar = 0x7f080208;
    public static final int progress_circular = 0x7f080209;
    public static final int progress_horizontal = 0x7f08020a;
    public static final int progress_splash = 0x7f08020b;
    public static final int purchase_chara_amount = 0x7f08020c;
    public static final int purchase_scenario_amount = 0x7f08020d;
    public static final int purchase_ticket_amount = 0x7f08020e;
    public static final int radio = 0x7f08020f;
    public static final int rectangle_media_view_replay_cta_land = 0x7f080210;
    public static final int rectangle_media_view_replay_cta_port = 0x7f080211;
    public static final int reflesh_button = 0x7f080212;
    public static final int relativeLayout = 0x7f080213;
    public static final int review_button = 0x7f080214;
    public static final int right = 0x7f080215;
    public static final int right_icon = 0x7f080216;
    public static final int right_side = 0x7f080217;
    public static final int riyoukiyakuButton = 0x7f080218;
    public static final int save_image_matrix = 0x7f080219;
    public static final int save_non_transition_alpha = 0x7f08021a;
    public static final int save_scale_type = 0x7f08021b;
    public static final int screen = 0x7f08021c;
    public static final int scroll = 0x7f08021d;
    public static final int scrollIndicatorDown = 0x7f08021e;
    public static final int scrollIndicatorUp = 0x7f08021f;
    /**
     * The scroll names end with scrollable at 0x7f080222, after scrollIndicatorDown,
     * scrollIndicatorUp, scrollView and scrollView2. Its lowercase 'a' sorts after every capital
     * letter at the same position.
     */
    public static final int scrollView = 0x7f080220;
    public static final int scrollView2 = 0x7f080221;
    public static final int scrollable = 0x7f080222;
    public static final int search_badge = 0x7f080223;
    public static final int search_bar = 0x7f080224;
    public static final int search_button = 0x7f080225;
    public static final int search_close_btn = 0x7f080226;
    public static final int search_edit_frame = 0x7f080227;
    public static final int search_go_btn = 0x7f080228;
    public static final int search_mag_icon = 0x7f080229;
    public static final int search_plate = 0x7f08022a;
    public static final int search_src_text = 0x7f08022b;
    public static final int search_voice_btn = 0x7f08022c;
    public static final int select_dialog_listview = 0x7f08022d;
    public static final int selected = 0x7f08022e;
    public static final int shinomen_up_image = 0x7f08022f;
    public static final int shortcut = 0x7f080230;
    public static final int showCustom = 0x7f080231;
    public static final int showHome = 0x7f080232;
    public static final int showTitle = 0x7f080233;
    public static final int sikinkessaihouButton = 0x7f080234;
    public static final int smallLabel = 0x7f080235;
    public static final int snackbar_action = 0x7f080236;
    public static final int snackbar_text = 0x7f080237;
    public static final int snap = 0x7f080238;
    public static final int snapMargins = 0x7f080239;
    public static final int space_rectangle_media_view_replay_cta = 0x7f08023a;
    public static final int spacer = 0x7f08023b;
    public static final int splash_image = 0x7f08023c;
    public static final int splash_intro = 0x7f08023d;
    public static final int splash_tap_to_start = 0x7f08023e;
    public static final int split_action_bar = 0x7f08023f;
    public static final int spread = 0x7f080240;
    public static final int spread_inside = 0x7f080241;
    public static final int src_atop = 0x7f080242;
    public static final int src_in = 0x7f080243;
    public static final int src_over = 0x7f080244;
    public static final int standard = 0x7f080245;
    public static final int start = 0x7f080246;
    public static final int status_bar_latest_event_content = 0x7f080247;
    /**
     * storyNNButton and storyNN_price_text alternate for 01 to 05. Story N's button is 0x7f080246
     * plus 2N, and its price text is one above. For story 05, that gives 0x7f080250 and
     * 0x7f080251.
     */
    public static final int story01Button = 0x7f080248;
    public static final int story01_price_text = 0x7f080249;
    public static final int story02Button = 0x7f08024a;
    public static final int story02_price_text = 0x7f08024b;
    public static final int story03Button = 0x7f08024c;
    public static final int story03_price_text = 0x7f08024d;
    public static final int story04Button = 0x7f08024e;
    public static final int story04_price_text = 0x7f08024f;
    public static final int story05Button = 0x7f080250;
    public static final int story05_price_text = 0x7f080251;
    public static final int stretch = 0x7f080252;
    public static final int submenuarrow = 0x7f080253;
    public static final int submit_area = 0x7f080254;
    public static final int switch_sound = 0x7f080255;
    public static final int tabMode = 0x7f080256;
    public static final int tag_transition_group = 0x7f080257;
    public static final int tag_unhandled_key_event_manager = 0x7f080258;
    public static final int tag_unhandled_key_listeners = 0x7f080259;
    /**
     * text is 0x7f08025a and text2 is 0x7f08025b. The capital-letter names textSpacerNoButtons
     * through textView2 follow, then the text_ group from 0x7f080261. textinput_counter at
     * 0x7f080273 comes after every text_ name, since '_' is below 'i'.
     */
    public static final int text = 0x7f08025a;
    public static final int text2 = 0x7f08025b;
    public static final int textSpacerNoButtons = 0x7f08025c;
    public static final int textSpacerNoTitle = 0x7f08025d;
    public static final int textStart = 0x7f08025e;
    public static final int textView = 0x7f08025f;
    public static final int textView2 = 0x7f080260;
    public static final int text_answer_1 = 0x7f080261;
    public static final int text_answer_2 = 0x7f080262;
    public static final int text_answer_3 = 0x7f080263;
    public static final int text_bad_end = 0x7f080264;
    public static final int text_happy_end = 0x7f080265;
    public static final int text_home_up = 0x7f080266;
    public static final int text_home_up_ori = 0x7f080267;
    public static final int text_input_password_toggle = 0x7f080268;
    public static final int text_level = 0x7f080269;
    public static final int text_level_shadow = 0x7f08026a;
    public static final int text_percent = 0x7f08026b;
    public static final int text_score = 0x7f08026c;
    public static final int text_unread_count = 0x7f08026d;
    public static final int text_unread_count_ori = 0x7f08026e;
    public static final int text_user_name_dialog_birthday_title = 0x7f08026f;
    public static final int text_user_name_dialog_message = 0x7f080270;
    public static final int text_user_name_dialog_name_title = 0x7f080271;
    public static final int text_user_name_dialog_notes = 0x7f080272;
    public static final int textinput_counter = 0x7f080273;
    public static final int textinput_error = 0x7f080274;
    public static final int textinput_helper_text = 0x7f080275;
    /**
     * The three ticket button and price pairs alternate from 0x7f080276 to 0x7f08027b, so each
     * button is two above the previous one. ticket_time_left follows them at 0x7f08027c, because
     * the digit after ticket sorts below '_'.
     */
    public static final int ticket10mButton = 0x7f080276;
    public static final int ticket10mprice_text = 0x7f080277;
    public static final int ticket20mButton = 0x7f080278;
    public static final int ticket20mprice_text = 0x7f080279;
    public static final int ticket30mButton = 0x7f08027a;
    public static final int ticket30mprice_text = 0x7f08027b;
    public static final int ticket_time_left = 0x7f08027c;
    public static final int time = 0x7f08027d;
    public static final int timeLimitTextView = 0x7f08027e;
    public static final int title = 0x7f08027f;
    public static final int titleDividerNoCustom = 0x7f080280;
    public static final int title_template = 0x7f080281;
    /**
     * The three toolbar_ pairs at 0x7f080282 to 0x7f080287 each keep the _ori form exactly one
     * above its plain name. toolbar_top is followed by top at 0x7f080288, because 'o' is below
     * 'p'.
     */
    public static final int toolbar_post_message = 0x7f080282;
    public static final int toolbar_post_message_ori = 0x7f080283;
    public static final int toolbar_title = 0x7f080284;
    public static final int toolbar_title_ori = 0x7f080285;
    public static final int toolbar_top = 0x7f080286;
    public static final int toolbar_top_ori = 0x7f080287;
    public static final int top = 0x7f080288;
    public static final int topPanel = 0x7f080289;
    public static final int touch_outside = 0x7f08028a;
    public static final int transition_current_scene = 0x7f08028b;
    public static final int transition_layout_save = 0x7f08028c;
    public static final int transition_position = 0x7f08028d;
    public static final int transition_scene_layoutid_cache = 0x7f08028e;
    public static final int transition_transform = 0x7f08028f;
    public static final int tv = 0x7f080290;
    public static final int uniform = 0x7f080291;
    public static final int unlabeled = 0x7f080292;
    public static final int up = 0x7f080293;
    /**
     * useLogo at 0x7f080294 precedes user_friend_list_icon, user_icon and user_level, because
     * capital 'L' is below 'r'.
     */
    public static final int useLogo = 0x7f080294;
    public static final int user_friend_list_icon = 0x7f080295;
    public static final int user_icon = 0x7f080296;
    public static final int user_level = 0x7f080297;
    public static final int vertical = 0x7f080298;
    public static final int view_offset_helper = 0x7f080299;
    public static final int visible = 0x7f08029a;
    public static final int wide = 0x7f08029b;
    public static final int withText = 0x7f08029c;
    public static final int wrap = 0x7f08029d;
    public static final int wrap_content = 0x7f08029e;
    /**
     * writing_button closes the run at 0x7f08029f, the 672nd value. A constant placed after it in
     * order takes 0x7f0802a0. One that sorts earlier means every later value moves up by one to
     * keep the run without gaps.
     */
    public static final int writing_button = 0x7f08029f;
}
