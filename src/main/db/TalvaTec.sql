-- Schema of the asset database TalvaTec.sqlite (build/prepare.py builds the asset from this file).
-- Tables and columns are the ones the app's SQL reads and writes. Columns and tables that
-- TalvaTecApp.onCreate adds when they are missing (ALTER TABLE ... ADD COLUMN, CREATE TABLE
-- OfflineFormResolveStatus / SectionList / OfflineAssignContactDetails) are left to it.

CREATE TABLE "UserInfo" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"UserId"	INTEGER,
	"Name"	TEXT,
	"Email"	TEXT,
	"Mobile"	TEXT,
	"IsAreaManager"	INTEGER,
	"SupplierId"	INTEGER,
	"UserName"	TEXT,
	"ThemeId"	INTEGER,
	"ThemeUrl"	TEXT,
	"Password"	TEXT,
	"CreatedOn"	TEXT,
	"UpdatedOn"	TEXT,
	"GroupId"	INTEGER,
	"ContactFormId"	INTEGER,
	"contactFormJson"	TEXT,
	"ContactGroupJson"	TEXT,
	"GroupName"	TEXT,
	"ContactId"	INTEGER,
	"IsGroup"	INTEGER,
	"IsDefaultContact"	INTEGER,
	"ResolveAllRights"	INTEGER,
	"IsNewOptionAllow"	INTEGER,
	"IsAllowRemoveStatistics"	INTEGER,
	"IsAllowDeleteFeedback"	INTEGER,
	"AllowChangeContact"	INTEGER,
	"ImageUrl"	TEXT
);

CREATE TABLE "Theme" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ThemeId"	INTEGER,
	"Resolution"	TEXT,
	"ThemeUrl"	TEXT,
	"FileName"	TEXT,
	"CreatedOn"	TEXT,
	"UpdatedOn"	TEXT
);

CREATE TABLE "Activity" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"ActivityName"	TEXT,
	"ActivityType"	TEXT,
	"PelreLinId"	INTEGER,
	"QuestionnaireId"	INTEGER,
	"IsAllowToChangeDelayTime"	INTEGER,
	"IsAllowedRecurring"	INTEGER,
	"IsTellUsSubmitted"	INTEGER,
	"IsNotificationOn"	INTEGER,
	"DelayTime"	TEXT,
	"HowItWorks"	TEXT,
	"CreatedOn"	TEXT,
	"UpdatedOn"	TEXT,
	"ActionLastUpdateDate"	TEXT,
	"seen_client_questionnaire"	TEXT,
	"tellus_questionnaire"	TEXT,
	"SmileType"	TEXT,
	"IsStartVisited"	INTEGER,
	"ContactQuestionID"	TEXT,
	"IsDisplayForCapture"	INTEGER,
	"IsPaging"	INTEGER,
	"MasterQuestionnaireId"	INTEGER,
	"CaptureChartType"	TEXT,
	"FeedbackChartType"	TEXT,
	"QuestionsLastUpdatedDate"	TEXT,
	"AlertAppUserLastUpdateDate"	TEXT,
	"ContactId"	INTEGER,
	"IsGroup"	INTEGER,
	"UnreadChatCount"	INTEGER,
	"MaxAttachment"	INTEGER,
	"AutoSaveLimit"	INTEGER,
	"Unresolved"	INTEGER,
	"InCount"	INTEGER,
	"OutCount"	INTEGER,
	"ResponseCount"	INTEGER,
	"LastDay"	INTEGER,
	"Sequence"	INTEGER,
	"ActivityImagePath"	TEXT,
	"InFormRefNumber"	INTEGER,
	"StatusSettings"	INTEGER
);

CREATE TABLE "Header" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"HeaderId"	INTEGER,
	"HeaderName"	TEXT,
	"HeaderDisplayName"	TEXT
);

CREATE TABLE "Module" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"ModuleId"	INTEGER,
	"ModuleName"	TEXT,
	"ModuleDisplayName"	TEXT,
	"CreatedOn"	TEXT,
	"UpdatedOn"	TEXT,
	"IsDeleted"	INTEGER
);

CREATE TABLE "ActivitySlides" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"Resolution"	TEXT,
	"FileName"	TEXT,
	"ThemeUrl"	TEXT
);

CREATE TABLE "ActionTemplate" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"TemplateID"	INTEGER,
	"ActivityId"	INTEGER,
	"TemplateText"	TEXT,
	"CreatedOn"	TEXT,
	"UpdatedOn"	TEXT
);

CREATE TABLE "Establishment" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"EstablishmentId"	INTEGER,
	"EstablishmentName"	TEXT,
	"IsAllowToSendEmail"	INTEGER,
	"IsAllowToSendSMS"	INTEGER,
	"ContactId"	INTEGER,
	"IsGroup"	INTEGER,
	"StatusIconEstablishment"	INTEGER,
	"FeedbackOnce"	INTEGER,
	"DynamicSaveButtonText"	TEXT,
	"TimeOffSet"	INTEGER
);

