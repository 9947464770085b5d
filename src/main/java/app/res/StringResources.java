/*
 * Maps names of user-facing texts to int constants that callers pass instead of the text itself.
 * The class holds only public static final int fields, with no methods or state. Each value is a
 * literal, so it is a compile-time constant that javac inlines into callers and that can serve as
 * a switch case label. Values run from 2131755085 (abc_action_bar_home_description) to 2131755620
 * (yesterday), but declaration order does not follow numeric order. Only runs checked to be
 * contiguous can be matched with a range comparison.
 */
package app.res;

/**
 * <p>字符串资源</p>
 */
public final class StringResources {
    /**
     * This run is the one stretch declared in strictly ascending order. The 27 fields from here to
     * abc_toolbar_collapse_description take every value from 2131755085 to 2131755111, so a range
     * check over those two bounds matches exactly this group.
     */
    public static final int abc_action_bar_home_description = 2131755085;
    public static final int abc_action_bar_up_description = 2131755086;
    public static final int abc_action_menu_overflow_description = 2131755087;
    public static final int abc_action_mode_done = 2131755088;
    public static final int abc_activity_chooser_view_see_all = 2131755089;
    public static final int abc_activitychooserview_choose_application = 2131755090;
    public static final int abc_capital_off = 2131755091;
    public static final int abc_capital_on = 2131755092;
    public static final int abc_menu_alt_shortcut_label = 2131755093;
    public static final int abc_menu_ctrl_shortcut_label = 2131755094;
    public static final int abc_menu_delete_shortcut_label = 2131755095;
    public static final int abc_menu_enter_shortcut_label = 2131755096;
    public static final int abc_menu_function_shortcut_label = 2131755097;
    public static final int abc_menu_meta_shortcut_label = 2131755098;
    public static final int abc_menu_shift_shortcut_label = 2131755099;
    public static final int abc_menu_space_shortcut_label = 2131755100;
    public static final int abc_menu_sym_shortcut_label = 2131755101;
    public static final int abc_prepend_shortcut_label = 2131755102;
    public static final int abc_search_hint = 2131755103;
    public static final int abc_searchview_description_clear = 2131755104;
    public static final int abc_searchview_description_query = 2131755105;
    public static final int abc_searchview_description_search = 2131755106;
    public static final int abc_searchview_description_submit = 2131755107;
    public static final int abc_searchview_description_voice = 2131755108;
    public static final int abc_shareactionprovider_share_with = 2131755109;
    public static final int abc_shareactionprovider_share_with_application = 2131755110;
    public static final int abc_toolbar_collapse_description = 2131755111;

