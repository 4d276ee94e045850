/*
 * Defines 1542 named int constants for use wherever the program needs a fixed integer id. Their
 * values run without gaps from 2131230720 to 2131232261, so each constant is exactly one above the
 * one declared before it. The class has no methods and no state that changes; it only supplies
 * values for other code to compare against or pass along. Every value is distinct, so any two
 * names can be told apart with == and any of them can serve as a switch case label without
 * clashing with another. Each field is a static final int set from a literal, so Java copies its
 * value into the classes that use it when they compile, and an edited value reaches a caller only
 * after that caller is recompiled.
 */
package app.databinding;

/**
 * Declared final, so no subclass can add or shadow constants. Every member is static, so callers
 * read values through the class name and never need an instance. Any value can be worked out from
 * its position: counting from zero in declaration order, the constant at position n holds
 * 2131230720 + n, and the last, at position 1541, holds 2131232261. Going the other way,
 * subtracting 2131230720 from a value gives its position. A new constant set from a literal does
 * not move the others, so keeping the run gap-free means giving it 2131232262 or renumbering the
 * later literals by hand.
 */
public final class ViewIds {
  /**
   * Position 0 and the smallest value in the class. Because the run is contiguous, the test value
   * >= ALT && value <= zxing_viewfinder_view is true for exactly the 1542 values declared here and
   * for no other int.
   */
  public static final int ALT = 2131230720;

  /**
   * ActivityInForm (2131230721) and ActivityOutForm (2131230723) sit two apart, and each is
   * followed directly by its Count partner. In both pairs the Count constant therefore equals the
   * base constant plus one, giving 2131230722 and 2131230724.
   */
  public static final int ActivityInForm = 2131230721;

  /**
   * ActivityInFormCount and ActivityInForm are both plain int, so passing one where the other is
   * meant still compiles. Only the value, 2131230722 against 2131230721, shows the difference at
   * run time.
   */
  public static final int ActivityInFormCount = 2131230722;

  public static final int ActivityOutForm = 2131230723;

  public static final int ActivityOutFormCount = 2131230724;

  public static final int CTRL = 2131230725;

  public static final int FUNCTION = 2131230726;

  public static final int LinearLayout1 = 2131230727;

  public static final int META = 2131230728;

  public static final int NO_DEBUG = 2131230729;

  /**
   * PendingRespondCount (2131230730) is unrelated in value to pendingrespondtext (2131231700),
   * activityrespondcount (2131230849) and unrespondtext (2131232193). Names that share a word do
   * not share or neighbour a value unless they happen to be declared next to each other.
   */
  public static final int PendingRespondCount = 2131230730;

  public static final int RelativeLayout1 = 2131230731;

  public static final int SHIFT = 2131230732;

  public static final int SHOW_ALL = 2131230733;

  public static final int SHOW_PATH = 2131230734;

  public static final int SHOW_PROGRESS = 2131230735;

  /**
   * Last of the 17 names that begin with a capital letter, at position 16, since 2131230720 + 16 =
   * 2131230736. Every capitalised name comes before the first lowercase one, aac, which takes
   * 2131230737 at position 17.
   */
  public static final int SYM = 2131230736;

  public static final int aac = 2131230737;

  public static final int aacEld = 2131230738;

  public static final int accelerate = 2131230739;

  public static final int accessibility_action_clickable_span = 2131230740;

  /**
   * First of 32 constants with suffixes _0 through _31, holding the unbroken values 2131230741 to
   * 2131230772. They are declared in character order of the suffix, not numeric order, so _10
   * through _19 follow _1 directly. As a result, _0 + n equals the constant whose suffix is n only
   * for n = 0 and n = 1.
   */
  public static final int accessibility_custom_action_0 = 2131230741;

  public static final int accessibility_custom_action_1 = 2131230742;

  /**
   * Holds 2131230743, which is _0 + 2. Code that reached the suffix-2 constant by adding 2 to _0
   * would get this value instead of _2.
   */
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

  /**
   * Holds 2131230753, or _0 + 12, because the ten constants _10 through _19 are declared between
   * _1 and this one.
   */
  public static final int accessibility_custom_action_2 = 2131230753;

  /**
   * _20 through _29 take 2131230754 to 2131230763, one step each, directly after _2. Within this
   * decade block the suffix-20 constant plus k does give the suffix 20 + k constant, for k from 0
   * to 9.
   */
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

  /**
   * Holds 2131230764, or _0 + 23, and is followed by _30 and _31 before _4 resumes the single
   * digits.
   */
  public static final int accessibility_custom_action_3 = 2131230764;

  public static final int accessibility_custom_action_30 = 2131230765;

  /**
   * Holds 2131230766, which is _0 + 25 rather than _0 + 31. The offset 31 instead lands on _9, the
   * last of the series.
   */
  public static final int accessibility_custom_action_31 = 2131230766;

  public static final int accessibility_custom_action_4 = 2131230767;

  public static final int accessibility_custom_action_5 = 2131230768;

  public static final int accessibility_custom_action_6 = 2131230769;

  public static final int accessibility_custom_action_7 = 2131230770;

  public static final int accessibility_custom_action_8 = 2131230771;

  /**
   * Last and highest of the 32 values at 2131230772, which is _0 + 31. _4 through _9 run one step
   * each from 2131230767, so here the suffix-4 constant plus k gives the suffix 4 + k constant for
   * k from 0 to 5.
   */
  public static final int accessibility_custom_action_9 = 2131230772;

  /**
   * One of several password-related constants that all hold different values: this one is
   * 2131230773, loginEditPassword is 2131231564, editPassword is 2131231320 and
   * txtinput_new_password is 2131232186. Each must be matched against its own value, since none is
   * derived from another.
   */
  public static final int actLoginInputTextLayoutPassword = 2131230773;

  public static final int actLoginInputTextLayoutUserName = 2131230774;

  public static final int action0 = 2131230775;

  public static final int actionChatRecyclerviewInForm = 2131230776;

  public static final int actionChat_RecyclerviewOutForm = 2131230777;

  /**
   * actionDown (2131230778), actionDownUp (2131230779) and actionUp (2131230781) are not three in
   * a row, because actionSearchMobie takes 2131230780 between them. A check that treats the range
   * actionDown to actionUp as these three names would also accept that fourth value.
   */
  public static final int actionDown = 2131230778;

  public static final int actionDownUp = 2131230779;

  public static final int actionSearchMobie = 2131230780;

  public static final int actionUp = 2131230781;

  public static final int action_attachmentlist_recyclerview = 2131230782;

  /**
   * First of seven constants sharing the action_bar prefix, running from 2131230783 to
   * action_bar_title at 2131230789. The bare name comes first and the underscore-suffixed ones
   * follow it.
   */
  public static final int action_bar = 2131230783;

  public static final int action_bar_activity_content = 2131230784;

  public static final int action_bar_container = 2131230785;

  public static final int action_bar_root = 2131230786;

  public static final int action_bar_spinner = 2131230787;

  public static final int action_bar_subtitle = 2131230788;

  public static final int action_bar_title = 2131230789;

  public static final int action_clear = 2131230790;

  public static final int action_contact = 2131230791;

  public static final int action_container = 2131230792;

  public static final int action_context_bar = 2131230793;

  public static final int action_divider = 2131230794;

  public static final int action_done = 2131230795;

  public static final int action_image = 2131230796;

  public static final int action_menu_divider = 2131230797;

  public static final int action_menu_presenter = 2131230798;

  public static final int action_mode_bar = 2131230799;

  public static final int action_mode_bar_stub = 2131230800;

  public static final int action_mode_close_button = 2131230801;

  public static final int action_search = 2131230802;

  public static final int action_text = 2131230803;

  /**
   * actiondetail_cardViewaction opens a block of eleven actiondetail_ constants, 2131230804
   * through actiondetail_txtlblaction at 2131230814. The block is followed directly by the eight
   * actionlist_bottombar constants starting at 2131230815.
   */
  public static final int actiondetail_cardViewaction = 2131230804;

  public static final int actiondetail_constraint = 2131230805;

  public static final int actiondetail_edtMessage = 2131230806;

  public static final int actiondetail_flagimg = 2131230807;

  public static final int actiondetail_imgRefresh = 2131230808;

  public static final int actiondetail_recyclerview = 2131230809;

  public static final int actiondetail_rlvtSendView = 2131230810;

  public static final int actiondetail_sendlnr = 2131230811;

  public static final int actiondetail_txtHeader = 2131230812;

  public static final int actiondetail_txtSubHeader = 2131230813;

  public static final int actiondetail_txtlblaction = 2131230814;

  /**
   * The bare actionlist_bottombar (2131230815) is followed by seven suffixed variants ending with
   * actionlist_bottombar_template at 2131230822. After them come actionlist_next and
   * actionlist_prev, in that order, at 2131230823 and 2131230824.
   */
  public static final int actionlist_bottombar = 2131230815;

  public static final int actionlist_bottombar_attachment = 2131230816;

  public static final int actionlist_bottombar_image = 2131230817;

  public static final int actionlist_bottombar_name = 2131230818;

  public static final int actionlist_bottombar_reminder = 2131230819;

  public static final int actionlist_bottombar_rg = 2131230820;

  public static final int actionlist_bottombar_send = 2131230821;

  public static final int actionlist_bottombar_template = 2131230822;

  public static final int actionlist_next = 2131230823;

  public static final int actionlist_prev = 2131230824;

  public static final int actionlist_search = 2131230825;

  /**
   * actions and actions_layout hold 2131230826 and 2131230827, one apart, while action_text two
   * names earlier holds 2131230803. The underscore in action_ and the plural actions place these
   * names in different stretches of the run.
   */
  public static final int actions = 2131230826;

  public static final int actions_layout = 2131230827;

  public static final int activityCusModuleAnalysis = 2131230828;

  public static final int activityCusModuleFeedback = 2131230829;

  public static final int activityCustomerMoremodule = 2131230830;

  public static final int activityDragicon = 2131230831;

  public static final int activityMoremodule = 2131230832;

  public static final int activityTitle = 2131230833;

  public static final int activity_authentication = 2131230834;

  public static final int activity_chooser_view_content = 2131230835;

  public static final int activity_common_toolbar = 2131230836;

  public static final int activity_main = 2131230837;

  /**
   * activity_name (2131230838) and activityname (2131230848) differ only by an underscore yet are
   * ten values apart. allcontactActivityname (2131230882) and row_activity_name (2131231815) are
   * separate constants again, so each spelling has to be used exactly as declared.
   */
  public static final int activity_name = 2131230838;

  public static final int activity_toolbar = 2131230839;

  public static final int activitychatcount = 2131230840;

  public static final int activityinoutchart = 2131230841;

  public static final int activitylistTxtSubHeader = 2131230842;

  /**
   * The five activitymodule constants, Analysis, Capture, Draft, DraftCount and Feedback, hold
   * 2131230843 through 2131230847 in that order. DraftCount therefore equals activitymoduleDraft +
   * 1.
   */
  public static final int activitymoduleAnalysis = 2131230843;

  public static final int activitymoduleCapture = 2131230844;

  public static final int activitymoduleDraft = 2131230845;

  public static final int activitymoduleDraftCount = 2131230846;

  public static final int activitymoduleFeedback = 2131230847;

  public static final int activityname = 2131230848;

  public static final int activityrespondcount = 2131230849;

  public static final int activitytoolbarImgdrag = 2131230850;

  public static final int activitytoolbarNotification = 2131230851;

  public static final int activitytoolbarSettings = 2131230852;

  public static final int actloginCentrelay = 2131230853;

  public static final int add = 2131230854;

  public static final int add_contact_btnSubmit = 2131230855;

  public static final int add_group_btnSubmit = 2131230856;

  public static final int adjust_height = 2131230857;

  public static final int adjust_width = 2131230858;

  public static final int advanceFilteRadioGroupReadUnread = 2131230859;

  public static final int advanceFilteRadioNegative = 2131230860;

  public static final int advanceFilteRadioNeutral = 2131230861;

  public static final int advanceFilteRadioPositive = 2131230862;

