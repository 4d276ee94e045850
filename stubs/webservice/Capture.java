/*
 * Part of the web-service stand-in (see WebServiceStub): activities, establishments, forms and
 * their questions, and what is captured on them (captures, edits, drafts, mobi forms, tell-us
 * answers, offline sync, uploads, option lists, warranty look-ups).
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static webservice.Store.*;

final class Capture {
    private Capture() {
    }

    static void register(WebServiceStub s) {
        Store st = s.store;
        s.on("GET", "api/Activity/GetEstablishmentByActivity_V2", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            int activityId = r.i("lgActivityId");
            JsonObject o = ok();
            JsonArray establishments = new JsonArray(), users = new JsonArray(), statuses = new JsonArray();
            for (JsonObject e : establishments(st, u, activityId)) {
                establishments.add(establishmentRow(e));
                for (JsonElement id : arr(e, "Users")) users.add(zalviTro(st, e, id.getAsInt()));
                for (JsonObject x : st.where("statuses", x -> num(x, "EstablishmentId") == num(e, "EstablishmentId")))
                    statuses.add(x.deepCopy());
            }
            o.add("ActivityEstablishment", establishments);
            o.add("ActivityZalviTro", users);
            o.add("GetAllEstablishmentStatusIcon", statuses);
            JsonArray slides = new JsonArray();
            st.where("slides", x -> num(x, "ActivityId") == activityId).forEach(x -> slides.add(x.deepCopy()));
            o.add("ActivitySlides", slides);
            Date since = date(r.s("strLastUpdateDate"));
            o.addProperty("IsTemplateUpdated", st.where("actionTemplates", t -> num(t, "ActivityID") == activityId
                    && since(str(t, "UpdatedOn"), since)).size() > 0);
            return one(o);
        });
        s.on("GET", "api/Activity/GetEstablishmentByActivitySearch", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            String search = r.s("strSearch").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : establishments(st, u, r.i("lgActivityId")))
                if (str(e, "EstablishmentName").toLowerCase().contains(search)) rows.add(establishmentRow(e));
            return one(page(ok(), "ActivityEstablishment", rows, r.i("lgPage"), 20));
        });
        s.on("GET", "api/Activity/GetAppuserByEstablishmentSearch", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            String search = r.s("strSearch").toLowerCase();
            List<String> wanted = List.of(r.s("strEstablishmentId").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : establishments(st, u, r.i("lgActivityId"))) {
                if (!wanted.contains(str(e, "EstablishmentId")) && !r.s("strEstablishmentId").isEmpty()
                        && !r.s("strEstablishmentId").equals("0")) continue;
                for (JsonElement id : arr(e, "Users")) {
                    if (r.b("blIsForTransfer") && id.getAsInt() == num(u, "Id")) continue;
                    JsonObject z = zalviTro(st, e, id.getAsInt());
                    if (str(z, "Name").toLowerCase().contains(search)) rows.add(z);
                }
            }
            return one(page(ok(), "ActivityZalviTro", rows, r.i("lgPage"), 20));
        });
        s.on("GET", "api/Activity/GetActionTemplateByActivity", r -> {
            if (st.login(r.s("strUserName"), r.s("strPassword")) == null) return one(error(Account.BAD_LOGIN));
            JsonObject o = ok();
            JsonArray t = new JsonArray();
            st.where("actionTemplates", x -> num(x, "ActivityID") == r.i("lgActivityId")).forEach(x -> t.add(x.deepCopy()));
            o.add("ActionTemplate", t);
            return one(o);
        });
        s.on("POST", "api/Activity/GetCaptureContactQuestions_V1", r -> {
            JsonObject u = st.login(r.s("UserName"), r.s("Password"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject a = st.find("activities", "ActivityId", r.i("ActivityId"));
            if (a == null) return one(error("Unknown activity."));
            JsonObject o = ok();
            o.add("CaptureQuestions", questions(st, num(a, "PelreLinId")));
            o.add("CaptureRepetitiveQuestions", arr(form(st, num(a, "PelreLinId")), "GroupQuestions").deepCopy());
            o.add("ContactQuestions", questions(st, num(u, "ContactFormId")));
            o.addProperty("csvPrefixKeySeen", str(st.list("settings").get(0).getAsJsonObject(), "CsvPrefixKey"));
            o.add("OfflineContactList", Contacts.list(st, u, date(r.s("LastUpdateDate"))));
            return one(o);
        });
        s.on("POST", "api/Activity/GetTellUsFormQuestions", r -> {
            JsonObject u = st.login(r.s("UserName"), r.s("Password"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject a = st.find("activities", "ActivityId", r.i("ActivityId"));
            if (a == null) return one(error("Unknown activity."));
            JsonObject o = ok();
            o.add("TellUsQuestions", questions(st, num(a, "QuestionnaireId")));
            o.addProperty("CaptureChartType", str(a, "CaptureChartType"));
            o.addProperty("FeedbackChartType", str(a, "FeedbackChartType"));
            JsonArray mobi = new JsonArray();
            for (JsonObject rep : visibleReports(st, u, num(a, "ActivityId"))) if (flag(rep, "IsOut")) mobi.add(mobiRow(st, rep));
            o.add("OfflineMobiList", mobi);
            return one(o);
        });
        s.on("POST", "api/Activity/GetMobiFormQuestions_V1", r -> {
            if (st.login(r.s("UserName"), r.s("Password")) == null) return one(error(Account.BAD_LOGIN));
            JsonObject a = st.find("activities", "ActivityId", r.i("ActivityId"));
            if (a == null) return one(error("Unknown activity."));
            JsonObject o = ok();
            o.add("MobiQuestions", questions(st, num(a, "MasterQuestionnaireId")));
            o.add("MobiRepetitiveQuestions", arr(form(st, num(a, "MasterQuestionnaireId")), "GroupQuestions").deepCopy());
            o.addProperty("csvPrefixKeyMobi", str(st.list("settings").get(0).getAsJsonObject(), "CsvPrefixKey"));
            return one(o);
        });
        s.on("GET", "api/Questions/GetQuestionsByQuestionnaireId", r -> {
            if (st.login(r.s("strUserName"), r.s("strPassword")) == null) return one(error(Account.BAD_LOGIN));
            if (form(st, r.i("lgQuestionnaireId")) == null) return one(error("Unknown questionnaire."));
            JsonObject o = ok();
            o.add("Questions", questions(st, r.i("lgQuestionnaireId")));
            return one(o);
        });
        s.on("GET", "api/Questions/GetPelrelinQuestionsByPelrelinId_V5", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            int formId = r.i("lgPelrelinId");
            JsonObject f = form(st, formId);
            if (f == null) return one(error("Unknown form."));
            JsonObject o = ok();
            o.add("Questions", questions(st, formId));
            o.add("GroupQuestions", arr(f, "GroupQuestions").deepCopy());
            o.addProperty("ControlStyleName", str(f, "ControlStyleName"));
            o.addProperty("IntroductoryMessage", str(f, "IntroductoryMessage"));
            o.addProperty("IsHeavyForm", false);
            JsonObject contact = st.find("contacts", "ContactMasterId", r.i("lgContactMasterId"));
            o.add(r.b("blIsContactGroup") ? "ContactGroupInfo" : "ContactInfo",
                    contact == null ? new JsonArray() : Contacts.details(st, contact));
            o.add(r.b("blIsContactGroup") ? "ContactInfo" : "ContactGroupInfo", new JsonArray());
            JsonArray members = new JsonArray();
            if (contact != null) for (JsonElement m : arr(contact, "Members")) {
                JsonObject c = st.find("contacts", "ContactMasterId", m.getAsInt());
                if (c != null) members.add(obj("ContactMasterId", m.getAsInt(), "ContactInfo", Contacts.details(st, c)));
            }
            o.add("GroupContactDetails", members);
            JsonArray out = new JsonArray();
            for (JsonObject rep : visibleReports(st, u, r.i("lgActivityId")))
                if (flag(rep, "IsOut") && num(rep, "ContactMasterId") == r.i("lgContactMasterId")
                        && r.i("lgContactMasterId") != 0) out.add(outRow(st, rep, u));
            o.add("OutData", out);
            o.add("InData", new JsonArray());
            JsonObject copied = st.find("reports", "ReportId", r.i("lgReportId"));
            o.add("CopiedCaptureData", copied == null ? new JsonArray() : formDetails(st, copied));
            o.add("CopiedRepetitiveDetails", copied == null ? new JsonArray() : repetitiveDetails(st, copied));
            o.addProperty("UnreadActionCount", 0);
            o.addProperty("PreviousFormLastChat", "");
            return one(o);
        });
        s.on("POST", "api/Questions/MobiQuestionForm_V4", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject out = st.find("reports", "ReportId", r.i("lgPelreLinAnswerMasterId"));
            if (out == null) return one(error("Unknown capture."));
            JsonObject a = st.find("activities", "ActivityId", num(out, "ActivityId"));
            int formId = num(a, "MasterQuestionnaireId");
            JsonObject o = ok();
            o.add("Questions", questions(st, formId));
            o.add("GroupQuestions", arr(form(st, formId), "GroupQuestions").deepCopy());
            o.addProperty("ControlStyleName", str(form(st, formId), "ControlStyleName"));
            o.addProperty("IntroductoryMessage", str(form(st, formId), "IntroductoryMessage"));
            o.add("OutData", one(outRow(st, out, u)));
            return one(o);
        });
        s.on("POST", "Questions/SetPelreLin", r -> one(saveCapture(s, r, r.json.size() == 0 ? null : r.json)));
        s.on("POST", "Questions/SubmitEditCapture", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject rep = st.find("reports", "ReportId", r.i("ReportId"));
            if (rep == null) return one(obj("Status", "Fail", "ErrorText", "Unknown capture.", "ErrorCode", 0));
            JsonObject answers = object(r.parsed("FormData"));
            JsonObject old = rep.getAsJsonObject("Answers");
            for (JsonObject q : flatQuestions(st, num(rep, "FormId"))) {
                String id = str(q, "QuestionId");
                String before = text(old.get(id)), after = text(answers.get(id));
                if (answers.has(id) && !before.equals(after))
                    st.add("editLog", obj("ReportId", num(rep, "ReportId"), "EditedBy", str(u, "Name"),
                            "QuestionTitle", str(q, "QuestionTitle"), "PerviousDetail", before, "EditedDetail", after,
                            "CreatedOn", now()));
                if (answers.has(id)) old.add(id, answers.get(id));
            }
            rep.addProperty("UpdatedOn", now());
            rep.addProperty("IsEdited", true);
            JsonObject o = ok();
            o.addProperty("ReportId", num(rep, "ReportId"));
            return one(o);
        });
        s.on("POST", "Questions/SetMobiForm", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject out = st.find("reports", "ReportId", r.i("lgPelreLinAnsMasterId"));
            if (out == null) return one(obj("Status", "Fail", "ErrorText", "Unknown capture.", "ErrorCode", 0));
            JsonObject a = st.find("activities", "ActivityId", num(out, "ActivityId"));
            JsonObject in = newReport(st, u, num(out, "ActivityId"), num(a, "MasterQuestionnaireId"), num(out, "EstablishmentId"));
            in.addProperty("IsOut", false);
            in.addProperty("ParentReportId", num(out, "ReportId"));
            in.addProperty("ContactMasterId", num(out, "ContactMasterId"));
            fill(in, r);
            in.addProperty("Draft", r.b("SaveDraftEntry"));
            st.add("reports", in);
            Notifications.onReport(st, in, u, "New feedback #" + num(in, "ReportId") + " on #" + num(out, "ReportId"));
            JsonObject o = ok();
            o.addProperty("ReportId", num(out, "ReportId"));
            o.addProperty("lgPelreLinAnswerChildId", String.valueOf(num(in, "ReportId")));
            return one(o);
        });
        s.on("POST", "Questions/SetTellUs", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(error(Account.BAD_LOGIN));
            JsonObject t = obj("Id", st.nextId("tellUs", "Id"), "AppUserId", num(u, "Id"), "ActivityId", r.i("lgActivityId"),
                    "QuestionnaireId", r.i("lgQuestionnaireId"), "Latitude", r.s("strLatitude"), "Longitude", r.s("strLongitude"),
                    "Answers", object(r.parsed("FormData")), "Files", files(r), "CreatedOn", now());
            st.add("tellUs", t);
            Account.settings(u, obj("ActivityId", r.i("lgActivityId"))).addProperty("IsTellUsSubmitted", true);
            return one(ok());
        });
        s.on("POST", "Sync/SetPelreLin_V5", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return one(obj("Status", "Fail", "ErrorText", Account.BAD_LOGIN, "ErrorCode", 0));
            JsonArray created = new JsonArray();
            java.util.Map<String, Integer> newIds = new java.util.HashMap<>();
            JsonElement contacts = r.parsed("strContact");
            if (contacts != null && contacts.isJsonArray()) for (JsonElement e : contacts.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                int id = Contacts.createContact(st, num(c, "lgGroupId"), num(c, "lgContactFormId"), num(u, "Id"),
                        object(parse(str(c, "FormData"))));
                newIds.put(str(c, "lgContactMasterId"), id);
                created.add(Contacts.row(st, st.find("contacts", "ContactMasterId", id)));
            }
            JsonObject o = ok();
            JsonElement forms = r.parsed("strCaptureForm");
            if (forms != null && forms.isJsonArray()) for (JsonElement e : forms.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (flag(c, "IsNewContact") && newIds.containsKey(str(c, "lgContactMasterId")))
                    c.addProperty("lgContactMasterId", newIds.get(str(c, "lgContactMasterId")));
                WebServiceStub.Req one = new WebServiceStub.Req(r.exchange, r.path);
                for (Map.Entry<String, JsonElement> f : c.entrySet())
                    one.fields.put(f.getKey().toLowerCase(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
                one.fields.put("strusername", r.s("strUserName"));
                one.fields.put("strpassword", r.s("strPassword"));
                one.fields.put("strmobcapturedate", str(c, "strMobileDate"));
                JsonObject saved = saveCapture(s, one, null);
                if (!str(saved, "Status").equals("Success")) return one(saved);
                o.addProperty("ReportId", num(saved, "ReportId"));
                for (JsonElement x : arr(r.json, "objUpdateFormStatus")) {
                    JsonObject status = x.getAsJsonObject();
                    if (num(status, "ReportId") == 0) status.addProperty("ReportId", num(saved, "ReportId"));
                }
            }
            Feedback.updateFormStatus(st, u, arr(r.json, "objUpdateFormStatus"));
            o.add("ContactList", created);
            return one(o);
        });
        WebServiceStub.Route upload = r -> {
            JsonArray result = new JsonArray();
            for (WebServiceStub.Part p : r.files) {
                String name = p.file.getFileName().toString();
                String question = p.name.contains("_") ? p.name.substring(0, p.name.indexOf('_')) : p.name;
                result.add(obj("FileClass", r.b("FeedbackFlg") ? "Feedback" : "Capture", "FileId", name,
                        "FileName", name, "FileOriginalName", p.fileName,
                        "FilePath", s.baseUrl() + "Files/uploads/" + name, "FileType", type(p.fileName),
                        "QuestionId", question.matches("\\d+") ? Integer.parseInt(question) : 0,
                        "ThumbPath", s.baseUrl() + "Files/uploads/" + name));
            }
            if (result.size() == 0) return obj("Status", "Fail", "ErrorText", "No file was sent.", "Result", result);
            return obj("Status", "Success", "StatusCode", 200, "ErrorCode", 0, "Result", result);
        };
        s.on("POST", "api/v1/Capture/UploadFileMethod", upload);
        s.on("POST", "api/v1/Capture/UploadFileRepetitiveMethod", upload);
        s.on("POST", "api/Questions/GetDataBaseReferenceOptionList", r -> {
            if (st.login(r.s("strUserName"), r.s("strPassword")) == null) return error(Account.BAD_LOGIN);
            List<JsonObject> options = new ArrayList<>();
            String search = r.s("Search").toLowerCase();
            for (String[] row : csv(s, r.i("QuestionsId")))
                if (row[1].toLowerCase().contains(search))
                    options.add(obj("OptionId", Integer.parseInt(row[0].trim()), "OptionName", row[1], "OptionValue", row[1]));
            return page(ok(), "QuestionOptions", options, Math.max(1, r.i("Page")), r.i("Rows") > 0 ? r.i("Rows") : 50);
        });
        s.on("GET", "api/v1/Capture/GetWarrantyInfo", r -> {
            JsonObject w = st.find("warranties", "SerialNumber", r.s("serialNumber").trim());
            if (w == null) return obj("Status", "Fail", "StatusCode", 404, "Message", "No warranty found for this serial number.");
            return obj("Status", "Success", "StatusCode", 200, "Message", "", "Result", str(w, "Result"));
        });
        s.on("POST", "api/v1/Drafts/Draft", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            if (u == null) return obj("Status", "Fail", "ErrorText", Account.BAD_LOGIN, "Result", new JsonArray());
            JsonArray rows = new JsonArray();
            for (JsonObject rep : st.where("reports", x -> flag(x, "Draft") && !flag(x, "Deleted")
                    && num(x, "AppUserId") == num(u, "Id") && (r.i("lgActivityId") == 0 || num(x, "ActivityId") == r.i("lgActivityId")))) {
                JsonObject row = outRow(st, rep, u);
                // The drafts tab shows and sorts this date as it comes, in its own format.
                Date d = date(str(rep, "CaptureDate"));
                if (d != null) row.addProperty("CaptureDate", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(d));
                rows.add(row);
            }
            return obj("Status", "Success", "ErrorCode", 0, "Result", rows);
        });
        s.on("POST", "api/v1/Drafts/DeleteDraftEntry", r -> {
            JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
            JsonObject rep = st.find("reports", "ReportId", r.i("lgReportId"));
            if (u == null || rep == null || !flag(rep, "Draft") || num(rep, "AppUserId") != num(u, "Id"))
                return obj("Status", "Fail", "ErrorText", "No such draft.", "Result", new JsonArray());
            rep.addProperty("Deleted", true);
            return obj("Status", "Success", "ErrorCode", 0, "Result", new JsonArray());
        });
        s.on("POST", "api/Common/GetInOutGraphData", r -> {
            JsonObject u = st.user(r.i("AppUserId"));
            if (u == null) return one(error("Unknown user."));
            List<JsonObject> reports = visibleReports(st, u, r.i("ActivityId"));
            JsonObject o = ok();
            o.addProperty("OutCount", String.valueOf(reports.stream().filter(x -> flag(x, "IsOut")).count()));
            o.addProperty("InCount", String.valueOf(reports.stream().filter(x -> !flag(x, "IsOut")).count()));
            return one(o);
        });
    }

    // ---- forms and questions ----

    static JsonObject form(Store st, int id) {
        return st.find("forms", "FormId", id);
    }

    /** The form's questions, as the app stores them. */
    static JsonArray questions(Store st, int formId) {
        JsonObject f = form(st, formId);
        JsonArray out = new JsonArray();
        for (JsonElement q : arr(f, "Questions")) {
            JsonObject c = q.getAsJsonObject().deepCopy();
            c.addProperty("PelrelinId", formId);
            out.add(c);
        }
        return out;
    }

    /** Every question of a form, those in groups included. */
    static List<JsonObject> flatQuestions(Store st, int formId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject f = form(st, formId);
        for (JsonElement q : arr(f, "Questions")) out.add(q.getAsJsonObject());
        for (JsonElement g : groups(f))
            for (JsonElement q : arr(g.getAsJsonObject(), "Questions")) out.add(q.getAsJsonObject());
        return out;
    }

    /** The form's groups: its own GroupQuestions and those of its group entries (type 0) among the questions. */
    static JsonArray groups(JsonObject f) {
        JsonArray out = new JsonArray();
        out.addAll(arr(f, "GroupQuestions"));
        for (JsonElement q : arr(f, "Questions")) out.addAll(arr(q.getAsJsonObject(), "GroupQuestions"));
        return out;
    }

    /** Reads a CSV of options (id,name) named after the question from the shared files. */
    static List<String[]> csv(WebServiceStub s, int questionId) throws IOException {
        String prefix = str(s.store.list("settings").get(0).getAsJsonObject(), "CsvPrefixKey");
        Path file = s.files.resolve(prefix + questionId + ".csv");
        List<String[]> rows = new ArrayList<>();
        if (!Files.exists(file)) return rows;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] cells = line.split(",", 2);
            if (cells.length == 2 && cells[0].trim().matches("\\d+")) rows.add(cells);
        }
        return rows;
    }

    // ---- establishments ----

    static List<JsonObject> establishments(Store st, JsonObject u, int activityId) {
        return st.where("establishments", e -> num(e, "ActivityId") == activityId
                && (flag(u, "IsAreaManager") || contains(arr(e, "Users"), num(u, "Id"))));
    }

    static JsonObject establishmentRow(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("Users");
        o.addProperty("Id", num(e, "EstablishmentId"));
        return o;
    }

    static JsonObject zalviTro(Store st, JsonObject e, int userId) {
        JsonObject u = st.user(userId);
        return obj("Id", userId, "UserId", userId, "EstablishmentId", num(e, "EstablishmentId"),
                "EstablishmentType", str(e, "EstablishmentType"), "Name", str(u, "Name"), "UserName", str(u, "UserName"),
                "SupplierId", num(u, "SupplierId"), "SupplierName", str(u, "SupplierName"),
                "IsAreaManager", flag(u, "IsAreaManager"), "UserFlag", 0);
    }

    /** One page (1-based) of rows under the given name, with the page count and the total. */
    static JsonObject page(JsonObject o, String name, List<JsonObject> rows, int page, int size) {
        int p = Math.max(1, page);
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) {
            rows.get(i).addProperty("RowNum", i + 1);
            out.add(rows.get(i));
        }
        o.add(name, out);
        o.addProperty("TotalPages", (rows.size() + size - 1) / size);
        o.addProperty("TotalCount", rows.size());
        o.addProperty("TotalRecords", rows.size());
        return o;
    }

    // ---- reports ----

    static boolean visible(Store st, JsonObject u, JsonObject rep) {
        if (flag(rep, "Deleted") || flag(rep, "Draft")) return false;
        if (num(rep, "AppUserId") == num(u, "Id") || num(rep, "TransferToUserId") == num(u, "Id")) return true;
        JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
        return e != null && (flag(u, "IsAreaManager") || contains(arr(e, "Users"), num(u, "Id")));
    }

    static List<JsonObject> visibleReports(Store st, JsonObject u, int activityId) {
        return st.where("reports", x -> (activityId == 0 || num(x, "ActivityId") == activityId) && visible(st, u, x));
    }

    static JsonObject newReport(Store st, JsonObject u, int activityId, int formId, int establishmentId) {
        JsonObject rep = obj("ReportId", st.nextId("reports", "ReportId"), "ActivityId", activityId, "FormId", formId,
                "EstablishmentId", establishmentId, "AppUserId", num(u, "Id"), "CaptureDate", now(), "UpdatedOn", now(),
                "IsOut", true, "AnswerStatus", "Unresolved", "Answers", new JsonObject(), "Attachments", new JsonObject(),
                "Repeated", new JsonArray(), "FlaggedBy", new JsonArray(), "ReadBy", new JsonArray());
        JsonObject start = null;
        for (JsonObject x : st.where("statuses", x -> num(x, "EstablishmentId") == establishmentId && flag(x, "DefaultStartStatus")))
            start = x;
        if (start != null) {
            rep.addProperty("StatusId", num(start, "StatusId"));
            rep.addProperty("StatusTime", now());
        }
        return rep;
    }

    private static void fill(JsonObject rep, WebServiceStub.Req r) {
        rep.add("Answers", object(r.parsed("FormData")));
        JsonElement repeated = r.parsed("RepeatedFormData");
        rep.add("Repeated", repeated != null && repeated.isJsonArray() ? repeated : new JsonArray());
        rep.add("Attachments", object(r.parsed("AttachmentFormData")));
        rep.addProperty("Latitude", r.s("strLatitude").isEmpty() ? "0.0" : r.s("strLatitude"));
        rep.addProperty("Longitude", r.s("strLongitude").isEmpty() ? "0.0" : r.s("strLongitude"));
        if (!r.s("strMobCaptureDate").isEmpty() && date(r.s("strMobCaptureDate")) != null)
            rep.addProperty("CaptureDate", r.s("strMobCaptureDate"));
        rep.addProperty("Platform", r.s("Platform"));
    }

    /** Stores a capture sent by SetPelreLin (JSON or multipart) or by the offline sync. */
    static JsonObject saveCapture(WebServiceStub s, WebServiceStub.Req r, JsonObject json) {
        Store st = s.store;
        JsonObject u = st.login(r.s("strUserName"), r.s("strPassword"));
        if (u == null) return obj("Status", "Fail", "ErrorText", Account.BAD_LOGIN, "ErrorCode", 0);
        int activityId = r.i("lgActivityId"), formId = r.i("lgPelreLinId");
        int establishmentId = Integer.parseInt(("0" + r.s("lgEstablishmentId").split(",")[0].trim()).replaceAll("\\D", ""));
        JsonObject a = st.find("activities", "ActivityId", activityId);
        if (a == null || form(st, formId) == null)
            return obj("Status", "Fail", "ErrorText", "Unknown activity or form.", "ErrorCode", 0);
        JsonObject draft = st.find("reports", "ReportId", r.i("ReportId"));
        boolean isDraft = r.s("SaveDraftEntry").equalsIgnoreCase("true");
        JsonObject rep = draft != null && flag(draft, "Draft") && num(draft, "AppUserId") == num(u, "Id") ? draft
                : newReport(st, u, activityId, formId, establishmentId);
        fill(rep, r);
        rep.addProperty("ContactMasterId", r.i("lgContactMasterId"));
        rep.addProperty("IsContactGroup", r.b("blIsContactGroup"));
        rep.addProperty("IsSubmitAndNotify", r.b("IsSubmitAndNotify"));
        rep.addProperty("RRule", r.s("strRRules"));
        rep.addProperty("IsRecursion", !r.s("strRRules").trim().isEmpty());
        rep.addProperty("StartDate", r.s("strStartDate"));
        rep.addProperty("EndDate", r.s("strEndDate"));
        rep.addProperty("CopyReferenceId", r.i("copyReferenceId"));
        rep.addProperty("Draft", isDraft);
        rep.addProperty("UpdatedOn", now());
        if (rep != draft) st.add("reports", rep);
        if (!isDraft && num(rep, "StatusId") != 0 && st.find("statusHistory", "ReferenceNo", num(rep, "ReportId")) == null)
            Feedback.history(st, u, rep, st.find("statuses", "StatusId", num(rep, "StatusId")), str(rep, "StatusTime"),
                    str(rep, "Latitude"), str(rep, "Longitude"));
        JsonObject contact = st.find("contacts", "ContactMasterId", r.i("lgContactMasterId"));
        if (contact != null) contact.addProperty("LastUsedOn", now());
        if (!isDraft && rep.get("IsSubmitAndNotify").getAsBoolean()) Feedback.emailContact(st, rep, "Sent");
        if (!isDraft) Notifications.onReport(st, rep, u, "New capture #" + num(rep, "ReportId") + " by " + str(u, "Name"));
        JsonObject o = ok();
        o.addProperty("ReportId", num(rep, "ReportId"));
        JsonArray contacts = new JsonArray();
        if (contact != null) contacts.add(Contacts.row(st, contact));
        o.add("ContactList", contacts);
        return o;
    }

    /** The form's questions with this report's answers as their Detail. */
    static JsonArray formDetails(Store st, JsonObject rep) {
        JsonArray out = new JsonArray();
        JsonObject answers = rep.getAsJsonObject("Answers");
        for (JsonElement q : arr(form(st, num(rep, "FormId")), "Questions")) {
            JsonObject c = q.getAsJsonObject().deepCopy();
            String id = str(c, "QuestionId");
            String detail = attachments(rep, id);
            if (detail.isEmpty()) detail = text(answers.get(id));
            // The folder the file names are read from: some screens read "Url", others "URL".
            if (!attachments(rep, id).isEmpty()) {
                c.addProperty("Url", "{base}Files/uploads/");
                c.addProperty("URL", "{base}Files/uploads/");
            }
            c.addProperty("Detail", detail);
            c.addProperty("Answer", detail);
            c.addProperty("ReportId", num(rep, "ReportId"));
            c.addProperty("CaptureDate", str(rep, "CaptureDate"));
            out.add(c);
        }
        return out;
    }

    /** The answers of repeated groups, one entry per filled box. */
    static JsonArray repetitiveDetails(Store st, JsonObject rep) {
        JsonArray out = new JsonArray();
        JsonObject f = form(st, num(rep, "FormId"));
        int box = 0;
        for (JsonElement e : arr(rep, "Repeated")) {
            JsonObject answers = e.getAsJsonObject();
            for (JsonElement g : groups(f)) {
                JsonObject group = g.getAsJsonObject();
                JsonArray details = new JsonArray();
                for (JsonElement q : arr(group, "Questions")) {
                    JsonObject c = q.getAsJsonObject().deepCopy();
                    if (!answers.has(str(c, "QuestionId"))) continue;
                    c.addProperty("Detail", text(answers.get(str(c, "QuestionId"))));
                    details.add(c);
                }
                if (details.size() > 0) out.add(obj("GroupId", num(group, "GroupId"), "GroupName", str(group, "GroupName"),
                        "RepetitiveGroupCount", ++box, "FormDetails", details));
            }
        }
        return out;
    }

    /** A report as a row of the feedback list (OutDataModel). */
    static JsonObject outRow(Store st, JsonObject rep, JsonObject forUser) {
        JsonObject a = st.find("activities", "ActivityId", num(rep, "ActivityId"));
        JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
        JsonObject by = st.user(num(rep, "AppUserId"));
        JsonObject status = st.find("statuses", "StatusId", num(rep, "StatusId"));
        JsonArray details = formDetails(st, rep);
        StringBuilder display = new StringBuilder();
        for (JsonElement d : details) {
            JsonObject q = d.getAsJsonObject();
            if (flag(q, "IsDisplayInList") && !str(q, "Detail").isEmpty())
                display.append(display.length() > 0 ? "\n" : "").append(str(q, "QuestionTitle")).append(": ").append(str(q, "Detail"));
        }
        JsonObject contact = st.find("contacts", "ContactMasterId", num(rep, "ContactMasterId"));
        int reportId = num(rep, "ReportId");
        JsonArray in = new JsonArray();
        for (JsonObject x : st.where("reports", x -> num(x, "ParentReportId") == reportId && !flag(x, "Deleted")))
            in.add(pick(x, "ReportId", "CaptureDate", "AnswerStatus"));
        int unreadActions = 0;
        for (JsonObject n : st.where("notifications", n -> num(n, "ReportId") == reportId && flag(n, "IsChat")
                && num(n, "AppUserId") == num(forUser, "Id") && !flag(n, "IsRead"))) unreadActions++;
        JsonObject o = obj("Id", reportId, "ReportId", reportId, "PelreLinAnswerMasterId", reportId,
                "ActivityId", num(rep, "ActivityId"), "ActivityName", str(a, "ActivityName"), "PelreLinId", num(rep, "FormId"),
                "EstablishmentId", num(rep, "EstablishmentId"), "EstablishmentName", str(e, "EstablishmentName"),
                "AppUserId", num(rep, "AppUserId"), "UserId", num(rep, "AppUserId"), "UserName", str(by, "Name"),
                "CapturedBy", str(by, "Name"), "CaptureDate", str(rep, "CaptureDate"), "UpdatedOn", str(rep, "UpdatedOn"),
                "Latitude", str(rep, "Latitude"), "Longitude", str(rep, "Longitude"), "IsOut", flag(rep, "IsOut"),
                "FormType", flag(rep, "IsOut") ? "Capture" : "Feedback", "AnswerStatus", str(rep, "AnswerStatus"),
                "ContactMasterId", num(rep, "ContactMasterId"), "ContactDetails", contact == null ? "" : Contacts.name(st, contact),
                "ContactGropName", contact != null && flag(contact, "IsGroup") ? Contacts.name(st, contact) : "",
                "DisplayText", display.toString(), "FormDetails", details, "RepetitiveDetails", repetitiveDetails(st, rep),
                "IsFlag", contains(arr(rep, "FlaggedBy"), num(forUser, "Id")), "IsTransferred", flag(rep, "IsTransferred"),
                "TransferFrom", str(rep, "TransferFromUser"), "TransferTo", str(rep, "TransferToUser"),
                "IsResend", flag(rep, "IsResend"), "IsRecursion", flag(rep, "IsRecursion"),
                "IsDisabled", flag(rep, "IsDisabled"), "isRemovedFromStatistics", flag(rep, "IsDisabled"),
                "IsActioned", !st.where("actions", x -> num(x, "ReportId") == reportId).isEmpty(),
                "UnreadAction", unreadActions, "FeedbackSubmitted", in.size(), "IN", in, "EI", -1, "PI", -1,
                "StatusId", num(rep, "StatusId"), "StatusName", str(status, "StatusName"),
                "StatusImage", str(status, "StatusImage"), "StatusTime", str(rep, "StatusTime"),
                "AllowCaptureEdit", num(rep, "AppUserId") == num(forUser, "Id"),
                "AllowViewCaptureEditHistory", true, "isDraft", flag(rep, "Draft") ? 1 : 0);
        JsonArray statuses = new JsonArray();
        st.where("statuses", x -> num(x, "EstablishmentId") == num(rep, "EstablishmentId")).forEach(x -> statuses.add(x.deepCopy()));
        o.add("EstablishmentStatus", statuses);
        List<JsonObject> chat = st.where("actions", x -> num(x, "ReportId") == reportId);
        JsonObject last = chat.isEmpty() ? null : chat.get(chat.size() - 1);
        o.addProperty("LastChatBy", last == null ? "" : str(last, "UserName") + ": ");
        o.addProperty("LastChat", last == null ? "" : str(last, "Conversation"));
        // An out form with a mobi questionnaire has the link its contact answers on, open from its
        // release date (if any) until its expiry date (if any).
        boolean mobi = flag(rep, "IsOut") && num(a, "MasterQuestionnaireId") != 0;
        o.addProperty("MobiLink", mobi ? "{base}Mobi/" + reportId : "");
        o.addProperty("IsReleased", !mobi || !after(rep, "ReleaseDate"));
        o.addProperty("IsMobiExpired", mobi && !str(rep, "MobiExpiryDate").isEmpty() && !after(rep, "MobiExpiryDate"));
        // The list reads these under other keys than the detail does.
        o.addProperty("IsDisable", flag(rep, "IsDisabled"));
        o.addProperty("IsTransfered", flag(rep, "IsTransferred"));
        o.addProperty("IsOutStanding", outstanding(st, rep));
        return o;
    }

    /** An out form still unanswered and unresolved when its activity's delay (hours) has passed. */
    static boolean outstanding(Store st, JsonObject rep) {
        JsonObject a = st.find("activities", "ActivityId", num(rep, "ActivityId"));
        Date captured = date(str(rep, "CaptureDate"));
        return flag(rep, "IsOut") && !str(rep, "AnswerStatus").equalsIgnoreCase("Resolved") && captured != null
                && st.where("reports", x -> num(x, "ParentReportId") == num(rep, "ReportId") && !flag(x, "Deleted")).isEmpty()
                && captured.getTime() + num(a, "DelayTime") * 3_600_000L < System.currentTimeMillis();
    }

    /** Whether the report's date field names a time still to come. */
    static boolean after(JsonObject rep, String field) {
        Date d = date(str(rep, field));
        return d != null && d.after(new Date());
    }

    static JsonObject mobiRow(Store st, JsonObject rep) {
        JsonObject e = st.find("establishments", "EstablishmentId", num(rep, "EstablishmentId"));
        int reportId = num(rep, "ReportId");
        int in = st.where("reports", x -> num(x, "ParentReportId") == reportId && !flag(x, "Deleted")).size();
        JsonObject row = obj("Id", reportId, "ReportId", String.valueOf(reportId), "PelreLinAnswerMasterId", reportId,
                "ActivityId", num(rep, "ActivityId"), "AppUserId", num(rep, "AppUserId"),
                "EstablishmentId", num(rep, "EstablishmentId"), "EstablishmentName", str(e, "EstablishmentName"),
                "ContactMasterId", num(rep, "ContactMasterId"), "CaptureDate", str(rep, "CaptureDate"),
                "AnswerStatus", str(rep, "AnswerStatus"), "FeedbackSubmitted", in, "IsOut", true,
                "CreatedOn", str(rep, "CaptureDate"), "UpdatedOn", str(rep, "UpdatedOn"));
        // What the list row shows, as the feedback list has it.
        JsonObject shown = outRow(st, rep, st.user(num(rep, "AppUserId")));
        for (String f : new String[]{"DisplayText", "ContactDetails", "ContactGropName", "UserName", "FormType", "MobiLink",
                "IsOutStanding", "IsTransferred", "IsRecursion", "IsResend", "IsActioned", "UnreadAction", "Latitude", "Longitude"})
            row.add(f, shown.get(f));
        return row;
    }

    // ---- answers ----

    static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        if (v.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement x : v.getAsJsonArray()) parts.add(text(x));
            return String.join(", ", parts);
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** The stored file names sent for a question ("<id>_<group>_<box>_<n>" keys), in order. */
    static String attachments(JsonObject rep, String questionId) {
        List<String> names = new ArrayList<>();
        JsonObject files = rep.getAsJsonObject("Attachments");
        for (String k : files.keySet()) if (k.startsWith(questionId + "_")) names.add(text(files.get(k)));
        return String.join(",", names);
    }

    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonElement parse(String s) {
        try {
            return com.google.gson.JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonArray files(WebServiceStub.Req r) {
        JsonArray out = new JsonArray();
        for (WebServiceStub.Part p : r.files) out.add(obj("Name", p.name, "FileName", p.file.getFileName().toString()));
        return out;
    }

    private static String type(String fileName) {
        String n = fileName.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") ? "image"
                : n.endsWith(".mp4") || n.endsWith(".3gp") ? "video" : n.endsWith(".pdf") ? "pdf" : "file";
    }
}
