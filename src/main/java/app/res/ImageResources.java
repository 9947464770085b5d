/*
 * Holds int constants, one per named image, which other code passes around in place of the images
 * themselves. The class is final and declares no methods or state beyond these fields, so callers
 * read ImageResources.name statically. Every field is public static final with a literal
 * initializer, which makes it a compile-time constant. javac copies the number into each class
 * that reads it, so a changed value here reaches those callers only once they are recompiled.
 */
package app.res;

/**
 * <p>图片资源</p>
 */
public final class ImageResources {
    // 头像
    public static final int header_img_male_registration_act = 2131623984;
    /**
     * The female value (2131623983) is one below the male value above it (2131623984), so fields
     * are not declared in numeric order. Look a constant up by name, never by assuming values
     * ascend down the file.
     */
    public static final int header_img_female_registration_act = 2131623983;

    /**
     * app_launcher holds the smallest value in this class, 2131623937. ic_launcher_round near the
     * end is a separate constant with its own number (2131623990), so the two cannot stand in for
     * each other.
     */
    public static final int app_launcher = 2131623937;

    /**
     * Here female (2131623963) is one below male (2131623964), the same order as the header pair
     * above. Both are plain ints, so passing one where the other is meant still compiles.
     */
    public static final int contact_female_icon = 2131623963;
    public static final int contact_male_icon = 2131623964;
    public static final int icon_flag_placeholder = 2131624023;
    public static final int icon_keyboard_talk = 2131624025;

    /**
     * icon_send_error, declared further down, takes 2131624046, the value between these two. The
     * three send icons therefore form one consecutive run even though they are declared apart.
     */
    public static final int icon_send = 2131624045;
    public static final int icon_send_no = 2131624047;
    public static final int icon_voice_talk = 2131624056;
    /**
     * The left/right audio pair (2131624006, 2131624007), the three icon_av_robot fields
     * (2131624008 to 2131624010) and the left/right video pair (2131624011, 2131624012) are
     * consecutive numbers, although they are declared in two separate places.
     */
    public static final int icon_av_audio_left = 2131624006;
    public static final int icon_av_audio_right = 2131624007;
    public static final int icon_av_video_left = 2131624011;
    public static final int icon_av_video_right = 2131624012;

    public static final int bg_location_msg_novip = 2131623941;
    public static final int bg_location_msg_vip = 2131623942;

    public static final int message_anchor_img_home_fg = 2131624081;

    /**
     * loading, jiazai2, jiazaishibai and liaotian1 sit at 2131624070, 2131624066, 2131624067 and
     * 2131624068, while shipin is far off at 2131624136. Only the blank-line grouping ties them
     * together here.
     */
    public static final int loading = 2131624070;
    public static final int jiazai2 = 2131624066;
    public static final int jiazaishibai = 2131624067;
    public static final int liaotian1 = 2131624068;
    public static final int shipin = 2131624136;

    public static final int bg_voice_talk = 2131623956;
    public static final int bg_talk_audio = 2131623949;
    public static final int bg_talk_video = 2131623950;
    public static final int green_call_in = 2131623981;
    public static final int green_call_out = 2131623982;
    public static final int red_call_in = 2131624125;
    public static final int red_call_out = 2131624126;

    public static final int icon_av_robot = 2131624008;
    public static final int icon_av_robot_audio = 2131624009;
    public static final int icon_av_robot_video = 2131624010;
    public static final int icon_vip_bubble = 2131624054;

    public static final int ic_back_black = 2131623988;
    public static final int icon_right_white = 2131624042;
    public static final int icon_send_error = 2131624046;

    public static final int bg_top_talk_gift = 2131623952;
    public static final int icon_gift = 2131624024;
    public static final int icon_talk_report = 2131624050;
    public static final int icon_video_start = 2131624051;
    public static final int icon_video_talk = 2131624052;
    public static final int icon_audio_talk = 2131624005;
    public static final int icon_call_video = 2131624016;

    public static final int icon_diamonds = 2131624019;
    public static final int icon_diamonds_small = 2131624020;
    public static final int icon_emoji_option = 2131624021;

    public static final int icon_picture_option = 2131624038;
    public static final int icon_shipin_ = 2131624048;

    public static final int icon_location_label = 2131624026;
    public static final int icon_location_point = 2131624027;
    public static final int icon_see_location = 2131624044;

    public static final int pay_history_no_data = 2131624103;
    public static final int trade_tips_bg = 2131624148;

    public static final int robot_vip = 2131624131;
    public static final int robot_vip_bg = 2131624132;
    public static final int robot_free_icon = 2131624129;
    public static final int robot_vip_enter_icon = 2131624133;
    public static final int robot_timer_bg = 2131624130;
    public static final int robot_watch = 2131624134;

    public static final int icon_recording = 2131624040;
    /**
     * ic_recording1 to ic_recording5 run from 2131623999 to 2131624003 in step with their suffix,
     * so suffix n maps to 2131623998 + n; for example, 3 gives 2131624001, which is ic_recording3.
     * 2131623998 itself is ic_novip, so any id derived from a frame number this way is only one of
     * these five when n stays between 1 and 5.
     */
    public static final int ic_recording1 = 2131623999;
    public static final int ic_recording2 = 2131624000;
    public static final int ic_recording3 = 2131624001;
    public static final int ic_recording4 = 2131624002;
    public static final int ic_recording5 = 2131624003;

    public static final int icon_qa = 2131624039;

    public static final int ic_video = 2131624004;
    public static final int ic_novip = 2131623998;

    public static final int switch_user_confirm_bg = 2131624140;
    public static final int icon_back = 2131624013;
    public static final int network_error = 2131624098;
    public static final int milo_no_data = 2131624083;
    public static final int message_no_data = 2131624082;
    public static final int visitor_no_data = 2131624155;
    public static final int system_notification_no_data = 2131624142;
    public static final int video_personal_info_icon = 2131624151;
    public static final int video_personal_info_bg_icon = 2131624150;
    public static final int ic_launcher_round= 2131623990;

}
