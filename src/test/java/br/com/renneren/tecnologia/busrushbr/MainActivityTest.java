/*
 * Launches MainActivity under Robolectric, takes its WebView and the bridge object registered for
 * the page, and calls the bridge directly as page script would. Answers to the page are read back
 * as the last JavaScript evaluated on the WebView once the main looper is idle. Opened links and
 * vibration lengths are read from the activity and Vibrator shadows. Ads, products and purchases
 * all answer as unavailable, and restore sends nothing back.
 */
package br.com.renneren.tecnologia.busrushbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job through MainActivity as launched, with the bridge taken as the page takes it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of each answer the bridge evaluates into the page; the && guard keeps the call from
     * running while window.BusRushBridge is undefined.
     */
    private static final String JS = "window.BusRushBridge&&window.BusRushBridge.";
    private MainActivity activity;
    private WebView web;
    private GameBridge bridge;

    @Before public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The WebView is the first child of the content frame because onCreate hands it straight
        // to setContentView.
        web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        bridge = (GameBridge) shadowOf(web).getJavascriptInterface("BusRushNative");
    }

    private String evaluated() {
        // Idling the main looper lets any answer the bridge posted there run before the last
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test public void startsThePageWithTheBridgeAndResources() {
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("dev", bridge.getFlavor());
        assertEquals("1.0", bridge.getVersion());
        assertEquals("Bus Rush BR", activity.getString(R.string.app_name));
        assertEquals(0xFF0B1F3A, activity.getColor(R.color.bus_rush_navy));
    }

    @Test public void adsAreReportedUnavailable() {
        bridge.showInterstitial(3);
        assertEquals(JS + "onAdResult(3,false)", evaluated());
        bridge.showRewarded(4);
        assertEquals(JS + "onAdResult(4,false)", evaluated());
    }

    @Test public void productsAnswerAnEmptyListEvenForMalformedJson() {
        bridge.queryProducts("[\"coins_100\",\"driver_pass\"]");
        assertEquals(JS + "onProducts(\"[]\")", evaluated());
        web.evaluateJavascript(null, null); // so that the next answer is seen anew
        bridge.queryProducts("[\"coins_100\",");
        assertEquals(JS + "onProducts(\"[]\")", evaluated());
    }

    @Test public void purchaseIsUnavailable() {
        bridge.purchase("coins_100");
        // The status object is JSON quoted again as a JavaScript string literal, which is why its
        // quotes are escaped twice.
        assertEquals(JS + "onPurchase("
                + "\"{\\\"id\\\":\\\"coins_100\\\",\\\"status\\\":\\\"unavailable\\\"}\")", evaluated());
    }

    @Test public void restoreEvaluatesNothing() {
        bridge.restorePurchases();
        // Null here means no script has been evaluated since launch.
        assertNull(evaluated());
    }

    @Test public void onlyHttpsLinksOpen() {
        // A non-https scheme and a null link must both be refused without starting any activity.
        bridge.openUrl("tel:123");
        bridge.openUrl(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        bridge.openUrl("https://example.com/a");
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://example.com/a", i.getDataString());
    }

    @Test public void vibrationIsClamped() {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A 1000 ms request is cut to 300 and a 0 ms request is raised to 5, the two asserted
        // bounds.
        bridge.vibrate(1000);
        assertEquals(300, shadowOf(v).getMilliseconds());
        bridge.vibrate(0);
        assertEquals(5, shadowOf(v).getMilliseconds());
    }

    @Test public void consumablesAreCoinPacksAndTheDriverPass() {
        assertTrue(Monetization.isConsumable("coins_100"));
        assertTrue(Monetization.isConsumable("driver_pass"));
        // Only exact ids match, so a suffix after driver_pass makes the id non-consumable.
        assertFalse(Monetization.isConsumable("driver_pass_x"));
    }
}