  public static final int advanceFilterRadioGroupStatus = 2131230863;

  public static final int advanceFilterSheet = 2131230864;

  public static final int advanceFormExpanding = 2131230865;

  public static final int advanceFormReadUnread = 2131230866;

  public static final int advanceSearchHeaderForm = 2131230867;

  /**
   * advanceSearchStatusAllBtn (2131230868), advanceSearchStatusResolvedBtn (2131230869) and
   * advanceStatusUnresolvedBtn (2131230870) are consecutive even though the third name drops the
   * word Search. They are distinct from status_All, status_Resolved and status_Unresolved at
   * 2131232029 to 2131232031.
   */
  public static final int advanceSearchStatusAllBtn = 2131230868;

  public static final int advanceSearchStatusResolvedBtn = 2131230869;

  public static final int advanceStatusUnresolvedBtn = 2131230870;

  public static final int advance_ct_row_imgRemove = 2131230871;

  public static final int advancesearch_btnApply = 2131230872;

  public static final int advancesearch_chatexpandimg = 2131230873;

  public static final int advancesearch_chatlnr = 2131230874;

  public static final int advancesearch_chkBtnIsUnreadChat = 2131230875;

  public static final int advancesearch_lnrChat = 2131230876;

  public static final int alertTitle = 2131230877;

  public static final int align = 2131230878;

  public static final int aligned = 2131230879;

  public static final int all = 2131230880;

  public static final int allStates = 2131230881;

  public static final int allcontactActivityname = 2131230882;

  public static final int always = 2131230883;

  /**
   * Nine analytics_ constants take the unbroken values 2131230884 through analytics_webContent at
   * 2131230892.
   */
  public static final int analytics_btnActiviytBaromter = 2131230884;

  public static final int analytics_btnDetailedByItem = 2131230885;

  public static final int analytics_btnSnapShot = 2131230886;

  public static final int analytics_btnTable = 2131230887;

  public static final int analytics_btnTimeAnalysis = 2131230888;

  public static final int analytics_toolbar = 2131230889;

  public static final int analytics_txtActivityName = 2131230890;

  public static final int analytics_txtReturndashboard = 2131230891;

  public static final int analytics_webContent = 2131230892;

  public static final int animateToEnd = 2131230893;

  public static final int animateToStart = 2131230894;

  public static final int antiClockwise = 2131230895;

  public static final int anticipate = 2131230896;

  public static final int appCompatTextView = 2131230897;

  public static final int arrowLeft = 2131230898;

  public static final int asConfigured = 2131230899;

  public static final int async = 2131230900;

  public static final int attachment_dotted_constraint = 2131230901;

  public static final int attachment_dynamic_view = 2131230902;

  public static final int authentication_activity_progressBar = 2131230903;

  public static final int authentication_activity_webView = 2131230904;

  public static final int auto = 2131230905;

  public static final int autoComplete = 2131230906;

  public static final int autoCompleteToEnd = 2131230907;

  public static final int autoCompleteToStart = 2131230908;

  public static final int autoFocus = 2131230909;

  public static final int bView = 2131230910;

  public static final int back = 2131230911;

  public static final int backTopBtn = 2131230912;

  public static final int barrier = 2131230913;

  public static final int baseline = 2131230914;

  public static final int beginOnFirstDraw = 2131230915;

  public static final int beginning = 2131230916;

  public static final int bestChoice = 2131230917;

  public static final int blocking = 2131230918;

  public static final int bottom = 2131230919;

  public static final int bottomApplyView = 2131230920;

  public static final int bottomView = 2131230921;

  /**
   * Sixteen bottomsheet_ constants hold 2131230922 through bottomsheet_transfer at 2131230937.
   * bottomsheet_btnCancel here is 2131230922, a different value from the plain btnCancel at
   * 2131230948.
   */
  public static final int bottomsheet_btnCancel = 2131230922;

  public static final int bottomsheet_copy = 2131230923;

  public static final int bottomsheet_delete = 2131230924;

  public static final int bottomsheet_edit = 2131230925;

  public static final int bottomsheet_edit_history = 2131230926;

  public static final int bottomsheet_email_history = 2131230927;

  public static final int bottomsheet_flag = 2131230928;

  public static final int bottomsheet_history = 2131230929;

  public static final int bottomsheet_map = 2131230930;

  public static final int bottomsheet_mobilink = 2131230931;

  public static final int bottomsheet_readHistory = 2131230932;

  public static final int bottomsheet_recursion = 2131230933;

  public static final int bottomsheet_remove_statistics = 2131230934;

  public static final int bottomsheet_resend = 2131230935;

  public static final int bottomsheet_snapshot = 2131230936;

  public static final int bottomsheet_transfer = 2131230937;

  public static final int bottomviewlay = 2131230938;

  public static final int bounce = 2131230939;

  public static final int bounceBoth = 2131230940;

  public static final int bounceEnd = 2131230941;

  public static final int bounceStart = 2131230942;

  public static final int browser_actions_header_text = 2131230943;

  public static final int browser_actions_menu_item_icon = 2131230944;

  public static final int browser_actions_menu_item_text = 2131230945;

  public static final int browser_actions_menu_items = 2131230946;

  public static final int browser_actions_menu_view = 2131230947;

  /**
   * btnCancel, btnContinue, btnNext, btnSubmit and btnWeb take 2131230948 to 2131230952. Prefixed
   * buttons elsewhere in the class, such as dialog_forgot_btnCancel at 2131231261, are separate
   * values.
   */
  public static final int btnCancel = 2131230948;

  public static final int btnContinue = 2131230949;

  public static final int btnNext = 2131230950;

  /**
   * btnSubmit (2131230951) is one of many submit constants with their own values, including
   * add_contact_btnSubmit 2131230855, contactus_btnSubmit 2131231048, dialogRruleBtnSubmit
   * 2131231229, last_days_btnSubmit 2131231547, notification_btnSubmit 2131231679 and
   * statusformate_btnSubmit 2131232039. Equality with one of them says nothing about the others.
   */
  public static final int btnSubmit = 2131230951;

  public static final int btnWeb = 2131230952;

  public static final int buttonPanel = 2131230953;

  public static final int cache_measures = 2131230954;

  public static final int callMeasure = 2131230955;

  public static final int calligraphy_tag_id = 2131230956;

  /**
   * camera, camera1 and camera2 hold 2131230957, 2131230958 and 2131230959. Here the suffix
   * happens to equal the offset from camera, because nothing is declared between them. The
   * constraintLayout series shows that this does not hold in general.
   */
  public static final int camera = 2131230957;

  public static final int camera1 = 2131230958;

  public static final int camera2 = 2131230959;

  public static final int cameraCapture = 2131230960;

  public static final int cameraSwitch = 2131230961;

  public static final int camera_view = 2131230962;

  public static final int cancel_action = 2131230963;

  public static final int captureLayout = 2131230964;

  public static final int capture_topview = 2131230965;

  public static final int capturenew_header = 2131230966;

  public static final int card_contact_info = 2131230967;

  public static final int cardview_formdetail = 2131230968;

  public static final int carryVelocity = 2131230969;

  public static final int center = 2131230970;

  public static final int centerCrop = 2131230971;

  public static final int center_horizontal = 2131230972;

  public static final int center_vertical = 2131230973;

  public static final int chain = 2131230974;

  public static final int chain2 = 2131230975;

  public static final int chains = 2131230976;

  public static final int change_password_child_constraint = 2131230977;

  public static final int chat_image = 2131230978;

  public static final int chatlayout = 2131230979;

  public static final int chattext = 2131230980;

  public static final int checkValue = 2131230981;

  public static final int checkbox = 2131230982;

  public static final int checked = 2131230983;

  public static final int chip_user = 2131230984;

  public static final int chronometer = 2131230985;

  public static final int clayout = 2131230986;

  public static final int clip_horizontal = 2131230987;

  public static final int clip_vertical = 2131230988;

  public static final int clockwise = 2131230989;

  public static final int closedialogsheet = 2131230990;

  public static final int closeicn = 2131230991;

  public static final int closeimg = 2131230992;

  public static final int closest = 2131230993;

  public static final int cloudy = 2131230994;

  public static final int collapseActionView = 2131230995;

  public static final int collapsingToolbar = 2131230996;

  public static final int collapsingtollrel = 2131230997;

  public static final int colorbox = 2131230998;

  public static final int com_microsoft_aad_adal_editDummyText = 2131230999;

  public static final int com_microsoft_aad_adal_progressBar = 2131231000;

  public static final int com_microsoft_aad_adal_webView1 = 2131231001;

  public static final int commonHeaderCancelIv = 2131231002;

  public static final int commonHeaderResetBtn = 2131231003;

  public static final int commonHeaderTitle = 2131231004;

  /**
   * commonToolBar (2131231005), common_toolbar (2131231016), activity_common_toolbar (2131230836),
   * activity_toolbar (2131230839) and toolbar (2131232095) are five separate values. They differ
   * only in case, underscores or a prefix, so a mistyped name still compiles but selects a
   * different int.
   */
  public static final int commonToolBar = 2131231005;

  public static final int common_act_constraintLayout = 2131231006;

  public static final int common_auth_webview = 2131231007;

  public static final int common_auth_webview_progressbar = 2131231008;

  public static final int common_header_btnBack = 2131231009;

  public static final int common_header_btnCall = 2131231010;

  public static final int common_header_btnmail = 2131231011;

  public static final int common_header_group = 2131231012;

  public static final int common_header_txtHeader = 2131231013;

  public static final int common_header_txtReset = 2131231014;

  public static final int common_layout_remove = 2131231015;

  public static final int common_toolbar = 2131231016;

  public static final int conLayCaptureHeader = 2131231017;

  public static final int conLayContactHeader = 2131231018;

  public static final int conLayImageAndText = 2131231019;

  public static final int conLayOptions = 2131231020;

  public static final int conLayOptionsTwo = 2131231021;

  public static final int conLaySetting = 2131231022;

  public static final int constAddContact = 2131231023;

  public static final int constAddGroup = 2131231024;

  public static final int constLayContactInfo = 2131231025;

  public static final int constLayout = 2131231026;

  public static final int constaLayout = 2131231027;

  /**
   * constraint sits at 2131231028, followed by constraintLayout at 2131231029 and the suffixed
   * constraintLayout2, 3, 5, 7 and 8 at 2131231030 to 2131231034. The numeric suffixes skip values
   * but the ints do not.
   */
  public static final int constraint = 2131231028;

  public static final int constraintLayout = 2131231029;

  public static final int constraintLayout2 = 2131231030;

  public static final int constraintLayout3 = 2131231031;

  /**
   * Holds 2131231032, which is constraintLayout + 3, not + 5. Likewise constraintLayout + 5 gives
   * 2131231034, the value of constraintLayout8.
   */
  public static final int constraintLayout5 = 2131231032;

  public static final int constraintLayout7 = 2131231033;

  public static final int constraintLayout8 = 2131231034;

  public static final int contactInfo_recyclerview = 2131231035;

  public static final int contactNestedScroll = 2131231036;

  public static final int contactSelectChk = 2131231037;

  public static final int contactTypeConsrtraintLayout = 2131231038;

  public static final int contactTypeIv = 2131231039;

  public static final int contact_frame = 2131231040;

  public static final int contact_recyclerview = 2131231041;

  public static final int contactlistViewpager = 2131231042;

  public static final int contactlistnewFMenu = 2131231043;

  public static final int contactlistnewTabs = 2131231044;

  public static final int contactlistnew_recent_parentView = 2131231045;

  public static final int contactlistnew_toolbar = 2131231046;

  public static final int contactlistnew_txtHeader = 2131231047;

  public static final int contactus_btnSubmit = 2131231048;

  public static final int contactus_editEmail = 2131231049;

  public static final int contactus_editName = 2131231050;

  public static final int contactus_editPhone = 2131231051;

  public static final int contactus_editQuery = 2131231052;

  public static final int contactus_lnrBottom = 2131231053;

  public static final int contactus_relativeView = 2131231054;