CREATE TABLE "ZalviTro" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"EstablishmentId"	INTEGER,
	"UserId"	INTEGER,
	"UserName"	TEXT,
	"Name"	TEXT,
	"EstablishmentType"	TEXT,
	"SupplierId"	INTEGER,
	"SupplierName"	TEXT,
	"IsAreaManager"	INTEGER
);

CREATE TABLE "AlertZalviTro" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"ReportId"	INTEGER,
	"EstablishmentId"	INTEGER,
	"UserId"	INTEGER,
	"UserName"	TEXT,
	"Name"	TEXT,
	"EstablishmentType"	TEXT,
	"SupplierId"	INTEGER,
	"SupplierName"	TEXT,
	"blIsOut"	INTEGER
);

CREATE TABLE "StatusList" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"StatusId"	INTEGER,
	"EstablishmentId"	INTEGER,
	"StatusName"	TEXT,
	"StatusImage"	TEXT,
	"DefaultStartStatus"	INTEGER,
	"DefaultEndStatus"	INTEGER,
	"IsActive"	INTEGER
);

CREATE TABLE "StatusHistory" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"StatusId"	INTEGER,
	"ReportId"	INTEGER,
	"StatusName"	TEXT,
	"StatusImage"	TEXT,
	"StatusTime"	TEXT,
	"UserName"	TEXT,
	"IsOut"	INTEGER,
	"Latitude"	TEXT,
	"Longitude"	TEXT,
	"EstablishmentGroupName"	TEXT
);

CREATE TABLE "FormQuestion" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"PelrelinId"	INTEGER,
	"FormTypeId"	INTEGER,
	"MasterQuestionnaireId"	INTEGER,
	"QuestionId"	INTEGER,
	"QuestionTypeId"	INTEGER,
	"QuestionTitle"	TEXT,
	"ShortName"	TEXT,
	"Required"	INTEGER,
	"MaxLength"	INTEGER,
	"Hint"	TEXT,
	"AllowMultipleSelection"	INTEGER,
	"OptionsDisplayType"	TEXT,
	"IsTitleBold"	INTEGER,
	"IsTitleItalic"	INTEGER,
	"IsTitleUnderline"	INTEGER,
	"TitleTextColor"	TEXT,
	"Position"	INTEGER,
	"IsGroupField"	INTEGER,
	"ContactQuestionId"	INTEGER,
	"IsDisplayInDetail"	INTEGER,
	"IsDisplayInList"	INTEGER,
	"IsNumeric"	INTEGER,
	"IsEmail"	INTEGER,
	"FontSize"	INTEGER,
	"Margin"	INTEGER,
	"ImagePath"	TEXT,
	"IsHasOptions"	INTEGER,
	"IsCommentCompulsory"	INTEGER,
	"IsRepetitive"	INTEGER,
	"GroupId"	INTEGER,
	"GroupName"	TEXT,
	"IsDecimal"	INTEGER,
	"IsSignature"	INTEGER,
	"isOnlyCamera"	INTEGER,
	"ImageHeight"	TEXT,
	"ImageWidth"	TEXT,
	"ImageAlign"	TEXT,
	"IsDefaultDisplay"	INTEGER,
	"ControlStyleName"	TEXT,
	"isQRType"	INTEGER
);

CREATE TABLE "OptionOfQuestion" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"FormOptionId"	INTEGER,
	"IsDefaultvalue"	INTEGER,
	"OptionId"	INTEGER,
	"OptionName"	TEXT,
	"OptionValue"	TEXT,
	"QueueQuestionId"	INTEGER,
	"OptionImagePath"	TEXT
);

CREATE TABLE "Condition" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"QuestionId"	INTEGER,
	"AND1"	TEXT,
	"OR1"	TEXT,
	"FormTypeId"	INTEGER,
	"GroupId"	INTEGER,
	"PelrelinId"	INTEGER
);

CREATE TABLE "ContactDetails" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ContactMasterId"	INTEGER,
	"IsGroup"	INTEGER,
	"IsOffline"	INTEGER,
	"SubContactId"	INTEGER,
	"Detail"	TEXT,
	"IsDisplayInDetail"	INTEGER,
	"QuestionId"	INTEGER,
	"QuestionTitle"	TEXT,
	"ShortName"	TEXT,
	"QuestionTypeId"	INTEGER,
	"Url"	TEXT,
	"CaptureDate"	TEXT,
	"IsDisplayInList"	INTEGER,
	"IsDefault"	INTEGER
);

