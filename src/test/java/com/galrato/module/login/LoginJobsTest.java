/*
 * Runs the login module's user journeys from app launch through the real activities, against a
 * test backend started once per class. AppDriver holds the current activity and a stack of the
 * ones below it, and the helpers read the top screen's class name, its views and the latest toast.
 * Each test registers a fresh mobile number taken from a counter, so accounts never collide on the
 * shared backend. toLogin passes the guide only when it shows, because the guide appears on first
 * launch alone.
 */
package com.galrato.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.backend.BackendServer;

/**
 * The login module's jobs, from the start through the real screens and presenters against the
 * backend stand-in: first-run guide, log in with password (remember password) or SMS code,
 * register, forgot password, the agreement page.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class LoginJobsTest {

    /**
     * Screens are compared by class name strings, so classes from other modules need not be on
     * this module's compile path.
     */
    static final String GUIDE = "com.galrato.module.login.ui.activity.GuideActivity";
    static final String LOGIN = "com.galrato.module.login.ui.activity.LoginActivity";
    static final String REGISTER = "com.galrato.module.login.ui.activity.RegisterActivity";
    static final String FORGET = "com.galrato.module.login.ui.activity.ForgetPwdActivity";
    static final String MAIN = "com.galrato.module.main.ui.MainActivity";
    static final String AGREEMENT = "com.galrato.basemodule.ui.activity.AgreementActivity";

    static BackendServer backend;
    /**
     * Incremented for every account. The backend is static, so numbers must differ across all
     * tests in this class.
     */
    static long nextMobile = 13800000100L;

    AppDriver driver;

    @BeforeClass
    public static void servers() {
        // One backend serves the whole class, so accounts created by earlier tests stay
        // registered.
        backend = Servers.start();
    }

    @Before
    public void setUp() {
        // A fresh driver per test starts with no open activity.
        driver = new AppDriver();
    }

    static String newMobile() {
        return String.valueOf(nextMobile++);
    }

    String screen() {
        return driver.current.getClass().getName();
    }

    static String toast() {
        return AppDriver.toastText(ShadowToast.getLatestToast());
    }

    TextView view(int id) {
        return driver.current.findViewById(id);
    }

    /** From the launcher to the login screen, through the first-run guide. */
    void toLogin() {
        driver.launch();
        // The guide shows only on the first launch (see firstRunShowsGuideOnce), so later tests in
        // the same process land on login directly.
        if (screen().equals(GUIDE)) {
            driver.click(R.id.btn_start);
        }
        assertEquals(LOGIN, screen());
    }

    void loginWithPassword(String mobile, String password, boolean remember) {
        driver.type(R.id.et_account, mobile);
        driver.type(R.id.et_pwd, password);
        ((CheckBox) view(R.id.cb_rem_pwd)).setChecked(remember);
        ((CheckBox) view(R.id.cb_agreement)).setChecked(true);
        // The agreement box is always checked here, so only the credentials and the remember flag
        // vary between callers.
        driver.click(R.id.btn_login);
    }

    /** The login screen finished for the main screen (which the route opens once it is in the build). */
    void assertLoggedIn(Activity login) {
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // When MAIN is not in the build, only the toast and the finishing login screen are
        // checked.
        if (classExists(MAIN)) {
            // on the first log-in the home tab's pull-to-refresh guide opens over the main screen
            Activity main = screen().endsWith(".HomeRefreshGuide") ? driver.below.peek() : driver.current;
            assertEquals(MAIN, main.getClass().getName());
            androidx.fragment.app.Fragment home = ((androidx.fragment.app.FragmentActivity) main)
                    .getSupportFragmentManager().findFragmentByTag("home");
            assertEquals("com.galrato.module.main.ui.HomeFragment", home.getClass().getName());
            assertTrue(home.isVisible());
        }
    }

    /**
     * Class.forName also initializes the class when it is found. Only ClassNotFoundException
     * counts as absent.
     */
    static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    @Test
    public void firstRunShowsGuideOnce() {
        driver.launch();
        assertEquals(GUIDE, screen());
        driver.click(R.id.btn_start);
        assertEquals(LOGIN, screen());

        // A second driver launches the app again; because the guide was passed once, this launch
        // goes straight to login.
        AppDriver again = new AppDriver();
        again.launch();
        assertEquals(LOGIN, again.current.getClass().getName());
    }


    @Test
    public void passwordLoginRemembersPassword() {
        String mobile = newMobile();
        backend.addAccount(mobile, "Secret123");
        toLogin();
        Activity login = driver.current;
        loginWithPassword(mobile, "Secret123", true);
        assertLoggedIn(login);

        // Reopening login with an empty intent shows the remembered account and password filled
        // in, with the remember box still checked.
        driver.open(LOGIN, new android.content.Intent());
        assertEquals(mobile, view(R.id.et_account).getText().toString());
        assertEquals("Secret123", view(R.id.et_pwd).getText().toString());
        assertTrue(((CheckBox) view(R.id.cb_rem_pwd)).isChecked());
    }


    @Test
    public void wrongPasswordShowsErrorAndStays() {
        String mobile = newMobile();
        backend.addAccount(mobile, "Secret123");
        toLogin();
        loginWithPassword(mobile, "wrong-one", false);
        assertEquals("wrong account or password", toast());
        // A failed login leaves the user on the same, unfinished screen.
        assertEquals(LOGIN, screen());
        assertFalse(driver.current.isFinishing());
    }


    @Test
    public void emptyPasswordKeepsLoginDisabled() {
        toLogin();
        // The error label first asks for the mobile, then asks for the password once a mobile is
        // typed. While the password stays empty, the button stays disabled.
        assertEquals("请输入手机号", view(R.id.tv_input_error).getText().toString());
        driver.type(R.id.et_account, "13800000000");
        assertEquals("请输入密码", view(R.id.tv_input_error).getText().toString());
        assertFalse(view(R.id.btn_login).isEnabled());
    }


    @Test
    public void smsCodeLogin() {
        String mobile = newMobile();
        backend.addAccount(mobile, "Secret123");
        toLogin();
        Activity login = driver.current;
        // Switching the radio button to code login brings up the phone and code fields that the
        // next steps type into.
        driver.click(R.id.rb_verify_login);
        driver.type(R.id.et_phone, mobile);
        driver.click(R.id.btn_verify);
        assertEquals("验证码已发送", toast());
        // The backend exposes the code it sent, so the test types it in as a user would after
        // receiving it.
        driver.type(R.id.et_verify_code, backend.smsCode(mobile));
        ((CheckBox) view(R.id.cb_agreement)).setChecked(true);
        driver.click(R.id.btn_verify_login);
        assertLoggedIn(login);
    }


    @Test
    public void registerThenLogin() {
        String mobile = newMobile();
        toLogin();
        driver.click(R.id.btn_register);
        assertEquals(REGISTER, screen());
        driver.type(R.id.et_phone, mobile);
        driver.click(R.id.btn_verify);
        assertEquals("验证码已发送", toast());
        driver.type(R.id.et_verify_code, backend.smsCode(mobile));
        driver.type(R.id.et_set_pwd, "NewPass1");
        ((CheckBox) view(R.id.cb_agreement)).setChecked(true);
        driver.click(R.id.btn_register);
        assertEquals("注册成功", toast());
        // Registration returns to the login screen rather than logging in, so the new password is
        // then used to log in.
        assertEquals(LOGIN, screen());

        Activity login = driver.current;
        loginWithPassword(mobile, "NewPass1", false);
        assertLoggedIn(login);
    }


    @Test
    public void forgotPasswordResetsIt() {
        String mobile = newMobile();
        backend.addAccount(mobile, "OldPass1");
        toLogin();
        driver.click(R.id.tv_forget_pwd);
        assertEquals(FORGET, screen());
        driver.type(R.id.et_phone, mobile);
        driver.click(R.id.btn_verify);
        driver.type(R.id.et_verify_code, backend.smsCode(mobile));
        driver.type(R.id.et_new_pwd, "NewPass2");
        driver.click(R.id.btn_reset);
        assertEquals("密码已重置，请重新登录", toast());
        assertEquals(LOGIN, screen());

        loginWithPassword(mobile, "OldPass1", false);
        // The old password is rejected after the reset, which shows the reset replaced it.
        assertEquals("wrong account or password", toast());
        Activity login = driver.current;
        loginWithPassword(mobile, "NewPass2", false);
        assertLoggedIn(login);
    }


    @Test
    public void agreementLinkOpensBundledPage() {
        toLogin();
        TextView agreement = view(R.id.tv_agreement);
        // The agreement text carries clickable spans. The first one is invoked directly, as a tap
        // on that link would.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        // Follows the app for a second so that the started activity is created and becomes
        // current.
        driver.follow(java.time.Duration.ofSeconds(1));
        assertEquals(AGREEMENT, screen());
        assertEquals("用户协议", view(R.id.tv_title).getText().toString());
        // The page loads the bundled asset file into the screen's WebView rather than a remote
        // address.
        assertEquals("file:///android_asset/userAgreement.html",
                ((com.tencent.smtt.sdk.WebView) driver.current.findViewById(R.id.web_view)).getUrl());
    }
}