  public static final int contactus_rltvHeader = 2131231055;

  public static final int contactus_txtEmial = 2131231056;

  public static final int contactus_txtName = 2131231057;

  public static final int contactus_txtPhone = 2131231058;

  public static final int contactus_txtYourDetails = 2131231059;

  /**
   * container, container2 and container3 hold 2131231060, 2131231061 and 2131231062. As a result
   * container + 2 equals container3, not container2.
   */
  public static final int container = 2131231060;

  public static final int container2 = 2131231061;

  public static final int container3 = 2131231062;

  public static final int content = 2131231063;

  public static final int contentPanel = 2131231064;

  public static final int continuousVelocity = 2131231065;

  public static final int coordinator = 2131231066;

  public static final int cordinatelayout_attachment_sheet = 2131231067;

  public static final int cos = 2131231068;

  /**
   * Opens 118 consecutive constants whose names begin with ct_ and a number, running from
   * 2131231069 to ct_9_txt_lbl at 2131231186. Groups follow the characters after ct_, so ct_10
   * through ct_19 come before ct_1, and ct_20 through ct_26 come before ct_2.
   */
  public static final int ct_10_ChkAnonymous = 2131231069;

  public static final int ct_10_constDetailView = 2131231070;

  public static final int ct_10_constLay = 2131231071;

  public static final int ct_10_editText = 2131231072;

  public static final int ct_10_txt_lbl = 2131231073;

  public static final int ct_11_ChkAnonymous = 2131231074;

  public static final int ct_11_constDetailView = 2131231075;

  public static final int ct_11_constLay = 2131231076;

  public static final int ct_11_edtText = 2131231077;

  public static final int ct_11_txt_lbl = 2131231078;

  public static final int ct_12_constEditText = 2131231079;

  public static final int ct_12_constLay = 2131231080;

  public static final int ct_12_edtText = 2131231081;

  public static final int ct_12_txt_lbl = 2131231082;

  public static final int ct_13_constEditText = 2131231083;

  public static final int ct_13_constLay = 2131231084;

  public static final int ct_13_edtText = 2131231085;

  public static final int ct_13_txt_lbl = 2131231086;

  public static final int ct_14_constEditText = 2131231087;

  public static final int ct_14_constLay = 2131231088;

  public static final int ct_14_edtText = 2131231089;

  /**
   * In ct_14, ct_15 and ct_7, the constants radioBtn_No, radioBtn_Yes and radioGroup are declared
   * together in that order. So in each group Yes = No + 1 and radioGroup = No + 2; for ct_14 these
   * are 2131231090, 2131231091 and 2131231092.
   */
  public static final int ct_14_radioBtn_No = 2131231090;

  public static final int ct_14_radioBtn_Yes = 2131231091;

  public static final int ct_14_radioGroup = 2131231092;

  public static final int ct_14_txt_lbl = 2131231093;

  public static final int ct_15_constEditText = 2131231094;

  public static final int ct_15_constLay = 2131231095;

  public static final int ct_15_edtText = 2131231096;

  /**
   * Same No, Yes, radioGroup layout as ct_14, here with values 2131231097, 2131231098 and
   * 2131231099.
   */
  public static final int ct_15_radioBtn_No = 2131231097;

  public static final int ct_15_radioBtn_Yes = 2131231098;

  public static final int ct_15_radioGroup = 2131231099;

  public static final int ct_15_txt_lbl = 2131231100;

  public static final int ct_16_constLay = 2131231101;

  public static final int ct_16_txt_lbl = 2131231102;

  public static final int ct_17_constLay = 2131231103;

  public static final int ct_17_constView = 2131231104;

  public static final int ct_17_flow_layout = 2131231105;

  public static final int ct_17_imgSelect = 2131231106;

  public static final int ct_17_txtTitle = 2131231107;

  public static final int ct_17_txt_lbl = 2131231108;

  /**
   * The four ct_18_adv_ constants take 2131231109 to 2131231112. ct_18_constLay comes after them
   * at 2131231113, since adv sorts before constLay.
   */
  public static final int ct_18_adv_constEditText = 2131231109;

  public static final int ct_18_adv_constLay = 2131231110;

  public static final int ct_18_adv_dropdown = 2131231111;

  public static final int ct_18_adv_txt_lbl = 2131231112;

  public static final int ct_18_constLay = 2131231113;

  public static final int ct_19_constEditText = 2131231114;

  public static final int ct_19_constLay = 2131231115;

  public static final int ct_19_edtText = 2131231116;

  public static final int ct_19_txt_lbl = 2131231117;

  /**
   * Holds 2131231118, which is ct_10_ChkAnonymous + 49. It is placed after all 49 ct_10 through
   * ct_19 constants rather than at the head of the ct_ block.
   */
  public static final int ct_1_constLay = 2131231118;

  public static final int ct_1_flow_layout = 2131231119;

  public static final int ct_1_txt_lbl = 2131231120;

  public static final int ct_20_constEditText = 2131231121;

  public static final int ct_20_constLay = 2131231122;

  public static final int ct_20_edtText = 2131231123;

  public static final int ct_20_txt_lbl = 2131231124;

  public static final int ct_21_btnQrCode = 2131231125;

  public static final int ct_21_constLay = 2131231126;

  public static final int ct_21_constLayAdv = 2131231127;

  public static final int ct_21_constView = 2131231128;

  public static final int ct_21_lnrQrCode = 2131231129;

  public static final int ct_21_mainconstLay = 2131231130;

  public static final int ct_21_spinner = 2131231131;

  public static final int ct_21_txt_lbl = 2131231132;

  public static final int ct_22_constLay = 2131231133;

  public static final int ct_22_txtDate = 2131231134;

  public static final int ct_22_txt_lbl = 2131231135;

  public static final int ct_23_constLay = 2131231136;

  public static final int ct_23_constView = 2131231137;

  public static final int ct_23_imgGraphicImage = 2131231138;

  public static final int ct_23_txt_lbl = 2131231139;

  public static final int ct_24_constEditText = 2131231140;

  public static final int ct_24_constLay = 2131231141;

  public static final int ct_24_edtText = 2131231142;

  public static final int ct_24_txt_lbl = 2131231143;

  /**
   * Six ct_26_ constants hold 2131231144 through ct_26_txt_lbl at 2131231149. The next value,
   * 2131231150, goes to ct_2_constLay, because ct_2_ sorts after every ct_2 followed by a digit.
   */
  public static final int ct_26_border = 2131231144;

  public static final int ct_26_constEditText = 2131231145;

  public static final int ct_26_constLay = 2131231146;

  public static final int ct_26_ivReload = 2131231147;

  public static final int ct_26_txtValue = 2131231148;

  public static final int ct_26_txt_lbl = 2131231149;

  public static final int ct_2_constLay = 2131231150;

  public static final int ct_2_flow_layout = 2131231151;

  public static final int ct_2_txt_lbl = 2131231152;

  public static final int ct_3_btnQrCode = 2131231153;

  public static final int ct_3_constLay = 2131231154;

  public static final int ct_3_edtText = 2131231155;

  public static final int ct_3_lnrEditText = 2131231156;

  public static final int ct_3_lnrQrCode = 2131231157;

  public static final int ct_3_txt_lbl = 2131231158;

  public static final int ct_4_btnQrCode = 2131231159;

  public static final int ct_4_constLay = 2131231160;

  public static final int ct_4_edtText = 2131231161;

  public static final int ct_4_ivReload = 2131231162;

  public static final int ct_4_lnrEditText = 2131231163;

  public static final int ct_4_lnrQrCode = 2131231164;

  public static final int ct_4_txt_lbl = 2131231165;

  public static final int ct_5_constLay = 2131231166;

  public static final int ct_5_flow_layout = 2131231167;

  public static final int ct_5_txt_lbl = 2131231168;

  public static final int ct_6_constLay = 2131231169;

  public static final int ct_6_flow_layout = 2131231170;

  public static final int ct_6_txt_lbl = 2131231171;

  public static final int ct_7_constLay = 2131231172;

  public static final int ct_7_constLayAnswerView = 2131231173;

  public static final int ct_7_edtText = 2131231174;

  /**
   * Same No, Yes, radioGroup layout as ct_14 and ct_15, with values 2131231175, 2131231176 and
   * 2131231177.
   */
  public static final int ct_7_radioBtn_No = 2131231175;

  public static final int ct_7_radioBtn_Yes = 2131231176;

  public static final int ct_7_radioGroup = 2131231177;

  public static final int ct_7_txt_lbl = 2131231178;

  public static final int ct_8_constLay = 2131231179;

  public static final int ct_8_datePicker = 2131231180;

  public static final int ct_8_txtDate = 2131231181;

  public static final int ct_8_txt_lbl = 2131231182;

  public static final int ct_9_constLay = 2131231183;

  public static final int ct_9_timePicker = 2131231184;

  public static final int ct_9_txtTime = 2131231185;

  /**
   * Last of the numbered ct_ groups at 2131231186. It is followed by ct_rating_constLay at
   * 2131231187 and four ct_row_ constants, 2131231188 to 2131231191.
   */
  public static final int ct_9_txt_lbl = 2131231186;

  public static final int ct_rating_constLay = 2131231187;

  public static final int ct_row_chkboxview = 2131231188;

  public static final int ct_row_optionname = 2131231189;

  public static final int ct_row_radioBtn = 2131231190;

  public static final int ct_row_rating_radioBtn = 2131231191;

  public static final int currentState = 2131231192;

  public static final int custom = 2131231193;

  public static final int customPanel = 2131231194;

  public static final int customTxt = 2131231195;

  public static final int cvInFormSection = 2131231196;

  public static final int cvOutFormSection = 2131231197;

  public static final int dark = 2131231198;

  /**
   * Worked example of reading a position from a value: 2131231199 − 2131230720 = 479, so
   * dashboard_container is the constant at position 479.
   */
  public static final int dashboard_container = 2131231199;

  public static final int dataBinding = 2131231200;

  public static final int dateLayout = 2131231201;

  public static final int dateTimeLabel = 2131231202;

  public static final int dateTimeView = 2131231203;

  public static final int daylight = 2131231204;

  public static final int decelerate = 2131231205;

  public static final int decelerateAndComplete = 2131231206;

  public static final int decor_content_parent = 2131231207;

  public static final int defaultContactApplyBtn = 2131231208;

  public static final int defaultContactSelectList = 2131231209;

  public static final int defaultContactSelectRow = 2131231210;

  public static final int default_activity_button = 2131231211;

  public static final int default_contact_main = 2131231212;

  public static final int deltaRelative = 2131231213;

  public static final int dependency_ordering = 2131231214;

  public static final int design_bottom_sheet = 2131231215;

  public static final int design_menu_item_action_area = 2131231216;

  public static final int design_menu_item_action_area_stub = 2131231217;

  public static final int design_menu_item_text = 2131231218;

  public static final int design_navigation_view = 2131231219;

  public static final int deviceDefault = 2131231220;

  public static final int dialogForgotRltvTopHeader = 2131231221;

  public static final int dialogGroup_btnSubmit = 2131231222;

  public static final int dialogMobilePopupHeaderView = 2131231223;

  public static final int dialogMobilePopupTxtPhone = 2131231224;

  public static final int dialogMobilePopupTxtSMS = 2131231225;

  public static final int dialogMobilePopupViewLine = 2131231226;

  public static final int dialogMoreBottomSheet = 2131231227;

  public static final int dialogProgressBar = 2131231228;

  /**
   * Seventeen dialogRrule constants take 2131231229 through dialogRruleValuestartdate at
   * 2131231245, with no other name in between.
   */
  public static final int dialogRruleBtnSubmit = 2131231229;

  public static final int dialogRruleLayEnddate = 2131231230;

  public static final int dialogRruleLayStartdate = 2131231231;

  public static final int dialogRruleLayTime = 2131231232;

  public static final int dialogRruleRadiogroup = 2131231233;

  /**
   * The six radio constants run Every3month, Every6month, EveryDay, EveryMonth, EveryWeek,
   * EveryYear at 2131231234 to 2131231239. Digits sort before letters, so the two month-count
   * names come first.
   */
  public static final int dialogRruleRdoEvery3month = 2131231234;

