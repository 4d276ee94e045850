/*
 * Part of the web-service stand-in (see WebServiceStub): the feedback on captured reports. Search,
 * details, statuses and their history, resolve, flag, transfer, resend, recursion, statistics,
 * deletes, the action chat and the read, edit and e-mail histories.
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static webservice.Store.*;

final class Feedback {
    static final int PAGE = 20;

    private Feedback() {
    }

    /** The user named by the request's name and password, else by its id and password. */
    static JsonObject auth(Store st, WebServiceStub.Req r, String name, String password, String id) {
        JsonObject u = st.login(r.s(name), r.s(password));
        if (u == null) {
            JsonObject byId = st.user(r.i(id));
            if (byId != null && str(byId, "Password").equals(r.s(password))) u = byId;
        }
        return u;
    }

    static void register(WebServiceStub s) {
        Store st = s.store;
        s.on("POST", "api/Forms/AdvanceSearchFormData_V6", r -> {
            JsonObject u = auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            List<JsonObject> found = search(st, u, r);
            JsonObject o = ok();
            o.addProperty("ResolvedCount", (int) found.stream().filter(x -> str(x, "AnswerStatus").equalsIgnoreCase("Resolved")).count());
            o.addProperty("UnResolvedCount", (int) found.stream().filter(x -> !str(x, "AnswerStatus").equalsIgnoreCase("Resolved")).count());
            o.addProperty("ActionedCount", (int) found.stream().filter(x -> !st.where("actions", a -> num(a, "ReportId") == num(x, "ReportId")).isEmpty()).count());
            o.addProperty("UnActionedCount", found.size() - o.get("ActionedCount").getAsInt());
            o.addProperty("TransferredCount", (int) found.stream().filter(x -> flag(x, "IsTransferred")).count());
            o.addProperty("OutstandingCount", (int) found.stream().filter(x -> Capture.outstanding(st, x)).count());
            o.addProperty("OutCount", String.valueOf(found.stream().filter(x -> flag(x, "IsOut")).count()));
            o.addProperty("InCount", String.valueOf(found.stream().filter(x -> !flag(x, "IsOut")).count()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : found) {
                JsonObject row = Capture.outRow(st, rep, u);
                row.addProperty("Total", found.size());
                rows.add(row);
            }
            Capture.page(o, "OutData", rows, r.i("inPage"), PAGE);
            o.addProperty("ReportCount", found.size());
            return one(o);
        });
        s.on("GET", "api/Forms/GetReportDetails_V2", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (rep == null || !Capture.visible(st, u, rep)) return one(error("This form is not available."));
            JsonObject o = forms(st, rep, u, ok());
            o.add("ActionPageUser", reportUsers(st, rep));
            JsonObject contact = st.find("contacts", "ContactMasterId", num(rep, "ContactMasterId"));
            JsonArray members = new JsonArray();
            if (contact != null) for (JsonElement m : arr(contact, "Members")) {
                JsonObject c = st.find("contacts", "ContactMasterId", m.getAsInt());
                if (c != null) members.add(Contacts.row(st, c));
            }
            o.add("GroupContactDetails", members);
            o.add("lstContactGroupInfo", contact != null && flag(contact, "IsGroup") ? Contacts.details(st, contact) : new JsonArray());
            return one(o);
        });
        s.on("GET", "api/Forms/ReadFormData", r -> {
            JsonObject u = auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (u == null || rep == null) return one(error("This form is not available."));
            st.add("readLog", obj("ReportId", num(rep, "ReportId"), "AppUserId", num(u, "Id"), "Name", str(u, "Name"), "ReadOn", now()));
            if (!contains(arr(rep, "ReadBy"), num(u, "Id"))) arr(rep, "ReadBy").add(num(u, "Id"));
            for (JsonObject n : st.where("notifications", n -> num(n, "ReportId") == num(rep, "ReportId")
                    && num(n, "AppUserId") == num(u, "Id") && !flag(n, "IsChat"))) n.addProperty("IsRead", true);
            return one(ok());
        });
        s.on("GET", "api/Forms/GetStatusHistoryById", r -> {
            JsonObject rep = st.find("reports", "ReportId", r.i("reportId"));
            if (rep == null) return one(error("This form is not available."));
            JsonObject o = ok();
            JsonArray history = new JsonArray();
            st.where("statusHistory", h -> num(h, "ReferenceNo") == num(rep, "ReportId")).forEach(h -> history.add(h.deepCopy()));
            o.add("GetStatusHistoryList", history);
            o.add("GetCurrentStatusList", currentStatus(st, rep));
            return one(o);
        });
        s.on("POST", "api/Forms/SaveStatusHistory", r -> {
            JsonObject u = auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (rep == null) return one(error("This form is not available."));
            JsonObject status = st.find("statuses", "StatusId", r.i("lgStatusId"));
            if (status == null || num(status, "EstablishmentId") != num(rep, "EstablishmentId"))
                return one(error("This status is not available for the form's establishment."));
            String when = r.s("statusDateTime").isEmpty() ? now() : r.s("statusDateTime");
            setStatus(st, u, rep, status, when, r.s("Latitude"), r.s("Longitude"));
            JsonObject o = ok();
            o.addProperty("ReportId", num(rep, "ReportId"));
            o.add("GetCurrentStatusList", currentStatus(st, rep));
            return one(o);
        });
        s.on("GET", "api/Forms/ResolveUnResolveForm_V1", r -> {
            JsonObject u = auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (rep == null) return one(error("This form is not available."));
            resolve(st, u, rep, r.s("strAnswerStatus"));
            JsonObject o = ok();
            o.addProperty("ReportId", num(rep, "ReportId"));
            return one(o);
        });
        s.on("POST", "api/Forms/UpdateFormStatus", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return error(Account.BAD_LOGIN);
            int count = updateFormStatus(st, u, arr(r.json, "objUpdateFormStatus"));
            JsonObject o = ok();
            o.addProperty("ReportCount", count);
            o.add("ContactList", new JsonArray());
            o.add("GetCurrentStatusList", new JsonArray());
            o.add("GetStatusHistoryList", new JsonArray());
            return o;
        });
        s.on("GET", "api/Forms/TransferForm", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject rep = st.find("reports", "ReportId", r.s("lgReportId"));
            JsonObject to = st.user(Integer.parseInt(("0" + r.s("lgNewAppUserId").split(",")[0]).trim()));
            if (rep == null || to == null) return one(error("The form or the user is not available."));
            String establishment = r.s("lgEstablishmentId").split(",")[0].trim();
            if (!establishment.isEmpty() && !establishment.equals("0")) rep.addProperty("EstablishmentId", Integer.parseInt(establishment));
            rep.addProperty("IsTransferred", true);
            rep.addProperty("TransferFromUser", str(u, "Name"));
            rep.addProperty("TransferToUser", str(to, "Name"));
            rep.addProperty("TransferToUserId", num(to, "Id"));
            rep.addProperty("UpdatedOn", now());
            Notifications.notify(st, num(to, "Id"), rep, "Form #" + num(rep, "ReportId") + " transferred to you by " + str(u, "Name"), false);
            return one(ok());
        });
        s.on("GET", "api/Forms/CaptureResend", r -> {
            JsonObject u = auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (u == null || rep == null) return one(error("This form is not available."));
            rep.addProperty("IsResend", true);
            emailContact(st, rep, "Resent");
            return one(ok());
        });
        s.on("GET", "api/Forms/RemoveRecursion", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (u == null || rep == null) return one(error("This form is not available."));
            rep.addProperty("IsRecursion", false);
            rep.addProperty("RRule", "");
            return one(ok());
        });
        s.on("POST", "api/Forms/RemoveFromStatistic", r -> {
            JsonObject rep = st.find("reports", "ReportId", r.i("reportId"));
            if (rep == null || st.user(r.i("appUserId")) == null) return one(error("This form is not available."));
            rep.addProperty("IsDisabled", r.b("isDisable"));
            return one(ok());
        });
        s.on("GET", "api/Forms/DeleteFeedbackForm", r -> {
            JsonObject u = st.user(r.i("appUserId"));
            JsonObject rep = st.find("reports", "ReportId", r.i("reportId"));
            if (u == null || rep == null) return one(error("This form is not available."));
            if (!flag(u, "AllowDeleteFeedback") && num(rep, "AppUserId") != num(u, "Id"))
                return one(error("You may not delete this form."));
            rep.addProperty("Deleted", true);
            return one(ok());
        });
        s.on("POST", "api/Forms/NotificationFlagUpdate_v1", r -> {
            JsonObject u = auth(st, r, "UserName", "Password", "AppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            for (JsonElement e : arr(r.json, "type")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject rep = st.find("reports", "ReportId", num(t, "Id"));
                if (rep != null) {
                    JsonArray by = new JsonArray();
                    for (JsonElement x : arr(rep, "FlaggedBy")) if (x.getAsInt() != num(u, "Id")) by.add(x);
                    if (r.b("IsFlag")) by.add(num(u, "Id"));
                    rep.add("FlaggedBy", by);
                }
                JsonObject n = st.find("notifications", "NotificationId", num(t, "NotificationId"));
                if (n != null && num(n, "AppUserId") == num(u, "Id")) n.addProperty("IsFlag", r.b("IsFlag"));
            }
            return one(ok());
        });
        s.on("GET", "api/v1/Feedbacks/GetDynamicMessages", r -> {
            JsonObject rep = st.find("reports", "ReportId", r.i("reportId"));
            if (rep == null) return obj("Status", "Fail", "ErrorText", "This form is not available.", "Result", new JsonArray());
            String release = str(rep, "ReleaseDate"), expiry = str(rep, "MobiExpiryDate");
            return result(List.of(obj("ReleaseDateValidationMessage", Capture.after(rep, "ReleaseDate")
                            ? "Form #" + num(rep, "ReportId") + " can be answered from " + release + "." : "",
                    "MobiExpiredValidationMessage", !expiry.isEmpty() && !Capture.after(rep, "MobiExpiryDate")
                            ? "The link of form #" + num(rep, "ReportId") + " expired on " + expiry + "." : "")), 0, 0);
        });
        s.on("GET", "api/Activity/GetActionUserByReportId", r -> {
            // The chat sends the user's display name here.
            JsonObject u = st.where("users", x -> (str(x, "UserName").equals(r.s("strUserName")) || str(x, "Name").equals(r.s("strUserName")))
                    && str(x, "Password").equals(r.s("strPassword"))).stream().findFirst().orElse(null);
            JsonObject rep = st.find("reports", "ReportId", r.i("reportId"));
            if (u == null || rep == null) return one(error("This form is not available."));
            JsonObject o = ok();
            JsonArray users = new JsonArray();
            JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
            for (JsonElement id : arr(e, "Users")) {
                JsonObject z = Capture.zalviTro(st, e, id.getAsInt());
                z.addProperty("ActivityID", num(rep, "ActivityId"));
                z.addProperty("ReportId", num(rep, "ReportId"));
                z.addProperty("blIsOut", flag(rep, "IsOut"));
                users.add(z);
            }
            o.add("AlertZalviTro", users);
            o.add("ActionPageUser", reportUsers(st, rep));
            return one(o);
        });
        s.on("POST", "Feedback/SetAction", r -> {
            JsonObject u = auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (rep == null) return one(error("This form is not available."));
            List<String> names = new ArrayList<>();
            for (WebServiceStub.Part p : r.files) names.add(p.file.getFileName().toString());
            JsonObject a = obj("Id", st.nextId("actions", "Id"), "ReportId", num(rep, "ReportId"), "IsOut", r.b("blIsOut"),
                    "AppUserId", num(u, "Id"), "UserName", str(u, "Name"), "Conversation", r.s("strConversation"),
                    "CaptureDate", r.s("strSetActionDate").isEmpty() ? now() : r.s("strSetActionDate"),
                    "ReminderSet", r.s("strReminderDate"), "Attachment", String.join(",", names),
                    "FilePath", names.isEmpty() ? "" : s.baseUrl() + "Files/uploads/", "IsNote", false);
            st.add("actions", a);
            for (String id : r.s("AlertUser").split(","))
                if (id.trim().matches("\\d+") && Integer.parseInt(id.trim()) != num(u, "Id"))
                    Notifications.notify(st, Integer.parseInt(id.trim()), rep,
                            str(u, "Name") + " on #" + num(rep, "ReportId") + ": " + r.s("strConversation"), true);
            if (r.b("AlertCustomer")) emailContact(st, rep, "Action");
            JsonObject o = ok();
            o.add("ActionList", actions(st, rep, r.b("blIsOut")));
            return one(o);
        });
        s.on("POST", "api/Forms/GetActionListByReportId_V1", r -> {
            JsonObject u = auth(st, r, "UserName", "Password", "AppUserId");
            JsonObject rep = st.find("reports", "ReportId", r.i("ReportId"));
            if (u == null || rep == null) return one(error("This form is not available."));
            for (JsonObject n : st.where("notifications", n -> num(n, "ReportId") == num(rep, "ReportId")
                    && num(n, "AppUserId") == num(u, "Id") && flag(n, "IsChat"))) n.addProperty("IsRead", true);
            JsonObject o = forms(st, rep, u, ok());
            o.add("ActionList", actions(st, rep, r.b("IsOut")));
            return one(o);
        });
        s.on("POST", "api/CaptureCopyEdit/GetEditCaptureLogHistoryByReportId", r -> {
            List<JsonObject> rows = st.where("editLog", x -> str(x, "ReportId").equals(r.s("ReportId").trim())
                    && matches(x, r.s("SearchText"), "EditedBy", "QuestionTitle", "PerviousDetail", "EditedDetail"));
            return result(rows, r.i("Page"), r.i("Rows"));
        });
        s.on("POST", "api/v1/FormReadLog/GetReportAuditLogByReportId", r -> {
            Map<Integer, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject x : readLog(st, r)) {
                JsonObject g = byUser.computeIfAbsent(num(x, "AppUserId"), k -> obj("Id", k, "Name", str(x, "Name"), "TotalCount", 0));
                g.addProperty("TotalCount", num(g, "TotalCount") + 1);
                g.addProperty("ReadOn", str(x, "ReadOn"));
            }
            return result(new ArrayList<>(byUser.values()), 0, 0);
        });
        s.on("POST", "api/v1/FormReadLog/GetReportAuditLogHistoryByReportId", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : readLog(st, r)) rows.add(obj("ReadOn", str(x, "ReadOn"), "Status", "Success"));
            return result(rows, 0, 0);
        });
        s.on("POST", "api/v1/FormReadLog/GetReportEmailAuditLogByReportId", r -> {
            Date from = date(r.s("FromDate")), to = date(r.s("ToDate"));
            List<JsonObject> rows = st.where("emailLog", x -> str(x, "RefID").equals(r.s("ReportId").trim())
                    && matches(x, r.s("SearchText"), "Email", "Name", "Event") && within(date(str(x, "TimeStampDate")), from, to));
            return result(rows, r.i("Page"), Integer.parseInt(("0" + r.s("Rows")).replaceAll("\\D", "")));
        });
        s.on("GET", "api/v1/FormReadLog/GetAppuserByReportId", r -> {
            JsonObject rep = st.find("reports", "ReportId", r.s("reportId"));
            if (rep == null) return obj("Status", "Fail", "ErrorText", "This form is not available.", "Result", new JsonArray());
            List<JsonObject> rows = new ArrayList<>();
            JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
            for (JsonElement id : arr(e, "Users"))
                rows.add(obj("AppUserId", id.getAsInt(), "Name", str(st.user(id.getAsInt()), "Name"),
                        "IsDefaultValue", id.getAsInt() == num(rep, "AppUserId") ? 1 : 0));
            return result(rows, 0, 0);
        });
    }

    /** The report's out-form (itself, or its parent) and its in-forms, as the detail and the chat show them. */
    static JsonObject forms(Store st, JsonObject rep, JsonObject u, JsonObject o) {
        JsonObject out = flag(rep, "IsOut") ? rep : st.find("reports", "ReportId", num(rep, "ParentReportId"));
        o.add("OutData", out == null ? new JsonArray() : one(Capture.outRow(st, out, u)));
        JsonArray in = new JsonArray();
        if (!flag(rep, "IsOut")) in.add(Capture.outRow(st, rep, u));
        else for (JsonObject x : st.where("reports", x -> num(x, "ParentReportId") == num(rep, "ReportId") && !flag(x, "Deleted")))
            in.add(Capture.outRow(st, x, u));
        o.add("InData", in);
        return o;
    }

    // ---- search ----

    static List<JsonObject> search(Store st, JsonObject u, WebServiceStub.Req r) {
        List<String> statusIds = ids(r.s("strStatusId")), establishments = ids(r.s("strEstablishmentId")),
                users = ids(r.s("strZalviTroId")), reports = ids(r.s("InReportId").replace("#", ""));
        Date from = date(r.s("strFromDate")), to = date(r.s("strToDate"));
        if (to != null && r.s("strToDate").length() <= 10) to = new Date(to.getTime() + 24L * 3600 * 1000 - 1);
        String formStatus = r.s("StrFormStatus"), formType = r.s("strFormType"), read = r.s("StrReadUnread");
        String text = r.s("strSearch").trim().toLowerCase().replace("#", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rep : Capture.visibleReports(st, u, r.i("lgActivityId"))) {
            if (!statusIds.isEmpty() && !statusIds.contains(str(rep, "StatusId"))) continue;
            if (!establishments.isEmpty() && !establishments.contains(str(rep, "EstablishmentId"))) continue;
            if (!users.isEmpty() && !users.contains(str(rep, "AppUserId"))) continue;
            if (!reports.isEmpty() && !reports.contains(str(rep, "ReportId"))) continue;
            if (!within(date(str(rep, "CaptureDate")), from, to)) continue;
            boolean resolved = str(rep, "AnswerStatus").equalsIgnoreCase("Resolved");
            if (formStatus.equalsIgnoreCase("Resolved") && !resolved || formStatus.equalsIgnoreCase("Unresolved") && resolved) continue;
            if (formType.equalsIgnoreCase("Capture") && !flag(rep, "IsOut") || formType.equalsIgnoreCase("Feedback") && flag(rep, "IsOut")) continue;
            boolean isRead = contains(arr(rep, "ReadBy"), num(u, "Id"));
            if (read.equalsIgnoreCase("Read") && !isRead || read.equalsIgnoreCase("Unread") && isRead) continue;
            if (r.b("StrIsResend") && !flag(rep, "IsResend") || r.b("StrIsRecursion") && !flag(rep, "IsRecursion")
                    || r.b("StrIsTransfer") && !flag(rep, "IsTransferred") || r.b("IsEdited") && !flag(rep, "IsEdited")
                    || r.b("IsFlag") && !contains(arr(rep, "FlaggedBy"), num(u, "Id"))) continue;
            if (!text.isEmpty() && !searchText(st, rep).contains(text)) continue;
            out.add(rep);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject x) -> str(x, "CaptureDate")).thenComparing(x -> num(x, "ReportId"));
        out.sort(r.s("OrderBy").toLowerCase().contains("asc") ? newest : newest.reversed());
        return out;
    }

    private static String searchText(Store st, JsonObject rep) {
        StringBuilder b = new StringBuilder().append(num(rep, "ReportId")).append(' ');
        b.append(str(st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId")), "EstablishmentName")).append(' ');
        b.append(str(st.user(num(rep, "AppUserId")), "Name")).append(' ');
        JsonObject contact = st.find("contacts", "ContactMasterId", num(rep, "ContactMasterId"));
        if (contact != null) b.append(Contacts.name(st, contact)).append(' ');
        for (Map.Entry<String, JsonElement> a : rep.getAsJsonObject("Answers").entrySet()) b.append(Capture.text(a.getValue())).append(' ');
        return b.toString().toLowerCase();
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty() && !x.trim().equals("0")) out.add(x.trim());
        return out;
    }

    static boolean within(Date d, Date from, Date to) {
        return (from == null || d != null && !d.before(from)) && (to == null || d != null && !d.after(to));
    }

    static boolean matches(JsonObject x, String text, String... fields) {
        if (text.trim().isEmpty()) return true;
        for (String f : fields) if (str(x, f).toLowerCase().contains(text.trim().toLowerCase())) return true;
        return false;
    }

    /** A {Status, Result} answer, one page of rows when rows per page are given. */
    static JsonObject result(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = size > 0 ? (Math.max(1, page) - 1) * size : 0, until = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        for (int i = from; i < until; i++) out.add(rows.get(i).deepCopy());
        return obj("Status", "Success", "StatusCode", 200, "ErrorCode", 0, "Message", "", "Result", out);
    }

    // ---- statuses, resolve ----

    static JsonArray currentStatus(Store st, JsonObject rep) {
        JsonObject status = st.find("statuses", "StatusId", num(rep, "StatusId"));
        if (status == null) return new JsonArray();
        return one(obj("Id", num(rep, "ReportId"), "ReferenceNo", num(rep, "ReportId"), "StatusId", num(status, "StatusId"),
                "StatusName", str(status, "StatusName"), "StatusImage", str(status, "StatusImage"),
                "StatusTime", str(rep, "StatusTime"), "StatusCounter", ""));
    }

    static void setStatus(Store st, JsonObject u, JsonObject rep, JsonObject status, String when, String lat, String lng) {
        history(st, u, rep, status, when, lat, lng);
        if (flag(status, "DefaultEndStatus")) rep.addProperty("AnswerStatus", "Resolved");
        Notifications.onReport(st, rep, u, "#" + num(rep, "ReportId") + " is now " + str(status, "StatusName"));
    }

    /** Puts the report in the status and records the change in its history. */
    static void history(Store st, JsonObject u, JsonObject rep, JsonObject status, String when, String lat, String lng) {
        rep.addProperty("StatusId", num(status, "StatusId"));
        rep.addProperty("StatusTime", when);
        rep.addProperty("UpdatedOn", now());
        JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
        st.add("statusHistory", obj("Id", st.nextId("statusHistory", "Id"), "ReferenceNo", num(rep, "ReportId"),
                "EstablishmentStatusId", num(status, "StatusId"), "StatusName", str(status, "StatusName"),
                "StatusImage", str(status, "StatusImage"), "StatusDateTime", when, "UserId", num(u, "Id"),
                "Name", str(u, "Name"), "Mobile", str(u, "Mobile"), "Latitude", lat, "Longitude", lng,
                "IsOut", flag(rep, "IsOut"), "EstablishmentGroupName", str(e, "EstablishmentName")));
    }

    static void resolve(Store st, JsonObject u, JsonObject rep, String answerStatus) {
        // The list sends Resolved / Unresolved, the chat Resolve / Unresolve, the detail Done.
        boolean resolved = answerStatus.matches("(?i)resolved?|done");
        rep.addProperty("AnswerStatus", resolved ? "Resolved" : "Unresolved");
        rep.addProperty("UpdatedOn", now());
        Notifications.onReport(st, rep, u, "#" + num(rep, "ReportId") + (resolved ? " resolved" : " reopened") + " by " + str(u, "Name"));
    }

    /** Applies a list of {ReportId, Status} changes; returns how many applied. */
    static int updateFormStatus(Store st, JsonObject u, JsonArray changes) {
        int count = 0;
        for (JsonElement e : changes) {
            JsonObject c = e.getAsJsonObject();
            JsonObject rep = st.find("reports", "ReportId", num(c, "ReportId"));
            if (rep == null) continue;
            resolve(st, u, rep, str(c, "Status"));
            count++;
        }
        return count;
    }

    // ---- chat, users, logs ----

    static JsonArray actions(Store st, JsonObject rep, boolean isOut) {
        JsonArray out = new JsonArray();
        for (JsonObject a : st.where("actions", a -> num(a, "ReportId") == num(rep, "ReportId"))) {
            JsonObject c = a.deepCopy();
            c.addProperty("IsRead", true);
            c.addProperty("IsFlag", contains(arr(rep, "FlaggedBy"), num(a, "AppUserId")));
            out.add(c);
        }
        return out;
    }

    static JsonArray reportUsers(Store st, JsonObject rep) {
        JsonArray users = new JsonArray();
        JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
        for (JsonElement id : arr(e, "Users")) {
            JsonObject x = st.user(id.getAsInt());
            if (x != null) users.add(pick(x, "Id", "Name", "Email", "Mobile", "ImageUrl", "IsAreaManager"));
        }
        return users;
    }

    private static List<JsonObject> readLog(Store st, WebServiceStub.Req r) {
        List<String> users = ids(r.s("AppUserIds"));
        Date from = date(r.s("FromDate")), day = date(r.s("ToDate"));
        Date to = day != null && r.s("ToDate").length() <= 10 ? new Date(day.getTime() + 24L * 3600 * 1000 - 1) : day;
        List<JsonObject> rows = st.where("readLog", x -> str(x, "ReportId").equals(r.s("ReportId").trim())
                && (users.isEmpty() || users.contains(str(x, "AppUserId"))) && matches(x, r.s("SearchText"), "Name")
                && within(date(str(x, "ReadOn")), from, to));
        rows.sort(Comparator.comparing(x -> str(x, "ReadOn")));
        return rows;
    }

    /** Records an e-mail to the report's contact, when the contact has an address. */
    static void emailContact(Store st, JsonObject rep, String event) {
        JsonObject contact = st.find("contacts", "ContactMasterId", num(rep, "ContactMasterId"));
        String email = contact == null ? "" : Contacts.email(st, contact);
        if (email.isEmpty()) return;
        st.add("emailLog", obj("RefID", num(rep, "ReportId"), "Email", email, "Name", Contacts.name(st, contact),
                "Event", event, "TimeStampDate", now(), "dDate", now(), "rDate", "", "RowNum", st.list("emailLog").size() + 1));
    }
}
