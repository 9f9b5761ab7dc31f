/*
 * Starts LibraryApp through RunningApp with config arguments and drives two features over HTTP.
 * The admin notification test is guarded by a token that the app writes to a file in the test's
 * directory, and it sends mail to a GreenMail SMTP server on a free port. OIDC login and logout
 * run against StandInIdentityProvider, and every redirect is followed by hand so each hop can be
 * checked. Session state between hops lives in RunningApp's cookie store.
 */
package com.torronix.ratpack.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.torronix.stubs.oidc.StandInIdentityProvider;

import jakarta.mail.internet.MimeMessage;

import java.net.ServerSocket;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The admin notification test and the OIDC login of the running start.
 */
class AppIntegrationsTest {

    @TempDir
    Path dir;

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed on return so GreenMail
     * can bind the number.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Puts the token path first, in this test's directory, so each test gets its own token file.
     */
    private RunningApp appWithLocalToken(String... args) throws Exception {
        String[] all = new String[args.length + 1];
        all[0] = "library.localToken.tokenPath=" + dir.resolve("token");
        System.arraycopy(args, 0, all, 1, args.length);
        return new RunningApp(all);
    }

    /**
     * Reads the file the app was pointed at, so this is only called once the app is running.
     */
    private String token() throws Exception {
        return Files.readString(dir.resolve("token"));
    }

    @Test
    void testNotificationIsSentToTheAdministrator() throws Exception {
        // SMTP on loopback at the free port, started before the app so it is listening when the
        // test mail goes out.
        GreenMail smtp = new GreenMail(new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // Points the app at GreenMail's actual port and sets the recipient and sender the
        // assertions expect.
        try (RunningApp app = appWithLocalToken(
            "library.email.smtpHost=127.0.0.1", "library.email.smtpPort=" + smtp.getSmtp().getPort(),
            "library.adminNotifications.to=admin@example.com", "library.adminNotifications.from=server@example.com")) {
            HttpResponse<String> response = app.get("info/secure/admin-notification-test", "X-Local-Token", token());
            assertEquals(200, response.statusCode(), response.body());
            assertTrue(response.body().startsWith("Successfully sent out test notification!"), response.body());
            assertTrue(response.body().contains("admin@example.com"), response.body());
            // GreenMail keeps what it received; exactly one message shows the endpoint sends once
            // per call.
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals(1, received.length);
            assertEquals("[test] Test Email", received[0].getSubject());
            assertEquals("admin@example.com", received[0].getAllRecipients()[0].toString());
        } finally {
            smtp.stop();
        }
    }

    @Test
    void testNotificationSaysWhyItCannotSend() throws Exception {
        // Each app lacks one setting; only the body is checked, and it names what is missing.
        try (RunningApp app = appWithLocalToken("library.email.smtpHost=127.0.0.1")) {
            HttpResponse<String> response = app.get("info/secure/admin-notification-test", "X-Local-Token", token());
            assertEquals("Admin notifications not available: no address to send from is configured", response.body());
        }
        try (RunningApp app = appWithLocalToken("library.adminNotifications.from=server@example.com")) {
            HttpResponse<String> response = app.get("info/secure/admin-notification-test", "X-Local-Token", token());
            assertEquals("Admin notifications not available: no SMTP server is configured", response.body());
        }
    }

    @Test
    void testNotificationNeedsTheLocalToken() throws Exception {
        // Both a missing header and a wrong token give 401.
        try (RunningApp app = appWithLocalToken()) {
            assertEquals(401, app.get("info/secure/admin-notification-test").statusCode());
            assertEquals(401, app.get("info/secure/admin-notification-test", "X-Local-Token", "wrong").statusCode());
        }
    }

    /**
     * The client id and secret must match those given to the provider's constructor; both provider
     * addresses are the provider's one address.
     */
    private RunningApp oidcApp(StandInIdentityProvider provider) throws Exception {
        return new RunningApp(
            "library.oidcAuth.clientId=library-app", "library.oidcAuth.clientSecret=client-secret",
            "library.oidcAuth.keycloakPublicAddress=" + provider.address(),
            "library.oidcAuth.keycloakPrivateAddress=" + provider.address(),
            "library.oidcAuth.appLoginPath=login", "library.oidcAuth.appAuthorizationCallbackPath=auth/callback",
            "library.oidcAuth.appLogoutPath=logout");
    }

    /**
     * Throws if the response has no Location header, which fails the test.
     */
    private static String location(HttpResponse<String> response) {
        return response.headers().firstValue("Location").orElseThrow();
    }

    @Test
    void oidcLoginAndLogout() throws Exception {
        // Resources close in reverse order, so the app stops before the provider.
        try (StandInIdentityProvider provider = new StandInIdentityProvider(0, "library-app", "client-secret", "jdoe");
             RunningApp app = oidcApp(provider)) {
            // The referer is where the app should land after login; the first redirect goes to the
            // provider's realm path.
            HttpResponse<String> login = app.get("login?referer=/ping");
            assertEquals(302, login.statusCode());
            assertTrue(location(login).startsWith(provider.address() + "/realms/"), location(login));

            // getAbsolute, because this location is on the provider; it redirects straight back to
            // the callback with a code.
            HttpResponse<String> granted = app.getAbsolute(location(login));
            assertEquals(302, granted.statusCode());
            assertTrue(location(granted).contains("/auth/callback?code="), location(granted));

            // follow, because the callback location may name the app's public host instead of the
            // bound port.
            HttpResponse<String> callback = app.follow(location(granted));
            assertEquals(302, callback.statusCode(), callback.body());
            // After the callback the app redirects once more, ending at the referer /ping.
            HttpResponse<String> loggedIn = app.follow(location(callback));
            assertEquals(302, loggedIn.statusCode());
            assertTrue(location(loggedIn).endsWith("/ping"), location(loggedIn));

            // Logout sends the browser to the provider's logout path; afterwards login starts over
            // at the provider, so the session no longer holds a login.
            HttpResponse<String> logout = app.get("logout");
            assertEquals(302, logout.statusCode());
            assertTrue(location(logout).contains("/protocol/openid-connect/logout"), location(logout));
            assertTrue(location(app.get("login")).startsWith(provider.address().toString()), "logged out, login starts over");
        }
    }

    @Test
    void oidcCallbackWithAnErrorOrAWrongStateLogsNobodyIn() throws Exception {
        try (StandInIdentityProvider provider = new StandInIdentityProvider(0, "library-app", "client-secret", "jdoe");
             RunningApp app = oidcApp(provider)) {
            // Each login call first leaves a pending login in the session; the callbacks then
            // carry an error or a wrong state and both give 500.
            app.get("login");
            assertEquals(500, app.get("auth/callback?error=access_denied&state=").statusCode());
            app.get("login");
            assertEquals(500, app.get("auth/callback?code=made-up&state=wrong").statusCode());
            // Afterwards login still redirects to the provider, so neither failed callback logged
            // anyone in.
            assertEquals(302, app.get("login").statusCode());
            assertTrue(location(app.get("login")).startsWith(provider.address().toString()));
        }
    }
}