  public static final int dialogRruleRdoEvery6month = 2131231235;

  public static final int dialogRruleRdoEveryDay = 2131231236;

  public static final int dialogRruleRdoEveryMonth = 2131231237;

  public static final int dialogRruleRdoEveryWeek = 2131231238;

  public static final int dialogRruleRdoEveryYear = 2131231239;

  public static final int dialogRruleTxtEnddate = 2131231240;

  public static final int dialogRruleTxtTime = 2131231241;

  public static final int dialogRruleTxtstartdate = 2131231242;

  public static final int dialogRruleValueEnddate = 2131231243;

  public static final int dialogRruleValueTime = 2131231244;

  public static final int dialogRruleValuestartdate = 2131231245;

  public static final int dialog_activity_menu_feedback_txtAction = 2131231246;

  public static final int dialog_activity_menu_feedback_txtActionEveryOne = 2131231247;

  public static final int dialog_activity_menu_feedback_txtForm = 2131231248;

  public static final int dialog_activity_menu_feedback_txtResponse = 2131231249;

  public static final int dialog_activity_menu_history_txtAceCount = 2131231250;

  public static final int dialog_activity_menu_history_txtAceDate = 2131231251;

  public static final int dialog_activity_menu_history_txtAceName = 2131231252;

  public static final int dialog_button = 2131231253;

  public static final int dialog_commonmsg_imgClose = 2131231254;

  public static final int dialog_commonmsg_imgDone = 2131231255;

  public static final int dialog_commonmsg_txtCancelBtn = 2131231256;

  public static final int dialog_commonmsg_txtCloseBtn = 2131231257;

  public static final int dialog_commonmsg_txtHeader = 2131231258;

  public static final int dialog_commonmsg_txtOkBtn = 2131231259;

  public static final int dialog_commonmsg_txtTitle = 2131231260;

  public static final int dialog_forgot_btnCancel = 2131231261;

  public static final int dialog_forgot_btnOk = 2131231262;

  public static final int dialog_forgot_editEmail = 2131231263;

  public static final int dialog_forgot_editUsername = 2131231264;

  public static final int dialog_forgot_txtMessage = 2131231265;

  public static final int dialog_header_constraintTopHeader = 2131231266;

  public static final int dialog_header_imgclose = 2131231267;

  public static final int dialog_header_txtHeader = 2131231268;

  public static final int dialog_pi_rGroup = 2131231269;

  public static final int dialog_termscondtiontitle = 2131231270;

  public static final int dialogchangepass_btnOk = 2131231271;

  public static final int dialogchangepass_toolbar = 2131231272;

  public static final int dialogdelaytime_linear = 2131231273;

  public static final int dialogdelaytime_rltvHeader = 2131231274;

  public static final int dialogdelaytime_rltvTopHeader = 2131231275;

  public static final int dialogdownloadfile_rltvTopHeader = 2131231276;

  public static final int dialoggroupfields_btnAttach = 2131231277;

  public static final int dimensions = 2131231278;

  public static final int direct = 2131231279;

  public static final int disableHome = 2131231280;

  public static final int disableIntraAutoTransition = 2131231281;

  public static final int disablePostScroll = 2131231282;

  public static final int disableScroll = 2131231283;

  /**
   * divider is 2131231284 and dividerView is 2131231285. The numbered dividerView1 through
   * dividerView9 follow at once.
   */
  public static final int divider = 2131231284;

  public static final int dividerView = 2131231285;

  /**
   * Every suffix in this series is a single digit, so nothing sorts between the members.
   * dividerView + k therefore equals dividerView followed by k, for each k from 1 to 9; for
   * example, 2131231285 + 1 = 2131231286 here.
   */
  public static final int dividerView1 = 2131231286;

  public static final int dividerView2 = 2131231287;

  public static final int dividerView3 = 2131231288;

  public static final int dividerView4 = 2131231289;

  public static final int dividerView5 = 2131231290;

  public static final int dividerView6 = 2131231291;

  public static final int dividerView7 = 2131231292;

  public static final int dividerView8 = 2131231293;

  /**
   * Holds 2131231294, which is dividerView + 9, closing the only numbered series in the class
   * where each suffix matches its offset for every member.
   */
  public static final int dividerView9 = 2131231294;

  public static final int dng = 2131231295;

  public static final int down = 2131231296;

  public static final int download_btnOk = 2131231297;

  public static final int download_progressBar = 2131231298;

  public static final int download_txtProgressOutValue = 2131231299;

  public static final int download_txtProgressValue = 2131231300;

  /**
   * Eight drag constants, from dragAnticlockwise to dragUp, take 2131231301 to 2131231308 in
   * character order of the word after drag.
   */
  public static final int dragAnticlockwise = 2131231301;

  public static final int dragClockwise = 2131231302;

  public static final int dragDown = 2131231303;

  public static final int dragEnd = 2131231304;

  public static final int dragLeft = 2131231305;

  public static final int dragRight = 2131231306;

  public static final int dragStart = 2131231307;

  public static final int dragUp = 2131231308;

  public static final int draw3x3 = 2131231309;

  public static final int draw4x4 = 2131231310;

  public static final int drawPhi = 2131231311;

  public static final int drawer_layout = 2131231312;

  public static final int dual_screen_content = 2131231313;

  public static final int dual_screen_empty_view = 2131231314;

  public static final int dual_screen_layout = 2131231315;

  public static final int easeIn = 2131231316;

  public static final int easeInOut = 2131231317;

  public static final int easeOut = 2131231318;

  public static final int east = 2131231319;

  public static final int editPassword = 2131231320;

  public static final int editUserName = 2131231321;

  public static final int edit_query = 2131231322;

  public static final int edtSearch = 2131231323;

  public static final int edt_lastdays_count = 2131231324;

  public static final int email_recylerview = 2131231325;

  public static final int end = 2131231326;

  public static final int end_padder = 2131231327;

  public static final int enterAlways = 2131231328;

  public static final int enterAlwaysCollapsed = 2131231329;

  public static final int errorTextView = 2131231330;

  public static final int exitUntilCollapsed = 2131231331;

  public static final int expand_activities_button = 2131231332;

  public static final int expandableListview = 2131231333;

  /**
   * expandable_layout_0 and expandable_layout_1 hold 2131231334 and 2131231335, so the suffix
   * equals the offset from _0 for both.
   */
  public static final int expandable_layout_0 = 2131231334;

  public static final int expandable_layout_1 = 2131231335;

  public static final int expanded_menu = 2131231336;

  public static final int exposureCorrection = 2131231337;

  public static final int fab_expand_menu_button = 2131231338;

  public static final int fab_label = 2131231339;

  /**
   * feedbackBottomView begins 21 camelCase feedback constants ending with feedbackToolbarCb at
   * 2131231360. Then come feedback_map, feedback_scan and feedback_search at 2131231361 to
   * 2131231363, and after them the feedbackdetail constants.
   */
  public static final int feedbackBottomView = 2131231340;

  public static final int feedbackFilterSubTv = 2131231341;

  public static final int feedbackFilterTv = 2131231342;

  public static final int feedbackFilterView = 2131231343;

  public static final int feedbackHeaderView = 2131231344;

  public static final int feedbackLeftArrow = 2131231345;

  public static final int feedbackListBottomView = 2131231346;

  public static final int feedbackMainView = 2131231347;

  public static final int feedbackMapView = 2131231348;

  public static final int feedbackNoRecordsTv = 2131231349;

  public static final int feedbackOfflineTv = 2131231350;

  public static final int feedbackOfflineView = 2131231351;

  public static final int feedbackRecordsCountTv = 2131231352;

  public static final int feedbackRecycleView = 2131231353;

  public static final int feedbackRightArrow = 2131231354;

  public static final int feedbackSortSubTv = 2131231355;

  public static final int feedbackSortTv = 2131231356;

  public static final int feedbackSubtitleTv = 2131231357;

  public static final int feedbackTitleTv = 2131231358;

  public static final int feedbackToolbar = 2131231359;

  public static final int feedbackToolbarCb = 2131231360;

  public static final int feedback_map = 2131231361;

  public static final int feedback_scan = 2131231362;

  public static final int feedback_search = 2131231363;

  public static final int feedbackdetailAppBarLayout = 2131231364;

  public static final int feedbackdetailCardViewContactInfo = 2131231365;

  public static final int feedbackdetailCardViewInOutForms = 2131231366;

  public static final int feedbackdetailRecyclerviewContactInfo = 2131231367;

  public static final int feedbackdetailRecyclerviewInForm = 2131231368;

  public static final int feedbackdetailRecyclerviewOutForm = 2131231369;

  public static final int feedbackdetailToolbar = 2131231370;

  public static final int feedbackdetail_collapsedtoolbar = 2131231371;

  public static final int feedbackdetail_txtContactInfo = 2131231372;

  public static final int feedbackdetails_imgUSerIcon = 2131231373;

  public static final int feedbackdetails_txtEmail = 2131231374;

  public static final int feedbackdetails_txtEstablishmentName = 2131231375;

  public static final int feedbackdetails_txtMobile = 2131231376;

  public static final int feedbacklist_advancefilter = 2131231377;

  public static final int files_constraint = 2131231378;

  public static final int fill = 2131231379;

  public static final int fill_horizontal = 2131231380;

  public static final int fill_vertical = 2131231381;

  public static final int filled = 2131231382;

  public static final int filterBadgeIv = 2131231383;

  public static final int filterControl1 = 2131231384;

  public static final int filterControl2 = 2131231385;

  public static final int filterEstablishment = 2131231386;

  public static final int filterEstablishmentConstraintLayout = 2131231387;

  public static final int filterEstablishmentSelectedvalue = 2131231388;

  public static final int filterEstablishmentTitle = 2131231389;

  public static final int filterZalviTro = 2131231390;

  public static final int filterZalviTroConstraintLayout = 2131231391;

  public static final int filterZalviTroConstraintLayoutStatus = 2131231392;

  public static final int filterZalviTroSelectValue = 2131231393;

  public static final int filterZalviTroSelectValueStatus = 2131231394;

  public static final int filterZalviTroStatus = 2131231395;

  public static final int filterZalviTroTitle = 2131231396;

  public static final int filterZalviTroTitleStatus = 2131231397;

  public static final int filterHeaderCard = 2131231398;

  public static final int filterHeaderView = 2131231399;

  public static final int filterIcon = 2131231400;

  public static final int filterPiCompareSpin = 2131231401;

  public static final int filterPiCompareValue = 2131231402;

  public static final int filterPiCompareValue2 = 2131231403;

  public static final int filterScrollView = 2131231404;

  public static final int filterView = 2131231405;

  public static final int filter_con_lay = 2131231406;

  public static final int firstRow = 2131231407;

  public static final int fitCenter = 2131231408;

  public static final int fitXY = 2131231409;

  public static final int fixed = 2131231410;

  public static final int flagCheckBox = 2131231411;

  public static final int flash_torch = 2131231412;

  public static final int flip = 2131231413;

  public static final int flobtnAddContact = 2131231414;

  public static final int flobtnAddGroup = 2131231415;

  public static final int fluorescent = 2131231416;

  public static final int focusMarkerContainer = 2131231417;

  public static final int focusMarkerFill = 2131231418;

  public static final int forever = 2131231419;

  public static final int formChatHeaderView = 2131231420;

  public static final int formChatSelection = 2131231421;

  public static final int formChatView = 2131231422;

  public static final int formDisplayLayout = 2131231423;

  public static final int formQuestion = 2131231424;

  public static final int formStatusConsLay = 2131231425;

  public static final int formStatusHeaderView = 2131231426;

  public static final int formStatusLayout = 2131231427;

  public static final int formStatusSelection = 2131231428;

  public static final int formStatusView = 2131231429;

  public static final int formTypeLayout = 2131231430;

  public static final int formTypeRg1 = 2131231431;

  public static final int formTypeTitle = 2131231432;

