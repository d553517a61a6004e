/*
 * Holds named int constants in one final class. Every field is public static final and set from a
 * literal, so each is a compile-time constant that Java copies into the classes that read it, and
 * a changed value takes effect there only after those classes are recompiled. The values rise in
 * the same ASCII order as the names, with gaps.
 */
package app.resources;

public final class StringIds
{
    public static final int abc_action_bar_home_description = 2131558400;
    public static final int abc_action_bar_up_description = 2131558401;
    public static final int abc_action_menu_overflow_description = 2131558402;
    public static final int abc_action_mode_done = 2131558403;
    public static final int abc_activity_chooser_view_see_all = 2131558404;
    public static final int abc_activitychooserview_choose_application = 2131558405;
    public static final int abc_capital_off = 2131558406;
    public static final int abc_capital_on = 2131558407;
    public static final int abc_menu_alt_shortcut_label = 2131558408;
    public static final int abc_menu_ctrl_shortcut_label = 2131558409;
    public static final int abc_menu_delete_shortcut_label = 2131558410;
    public static final int abc_menu_enter_shortcut_label = 2131558411;
    public static final int abc_menu_function_shortcut_label = 2131558412;
    public static final int abc_menu_meta_shortcut_label = 2131558413;
    public static final int abc_menu_shift_shortcut_label = 2131558414;
    public static final int abc_menu_space_shortcut_label = 2131558415;
    public static final int abc_menu_sym_shortcut_label = 2131558416;
    public static final int abc_prepend_shortcut_label = 2131558417;
    public static final int abc_search_hint = 2131558418;
    public static final int abc_searchview_description_clear = 2131558419;
    public static final int abc_searchview_description_query = 2131558420;
    public static final int abc_searchview_description_search = 2131558421;
    public static final int abc_searchview_description_submit = 2131558422;
    public static final int abc_searchview_description_voice = 2131558423;
    public static final int abc_shareactionprovider_share_with = 2131558424;
    public static final int abc_shareactionprovider_share_with_application = 2131558425;
    public static final int abc_toolbar_collapse_description = 2131558426;
    /**
     * The sequence skips from 2131558426 to 2131558430 here, so a value cannot be worked out from
     * a field's position in the list.
     */
    public static final int crop_image_activity_no_permissions = 2131558430;
    public static final int crop_image_activity_title = 2131558431;
    /**
     * The same name crop_image_menu_crop also appears in ViewIds with a different value,
     * 2131165289, so the class qualifier decides which number a reference gets.
     */
    public static final int crop_image_menu_crop = 2131558432;
    public static final int crop_image_menu_flip = 2131558433;
    public static final int crop_image_menu_flip_horizontally = 2131558434;
    public static final int crop_image_menu_flip_vertically = 2131558435;
    public static final int crop_image_menu_rotate_left = 2131558436;
    public static final int crop_image_menu_rotate_right = 2131558437;
    public static final int pick_image_intent_chooser_title = 2131558442;
    public static final int search_menu_title = 2131558452;
    public static final int status_bar_notification_info_overflow = 2131558454;

    /**
     * Public no-argument constructor; an instance carries no state, since every member is static.
     */
    public StringIds() { }
}
