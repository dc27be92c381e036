/*
 * Exercises the mine tab's screens end to end. Each test registers an account and a vehicle on the
 * shared backend, logs in through the login screen and opens screens by class name with AppDriver,
 * then asserts on toasts, visible texts and which activity is in front. vin, idNumber and
 * certificate produce identifiers that pass the app's format checks; their static counters run
 * across the whole class because the backend keeps everything added. clickInRow lays out a
 * screen's RecyclerView so that its rows exist before a click, and the plate tests reach
 * KeyboardView's listener by reflection to type. Tests that reach the key SDK assert its
 * not-initialised refusal rather than a finished operation.
 */
package com.galrato.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.RouteTables;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.library.widget.wheelview.view.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import server.backend.BackendServer;

/**
 * The mine tab's jobs from the start against the backend stand-in: garage, binding, plate, key
 * sharing, profile, messages and feedback.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class MineJobsTest {

    /**
     * Package prefix for activity names; each use appends a subpackage and a class, such as
     * garage.MyGarageActivity.
     */
    static final String UI = "com.galrato.module.mine.ui.";

    static BackendServer backend;
    /**
     * The next mobile to register; unbindVehicleChecksCertificate uses nextMobile - 1 to reach the
     * account loggedIn has just made.
     */
    static long nextMobile = 13900000300L;
    /**
     * Shared by vin and idNumber, so every call to either moves it on and no value repeats within
     * a run.
     */
    static long nextVin = 1;

    AppDriver driver;

    @BeforeClass
    public static void servers() {
        backend = Servers.start();
    }

    @Before
    public void setUp() {
        // Runs before the driver of each test is created.
        RouteTables.register();
        driver = new AppDriver();
    }

    static String toast() {
        return AppDriver.toastText(ShadowToast.getLatestToast());
    }

    String text(int id) {
        // Expects the view with this id on the current screen to be a TextView.
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    List<String> screen() {
        // All texts under the current window, in the order AppDriver collects them; tests rely on
        // their positions as well as on membership.
        return AppDriver.texts(driver.current.getWindow().getDecorView());
    }

    /** A 17-character VIN. */
    static String vin() {
        // LGB followed by the counter padded to 14 digits: with nextVin 1 this gives
        // LGB00000000000001.
        return String.format("LGB%014d", nextVin++);
    }

    /** An 18-character ID number with its check character. */
    static String idNumber() {
        // The counter is added to a fixed 17-digit base: with nextVin 2 the body is
        // 11010519900000002.
        String body = String.format("%017d", 11010519900000000L + nextVin++);
        // One weight per body digit; the weighted sum modulo 11 indexes "10X98765432". For body
        // 11010519900000002 the sum is 110, 110 % 11 = 0 picks '1', so the number ends in 21.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** A 15-digit certificate number with its Luhn check digit. */
    static String certificate(String head14) {
        // Luhn over 14 digits: odd positions counted from 0 are doubled, and 9 is taken off
        // doubles above 9. For 35123456789012 the sum is 56, so the check digit is (10 - 6) % 10 =
        // 4 and the result is 351234567890124.
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            int d = head14.charAt(i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        // The outer % 10 turns a check of 10 into 0 when the sum is already a multiple of 10.
        return head14 + (10 - sum % 10) % 10;
    }

    /** A new account with one bound vehicle, logged in through the login screen; returns its mobile. */
    String loggedIn(String vin) {
        String mobile = String.valueOf(nextMobile++);
        backend.addAccount(mobile, "Secret123");
        // The first vehicle gets plate A12345 and an owner ID number; later asserts find it by
        // that plate.
        backend.addVehicle(vin, "A12345", "Series 1", certificate("35123456789012"), "110105199001011234", null);
        // Bound on the server before login, so the account already has this vehicle when the app
        // loads its garage.
        backend.bindVehicle(mobile, vin);
        logIn(mobile);
        return mobile;
    }

    /** Logs this account in through the login screen. */
    void logIn(String mobile) {
        driver.launch();
        // endsWith matches the login screen by class name, whatever its package.
        if (!driver.current.getClass().getName().endsWith("LoginActivity")) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        driver.type(com.galrato.module.login.R.id.et_account, mobile);
        driver.type(com.galrato.module.login.R.id.et_pwd, "Secret123");
        ((CheckBox) driver.current.findViewById(com.galrato.module.login.R.id.cb_agreement)).setChecked(true);
        // Nothing is asserted here; callers check the outcome themselves, for example firstBind
        // waits for the bind offer.
        driver.click(com.galrato.module.login.R.id.btn_login);
    }

    /** Opens the garage; the first time, its swipe-delete guide opens over it and is closed as a user would. */
    void openGarage() {
        driver.open(UI + "garage.MyGarageActivity", new Intent());
        // Only the first opening shows the guide; later calls land on the garage directly.
        if (driver.current.getClass().getSimpleName().equals("SwipeDeleteGuide")) {
            driver.click(com.galrato.basemodule.R.id.btn_known);
        }
    }

    /** Clicks the view with this id in the row at this position of the screen's list. */
    void clickInRow(int position, int id) {
        RecyclerView list = driver.current.findViewById(R.id.recycler_view);
        // Robolectric does not lay views out on its own; measuring at exactly 1080×1920 and laying
        // out makes the layout manager create rows, so findViewByPosition returns a view rather
        // than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).findViewById(id).performClick();
        // Up to 2 s for any request or screen change that the click starts.
        driver.follow(Duration.ofSeconds(2));
    }

    @Test
    public void bindSecondVehicleAndSwitchToIt() {
        loggedIn(vin());
        String second = vin();
        String cert = certificate("86123456789012");
        // No plate and no owner ID number: the garage shows its VIN in place of a plate, and it
        // stays unauthenticated.
        backend.addVehicle(second, null, "Series 2", cert, null, null);

        driver.open(UI + "bind.BindActivity", new Intent());
        driver.type(R.id.et_vin, second);
        driver.type(R.id.et_certificate, cert);
        driver.click(R.id.btn_bind);
        assertEquals(driver.current.getString(R.string.mine_bind_success), toast());

        openGarage();
        assertTrue(screen().contains(second));
        // Row 1 is the second vehicle before the switch; ll_cur makes it the current one.
        clickInRow(1, R.id.ll_cur);
        // Closing and reopening the garage reloads the list from the server.
        driver.current.finish();
        driver.follow(Duration.ofSeconds(1));
        openGarage();
        List<String> rows = screen();
        // the switched-to vehicle (no plate: its VIN shows) is now marked current, the first one offers the switch
        assertEquals(1, rows.stream().filter(t -> t.equals(driver.current.getString(R.string.mine_garage_cur))).count());
        // In screen order, the label right after a vehicle's text is its current or set-current
        // marker.
        assertEquals(driver.current.getString(R.string.mine_garage_cur), rows.get(rows.indexOf(second) + 1));
        assertEquals(driver.current.getString(R.string.mine_garage_set_cur), rows.get(rows.indexOf("A12345") + 1));
        // bound without the owner's ID number (now current, so listed first): not authenticated, so its detail is the shared one
        clickInRow(0, R.id.content);
        assertEquals(UI + "share.SharedGarageDetailActivity", driver.current.getClass().getName());
    }

    @Test
    public void changePlateWithThePlateKeyboard() throws Exception {
        String vin = vin();
        loggedIn(vin);
        // An empty LicenseNo means the screen starts with no plate.
        driver.open(UI + "garage.ModifyLicenseActivity", new Intent().putExtra("vin", vin).putExtra("LicenseNo", ""));
        KeyboardView keyboard = driver.current.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        // Each char, the province character included, is sent with its char value as the key code.
        for (char c : "京A9B8C7D".toCharArray()) {
            keys.onKey(c, new int[]{c});
        }
        // Code -5 follows the plate; the success toast below shows the whole plate was saved after
        // it.
        keys.onKey(-5, new int[]{-5});
        driver.follow(Duration.ofSeconds(2));

        assertEquals(driver.current.getString(R.string.mine_garage_detail_license_success), toast());
        openGarage();
        // The new plate now appears in the garage list.
        assertTrue(screen().contains("京A9B8C7D"));
    }

    /**
     * Sharing hands the key to the key SDK before the server; the SDK's initialisation stops at its
     * hidden runtime check (README), so the SDK refuses the share plainly and the screen stays.
     */
    @Test
    public void shareKeyStopsAtTheKeySdk() {
        String vin = vin();
        loggedIn(vin);
        // Only taken from the counter, never registered on the backend.
        String friend = String.valueOf(nextMobile++);

        driver.open(UI + "garage.AddShareActivity", new Intent().putExtra("vin", vin));
        driver.type(R.id.et_phone, friend);
        driver.type(R.id.et_remark, "周末和节假日借给朋友开车用");
        // the end starts at now: the next day is picked on the date wheel
        driver.click(R.id.btn_end_date);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_date)).setCurrentItem(1);
        driver.click(R.id.tv_confirm);
        driver.click(R.id.btn_share);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel on the first confirmation closes it without sharing.
        driver.click(com.galrato.basemodule.R.id.tv_cancel);
        assertFalse(confirm.isShowing());
        driver.click(R.id.btn_share);
        // Confirming with the long remark closes the dialog and is refused with a remark-too-long
        // toast.
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        assertFalse(confirm.isShowing());
        assertEquals("备注过长", toast());
        // A seven-character remark passes that check, so the share goes on to the key SDK.
        driver.type(R.id.et_remark, "weekend");
        driver.click(R.id.btn_share);
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        assertFalse(confirm.isShowing());
        // The SDK's not-initialised refusal is shown, and AddShareActivity stays in front.
        assertEquals("尚未进行安全初始化操作", toast());
        assertEquals(UI + "garage.AddShareActivity", driver.current.getClass().getName());
    }

    @Test
    public void editProfile() {
        loggedIn(vin());
        driver.open(UI + "person.ProfileEditActivity", new Intent());
        // The first iv_right click switches the form to editing; the second saves and locks the
        // fields again.
        driver.click(com.galrato.basemodule.R.id.iv_right);
        driver.type(R.id.et_nick_name, "DriverLi");
        driver.type(R.id.et_emergency, "13800000000");
        driver.click(com.galrato.basemodule.R.id.iv_right);
        // A disabled nick-name field shows that the form left edit mode after saving.
        assertFalse(driver.current.findViewById(R.id.et_nick_name).isEnabled());

        // Reopening reads the profile back, so the values must have been saved and not only kept
        // on screen.
        driver.current.finish();
        driver.follow(Duration.ofSeconds(1));
        driver.open(UI + "person.ProfileEditActivity", new Intent());
        assertEquals("DriverLi", text(R.id.et_nick_name));
        assertEquals("13800000000", text(R.id.et_emergency));

        // a new avatar from the camera: the photo's file is handed over through the FileProvider
        shadowOf(driver.current.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click(R.id.ll_avatar);
        driver.click(R.id.btn_photo);
        // The camera is started for a result; its EXTRA_OUTPUT uri is where the photo is to be
        // written.
        Intent camera = shadowOf(driver.current).getNextStartedActivityForResult().intent;
        assertEquals("com.galrato.eintelligent.fileProvider", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getAuthority());
        // RESULT_OK with an empty data intent, as a camera that writes to EXTRA_OUTPUT returns it.
        shadowOf(driver.current).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
        // the photo goes to uCrop's crop screen, declared in the manifest (it cannot open here: README)
        Intent crop = shadowOf(driver.current).getNextStartedActivityForResult().intent;
        // resolveActivity only checks the manifest declaration; the crop screen itself is never
        // started.
        assertEquals("com.yalantis.ucrop.UCropActivity", driver.current.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cameraPhotoSurvivesRecreationWhileTheCameraIsOpen() {
        loggedIn(vin());
        driver.open(UI + "person.ProfileEditActivity", new Intent());
        shadowOf(driver.current.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click(R.id.ll_avatar);
        driver.click(R.id.btn_photo);
        Intent camera = shadowOf(driver.current).getNextStartedActivityForResult().intent;
        // the screen is rotated while the camera is in front
        java.util.Map<android.app.Activity, org.robolectric.android.controller.ActivityController<?>> controllers =
                org.robolectric.util.ReflectionHelpers.getField(driver, "controllers");
        org.robolectric.android.controller.ActivityController<?> controller = controllers.get(driver.current);
        // recreate destroys and rebuilds the activity; controller.get() then returns the new
        // instance.
        controller.recreate();
        android.app.Activity recreated = controller.get();
        // The camera result goes to the new instance, which has to still know the photo's file for
        // cropping to start.
        shadowOf(recreated).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(recreated).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", recreated.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
    }

    @Test
    public void leavingRightAfterTheAvatarUploadDoesNotCrash() throws Exception {
        loggedIn(vin());
        driver.open(UI + "person.ProfileEditActivity", new Intent());
        // A 64×64 JPEG is written to a temp file and handed over as the cropped image.
        java.io.File cropped = java.io.File.createTempFile("cropped", ".jpg");
        android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(cropped));
        Intent result = new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, android.net.Uri.fromFile(cropped));
        ((com.galrato.module.mine.ui.person.ProfileEditActivity) driver.current).onActivityResult(com.yalantis.ucrop.UCrop.REQUEST_CROP, android.app.Activity.RESULT_OK, result);
        // the upload ends well within a second; the user then leaves the screen at once
        String uploaded = driver.current.getString(R.string.mine_profile_avatar_success);
        // Up to 100 rounds of 50 ms, 5 s in all, waiting for the success toast while idling the
        // looper.
        for (int i = 0; i < 100 && !uploaded.equals(toast()); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(uploaded, toast());
        // Leaves right after the toast; follow lets any late callback from the upload run against
        // the finished screen.
        driver.current.finish();
        driver.follow(Duration.ofSeconds(2));
        assertFalse(driver.current.getClass().getName().endsWith("ProfileEditActivity"));
    }

    @Test
    public void readAndDeleteMessages() {
        String mobile = loggedIn(vin());
        // Two messages of type 1, both unread.
        backend.addMessage(mobile, 1, "Door open", "The left front door is open");
        backend.addMessage(mobile, 1, "Low battery", "Battery at 15%");

        driver.open(UI + "message.MessageActivity", new Intent());
        assertTrue(screen().contains("Door open"));
        // The number in brackets is the count of unread vehicle messages.
        assertTrue(screen().contains(driver.current.getString(R.string.mine_message_vehicle) + " (2)"));

        // Opening the first row marks it read, so the count drops to 1.
        clickInRow(0, R.id.cl_content);
        assertTrue(screen().contains(driver.current.getString(R.string.mine_message_vehicle) + " (1)"));

        // iv_right puts the list into edit mode, so rows show their delete control.
        driver.click(com.galrato.basemodule.R.id.iv_right);
        // The asserts below show that row 1 held Door open.
        clickInRow(1, R.id.ll_del);
        assertFalse(screen().contains("Door open"));
        assertTrue(screen().contains("Low battery"));
        // the deleted message was unread: no unread one is left
        assertTrue(screen().contains(driver.current.getString(R.string.mine_message_vehicle)));
    }

    @Test
    public void submitFeedbackAndFindItInHistory() throws Exception {
        loggedIn(vin());
        driver.open(UI + "feedback.HelpFeedbackActivity", new Intent());
        androidx.viewpager.widget.ViewPager pager = driver.current.findViewById(R.id.view_pager);
        // Page 1 of the pager is the feedback form.
        pager.setCurrentItem(1);
        driver.follow(Duration.ofSeconds(1));

        driver.click(R.id.tv_scene_name);
        driver.click(R.id.fl_control);
        driver.type(R.id.et_description, "The unlock button does not react");
        // the picture comes back from the picker as a file: URI
        java.io.File png = java.io.File.createTempFile("feedback", ".png");
        android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        // The fragment is found by simple name among the activity's fragments and given the picker
        // result directly, with request code 4097.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) driver.current).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("FeedbackFragment")) {
                fragment.onActivityResult(4097, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
            }
        }
        driver.click(R.id.btn_commit);
        // Up to 3 s for the submission, picture included.
        driver.follow(Duration.ofSeconds(3));

        // After submitting, the pager moves to page 2, the history.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screen().contains("The unlock button does not react"));
        // the detail shows the picture that went with it
        RecyclerView history = null;
        // The last FeedbackHistoryFragment found is kept; its view holds the history list.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) driver.current).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("FeedbackHistoryFragment")) {
                history = fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // Row 0 is the feedback just submitted, whose text the screen shows above.
        history.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_content).performClick();
        driver.follow(Duration.ofSeconds(2));
        assertEquals(UI + "feedback.FeedbackDetailActivity", driver.current.getClass().getName());
        // One child in ll_images: the single picture sent with the feedback.
        assertEquals(1, ((android.view.ViewGroup) driver.current.findViewById(R.id.ll_images)).getChildCount());
    }

    @Test
    public void unbindVehicleChecksCertificate() {
        loggedIn(vin());
        String second = vin();
        String cert = certificate("86234567890123");
        backend.addVehicle(second, "B54321", "Series 2", cert, null, null);
        // nextMobile - 1 is the mobile loggedIn has just registered, so the second vehicle joins
        // that account's garage.
        backend.bindVehicle(String.valueOf(nextMobile - 1), second);

        openGarage();
        // The asserts show row 1 is B54321.
        clickInRow(1, R.id.ll_unbind);
        // a number that fails the IMEI check is refused before any request
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_certificate)).setText("123456789012345");
        driver.click(R.id.btn_confirm);
        assertEquals(driver.current.getString(R.string.mine_bind_certificate_error), toast());
        assertTrue(screen().contains("B54321"));

        clickInRow(1, R.id.ll_unbind);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_certificate)).setText(cert);
        driver.click(R.id.btn_confirm);
        assertEquals(driver.current.getString(R.string.mine_garage_unbind_success), toast());
        assertFalse(screen().contains("B54321"));
        assertTrue(screen().contains("A12345"));
    }

    @Test
    public void commonProblemOpensItsDetail() {
        loggedIn(vin());
        backend.addCommonProblem("Key not found", "The app does not find the key", "Turn Bluetooth on and retry");
        driver.open(UI + "feedback.HelpFeedbackActivity", new Intent());
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) driver.current).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("CommonProblemFragment")) {
                list = fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // Laid out by hand as in clickInRow, so the first row exists before it is read and
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Key not found", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_problem)).getText().toString());
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_content).performClick();
        driver.follow(Duration.ofSeconds(2));
        assertEquals(UI + "feedback.ProblemDetailActivity", driver.current.getClass().getName());
        assertTrue(screen().containsAll(java.util.Arrays.asList("Key not found", "Turn Bluetooth on and retry")));
    }

    @Test
    public void aboutUsChecksForUpdate() {
        loggedIn(vin());
        // the same release BaseJobsTest offers, so that the answer is the same whichever runs first
        backend.addAppVersion(1, "9.9.0", "http://127.0.0.1/app-9.9.0.apk", "新版本说明", true, 20480f);
        try {
            driver.open(UI + "about.AboutUsActivity", new Intent());
            driver.click(R.id.cl_update);
            // cl_update starts the check, and with 9.9.0 offered the forced-update screen opens.
            assertEquals("com.galrato.basemodule.update.ForceUpdateActivity", driver.current.getClass().getName());
            assertTrue(screen().containsAll(java.util.Arrays.asList("9.9.0", "20.00MB", "新版本说明")));
        } finally {
            // Removed again, so later app starts against the same backend find no newer release.
            backend.removeAppVersion("9.9.0");
        }
    }

    /**
     * The BLE key settings go to the key SDK, whose initialisation stops at its hidden runtime
     * check (README): a switch change is refused plainly and the switch keeps its state.
     */
    @Test
    public void bleKeySettingsStopAtTheKeySdk() {
        loggedIn(vin());
        openGarage();
        // Row 0 is the only vehicle; its detail screen leads to the BLE settings.
        clickInRow(0, R.id.content);
        driver.click(R.id.cl_ble_set);
        assertEquals(UI + "garage.BleSetActivity", driver.current.getClass().getName());
        // The switch state is read before the click, so the test does not rely on its default.
        boolean auto = ((android.widget.Switch) driver.current.findViewById(R.id.switch_auto)).isChecked();
        driver.click(R.id.cl_auto_unlock);
        assertEquals("尚未进行安全初始化操作", toast());
        assertEquals(auto, ((android.widget.Switch) driver.current.findViewById(R.id.switch_auto)).isChecked());
        // Delete asks for confirmation, and confirming closes the dialog; what the delete then
        // does is not asserted.
        driver.click(R.id.btn_delete);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        assertFalse(confirm.isShowing());

        // Repair still opens its own screen after the refusals above.
        driver.click(R.id.cl_repair);
        assertEquals(UI + "garage.BleRepairActivity", driver.current.getClass().getName());
    }

    boolean offered() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is showing and contains the bind prompt.
        return dialog != null && dialog.isShowing()
                && AppDriver.texts(dialog.getWindow().getDecorView()).contains("您还没有绑定车辆，是否现在绑定？");
    }

    @Test
    public void firstBindWithPlateFromThePlateScreen() throws Exception {
        // A fresh account with no bound vehicle; the VIN below is registered on the server but is
        // bound only during this test.
        String mobile = String.valueOf(nextMobile++);
        backend.addAccount(mobile, "Secret123");
        String second = vin();
        String cert = certificate("86345678901234");
        backend.addVehicle(second, null, "Series 3", cert, null, null);
        logIn(mobile);

        // with no vehicle the home tab offers to bind one: its confirm opens the first bind screen and closes the offer
        for (int i = 0; i < 50 && !offered(); i++) {
            driver.follow(Duration.ofMillis(200));
        }
        assertTrue(offered());
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        driver.waitFor(UI + "bind.FirstBindActivity");
        assertFalse(offer.isShowing());
        driver.type(R.id.et_vin, second);
        driver.type(R.id.et_certificate, cert);
        // A valid ID number, so the vehicle is authenticated once bound.
        driver.type(R.id.et_cardno, idNumber());
        // Clicking the plate field opens InputLicenseActivity, which hands the typed plate back to
        // this field.
        driver.click(R.id.et_license);
        assertEquals(UI + "bind.InputLicenseActivity", driver.current.getClass().getName());
        KeyboardView keyboard = driver.current.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char c : "沪AD12345".toCharArray()) {
            keys.onKey(c, new int[]{c});
        }
        keys.onKey(-5, new int[]{-5});
        driver.follow(Duration.ofSeconds(2));
        // Back on the first bind screen, with the plate filled in.
        assertEquals("沪AD12345", text(R.id.et_license));

        driver.click(R.id.btn_bind);
        assertEquals(driver.current.getString(R.string.mine_bind_success), toast());
        openGarage();
        assertTrue(screen().contains("沪AD12345"));
        // the ID number sent with the bind authenticates the vehicle
        clickInRow(0, R.id.content);
        // GarageDetailActivity, and not the shared detail that the unauthenticated vehicle in
        // bindSecondVehicleAndSwitchToIt opened.
        assertEquals(UI + "garage.GarageDetailActivity", driver.current.getClass().getName());
        assertTrue(screen().contains(driver.current.getString(R.string.mine_garage_detail_auth_ok)));
    }
}