  /**
   * formType_All, formType_In, formType_Out and formType_chat hold 2131231433 to 2131231436. The
   * lowercase chat comes last because uppercase letters sort before lowercase.
   */
  public static final int formType_All = 2131231433;

  public static final int formType_In = 2131231434;

  public static final int formType_Out = 2131231435;

  public static final int formType_chat = 2131231436;

  public static final int form_filter_btnAdd = 2131231437;

  public static final int form_filter_btnDone = 2131231438;

  public static final int form_filter_questionList_recyclerview = 2131231439;

  public static final int form_filter_recyclerview = 2131231440;

  public static final int form_filter_txtSelectQuestion = 2131231441;

  public static final int form_filter_viewLine = 2131231442;

  public static final int fragLayout = 2131231443;

  public static final int fragRecycleiview = 2131231444;

  public static final int fragment_container_view_tag = 2131231445;

  public static final int fromChatTitle = 2131231446;

  public static final int fromChatView = 2131231447;

  public static final int fromQuestionTitle = 2131231448;

  public static final int fromQuestionView = 2131231449;

  public static final int front = 2131231450;

  public static final int frost = 2131231451;

  public static final int ghost_view = 2131231452;

  public static final int give_us_a_review_landmine_button = 2131231453;

  public static final int give_us_a_review_landmine_main_layout = 2131231454;

  public static final int give_us_a_review_landmine_text_1 = 2131231455;

  public static final int give_us_a_review_landmine_text_2 = 2131231456;

  public static final int glSurface = 2131231457;

  public static final int gl_surface_view = 2131231458;

  public static final int glide_custom_view_target_tag = 2131231459;

  public static final int gone = 2131231460;

  public static final int graph = 2131231461;

  public static final int graph_wrap = 2131231462;

  public static final int group_divider = 2131231463;

  public static final int group_recyclerview = 2131231464;

  public static final int grouping = 2131231465;

  public static final int groups = 2131231466;

  public static final int guideline = 2131231467;

  public static final int guidelineSixty = 2131231468;

  public static final int h263 = 2131231469;

  public static final int h264 = 2131231470;

  public static final int heAac = 2131231471;

  public static final int headerChatTv = 2131231472;

  public static final int headerDividerView1 = 2131231473;

  public static final int headerShortView = 2131231474;

  public static final int historyRow = 2131231475;

  public static final int history_search = 2131231476;

  public static final int home = 2131231477;

  public static final int homeAsUp = 2131231478;

  public static final int home_txtTitle = 2131231479;

  public static final int honorRequest = 2131231480;

  public static final int horizontal_guideline = 2131231481;

  public static final int horizontal_only = 2131231482;

  public static final int how_it_work_txtHeader = 2131231483;

  public static final int how_it_work_web_view_txtHeader = 2131231484;

  public static final int hybrid = 2131231485;

  public static final int ic_badge = 2131231486;

  public static final int icon = 2131231487;

  public static final int iconIv = 2131231488;

  public static final int icon_group = 2131231489;

  public static final int icon_only = 2131231490;

  /**
   * Sits at position 771 with value 2131231491, so 771 constants come before it and 770 after it.
   */
  public static final int ifRoom = 2131231491;

  public static final int ignore = 2131231492;

  public static final int ignoreRequest = 2131231493;

  public static final int image = 2131231494;

  public static final int imgAlinLanguage = 2131231495;

  public static final int imgAutoSave = 2131231496;

  public static final int imgChangepwd = 2131231497;

  public static final int imgClearChat = 2131231498;

  public static final int imgDefaultContact = 2131231499;

  public static final int imgDownloadContact = 2131231500;

  public static final int imgHowitswork = 2131231501;

  public static final int imgLinDays = 2131231502;

  public static final int imgLogout = 2131231503;

  public static final int imgNotification = 2131231504;

  public static final int imgStatusFormate = 2131231505;

  public static final int imgSync = 2131231506;

  public static final int imgSyncArrow = 2131231507;

  public static final int img_sync_chat = 2131231508;

  public static final int immediateStop = 2131231509;

  public static final int imv_mobie_smiley = 2131231510;

  public static final int imv_resolve_unresolve = 2131231511;

  public static final int inFormBindView = 2131231512;

  public static final int inOutFormRcycler = 2131231513;

  public static final int incandescent = 2131231514;

  public static final int included = 2131231515;

  public static final int indicatorIv = 2131231516;

  public static final int indicatorTblayout = 2131231517;

  public static final int info = 2131231518;

  public static final int inoutformlay = 2131231519;

  public static final int invisible = 2131231520;

  /**
   * isFlagChk (2131231521) and isFlagIv (2131231522) are adjacent. flagCheckBox (2131231411),
   * menu_flag (2131231595) and rowfeedback_flag (2131231883) are unrelated values elsewhere in the
   * run.
   */
  public static final int isFlagChk = 2131231521;

  public static final int isFlagIv = 2131231522;

  public static final int isPendingToResponseChk = 2131231523;

  public static final int isReadIv = 2131231524;

  public static final int isRecursionChk = 2131231525;

  public static final int isResendChk = 2131231526;

  public static final int isTransferChk = 2131231527;

  public static final int issuerText = 2131231528;

  public static final int italic = 2131231529;

  public static final int item_touch_helper_previous_elevation = 2131231530;

  public static final int itemsswipetorefresh = 2131231531;

  public static final int ivClose = 2131231532;

  public static final int ivDownloadContactArrow = 2131231533;

  public static final int ivDownloadContactStatus = 2131231534;

  public static final int ivGroupIndicator = 2131231535;

  /**
   * ivIsRead (2131231536), isReadIv (2131231524) and ivreadicon (2131231539) are separate values
   * despite holding the same words. Swapping one for another compiles but compares against the
   * wrong int.
   */
  public static final int ivIsRead = 2131231536;

  public static final int ivNext = 2131231537;

  public static final int ivPre = 2131231538;

  public static final int ivreadicon = 2131231539;

  public static final int jpeg = 2131231540;

  public static final int jumpToEnd = 2131231541;

  public static final int jumpToStart = 2131231542;

  public static final int kcsImageView_inTypeMore = 2131231543;

  public static final int kcs_customdialog_txtMessage = 2131231544;

  public static final int labeled = 2131231545;

  public static final int largeLabel = 2131231546;

  public static final int last_days_btnSubmit = 2131231547;

  public static final int last_days_txtHeader = 2131231548;

  public static final int layout = 2131231549;

  public static final int left = 2131231550;

  public static final int legacy = 2131231551;

  public static final int light = 2131231552;

  public static final int linLay = 2131231553;

  /**
   * line1 and line3 hold 2131231554 and 2131231555, so line1 + 1 gives line3. The digit in the
   * name is not an offset.
   */
  public static final int line1 = 2131231554;

  public static final int line3 = 2131231555;

  public static final int linear = 2131231556;

  public static final int linear_pelreLin_buttons = 2131231557;

  public static final int linechart = 2131231558;

  public static final int listMode = 2131231559;

  public static final int listTitle = 2131231560;

  public static final int listTitleChild = 2131231561;

  public static final int list_item = 2131231562;

  public static final int lnrTab = 2131231563;

  /**
   * loginEditPassword (2131231564) and loginEditUsername (2131231565) are one apart. The
   * unprefixed editPassword (2131231320) and editUserName (2131231321) form a separate adjacent
   * pair in the same order.
   */
  public static final int loginEditPassword = 2131231564;

  public static final int loginEditUsername = 2131231565;

  public static final int login_btnLogin = 2131231566;

  public static final int login_subtitle = 2131231567;

  public static final int login_title = 2131231568;

  public static final int login_txtContact = 2131231569;

  public static final int login_txtForgotPass = 2131231570;

  public static final int login_txtTermsConditionLink = 2131231571;

  public static final int login_txtVersion = 2131231572;

  public static final int logologin = 2131231573;

  public static final int mainHeaderView = 2131231574;

  public static final int mainRowItem = 2131231575;

  public static final int mainView = 2131231576;

  public static final int main_bottomsheet = 2131231577;

  public static final int mainactivity_tablayout = 2131231578;

  public static final int mainactivity_viewpager = 2131231579;

  public static final int mainbg = 2131231580;

  public static final int mainbg2 = 2131231581;

  public static final int maincapture_frame = 2131231582;

  public static final int maincontainer = 2131231583;

  public static final int mainlay = 2131231584;

  public static final int map = 2131231585;

  public static final int mapDetailActivityMapView = 2131231586;

  public static final int mapdetail_txtHeader = 2131231587;

  public static final int masked = 2131231588;

  public static final int match_constraint = 2131231589;

  public static final int match_parent = 2131231590;

  public static final int media_actions = 2131231591;

  public static final int menuSyncCount = 2131231592;

  /**
   * menu_UserImage opens 26 menu_ constants running to menu_unread at 2131231618. Its uppercase U
   * puts it first, while menuSyncCount, without the underscore, precedes the whole block at
   * 2131231592.
   */
  public static final int menu_UserImage = 2131231593;

  public static final int menu_clDownloadContact = 2131231594;

  public static final int menu_flag = 2131231595;

  public static final int menu_linDays = 2131231596;

  public static final int menu_linLanguage = 2131231597;

  public static final int menu_notification_clear = 2131231598;

  public static final int menu_read = 2131231599;

  public static final int menu_signature_cancel = 2131231600;

  public static final int menu_signature_done = 2131231601;

  public static final int menu_statusFormate = 2131231602;

  public static final int menu_switchAutoSave = 2131231603;

  public static final int menu_switchLanguage = 2131231604;

  public static final int menu_sync_start = 2131231605;

  public static final int menu_txtAutoSave = 2131231606;

  public static final int menu_txtChangepwd = 2131231607;

  public static final int menu_txtClearChat = 2131231608;

  public static final int menu_txtDefaultContact = 2131231609;

  public static final int menu_txtLogout = 2131231610;

  public static final int menu_txtNotification = 2131231611;

  public static final int menu_txtReminder = 2131231612;

  public static final int menu_txtSync = 2131231613;

  public static final int menu_txtUser = 2131231614;

  public static final int menu_txtUserEmail = 2131231615;

  public static final int menu_txt_sync_chat = 2131231616;

  public static final int menu_txthowitswork = 2131231617;

  public static final int menu_unread = 2131231618;

  public static final int message = 2131231619;

  public static final int middle = 2131231620;

  public static final int mini = 2131231621;

  public static final int mobi_View = 2131231622;

  public static final int mobi_capture_date = 2131231623;

  public static final int mobi_constrain2 = 2131231624;

  public static final int mobie_view_txtHeader = 2131231625;

  public static final int mobilist_constrain1 = 2131231626;

  public static final int mobilist_imgInOut = 2131231627;

  public static final int mobilist_imgMore = 2131231628;

  public static final int mobilist_txt_Count = 2131231629;

  public static final int mobilist_txt_ReferenceNO = 2131231630;

  public static final int mono = 2131231631;

  public static final int more_bottom_sheet = 2131231632;

  public static final int motion_base = 2131231633;

  public static final int mtrl_child_content_container = 2131231634;

  public static final int mtrl_internal_children_alpha_tag = 2131231635;

  public static final int multiOption = 2131231636;

  public static final int multiSelectNoDataFound = 2131231637;

  public static final int multiSelect_btnDone = 2131231638;

  public static final int multiSelect_recyclerview = 2131231639;

  public static final int multiSelect_txtnorecordfound = 2131231640;

  public static final int multiply = 2131231641;

  public static final int name_list_card = 2131231642;

  public static final int nav_view = 2131231643;

  public static final int nav_view_homeimage = 2131231644;

  /**
   * navigation_analysis, navigation_capture, navigation_draft and navigation_feedback take
   * 2131231645 to 2131231648 in that order.
   */
  public static final int navigation_analysis = 2131231645;

  public static final int navigation_capture = 2131231646;

  public static final int navigation_draft = 2131231647;

  public static final int navigation_feedback = 2131231648;

  public static final int navigation_header_container = 2131231649;

  public static final int nestedScrollView = 2131231650;

  public static final int never = 2131231651;

