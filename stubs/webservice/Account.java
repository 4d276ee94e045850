/*
 * Part of the web-service stand-in (see WebServiceStub): sign-in and account endpoints (login,
 * password, logout, tokens, settings, per-activity settings, contact us, dynamic contact).
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static webservice.Store.*;

/**
 * Registers the account and sign-in endpoints on a WebServiceStub and serves them from its Store.
 * Each handler reads request fields, finds or checks a user object, and usually answers with
 * one(...) around an ok or error object. User objects are changed in place, so a new password,
 * device token or per-activity setting is seen by later requests. Login and the activity update
 * build their payloads from the same helpers: userInfo, activities and themes.
 */
final class Account {
    /** ErrorCode of a refused login (the app shows ErrorText only for this code). */
    static final int LOGIN_REFUSED = 1;
    /**
     * Shared text for every credential failure below.
     */
    static final String BAD_LOGIN = "Invalid user name or password.";
    /** Fields of a seeded user that are never sent as UserInfo. */
    private static final String[] PRIVATE = {"Password", "Activities", "PasswordExpired", "Tokens", "ActivitySettings"};

    private Account() {
    }

    /**
     * Each s.on pairs an HTTP method and path with a handler lambda.
     */
    static void register(WebServiceStub s) {
        Store st = s.store;
        s.on("POST", "api/AppUser/LoginAppUser", r -> one(login(s, r, false)));
        s.on("POST", "api/AppUser/LoginAppUserWithBaseEnvironmentAsync", r -> one(login(s, r, true)));
        s.on("GET", "api/AppUser/ForgotPassword", r -> {
            // The e-mail is trimmed before lookup; the user name is checked, ignoring case, only
            // when one is sent.
            JsonObject u = st.find("users", "Email", r.s("strEmailAddress").trim());
            if (u == null || (!r.s("strUserName").isEmpty() && !str(u, "UserName").equalsIgnoreCase(r.s("strUserName"))))
                return one(error("No user is registered with this e-mail address."));
            // The temporary password is the first 8 characters of a random UUID. PasswordExpired
            // makes later logins and activity updates report IsPasswordExpired true. The mail is
            // only added to the store's outbox list.
            String temporary = UUID.randomUUID().toString().substring(0, 8);
            u.addProperty("Password", temporary);
            u.addProperty("PasswordExpired", true);
            st.add("outbox", obj("To", str(u, "Email"), "Subject", "Password reset",
                    "Body", "Your temporary password is " + temporary, "SentOn", now()));
            return one(ok());
        });
        s.on("GET", "api/AppUser/ChangePassword", r -> {
            // Checks run in order: wrong current password, then length, then reuse. A 5-character
            // new password such as "abc12" is refused even when it differs from the current one.
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error("The current password is not correct."));
            if (r.s("strNewPassword").length() < 6) return one(error("The new password must have at least 6 characters."));
            if (r.s("strNewPassword").equals(r.s("strPassword")))
                return one(error("The new password must differ from the current one."));
            u.addProperty("Password", r.s("strNewPassword"));
            u.addProperty("PasswordExpired", false);
            return one(ok());
        });
        s.on("POST", "api/AppUser/logout", r -> {
            // Only tokens whose strIMEID equals ImeId are dropped, so other devices keep theirs.
            // An unknown device removes nothing and still answers ok.
            JsonObject u = st.user(r.i("AppUser"));
            if (u == null) return one(error("Unknown user."));
            JsonArray kept = new JsonArray();
            for (JsonElement t : arr(u, "Tokens"))
                if (!str(t.getAsJsonObject(), "strIMEID").equals(r.s("ImeId"))) kept.add(t);
            u.add("Tokens", kept);
            return one(ok());
        });
        s.on("POST", "api/AppUser/SetUserTokenDetails", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(BAD_LOGIN));
            // The device's old entry is removed before the new one is added, which keeps one token
            // per strIMEID.
            JsonArray kept = new JsonArray();
            for (JsonElement t : arr(u, "Tokens"))
                if (!str(t.getAsJsonObject(), "strIMEID").equals(r.s("strIMEID"))) kept.add(t);
            kept.add(pick(r.json, "strIMEID", "strTokenId", "strDeviceType", "CurrentAppVersion"));
            u.add("Tokens", kept);
            return one(ok());
        });
        s.on("POST", "api/Common/GetActivitiesUpdate_V1", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(BAD_LOGIN));
            JsonObject o = ok();
            o.add("UserInfo", userInfo(u));
            o.add("UserActivity", activities(st, u));
            o.add("UserTheme", themes(st, u));
            // The first settings entry is used, or an empty object; only the four named fields
            // that it has are copied.
            JsonObject settings = st.list("settings").size() > 0 ? st.list("settings").get(0).getAsJsonObject() : new JsonObject();
            for (String f : new String[]{"MaxFileSize", "FTPUserName", "AndroidVersion", "AndroidForceUpdate"})
                if (settings.has(f)) o.add(f, settings.get(f));
            // Both badge fields carry the same unread count, asked for with activity id 0.
            int unread = Notifications.unread(st, num(u, "Id"), 0);
            o.addProperty("Badge", unread);
            o.addProperty("NotificationBadge", unread);
            o.addProperty("IsPasswordExpired", flag(u, "PasswordExpired"));
            o.addProperty("NotifyMessage", str(u, "NotifyMessage"));
            return one(o);
        });
        s.on("GET", "api/Common/GetSettings", r -> {
            JsonObject o = ok();
            // Gson's deepCopy keeps the response from sharing objects with the stored list.
            o.add("Settings", st.list("settings").deepCopy());
            return one(o);
        });
        s.on("POST", "api/AppUser/AddContactUs", r -> {
            for (String f : new String[]{"CustomerName", "Mobile", "Email", "Comment"})
                if (r.s(f).trim().isEmpty()) return one(error(f + " is required."));
            if (!r.s("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return one(error("Email is not valid."));
            JsonObject c = pick(r.json, "CustomerName", "Mobile", "Email", "Comment");
            c.addProperty("CreatedOn", now());
            st.add("contactUs", c);
            return one(ok());
        });
        s.on("POST", "api/v1/Login/AddDaynamicContactByAppUserId", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            // This endpoint answers with a plain Status, StatusCode and Result object, not through
            // one(...), and gives 401 on bad credentials.
            if (u == null) return obj("Status", "Error", "StatusCode", 401, "Result", BAD_LOGIN);
            int id = Contacts.createContact(st, num(u, "GroupId"), num(u, "ContactFormId"), num(u, "Id"),
                    Contacts.answers("Name", str(u, "Name"), "Email", r.s("Email"), "Mobile", r.s("Mobile")));
            // The new contact's id is kept on the user as a string.
            u.addProperty("ContactMasterId", String.valueOf(id));
            return obj("Status", "Success", "StatusCode", 200, "Result", String.valueOf(id));
        });
        s.on("GET", "api/Common/SetAutoSaveStatus", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(BAD_LOGIN));
            u.addProperty("IsAutoSave", r.b("IsAutoSave"));
            return one(ok());
        });
        s.on("GET", "api/Common/SetNotificationStatus", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(BAD_LOGIN));
            // A blank or empty list splits to [""], which setting() ignores. "3, 5" turns on
            // notifications for activities 3 and 5 after trimming.
            for (String id : r.s("strActivityOnList").split(",")) setting(u, id, "IsNotificationOn", true);
            for (String id : r.s("strActivityOffList").split(",")) setting(u, id, "IsNotificationOn", false);
            return one(ok());
        });
        // The arguments name the request list, the field read from each entry and the setting
        // stored. SetActivitySequence reads SequenceId and stores Sequence, which activities()
        // sorts by.
        s.on("POST", "api/Common/SetActivityLastDays", r -> perActivity(st, r, "ActivityLastDays", "LastDays", "LastDays"));
        s.on("POST", "api/Common/SetActivityStatusSettings",
                r -> perActivity(st, r, "ActivityStatusSettings", "StatusSettings", "StatusSettings"));
        s.on("POST", "api/Common/SetActivitySequence", r -> perActivity(st, r, "ActivitySequence", "SequenceId", "Sequence"));
    }

    /**
     * With azureFlag the user is found by e-mail and no password is checked. Otherwise the name is
     * looked up first, so a refused base-environment login can still name APIURL when the user
     * name exists. A wrong password for a known name gives the error with APIURL, and an unknown
     * name gives it without.
     */
    private static JsonObject login(WebServiceStub s, WebServiceStub.Req r, boolean baseEnvironment) {
        Store st = s.store;
        String name = r.s("strUserName").trim();
        JsonObject u;
        if (r.b("azureFlag")) {
            u = st.find("users", "Email", name);
            if (u == null) return error("No user is registered for " + name + ".", LOGIN_REFUSED);
        } else {
            JsonObject known = st.find("users", "UserName", name);
            u = st.login(name, r.s("strPassword"));
            if (u == null) {
                JsonObject e = error(BAD_LOGIN, LOGIN_REFUSED);
                // The base environment names the user's API only when it knows the user.
                if (baseEnvironment && known != null) e.addProperty("APIURL", s.baseUrl());
                return e;
            }
        }
        JsonObject o = ok();
        // An Azure sign-in gets its user under UserInfoAzure together with the stored password.
        o.add(r.b("azureFlag") ? "UserInfoAzure" : "UserInfo", userInfo(u));
        if (r.b("azureFlag")) o.addProperty("Password", str(u, "Password"));
        o.add("UserActivity", activities(st, u));
        o.add("UserTheme", themes(st, u));
        o.add("ContactForm", Capture.questions(st, num(u, "ContactFormId")));
        o.addProperty("IsPasswordExpired", flag(u, "PasswordExpired"));
        // On success the base environment always returns APIURL.
        if (baseEnvironment) o.addProperty("APIURL", s.baseUrl());
        return o;
    }

    /**
     * Works on a deep copy, so the stored user keeps its private fields. Id appears twice: Id 1
     * gives UserId 1 and AppUserId "1".
     */
    static JsonObject userInfo(JsonObject u) {
        JsonObject info = u.deepCopy();
        for (String f : PRIVATE) info.remove(f);
        info.addProperty("UserId", num(u, "Id"));
        info.addProperty("AppUserId", str(u, "Id"));
        return info;
    }

    static JsonArray themes(Store st, JsonObject u) {
        JsonArray out = new JsonArray();
        // Copies every theme whose ThemeId matches the user's.
        for (JsonObject t : st.where("themes", t -> num(t, "ThemeId") == num(u, "ThemeId"))) out.add(t.deepCopy());
        return out;
    }

    /** The user's activities, with the user's own settings and the counts of what the store holds. */
    static JsonArray activities(Store st, JsonObject u) {
        // Activity ids that the store does not hold are skipped. The user's own settings are laid
        // over the copy and replace the activity's fields of the same name.
        int userId = num(u, "Id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(u, "Activities")) {
            JsonObject a = st.find("activities", "ActivityId", id.getAsInt());
            if (a == null) continue;
            JsonObject o = a.deepCopy();
            JsonObject mine = settings(u, a);
            for (String f : mine.keySet()) o.add(f, mine.get(f));
            int activityId = num(a, "ActivityId");
            List<JsonObject> reports = Capture.visibleReports(st, u, activityId);
            // InCount and ResponseCount both count the reports that are not out. Unresolved counts
            // every report whose AnswerStatus is not "Resolved", ignoring case.
            o.addProperty("OUTCount", (int) reports.stream().filter(x -> flag(x, "IsOut")).count());
            o.addProperty("InCount", (int) reports.stream().filter(x -> !flag(x, "IsOut")).count());
            o.addProperty("ResponseCount", (int) reports.stream().filter(x -> !flag(x, "IsOut")).count());
            o.addProperty("Unresolved", (int) reports.stream()
                    .filter(x -> !str(x, "AnswerStatus").equalsIgnoreCase("Resolved")).count());
            o.addProperty("BadgeCount", Notifications.unread(st, userId, activityId));
            list.add(o);
        }
        // Ascending by Sequence. List.sort is stable, so equal sequences keep the user's
        // Activities order.
        list.sort((x, y) -> Integer.compare(num(x, "Sequence"), num(y, "Sequence")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /**
     * The settings objects are created on first use and the live one is returned, so fields added
     * by callers are stored on the user. They are keyed by ActivityId as a string.
     */
    static JsonObject settings(JsonObject u, JsonObject activity) {
        if (!u.has("ActivitySettings")) u.add("ActivitySettings", new JsonObject());
        JsonObject all = u.getAsJsonObject("ActivitySettings");
        String id = str(activity, "ActivityId");
        if (!all.has(id)) all.add(id, new JsonObject());
        return all.getAsJsonObject(id);
    }

    private static void setting(JsonObject u, String activityId, String field, Object value) {
        // Blank ids are skipped. An object holding only the trimmed ActivityId is enough for
        // settings() to find the key.
        if (activityId.trim().isEmpty()) return;
        settings(u, obj("ActivityId", activityId.trim())).add(field, json(value));
    }

    /** Stores one value per activity from a list of {ActivityId, <from>} objects. */
    private static JsonArray perActivity(Store st, WebServiceStub.Req r, String list, String from, String to) {
        // Credentials come from UserName and Password here, not from strUserName and strPassword.
        JsonObject u = st.login(r.s("UserName"), r.s("Password"));
        if (u == null) return one(error(BAD_LOGIN));
        for (JsonElement e : arr(r.json, list)) {
            JsonObject x = e.getAsJsonObject();
            setting(u, str(x, "ActivityId"), to, num(x, from));
        }
        return one(ok());
    }
}
