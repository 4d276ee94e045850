/*
 * Part of the web-service stand-in (see WebServiceStub): contacts and contact groups, filled in on
 * the group's contact forms, their search and download, and the users' default contacts.
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static webservice.Store.*;

final class Contacts {
    private Contacts() {
    }

    static void register(WebServiceStub s) {
        Store st = s.store;
        s.on("POST", "Contact/SetContact", r -> {
            JsonObject u = Feedback.auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            if (u == null) return one(obj("Status", "Fail", "ErrorText", Account.BAD_LOGIN, "ErrorCode", 0));
            JsonObject answers = Capture.object(r.parsed("FormData"));
            for (WebServiceStub.Part p : r.files) answers.addProperty(p.name.split("_")[0], p.file.getFileName().toString());
            int id = r.i("lgContactMasterId");
            JsonObject existing = st.find("contacts", "ContactMasterId", id);
            if (existing == null) {
                JsonObject same = duplicate(st, r.i("lgContactFormId"), answers, num(u, "GroupId"));
                if (same != null) {
                    JsonObject o = obj("Status", "Success", "ErrorCode", 0, "ErrorText", "",
                            "DuplicateContactMessages", "A contact with these details exists: " + name(st, same),
                            "DuplicateContactIds", str(same, "ContactMasterId"), "MasterIdList", str(same, "ContactMasterId"));
                    return one(o);
                }
                id = createContact(st, r.i("lgGroupId") == 0 ? num(u, "GroupId") : r.i("lgGroupId"), r.i("lgContactFormId"), num(u, "Id"), answers);
            } else {
                for (Map.Entry<String, JsonElement> a : answers.entrySet()) existing.getAsJsonObject("Answers").add(a.getKey(), a.getValue());
                existing.addProperty("LastUsedOn", now());
            }
            JsonObject o = ok();
            o.addProperty("Id", id);
            o.addProperty("MasterIdList", String.valueOf(id));
            o.add("ContactList", one(row(st, st.find("contacts", "ContactMasterId", id))));
            return one(o);
        });
        s.on("POST", "Contact/SetContactGroup", r -> {
            JsonObject u = Feedback.auth(st, r, "strUserName", "strPassword", "lgAppUserId");
            if (u == null) return one(obj("Status", "Fail", "ErrorText", Account.BAD_LOGIN, "ErrorCode", 0));
            JsonObject group = st.find("contacts", "ContactMasterId", r.i("lgContactGroupId"));
            if (group == null) {
                int id = createContact(st, r.i("lgGroupId") == 0 ? num(u, "GroupId") : r.i("lgGroupId"),
                        r.i("lgContactFormId"), num(u, "Id"), new JsonObject());
                group = st.find("contacts", "ContactMasterId", id);
                group.addProperty("IsGroup", true);
            }
            for (Map.Entry<String, JsonElement> a : Capture.object(r.parsed("FormData")).entrySet())
                group.getAsJsonObject("Answers").add(a.getKey(), a.getValue());
            JsonArray members = arr(group, "Members");
            JsonElement details = r.parsed("FormDetailsData");
            if (details != null && details.isJsonArray()) for (JsonElement d : details.getAsJsonArray()) {
                JsonObject answers = d.isJsonObject() && d.getAsJsonObject().has("FormData")
                        ? Capture.object(Capture.parse(str(d.getAsJsonObject(), "FormData"))) : Capture.object(d);
                if (answers.size() > 0) members.add(createContact(st, num(group, "GroupId"), num(st.user(num(u, "Id")), "ContactFormId"), num(u, "Id"), answers));
            }
            for (String id : Feedback.ids(r.s("ExistingContactId")))
                if (!contains(members, id) && st.find("contacts", "ContactMasterId", id) != null) members.add(Integer.parseInt(id));
            List<String> deleted = Feedback.ids(r.s("DeletedData"));
            JsonArray kept = new JsonArray();
            for (JsonElement m : members) if (!deleted.contains(m.getAsString())) kept.add(m);
            group.add("Members", kept);
            group.addProperty("LastUsedOn", now());
            JsonObject o = ok();
            o.addProperty("Id", num(group, "ContactMasterId"));
            o.addProperty("ContactGroupId", str(group, "ContactMasterId"));
            o.add("ContactList", one(row(st, group)));
            return one(o);
        });
        s.on("GET", "api/Contact/GetAllOfflineContactList", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(st, u, date(r.s("lastServerDate")))) rows.add(e.getAsJsonObject());
            return one(Capture.page(ok(), "ContactList", rows, r.i("inPage"), 50));
        });
        s.on("GET", "api/Questions/GetContactQuestionsByContactFormId", r -> {
            if (st.login(r.s("strUserName"), r.s("strPassword")) == null) return one(error(Account.BAD_LOGIN));
            if (Capture.form(st, r.i("lgContactFormId")) == null) return one(error("Unknown contact form."));
            JsonObject o = ok();
            // A contact's form holds the contact fields, a group's form the group fields.
            JsonArray questions = new JsonArray();
            for (JsonElement q : Capture.questions(st, r.i("lgContactFormId")))
                if (flag(q.getAsJsonObject(), "IsGroupField") == r.b("blIsGroupForm")) questions.add(q);
            o.add("Questions", questions);
            JsonObject c = st.find("contacts", "ContactMasterId", r.i("lgContactMasterId"));
            if (c != null) {
                o.add(r.b("blIsGroupForm") ? "ContactGroupDetails" : "ContactDetails", details(st, c));
                JsonArray members = new JsonArray();
                for (JsonElement m : arr(c, "Members")) {
                    JsonObject x = st.find("contacts", "ContactMasterId", m.getAsInt());
                    if (x != null) members.add(row(st, x));
                }
                o.add("ExistingContact", members);
            }
            return one(o);
        });
        s.on("GET", "api/Contact/SearchContactList_V1", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            String text = r.s("strSearchText").trim().toLowerCase();
            int group = r.i("lgGroupId") == 0 ? num(u, "GroupId") : r.i("lgGroupId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.where("contacts", c -> num(c, "GroupId") == group && !flag(c, "IsDeleted")
                    && (r.b("blWithGroup") || !flag(c, "IsGroup")))) {
                JsonObject row = row(st, c);
                if (text.isEmpty() || (str(row, "Name") + " " + str(row, "Detail")).toLowerCase().contains(text)) rows.add(row);
            }
            rows.sort((a, b) -> str(b, "LastUsedOn").compareTo(str(a, "LastUsedOn")));
            // The list shows "Contact", the app stores "ContactList": the same page (inRows is no page size).
            JsonObject o = Capture.page(ok(), "ContactList", rows, r.i("inPage"), 20);
            o.add("Contact", o.get("ContactList"));
            return one(o);
        });
        s.on("POST", "api/Activity/SetDefaultContact", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonArray chosen = new JsonArray();
            for (String kind : new String[]{"Activity", "Group", "Establishment"})
                for (JsonElement e : arr(r.json, kind)) {
                    JsonObject d = e.getAsJsonObject();
                    JsonObject c = st.find("contacts", "ContactMasterId", num(d, "DefaultContactId"));
                    if (c != null) chosen.add(row(st, c));
                    if (kind.equals("Activity")) Account.settings(u, obj("ActivityId", num(d, "ActivityID"))).addProperty("DefaultContactId", num(d, "DefaultContactId"));
                    else if (kind.equals("Group")) u.addProperty("DefaultContactId", num(d, "DefaultContactId"));
                    else {
                        JsonObject est = st.find("establishments", "EstablishmentId", num(d, "EstablishmentId"));
                        if (est != null) est.addProperty("DefaultContactId", num(d, "DefaultContactId"));
                    }
                }
            JsonObject o = ok();
            o.add("ContactList", chosen);
            return one(o);
        });
    }

    static JsonObject answers(Object... kv) {
        return obj(kv);
    }

    /** Stores a new contact filled on the given contact form; answers are keyed by question id (or ShortName). */
    static int createContact(Store st, int groupId, int formId, int userId, JsonObject answers) {
        int id = st.nextId("contacts", "ContactMasterId");
        JsonObject byId = new JsonObject();
        for (Map.Entry<String, JsonElement> a : answers.entrySet()) {
            String key = a.getKey();
            if (!key.matches("\\d+"))
                for (JsonElement q : arr(Capture.form(st, formId), "Questions"))
                    if (str(q.getAsJsonObject(), "ShortName").equalsIgnoreCase(key)) key = str(q.getAsJsonObject(), "QuestionId");
            byId.add(key, a.getValue());
        }
        st.add("contacts", obj("ContactMasterId", id, "GroupId", groupId, "ContactFormId", formId, "IsGroup", false,
                "Answers", byId, "Members", new JsonArray(), "CreatedBy", userId, "LastUsedOn", now(), "IsDeleted", false));
        return id;
    }

    /** A contact's questions (a group's: the form's group fields) with its answers as their Detail. */
    static JsonArray details(Store st, JsonObject c) {
        JsonArray out = new JsonArray();
        JsonObject answers = c.getAsJsonObject("Answers");
        for (JsonElement q : Capture.questions(st, num(c, "ContactFormId"))) {
            JsonObject d = q.getAsJsonObject();
            if (flag(d, "IsGroupField") != flag(c, "IsGroup")) continue;
            d.addProperty("Detail", Capture.text(answers.get(str(d, "QuestionId"))));
            d.addProperty("ContactMasterId", num(c, "ContactMasterId"));
            d.addProperty("ContactQuestionId", num(d, "QuestionId"));
            out.add(d);
        }
        return out;
    }

    /** The answers shown in lists, joined: the contact's name. */
    static String name(Store st, JsonObject c) {
        List<String> parts = new ArrayList<>();
        for (JsonElement d : details(st, c)) {
            JsonObject q = d.getAsJsonObject();
            if (flag(q, "IsDisplayInList") && !str(q, "Detail").isEmpty()) parts.add(str(q, "Detail"));
        }
        return String.join(" ", parts);
    }

    static String email(Store st, JsonObject c) {
        for (JsonElement d : details(st, c)) {
            JsonObject q = d.getAsJsonObject();
            if (flag(q, "IsEmail") && !str(q, "Detail").isEmpty()) return str(q, "Detail");
        }
        return "";
    }

    /** A contact as the app's ContactModel. */
    static JsonObject row(Store st, JsonObject c) {
        JsonArray details = details(st, c);
        List<String> shown = new ArrayList<>();
        for (JsonElement d : details) if (flag(d.getAsJsonObject(), "IsDisplayInDetail")) shown.add(str(d.getAsJsonObject(), "Detail"));
        JsonArray members = new JsonArray();
        if (flag(c, "IsGroup")) for (JsonElement m : arr(c, "Members")) {
            JsonObject x = st.find("contacts", "ContactMasterId", m.getAsInt());
            if (x != null) members.add(obj("Id", m.getAsInt(), "ID", m.getAsInt(), "ContactMasterId", m.getAsInt(),
                    "Name", name(st, x), "ContactInfo", details(st, x)));
        }
        int id = num(c, "ContactMasterId");
        return obj("Id", id, "ID", id, "ContactMasterId", id, "Name", name(st, c), "Detail", String.join(", ", shown),
                "IsGroup", flag(c, "IsGroup"), "ContactInfo", flag(c, "IsGroup") ? new JsonArray() : details,
                "ContactGroupInfo", flag(c, "IsGroup") ? details : new JsonArray(), "GroupContactDetails", members,
                "LastUsedOn", str(c, "LastUsedOn"), "IsDeleted", flag(c, "IsDeleted"));
    }

    /** The contacts of the user's group changed since the date (all when null). */
    static JsonArray list(Store st, JsonObject u, Date since) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.where("contacts", c -> num(c, "GroupId") == num(u, "GroupId")
                && since(str(c, "LastUsedOn"), since))) out.add(row(st, c));
        return out;
    }

    /** An existing contact of the group with the same e-mail address or phone number. */
    private static JsonObject duplicate(Store st, int formId, JsonObject answers, int groupId) {
        for (JsonElement q : Capture.questions(st, formId)) {
            JsonObject question = q.getAsJsonObject();
            String id = str(question, "QuestionId");
            String value = Capture.text(answers.get(id)).trim();
            if (value.isEmpty() || !(flag(question, "IsEmail") || flag(question, "IsNumeric"))) continue;
            for (JsonObject c : st.where("contacts", c -> num(c, "GroupId") == groupId && !flag(c, "IsGroup")))
                if (Capture.text(c.getAsJsonObject("Answers").get(id)).trim().equalsIgnoreCase(value)) return c;
        }
        return null;
    }
}