  public static final int neverCompleteToEnd = 2131231652;

  public static final int neverCompleteToStart = 2131231653;

  public static final int newtask_close = 2131231654;

  public static final int newtask_ly_duedate = 2131231655;

  public static final int newtask_ly_user = 2131231656;

  public static final int newtask_txt_duedate = 2131231657;

  public static final int newtask_txt_duedate_value = 2131231658;

  public static final int newtask_txt_user = 2131231659;

  public static final int noDataFound = 2131231660;

  public static final int noState = 2131231661;

  public static final int no_record = 2131231662;

  public static final int none = 2131231663;

  public static final int normal = 2131231664;

  public static final int north = 2131231665;

  /**
   * Twelve camelCase notification constants run from notificationCheckBox at 2131231666 to
   * notificationTitleView at 2131231677. They are followed by notification_background and the
   * other underscore-named ones from 2131231678.
   */
  public static final int notificationCheckBox = 2131231666;

  public static final int notificationCount = 2131231667;

  public static final int notificationDateTv = 2131231668;

  public static final int notificationDeleteIv = 2131231669;

  public static final int notificationDetailTv = 2131231670;

  public static final int notificationMainView = 2131231671;

  public static final int notificationMoreIv = 2131231672;

  public static final int notificationRecyclerView = 2131231673;

  public static final int notificationSelectAll = 2131231674;

  public static final int notificationSelectionView = 2131231675;

  public static final int notificationTitleTv = 2131231676;

  public static final int notificationTitleView = 2131231677;

  public static final int notification_background = 2131231678;

  public static final int notification_btnSubmit = 2131231679;

  public static final int notification_main_column = 2131231680;

  public static final int notification_main_column_container = 2131231681;

  public static final int notification_txtHeader = 2131231682;

  public static final int notificationsBadgeTextView = 2131231683;

  public static final int off = 2131231684;

  public static final int on = 2131231685;

  public static final int onAttachStateChangeListener = 2131231686;

  public static final int onDateChanged = 2131231687;

  public static final int onInterceptTouchReturnSwipe = 2131231688;

  public static final int outline = 2131231689;

  public static final int overshoot = 2131231690;

  public static final int packed = 2131231691;

  public static final int parallax = 2131231692;

  public static final int parent = 2131231693;

  public static final int parentPanel = 2131231694;

  public static final int parentRelative = 2131231695;

  public static final int parent_matrix = 2131231696;

  public static final int path = 2131231697;

  public static final int pathRelative = 2131231698;

  public static final int pbDownloadContact = 2131231699;

  public static final int pendingrespondtext = 2131231700;

  public static final int percent = 2131231701;

  public static final int piLabel = 2131231702;

  public static final int piLayout = 2131231703;

  public static final int picture = 2131231704;

  public static final int pin = 2131231705;

  public static final int pinEditText = 2131231706;

  public static final int position = 2131231707;

  public static final int postLayout = 2131231708;

  public static final int progress_circular = 2131231709;

  public static final int progress_horizontal = 2131231710;

  public static final int progressbar = 2131231711;

  public static final int radio = 2131231712;

  public static final int radioButton = 2131231713;

  public static final int ratio = 2131231714;

  /**
   * readUnreadAllBtn through readUnreadUnreadBtn are four values, 2131231715 to 2131231718. The
   * six redUnread constants are a separate set at 2131231726 to 2131231731, so the two spellings
   * never share a value.
   */
  public static final int readUnreadAllBtn = 2131231715;

  public static final int readUnreadReadBtn = 2131231716;

  public static final int readUnreadTitle = 2131231717;

  public static final int readUnreadUnreadBtn = 2131231718;

  public static final int rectangles = 2131231719;

  /**
   * recyclerView (2131231720) and recyclerview (2131231721) differ only in the case of one letter.
   * Java names are case-sensitive, so each picks its own value.
   */
  public static final int recyclerView = 2131231720;

  public static final int recyclerview = 2131231721;

  public static final int recyerview_how_it_work = 2131231722;

  public static final int recyerview_lastdays = 2131231723;

  public static final int recyerview_notification = 2131231724;

  public static final int recylerviewmobielist = 2131231725;

  public static final int redUnreadAll = 2131231726;

  public static final int redUnreadRead = 2131231727;

  public static final int redUnreadRg = 2131231728;

  public static final int redUnreadTitle = 2131231729;

  public static final int redUnreadTitleLayout = 2131231730;

  public static final int redUnreadUnread = 2131231731;

  public static final int relativeLayout2 = 2131231732;

  public static final int repetative_constLay = 2131231733;

  public static final int repetative_recyclerview = 2131231734;

  public static final int reverseSawtooth = 2131231735;

  public static final int right = 2131231736;

  public static final int right_icon = 2131231737;

  public static final int right_side = 2131231738;

  /**
   * row2 and row3 hold 2131231739 and 2131231740, adjacent with nothing between them.
   */
  public static final int row2 = 2131231739;

  public static final int row3 = 2131231740;

  public static final int rowActivitiesLinearMain = 2131231741;

  public static final int rowActivitiesTxtDesc = 2131231742;

  public static final int rowActivityImage = 2131231743;

  public static final int rowAttachmentImageview = 2131231744;

  public static final int rowAttachmentTxtFileName = 2131231745;

  public static final int rowContactlistTxtContact = 2131231746;

  public static final int rowContactlistViewline = 2131231747;

  public static final int rowFeedbackDetailAttachmentImage = 2131231748;

  public static final int rowFeedbackDetailAttachmentTxtFileName = 2131231749;

  public static final int rowFeedbackDetailBottomChatCardView = 2131231750;

  public static final int rowFeedbackDetailBottomChatConstraintLayout = 2131231751;

  public static final int rowFeedbackDetailBottomChatTxtChatHeader = 2131231752;

  public static final int rowFeedbackDetailBottomChatTxtDatTime = 2131231753;

  public static final int rowFeedbackDetailBottomChatTxtMessage = 2131231754;

  public static final int rowFeedbackDetailBottomChatTxtNoAction = 2131231755;

  public static final int rowFeedbackDetailBottomChatTxtUserName = 2131231756;

  public static final int rowImage = 2131231757;

  /**
   * Twenty-five rowInOutForm constants run from 2131231758 to rowInOutFormViewLine at 2131231782.
   * rowInOutTxtFailedItemsCount, without Form, follows at 2131231783.
   */
  public static final int rowInOutFormConstLayFailedItems = 2131231758;

  public static final int rowInOutFormConstraintLayoutTopView = 2131231759;

  public static final int rowInOutFormConstraintLayoutTopViewSecond = 2131231760;

  public static final int rowInOutFormImgArrowDownUp = 2131231761;

  public static final int rowInOutFormImgBindView = 2131231762;

  public static final int rowInOutFormImgFlag = 2131231763;

  public static final int rowInOutFormImgGroupIcon = 2131231764;

  public static final int rowInOutFormImgINOutForm = 2131231765;

  public static final int rowInOutFormImgMobiLink = 2131231766;

  public static final int rowInOutFormImgMore = 2131231767;

  public static final int rowInOutFormImgPosNegIcon = 2131231768;

  public static final int rowInOutFormImgResolveUnResolve = 2131231769;

  public static final int rowInOutFormImgStatusIcon = 2131231770;

  public static final int rowInOutFormRecyclerView = 2131231771;

  public static final int rowInOutFormRecyclerviewGroupRepetitive = 2131231772;

  public static final int rowInOutFormTxtCaptureDate = 2131231773;

  public static final int rowInOutFormTxtFailedItems = 2131231774;

  public static final int rowInOutFormTxtPI = 2131231775;

  /**
   * rowInOutFormTxtRefNo and rowInOutFormTxtRefNos differ only by a trailing s and are one apart,
   * 2131231776 and 2131231777.
   */
  public static final int rowInOutFormTxtRefNo = 2131231776;

  public static final int rowInOutFormTxtRefNos = 2131231777;

  public static final int rowInOutFormTxtStatusDateTime = 2131231778;

  public static final int rowInOutFormTxtTransferFrom = 2131231779;

  public static final int rowInOutFormTxtTransferTo = 2131231780;

  public static final int rowInOutFormTxtUserName = 2131231781;

  public static final int rowInOutFormViewLine = 2131231782;

  public static final int rowInOutTxtFailedItemsCount = 2131231783;

  public static final int rowOffline = 2131231784;

  public static final int rowProgressBar = 2131231785;

  public static final int rowRepetativeMainLayout = 2131231786;

  public static final int rowRltvSyncProgress = 2131231787;

  public static final int rowStatusHistoryImgStatusIcon = 2131231788;

  public static final int rowStatusHistoryTxtStatusDateTime = 2131231789;

  public static final int rowStatusHistoryTxtStatusName = 2131231790;

  public static final int rowStatusHistoryTxtUserName = 2131231791;

  public static final int rowStatusImage = 2131231792;

  public static final int rowTxtActivityName = 2131231793;

  public static final int rowTxtCaptureDate = 2131231794;

  public static final int rowTxtDelete = 2131231795;

  public static final int rowTxtDisplay = 2131231796;

  public static final int rowTxtEdit = 2131231797;

  public static final int rowTxtEstablishment = 2131231798;

  public static final int rowTxtGroupName = 2131231799;

  public static final int rowTxtName = 2131231800;

  public static final int rowTxtReferenceNO = 2131231801;

  public static final int rowTxtUSerName = 2131231802;

  public static final int rowView = 2131231803;

  public static final int row_actiondetail_list_imgoffline = 2131231804;

  public static final int row_actiondetail_list_txtDate = 2131231805;

  public static final int row_actiondetail_list_txtMsg = 2131231806;

  public static final int row_actiondetail_list_txtName = 2131231807;

  public static final int row_actiondetail_list_txtReminder = 2131231808;

  public static final int row_actionlist_attachmentbox = 2131231809;

  public static final int row_actionlist_attachmentlnr = 2131231810;

  public static final int row_actionlist_bottombar = 2131231811;

  public static final int row_actionlist_flag = 2131231812;

  public static final int row_activities_txtUnresolved = 2131231813;

  public static final int row_activities_viewLine = 2131231814;

  public static final int row_activity_name = 2131231815;

  public static final int row_activitylist_unreadchat = 2131231816;

  public static final int row_activitylist_unresolvedcount = 2131231817;

  public static final int row_advace_txtLabel = 2131231818;

  public static final int row_advance_const_view = 2131231819;

  public static final int row_advance_search_form_question_contactinfo_constraint = 2131231820;

  public static final int row_advance_search_form_question_contactinfo_txttitle = 2131231821;

  /**
   * The four row_attach_ constants hold 2131231822 to 2131231825.
   */
  public static final int row_attach_constLay = 2131231822;

  public static final int row_attach_imgDelete = 2131231823;

  public static final int row_attach_imgView = 2131231824;

  public static final int row_attach_txtFileName = 2131231825;

  public static final int row_capture_form_detail_txtformType = 2131231826;

  public static final int row_contact_mainlay = 2131231827;

  public static final int row_contactlist_chkValue = 2131231828;

  public static final int row_contactlist_imgDelete = 2131231829;

  public static final int row_dialog_attachment = 2131231830;

  public static final int row_dialog_attachment_cancel = 2131231831;

  public static final int row_dialog_pi_rBtn = 2131231832;

  public static final int row_dialog_relative = 2131231833;

  public static final int row_edtCompareValue1 = 2131231834;

  public static final int row_edtCompareValue2 = 2131231835;

  public static final int row_failed_items = 2131231836;

  public static final int row_feedbackdetail_bottomChatView = 2131231837;

  public static final int row_feedbackdetail_constLay = 2131231838;

  public static final int row_feedbackdetail_constView = 2131231839;

  public static final int row_feedbackdetail_contactinfo_constraint = 2131231840;

  public static final int row_feedbackdetail_contactinfo_lnrAttachment = 2131231841;

  public static final int row_feedbackdetail_contactinfo_lnrRepetativeGroup = 2131231842;

  public static final int row_feedbackdetail_contactinfo_txttitle = 2131231843;

