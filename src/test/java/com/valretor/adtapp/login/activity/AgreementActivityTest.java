/*
 * Checks that each agreement link opens AgreementActivity with the expected title and address,
 * from three places. These are the clickable spans in the welcome dialog, the three links on the
 * login screen, and the two on the account screen after login. read does the shared work for every
 * link. Welcome and account use one base address and login uses the other.
 */
package com.valretor.adtapp.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.mine.activity.UserInfoActivity;
import com.valretor.adtapp.welcome.WelcomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The agreement pages, from the welcome dialog, the login screen and the account screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * Base address for the welcome dialog and account screen links.
     */
    private static final String ONLINE = "http://online.example/license/";
    /**
     * Base address for the login screen links, whose three pages include one that the other
     * screens do not link to.
     */
    private static final String AGREEMENTS = "http://online.agreements.example/license/";

    @Test
    public void eachLinkOpensItsPageServedByTheStandIn() throws Exception {
        JobTestSupport.resetServer();
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = JobTestSupport.open(WelcomeActivity.class, JobTestSupport.launcher());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg);
        // The spans are taken from the dialog message in text order: the first opens the user
        // agreement, the second the privacy agreement.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        read(welcome, "用户协议", ONLINE + "user_agreement.html");
        links[1].onClick(message);
        read(welcome, "隐私协议", ONLINE + "privacy_agreement.html");

        // Each screen stays open under later ones; read closes only the agreement page it checks.
        Activity login = JobTestSupport.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tvProtocol).performClick();
        read(login, "协议", AGREEMENTS + "xieyi.html");
        login.findViewById(R.id.tvUserAgreement).performClick();
        read(login, "用户协议", AGREEMENTS + "user_agreement.html");
        login.findViewById(R.id.tvPrivacyAgreement).performClick();
        read(login, "隐私协议", AGREEMENTS + "privacy_agreement.html");

        // Logs in before the account screen is opened.
        JobTestSupport.login();
        Activity account = JobTestSupport.open(UserInfoActivity.class, new Intent(app, UserInfoActivity.class));
        account.findViewById(R.id.tvUserAgreement).performClick();
        read(account, "用户协议", ONLINE + "user_agreement.html");
        account.findViewById(R.id.tvPrivacyAgreement).performClick();
        read(account, "隐私协议", ONLINE + "privacy_agreement.html");
    }

    /** Follows the link to the page: its title, the address loaded, the page there; back closes it. */
    private static void read(Activity from, String title, String url) throws Exception {
        // Takes the screen that `from` started, which must be an AgreementActivity.
        Activity page = JobTestSupport.follow(from);
        assertTrue(page instanceof AgreementActivity);
        assertEquals(title, ((TextView) page.findViewById(R.id.cmTvCenterTitle)).getText().toString());
        // Robolectric's WebView shadow only records the address it was asked to load, so the page
        // itself is fetched separately below.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opens a real connection to the address and requires the page to contain a closing h2
        // tag; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("</h2>"));
        }
        page.findViewById(R.id.left_layout).performClick();
        // The left title-bar button must finish the page.
        assertTrue(page.isFinishing());
    }
}