    public static final int search_menu_title = 2131755518;
    public static final int status_bar_notification_info_overflow = 2131755541;
    public static final int androidx_camera_default_config_provider = 2131755120;
    /**
     * The four brvah_ fields are consecutive, 2131755147 to 2131755150, in declaration order.
     */
    public static final int brvah_load_complete = 2131755147;
    public static final int brvah_load_end = 2131755148;
    public static final int brvah_load_failed = 2131755149;
    public static final int brvah_loading = 2131755150;
    public static final int calls = 2131755154;
    public static final int peep = 2131755391;
    /**
     * picture_tape (2131755452) is declared before picture_take_picture (2131755451) although its
     * value is one higher. Reordering lines changes nothing, since each value is fixed by its own
     * literal.
     */
    public static final int picture_tape = 2131755452;
    public static final int picture_take_picture = 2131755451;
    public static final int picture_cancel = 2131755402;
    public static final int picture_confirm = 2131755407;
    public static final int min = 2131755324;
    public static final int blocked_user = 2131755146;
    public static final int each_min = 2131755233;
    /**
     * reply (2131755505), replyAsk (2131755506) and reply_success further down (2131755507) are
     * consecutive, but they are declared in a different order.
     */
    public static final int replyAsk = 2131755506;
    public static final int reply = 2131755505;
    /**
     * block (2131755139) and block_fail (2131755140) are adjacent, block_success jumps to
     * 2131755143, and blocked_user above is 2131755146. The block texts do not form one contiguous
     * range.
     */
    public static final int block = 2131755139;
    public static final int block_fail = 2131755140;
    public static final int block_success = 2131755143;
    public static final int reply_success = 2131755507;
    public static final int report = 2131755508;
    public static final int lockchat_cancel = 2131755307;
    public static final int lockchat_ok = 2131755308;
    /**
     * The str_ fields are scattered between 2131755543 (str_busy, declared later) and 2131755567
     * (str_wait_for_an_answer). For example, str_cancel is 2131755544 and str_confirm 2131755545,
     * while str_send is 2131755563 and str_send_gift 2131755564. Neighbours in the file are not
     * neighbours in value.
     */
    public static final int str_expression = 2131755549;
    public static final int str_send = 2131755563;
    public static final int str_give = 2131755552;
    public static final int str_cancel = 2131755544;
    public static final int str_confirm = 2131755545;
    public static final int str_gift = 2131755551;
    public static final int str_send_gift = 2131755564;
    public static final int str_recharge = 2131755562;
    public static final int str_title_gift_pop = 2131755565;
    public static final int str_delete = 2131755547;
    public static final int str_delete_chat = 2131755548;
    public static final int net_call = 2131755345;
    public static final int str_photo = 2131755561;
    public static final int connecting = 2131755213;
    public static final int inputing = 2131755295;
    public static final int logining = 2131755314;
    public static final int new_call = 2131755348;
    public static final int online = 2131755378;
    public static final int talk_ing = 2131755574;
    public static final int answer_ing = 2131755121;

    public static final int giftDes = 2131755258;
    /**
     * These 18 common_ fields are consecutive and ascending, 2131755190 to 2131755207, ending with
     * common_signin_button_text_long. The fcm_ field after them is separate, at 2131755249.
     */
    public static final int common_google_play_services_enable_button = 2131755190;
    public static final int common_google_play_services_enable_text = 2131755191;
    public static final int common_google_play_services_enable_title = 2131755192;
    public static final int common_google_play_services_install_button = 2131755193;
    public static final int common_google_play_services_install_text = 2131755194;
    public static final int common_google_play_services_install_title = 2131755195;
    public static final int common_google_play_services_notification_channel_name = 2131755196;
    public static final int common_google_play_services_notification_ticker = 2131755197;
    public static final int common_google_play_services_unknown_issue = 2131755198;
    public static final int common_google_play_services_unsupported_text = 2131755199;
    public static final int common_google_play_services_update_button = 2131755200;
    public static final int common_google_play_services_update_text = 2131755201;
    public static final int common_google_play_services_update_title = 2131755202;
    public static final int common_google_play_services_updating_text = 2131755203;
    public static final int common_google_play_services_wear_update_text = 2131755204;
    public static final int common_open_on_phone = 2131755205;
    public static final int common_signin_button_text = 2131755206;
    public static final int common_signin_button_text_long = 2131755207;
    public static final int fcm_fallback_notification_channel_label = 2131755249;
    /**
     * The eleven notification_status_ fields run without gaps from 2131755362 to 2131755372 in
     * declaration order. That makes them the other contiguous ascending block besides the abc_ and
     * common_ runs.
     */
    public static final int notification_status_audio_msg = 2131755362;
    public static final int notification_status_custom_msg = 2131755363;
    public static final int notification_status_file_msg = 2131755364;
    public static final int notification_status_hidden_msg_content = 2131755365;
    public static final int notification_status_image_msg = 2131755366;
    public static final int notification_status_location_msg = 2131755367;
    public static final int notification_status_multi_msg_incoming = 2131755368;
    public static final int notification_status_notification_msg = 2131755369;
    public static final int notification_status_ticker_text = 2131755370;
    public static final int notification_status_unsupported_msg = 2131755371;
    public static final int notification_status_video_msg = 2131755372;
    public static final int picture_gif_tag = 2131755416;
    public static final int picture_empty = 2131755412;
    public static final int picture_camera_roll = 2131755400;
    public static final int picture_photograph = 2131755432;
    public static final int picture_send_num = 2131755449;
    public static final int picture_done = 2131755410;
    public static final int picture_please = 2131755434;
    public static final int picture_warning = 2131755455;
    public static final int picture_camera = 2131755399;
    public static final int picture_empty_title = 2131755414;
    public static final int picture_select = 2131755447;
    public static final int picture_camera_roll_num = 2131755401;
    public static final int picture_jurisdiction = 2131755418;
    public static final int picture_please_select = 2131755435;
    public static final int picture_save_success = 2131755446;
    public static final int picture_error = 2131755415;
    public static final int picture_empty_audio_title = 2131755413;
    public static final int picture_video_toast = 2131755454;
    public static final int picture_pause_audio = 2131755428;
    public static final int picture_play_audio = 2131755433;
    public static final int picture_recording_time_is_short = 2131755443;
    public static final int picture_prompt_content = 2131755440;
    public static final int picture_go_setting = 2131755417;
    public static final int picture_audio_error = 2131755398;
    public static final int picture_prompt = 2131755439;
    public static final int picture_send = 2131755448;
    public static final int picture_preview = 2131755436;
    public static final int picture_completed = 2131755406;
    public static final int picture_data_exception = 2131755408;
    public static final int picture_data_null = 2131755409;
    public static final int picture_video_error = 2131755453;
    public static final int picture_rule = 2131755444;
    public static final int picture_stop_audio = 2131755450;
    public static final int picture_quit_audio = 2131755441;
    public static final int picture_not_crop_data = 2131755426;
    public static final int picture_audio = 2131755396;
    public static final int picture_audio_empty = 2131755397;

