/*
 * Holds named int identifiers for user-facing text as public static final fields, with no methods
 * and no instance state. Callers read a field by name, and nothing here computes, checks or looks
 * up a value. Fields given their number in the declaration are compile-time constants that other
 * classes copy in when they are compiled. Fields assigned in a static block are read from this
 * class at run time, and only once it has been initialized.
 */
package app.resources;

/**
 * Because the class is final, no subclass can declare a field of the same name that hides one of
 * these identifiers.
 */
public final class StringIds {

    public static final int abc_action_bar_home_description = 2131689478;
    public static final int abc_action_bar_up_description = 2131689479;
    public static final int abc_action_menu_overflow_description = 2131689480;
    public static final int abc_action_mode_done = 2131689481;
    public static final int abc_activity_chooser_view_see_all = 2131689482;
    public static final int abc_activitychooserview_choose_application = 2131689483;
    public static final int abc_capital_off = 2131689484;
    public static final int abc_capital_on = 2131689485;
    public static final int abc_menu_alt_shortcut_label = 2131689486;
    public static final int abc_menu_ctrl_shortcut_label = 2131689487;
    public static final int abc_menu_delete_shortcut_label = 2131689488;
    public static final int abc_menu_enter_shortcut_label = 2131689489;
    public static final int abc_menu_function_shortcut_label = 2131689490;
    public static final int abc_menu_meta_shortcut_label = 2131689491;
    public static final int abc_menu_shift_shortcut_label = 2131689492;
    public static final int abc_menu_space_shortcut_label = 2131689493;
    public static final int abc_menu_sym_shortcut_label = 2131689494;
    public static final int abc_prepend_shortcut_label = 2131689495;
    public static final int abc_search_hint = 2131689496;
    public static final int abc_searchview_description_clear = 2131689497;
    public static final int abc_searchview_description_query = 2131689498;
    public static final int abc_searchview_description_search = 2131689499;
    public static final int abc_searchview_description_submit = 2131689500;
    public static final int abc_searchview_description_voice = 2131689501;
    public static final int abc_shareactionprovider_share_with = 2131689502;
    public static final int abc_shareactionprovider_share_with_application = 2131689503;
    public static final int abc_toolbar_collapse_description = 2131689504;
    /**
     * Values are not consecutive across groups: abc_toolbar_collapse_description is 2131689504 and
     * app_loading is 2131689562, a jump of 58, so no identifier can be derived by adding an offset
     * to another.
     */
    public static final int app_loading = 2131689562;
    public static final int broker_processing = 2131689572;
    /**
     * This field has no initializer and gets its value in the static block below, so it is not a
     * constant variable. It cannot serve as a switch case label or an annotation value, and
     * readers fetch it from this class at run time instead of having 2131689777 copied into their
     * own code.
     */
    public static final int http_auth_dialog_cancel;

    static {
        http_auth_dialog_cancel = 2131689777;
    }

    public static final int http_auth_dialog_login;

    static {
        http_auth_dialog_login = 2131689778;
    }

    /**
     * Unlike its neighbours, this field is initialized in its declaration, so it is a compile-time
     * constant; a change to its number reaches other classes only after they are recompiled.
     */
    public static final int http_auth_dialog_password = 2131689779;
    public static final int http_auth_dialog_title;

    static {
        http_auth_dialog_title = 2131689780;
    }

    public static final int http_auth_dialog_username = 2131689781;
    /**
     * Each blank final in this run must be assigned exactly once before class initialization ends:
     * deleting its static block, or adding a second assignment, is a compile error.
     */
    public static final int smartcard_cert_dialog_negative_button;

    static {
        smartcard_cert_dialog_negative_button = 2131689998;
    }

    public static final int smartcard_cert_dialog_positive_button;

    static {
        smartcard_cert_dialog_positive_button = 2131689999;
    }

    public static final int smartcard_cert_dialog_title;

    static {
        smartcard_cert_dialog_title = 2131690000;
    }

    public static final int smartcard_early_unplug_dialog_message;

    static {
        smartcard_early_unplug_dialog_message = 2131690001;
    }

    public static final int smartcard_early_unplug_dialog_title;

    static {
        smartcard_early_unplug_dialog_title = 2131690002;
    }

    public static final int smartcard_error_dialog_positive_button;

    static {
        smartcard_error_dialog_positive_button = 2131690003;
    }

    public static final int smartcard_general_error_dialog_message;

    static {
        smartcard_general_error_dialog_message = 2131690004;
    }

    public static final int smartcard_general_error_dialog_title;

    static {
        smartcard_general_error_dialog_title = 2131690005;
    }

    public static final int smartcard_max_attempt_dialog_message;

    static {
        smartcard_max_attempt_dialog_message = 2131690006;
    }

    public static final int smartcard_max_attempt_dialog_title;

    static {
        smartcard_max_attempt_dialog_title = 2131690007;
    }

    public static final int smartcard_no_cert_dialog_message;

    static {
        smartcard_no_cert_dialog_message = 2131690008;
    }

    public static final int smartcard_no_cert_dialog_title;

    static {
        smartcard_no_cert_dialog_title = 2131690009;
    }

    public static final int smartcard_pin_dialog_error_message;

    static {
        smartcard_pin_dialog_error_message = 2131690010;
    }

    public static final int smartcard_pin_dialog_message;

    static {
        smartcard_pin_dialog_message = 2131690011;
    }

    public static final int smartcard_pin_dialog_negative_button;

    static {
        smartcard_pin_dialog_negative_button = 2131690012;
    }

    public static final int smartcard_pin_dialog_positive_button;

    static {
        smartcard_pin_dialog_positive_button = 2131690013;
    }

    public static final int smartcard_pin_dialog_title;

    static {
        smartcard_pin_dialog_title = 2131690014;
    }

    public static final int smartcard_pin_layout_edittext_hint = 2131690015;
    /**
     * This value is out of order with its neighbours: 2131689979 is lower than the 2131690015 just
     * above, so declaration order here says nothing about value order.
     */
    public static final int search_menu_title = 2131689979;

    public static final int status_bar_notification_info_overflow = 2131690018;
    /**
     * The ten trailing identifiers run consecutively from 2131690056 to 2131690065, one step per
     * field, but consecutive values are not a pattern the rest of the class keeps.
     */
    public static final int yubikit_otp_activity_title = 2131690056;
    public static final int yubikit_otp_touch = 2131690057;
    public static final int yubikit_prompt_activity_title = 2131690058;
    public static final int yubikit_prompt_enable_nfc = 2131690059;
    public static final int yubikit_prompt_image_desc = 2131690060;
    public static final int yubikit_prompt_plug_in = 2131690061;
    public static final int yubikit_prompt_plug_in_or_tap = 2131690062;
    public static final int yubikit_prompt_remove = 2131690063;
    public static final int yubikit_prompt_uv = 2131690064;
    public static final int yubikit_prompt_wait = 2131690065;
}
