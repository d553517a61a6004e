/*
 * Holds named int constants in a second final class shaped like StringIds: each field is a public
 * static final int set from a literal, so readers get the number copied in at compile time. Its
 * names form a namespace separate from StringIds, and six crop_image_menu names exist in both
 * classes with different numbers. Values rise in the ASCII order of the names, which puts
 * capitalized names first.
 */
package app.resources;

public final class ViewIds
{
    /**
     * Names that start with an upper-case letter come first because upper-case letters sort before
     * lower-case ones in ASCII; CropOverlayView, at 2131165186, is the smallest value in the
     * class.
     */
    public static final int CropOverlayView = 2131165186;
    public static final int CropProgressBar = 2131165187;
    /**
     * 2131165188 to 2131165190 are unused between CropProgressBar and ImageView_image, one of
     * several gaps in the sequence.
     */
    public static final int ImageView_image = 2131165191;
    /**
     * The jump from 2131165191 to 2131165229 is the widest gap in the list; elsewhere neighbouring
     * values differ by small steps.
     */
    public static final int action_bar = 2131165229;
    public static final int action_bar_activity_content = 2131165230;
    public static final int action_bar_container = 2131165231;
    public static final int action_bar_root = 2131165232;
    public static final int action_bar_spinner = 2131165233;
    public static final int action_bar_subtitle = 2131165234;
    public static final int action_bar_title = 2131165235;
    public static final int action_container = 2131165236;
    public static final int action_context_bar = 2131165237;
    public static final int action_divider = 2131165238;
    public static final int action_image = 2131165239;
    public static final int action_menu_divider = 2131165240;
    public static final int action_menu_presenter = 2131165241;
    public static final int action_mode_bar = 2131165242;
    public static final int action_mode_bar_stub = 2131165243;
    public static final int action_mode_close_button = 2131165244;
    public static final int action_text = 2131165245;
    /**
     * actions sorts after every action_ name because the underscore (95) comes before 's' (115) in
     * ASCII, and its value 2131165246 follows action_text at 2131165245.
     */
    public static final int actions = 2131165246;
    public static final int activity_chooser_view_content = 2131165247;
    public static final int add = 2131165249;
    public static final int alertTitle = 2131165250;
    public static final int async = 2131165257;
    public static final int blocking = 2131165260;
    public static final int bottom = 2131165261;
    public static final int buttonPanel = 2131165269;
    /**
     * center, centerCrop and centerInside are consecutive, at 2131165274 to 2131165276.
     */
    public static final int center = 2131165274;
    public static final int centerCrop = 2131165275;
    public static final int centerInside = 2131165276;
    public static final int checkbox = 2131165280;
    public static final int chronometer = 2131165282;
    public static final int content = 2131165286;
    public static final int contentPanel = 2131165287;
    /**
     * cropImageView precedes crop_image_menu_crop because 'I' sorts before '_'. The six
     * crop_image_menu constants that follow run from 2131165289 to 2131165294, while the same
     * names in StringIds run from 2131558432 to 2131558437.
     */
    public static final int cropImageView = 2131165288;
    public static final int crop_image_menu_crop = 2131165289;
    public static final int crop_image_menu_flip = 2131165290;
    public static final int crop_image_menu_flip_horizontally = 2131165291;
    public static final int crop_image_menu_flip_vertically = 2131165292;
    public static final int crop_image_menu_rotate_left = 2131165293;
    public static final int crop_image_menu_rotate_right = 2131165294;
    public static final int custom = 2131165306;
    public static final int customPanel = 2131165307;
    public static final int decor_content_parent = 2131165309;
    public static final int default_activity_button = 2131165310;
    public static final int edit_query = 2131165315;
    public static final int end = 2131165318;
    public static final int expand_activities_button = 2131165320;
    public static final int expanded_menu = 2131165321;
    public static final int fitCenter = 2131165325;
    public static final int forever = 2131165326;
    public static final int group_divider = 2131165332;
    public static final int home = 2131165335;
    public static final int icon = 2131165338;
    public static final int icon_group = 2131165339;
    public static final int image = 2131165341;
    public static final int info = 2131165345;
    public static final int italic = 2131165347;
    public static final int left = 2131165348;
    /**
     * line1 is 2131165350 and line3 is 2131165351, and there is no line2, so consecutive values do
     * not imply consecutive name suffixes.
     */
    public static final int line1 = 2131165350;
    public static final int line3 = 2131165351;
    /**
     * listMode comes before list_item because 'M' (77) sorts before '_' (95).
     */
    public static final int listMode = 2131165352;
    public static final int list_item = 2131165353;
    public static final int message = 2131165357;
    public static final int multiply = 2131165360;
    public static final int none = 2131165363;
    public static final int normal = 2131165364;
    public static final int notification_background = 2131165365;
    public static final int notification_main_column = 2131165366;
    public static final int notification_main_column_container = 2131165367;
    public static final int off = 2131165368;
    /**
     * on sorts after off because 'n' follows 'f', and its value 2131165370 leaves 2131165369
     * unused between them.
     */
    public static final int on = 2131165370;
    public static final int onTouch = 2131165373;
    public static final int oval = 2131165374;
    public static final int parentPanel = 2131165377;
    public static final int progress_circular = 2131165379;
    public static final int progress_horizontal = 2131165380;
    public static final int radio = 2131165381;
    public static final int rectangle = 2131165383;
    public static final int right = 2131165385;
    public static final int right_icon = 2131165386;
    public static final int right_side = 2131165387;
    public static final int screen = 2131165390;
    public static final int scrollIndicatorDown = 2131165391;
    public static final int scrollIndicatorUp = 2131165392;
    public static final int scrollView = 2131165393;
    public static final int search_badge = 2131165394;
    public static final int search_bar = 2131165395;
    public static final int search_button = 2131165396;
    public static final int search_close_btn = 2131165397;
    public static final int search_edit_frame = 2131165398;
    public static final int search_go_btn = 2131165399;
    public static final int search_mag_icon = 2131165400;
    public static final int search_plate = 2131165401;
    public static final int search_src_text = 2131165402;
    public static final int search_voice_btn = 2131165403;
    public static final int select_dialog_listview = 2131165408;
    public static final int shortcut = 2131165414;
    public static final int spacer = 2131165418;
    public static final int split_action_bar = 2131165419;
    public static final int src_atop = 2131165422;
    public static final int src_in = 2131165423;
    public static final int src_over = 2131165424;
    public static final int start = 2131165426;
    public static final int submenuarrow = 2131165428;
    public static final int submit_area = 2131165429;
    public static final int tabMode = 2131165432;
    /**
     * The three tag_ constants are adjacent, at 2131165438 through 2131165440.
     */
    public static final int tag_transition_group = 2131165438;
    public static final int tag_unhandled_key_event_manager = 2131165439;
    public static final int tag_unhandled_key_listeners = 2131165440;
    public static final int text = 2131165441;
    /**
     * text2 precedes textSpacerNoButtons because the digit '2' sorts before 'S'.
     */
    public static final int text2 = 2131165442;
    public static final int textSpacerNoButtons = 2131165443;
    public static final int textSpacerNoTitle = 2131165444;
    public static final int time = 2131165448;
    public static final int title = 2131165449;
    /**
     * titleDividerNoCustom sorts before title_template because 'D' comes before '_'.
     */
    public static final int titleDividerNoCustom = 2131165450;
    public static final int title_template = 2131165451;
    public static final int top = 2131165452;
    public static final int topPanel = 2131165453;
    public static final int uniform = 2131165456;
    public static final int up = 2131165457;
    /**
     * wrap_content holds the largest value in the class, 2131165462.
     */
    public static final int wrap_content = 2131165462;

    /**
     * Public no-argument constructor; the class has no instance fields, so an instance holds
     * nothing.
     */
    public ViewIds() { }
}
