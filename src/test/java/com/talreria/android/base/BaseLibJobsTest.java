/*
 * Robolectric tests that drive the app from a logged-in MainActivity, or from WelcomeActivity, and
 * check library behaviour through shadows. The notification test sends through the NotifyUtils
 * builder and reads the results back from ShadowNotificationManager: channel, flags, title, text
 * and the saved content intent. The other tests cover clearing notifications on logout, a gray
 * colour filter on the decor view, a receiver that self-registers, launcher badge broadcasts and
 * vibration. Helpers rebuild expected colour matrices and reach private fields by reflection.
 */
package com.talreria.android.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.talreria.android.base.utils.NotifyUtils;
import com.velrorio.linc.app.utils.BaseBroadcastReceiver;
import com.velrorio.linc.app.utils.GrayManager;
import com.zs.app.carservice.Ui;
import com.zs.app.carservice.enterprise.MainActivity;
import com.zs.app.carservice.enterprise.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** J58 notifications; J60 gray mode, permission-guarded receivers, launcher badge and vibration. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibJobsTest {

    @Test
    public void j58_notificationsShowOnTheirChannelAndOpenTheirPage() {
        // Ui.login yields a logged-in MainActivity, so the app's start-up channel setup has
        // already run.
        MainActivity page = Ui.login();
        NotificationManager nm = page.getSystemService(NotificationManager.class);
        ShadowNotificationManager shadow = shadowOf(nm);
        // The app's start made the five channels.
        NotificationChannel high = nm.getNotificationChannel(NotifyUtils.highChannelId);
        // The high channel's name and importance are checked, and the min channel must have
        // minimum importance.
        assertEquals("重要通知high", high.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, high.getImportance());
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel(NotifyUtils.minChannelId).getImportance());

        // The empty key and the ArrayList value are passed on purpose: the extras count of 2
        // checked below shows that only orderId and no reach the intent.
        int id = NotifyUtils.lvHigh(page).setNotifyId(200).setTargetClass(MainActivity.class)
                .addParams("orderId", 7).addParams("no", "A-1")
                .addParams("", "kept out").addParams("list", new ArrayList<>())
                .send("新订单", "加油 200 元");
        // With an explicit id, send returns that same id.
        assertEquals(200, id);
        Notification n = shadow.getNotification(200);
        assertEquals(NotifyUtils.highChannelId, n.getChannelId());
        // This mask isolates the two flags of interest. The next line asserts auto-cancel is set
        // and ongoing is not.
        int flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & flags);
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("加油 200 元", n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent exposes the Intent wrapped in the PendingIntent, so its target class and
        // extras can be checked.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("orderId", 0));
        assertEquals("A-1", open.getStringExtra("no"));
        assertEquals(2, open.getExtras().size());
        // Sent again under the same id, it opens with the new extras.
        NotifyUtils.lvHigh(page).setNotifyId(200).setTargetClass(MainActivity.class).addParams("orderId", 8).send("新订单", "加油 300 元");
        // orderId reads 8, not 7, so re-sending under id 200 replaced the content intent's extras.
        assertEquals(8, shadowOf(shadow.getNotification(200).contentIntent).getSavedIntent().getIntExtra("orderId", 0));

        // Without an id one is drawn (5..104); a title alone shows no text; setCancel(false) keeps it ongoing.
        NotifyUtils low = NotifyUtils.lvLow(page).setCancel(false).setAutoCancel(false);
        // A single argument sets only the title; EXTRA_TEXT is expected to stay null.
        low.send("仅标题");
        Notification other = null;
        // The random id is not returned here, so every id from 5 to 104 is scanned; the last one
        // found is kept.
        for (int i = 5; i < 105; i++) {
            if (shadow.getNotification(i) != null) other = shadow.getNotification(i);
        }
        assertEquals("仅标题", other.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotifyUtils.lowChannelId, other.getChannelId());
        assertNull(other.extras.getCharSequence(Notification.EXTRA_TEXT));
        // With both cancel options false, the flags show ongoing set and auto-cancel clear.
        assertEquals(Notification.FLAG_ONGOING_EVENT, other.flags & flags);

        // After cancelling 200, only the low notification remains, giving a count of 1.
        NotifyUtils.cancel(page, 200);
        assertNull(shadow.getNotification(200));
        assertEquals(1, shadow.size());
    }

    /** Logout once the last page is gone still clears the notifications. */
    @Test
    public void logoutWithNoPageLeftClearsNotifications() {
        // Ui.launch starts WelcomeActivity, and its instance serves as the Context that sends a
        // notification with id 300.
        ActivityController<WelcomeActivity> welcome = Ui.launch();
        NotifyUtils.lvHigh(welcome.get()).setNotifyId(300).send("新订单", "加油 200 元");
        // Destroying the page before logout checks that clearing does not depend on a live
        // activity.
        welcome.pause().stop().destroy();
        BaseLincApp.instance.logout();
        assertEquals(0, shadowOf(welcome.get().getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void j60_grayModeReceiverBadgeAndVibration() {
        MainActivity page = Ui.login();
        // Gray mode: the whole page is drawn through a colour filter without saturation, and back.
        View decor = page.getWindow().getDecorView();
        // setGray is expected to switch the decor view to a hardware layer whose paint carries a
        // saturation-0 colour filter.
        GrayManager.get().setGray(decor);
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        // A tolerance of 0 demands that the filter's matrix equal ColorMatrix.setSaturation(0)
        // exactly; after setNormal it must equal saturation 1.
        assertArrayEquals(saturation(0), layerMatrix(decor), 0f);
        GrayManager.get().setNormal(decor);
        assertArrayEquals(saturation(1), layerMatrix(decor), 0f);

        // A receiver gets the app's own broadcasts of its actions until it is unregistered.
        List<String> got = new ArrayList<>();
        // There is no explicit register call. Constructing the receiver with page must register it
        // for the actions setAction returns.
        BaseBroadcastReceiver receiver = new BaseBroadcastReceiver(page) {
            @Override
            protected String[] setAction() {
                return new String[]{"carservice.REFRESH", "carservice.CLOSE"};
            }

            @Override
            protected void onReceive(Context context, String action, Intent intent) {
                got.add(action + " " + intent.getIntExtra("n", 0));
            }
        };
        page.sendBroadcast(new Intent("carservice.REFRESH").putExtra("n", 1));
        page.sendBroadcast(new Intent("carservice.CLOSE").putExtra("n", 2));
        // carservice.OTHER is not among setAction's actions, so this broadcast must not reach
        // onReceive.
        page.sendBroadcast(new Intent("carservice.OTHER").putExtra("n", 3));
        // Idling the main looper delivers the queued broadcasts before unregistering.
        shadowOf(Looper.getMainLooper()).idle();
        receiver.unRegister();
        // Sent after unRegister, so n=4 must be absent from got.
        page.sendBroadcast(new Intent("carservice.REFRESH").putExtra("n", 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("carservice.REFRESH 1", "carservice.CLOSE 2"), got);

        // Badge: a launcher that takes badge broadcasts gets the count, and 0 to clear it.
        installBadgeLauncher(page);
        // setDestTopNum(5) then setDestTopNum(0) should each send a badge broadcast to the
        // registered launcher package.
        BaseLincApp.instance.setDestTopNum(5);
        BaseLincApp.instance.setDestTopNum(0);
        List<Integer> counts = new ArrayList<>();
        // Keeps only intents that carry badge_count and target com.example.launcher, and checks
        // each one's package-name extra.
        for (Intent sent : shadowOf(page.getApplication()).getBroadcastIntents()) {
            if (sent.hasExtra("badge_count") && "com.example.launcher".equals(sent.getPackage())) {
                assertEquals(page.getPackageName(), sent.getStringExtra("badge_count_package_name"));
                counts.add(sent.getIntExtra("badge_count", -1));
            }
        }
        // Only the last two counts are compared, since earlier badge broadcasts may precede these
        // calls.
        assertEquals(List.of(5, 0), counts.subList(counts.size() - 2, counts.size()));

        // shake(300) must leave the vibrator running with a 300 ms duration.
        BaseLincApp.shake(300);
        Vibrator vibrator = page.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    private static float[] saturation(float value) {
        // Builds the expected matrix: saturation 0 gives grayscale and 1 gives the identity.
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(value);
        return m.getArray();
    }

    private static float[] layerMatrix(View v) {
        // Reads View's private mLayerPaint by reflection to get the colour filter set on the
        // layer.
        Paint paint = ReflectionHelpers.getField(v, "mLayerPaint");
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    /** A home app that, like several launchers, takes ShortcutBadger's badge broadcast. */
    private static void installBadgeLauncher(Context context) {
        // Resets ShortcutBadger's cached support flag so the added launcher is detected afresh.
        ReflectionHelpers.setStaticField(me.leolin.shortcutbadger.ShortcutBadger.class, "sIsBadgeCounterSupported", null);
        ComponentName badge = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        // Registers a receiver for BADGE_COUNT_UPDATE in the shadow package manager so badge
        // broadcasts have a target.
        shadowOf(context.getPackageManager()).addReceiverIfNotPresent(badge);
        shadowOf(context.getPackageManager()).addIntentFilterForReceiver(badge, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
    }
}
