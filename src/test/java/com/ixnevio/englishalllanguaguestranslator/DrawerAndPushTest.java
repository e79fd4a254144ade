/*
 * Checks the navigation drawer and push-notification handling of the main screen under
 * Robolectric. Each drawer check opens the drawer at once, fires a menu item, lets the close
 * animation run to its end and then reads the intent the activity started. One check lets the
 * package manager resolve only a browser for the web rating link. Another feeds a
 * notification-open result carrying a link through NotificationOpenedHandler and follows the
 * activities it starts.
 */
package com.ixnevio.englishalllanguaguestranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;

import com.ixnevio.onesignalhandler.NotificationOpenedHandler;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerAndPushTest extends AppTestCase {

    /** Runs the drawer's slide to its end, as the frames drawn on a phone do. */
    private static void settle(MainActivity activity) {
        // Twenty steps of 50 ms give the drawer one second of looper time. computeScroll is called
        // by hand after each step because no frames are drawn here; without it the drawer would
        // stay open and the check in pick would fail.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.mDrawer.computeScroll();
        }
    }

    private static Intent pick(MainActivity activity, int itemId) {
        // Passing false opens the drawer without animation, so the item is picked from a fully
        // open drawer.
        activity.mDrawer.openDrawer(GravityCompat.START, false);
        activity.mNavigationView.getMenu().performIdentifierAction(itemId, 0);
        settle(activity);
        // Picking any item must close the drawer, and this is checked before the started intent is
        // read.
        assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity removes the intent it returns, so each pick yields only what that
        // item started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsSendTheirIntentsAndCloseTheDrawer() {
        MainActivity activity = startMain();
        // The started intent carries the actual send intent in its EXTRA_INTENT, so the subject
        // and text are read from that inner intent.
        Intent share = pick(activity, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constants.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Constants.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse(Constants.marketLink1), pick(activity, R.id.nav_rate).getData());
        assertEquals(Uri.parse(Constants.moreAppsLink), pick(activity, R.id.nav_more_apps).getData());
        assertEquals(SettingsActivity.class.getName(), pick(activity, R.id.nav_settings).getComponent().getClassName());
        // Settings is started for a result, so the same start is also read from the for-result
        // queue to check its request code.
        assertEquals(Constants.REQ_CODE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        activity.mDrawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, Back only closes it and must not finish the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppIsThere() {
        // checkActivities(true) makes starting an intent that nothing resolves fail, so the store
        // link cannot start; only the web intent for marketLink2 gets a handler.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink2));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The rate item therefore ends up starting the web link instead.
        assertEquals(Uri.parse(Constants.marketLink2), pick(startMain(), R.id.nav_rate).getData());
    }

    @Test
    public void anOpenedPushNotificationOpensItsLink() throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = new JSONObject().put("link", "https://example.com/news");
        // The handler is given the application context and starts PushNotification with the link
        // from additionalData.
        new NotificationOpenedHandler(app).notificationOpened(result);

        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), push.getComponent().getClassName());
        // Building PushNotification with that intent runs its lifecycle, during which it starts a
        // view intent for the link and finishes itself.
        PushNotification activity = Robolectric.buildActivity(PushNotification.class, push).setup().get();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());
        assertTrue(activity.isFinishing());
    }
}
