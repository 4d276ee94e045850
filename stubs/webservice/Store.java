/*
 * Part of the web-service stand-in (see WebServiceStub): its in-memory store. It starts as a copy
 * of the seed file (users, activities, establishments, forms, contacts, statuses, ...) and holds
 * everything the app submits afterwards (reports, status history, chats, notifications, ...).
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class Store {
    /** The date pattern of every date the service sends and reads. */
    public static final String DATE = "yyyy-MM-dd HH:mm:ss";

    final JsonObject db;

    Store(Path seed) throws IOException {
        db = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The named collection (created empty when the seed has none). */
    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && str(o, field).equalsIgnoreCase(String.valueOf(value))) return o;
        }
        return null;
    }

    /** One more than the largest id in the collection. */
    public int nextId(String name, String field) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, num(e.getAsJsonObject(), field));
        return max + 1;
    }

    public JsonObject add(String name, JsonObject o) {
        list(name).add(o);
        return o;
    }

    /** The user with this name and password, or null. */
    public JsonObject login(String userName, String password) {
        JsonObject u = find("users", "UserName", userName.trim());
        return u != null && str(u, "Password").equals(password) ? u : null;
    }

    public JsonObject user(int id) {
        return find("users", "Id", id);
    }

    static String now() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    static Date date(String s) {
        try {
            return s == null || s.isEmpty() ? null : new SimpleDateFormat(DATE, Locale.US).parse(s);
        } catch (java.text.ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s);
            } catch (java.text.ParseException e2) {
                return null;
            }
        }
    }

    /** Whether the date text is on or after since (always when since is null). */
    static boolean since(String text, Date since) {
        Date d = date(text);
        return since == null || d != null && !d.before(since);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String field) {
        String v = str(o, field);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, Object value) {
        for (JsonElement e : a) if (e.getAsString().equals(String.valueOf(value))) return true;
        return false;
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A copy of o with only the named fields. */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o.has(f)) out.add(f, o.get(f).deepCopy());
        return out;
    }

    /** The usual answer: a success carrying the server date. */
    static JsonObject ok() {
        return obj("Status", "Success", "ErrorCode", 0, "ErrorText", "", "ServerDate", now());
    }

    static JsonObject error(String text) {
        return error(text, 0);
    }

    static JsonObject error(String text, int code) {
        return obj("Status", "Error", "ErrorCode", code, "ErrorText", text, "ServerDate", now());
    }

    /** Most endpoints answer a list holding one result. */
    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