  public static final int row_feedbackdetail_header_constLay = 2131231844;

  public static final int row_feedbackdetail_imgGraphicImage = 2131231845;

  public static final int row_feedbackdetail_repetative_recyclerview = 2131231846;

  public static final int row_feedbackdetail_repetative_txtGroupHeader = 2131231847;

  public static final int row_feedbackdetail_section_group_header = 2131231848;

  public static final int row_feedbackdetail_section_group_recyclerview = 2131231849;

  public static final int row_feedbackdetail_section_header = 2131231850;

  public static final int row_feedbackdetail_section_recyclerview = 2131231851;

  public static final int row_feedbackdetail_txt_lbl = 2131231852;

  public static final int row_imgAddNew = 2131231853;

  public static final int row_imgDel = 2131231854;

  public static final int row_multi_chkbox = 2131231855;

  public static final int row_multi_txtLabel = 2131231856;

  public static final int row_repetative_txtGroupHeader = 2131231857;

  public static final int row_section_Expand_collapse = 2131231858;

  public static final int row_section_normal_header = 2131231859;

  public static final int row_section_pi = 2131231860;

  public static final int row_section_txtGroupHeader = 2131231861;

  public static final int row_pelrelin_contactinfo_dynemicImages = 2131231862;

  public static final int row_pelrelin_contactinfo_txtdesc = 2131231863;

  public static final int row_pelrelin_contactinfo_txttitle = 2131231864;

  public static final int row_sel_establish_chkValue = 2131231865;

  public static final int row_sel_establish_txtLabel = 2131231866;

  public static final int row_sentclient_constraint = 2131231867;

  /**
   * Six row_topview_ constants take 2131231868 to 2131231873 in img, text pairs. Each text
   * constant is its img partner plus one: captureform, contact, then establishment.
   */
  public static final int row_topview_captureformimg = 2131231868;

  public static final int row_topview_captureformtext = 2131231869;

  public static final int row_topview_contactimg = 2131231870;

  public static final int row_topview_contacttext = 2131231871;

  public static final int row_topview_establishmentimg = 2131231872;

  public static final int row_topview_establishmenttext = 2131231873;

  public static final int row_txtAddMore = 2131231874;

  public static final int row_txtRemove = 2131231875;

  public static final int row_txtSelection = 2131231876;

  public static final int rowactivity_rltvactivityimage = 2131231877;

  public static final int rowfeedback_InRefNum = 2131231878;

  public static final int rowfeedback_cardParent = 2131231879;

  public static final int rowfeedback_cardview = 2131231880;

  public static final int rowfeedback_constLayFailedItems = 2131231881;

  public static final int rowfeedback_expand = 2131231882;

  public static final int rowfeedback_flag = 2131231883;

  public static final int rowfeedback_imgAction = 2131231884;

  public static final int rowfeedback_imgBind = 2131231885;

  public static final int rowfeedback_imgInOut = 2131231886;

  public static final int rowfeedback_imgMore = 2131231887;

  public static final int rowfeedback_imgPosNeg = 2131231888;

  public static final int rowfeedback_informheader = 2131231889;

  public static final int rowfeedback_linHeader = 2131231890;

  public static final int rowfeedback_line = 2131231891;

  public static final int rowfeedback_line2 = 2131231892;

  public static final int rowfeedback_line3 = 2131231893;

  public static final int rowfeedback_relChat = 2131231894;

  public static final int rowfeedback_relParent = 2131231895;

  public static final int rowfeedback_relParent2 = 2131231896;

  public static final int rowfeedback_txtCaptureDate = 2131231897;

  public static final int rowfeedback_txtDetail = 2131231898;

  public static final int rowfeedback_txtFailedItems = 2131231899;

  public static final int rowfeedback_txtFailedItemsCount = 2131231900;

  public static final int rowfeedback_txtLastAction = 2131231901;

  public static final int rowfeedback_txtPI = 2131231902;

  public static final int rowfeedback_txtReferenceNO = 2131231903;

  public static final int rowfeedback_txtUnreadActionCount = 2131231904;

  public static final int rowfeedback_txtUserName = 2131231905;

  public static final int rowfeedbackdetailLayout = 2131231906;

  public static final int rowfeedbacklist_close = 2131231907;

  public static final int rowstatus_itemview = 2131231908;

  public static final int rvEditHistory = 2131231909;

  /**
   * rvInFormSection (2131231910) and rvOutFormSection (2131231911) are one apart. So are
   * cvInFormSection (2131231196) and cvOutFormSection (2131231197), and in both pairs the Out
   * constant is the In constant plus one.
   */
  public static final int rvInFormSection = 2131231910;

  public static final int rvOutFormSection = 2131231911;

  public static final int rvReadHistory = 2131231912;

  public static final int rvUserHistory = 2131231913;

  public static final int rvuserlist = 2131231914;

  public static final int satellite = 2131231915;

  public static final int save_image_matrix = 2131231916;

  public static final int save_non_transition_alpha = 2131231917;

  public static final int save_scale_type = 2131231918;

  public static final int sawtooth = 2131231919;

  public static final int scanner_view = 2131231920;

  public static final int screen = 2131231921;

  public static final int scroll = 2131231922;

  public static final int scrollIndicatorDown = 2131231923;

  public static final int scrollIndicatorUp = 2131231924;

  public static final int scrollList = 2131231925;

  public static final int scrollView = 2131231926;

  public static final int scrollable = 2131231927;

  public static final int searchLayout = 2131231928;

  public static final int searchView = 2131231929;

  public static final int searchViewLayout = 2131231930;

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

  public static final int secondconsview = 2131231941;

  public static final int sectionNormalRecyclerview = 2131231942;

  public static final int section_constLay = 2131231943;

  public static final int section_normal_constLay = 2131231944;

  public static final int section_recyclerview = 2131231945;

  /**
   * pelreLin_container (2131231946) and pelreLin_recyclerview (2131231947) use an uppercase L,
   * while the pelrelin_ constants from 2131231948 use a lowercase l. They are separate names with
   * separate values.
   */
  public static final int pelreLin_container = 2131231946;

  public static final int pelreLin_recyclerview = 2131231947;

  public static final int pelrelin_btnSubmitNotify = 2131231948;

  public static final int pelrelin_btnSubmitnotNotify = 2131231949;

  public static final int pelrelin_btndraft = 2131231950;

  public static final int pelrelin_imgAddContact = 2131231951;

  public static final int pelrelin_imgAddMoreContact = 2131231952;

  public static final int pelrelin_imgChangeEstablishment = 2131231953;

  public static final int pelrelin_txtContactInfo = 2131231954;

  public static final int pelrelin_txtIntroMessage = 2131231955;

  public static final int pelrelin_txtPreviousform = 2131231956;

  public static final int pelrelin_txtSubHeader = 2131231957;

  public static final int selActivityLayout = 2131231958;

  public static final int selectAllApplyBtn = 2131231959;

  public static final int selectAllCheckBox = 2131231960;

  public static final int selectAllRecyclerView = 2131231961;

  /**
   * The four selectEstablish_ constants (2131231962 to 2131231965) and the four
   * selectEstablishuser_ constants (2131231966 to 2131231969) end in the same four words in the
   * same order. So each selectEstablishuser_ value is its selectEstablish_ counterpart plus 4.
   */
  public static final int selectEstablish_activityname = 2131231962;

  public static final int selectEstablish_btnDone = 2131231963;

  public static final int selectEstablish_recyclerview = 2131231964;

  public static final int selectEstablish_txtnorecordfound = 2131231965;

  public static final int selectEstablishuser_activityname = 2131231966;

  public static final int selectEstablishuser_btnDone = 2131231967;

  public static final int selectEstablishuser_recyclerview = 2131231968;

  public static final int selectEstablishuser_txtnorecordfound = 2131231969;

  public static final int select_dialog_listview = 2131231970;

  public static final int selected = 2131231971;

  public static final int selectedActivity = 2131231972;

  public static final int selectedActivityView = 2131231973;

  public static final int selectedRemove = 2131231974;

  public static final int selectedUsers = 2131231975;

  public static final int setting_back_icon = 2131231976;

  public static final int settings_container = 2131231977;

  public static final int settings_txtVersion = 2131231978;

  public static final int sharedValueSet = 2131231979;

  public static final int sharedValueUnset = 2131231980;

  public static final int shortFeedbackBottomSheetDialog = 2131231981;

  public static final int shortFeedbackDialog = 2131231982;

  public static final int shortcut = 2131231983;

  public static final int showCustom = 2131231984;

  public static final int showHome = 2131231985;

  public static final int showTitle = 2131231986;

  public static final int signature_color_chooser = 2131231987;

  public static final int signature_pad = 2131231988;

  public static final int signature_toolbar = 2131231989;

  public static final int sin = 2131231990;

  public static final int skipped = 2131231991;

  public static final int smallLabel = 2131231992;

  public static final int snackbar_action = 2131231993;

  public static final int snackbar_text = 2131231994;

  public static final int snackbar_txtWebAction = 2131231995;

  public static final int snap = 2131231996;

  public static final int snapMargins = 2131231997;

  public static final int snippet = 2131231998;

  /**
   * sortFilterMainView and sortListView hold 2131231999 and 2131232000.
   */
  public static final int sortFilterMainView = 2131231999;

  public static final int sortListView = 2131232000;

  public static final int south = 2131232001;

  public static final int spacer = 2131232002;

  public static final int special_effects_controller_view_tag = 2131232003;

  public static final int splashscreen = 2131232004;

  public static final int spline = 2131232005;

  public static final int split_action_bar = 2131232006;

  public static final int spread = 2131232007;

  public static final int spread_inside = 2131232008;

  public static final int spring = 2131232009;

  public static final int square = 2131232010;

  public static final int src_atop = 2131232011;

  public static final int src_in = 2131232012;

  public static final int src_over = 2131232013;

  public static final int standard = 2131232014;

  public static final int start = 2131232015;

  public static final int startHorizontal = 2131232016;

  public static final int startVertical = 2131232017;

  public static final int staticLayout = 2131232018;

  public static final int staticPostLayout = 2131232019;

  public static final int status = 2131232020;

  public static final int statusDialog = 2131232021;

  public static final int statusHistoryTabLayout = 2131232022;

  public static final int statusHistoryViewPager = 2131232023;

  public static final int statusIconTitle = 2131232024;

  public static final int statusLayout = 2131232025;

  public static final int statusNametitle = 2131232026;

  public static final int statusRg = 2131232027;

  public static final int statusTitle = 2131232028;

  /**
   * status_All, status_Resolved and status_Unresolved take 2131232029 to 2131232031. statusRg, at
   * 2131232027, sits two names earlier.
   */
  public static final int status_All = 2131232029;

  public static final int status_Resolved = 2131232030;

  public static final int status_Unresolved = 2131232031;

  public static final int status_bar_latest_event_content = 2131232032;

  public static final int status_iconimg = 2131232033;

  public static final int status_iconimg_view = 2131232034;

  public static final int status_name = 2131232035;

  public static final int status_setting_recylerview = 2131232036;

  public static final int status_time_spinner = 2131232037;

  public static final int status_time_txtHeader = 2131232038;

  public static final int statusformate_btnSubmit = 2131232039;

  public static final int statushistory_txtHeader = 2131232040;

  public static final int statuslist_recyclerview = 2131232041;

  public static final int stereo = 2131232042;

  public static final int stop = 2131232043;

  public static final int stretch = 2131232044;

  public static final int subjectText = 2131232045;

  public static final int submenuarrow = 2131232046;

  public static final int submit_area = 2131232047;

  public static final int supportScrollUp = 2131232048;

  public static final int surface = 2131232049;

  public static final int surface_view = 2131232050;

  public static final int surface_view_root = 2131232051;

  public static final int swipeFeedbackContainer = 2131232052;

  public static final int swipeRefreshLayout = 2131232053;

  public static final int switch_notification = 2131232054;

  public static final int tabMode = 2131232055;

  /**
   * Thirteen tag_ constants hold the unbroken values 2131232056 through
   * tag_window_insets_animation_callback at 2131232068.
   */
  public static final int tag_accessibility_actions = 2131232056;

