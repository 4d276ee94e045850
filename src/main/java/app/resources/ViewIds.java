/*
 * Holds named int identifiers for views and related layout values as public static final fields,
 * with no methods and no instance state. Nothing here computes or checks a value; callers pick a
 * field by name and pass the number on. Most fields carry their value in the declaration, so they
 * are compile-time constants copied into referencing classes. A middle run is assigned in static
 * blocks, so those fields are read from this class at run time and their first use forces its
 * initialization. Values rise steadily down the first block but jump between groups, so no
 * identifier can be found by arithmetic on another.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, so no field here can be hidden by a same-named
 * field in a subclass.
 */
public final class ViewIds {

    /**
     * This field holds the lowest value in the class, 2131230727, and every later field in this
     * first block has a strictly higher value than the one before it.
     */
    public static final int LinearLayout1 = 2131230727;
    public static final int accessibility_action_clickable_span = 2131230740;
    /**
     * Numbers follow the text order of the names, not the numeric suffix. For example, _0 is
     * 2131230741 and _1 is 2131230742, but then _10 is 2131230743 and _2 is 2131230753. Computing
     * action N as _0 plus N therefore fails: _0 plus 2 gives 2131230743, which is _10, not _2.
     * Each of the 32 fields must be named directly.
     */
    public static final int accessibility_custom_action_0 = 2131230741;
    public static final int accessibility_custom_action_1 = 2131230742;
    public static final int accessibility_custom_action_10 = 2131230743;
    public static final int accessibility_custom_action_11 = 2131230744;
    public static final int accessibility_custom_action_12 = 2131230745;
    public static final int accessibility_custom_action_13 = 2131230746;
    public static final int accessibility_custom_action_14 = 2131230747;
    public static final int accessibility_custom_action_15 = 2131230748;
    public static final int accessibility_custom_action_16 = 2131230749;
    public static final int accessibility_custom_action_17 = 2131230750;
    public static final int accessibility_custom_action_18 = 2131230751;
    public static final int accessibility_custom_action_19 = 2131230752;
    public static final int accessibility_custom_action_2 = 2131230753;
    public static final int accessibility_custom_action_20 = 2131230754;
    public static final int accessibility_custom_action_21 = 2131230755;
    public static final int accessibility_custom_action_22 = 2131230756;
    public static final int accessibility_custom_action_23 = 2131230757;
    public static final int accessibility_custom_action_24 = 2131230758;
    public static final int accessibility_custom_action_25 = 2131230759;
    public static final int accessibility_custom_action_26 = 2131230760;
    public static final int accessibility_custom_action_27 = 2131230761;
    public static final int accessibility_custom_action_28 = 2131230762;
    public static final int accessibility_custom_action_29 = 2131230763;
    public static final int accessibility_custom_action_3 = 2131230764;
    public static final int accessibility_custom_action_30 = 2131230765;
    public static final int accessibility_custom_action_31 = 2131230766;
    public static final int accessibility_custom_action_4 = 2131230767;
    public static final int accessibility_custom_action_5 = 2131230768;
    public static final int accessibility_custom_action_6 = 2131230769;
    public static final int accessibility_custom_action_7 = 2131230770;
    public static final int accessibility_custom_action_8 = 2131230771;
    public static final int accessibility_custom_action_9 = 2131230772;
    /**
     * Related names do not share a contiguous range: action_bar_title is 2131230789 but
     * action_container is 2131230792, so two values between them belong to no field here, and
     * actions then jumps to 2131230826.
     */
    public static final int action_bar = 2131230783;
    public static final int action_bar_activity_content = 2131230784;
    public static final int action_bar_container = 2131230785;
    public static final int action_bar_root = 2131230786;
    public static final int action_bar_spinner = 2131230787;
    public static final int action_bar_subtitle = 2131230788;
    public static final int action_bar_title = 2131230789;
    public static final int action_container = 2131230792;
    public static final int action_context_bar = 2131230793;
    public static final int action_divider = 2131230794;
    public static final int action_image = 2131230796;
    public static final int action_menu_divider = 2131230797;
    public static final int action_menu_presenter = 2131230798;
    public static final int action_mode_bar = 2131230799;
    public static final int action_mode_bar_stub = 2131230800;
    public static final int action_mode_close_button = 2131230801;
    public static final int action_text = 2131230803;
    public static final int actions = 2131230826;
    public static final int activity_chooser_view_content = 2131230835;
    public static final int add = 2131230854;
    public static final int alertTitle = 2131230877;
    public static final int async = 2131230900;
    public static final int blocking = 2131230918;
    public static final int bottom = 2131230919;
    public static final int browser_actions_header_text = 2131230943;
    public static final int browser_actions_menu_item_icon = 2131230944;
    public static final int browser_actions_menu_item_text = 2131230945;
    public static final int browser_actions_menu_items = 2131230946;
    public static final int browser_actions_menu_view = 2131230947;
    public static final int buttonPanel = 2131230953;
    public static final int checkbox = 2131230982;
    public static final int checked = 2131230983;
    public static final int chronometer = 2131230985;
    public static final int content = 2131231063;
    public static final int contentPanel = 2131231064;
    public static final int custom = 2131231193;
    public static final int customPanel = 2131231194;
    public static final int decor_content_parent = 2131231207;
    public static final int default_activity_button = 2131231211;
    public static final int dialog_button = 2131231253;
    public static final int edit_query = 2131231322;
    public static final int end = 2131231326;
    public static final int expand_activities_button = 2131231332;
    public static final int expanded_menu = 2131231336;
    public static final int forever = 2131231419;
    public static final int gone = 2131231460;
    public static final int group_divider = 2131231463;
    public static final int home = 2131231477;
    public static final int icon = 2131231487;
    public static final int icon_group = 2131231489;
    public static final int image = 2131231494;
    public static final int info = 2131231518;
    public static final int invisible = 2131231520;
    public static final int italic = 2131231529;
    public static final int left = 2131231550;
    public static final int line1 = 2131231554;
    public static final int line3 = 2131231555;
    public static final int listMode = 2131231559;
    public static final int list_item = 2131231562;
    public static final int message = 2131231619;
    public static final int multiply = 2131231641;
    public static final int none = 2131231663;
    public static final int normal = 2131231664;
    public static final int notification_background = 2131231678;
    public static final int notification_main_column = 2131231680;
    public static final int notification_main_column_container = 2131231681;
    public static final int off = 2131231684;
    public static final int on = 2131231685;
    public static final int packed = 2131231691;
    public static final int parent = 2131231693;
    public static final int parentPanel = 2131231694;
    public static final int percent = 2131231701;
    public static final int progress_circular = 2131231709;
    public static final int progress_horizontal = 2131231710;
    public static final int radio = 2131231712;
    public static final int right = 2131231736;
    public static final int right_icon = 2131231737;
    public static final int right_side = 2131231738;
    public static final int screen = 2131231921;
    public static final int scrollIndicatorDown = 2131231923;
    public static final int scrollIndicatorUp = 2131231924;
    public static final int scrollView = 2131231926;
    /**
     * These ten search fields happen to be consecutive, from 2131231931 to 2131231940, but the
     * group right after them jumps to 2131231970.
     */
    public static final int search_badge = 2131231931;
    public static final int search_bar = 2131231932;
    public static final int search_button = 2131231933;
    public static final int search_close_btn = 2131231934;
    public static final int search_edit_frame = 2131231935;
    public static final int search_go_btn = 2131231936;
    public static final int search_mag_icon = 2131231937;
    public static final int search_plate = 2131231938;
    public static final int search_src_text = 2131231939;
    public static final int search_voice_btn = 2131231940;
    public static final int select_dialog_listview = 2131231970;
    public static final int shortcut = 2131231983;
    public static final int spacer = 2131232002;
    public static final int split_action_bar = 2131232006;
    public static final int spread = 2131232007;
    public static final int spread_inside = 2131232008;
    public static final int src_atop = 2131232011;
    public static final int src_in = 2131232012;
    public static final int src_over = 2131232013;
    public static final int start = 2131232015;
    public static final int submenuarrow = 2131232046;
    public static final int submit_area = 2131232047;
    public static final int tabMode = 2131232055;
    /**
     * The tag fields are not contiguous either: tag_accessibility_pane_title is 2131232059 and
     * tag_screen_reader_focusable is 2131232063, with three values between them that belong to no
     * field here.
     */
    public static final int tag_accessibility_actions = 2131232056;
    public static final int tag_accessibility_clickable_spans = 2131232057;
    public static final int tag_accessibility_heading = 2131232058;
    public static final int tag_accessibility_pane_title = 2131232059;
    public static final int tag_screen_reader_focusable = 2131232063;
    public static final int tag_transition_group = 2131232065;
    public static final int tag_unhandled_key_event_manager = 2131232066;
    public static final int tag_unhandled_key_listeners = 2131232067;
    public static final int text = 2131232077;
    public static final int text2 = 2131232078;
    public static final int textSpacerNoButtons = 2131232079;
    public static final int textSpacerNoTitle = 2131232080;
    public static final int time = 2131232089;
    public static final int title = 2131232091;
    public static final int titleDividerNoCustom = 2131232092;
    public static final int title_template = 2131232093;
    public static final int top = 2131232098;
    public static final int topPanel = 2131232100;
    public static final int unchecked = 2131232190;
    public static final int uniform = 2131232191;
    public static final int up = 2131232194;
    /**
     * This field is the highest value in the first block, 2131232240, yet wrap further down is
     * 2131232239, one below it, so value order and declaration order differ across the class.
     */
    public static final int wrap_content = 2131232240;