    public static final int picture_save_error = 2131755445;
    /**
     * The three picture_choose_ fields descend in value as they are declared: min is 2131755405,
     * max 2131755404 and limit 2131755403.
     */
    public static final int picture_choose_min_seconds = 2131755405;
    public static final int picture_choose_max_seconds = 2131755404;
    public static final int picture_choose_limit_seconds = 2131755403;
    public static final int picture_know = 2131755419;
    public static final int picture_record_video = 2131755442;
    public static final int picture_photo_camera = 2131755429;
    public static final int picture_photo_recording = 2131755431;
    public static final int picture_photo_pictures = 2131755430;
    public static final int picture_all_audio = 2131755395;
    public static final int picture_original_image = 2131755427;
    public static final int picture_preview_num = 2131755438;
    public static final int picture_message_max_num = 2131755422;
    public static final int picture_message_video_max_num = 2131755423;
    public static final int picture_message_audio_max_num = 2131755421;
    public static final int picture_min_img_num = 2131755424;
    public static final int picture_min_video_num = 2131755425;
    public static final int picture_preview_image_num = 2131755437;
    public static final int picture_done_front_num = 2131755411;
    public static final int picture_long_chart = 2131755420;
    /**
     * The eight places_ fields cover every value from 2131755456 to 2131755463 but are declared
     * shuffled. For example, the search hint is 2131755459 while the clear button is 2131755456. A
     * range check over the set works, but declaration position says nothing about value.
     */
    public static final int places_autocomplete_search_hint = 2131755459;
    public static final int places_autocomplete_clear_button = 2131755456;
    public static final int places_autocomplete_no_results_for_query = 2131755458;
    public static final int places_autocomplete_label = 2131755457;
    public static final int places_cancel = 2131755460;
    public static final int places_search_error = 2131755462;
    public static final int places_try_again = 2131755463;
    public static final int places_powered_by_google = 2131755461;
    public static final int robot_tv_1 = 2131755511;
    public static final int robot_tv_2 = 2131755512;
    public static final int robot_tv_3 = 2131755513;
    /**
     * today is 2131755578. yesterday, at 2131755620, is the largest value in this class.
     */
    public static final int today = 2131755578;
    public static final int yesterday = 2131755620;
    public static final int app_name = 2131755122;
    public static final int version_old_please_update = 2131755606;
    /**
     * The nine ucrop_ fields fill 2131755579 to 2131755587 with no gaps. ucrop_crop holds the
     * lowest of them even though it is declared near the end.
     */
    public static final int ucrop_gif_tag = 2131755581;
    public static final int ucrop_error_input_data_is_absent = 2131755580;
    public static final int ucrop_mutate_exception_hint = 2131755585;
    public static final int ucrop_label_edit_photo = 2131755582;
    public static final int ucrop_label_original = 2131755583;
    public static final int ucrop_rotate = 2131755586;
    public static final int ucrop_scale = 2131755587;
    public static final int ucrop_crop = 2131755579;
    public static final int ucrop_menu_crop = 2131755584;
    public static final int str_busy = 2131755543;
    public static final int hint_need_location_permission = 2131755285;
    public static final int please_enable_permission = 2131755467;
    public static final int video_robot_second = 2131755609;
    public static final int avchat_call_finish = 2131755132;
    public static final int orther_internet_quality_no = 2131755383;
    public static final int orther_internet_quality_no_maybe = 2131755384;
    public static final int other_busy = 2131755385;
    /**
     * The video invitation (2131755524) is declared before the audio one (2131755523), the reverse
     * of their numeric order.
     */
    public static final int send_a_video_invitation = 2131755524;
    public static final int send_a_audio_invitation = 2131755523;
    public static final int vip_time_expired = 2131755611;
    public static final int str_wait_for_an_answer = 2131755567;
    public static final int get_vip_failed = 2131755255;
    public static final int click_to_call_back_now = 2131755164;
    /**
     * The six avcall_ fields fill 2131755126 to 2131755131. be_rejected is lowest and no_pick_up
     * is highest, whatever their declaration order. avchat_call_finish above follows directly at
     * 2131755132, so a range of 2131755126 to 2131755131 excludes it.
     */
    public static final int avcall_no_pick_up = 2131755131;
    public static final int avcall_be_rejected = 2131755126;
    public static final int avcall_is_busy_self = 2131755129;
    public static final int avcall_is_busy_opposite = 2131755128;
    public static final int avcall_is_reject = 2131755130;
    public static final int avcall_cancel = 2131755127;
    public static final int error_page_later = 2131755240;
    /**
     * call_timeout (2131755153) sits directly below calls (2131755154), declared much earlier.
     */
    public static final int call_timeout = 2131755153;
    public static final int i_wait_for_you = 2131755289;
    public static final int receivedGift = 2131755493;
    public static final int gaveGift = 2131755252;
    public static final int hopeGift = 2131755288;
    public static final int hold_and_talk = 2131755287;
    public static final int release_to_end = 2131755504;
    public static final int release_send = 2131755503;
    public static final int record_failed = 2131755495;
    public static final int record_max_time = 2131755496;

