/*
 * Stands in for the device's activity manager during a test. launch prepares the process state
 * (Wi-Fi, content providers, the push service binding) and starts the launcher activity. follow
 * then turns the looper's clock and starts each activity the app asks for, pushing the one it
 * covers onto below. When the top activity finishes, back pops the one below, hands it any result
 * and brings it forward again. Every activity comes from start, which keeps its controller so
 * later lifecycle steps can be applied. click, type and open act on the top activity, and describe
 * and texts report what it shows.
 */
package com.galrato.eintelligent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import com.galrato.library.netty.NettyService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app under Robolectric as a device would: on a validated Wi-Fi network, starts the
 * manifest's launcher activity, lets the main looper's clock run (the welcome countdown, posted
 * results of network calls), starts every activity the app asks for with its window focused, and
 * describes the screen reached.
 */
public final class AppDriver {

    /** The activity on top, as the app left it. */
    public Activity current;

    /** The activities under it, each with the intent that started the one above it. */
    public final java.util.Deque<Activity> below = new java.util.ArrayDeque<>();

    /**
     * Maps each activity to the Robolectric controller that created it, so follow, open and back
     * can pause, stop, restart and destroy it later; start adds entries and back removes them.
     */
    final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** Starts the launcher activity that the manifest declares and follows the app from there. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before anything starts, so WorkManager's network constraint counts as met from the
        // first scheduling.
        connectWifi(app);
        // as on a device, unbinding a service does not call the connection's onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        startProviders(app);
        // The flag is false by default, so launch binds a push service itself unless the test has
        // done so.
        if (!pushServiceBound) {
            bindPushService(app);
        }
        // The package manager resolves the manifest's launcher activity, as the home screen would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = start(launcher);
        // Five quiet seconds of app time cover the welcome countdown before the first screen is
        // reached.
        return follow(Duration.ofSeconds(5));
    }

    /**
     * As a phone on Wi-Fi: the active network is a connected Wi-Fi network that the system has
     * validated (Robolectric's is a mobile network with no capabilities, which WorkManager's network
     * constraint never takes as met).
     */
    static void connectWifi(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Arguments are the detailed state, network type Wi-Fi, subtype 0, available true, and
        // state CONNECTED.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attached to the active network, so asking for the active network's capabilities returns
        // Wi-Fi with internet and validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Robolectric gives each test a new Application, so providers are created once per test and a
     * second launch in the same test, such as the new driver in the logout test, skips them.
     */
    private static Application providersStartedFor;

    /** Set by a test that creates and binds the push service itself. */
    public boolean pushServiceBound;

    /**
     * Robolectric creates no service on bind: the push service is created here and its binder
     * handed out for the intent the app binds with, as a device would.
     */
    public static ServiceController<NettyService> bindPushService(Application app) {
        Intent intent = new Intent(PUSH_ACTION);
        // The service is created but not started; its onBind binder is registered so a bind with a
        // matching intent returns it without Robolectric creating anything.
        ServiceController<NettyService> service = Robolectric.buildService(NettyService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(intent).setPackage(app.getPackageName()),
                new ComponentName(app, NettyService.class), service.get().onBind(intent));
        return service;
    }

    static final String PUSH_ACTION = "com.galrato.library.netty.service";

    /** Hands the push service the start commands the app sent it, as a device does. */
    public static void deliverPushStarts(ServiceController<NettyService> service) {
        // The loop takes starts until next returns null; only those with the push action reach the
        // service.
        for (Intent started; (started = ShadowServiceStarts.next()) != null; ) {
            if (PUSH_ACTION.equals(started.getAction())) {
                service.get().onStartCommand(started, 0, 1);
            }
        }
    }

    /**
     * As a device does when the app's process starts, creates the content providers the manifest
     * declares (Robolectric creates none): the SDK's init provider and the start-up provider that
     * sets up WorkManager.
     */
    @SuppressWarnings("unchecked")
    static void startProviders(Application app) {
        if (providersStartedFor == app) {
            return;
        }
        providersStartedFor = app;
        // FileProvider keeps the roots of the first app in this JVM, whose storage folders were others: a new process starts without them
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        try {
            // Meta-data is requested too because the AndroidX start-up provider finds its
            // initializers in its provider's meta-data.
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                // create(info) hands each provider its manifest info, including authority and
                // meta-data.
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider class missing from the classpath, or an unknown package, fails the launch
            // outright.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for up to {@code quiet} of app time after the last new activity, giving
     * background threads real time to post their results, and starts each activity the app asked
     * for. Returns the top activity.
     */
    public Activity follow(Duration quiet) {
        Application app = RuntimeEnvironment.getApplication();
        // idleMillis counts looper time since the last event and is reset whenever an activity
        // starts, a system screen is asked for or back runs; with quiet of 2 s, follow ends after
        // 40 uneventful rounds, at least 1.6 s of real time.
        long idleMillis = 0;
        while (idleMillis < quiet.toMillis()) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            // Advances the looper clock by 50 ms, running every message due within it, including
            // delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            idleMillis += 50;
            Intent next = shadowOf(app).getNextStartedActivity();
            // An implicit intent that no activity of the app resolves to has already been taken
            // off the queue; it is not started, but the quiet count restarts.
            if (next != null && next.getComponent() == null && app.getPackageManager().resolveActivity(next, 0) == null) {
                // a system screen (the permission request): nothing of the app to start
                idleMillis = 0;
            } else if (next != null) {
                // With CLEAR_TASK the stack below is dropped, and the current activity is neither
                // pushed nor paused.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    below.clear();
                } else if (current != null && !current.isFinishing()) {
                    below.push(current);
                    controllers.get(current).windowFocusChanged(false).pause().stop();
                }
                current = start(next);
                idleMillis = 0;
            } else if (current != null && current.isFinishing() && !below.isEmpty()) {
                back();
                idleMillis = 0;
            }
        }
        return current;
    }

    /** Follows the app until the top activity is of the named class, for at most ten seconds of real time. */
    public Activity waitFor(String className) {
        // At most 10 s of real time in 500 ms follows; current is returned either way, so callers
        // assert on it.
        long end = System.currentTimeMillis() + 10_000;
        while (!current.getClass().getName().equals(className) && System.currentTimeMillis() < end) {
            follow(Duration.ofMillis(500));
        }
        return current;
    }

    /**
     * Returns to the activity below the finished one, handing it the result if it started the
     * finished one for a result, and destroys the finished one, as a device does.
     */
    void back() {
        Activity finished = current;
        // The finished activity is paused before the one below comes back, and stopped and
        // destroyed only after it has resumed, matching the device's order.
        ActivityController<? extends Activity> closing = controllers.remove(finished);
        closing.windowFocusChanged(false).pause();
        current = below.pop();
        // Only activities started for a result have a request code of 0 or more; startActivity and
        // this driver's own opens give -1, and then no result is delivered.
        if (requestCode(finished) >= 0) {
            shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
        // restart then resume suits an activity that was stopped when covered; focus is given back
        // so code that runs on regaining focus runs again.
        controllers.get(current).restart().resume().windowFocusChanged(true);
        closing.stop().destroy();
    }

    /** The request code the app started this activity with: -1 for startActivity, or when this driver opened it. */
    static int requestCode(Activity started) {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        // ShadowInstrumentation's private map keys each intent started for a result by its
        // FilterComparison, so an equal intent finds its entry.
        java.util.Map<Intent.FilterComparison, Object> codes = ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap");
        Object code = codes.get(new Intent.FilterComparison(started.getIntent()));
        return code == null ? -1 : ReflectionHelpers.<Integer>getField(code, "requestCode");
    }

    /** Clicks the view with this id on the top activity (or its open dialog) and follows the app. */
    public Activity click(int id) {
        // The top activity is searched first; the latest dialog is searched only if the id is
        // missing there and the dialog is showing.
        View view = current.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + current.getResources().getResourceName(id) + " on " + current);
        }
        view.performClick();
        // Each click is followed for 2 s so the screens it opens are started before the next step.
        return follow(Duration.ofSeconds(2));
    }

    /** Types text into the field with this id on the top activity. */
    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    /** Starts an activity of the app by class name, as another screen of the app would. */
    public Activity open(String className, Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Copies the given intent's extras into an explicit intent for the named class.
        Intent intent = new Intent(extras).setClassName(app, className);
        // The covered activity is stacked and stopped exactly as follow does for an activity the
        // app starts.
        if (current != null && !current.isFinishing()) {
            below.push(current);
            controllers.get(current).windowFocusChanged(false).pause().stop();
        }
        current = start(intent);
        return follow(Duration.ofSeconds(2));
    }

    @SuppressWarnings("unchecked")
    Activity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component gives the class name; otherwise the package manager resolves the
        // intent to one of the app's activities.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup takes the activity through create, start, post-create, resume and visible;
            // focus is then given as a device does for the top window.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
            // Keyed by the activity instance, which later lifecycle steps look up.
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Activity name, then each visible text (hints of empty fields in brackets), then an open dialog and the last toast. */
    public String describe() {
        // One line per item: the class name first, then each text indented by two spaces.
        StringBuilder out = new StringBuilder("Activity: ").append(current.getClass().getName()).append('\n');
        for (String text : texts(current.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        // A dialog is described only while it is showing, so one already closed is left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                out.append("  ").append(text).append('\n');
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            out.append("Toast: ").append(toastText(toast)).append('\n');
        }
        return out.toString();
    }

    public static String toastText(Toast toast) {
        // A toast with its own view is read from that view's texts joined by spaces; otherwise the
        // latest toast's text is returned.
        if (toast.getView() != null) {
            List<String> texts = texts(toast.getView());
            return String.join(" ", texts);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A TextView with empty text adds nothing, except an EditText with a hint, which adds
            // the hint in brackets.
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        // Depth-first, children in index order, which gives layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
