/*
 * Part of the web-service stand-in (see WebServiceStub): the other servers the app calls, on the
 * same loopback port. Files: uploaded files (Files/uploads/...) and the shared files the option CSV
 * download URL points at (Files/...); the Azure file share and blob container (azure/...), served
 * from stubs/webservice/files with the headers the Azure storage client reads; Microsoft Graph's
 * /me (graph/v1.0/me), answering for the signed-in user the bearer token names (the stand-in
 * sign-in hands out the user's e-mail address as its token); the "user has seen the message" call
 * and the analytics pages (plain HTML computed from the store).
 */
package webservice;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static webservice.Store.*;

final class OtherServers {
    private OtherServers() {
    }

    static void register(WebServiceStub s) {
        Store st = s.store;
        s.on("GET", "Files/uploads/*", r -> file(s.uploads, r.path.substring("Files/uploads/".length()), false));
        s.on("GET", "Files/*", r -> file(s.files, r.path.substring("Files/".length()), false));
        WebServiceStub.Route azure = r -> {
            // azure/<blob|file>/<container or share>/<name>
            String[] parts = r.path.split("/", 4);
            return parts.length < 4 ? new WebServiceStub.Raw(400, "text/plain", new byte[0])
                    : file(s.files, parts[3], parts[1].equalsIgnoreCase("blob"));
        };
        s.on("GET", "azure/*", azure);
        s.on("HEAD", "azure/*", azure);
        s.on("GET", "graph/v1.0/me", r -> {
            String token = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim();
            JsonObject u = token.isEmpty() ? null : st.find("users", "Email", token);
            if (u == null) {
                WebServiceStub.Raw denied = new WebServiceStub.Raw(401, "application/json",
                        "{\"error\":{\"code\":\"InvalidAuthenticationToken\"}}".getBytes(StandardCharsets.UTF_8));
                return denied;
            }
            String[] names = str(u, "Name").split(" ", 2);
            return obj("businessPhones", List.of(str(u, "Mobile")), "displayName", str(u, "Name"), "givenName", names[0],
                    "surname", names.length > 1 ? names[1] : "", "id", str(u, "Id"), "jobTitle", "",
                    "mail", str(u, "Email"), "mobilePhone", str(u, "Mobile"), "officeLocation", "",
                    "preferredLanguage", str(u, "Language"), "userPrincipalName", str(u, "Email"));
        });
        s.on("GET", "api/v1/Activities/UpdateIsNotifiedAppUser", r -> {
            JsonObject u = st.user(r.i("appUserId"));
            if (u == null) return one(error("Unknown user."));
            u.addProperty("NotifyMessage", "");
            return one(ok());
        });
        WebServiceStub.Route analytics = r -> {
            JsonObject u = st.user(r.i("userId") != 0 ? r.i("userId") : r.i("lgAppUserId"));
            int activityId = r.i("activityId") != 0 ? r.i("activityId") : r.i("AId");
            if (u == null) return html("<p>Unknown user.</p>");
            List<JsonObject> reports = Capture.visibleReports(st, u, activityId);
            long resolved = reports.stream().filter(x -> str(x, "AnswerStatus").equalsIgnoreCase("Resolved")).count();
            return html("<h1>" + r.path.substring(r.path.indexOf('/') + 1) + "</h1><table>"
                    + "<tr><td>Forms</td><td>" + reports.size() + "</td></tr>"
                    + "<tr><td>Resolved</td><td>" + resolved + "</td></tr>"
                    + "<tr><td>Unresolved</td><td>" + (reports.size() - resolved) + "</td></tr></table>");
        };
        s.on("GET", "AnalysisMobile/*", analytics);
        s.on("GET", "Graph/*", analytics);
    }

    /** A file of the folder (never outside it), with the headers both plain and Azure clients read. */
    static Object file(Path folder, String name, boolean blob) throws Exception {
        Path f = folder.resolve(name).normalize();
        if (!f.startsWith(folder.normalize()) || !Files.isRegularFile(f)) {
            WebServiceStub.Raw missing = new WebServiceStub.Raw(404, "application/xml",
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>ResourceNotFound</Code></Error>".getBytes(StandardCharsets.UTF_8));
            missing.headers.put("x-ms-error-code", blob ? "BlobNotFound" : "ResourceNotFound");
            return missing;
        }
        byte[] body = Files.readAllBytes(f);
        String type = name.endsWith(".csv") ? "text/csv" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        WebServiceStub.Raw raw = new WebServiceStub.Raw(200, type, body);
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        raw.headers.put("Last-Modified", http.format(new Date(Files.getLastModifiedTime(f).toMillis())));
        raw.headers.put("ETag", "\"" + Long.toHexString(Files.getLastModifiedTime(f).toMillis()) + body.length + "\"");
        raw.headers.put("Content-Length", String.valueOf(body.length));
        raw.headers.put("x-ms-content-length", String.valueOf(body.length));
        raw.headers.put("x-ms-type", "File");
        raw.headers.put("x-ms-blob-type", "BlockBlob");
        raw.headers.put("x-ms-version", "2017-04-17");
        return raw;
    }

    private static WebServiceStub.Raw html(String body) {
        return new WebServiceStub.Raw(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
