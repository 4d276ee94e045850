/*
 * Maps a layout resource id and its inflated root view to a new ViewDataBinding object for 184
 * known layouts, and supplies a companion mapper from the base adapters library. A static
 * SparseIntArray, filled once at class load, turns each resource id into a dense local number from
 * 1 to 184. getDataBinder looks that number up, requires a non-null view tag, and switches on the
 * number: 1 to 100 are handled in its own switch, 101 to 150 in internalGetViewDataBinder2, and
 * 151 to 184 in internalGetViewDataBinder3. Each case compares the tag with one exact string
 * before it builds the binding, and throws when the tag differs. Unknown resource ids give null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

import app.databinding2.ActionDetailBinding;
import app.databinding2.ContactListBinding;
import app.databinding2.EditHistoryBinding2;
import app.databinding2.MultiSelectBinding;
import app.databinding2.SignaturePadBinding;
import app.databinding2.AdvanceCtRowRemoveBinding2;
import app.databinding2.CtEditTextBinding;
import app.databinding2.RatingOptionBinding;
import app.databinding2.TermsConditionDialogBinding;
import app.databinding2.PelreLinDetailBinding;
import app.databinding2.RowDialogBinding;
import app.databinding2.FeedbackDetailRowBinding;
import app.databinding2.ActivityRowBinding;
import app.databinding2.RepetitiveRowBinding;
import app.databinding2.UserCheckRowBinding;
import app.databinding2.EmailListBinding;
import app.databinding2.MultiSelectBinding2;
import app.databinding2.SimpleConstraintBinding;
import app.databinding2.BottomSheetHistoryBinding;
import app.databinding2.RadioQuestionBinding;
import app.databinding2.TextQuestionBinding;
import app.databinding2.MarkerInfoBinding;
import app.databinding2.GroupDialogBinding;
import app.databinding2.SettingsBinding;
import app.databinding2.RowFeedbackDetailRepetitiveBinding;
import app.databinding2.RowFeedbackInOutBinding;
import app.databinding2.RowFeedbackInFormBinding;
import app.databinding2.SectionNormalBinding;
import app.databinding2.ReadHistoryRowBinding;
import app.databinding2.SelectEstablishUserBindingImpl;
import app.databinding2.AdvanceFilterBinding2;
import app.databinding2.ViewPagerIndicatorBinding;
import app.databinding2.BottomSheetBinding;
import app.databinding2.QuestionTitleBinding;
import app.databinding2.QuestionFlowBinding2;
import app.databinding2.DownloadContactBinding;
import app.databinding2.GroupRepetitiveBinding;
import app.databinding2.FragmentLayoutBinding;
import app.databinding2.SingleTextBinding;
import app.databinding2.ContactGroupBinding;
import app.databinding2.FeedbackRowBinding;
import app.databinding2.ActivityEditBinding;
import app.databinding2.SectionGroupBinding;
import app.databinding2.FeedbackDetailBinding;
import app.databinding2.SelectEstablishBinding;
import app.databinding2.ExpandableListBinding2;
import app.databinding2.MessageDialogBinding;
import app.databinding2.QuestionFlowBinding4;
import app.databinding2.CtQuestionBinding;
import app.databinding2.FeedbackDialogBinding;
import app.databinding2.ActivityListBinding;
import app.databinding2.InOutFormRowBinding;
import app.databinding2.ContactRowBinding2;
import app.databinding2.AdvanceSearchBinding;
import app.databinding2.FeedbackDetailAttachmentBinding;
import app.databinding2.GroupQuestionRowBinding;
import app.databinding2.SectionQuestionBinding3;
import app.databinding2.FormFilterBindingImpl;
import app.databinding2.NotificationBindingImpl;
import app.databinding2.StatusHistoryBindingImpl;
import app.databinding2.AceHistoryDialogBindingImpl;
import app.databinding2.AdvanceQuestionBinding;
import app.databinding2.CtFormBinding;
import app.databinding2.CommonMessageDialogBinding;
import app.databinding2.RecyclerEmptyBinding;
import app.databinding2.ActionDetailItemBinding;
import app.databinding2.SingleTextBinding3;
import app.databinding2.AnalyticsBinding;
import app.databinding2.FeedbackChatItemBinding;
import app.databinding2.MobiListItemBinding2;
import app.databinding2.SentClientItemBinding;
import app.databinding2.FormFilterBindingImpl2;
import app.databinding2.ScannerViewBindingImpl;
import app.databinding2.StatusSettingBindingImpl;
import app.databinding2.HistoryDialogBindingImpl;
import app.databinding2.AdvanceCtBindingImpl;
import app.databinding2.QuestionRowBindingImpl;
import app.databinding2.AnalyticsBinding2;
import app.databinding2.ActionListBottomBarBinding;
import app.databinding2.ContactSelectedRowBinding;
import app.databinding2.DashboardBinding;
import app.databinding2.FeedbackContactInfoBinding;
import app.databinding2.PelreLinBinding;
import app.databinding2.EstablishSelectionRowBinding;
import app.databinding2.WebViewBinding3;
import app.databinding2.HistoryBinding;
import app.databinding2.RecordListBinding;
import app.databinding2.AttachmentListBinding;
import app.databinding2.QuestionTextBinding;
import app.databinding2.QuestionFlowBinding5;
import app.databinding2.DownloadDialogBinding;
import app.databinding2.CaptureBinding;
import app.databinding2.ActivityModuleBinding;
import app.databinding2.ContactItemBinding;
import app.databinding2.ChangePasswordBinding;
import app.databinding2.InOutFormItemBinding;
import app.databinding2.ActivityItemBinding2;
import app.databinding2.ActivityNotificationBinding;
import app.databinding2.HowItWorkBinding;
import app.databinding2.NewTaskUserListBinding;
import app.databinding2.SubmitListBinding;
import app.databinding2.DialogHeaderBinding;
import app.databinding2.QuestionBinding3;
import app.databinding2.QuestionChoiceBinding;
import app.databinding2.StatusListBinding;
import app.databinding2.ContactListBinding2;
import app.databinding2.ModuleMenuBinding;
import app.databinding2.RadioButtonBinding2;
import app.databinding2.ActivityLayoutBinding;
import app.databinding2.RowInOutFormBinding;
import app.databinding2.QuestionOptionBinding;
import app.databinding2.TextRowBinding;
import app.databinding2.LastDaysBinding;
import app.databinding2.BarcodeScannerBinding;
import app.databinding2.NotificationFragmentBinding;
import app.databinding2.ToolbarOfflineBinding;
import app.databinding2.QuestionEditRowBinding;
import app.databinding2.DatePickerRowBinding;
import app.databinding2.ForgotPasswordDialogBinding;
import app.databinding2.SearchListBinding;
import app.databinding2.ActivityRowBinding2;
import app.databinding2.OutDataRowBinding;
import app.databinding2.ContactListBinding3;
import app.databinding2.FeedbackRepetitiveBinding;
import app.databinding2.UserCheckBinding2;
import app.databinding2.StatusHistoryRowBinding;
import app.databinding2.ContactUsBindingImpl;
import app.databinding2.LoginBinding;
import app.databinding2.PelreLinBinding2;
import app.databinding2.CameraBinding2;
import app.databinding2.QuestionTextBinding2;
import app.databinding2.QuestionSpinnerBinding2;
import app.databinding2.QuestionTimeBinding2;
import app.databinding2.MobilePopupBinding;
import app.databinding2.SelectEstablishBinding2;
import app.databinding2.ContactRowBinding5;
import app.databinding2.RowEditHistoryBinding;
import app.databinding2.NotificationItemBinding;
import app.databinding2.SectionQuestionBinding4;
import app.databinding2.RowSyncBinding;
import app.databinding2.ContactDetailBinding;
import app.databinding2.MainActivityBinding;
import app.databinding2.NotificationBinding2;
import app.databinding2.WelcomeBinding;
import app.databinding2.QuestionEditBinding3;
import app.databinding2.QuestionQrBinding;
import app.databinding2.AttachmentRowBinding;
import app.databinding2.PiDialogBinding;
import app.databinding2.FeedbackBinding;
import app.databinding2.ContactInfoRowBinding;
import app.databinding2.EditedByBinding;
import app.databinding2.FeedbackDetailSectionGroupBindingImpl;
import app.databinding2.ReadHistoryBindingImpl;
import app.databinding2.ActivityItemBindingImpl;
import app.databinding2.EstablishmentToolbarBindingImpl;
import app.databinding2.ToolbarMapDetailBindingImpl;
import app.databinding2.SettingsContainerBindingImpl;
import app.databinding2.OptionCheckBoxBindingImpl;
import app.databinding2.QuestionEditBinding5;
import app.databinding2.QuestionDateBinding2;
import app.databinding2.OptionCheckboxBinding;
import app.databinding2.DialogRruleBinding;
import app.databinding2.PlaceholderBinding2;
import app.databinding2.AdvanceCompareBinding;
import app.databinding2.EmailHistoryBinding;
import app.databinding2.StatusListBinding2;
import app.databinding2.ProgressDialogBinding;
import app.databinding2.TemplateTextBinding;
import app.databinding2.ContactSelectBindingImpl;
import app.databinding2.MobileListBindingImpl;
import app.databinding2.ActivityInOutBindingImpl;
import app.databinding2.QuestionOptionBindingImpl;
import app.databinding2.AdvanceQuestionBinding2;
import app.databinding2.QuestionTitleBinding2;
import app.databinding2.OptionRadioBinding;
import app.databinding2.CameraDialogBinding;
import app.databinding2.RecordListBinding2;
import app.databinding2.AttachmentRowBinding2;
import app.databinding2.FeedbackFilterBinding;
import app.databinding2.FeedbackSortBinding;
import app.databinding2.GroupQuestionBinding3;
import app.databinding2.EstablishmentRowBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields. Every lookup goes through the static table and the switch statements, so
 * any two instances behave the same. The numbering of the constants below and the three switch
 * blocks must stay in step. A number's range, 1–100, 101–150 or 151–184, decides which method has
 * to hold its case.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads any result not above 0 as an unknown layout, so a constant of 0
   * could never be told apart from a miss. The numbers follow the text order of the layout file
   * names. Inserting a layout in the middle therefore renumbers everything after it and can move
   * numbers across the group boundaries used by getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYACTIONCHATLIST = 1;

  /**
   * Each constant is a compile-time int, which is what lets the switch statements use it as a case
   * label. It is also the value stored against a resource id in INTERNAL_LAYOUT_ID_LOOKUP. Each
   * constant therefore appears in one put and one case, and a layout needs both to be reachable.
   */
  private static final int LAYOUT_ACTIVITYADDCONTACT = 2;

  private static final int LAYOUT_ACTIVITYADDGROUP = 3;

  private static final int LAYOUT_ACTIVITYADVANEFILTERNOTIFICATION = 4;

  private static final int LAYOUT_ACTIVITYANALYTICSDETAILS = 5;

  private static final int LAYOUT_ACTIVITYCAPTUREMAIN = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYCOMMON = 8;

  private static final int LAYOUT_ACTIVITYCONTACTLISTVIEW = 9;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 10;

  private static final int LAYOUT_ACTIVITYDEFAULTCONTACTGROUP = 11;

  private static final int LAYOUT_ACTIVITYDEFAULTCONTACTMAIN = 12;

  private static final int LAYOUT_ACTIVITYDEFAULTCONTACTSELECT = 13;

  private static final int LAYOUT_ACTIVITYEDITHISTORY = 14;

  private static final int LAYOUT_ACTIVITYEMAILHISTORY = 15;

  private static final int LAYOUT_ACTIVITYESTABLISHMENTUSER = 16;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 17;

  private static final int LAYOUT_ACTIVITYFORMFILTERADVANCESEARCH = 18;

  private static final int LAYOUT_ACTIVITYFORMFILTERQUESTIONLIST = 19;

  private static final int LAYOUT_ACTIVITYHOWITWORKWEBVIEW = 20;

  private static final int LAYOUT_ACTIVITYHOWITWORKS = 21;

  private static final int LAYOUT_ACTIVITYLASTDAY = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMAPDETAIL = 25;

  /**
   * Constant names are the layout file names in upper case with underscores dropped, spelled
   * exactly as the files are: activity_mobie_list becomes LAYOUT_ACTIVITYMOBIELIST. Renaming a
   * layout file changes its R.layout field and the tag text checked in its case. Both the put in
   * the static block and the string in the switch must follow the new name.
   */
  private static final int LAYOUT_ACTIVITYMOBIELIST = 26;

  private static final int LAYOUT_ACTIVITYMULTISELECTION = 27;

  private static final int LAYOUT_ACTIVITYMULTISELECTIONLIST = 28;

  private static final int LAYOUT_ACTIVITYNEWADVANCEFILTER = 29;

  private static final int LAYOUT_ACTIVITYNEWSTATUSFILTER = 30;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 31;

  private static final int LAYOUT_ACTIVITYQRSCANFEEDBACK = 32;

  private static final int LAYOUT_ACTIVITYREADHISTORY = 33;

  private static final int LAYOUT_ACTIVITYREADHISTORYFILTER = 34;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 35;

  /**
   * activity_seen_client (36) and fragment_seen_client (118) are separate layouts with separate
   * numbers. Their cases build different classes, PelreLinBinding2 and PelreLinDetailBinding, and
   * sit in different methods because 118 is above 100.
   */
  private static final int LAYOUT_ACTIVITYSEENCLIENT = 36;

  private static final int LAYOUT_ACTIVITYSETTINGNOTIFICATION = 37;

  private static final int LAYOUT_ACTIVITYSETTINGS = 38;

  private static final int LAYOUT_ACTIVITYSHEETDETAIL = 39;

  private static final int LAYOUT_ACTIVITYSIGNATURE = 40;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 41;

  private static final int LAYOUT_ACTIVITYSTARTTELLUS = 42;

  private static final int LAYOUT_ACTIVITYSTATUS = 43;

  private static final int LAYOUT_ACTIVITYSTATUSHISTORY = 44;

  private static final int LAYOUT_ACTIVITYSTATUSTIMESETTING = 45;

  private static final int LAYOUT_ACTIVITYSYNC = 46;

  private static final int LAYOUT_ACTIVITYTELLUSQUESTION = 47;

  private static final int LAYOUT_ACTIVITYTEMPLATE = 48;

  private static final int LAYOUT_ACTIVITYVIDEORECORD = 49;

  /**
   * 50 ends the first group of fifty by the formula applied later: (50 − 1) / 50 = 0, while 51
   * gives 1. Groups 0 and 1 are not sent to separate methods. Both are covered by the switch
   * written directly in getDataBinder, which runs up to 100.
   */
  private static final int LAYOUT_ACTIVITYWELCOMENEW = 50;

  private static final int LAYOUT_ADVANCECTROWCHKBOX = 51;

  private static final int LAYOUT_ADVANCECTROWRADIO = 52;

  private static final int LAYOUT_ADVANCECTROWREMOVE = 53;

  private static final int LAYOUT_BOTTOMSHEETACTIONLISTMORE = 54;

  private static final int LAYOUT_BOTTOMSHEETFEEDBACKLISTMORE = 55;

  private static final int LAYOUT_BOTTOMSHEETHEAVYFORMDIALOG = 56;

  private static final int LAYOUT_BOTTOMSHEETREADHISTORYSORTBY = 57;

  private static final int LAYOUT_BOTTOMSHEETREADHISTORYUSERDATA = 58;

  /**
   * bottombar_attachment_list gets 59, after the five bottom_sheet_ layouts at 54 to 58, because
   * the underscore sorts before the letter b in character order. That character-order rule, not
   * any grouping by screen, is what places each constant in this list.
   */
  private static final int LAYOUT_BOTTOMBARATTACHMENTLIST = 59;

  private static final int LAYOUT_COMMONDIALOGHEADER = 60;

  private static final int LAYOUT_COMMONTOOLBAR = 61;

  /**
   * ct_1 is 62 but ct_2 is 74, because the names sort as text. ct_10 through ct_19 and the
   * ct_18_advance and ct_21_advance variants (63 to 73, with ct_21_advance at 77) fall after ct_1,
   * and ct_20 onward follow ct_2 before ct_3 at 82. Find a ct_ layout's case by its constant, not
   * by the digit in its name.
   */
  private static final int LAYOUT_CT1 = 62;

  private static final int LAYOUT_CT10 = 63;

  private static final int LAYOUT_CT11 = 64;

  private static final int LAYOUT_CT12 = 65;

  private static final int LAYOUT_CT13 = 66;

  private static final int LAYOUT_CT14 = 67;

  private static final int LAYOUT_CT15 = 68;

  private static final int LAYOUT_CT16 = 69;

  private static final int LAYOUT_CT17 = 70;

  private static final int LAYOUT_CT18 = 71;

  /**
   * ct_18_advance sorts directly after ct_18 because its name continues ct_18 with an underscore,
   * which comes before the 9 of ct_19. It is a separate layout with its own resource id, tag and
   * binding class. Sharing the ct_18 prefix does not make its case reuse ct_18's binding.
   */
  private static final int LAYOUT_CT18ADVANCE = 72;

  private static final int LAYOUT_CT19 = 73;

  private static final int LAYOUT_CT2 = 74;

  private static final int LAYOUT_CT20 = 75;

  private static final int LAYOUT_CT21 = 76;

  private static final int LAYOUT_CT21ADVANCE = 77;

  private static final int LAYOUT_CT22 = 78;

  private static final int LAYOUT_CT23 = 79;

  private static final int LAYOUT_CT24 = 80;

  private static final int LAYOUT_CT26 = 81;

  private static final int LAYOUT_CT3 = 82;

  private static final int LAYOUT_CT4 = 83;

  private static final int LAYOUT_CT5 = 84;

  private static final int LAYOUT_CT6 = 85;

  private static final int LAYOUT_CT7 = 86;

  private static final int LAYOUT_CT8 = 87;

  private static final int LAYOUT_CT9 = 88;

  /**
   * The ct_row_ layouts take 89 to 92, after ct_9 at 88, since the letter r sorts after every
   * digit. Their cases stay in the switch inside getDataBinder because all four numbers are at
   * most 100.
   */
  private static final int LAYOUT_CTROWATTACHMENT = 89;

  private static final int LAYOUT_CTROWCHKBOX = 90;

  private static final int LAYOUT_CTROWRADIO = 91;

  private static final int LAYOUT_CTROWRATING = 92;

  private static final int LAYOUT_CUSTOMINFOWINDOW = 93;

  private static final int LAYOUT_DIALOGACTIVITYDOWNLOADCONTACTS = 94;

  private static final int LAYOUT_DIALOGACTIVITYMENUFEEDBACKLIST = 95;

  private static final int LAYOUT_DIALOGCHANGE = 96;

  private static final int LAYOUT_DIALOGCOMMONMSG = 97;

  private static final int LAYOUT_DIALOGDOWNLOADFILE = 98;

  private static final int LAYOUT_DIALOGFEEDBACKSTATUS = 99;

  /**
   * 100 is the highest number handled by the switch written inside getDataBinder. Every number
   * from 1 up to this one has a case there that either returns a binding or throws. Control
   * therefore falls out of that switch only for numbers 101 and above, and only those numbers
   * reach the group arithmetic that follows.
   */
  private static final int LAYOUT_DIALOGFORGOTPASSWORD = 100;

  /**
   * 101 is the first number routed to internalGetViewDataBinder2, since (101 − 1) / 50 = 2. Its
   * case lives there and not in getDataBinder's own switch. dialog_mobilepopup reaches its binding
   * only through the group check that runs after that switch.
   */
  private static final int LAYOUT_DIALOGMOBILEPOPUP = 101;

  private static final int LAYOUT_DIALOGPI = 102;

  private static final int LAYOUT_DIALOGRRULE = 103;

  private static final int LAYOUT_DIALOGSELECTATTACHMENT = 104;

  private static final int LAYOUT_DIALOGTERMSANDCONDITION = 105;

  private static final int LAYOUT_DIALOGTRANSPARENTADDGROUP = 106;

  /**
   * The resource name feedback_detaiil_repetativelist_layout is used exactly as spelled, both for
   * the R.layout field in the static block and in the tag text compared in
   * internalGetViewDataBinder2. The tag check is a plain String.equals, so any spelling difference
   * between the two throws IllegalArgumentException instead of matching.
   */
  private static final int LAYOUT_FEEDBACKDETAILREPETATIVELISTLAYOUT = 107;

  private static final int LAYOUT_FRAGMENTACTIVITY = 108;

  private static final int LAYOUT_FRAGMENTALLCONTACT = 109;

  private static final int LAYOUT_FRAGMENTANALYTICS = 110;

  private static final int LAYOUT_FRAGMENTCAPTURE = 111;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 112;

  private static final int LAYOUT_FRAGMENTDRAFT = 113;

  private static final int LAYOUT_FRAGMENTESTABLISHMENT = 114;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 115;

  private static final int LAYOUT_FRAGMENTHOME = 116;

  private static final int LAYOUT_FRAGMENTRECENTCONTACT = 117;

  private static final int LAYOUT_FRAGMENTSEENCLIENT = 118;

  private static final int LAYOUT_FRAGMENTSETTINGS = 119;

  private static final int LAYOUT_FRAGMENTSTATUSHISTORYLISTVIEW = 120;

  /**
   * The row_ layouts run from 121 to the last number, 184. Those numbered 121 to 150 are handled
   * in internalGetViewDataBinder2 and those from 151 onward in internalGetViewDataBinder3. The
   * row_ block is therefore split across the two methods, between row_feedbackdetail_inform and
   * row_feedbackdetail_outform.
   */
  private static final int LAYOUT_ROWACTIONCHATOUTFORM = 121;

  private static final int LAYOUT_ROWACTIONDETAILLIST = 122;

  private static final int LAYOUT_ROWACTIONLISTBOTTOMBAR = 123;

  private static final int LAYOUT_ROWACTIVITYBOTTOMVIEW = 124;

  private static final int LAYOUT_ROWACTIVITYCUSTOMERBOTTOMVIEW = 125;

  private static final int LAYOUT_ROWACTIVITYLIST = 126;

  private static final int LAYOUT_ROWADDGROUPCONTACT = 127;

  private static final int LAYOUT_ROWADVANCESEARCHFORMQUESTIONLIST = 128;

  private static final int LAYOUT_ROWADVANCEFILTERFORMCOMPAREQUESTION = 129;

  private static final int LAYOUT_ROWATTACHMENTIMAGE = 130;

  private static final int LAYOUT_ROWATTACHMENTIMG = 131;

  private static final int LAYOUT_ROWCHATREPETATIVE = 132;

  private static final int LAYOUT_ROWCOLORCHOOSER = 133;

  private static final int LAYOUT_ROWCONTACTLIST = 134;

  private static final int LAYOUT_ROWDATETOASTLAY = 135;

  private static final int LAYOUT_ROWDEFAULTCONTACTACTIVITY = 136;

  private static final int LAYOUT_ROWDEFAULTCONTACTLIST = 137;

  private static final int LAYOUT_ROWDIALOGPI = 138;

  private static final int LAYOUT_ROWDRAFT = 139;

  private static final int LAYOUT_ROWEDITHISTORY = 140;

  private static final int LAYOUT_ROWEDITHISTORYHEADER = 141;

  private static final int LAYOUT_ROWEMAILHISTORY = 142;

  private static final int LAYOUT_ROWFEEDBACKBOTTOMVIEW = 143;

  private static final int LAYOUT_ROWFEEDBACKDETAILATTCHMENT = 144;

  private static final int LAYOUT_ROWFEEDBACKLIST = 145;

  private static final int LAYOUT_ROWFEEDBACKSECTION = 146;

  /**
   * row_feedbackdetail_attachment_image is 147, after row_feedback_section at 146. The underscore
   * in row_feedback_ sorts before the d of row_feedbackdetail_, so all row_feedback_ names come
   * first. Its case sits in internalGetViewDataBinder2 because (147 − 1) / 50 = 2.
   */
  private static final int LAYOUT_ROWFEEDBACKDETAILATTACHMENTIMAGE = 147;

  private static final int LAYOUT_ROWFEEDBACKDETAILBOTTOMCHAT = 148;

  private static final int LAYOUT_ROWFEEDBACKDETAILCONTACTINFO = 149;

  /**
   * 150 is the last number in group 2: (150 − 1) / 50 = 2, while 151 gives 3. Cases in the two
   * internal methods are reached only when the group matches. If an insertion above pushed this
   * layout to 151 while its case stayed in internalGetViewDataBinder2, getDataBinder would call
   * internalGetViewDataBinder3 and get null from its default branch. Cases in getDataBinder's own
   * switch match by constant before any group is computed.
   */
  private static final int LAYOUT_ROWFEEDBACKDETAILINFORM = 150;

  /**
   * 151 opens group 3 and is the first case in internalGetViewDataBinder3, which handles every
   * number from here through 184.
   */
  private static final int LAYOUT_ROWFEEDBACKDETAILOUTFORM = 151;

  private static final int LAYOUT_ROWFEEDBACKDETAILREPETATIVE = 152;

  private static final int LAYOUT_ROWFEEDBACKDETAILSECTION = 153;

  private static final int LAYOUT_ROWFEEDBACKDETAILSECTIONGROUP = 154;

  private static final int LAYOUT_ROWFEEDBACKSTATUSLIST = 155;

  private static final int LAYOUT_ROWHISTORYBOTTOMVIEW = 156;

  private static final int LAYOUT_ROWHOWITWORKS = 157;

  private static final int LAYOUT_ROWINFORMFEEDBACK = 158;

  private static final int LAYOUT_ROWLASTDAYS = 159;

  private static final int LAYOUT_ROWMOBISECTION = 160;

  private static final int LAYOUT_ROWMOBIELIST = 161;

  private static final int LAYOUT_ROWMOBIFORMHEADER = 162;

  private static final int LAYOUT_ROWMULLTISELECTIONLIST = 163;

  private static final int LAYOUT_ROWMULTISELECTITEM = 164;

  private static final int LAYOUT_ROWMULTISELECTIONUSER = 165;

  private static final int LAYOUT_ROWNOTIFICATIONLIST = 166;

  private static final int LAYOUT_ROWREADHISTORY = 167;

  private static final int LAYOUT_ROWRECYCLERVIEWFOOTER = 168;

  private static final int LAYOUT_ROWREPETATIVE = 169;

  private static final int LAYOUT_ROWREPETATIVEMAIN = 170;

  private static final int LAYOUT_ROWSECTIONMOBIQUESTION = 171;

  private static final int LAYOUT_ROWSECTIONS = 172;

  private static final int LAYOUT_ROWSECTIONSNORMALQUESTIONS = 173;

  /**
   * The constant is named ROWSEENCLIENTCONTACTINFO, but the static block stores it against
   * R.layout.row_pelrelin_contactinfo, and its case checks the tag
   * "layout/row_pelrelin_contactinfo_0". The resource field and the tag string decide the match,
   * and the constant's name plays no part. Renaming that layout means editing the put and the
   * case, not this field.
   */
  private static final int LAYOUT_ROWSEENCLIENTCONTACTINFO = 174;

  private static final int LAYOUT_ROWSELECTESTABLISHMENT = 175;

  private static final int LAYOUT_ROWSETTINGNOTIFICATION = 176;

  private static final int LAYOUT_ROWSINGLESELECTDROPDOWNITEM = 177;

  private static final int LAYOUT_ROWSTATUSHISTORYDETAIL = 178;

  private static final int LAYOUT_ROWSYNC = 179;

  private static final int LAYOUT_ROWSYSTEMSETTING = 180;

  private static final int LAYOUT_ROWTEMPLATELIST = 181;

  private static final int LAYOUT_ROWTOPVIEWCAPTURESCREEN = 182;

  private static final int LAYOUT_ROWUSERFILTERHISTORY = 183;

  /**
   * 184 is the highest number and also the count of layouts, since every value from 1 to 184 is
   * used once. It falls in group 3 because (184 − 1) / 50 = 3. Group 3 can take numbers up to 200.
   * A number of 201 would compute group 4, which getDataBinder does not dispatch, so that layout
   * would get null.
   */
  private static final int LAYOUT_ROWUSERHISTORY = 184;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 184 matches the number of puts in the static block, so filling it needs no regrowth. The field
   * is public and final. final fixes which array it refers to, but its entries can still be
   * changed by any class that reaches it, and a changed entry changes what getDataBinder returns.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(184);

  static {
    // The static block runs once when the class is initialised, before any method here can read
    // the table, so getDataBinder never sees it half filled on first use. Each put pairs one
    // layout's resource id with its constant. If two puts used the same key, the later one would
    // overwrite the earlier and the first layout would become unknown to the mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_action_chat_list, LAYOUT_ACTIVITYACTIONCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_group, LAYOUT_ACTIVITYADDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advane_filter_notification, LAYOUT_ACTIVITYADVANEFILTERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analytics_details, LAYOUT_ACTIVITYANALYTICSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture_main, LAYOUT_ACTIVITYCAPTUREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common, LAYOUT_ACTIVITYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contactlistview, LAYOUT_ACTIVITYCONTACTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contactus, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_default_contact_group, LAYOUT_ACTIVITYDEFAULTCONTACTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_default_contact_main, LAYOUT_ACTIVITYDEFAULTCONTACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_default_contact_select, LAYOUT_ACTIVITYDEFAULTCONTACTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_history, LAYOUT_ACTIVITYEDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_history, LAYOUT_ACTIVITYEMAILHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_establishment_user, LAYOUT_ACTIVITYESTABLISHMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_form_filter_advance_search, LAYOUT_ACTIVITYFORMFILTERADVANCESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_form_filter_questionlist, LAYOUT_ACTIVITYFORMFILTERQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_it_work_web_view, LAYOUT_ACTIVITYHOWITWORKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_it_works, LAYOUT_ACTIVITYHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_last_day, LAYOUT_ACTIVITYLASTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobie_list, LAYOUT_ACTIVITYMOBIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_selection, LAYOUT_ACTIVITYMULTISELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_selection_list, LAYOUT_ACTIVITYMULTISELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_advance_filter, LAYOUT_ACTIVITYNEWADVANCEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_status_filter, LAYOUT_ACTIVITYNEWSTATUSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scan_feed_back, LAYOUT_ACTIVITYQRSCANFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_history, LAYOUT_ACTIVITYREADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_history_filter, LAYOUT_ACTIVITYREADHISTORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qr_code, LAYOUT_ACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seen_client, LAYOUT_ACTIVITYSEENCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_notification, LAYOUT_ACTIVITYSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sheet_detail, LAYOUT_ACTIVITYSHEETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_tellus, LAYOUT_ACTIVITYSTARTTELLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status_history, LAYOUT_ACTIVITYSTATUSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status_time_setting, LAYOUT_ACTIVITYSTATUSTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync, LAYOUT_ACTIVITYSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tellus_question, LAYOUT_ACTIVITYTELLUSQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_record, LAYOUT_ACTIVITYVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_new, LAYOUT_ACTIVITYWELCOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advance_ct_row_chkbox, LAYOUT_ADVANCECTROWCHKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advance_ct_row_radio, LAYOUT_ADVANCECTROWRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advance_ct_row_remove, LAYOUT_ADVANCECTROWREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_actionlist_more, LAYOUT_BOTTOMSHEETACTIONLISTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_feedbacklist_more, LAYOUT_BOTTOMSHEETFEEDBACKLISTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_heavy_form_dialog, LAYOUT_BOTTOMSHEETHEAVYFORMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_read_history_sort_by, LAYOUT_BOTTOMSHEETREADHISTORYSORTBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_read_history_user_data, LAYOUT_BOTTOMSHEETREADHISTORYUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottombar_attachment_list, LAYOUT_BOTTOMBARATTACHMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_header, LAYOUT_COMMONDIALOGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    // The ct_ puts follow the same text order as their constants, ct_10 before ct_2. The order of
    // puts does not affect lookups, because SparseIntArray keeps its keys sorted and searches
    // them. The matching order only makes this list easy to compare line by line with the
    // constants and the cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_1, LAYOUT_CT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_10, LAYOUT_CT10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_11, LAYOUT_CT11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_12, LAYOUT_CT12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_13, LAYOUT_CT13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_14, LAYOUT_CT14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_15, LAYOUT_CT15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_16, LAYOUT_CT16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_17, LAYOUT_CT17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_18, LAYOUT_CT18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_18_advance, LAYOUT_CT18ADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_19, LAYOUT_CT19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_2, LAYOUT_CT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_20, LAYOUT_CT20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_21, LAYOUT_CT21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_21_advance, LAYOUT_CT21ADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_22, LAYOUT_CT22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_23, LAYOUT_CT23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_24, LAYOUT_CT24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_26, LAYOUT_CT26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_3, LAYOUT_CT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_4, LAYOUT_CT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_5, LAYOUT_CT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_6, LAYOUT_CT6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_7, LAYOUT_CT7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_8, LAYOUT_CT8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_9, LAYOUT_CT9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_row_attachment, LAYOUT_CTROWATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_row_chkbox, LAYOUT_CTROWCHKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_row_radio, LAYOUT_CTROWRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ct_row_rating, LAYOUT_CTROWRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_info_window, LAYOUT_CUSTOMINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_download_contacts, LAYOUT_DIALOGACTIVITYDOWNLOADCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_menu_feedback_list, LAYOUT_DIALOGACTIVITYMENUFEEDBACKLIST);
    // dialog_change (96) and dialog_commonmsg (97) keep separate resource ids and separate
    // numbers, yet both of their cases build CommonMessageDialogBinding. A layout's binding class
    // is set only in its case. Two entries here can share a class while each keeps its own tag
    // check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change, LAYOUT_DIALOGCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_commonmsg, LAYOUT_DIALOGCOMMONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_downloadfile, LAYOUT_DIALOGDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedbackstatus, LAYOUT_DIALOGFEEDBACKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forgotpassword, LAYOUT_DIALOGFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobilepopup, LAYOUT_DIALOGMOBILEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pi, LAYOUT_DIALOGPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rrule, LAYOUT_DIALOGRRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selectattachment, LAYOUT_DIALOGSELECTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_termsandcondition, LAYOUT_DIALOGTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transparent_add_group, LAYOUT_DIALOGTRANSPARENTADDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_detaiil_repetativelist_layout, LAYOUT_FEEDBACKDETAILREPETATIVELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_contact, LAYOUT_FRAGMENTALLCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analytics, LAYOUT_FRAGMENTANALYTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capture, LAYOUT_FRAGMENTCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draft, LAYOUT_FRAGMENTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_establishment, LAYOUT_FRAGMENTESTABLISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_contact, LAYOUT_FRAGMENTRECENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seen_client, LAYOUT_FRAGMENTSEENCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statushistory_list_view, LAYOUT_FRAGMENTSTATUSHISTORYLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_actionchat_outform, LAYOUT_ROWACTIONCHATOUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_actiondetail_list, LAYOUT_ROWACTIONDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_actionlist_bottombar, LAYOUT_ROWACTIONLISTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_activity_bottomview, LAYOUT_ROWACTIVITYBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_activity_customer_bottomview, LAYOUT_ROWACTIVITYCUSTOMERBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_activity_list, LAYOUT_ROWACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_add_group_contact, LAYOUT_ROWADDGROUPCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_advance_search_form_question_list, LAYOUT_ROWADVANCESEARCHFORMQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_advancefilter_form_comparequestion, LAYOUT_ROWADVANCEFILTERFORMCOMPAREQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_image, LAYOUT_ROWATTACHMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_img, LAYOUT_ROWATTACHMENTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_chat_repetative, LAYOUT_ROWCHATREPETATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_color_chooser, LAYOUT_ROWCOLORCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contactlist, LAYOUT_ROWCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_date_toastlay, LAYOUT_ROWDATETOASTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_default_contact_activity, LAYOUT_ROWDEFAULTCONTACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_default_contact_list, LAYOUT_ROWDEFAULTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dialog_pi, LAYOUT_ROWDIALOGPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_draft, LAYOUT_ROWDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_edit_history, LAYOUT_ROWEDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_edit_history_header, LAYOUT_ROWEDITHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_email_history, LAYOUT_ROWEMAILHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedback_bottom_view, LAYOUT_ROWFEEDBACKBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedback_detail_attchment, LAYOUT_ROWFEEDBACKDETAILATTCHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedback_list, LAYOUT_ROWFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedback_section, LAYOUT_ROWFEEDBACKSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_attachment_image, LAYOUT_ROWFEEDBACKDETAILATTACHMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_bottom_chat, LAYOUT_ROWFEEDBACKDETAILBOTTOMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_contactinfo, LAYOUT_ROWFEEDBACKDETAILCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_inform, LAYOUT_ROWFEEDBACKDETAILINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_outform, LAYOUT_ROWFEEDBACKDETAILOUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_repetative, LAYOUT_ROWFEEDBACKDETAILREPETATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_section, LAYOUT_ROWFEEDBACKDETAILSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackdetail_section_group, LAYOUT_ROWFEEDBACKDETAILSECTIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_feedbackstatus_list, LAYOUT_ROWFEEDBACKSTATUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_history_bottom_view, LAYOUT_ROWHISTORYBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_how_it_works, LAYOUT_ROWHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_in_form_feedback, LAYOUT_ROWINFORMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_last_days, LAYOUT_ROWLASTDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mobi_section, LAYOUT_ROWMOBISECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mobie_list, LAYOUT_ROWMOBIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mobiform_header, LAYOUT_ROWMOBIFORMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mullti_selection_list, LAYOUT_ROWMULLTISELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_multi_select_item, LAYOUT_ROWMULTISELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_multi_selection_user, LAYOUT_ROWMULTISELECTIONUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notification_list, LAYOUT_ROWNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_read_history, LAYOUT_ROWREADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_recyclerview_footer, LAYOUT_ROWRECYCLERVIEWFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_repetative, LAYOUT_ROWREPETATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_repetative_main, LAYOUT_ROWREPETATIVEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_section_mobi_question, LAYOUT_ROWSECTIONMOBIQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sections, LAYOUT_ROWSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sections_normal_questions, LAYOUT_ROWSECTIONSNORMALQUESTIONS);
    // Stores the resource id of row_pelrelin_contactinfo with LAYOUT_ROWSEENCLIENTCONTACTINFO,
    // 174. That number sends it to the row_pelrelin_contactinfo case in
    // internalGetViewDataBinder3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pelrelin_contactinfo, LAYOUT_ROWSEENCLIENTCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_select_establishment, LAYOUT_ROWSELECTESTABLISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_setting_notification, LAYOUT_ROWSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_singleselectdropdown_item, LAYOUT_ROWSINGLESELECTDROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_status_history_detail, LAYOUT_ROWSTATUSHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sync, LAYOUT_ROWSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_system_setting, LAYOUT_ROWSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_template_list, LAYOUT_ROWTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_topview_capturescreen, LAYOUT_ROWTOPVIEWCAPTURESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user_filter_history, LAYOUT_ROWUSERFILTERHISTORY);
    // The last of 184 puts, matching the table's initial capacity. A layout added without a put
    // here is never found: the lookup returns 0 for it, and getDataBinder returns null even if a
    // switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user_history, LAYOUT_ROWUSERHISTORY);
  }

  /**
   * Creates the binding for a layout with one root view. It converts the resource id to a local
   * number, requires a tag on the view, and matches the tag against one expected string per
   * layout: "layout/", then the file name, then "_0". For example, an activity_login view tagged
   * "layout/activity_login_0" is looked up as 23 and returns a new LoginBinding. The same view
   * tagged "layout/activity_login_1" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Any layout id not put in the static block,
    // including 0 or a resource id that is not a layout, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are stored, so this test separates known layouts from misses. For a
    // miss the rest of the method is skipped, including reading the tag, and control falls to the
    // null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. A null view with a known id throws
      // NullPointerException here, while a null view with an unknown id reaches the final return
      // and yields null.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException before the switch. Each case below can therefore
      // assume a non-null tag, and reports only a wrong tag, never an absent one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases here cover each number from 1 to 100, and every one either returns or throws.
      // Control leaves this switch without a result only for numbers 101 to 184.
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the tag with one exact string, then either build
        // the binding class chosen for that layout from the component and view, or throw with the
        // layout's name and the received tag. The binding class is not derived from the layout
        // name; activity_action_chat_list yields ActionDetailBinding. Read the case to learn which
        // class a layout produces.
        case  LAYOUT_ACTIVITYACTIONCHATLIST: {
          if ("layout/activity_action_chat_list_0".equals(tag)) {
            return new ActionDetailBinding(bindingComponent, view);
          }
          // The message joins the received tag by string concatenation. A tag that is not a String
          // can never equal the expected text, and it is reported through its toString value.
          throw new IllegalArgumentException("The tag for activity_action_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCONTACT: {
          if ("layout/activity_add_contact_0".equals(tag)) {
            return new ContactListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDGROUP: {
          if ("layout/activity_add_group_0".equals(tag)) {
            return new ContactGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVANEFILTERNOTIFICATION: {
          if ("layout/activity_advane_filter_notification_0".equals(tag)) {
            return new AdvanceSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_advane_filter_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANALYTICSDETAILS: {
          if ("layout/activity_analytics_details_0".equals(tag)) {
            return new AnalyticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_analytics_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTUREMAIN: {
          if ("layout/activity_capture_main_0".equals(tag)) {
            return new DashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMON: {
          if ("layout/activity_common_0".equals(tag)) {
            return new ActivityLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTLISTVIEW: {
          if ("layout/activity_contactlistview_0".equals(tag)) {
            return new ContactListBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contactlistview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contactus_0".equals(tag)) {
            return new ContactUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contactus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEFAULTCONTACTGROUP: {
          if ("layout/activity_default_contact_group_0".equals(tag)) {
            return new ContactDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_default_contact_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEFAULTCONTACTMAIN: {
          if ("layout/activity_default_contact_main_0".equals(tag)) {
            return new EstablishmentToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_default_contact_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEFAULTCONTACTSELECT: {
          if ("layout/activity_default_contact_select_0".equals(tag)) {
            return new ContactSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_default_contact_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITHISTORY: {
          if ("layout/activity_edit_history_0".equals(tag)) {
            return new EditHistoryBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILHISTORY: {
          if ("layout/activity_email_history_0".equals(tag)) {
            return new EmailListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESTABLISHMENTUSER: {
          if ("layout/activity_establishment_user_0".equals(tag)) {
            return new SelectEstablishUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_establishment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new FeedbackDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMFILTERADVANCESEARCH: {
          if ("layout/activity_form_filter_advance_search_0".equals(tag)) {
            return new FormFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_filter_advance_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMFILTERQUESTIONLIST: {
          if ("layout/activity_form_filter_questionlist_0".equals(tag)) {
            return new FormFilterBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_filter_questionlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWITWORKWEBVIEW: {
          if ("layout/activity_how_it_work_web_view_0".equals(tag)) {
            return new WebViewBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_it_work_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWITWORKS: {
          if ("layout/activity_how_it_works_0".equals(tag)) {
            return new HowItWorkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLASTDAY: {
          if ("layout/activity_last_day_0".equals(tag)) {
            return new LastDaysBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_last_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPDETAIL: {
          if ("layout/activity_map_detail_0".equals(tag)) {
            return new ToolbarMapDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBIELIST: {
          if ("layout/activity_mobie_list_0".equals(tag)) {
            return new MobileListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobie_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTISELECTION: {
          if ("layout/activity_multi_selection_0".equals(tag)) {
            return new MultiSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTISELECTIONLIST: {
          if ("layout/activity_multi_selection_list_0".equals(tag)) {
            return new MultiSelectBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_selection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWADVANCEFILTER: {
          if ("layout/activity_new_advance_filter_0".equals(tag)) {
            return new AdvanceFilterBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_advance_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSTATUSFILTER: {
          if ("layout/activity_new_status_filter_0".equals(tag)) {
            return new SelectEstablishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_status_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new NotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCANFEEDBACK: {
          if ("layout/activity_qr_scan_feed_back_0".equals(tag)) {
            return new ScannerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scan_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADHISTORY: {
          if ("layout/activity_read_history_0".equals(tag)) {
            return new HistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADHISTORYFILTER: {
          if ("layout/activity_read_history_filter_0".equals(tag)) {
            return new NewTaskUserListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_history_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANQRCODE: {
          if ("layout/activity_scan_qr_code_0".equals(tag)) {
            return new BarcodeScannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEENCLIENT: {
          if ("layout/activity_seen_client_0".equals(tag)) {
            return new PelreLinBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_seen_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGNOTIFICATION: {
          if ("layout/activity_setting_notification_0".equals(tag)) {
            return new NotificationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHEETDETAIL: {
          if ("layout/activity_sheet_detail_0".equals(tag)) {
            return new ActivityInOutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sheet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNATURE: {
          if ("layout/activity_signature_0".equals(tag)) {
            return new SignaturePadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new SimpleConstraintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTTELLUS: {
          if ("layout/activity_start_tellus_0".equals(tag)) {
            return new ViewPagerIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_tellus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUS: {
          if ("layout/activity_status_0".equals(tag)) {
            return new ExpandableListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUSHISTORY: {
          if ("layout/activity_status_history_0".equals(tag)) {
            return new StatusHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_status_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUSTIMESETTING: {
          if ("layout/activity_status_time_setting_0".equals(tag)) {
            return new StatusSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_status_time_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNC: {
          if ("layout/activity_sync_0".equals(tag)) {
            return new RecordListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTELLUSQUESTION: {
          if ("layout/activity_tellus_question_0".equals(tag)) {
            return new SubmitListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tellus_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATE: {
          if ("layout/activity_template_0".equals(tag)) {
            return new NotificationFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORECORD: {
          if ("layout/activity_video_record_0".equals(tag)) {
            return new CameraBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMENEW: {
          if ("layout/activity_welcome_new_0".equals(tag)) {
            return new WelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_new is invalid. Received: " + tag);
        }
        // advance_ct_row_chkbox builds OptionCheckBoxBindingImpl. ct_row_chkbox, at 90, builds
        // OptionCheckboxBinding, a different class whose name differs only in the case of one
        // letter. Check which one a caller expects before changing either case.
        case  LAYOUT_ADVANCECTROWCHKBOX: {
          if ("layout/advance_ct_row_chkbox_0".equals(tag)) {
            return new OptionCheckBoxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for advance_ct_row_chkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVANCECTROWRADIO: {
          if ("layout/advance_ct_row_radio_0".equals(tag)) {
            return new QuestionOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for advance_ct_row_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVANCECTROWREMOVE: {
          if ("layout/advance_ct_row_remove_0".equals(tag)) {
            return new AdvanceCtRowRemoveBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for advance_ct_row_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETACTIONLISTMORE: {
          if ("layout/bottom_sheet_actionlist_more_0".equals(tag)) {
            return new BottomSheetHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_actionlist_more is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFEEDBACKLISTMORE: {
          if ("layout/bottom_sheet_feedbacklist_more_0".equals(tag)) {
            return new BottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_feedbacklist_more is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETHEAVYFORMDIALOG: {
          if ("layout/bottom_sheet_heavy_form_dialog_0".equals(tag)) {
            return new MessageDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_heavy_form_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREADHISTORYSORTBY: {
          if ("layout/bottom_sheet_read_history_sort_by_0".equals(tag)) {
            return new AceHistoryDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_read_history_sort_by is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREADHISTORYUSERDATA: {
          if ("layout/bottom_sheet_read_history_user_data_0".equals(tag)) {
            return new HistoryDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_read_history_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMBARATTACHMENTLIST: {
          if ("layout/bottombar_attachment_list_0".equals(tag)) {
            return new AttachmentListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottombar_attachment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGHEADER: {
          if ("layout/common_dialog_header_0".equals(tag)) {
            return new DialogHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new ToolbarOfflineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        // Cases follow the numeric order of their constants, so the ct_ layouts appear here in
        // text order too: ct_1, then ct_10 to ct_19, then ct_2. Case order does not affect which
        // case matches, because a switch selects by value.
        case  LAYOUT_CT1: {
          if ("layout/ct_1_0".equals(tag)) {
            return new QuestionBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT10: {
          if ("layout/ct_10_0".equals(tag)) {
            return new QuestionTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_10 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT11: {
          if ("layout/ct_11_0".equals(tag)) {
            // ct_11 and ct_12 build QuestionEditBinding3 and QuestionEditBinding5. These are
            // separate classes despite the shared stem, each tied to one layout's tag.
            return new QuestionEditBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_11 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT12: {
          if ("layout/ct_12_0".equals(tag)) {
            return new QuestionEditBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_12 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT13: {
          if ("layout/ct_13_0".equals(tag)) {
            return new AdvanceQuestionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_13 is invalid. Received: " + tag);
        }
        // ct_14 and ct_15 are separate layouts with separate tags, but both build
        // RadioQuestionBinding. A view from either must carry its own layout's tag. A ct_15 view
        // tagged "layout/ct_14_0" still throws, because the check belongs to the case, not to the
        // binding class.
        case  LAYOUT_CT14: {
          if ("layout/ct_14_0".equals(tag)) {
            return new RadioQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_14 is invalid. Received: " + tag);
        }
        // Same binding class as the ct_14 case above; only the tag string and the message differ.
        case  LAYOUT_CT15: {
          if ("layout/ct_15_0".equals(tag)) {
            return new RadioQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_15 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT16: {
          if ("layout/ct_16_0".equals(tag)) {
            return new QuestionTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_16 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT17: {
          if ("layout/ct_17_0".equals(tag)) {
            return new QuestionFlowBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_17 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT18: {
          if ("layout/ct_18_0".equals(tag)) {
            return new AdvanceCtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_18 is invalid. Received: " + tag);
        }
        // ct_18_advance is matched on its own constant, 72. It builds AdvanceQuestionBinding, a
        // different class from the AdvanceCtBindingImpl returned for ct_18 at 71.
        case  LAYOUT_CT18ADVANCE: {
          if ("layout/ct_18_advance_0".equals(tag)) {
            return new AdvanceQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_18_advance is invalid. Received: " + tag);
        }
        case  LAYOUT_CT19: {
          if ("layout/ct_19_0".equals(tag)) {
            // ct_19 builds QuestionTextBinding, while ct_10 at 1140 builds QuestionTextBinding2.
            // The numeric suffix of a class name has no link to the layout's number or name.
            return new QuestionTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_19 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT2: {
          if ("layout/ct_2_0".equals(tag)) {
            return new QuestionFlowBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT20: {
          if ("layout/ct_20_0".equals(tag)) {
            return new QuestionEditRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_20 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT21: {
          if ("layout/ct_21_0".equals(tag)) {
            return new QuestionQrBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_21 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT21ADVANCE: {
          if ("layout/ct_21_advance_0".equals(tag)) {
            return new QuestionSpinnerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_21_advance is invalid. Received: " + tag);
        }
        case  LAYOUT_CT22: {
          if ("layout/ct_22_0".equals(tag)) {
            return new QuestionDateBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_22 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT23: {
          if ("layout/ct_23_0".equals(tag)) {
            return new QuestionTitleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_23 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT24: {
          if ("layout/ct_24_0".equals(tag)) {
            return new CtEditTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_24 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT26: {
          if ("layout/ct_26_0".equals(tag)) {
            return new TextQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_26 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT3: {
          if ("layout/ct_3_0".equals(tag)) {
            return new CtQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT4: {
          if ("layout/ct_4_0".equals(tag)) {
            return new CtFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT5: {
          if ("layout/ct_5_0".equals(tag)) {
            return new QuestionRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT6: {
          if ("layout/ct_6_0".equals(tag)) {
            return new QuestionFlowBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_6 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT7: {
          if ("layout/ct_7_0".equals(tag)) {
            return new QuestionChoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT8: {
          if ("layout/ct_8_0".equals(tag)) {
            return new DatePickerRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_8 is invalid. Received: " + tag);
        }
        case  LAYOUT_CT9: {
          if ("layout/ct_9_0".equals(tag)) {
            return new QuestionTimeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_9 is invalid. Received: " + tag);
        }
        case  LAYOUT_CTROWATTACHMENT: {
          if ("layout/ct_row_attachment_0".equals(tag)) {
            return new AttachmentRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_row_attachment is invalid. Received: " + tag);
        }
        // ct_row_chkbox builds OptionCheckboxBinding, with a lower-case b. Do not confuse it with
        // OptionCheckBoxBindingImpl, which the advance_ct_row_chkbox case returns.
        case  LAYOUT_CTROWCHKBOX: {
          if ("layout/ct_row_chkbox_0".equals(tag)) {
            return new OptionCheckboxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_row_chkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_CTROWRADIO: {
          if ("layout/ct_row_radio_0".equals(tag)) {
            return new OptionRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_row_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_CTROWRATING: {
          if ("layout/ct_row_rating_0".equals(tag)) {
            return new RatingOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ct_row_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMINFOWINDOW: {
          if ("layout/custom_info_window_0".equals(tag)) {
            return new MarkerInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_info_window is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIVITYDOWNLOADCONTACTS: {
          if ("layout/dialog_activity_download_contacts_0".equals(tag)) {
            return new DownloadContactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_download_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIVITYMENUFEEDBACKLIST: {
          if ("layout/dialog_activity_menu_feedback_list_0".equals(tag)) {
            return new FeedbackDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_menu_feedback_list is invalid. Received: " + tag);
        }
        // dialog_change and dialog_commonmsg both build CommonMessageDialogBinding, each behind
        // its own tag check. A dialog_commonmsg view with the dialog_change tag still fails.
        case  LAYOUT_DIALOGCHANGE: {
          if ("layout/dialog_change_0".equals(tag)) {
            return new CommonMessageDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONMSG: {
          if ("layout/dialog_commonmsg_0".equals(tag)) {
            return new CommonMessageDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_commonmsg is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADFILE: {
          if ("layout/dialog_downloadfile_0".equals(tag)) {
            return new DownloadDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_downloadfile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKSTATUS: {
          if ("layout/dialog_feedbackstatus_0".equals(tag)) {
            return new StatusListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedbackstatus is invalid. Received: " + tag);
        }
        // Number 100 is the last case here. The next layout, dialog_mobilepopup at 101, is matched
        // in internalGetViewDataBinder2.
        case  LAYOUT_DIALOGFORGOTPASSWORD: {
          if ("layout/dialog_forgotpassword_0".equals(tag)) {
            return new ForgotPasswordDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_forgotpassword is invalid. Received: " + tag);
        }
      }
      // Layouts past the first hundred are resolved in groups of fifty.
      int group = (localizedLayoutId - 1) / 50;
      // For the numbers that reach this point: 101 gives (101 − 1) / 50 = 2, 150 gives 149 / 50 =
      // 2, 151 gives 150 / 50 = 3, and 184 gives 183 / 50 = 3. Integer division truncates, which
      // is what puts 150 and 151 in different groups. Groups 0 and 1 never occur here, because all
      // their numbers were matched by the switch above.
      if (group == 2) {
        return internalGetViewDataBinder2(bindingComponent, view, localizedLayoutId, tag);
      }
      // Group 3 covers 151 to 200. With 184 layouts it holds 34 of them, the rest of the row_
      // layouts.
      if (group == 3) {
        return internalGetViewDataBinder3(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for resource ids absent from the table. It would also be reached by a stored number
    // whose group is neither 2 nor 3, which cannot happen while the highest number is 184. An
    // unknown layout always gets null here, never an exception.
    return null;
  }

  /**
   * Overload for a binding built from an array of root views. For a known layout it only checks
   * that the first view has a tag, throwing RuntimeException if not. On every other path it
   * returns null, and it never calls the switch methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the resource id is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Handles numbers 101 to 150 with the same tag-then-construct pattern as getDataBinder. It is
   * public, so it can be called without the lookup or the null-tag check. A null tag then reaches
   * String.equals, which returns false for null, so a matching number throws
   * IllegalArgumentException ending "Received: null" rather than RuntimeException. Numbers outside
   * 101 to 150 reach the default branch and return null.
   */
  public final ViewDataBinding internalGetViewDataBinder2(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of group 2. The resource id of dialog_mobilepopup looks up 101, and
      // getDataBinder's own switch has no case for it. Then (101 − 1) / 50 = 2 selects this
      // method, and a view tagged "layout/dialog_mobilepopup_0" yields a new MobilePopupBinding.
      case  LAYOUT_DIALOGMOBILEPOPUP: {
        if ("layout/dialog_mobilepopup_0".equals(tag)) {
          return new MobilePopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobilepopup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPI: {
        if ("layout/dialog_pi_0".equals(tag)) {
          return new PiDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRRULE: {
        if ("layout/dialog_rrule_0".equals(tag)) {
          return new DialogRruleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rrule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTATTACHMENT: {
        if ("layout/dialog_selectattachment_0".equals(tag)) {
          return new CameraDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_selectattachment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTERMSANDCONDITION: {
        if ("layout/dialog_termsandcondition_0".equals(tag)) {
          return new TermsConditionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_termsandcondition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTRANSPARENTADDGROUP: {
        if ("layout/dialog_transparent_add_group_0".equals(tag)) {
          return new GroupDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_transparent_add_group is invalid. Received: " + tag);
      }
      // The expected tag repeats the resource name's spelling, detaiil included. The layout file
      // and this string must be renamed together.
      case  LAYOUT_FEEDBACKDETAILREPETATIVELISTLAYOUT: {
        if ("layout/feedback_detaiil_repetativelist_layout_0".equals(tag)) {
          return new GroupRepetitiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feedback_detaiil_repetativelist_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITY: {
        if ("layout/fragment_activity_0".equals(tag)) {
          return new ActivityListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
      }
      // The binding classes in this method are not named after their layouts either.
      // fragment_all_contact builds RecyclerEmptyBinding, and fragment_home, below, builds
      // PlaceholderBinding2.
      case  LAYOUT_FRAGMENTALLCONTACT: {
        if ("layout/fragment_all_contact_0".equals(tag)) {
          return new RecyclerEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANALYTICS: {
        if ("layout/fragment_analytics_0".equals(tag)) {
          return new AnalyticsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_analytics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAPTURE: {
        if ("layout/fragment_capture_0".equals(tag)) {
          return new CaptureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capture is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new ContactListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAFT: {
        if ("layout/fragment_draft_0".equals(tag)) {
          return new SearchListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESTABLISHMENT: {
        if ("layout/fragment_establishment_0".equals(tag)) {
          return new SelectEstablishBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_establishment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new PlaceholderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTCONTACT: {
        if ("layout/fragment_recent_contact_0".equals(tag)) {
          return new RecordListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEENCLIENT: {
        if ("layout/fragment_seen_client_0".equals(tag)) {
          return new PelreLinDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_seen_client is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATUSHISTORYLISTVIEW: {
        if ("layout/fragment_statushistory_list_view_0".equals(tag)) {
          return new FragmentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statushistory_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIONCHATOUTFORM: {
        if ("layout/row_actionchat_outform_0".equals(tag)) {
          return new InOutFormRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_actionchat_outform is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIONDETAILLIST: {
        if ("layout/row_actiondetail_list_0".equals(tag)) {
          return new ActionDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_actiondetail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIONLISTBOTTOMBAR: {
        if ("layout/row_actionlist_bottombar_0".equals(tag)) {
          return new ActionListBottomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_actionlist_bottombar is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIVITYBOTTOMVIEW: {
        if ("layout/row_activity_bottomview_0".equals(tag)) {
          return new ActivityModuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_activity_bottomview is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIVITYCUSTOMERBOTTOMVIEW: {
        if ("layout/row_activity_customer_bottomview_0".equals(tag)) {
          return new ModuleMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_activity_customer_bottomview is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIVITYLIST: {
        if ("layout/row_activity_list_0".equals(tag)) {
          return new ActivityRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_activity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWADDGROUPCONTACT: {
        if ("layout/row_add_group_contact_0".equals(tag)) {
          return new ContactRowBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_add_group_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWADVANCESEARCHFORMQUESTIONLIST: {
        if ("layout/row_advance_search_form_question_list_0".equals(tag)) {
          return new ContactInfoRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_advance_search_form_question_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWADVANCEFILTERFORMCOMPAREQUESTION: {
        if ("layout/row_advancefilter_form_comparequestion_0".equals(tag)) {
          return new AdvanceCompareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_advancefilter_form_comparequestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWATTACHMENTIMAGE: {
        if ("layout/row_attachment_image_0".equals(tag)) {
          return new AttachmentRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_attachment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWATTACHMENTIMG: {
        if ("layout/row_attachment_img_0".equals(tag)) {
          return new RowDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_attachment_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCHATREPETATIVE: {
        if ("layout/row_chat_repetative_0".equals(tag)) {
          // row_chat_repetative builds RowFeedbackDetailRepetitiveBinding. The similarly named
          // row_feedbackdetail_repetative layout, at 152 in internalGetViewDataBinder3, builds
          // FeedbackRepetitiveBinding instead.
          return new RowFeedbackDetailRepetitiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_chat_repetative is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCOLORCHOOSER: {
        if ("layout/row_color_chooser_0".equals(tag)) {
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_color_chooser is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCONTACTLIST: {
        if ("layout/row_contactlist_0".equals(tag)) {
          return new ContactRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_contactlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWDATETOASTLAY: {
        if ("layout/row_date_toastlay_0".equals(tag)) {
          return new SingleTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_date_toastlay is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWDEFAULTCONTACTACTIVITY: {
        if ("layout/row_default_contact_activity_0".equals(tag)) {
          return new ContactSelectedRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_default_contact_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWDEFAULTCONTACTLIST: {
        if ("layout/row_default_contact_list_0".equals(tag)) {
          return new ContactItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_default_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWDIALOGPI: {
        if ("layout/row_dialog_pi_0".equals(tag)) {
          return new RadioButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_dialog_pi is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWDRAFT: {
        if ("layout/row_draft_0".equals(tag)) {
          return new OutDataRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEDITHISTORY: {
        if ("layout/row_edit_history_0".equals(tag)) {
          return new RowEditHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_edit_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEDITHISTORYHEADER: {
        if ("layout/row_edit_history_header_0".equals(tag)) {
          return new EditedByBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_edit_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEMAILHISTORY: {
        if ("layout/row_email_history_0".equals(tag)) {
          return new EmailHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_email_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKBOTTOMVIEW: {
        if ("layout/row_feedback_bottom_view_0".equals(tag)) {
          return new FeedbackFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedback_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILATTCHMENT: {
        if ("layout/row_feedback_detail_attchment_0".equals(tag)) {
          return new FeedbackDetailRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedback_detail_attchment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKLIST: {
        if ("layout/row_feedback_list_0".equals(tag)) {
          return new RowFeedbackInOutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedback_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKSECTION: {
        if ("layout/row_feedback_section_0".equals(tag)) {
          return new FeedbackRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedback_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILATTACHMENTIMAGE: {
        if ("layout/row_feedbackdetail_attachment_image_0".equals(tag)) {
          return new FeedbackDetailAttachmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_attachment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILBOTTOMCHAT: {
        if ("layout/row_feedbackdetail_bottom_chat_0".equals(tag)) {
          return new FeedbackChatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_bottom_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILCONTACTINFO: {
        if ("layout/row_feedbackdetail_contactinfo_0".equals(tag)) {
          return new FeedbackContactInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_contactinfo is invalid. Received: " + tag);
      }
      // 150, the last number of group 2. row_feedbackdetail_outform, at 151, is matched in
      // internalGetViewDataBinder3 instead, although both names share the row_feedbackdetail_
      // prefix.
      case  LAYOUT_ROWFEEDBACKDETAILINFORM: {
        if ("layout/row_feedbackdetail_inform_0".equals(tag)) {
          return new InOutFormItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_inform is invalid. Received: " + tag);
      }
      // Every number from 101 to 150 has a case above. This branch is reached only by a direct
      // call with another number, such as 151 or 0, and answers null.
      default:
        return null;
    }
  }

  /**
   * Handles numbers 151 to 184, the tail of the row_ layouts. Like internalGetViewDataBinder2 it
   * is public and relies on its caller for the lookup and the null-tag check. Called directly with
   * a null tag, a number with a case throws IllegalArgumentException reporting null, and any
   * number without a case returns null.
   */
  public final ViewDataBinding internalGetViewDataBinder3(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of group 3, since (151 − 1) / 50 = 3. A row_feedbackdetail_outform view tagged
      // "layout/row_feedbackdetail_outform_0" returns a new RowInOutFormBinding.
      case  LAYOUT_ROWFEEDBACKDETAILOUTFORM: {
        if ("layout/row_feedbackdetail_outform_0".equals(tag)) {
          return new RowInOutFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_outform is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILREPETATIVE: {
        if ("layout/row_feedbackdetail_repetative_0".equals(tag)) {
          return new FeedbackRepetitiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_repetative is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILSECTION: {
        if ("layout/row_feedbackdetail_section_0".equals(tag)) {
          return new SectionQuestionBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKDETAILSECTIONGROUP: {
        if ("layout/row_feedbackdetail_section_group_0".equals(tag)) {
          return new FeedbackDetailSectionGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackdetail_section_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFEEDBACKSTATUSLIST: {
        if ("layout/row_feedbackstatus_list_0".equals(tag)) {
          return new StatusListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_feedbackstatus_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHISTORYBOTTOMVIEW: {
        if ("layout/row_history_bottom_view_0".equals(tag)) {
          return new FeedbackSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_history_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHOWITWORKS: {
        if ("layout/row_how_it_works_0".equals(tag)) {
          return new ActivityRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_how_it_works is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWINFORMFEEDBACK: {
        if ("layout/row_in_form_feedback_0".equals(tag)) {
          return new RowFeedbackInFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_in_form_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLASTDAYS: {
        if ("layout/row_last_days_0".equals(tag)) {
          return new ActivityEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_last_days is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMOBISECTION: {
        if ("layout/row_mobi_section_0".equals(tag)) {
          return new GroupQuestionRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_mobi_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMOBIELIST: {
        if ("layout/row_mobie_list_0".equals(tag)) {
          return new MobiListItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_mobie_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMOBIFORMHEADER: {
        if ("layout/row_mobiform_header_0".equals(tag)) {
          return new PelreLinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_mobiform_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMULLTISELECTIONLIST: {
        if ("layout/row_mullti_selection_list_0".equals(tag)) {
          return new ActivityItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_mullti_selection_list is invalid. Received: " + tag);
      }
      // row_multi_select_item builds QuestionOptionBinding. advance_ct_row_radio, at 52, builds
      // QuestionOptionBindingImpl, a separate class with a similar name.
      case  LAYOUT_ROWMULTISELECTITEM: {
        if ("layout/row_multi_select_item_0".equals(tag)) {
          return new QuestionOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_multi_select_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMULTISELECTIONUSER: {
        if ("layout/row_multi_selection_user_0".equals(tag)) {
          return new UserCheckBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_multi_selection_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWNOTIFICATIONLIST: {
        if ("layout/row_notification_list_0".equals(tag)) {
          return new NotificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWREADHISTORY: {
        if ("layout/row_read_history_0".equals(tag)) {
          return new ReadHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_read_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECYCLERVIEWFOOTER: {
        if ("layout/row_recyclerview_footer_0".equals(tag)) {
          return new ProgressDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_recyclerview_footer is invalid. Received: " + tag);
      }
      // row_repetative (169) and row_repetative_main (170) are distinct layouts. They build
      // GroupQuestionBinding3 and RepetitiveRowBinding respectively, each with its own tag.
      case  LAYOUT_ROWREPETATIVE: {
        if ("layout/row_repetative_0".equals(tag)) {
          return new GroupQuestionBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_repetative is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWREPETATIVEMAIN: {
        if ("layout/row_repetative_main_0".equals(tag)) {
          return new RepetitiveRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_repetative_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONMOBIQUESTION: {
        if ("layout/row_section_mobi_question_0".equals(tag)) {
          return new SectionNormalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_section_mobi_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONS: {
        if ("layout/row_sections_0".equals(tag)) {
          return new SectionGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_sections is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONSNORMALQUESTIONS: {
        if ("layout/row_sections_normal_questions_0".equals(tag)) {
          return new SectionQuestionBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_sections_normal_questions is invalid. Received: " + tag);
      }
      // The constant's name and the layout's name differ here. LAYOUT_ROWSEENCLIENTCONTACTINFO is
      // matched against the row_pelrelin_contactinfo tag, and both the tag and the error message
      // use the layout name, so a failure names row_pelrelin_contactinfo.
      case  LAYOUT_ROWSEENCLIENTCONTACTINFO: {
        if ("layout/row_pelrelin_contactinfo_0".equals(tag)) {
          return new SentClientItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_pelrelin_contactinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSELECTESTABLISHMENT: {
        if ("layout/row_select_establishment_0".equals(tag)) {
          return new EstablishSelectionRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_select_establishment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSETTINGNOTIFICATION: {
        if ("layout/row_setting_notification_0".equals(tag)) {
          return new ActivityNotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_setting_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSINGLESELECTDROPDOWNITEM: {
        if ("layout/row_singleselectdropdown_item_0".equals(tag)) {
          return new TextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_singleselectdropdown_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSTATUSHISTORYDETAIL: {
        if ("layout/row_status_history_detail_0".equals(tag)) {
          return new StatusHistoryRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_status_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSYNC: {
        if ("layout/row_sync_0".equals(tag)) {
          return new RowSyncBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSYSTEMSETTING: {
        if ("layout/row_system_setting_0".equals(tag)) {
          return new ActivityItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_system_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTEMPLATELIST: {
        if ("layout/row_template_list_0".equals(tag)) {
          return new TemplateTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_template_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTOPVIEWCAPTURESCREEN: {
        if ("layout/row_topview_capturescreen_0".equals(tag)) {
          return new EstablishmentRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_topview_capturescreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWUSERFILTERHISTORY: {
        if ("layout/row_user_filter_history_0".equals(tag)) {
          return new UserCheckRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_user_filter_history is invalid. Received: " + tag);
      }
      // 184, the highest number and the last case in any of the switches. A new layout that sorts
      // after row_user_history would get 185, which is still group 3, so its case belongs in this
      // method.
      case  LAYOUT_ROWUSERHISTORY: {
        if ("layout/row_user_history_0".equals(tag)) {
          return new ReadHistoryRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_user_history is invalid. Received: " + tag);
      }
      // Every number from 151 to 184 has a case above. This branch answers null only for direct
      // calls with other numbers.
      default:
        return null;
    }
  }

  // No code looks a layout up by its tag or a variable by its BR id.
  @Override
  public int getLayoutId(String tag) {
    // Gives 0 for every tag, null included, without reading it.
    return 0;
  }

  /**
   * Gives null for every id, whether positive, zero or negative. No table of variable names is
   * kept in this class.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  /**
   * Returns a new list on every call, holding the adapters library's mapper. Callers may change
   * their copy without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new DataBinderMapperImpl from the base adapters package is built on each call, so two
    // calls return lists that hold different instances.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list holds only the adapters mapper; this mapper does not list itself.
    return result;
  }
}
