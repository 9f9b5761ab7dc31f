/*
 * Starts one RunningApp for the class with the internal info password set, and the tests share it,
 * its cookie store included. The tests check ping, browser security headers and the session
 * cookie, health and version endpoints, header echo, basic auth on the secure info paths with
 * secrets kept out, CSP reports and 404s. Tests that need other settings start their own app in
 * try-with-resources, so the shared one keeps its configuration.
 */
package com.torronix.ratpack.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LibraryAppTest {

    /**
     * The tests also check that this value never appears in the config or features output.
     */
    private static final String PASSWORD = "test-password";
    private static RunningApp app;

    @BeforeAll
    static void start() throws Exception {
        // Started once for all tests; anything stored in its cookie jar persists between tests.
        app = new RunningApp("library.internalInfo.credentials.password=" + PASSWORD);
    }

    @AfterAll
    static void stop() throws Exception {
        app.close();
    }

    /**
     * Builds a basic auth header from base64 of "user:password" in UTF-8; for example "a:b" gives
     * "Basic YTpi".
     */
    private static String basicAuth(String user, String password) {
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void ping() throws Exception {
        HttpResponse<String> response = app.get("ping");
        assertEquals(200, response.statusCode());
        assertEquals("SUCCESS", response.body());
    }

    @Test
    void everyResponseCarriesTheBrowserSecurityHeadersAndASession() throws Exception {
        // The header values are compared exactly, so their case matters.
        HttpResponse<String> response = app.get("ping");
        assertEquals("nosniff", response.headers().firstValue("X-Content-Type-Options").orElseThrow());
        assertEquals("deny", response.headers().firstValue("X-Frame-Options").orElseThrow());
        assertTrue(response.headers().firstValue("Content-Security-Policy").orElseThrow().contains("'nonce-"));
        // The session cookie is read from the client's cookie manager, where the HttpClient stored
        // it.
        assertTrue(app.cookies.getCookieStore().getCookies().stream().anyMatch(cookie -> cookie.getName().equals("JSESSIONID")));
        // A second request gets another policy string, so the CSP nonce is made per response.
        String otherNonce = app.get("ping").headers().firstValue("Content-Security-Policy").orElseThrow();
        assertFalse(otherNonce.equals(response.headers().firstValue("Content-Security-Policy").orElseThrow()));
    }

    @Test
    void healthChecks() throws Exception {
        // info/healthy answers "true" or "false"; info/health lists every check as "Name : STATE",
        // a single name narrows the list, and an unknown name gives 404.
        assertEquals("true", app.get("info/healthy").body());
        assertEquals("true", app.get("info/healthy/ConfigBinding").body());
        HttpResponse<String> health = app.get("info/health");
        assertEquals(200, health.statusCode());
        assertTrue(health.body().contains("ConfigBinding : HEALTHY"), health.body());
        assertTrue(health.body().contains("JvmGcHeapPressure : HEALTHY"), health.body());
        assertEquals("ConfigBinding : HEALTHY", app.get("info/health/ConfigBinding").body().trim());
        assertEquals(404, app.get("info/health/NoSuchCheck").statusCode());
    }

    @Test
    void aFailingHealthCheckIsReportedUnhealthy() throws Exception {
        // A bad duration still lets the app start, but the config binding check reports unhealthy
        // and names the field.
        try (RunningApp faulty = new RunningApp("library.healthCheck.pollingInterval=not-a-duration")) {
            assertEquals("false", faulty.get("info/healthy").body());
            HttpResponse<String> health = faulty.get("info/health/ConfigBinding");
            assertTrue(health.body().startsWith("ConfigBinding : UNHEALTHY"), health.body());
            assertTrue(health.body().contains("pollingInterval"), health.body());
        }
    }

    @Test
    void versionAndHeaders() throws Exception {
        HttpResponse<String> version = app.get("info/version");
        assertEquals(200, version.statusCode());
        assertTrue(version.body().contains("\"version\""), version.body());
        // info/headers echoes request headers as JSON but leaves out the cookie value.
        HttpResponse<String> headers = app.get("info/headers", "X-Probe", "42", "Cookie", "a=b");
        assertTrue(headers.body().contains("\"X-Probe\":\"42\""), headers.body());
        assertFalse(headers.body().contains("a=b"), headers.body());
    }

    @Test
    void securePathsNeedTheCredentials() throws Exception {
        // The three paths need the configured password; each is tried with no header, a wrong
        // password and the right one.
        for (String path : new String[]{"info/secure/metrics", "info/secure/config", "info/secure/features"}) {
            assertEquals(401, app.get(path).statusCode(), path);
            assertEquals(401, app.get(path, "Authorization", basicAuth("admin", "wrong")).statusCode(), path);
            assertEquals(200, app.get(path, "Authorization", basicAuth("admin", PASSWORD)).statusCode(), path);
        }
        // The challenge header names the "Internal Info" realm.
        assertTrue(app.get("info/secure/metrics").headers().firstValue("WWW-Authenticate").orElseThrow().contains("Internal Info"));
    }

    @Test
    void secureEndpointsShowMetricsConfigAndFeaturesWithSecretsMasked() throws Exception {
        String auth = basicAuth("admin", PASSWORD);
        // A prior request makes sure response metrics exist. The comma-separated list after the
        // path keeps only matching metrics, so no JVM metrics appear.
        app.get("ping");
        String metrics = app.get("info/secure/metrics/response.time,responses", "Authorization", auth).body();
        assertTrue(metrics.contains("all.request.response.time"), metrics);
        assertTrue(metrics.contains("server.responses.2xx"), metrics);
        assertFalse(metrics.contains("jvm."), metrics);

        String config = app.get("info/secure/config", "Authorization", auth).body();
        // The config dump tags each object with its class in "@type".
        assertTrue(config.contains("\"@type\" : \"com.torronix.ratpack.csrf.CsrfConfig\""), config);
        assertFalse(config.contains(PASSWORD), config);

        String features = app.get("info/secure/features", "Authorization", auth).body();
        assertTrue(features.contains("\"key\" : \"internalInfo\""), features);
        assertTrue(features.contains("\"key\" : \"infoHeaders\""), features);
        assertFalse(features.contains(PASSWORD), features);
    }

    @Test
    void featuresAreSwitchedByConfig() throws Exception {
        // Switching off infoHeaders removes only info/headers, and switching off internalInfo
        // removes info/healthy but not ping.
        try (RunningApp switched = new RunningApp("library.features.infoHeaders.enabled=false")) {
            assertEquals(404, switched.get("info/headers").statusCode());
            assertEquals(200, switched.get("info/version").statusCode());
        }
        try (RunningApp switched = new RunningApp("library.features.internalInfo.enabled=false")) {
            assertEquals(404, switched.get("info/healthy").statusCode());
            assertEquals(200, switched.get("ping").statusCode());
        }
    }

    @Test
    void notFound() throws Exception {
        assertEquals(404, app.get("not-found").statusCode());
        assertEquals(404, app.get("no/such/path").statusCode());
    }

    @Test
    void cspReportsAreAcceptedOnlyAsCspReports() throws Exception {
        // Only the CSP report content type is answered, with 204; other types get 404.
        assertEquals(204, app.post("csp-report", "application/csp-report", "{\"csp-report\":{}}").statusCode());
        assertEquals(404, app.post("csp-report", "text/plain", "report").statusCode());
    }
}