    /**
     * This field has no initializer and is set in the static block that follows, so it is not a
     * constant variable. It cannot be a switch case label or an annotation value, and each read
     * goes to this class at run time. The first such read triggers static initialization, which
     * runs the field initializers and blocks in textual order.
     */
    public static final int common_auth_webview;

    static {
        common_auth_webview = 2131231007;
    }

    /**
     * Each blank final here gets its single assignment from its own block. If a block is removed,
     * its field is left unassigned and the class stops compiling; a second assignment to the same
     * field is rejected as well.
     */
    public static final int common_auth_webview_progressbar;

    static {
        common_auth_webview_progressbar = 2131231008;
    }

    public static final int dual_screen_content;

    static {
        dual_screen_content = 2131231313;
    }

    public static final int dual_screen_empty_view;

    static {
        dual_screen_empty_view = 2131231314;
    }

    public static final int dual_screen_layout;

    static {
        dual_screen_layout = 2131231315;
    }

    /**
     * Values in this run fill gaps in the first block: editPassword is 2131231320 and editUserName
     * is 2131231321, just below edit_query at 2131231322, and common_auth_webview at 2131231007
     * falls between chronometer and content. A new identifier therefore has to be checked against
     * both runs for collisions.
     */
    public static final int editPassword;

    static {
        editPassword = 2131231320;
    }

