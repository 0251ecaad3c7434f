import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.mobilead.net.AdResponses;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from its launcher intent as Android does, follows each activity it
 * starts and prints the log. -Dads=<file> puts the ads of a JSON file (position id -> ad) first.
 * Run: mvn -B -q test -Dtest=AppStart [-Dads=ads-example.json]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        String ads = System.getProperty("ads");
        if (ads != null && !ads.isEmpty()) {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(Paths.get(ads)), StandardCharsets.UTF_8));
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String positionId = it.next();
                AdResponses.put(positionId, all.getJSONObject(positionId));
            }
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int started = 0; intent != null && started < 5; started++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("AppStart: starting " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("AppStart: content of " + cls.getSimpleName() + ": "
                    + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("AppStart: the agreement dialog shows; confirming it as a user would");
                dialog.findViewById(activity.getResources().getIdentifier("zhexin_confirm", "id",
                        activity.getPackageName())).performClick();
            }
            intent = null;
            for (int waited = 0; waited < 10 && intent == null; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("AppStart: no further activity started");
    }
}