CREATE TABLE "GroupsContact" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"GroupMasterId"	INTEGER,
	"ContactMasterId"	INTEGER,
	"IsDefault"	INTEGER,
	"IsOffline"	INTEGER
);

CREATE TABLE "OfflineContact" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ContactFromId"	INTEGER,
	"GroupId"	INTEGER,
	"isOffline"	INTEGER,
	"IsGroup"	INTEGER,
	"ExistingOffline"	TEXT,
	"ExistingOnLine"	TEXT,
	"IsSubContact"	INTEGER,
	"lgActivityId"	INTEGER
);

CREATE TABLE "OfflineContactDetail" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ContactMasterId"	INTEGER,
	"Question"	INTEGER,
	"Answer"	TEXT,
	"SubContactId"	INTEGER,
	"IsOption"	INTEGER
);

CREATE TABLE "OfflineCapture" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"UserId"	INTEGER,
	"ActivityId"	INTEGER,
	"PelreLinId"	INTEGER,
	"EstablishmentId"	INTEGER,
	"ContactMasterId"	TEXT,
	"IsGroup"	INTEGER,
	"IsofflineContact"	INTEGER,
	"Latitude"	TEXT,
	"Longitude"	TEXT,
	"isSubmitNotify"	INTEGER,
	"strRRules"	TEXT,
	"strStartDate"	TEXT,
	"strEndDate"	TEXT,
	"RemovedOnlineId"	TEXT,
	"RemovedOfflineId"	TEXT,
	"strMobileDate"	TEXT,
	"strMobCaptureDate"	TEXT,
	"isDraft"	INTEGER,
	"lgReportId"	INTEGER,
	"isAfterAddMore"	INTEGER,
	"groupFieldJson"	TEXT,
	"isFromIn"	INTEGER,
	"PelreLinAnswerMasterId"	TEXT,
	"PelreLinAnswerChildId"	TEXT,
	"EstablishmentINId"	INTEGER
);

CREATE TABLE "OfflineCaptureDetails" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"CaptureId"	INTEGER,
	"Question"	INTEGER,
	"QuestionTitle"	TEXT,
	"QuestionTypeId"	INTEGER,
	"Answer"	TEXT,
	"IsOption"	INTEGER,
	"IsDisplayInList"	INTEGER,
	"IsDisplayInDetail"	INTEGER,
	"IsDraftEdited"	INTEGER,
	"repeatGroupCount"	INTEGER,
	"GroupId"	INTEGER,
	"GroupName"	TEXT,
	"BoxId"	INTEGER,
	"isFromIn"	INTEGER,
	"ImageHeight"	TEXT,
	"ImageWidth"	TEXT,
	"ImageAlign"	TEXT,
	"FileName"	TEXT,
	"IsAttachment"	INTEGER
);

CREATE TABLE "OfflineStatusSync" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"StatusId"	INTEGER,
	"ReportId"	INTEGER,
	"AppUserId"	INTEGER,
	"Password"	TEXT,
	"statusDateTime"	TEXT,
	"UserName"	TEXT,
	"Latitude"	TEXT,
	"Longitude"	TEXT,
	"message"	TEXT
);

CREATE TABLE "FeedbackBgUpdate" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ReportId"	INTEGER,
	"IsOutStanding"	INTEGER,
	"IsActioned"	INTEGER,
	"IsTransferred"	INTEGER,
	"AnswerStatus"	TEXT,
	"UnreadAction"	INTEGER
);

CREATE TABLE "FeedbackListOut" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"ReportId"	INTEGER,
	"AnswerStatus"	TEXT,
	"AppUserId"	INTEGER,
	"CaptureDate"	TEXT,
	"ChildId"	TEXT,
	"ContactDetails"	TEXT,
	"ContactGropName"	TEXT,
	"ContactMasterId"	INTEGER,
	"DisplayText"	TEXT,
	"EstablishmentId"	INTEGER,
	"EstablishmentName"	TEXT,
	"FeedbackSubmitted"	INTEGER,
	"FormType"	TEXT,
	"IsActioned"	INTEGER,
	"isDisable"	INTEGER,
	"IsOut"	INTEGER,
	"IsOutStanding"	INTEGER,
	"IsRecursion"	INTEGER,
	"IsResend"	INTEGER,
	"IsTransferred"	INTEGER,
	"IsFlag"	INTEGER,
	"Latitude"	TEXT,
	"Longitude"	TEXT,
	"MobiLink"	TEXT,
	"PI"	REAL,
	"RowNum"	INTEGER,
	"PelreLinAnswerMasterId"	INTEGER,
	"SmileType"	TEXT,
	"UnreadAction"	INTEGER,
	"UserName"	TEXT,
	"UpdatedOn"	TEXT,
	"StatusId"	INTEGER,
	"StatusName"	TEXT,
	"StatusImage"	TEXT,
	"StatusTime"	TEXT,
	"StatusCounter"	TEXT,
	"LastChat"	TEXT,
	"LastChatBy"	TEXT,
	"TimeOffSet"	INTEGER,
	"TransferTo"	TEXT,
	"TransferFrom"	TEXT,
	"isRowExpanded"	INTEGER,
	"isFirstInTypeRow"	INTEGER,
	"isLastInTypeRow"	INTEGER,
	"isInWithinOut"	INTEGER
);