    public static final int editUserName;

    static {
        editUserName = 2131231321;
    }

    public static final int errorTextView;

    static {
        errorTextView = 2131231330;
    }

    public static final int horizontal_guideline;

    static {
        horizontal_guideline = 2131231481;
    }

    public static final int issuerText;

    static {
        issuerText = 2131231528;
    }

    public static final int pinEditText;

    static {
        pinEditText = 2131231706;
    }

    /**
     * radioButton is 2131231713, one above radio at 2131231712 in the first block, which shows
     * again that the two runs interleave in value.
     */
    public static final int radioButton;

    static {
        radioButton = 2131231713;
    }

    public static final int subjectText;

    static {
        subjectText = 2131232045;
    }

    public static final int vertical_guideline;

    static {
        vertical_guideline = 2131232199;
    }

    /**
     * From here the fields again have plain initializers, so they are compile-time constants, and
     * a change to any of them reaches other classes only when those are recompiled.
     */
    public static final int wrap = 2131232239;

    /**
     * The last four fields are consecutive, from 2131232244 to 2131232247, and hold the highest
     * values in the class.
     */
    public static final int yubikit_prompt_cancel_btn = 2131232244;
    public static final int yubikit_prompt_enable_nfc_btn = 2131232245;
    public static final int yubikit_prompt_help_text_view = 2131232246;
    public static final int yubikit_prompt_title = 2131232247;
}
