/*
 * Drives Pangle through Robolectric activity lifecycles and checks it only by its output: the
 * requests LGAdManager logs under its tag, the lines LGSDK logs on init, and the callbacks Unity
 * logs, with their common prefix stripped. Posted work, such as the LGSDK init and each answer to
 * a load, runs only when the main looper is idled. That happens in the helpers here, in the
 * activity controller steps, or through idleFor for the delayed retry. Each test gets a new
 * application, so clearPangle drops the shared instance afterwards and one test's state cannot
 * reach the next.
 */
package com.elvevik.animalbuilding.android.ohayoa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs Pangle as GameApplication starts it and the game calls it; reads what Unity and the SDK heard. */
@RunWith(RobolectricTestRunner.class)
public class PangleTest {

    @After
    public void clearPangle() throws Exception {
        // Statics outlive the test, while each test starts a new GameApplication.
        Field pangle = Pangle.class.getDeclaredField("pangle");
        pangle.setAccessible(true);
        // The field is static, so set takes a null target; the next test's getInstance then does
        // not find this test's instance.
        pangle.set(null, null);
    }

    @Test
    public void loadsOnResumeWithAdCodeUuidAndOrientation() {
        // Runs the LGSDK init that was posted while the application started, so the loads below
        // follow a finished init.
        idle();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Pangle pangle = Pangle.getInstance(first);
        pangle.setUuid("player-1");
        // Null and then an empty id follow, yet the second request is expected to carry player-1,
        // so neither may replace an id already set.
        pangle.setUuid(null);
        pangle.setUuid("");
        // Turns the device to landscape before the second activity is built, so its request must
        // carry the orientation read from that activity's configuration.
        RuntimeEnvironment.setQualifiers("+land");
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();

        List<String> requests = messages("LGAdManager");
        // One request per activity resume: the first from before setUuid, the second with the id
        // and the landscape orientation.
        assertEquals(2, requests.size());
        assertEquals("loadRewardVideoAd codeID:YOUR_AD_CODE_ID userID:player-1 videoPlayOrientation:"
                + second.getResources().getConfiguration().orientation, requests.get(1));
        assertEquals(Arrays.asList("loadSuccess", "loadSuccess"), unityHeard());
    }

    @Test
    public void retriesTenSecondsAfterALoadErrorUntilDestroyed() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before it is cleared below, so that reconnecting can put back the same info.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, LGAdManager answers every load with onError, which Unity hears
        // as loadError.
        shadowOf(manager).setActiveNetworkInfo(null);
        ActivityController<Activity> destroyed = Robolectric.buildActivity(Activity.class).setup();
        // Destroyed right after its failed load; ten seconds later there is still one request, so
        // a pending retry must not run for a destroyed activity.
        destroyed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, messages("LGAdManager").size());

        // This activity's load fails as well, giving the second loadError and arming another
        // retry.
        Activity offline = Robolectric.buildActivity(Activity.class).setup().get();
        // no ad loaded to show
        Pangle.getInstance(offline).showAd();
        // Reconnecting before the ten seconds pass lets the retry that idleFor reaches succeed:
        // the third request, heard as loadSuccess.
        shadowOf(manager).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(3, messages("LGAdManager").size());
        assertEquals(Arrays.asList("loadError", "loadError", "showError", "loadSuccess"), unityHeard());
    }

    @Test
    public void showsAndReportsEachChoiceOfThePlayer() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = first.get();
        Pangle pangle = Pangle.getInstance(activity);
        // a second screen closes: the first is back on top before the second is destroyed
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        second.pause();
        first.resume();
        second.stop().destroy();
        // Expected to show on the first activity, which is back on top, even though the second was
        // destroyed last.
        pangle.showAd();
        // Watch to the end gives complete, reward and close in that order; a new loadSuccess
        // follows each close.
        click(DialogInterface.BUTTON_POSITIVE);
        pangle.showAd();
        // Learn more reports only click and leaves the dialog open, so the same dialog still takes
        // the Skip below.
        click(DialogInterface.BUTTON_NEUTRAL);
        click(DialogInterface.BUTTON_NEGATIVE);
        // A finishing activity gets no dialog: the ad reports a video error, heard as showError.
        activity.finish();
        pangle.showAd();

        assertEquals(Arrays.asList("loadSuccess", "loadSuccess", "showSuccess", "complete", "reward", "close",
                "loadSuccess", "showSuccess", "click", "skip", "close", "loadSuccess",
                "showError"), unityHeard());
    }

    @Test
    public void handsTheSdkThePrivacyPermissionsOnInit() {
        // Only this idle runs LGSDK's posted init, where the privacy callback's list is accepted
        // and logged.
        idle();

        // Index 1, because index 0 is the init line that LGSDK logs as soon as init is called,
        // before the post.
        assertEquals("permissions [android.permission.READ_PHONE_STATE, android.permission.WRITE_EXTERNAL_STORAGE,"
                + " android.permission.READ_EXTERNAL_STORAGE, android.permission.ACCESS_COARSE_LOCATION,"
                + " android.permission.ACCESS_FINE_LOCATION]", messages("LGSDK").get(1));
    }

    /**
     * Runs everything that is due now on the main looper; delayed posts such as the retry need
     * idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the latest alert dialog, then idles so that anything the click posted has
     * run before the next step.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Keeps the part after the prefix, which matches UnityPlayer's gameObject.methodName: message
     * format for the object and method Pangle is expected to call.
     */
    private static List<String> unityHeard() {
        List<String> heard = new ArrayList<>();
        for (String message : messages("Unity")) {
            heard.add(message.substring("AD Object.adCallback: ".length()));
        }
        return heard;
    }
}