  public static final int tag_accessibility_clickable_spans = 2131232057;

  public static final int tag_accessibility_heading = 2131232058;

  public static final int tag_accessibility_pane_title = 2131232059;

  public static final int tag_on_apply_window_listener = 2131232060;

  public static final int tag_on_receive_content_listener = 2131232061;

  public static final int tag_on_receive_content_mime_types = 2131232062;

  public static final int tag_screen_reader_focusable = 2131232063;

  public static final int tag_state_description = 2131232064;

  public static final int tag_transition_group = 2131232065;

  public static final int tag_unhandled_key_event_manager = 2131232066;

  public static final int tag_unhandled_key_listeners = 2131232067;

  public static final int tag_window_insets_animation_callback = 2131232068;

  public static final int takePicture = 2131232069;

  public static final int takePictureSnapshot = 2131232070;

  public static final int taskFilterEnddate = 2131232071;

  public static final int taskFilterStartdate = 2131232072;

  public static final int taskFilter_btn_apply = 2131232073;

  public static final int template_recylerview = 2131232074;

  public static final int termscondtiondialog_webview = 2131232075;

  public static final int terrain = 2131232076;

  public static final int text = 2131232077;

  public static final int text2 = 2131232078;

  public static final int textSpacerNoButtons = 2131232079;

  public static final int textSpacerNoTitle = 2131232080;

  public static final int textStart = 2131232081;

  public static final int textWatcher = 2131232082;

  public static final int text_input_password_toggle = 2131232083;

  public static final int textinput_counter = 2131232084;

  public static final int textinput_error = 2131232085;

  public static final int textinput_helper_text = 2131232086;

  public static final int texture = 2131232087;

  public static final int texture_view = 2131232088;

  public static final int time = 2131232089;

  public static final int timeLayout = 2131232090;

  public static final int title = 2131232091;

  public static final int titleDividerNoCustom = 2131232092;

  public static final int title_template = 2131232093;

  public static final int toggle = 2131232094;

  public static final int toolbar = 2131232095;

  public static final int toolbar_applay = 2131232096;

  public static final int toolbar_title = 2131232097;

  public static final int top = 2131232098;

  public static final int topHeader = 2131232099;

  public static final int topPanel = 2131232100;

  public static final int topScroll = 2131232101;

  public static final int topviewline = 2131232102;

  public static final int torch = 2131232103;

  public static final int touch_outside = 2131232104;

  public static final int transitionToEnd = 2131232105;

  public static final int transitionToStart = 2131232106;

  public static final int transition_current_scene = 2131232107;

  public static final int transition_layout_save = 2131232108;

  public static final int transition_position = 2131232109;

  public static final int transition_scene_layoutid_cache = 2131232110;

  public static final int transition_transform = 2131232111;

  public static final int triangle = 2131232112;

  /**
   * tv1 through tv4 take 2131232113 to 2131232116, so tv1 + 3 = tv4 and the suffix lines up with
   * the offset from tv1 for every member.
   */
  public static final int tv1 = 2131232113;

  public static final int tv2 = 2131232114;

  public static final int tv3 = 2131232115;

  public static final int tv4 = 2131232116;

  public static final int tvContactDetail = 2131232117;

  public static final int tvContactName = 2131232118;

  public static final int tvContactPersonName = 2131232119;

  public static final int tvContent = 2131232120;

  public static final int tvDownloadContactCount = 2131232121;

  public static final int tvDownloadContactMsg = 2131232122;

  public static final int tvDownloadContactNote = 2131232123;

  public static final int tvDownloadProgressCount = 2131232124;

  public static final int tvDownloadProgressPercentage = 2131232125;

  public static final int tvEndDate = 2131232126;

  public static final int tvEndDateValue = 2131232127;

  public static final int tvFromDate = 2131232128;

  public static final int tvFromDateValue = 2131232129;

  public static final int tvHeaderTitle = 2131232130;

  public static final int tvMessage = 2131232131;

  public static final int tvNoRecordFound = 2131232132;

  public static final int tv_activities_name = 2131232133;

  public static final int tv_activity = 2131232134;

  public static final int tv_attachment_dialog = 2131232135;

  public static final int tv_camera_dialog = 2131232136;

  public static final int tv_confirm_password = 2131232137;

  public static final int tv_current_password = 2131232138;

  public static final int tv_downloading_file = 2131232139;

  public static final int tv_establishment = 2131232140;

  public static final int tv_group = 2131232141;

  public static final int tv_image_dialog = 2131232142;

  public static final int tv_mobi_detail = 2131232143;

  public static final int tv_mobi_pi = 2131232144;

  public static final int tv_mobi_username = 2131232145;

  public static final int tv_new_password = 2131232146;

  public static final int tv_template_text = 2131232147;

  public static final int txtAutoSave = 2131232148;

  public static final int txtChangepwd = 2131232149;

  public static final int txtClearChat = 2131232150;

  public static final int txtCreatedOn = 2131232151;

  public static final int txtDefaultContact = 2131232152;

  public static final int txtDone = 2131232153;

  public static final int txtDownloadContact = 2131232154;

  public static final int txtEditedBy = 2131232155;

  public static final int txtEditedDetail = 2131232156;

  public static final int txtEditedDetailLabel = 2131232157;

  public static final int txtHeader = 2131232158;

  public static final int txtHistoryCount = 2131232159;

  public static final int txtHowitswork = 2131232160;

  public static final int txtLinDays = 2131232161;

  public static final int txtLogout = 2131232162;

  public static final int txtNoRecord = 2131232163;

  /**
   * txtNoRecordFound (2131232164) and txtnorecordfound (2131232188) differ only in case yet are 24
   * apart. tvNoRecordFound (2131232132) and txtNoRecord (2131232163) are different values again.
   */
  public static final int txtNoRecordFound = 2131232164;

  public static final int txtNotification = 2131232165;

  public static final int txtOffline = 2131232166;

  public static final int txtPreviousDetail = 2131232167;

  public static final int txtPreviousDetailLabel = 2131232168;

  public static final int txtQuestion = 2131232169;

  public static final int txtQuestionLabel = 2131232170;

  public static final int txtReadByvalue = 2131232171;

  public static final int txtReadOnValue = 2131232172;

  public static final int txtStatusFormate = 2131232173;

  public static final int txtSync = 2131232174;

  public static final int txtUserName = 2131232175;

  public static final int txtViewPopup = 2131232176;

  /**
   * The txt_ group holds delivered_On, email, name and read_on at 2131232177 to 2131232180,
   * followed by txt_view_ forms of three of them. txt_view_delivered_On and txt_view_email are
   * their partners plus 4, but txt_view_read_on is txt_read_on plus 3, because txt_name has no
   * txt_view_ partner.
   */
  public static final int txt_delivered_On = 2131232177;

  public static final int txt_email = 2131232178;

  public static final int txt_name = 2131232179;

  public static final int txt_read_on = 2131232180;

  public static final int txt_view_delivered_On = 2131232181;

  public static final int txt_view_email = 2131232182;

  public static final int txt_view_read_on = 2131232183;

  /**
   * txtinput_confirm_password, txtinput_currentpassword and txtinput_new_password hold 2131232184
   * to 2131232186. tv_confirm_password (2131232137), tv_current_password (2131232138) and
   * tv_new_password (2131232146) are separate, and the last of those is not adjacent to the first
   * two.
   */
  public static final int txtinput_confirm_password = 2131232184;

  public static final int txtinput_currentpassword = 2131232185;

  public static final int txtinput_new_password = 2131232186;

  public static final int txtlinLanguage = 2131232187;

  public static final int txtnorecordfound = 2131232188;

  public static final int txtsynchatmsg = 2131232189;

  public static final int unchecked = 2131232190;

  public static final int uniform = 2131232191;

  public static final int unlabeled = 2131232192;

  public static final int unrespondtext = 2131232193;

  public static final int up = 2131232194;

  public static final int useLogo = 2131232195;

  public static final int userLayout = 2131232196;

  public static final int userTitle = 2131232197;

  public static final int userlistlayout = 2131232198;

  public static final int vertical_guideline = 2131232199;

  public static final int vertical_only = 2131232200;

  public static final int video = 2131232201;

  public static final int videoSwitch = 2131232202;

  /**
   * view4 through view7 hold 2131232203 to 2131232206, so view4 + k equals the constant numbered 4
   * + k for k from 0 to 3.
   */
  public static final int view4 = 2131232203;

  public static final int view5 = 2131232204;

  public static final int view6 = 2131232205;

  public static final int view7 = 2131232206;

  public static final int viewDivider = 2131232207;

  public static final int viewSeprator = 2131232208;

  public static final int view_activity = 2131232209;

  public static final int view_establishment = 2131232210;

  public static final int view_group = 2131232211;

  public static final int view_image = 2131232212;

  public static final int view_offset_helper = 2131232213;

  public static final int view_seperaterline = 2131232214;

  public static final int view_transition = 2131232215;

  /**
   * The four view_tree_ constants take 2131232216 to 2131232219 in a row, between view_transition
   * and viewline.
   */
  public static final int view_tree_lifecycle_owner = 2131232216;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131232217;

  public static final int view_tree_saved_state_registry_owner = 2131232218;

  public static final int view_tree_view_model_store_owner = 2131232219;

  public static final int viewline = 2131232220;

  public static final int viewpager = 2131232221;

  public static final int viewpump_layout_res = 2131232222;

  public static final int viewpump_tag_id = 2131232223;

  public static final int visible = 2131232224;

  public static final int visible_removing_fragment_view_tag = 2131232225;

  public static final int webview = 2131232226;

  /**
   * welcomeTxtTopheader (2131232227) comes just before the eight welcome_ constants, 2131232228 to
   * 2131232235, because T sorts before the underscore.
   */
  public static final int welcomeTxtTopheader = 2131232227;

  public static final int welcome_btnMicrosoftLogin = 2131232228;

  public static final int welcome_btnNext = 2131232229;

  public static final int welcome_buttonlay = 2131232230;

  public static final int welcome_centrelay = 2131232231;

  public static final int welcome_dialimage = 2131232232;

  public static final int welcome_txtExpectations = 2131232233;

  public static final int welcome_txtdesc1 = 2131232234;

  public static final int welcome_txtheader = 2131232235;

  public static final int west = 2131232236;

  public static final int wide = 2131232237;

  public static final int withText = 2131232238;

  public static final int wrap = 2131232239;

  public static final int wrap_content = 2131232240;

  public static final int wrap_content_constrained = 2131232241;

  public static final int x_left = 2131232242;

  public static final int x_right = 2131232243;

  public static final int yubikit_prompt_cancel_btn = 2131232244;

  public static final int yubikit_prompt_enable_nfc_btn = 2131232245;

  public static final int yubikit_prompt_help_text_view = 2131232246;

  public static final int yubikit_prompt_title = 2131232247;

  public static final int zoom = 2131232248;

  /**
   * zxing_back_button opens the final block of 13 constants, 2131232249 through 2131232261. No
   * constant in the class is declared after this block.
   */
  public static final int zxing_back_button = 2131232249;

  public static final int zxing_barcode_scanner = 2131232250;

  public static final int zxing_barcode_surface = 2131232251;

  public static final int zxing_camera_closed = 2131232252;

  public static final int zxing_camera_error = 2131232253;

  public static final int zxing_decode = 2131232254;

  public static final int zxing_decode_failed = 2131232255;

  public static final int zxing_decode_succeeded = 2131232256;

  public static final int zxing_possible_result_points = 2131232257;

  public static final int zxing_preview_failed = 2131232258;

  public static final int zxing_prewiew_size_ready = 2131232259;

  public static final int zxing_status_view = 2131232260;

  /**
   * Position 1541 and the highest value, 2131232261. Integer.MAX_VALUE is 2147483647, so this
   * value plus any offset up to 16251386 stays a positive int, while one more than that wraps to
   * Integer.MIN_VALUE.
   */
  public static final int zxing_viewfinder_view = 2131232261;
}