    public static final int access_her_location = 2131755115;
    public static final int unlock_vip = 2131755593;
    /**
     * The video and voice invitations are consecutive, 2131755298 and 2131755299.
     */
    public static final int invite_4_video = 2131755298;
    public static final int invite_4_voice = 2131755299;

    public static final int tips = 2131755577;
    public static final int confirm_hung_up= 2131755210;
    public static final int she_hung_up = 2131755531;
    public static final int diamond_is_not_enough = 2131755223;
    public static final int the_other_party = 2131755576;
    public static final int internet_is_no_good = 2131755296;
    public static final int nologin_in = 2131755360;
    public static final int send_failed = 2131755525;
    /**
     * The nine msg_ fields fill 2131755329 (msg_askGift) to 2131755337 (msg_voice_chat) without
     * gaps, but they are declared shuffled. msg_unknown sits in the middle at 2131755334, so it is
     * not a boundary of the range.
     */
    public static final int msg_unknown = 2131755334;
    public static final int msg_video_chat  = 2131755335;
    public static final int msg_voice_chat  = 2131755337;
    public static final int msg_picture_message = 2131755333;
    public static final int msg_video_message = 2131755336;
    public static final int msg_audio_message = 2131755330;
    public static final int msg_location_message = 2131755332;
    public static final int msg_gift = 2131755331;
    public static final int msg_askGift = 2131755329;
    public static final int waiting_for_reply = 2131755618;
    public static final int open_permission_to_chat = 2131755381;

}