CREATE TABLE "FeedbackListIn" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"ReportId"	INTEGER,
	"AnswerStatus"	TEXT,
	"AppUserId"	INTEGER,
	"CaptureDate"	TEXT,
	"ChildId"	TEXT,
	"ContactDetails"	TEXT,
	"ContactGropName"	TEXT,
	"ContactMasterId"	INTEGER,
	"DisplayText"	TEXT,
	"EstablishmentId"	INTEGER,
	"EstablishmentName"	TEXT,
	"FeedbackSubmitted"	INTEGER,
	"FormType"	TEXT,
	"IsActioned"	INTEGER,
	"isDisable"	INTEGER,
	"IsOut"	INTEGER,
	"IsOutStanding"	INTEGER,
	"IsRecursion"	INTEGER,
	"IsResend"	INTEGER,
	"IsTransferred"	INTEGER,
	"IsFlag"	INTEGER,
	"Latitude"	TEXT,
	"Longitude"	TEXT,
	"MobiLink"	TEXT,
	"PI"	REAL,
	"RowNum"	INTEGER,
	"PelreLinAnswerMasterId"	INTEGER,
	"SmileType"	TEXT,
	"UnreadAction"	INTEGER,
	"UserName"	TEXT,
	"UpdatedOn"	TEXT,
	"StatusId"	INTEGER,
	"StatusName"	TEXT,
	"StatusImage"	TEXT,
	"StatusTime"	TEXT,
	"StatusCounter"	TEXT,
	"LastChat"	TEXT,
	"LastChatBy"	TEXT,
	"TimeOffSet"	INTEGER,
	"TransferTo"	TEXT,
	"TransferFrom"	TEXT,
	"isRowExpanded"	INTEGER,
	"isFirstInTypeRow"	INTEGER,
	"isLastInTypeRow"	INTEGER,
	"isInWithinOut"	INTEGER
);

CREATE TABLE "Mobilist" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"ActivityId"	INTEGER,
	"ReportId"	INTEGER,
	"AnswerStatus"	TEXT,
	"AppUserId"	INTEGER,
	"CaptureDate"	TEXT,
	"ChildId"	INTEGER,
	"ContactDetails"	TEXT,
	"ContactGropName"	TEXT,
	"ContactMasterId"	INTEGER,
	"CreatedOn"	TEXT,
	"DisplayText"	TEXT,
	"EstablishmentId"	INTEGER,
	"EstablishmentName"	TEXT,
	"FeedbackSubmitted"	INTEGER,
	"FormType"	TEXT,
	"IsActioned"	INTEGER,
	"IsDisable"	INTEGER,
	"IsOut"	INTEGER,
	"IsOutStanding"	INTEGER,
	"IsRecursion"	INTEGER,
	"IsResend"	INTEGER,
	"IsTransferred"	INTEGER,
	"Latitude"	TEXT,
	"Longitude"	TEXT,
	"MobiLink"	TEXT,
	"NegativeCount"	INTEGER,
	"OutstandingCount"	INTEGER,
	"PI"	REAL,
	"PassiveCount"	INTEGER,
	"PositiveCount"	INTEGER,
	"RowNum"	INTEGER,
	"PelreLinAnswerMasterId"	INTEGER,
	"SmileType"	TEXT,
	"TotalPage"	INTEGER,
	"TotalRecord"	INTEGER,
	"UnreadAction"	INTEGER,
	"UnresolvedCount"	INTEGER,
	"UserName"	TEXT,
	"UpdatedOn"	TEXT
);

CREATE TABLE "ActionChatList" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"chatId"	INTEGER,
	"lgReportId"	INTEGER,
	"blIsOut"	INTEGER,
	"strConversation"	TEXT,
	"strReminderDate"	TEXT,
	"ReminderSet"	TEXT,
	"AlertUserlist"	TEXT,
	"AlertCustomer"	TEXT,
	"fileCount"	TEXT,
	"CaptureDate"	TEXT,
	"UserName"	TEXT,
	"IsRead"	INTEGER,
	"IsNote"	INTEGER,
	"IsFlag"	INTEGER,
	"isOffline"	INTEGER
);

CREATE TABLE "ActionChatAttachment" (
	"Id"	INTEGER PRIMARY KEY AUTOINCREMENT,
	"chatId"	INTEGER,
	"attachmentPath"	TEXT,
	"filePath"	TEXT
);
