/*
 * Part of the web-service stand-in (see WebServiceStub): the users' notifications, made when
 * something happens to a report (capture, feedback, status, resolve, transfer, chat), and their
 * search, read/unread, flag and delete endpoints.
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static webservice.Store.*;

final class Notifications {
    /**
     * The app's notification types (AppConstants.NOTIFICATION_TYPE_*: a report sent out, one that
     * came in, a chat message) and the ids its filter sheet sends for them as "Type".
     */
    static final String OUT = "Out", IN = "In", CHAT = "Chat";
    private static final java.util.Map<String, String> TYPE_IDS = java.util.Map.of(CHAT, "2", IN, "3", OUT, "4");
    static final int PAGE = 20;

    private Notifications() {
    }

    static void register(WebServiceStub s) {
        Store st = s.store;
        s.on("POST", "api/Forms/NotificationSearch_V2", r -> {
            JsonObject u = Feedback.auth(st, r, "UserName", "Password", "AppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            List<JsonObject> rows = matching(st, u, r);
            rows.sort(Comparator.comparing((JsonObject n) -> num(n, "NotificationId")).reversed());
            int pages = (rows.size() + PAGE - 1) / PAGE;
            for (JsonObject n : rows) {
                n.addProperty("TotalPage", pages);
                n.addProperty("TotalRecord", rows.size());
            }
            JsonObject o = Capture.page(ok(), "NotificationRows", rows, r.i("Page"), PAGE);
            // The list's count: the app shows it beside the filter's name and stops paging there.
            o.addProperty("NotificationBadge", rows.size());
            return one(o);
        });
        s.on("POST", "api/Forms/NotificationDelete_V1", r -> {
            JsonObject u = Feedback.auth(st, r, "UserName", "Password", "AppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            List<String> ids = Feedback.ids(r.s("NotificationId"));
            JsonArray kept = new JsonArray();
            for (JsonElement e : st.list("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (!(num(n, "AppUserId") == num(u, "Id") && ids.contains(str(n, "NotificationId")))) kept.add(n);
            }
            st.db.add("notifications", kept);
            return one(ok());
        });
        s.on("POST", "api/Forms/NotificationReadunread_v1", r -> {
            JsonObject u = Feedback.auth(st, r, "UserName", "Password", "AppUserId");
            if (u == null) return one(error(Account.BAD_LOGIN));
            boolean read = !r.s("ActionType").toLowerCase().contains("unread");
            List<String> ids = Feedback.ids(r.s("NotificationId"));
            for (JsonObject n : st.where("notifications", n -> num(n, "AppUserId") == num(u, "Id")
                    && (ids.isEmpty() || ids.contains(str(n, "NotificationId"))))) n.addProperty("IsRead", read);
            JsonObject o = ok();
            // The request carries the list's filter: the count is the list's again.
            o.addProperty("NotificationBadge", matching(st, u, r).size());
            return one(o);
        });
        s.on("GET", "api/AppUser/GetAppuserByActivityId", r -> {
            if (st.login(r.s("strUserName"), r.s("strPassword")) == null) return one(error(Account.BAD_LOGIN));
            List<String> activities = Feedback.ids(r.s("activityIds"));
            JsonArray users = new JsonArray();
            for (JsonObject x : st.where("users", x -> activities.isEmpty()
                    || activities.stream().anyMatch(a -> contains(arr(x, "Activities"), a))))
                users.add(obj("Name", str(x, "Name"), "AppUserId", num(x, "Id"), "AppUserIds", str(x, "Id")));
            JsonObject o = ok();
            o.add("Result", users);
            return one(o);
        });
    }

    /** The user's notifications that the request's filter lets through, with their form status. */
    private static List<JsonObject> matching(Store st, JsonObject u, WebServiceStub.Req r) {
        String text = r.s("Search").trim().toLowerCase(), type = r.s("Type");
        Date from = date(r.s("FromDate")), to = date(r.s("ToDate"));
        if (to != null && r.s("ToDate").length() <= 10) to = new Date(to.getTime() + 24L * 3600 * 1000 - 1);
        List<String> activities = Feedback.ids(r.s("ActivityId")), users = Feedback.ids(r.s("UserId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : st.where("notifications", n -> num(n, "AppUserId") == num(u, "Id"))) {
            if (!activities.isEmpty() && !activities.contains(str(n, "ActivityId"))) continue;
            if (!users.isEmpty() && !users.contains(str(n, "FromUserId"))) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(str(n, "NotificationType")) && !type.equals(TYPE_IDS.get(str(n, "NotificationType")))) continue;
            JsonObject rep = st.find("reports", "ReportId", num(n, "ReportId"));
            // "For me": what the user captured, was handed or was written to in a chat.
            if (r.s("Sortby").equalsIgnoreCase("Me") && !flag(n, "IsChat") && (rep == null
                    || num(rep, "AppUserId") != num(u, "Id") && num(rep, "TransferToUserId") != num(u, "Id"))) continue;
            boolean answered = rep != null && !st.where("reports", x -> num(x, "ParentReportId") == num(rep, "ReportId")).isEmpty();
            String formStatus = answered || rep != null && !flag(rep, "IsOut") ? "Submitted" : "Pending";
            if (!r.s("FormStatus").isEmpty() && !r.s("FormStatus").equalsIgnoreCase("All")
                    && !r.s("FormStatus").equalsIgnoreCase(formStatus)) continue;
            if (r.s("IsRead").equals("1") && !flag(n, "IsRead") || r.s("IsRead").equals("0") && flag(n, "IsRead")) continue;
            if (r.b("IsFlag") && !flag(n, "IsFlag")) continue;
            if (!text.isEmpty() && !(str(n, "NotificationText") + " " + str(n, "NotificationHeader")).toLowerCase().contains(text)) continue;
            if (!Feedback.within(date(str(n, "NotificationDate")), from, to)) continue;
            JsonObject row = n.deepCopy();
            row.addProperty("FormStatus", formStatus);
            rows.add(row);
        }
        return rows;
    }

    /** Tells the user about the report: a chat message, else the report's direction as the type. */
    static void notify(Store st, int userId, JsonObject rep, String text, boolean chat) {
        JsonObject u = st.user(userId);
        if (u == null) return;
        JsonObject mine = Account.settings(u, obj("ActivityId", num(rep, "ActivityId")));
        if (mine.has("IsNotificationOn") && !mine.get("IsNotificationOn").getAsBoolean()) return;
        JsonObject a = st.find("activities", "ActivityId", num(rep, "ActivityId"));
        st.add("notifications", obj("NotificationId", st.nextId("notifications", "NotificationId"), "AppUserId", userId,
                "ReportId", num(rep, "ReportId"), "ActivityId", num(rep, "ActivityId"), "ActivityType", str(a, "ActivityType"),
                "NotificationHeader", str(a, "ActivityName"), "NotificationText", text,
                "NotificationType", chat ? CHAT : flag(rep, "IsOut") ? OUT : IN,
                "ModuleId", chat ? 5 : 2, "IsChat", chat, "IsRead", false, "IsFlag", false,
                "NotificationDate", now(), "FromUserId", num(rep, "AppUserId")));
    }

    /** Tells the report's establishment users (all but the one who acted) what happened. */
    static void onReport(Store st, JsonObject rep, JsonObject actor, String text) {
        JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
        List<Integer> to = new ArrayList<>();
        for (JsonElement id : arr(e, "Users")) to.add(id.getAsInt());
        if (!to.contains(num(rep, "AppUserId"))) to.add(num(rep, "AppUserId"));
        for (int id : to) if (id != num(actor, "Id")) notify(st, id, rep, text, false);
    }

    static int unread(Store st, int userId, int activityId) {
        return st.where("notifications", n -> num(n, "AppUserId") == userId && !flag(n, "IsRead")
                && (activityId == 0 || num(n, "ActivityId") == activityId)).size();
    }
}
