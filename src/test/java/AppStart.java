/*
 * Drives the whole app under Robolectric. It loads optional ad responses into AdResponses, walks
 * the chain of started activities, and then makes the scripted static calls, advancing the main
 * looper between steps. The activity started last is the one whose views receive surfaces during
 * the calls. The surfaced set makes sure each TextureView is offered onSurfaceTextureAvailable at
 * most once across all calls.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.net.AdResponses;

import org.garlebex.vms.media.VMSMediaManager;
import org.garlebex.vms.media.VideoLoader;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from its launcher intent as Android does, follows each activity it
 * starts and prints the log. -Dads=<file> puts the ads of a JSON file (position id -> ad) first;
 * -Dcalls=<name[:arg...]>,... then makes the game's calls to VMSMediaManager and VideoLoader in order.
 * Run: mvn -B -q test -Dtest=AppStart [-Dads=ads-example.json] [-Dcalls=showBanner:true,...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends Log output to standard output, so the app's log appears in the run's printout.
        ShadowLog.stream = System.out;
        String ads = System.getProperty("ads");
        if (ads != null && !ads.isEmpty()) {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(Paths.get(ads)), StandardCharsets.UTF_8)
                    .replace("\"file:", "\"" + Paths.get(ads).toAbsolutePath().getParent().toUri())); // relative file: urls
            // Each top-level key is a position id, and its object is the ad response stored for
            // it.
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String positionId = it.next();
                AdResponses.put(positionId, all.getJSONObject(positionId));
            }
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // At most five activities are followed, so a chain that keeps starting activities still
        // ends.
        for (int started = 0; intent != null && started < 5; started++) {
            // The class named by the intent's component is loaded by name and must extend
            // Activity, or asSubclass throws ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("AppStart: starting " + cls.getName());
            // setup takes the activity through create, start and resume, as a launch on a device
            // would.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("AppStart: content of " + cls.getSimpleName() + ": "
                    + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            // This is the latest dialog shown anywhere; it is only confirmed if it is still
            // showing, so a dialog already closed is left alone.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("AppStart: the agreement dialog shows; confirming it as a user would");
                dialog.findViewById(activity.getResources().getIdentifier("zhexin_confirm", "id",
                        activity.getPackageName())).performClick();
            }
            // Up to ten seconds of looper time pass, one second at a time, and the wait stops as
            // soon as the activity starts another. If none is started, intent stays null and the
            // outer loop ends.
            intent = null;
            for (int waited = 0; waited < 10 && intent == null; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("AppStart: no further activity started");
        String calls = System.getProperty("calls", "");
        // An empty property gives no calls at all, since splitting the empty string would yield
        // one empty name.
        for (String call : calls.isEmpty() ? new String[0] : calls.split(",")) {
            System.out.println("AppStart: call " + call);
            // For example, "showBanner:true" splits into the name showBanner and the argument
            // "true", which matches the static showBanner(boolean).
            String[] parts = call.split(":");
            // Both classes are searched and every static method with that name and argument count
            // is invoked, so a match in both classes runs twice.
            for (Class<?> owner : new Class<?>[] {VMSMediaManager.class, VideoLoader.class}) for (Method method : owner.getMethods()) {
                if (method.getName().equals(parts[0]) && method.getParameterCount() == parts.length - 1
                        && Modifier.isStatic(method.getModifiers())) {
                    Object[] args = new Object[parts.length - 1];
                    for (int i = 0; i < args.length; i++) {
                        // boolean parameters are parsed from the text and all others get the raw
                        // string, so a parameter of any other type makes invoke throw
                        // IllegalArgumentException.
                        args[i] = method.getParameterTypes()[i] == boolean.class ? (Object) Boolean.parseBoolean(parts[i + 1]) : parts[i + 1];
                    }
                    method.invoke(null, args);
                }
            }
            // Sixty steps of 100 ms give six seconds of looper time, and the 10 ms sleeps give the
            // loads' own threads real time to run.
            for (int step = 0; step < 60; step++) { // 6 s of the app's time: the main looper and the loads' threads
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Surfaces are handed out on every step, so TextureViews that a call adds later
                // still get one.
                giveSurfaces(activity.getWindow().getDecorView());
            }
        }
    }

    private final Set<View> surfaced = new HashSet<>();

    /** As the device does, each TextureView that has appeared gets its surface once. */
    private void giveSurfaces(View view) {
        // Set.add returns false for a view seen before, so each view is offered a surface at most
        // once. A view first seen without a listener is still recorded and is never offered one
        // later.
        if (view instanceof TextureView && surfaced.add(view) && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        }
        // The loop runs only for ViewGroups, and it recurses so nested TextureViews are reached
        // too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }
}
