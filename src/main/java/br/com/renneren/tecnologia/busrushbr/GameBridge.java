/*
 * Exposes native services to the game running in a WebView. JavaScript calls the annotated
 * methods, which pass ad, product and purchase requests to the attached Monetization on the UI
 * thread. Monetization reports results back through the Listener callbacks, which become calls on
 * window.BusRushBridge. The Activity and WebView are fixed at construction, but the Monetization
 * arrives later through attach, so attach must run before JavaScript reaches any method that uses
 * it. Version lookup, URL opening and vibration are handled here directly.
 */
package br.com.renneren.tecnologia.busrushbr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Ponte entre o JavaScript do WebView e a monetização nativa. */
public final class GameBridge implements Monetization.Listener {
    private final Activity activity;
    private final WebView web;
    private Monetization money;

    GameBridge(Activity activity, WebView web) {
        this.activity = activity;
        this.web = web;
    }

    void attach(Monetization m) { this.money = m; }

    @JavascriptInterface public String getFlavor() { return money.flavor(); }

    @JavascriptInterface public String getVersion() {
        try {
            // Any failure of the package info lookup returns "?" instead of a version.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) { return "?"; }
    }

    @JavascriptInterface public void showInterstitial(int placement) {
        // JavascriptInterface methods run on a WebView background thread, so monetization work is
        // moved to the UI thread.
        activity.runOnUiThread(() -> money.showInterstitial(placement));
    }

    @JavascriptInterface public void showRewarded(int placement) {
        activity.runOnUiThread(() -> money.showRewarded(placement));
    }

    @JavascriptInterface public void purchase(String productId) {
        activity.runOnUiThread(() -> money.purchase(productId));
    }

    @JavascriptInterface public void restorePurchases() {
        activity.runOnUiThread(() -> money.restore());
    }

    @JavascriptInterface public void queryProducts(String productsJson) {
        List<String> ids = new ArrayList<>();
        // Parsing stops at the first bad entry or malformed JSON, and the ids read before it are
        // still passed on, so bad input yields a partial or empty list.
        try {
            JSONArray a = new JSONArray(productsJson);
            for (int i = 0; i < a.length(); i++) ids.add(a.getString(i));
        } catch (Exception ignored) {}
        activity.runOnUiThread(() -> money.queryProducts(ids));
    }

    @JavascriptInterface public void openUrl(String url) {
        if (url == null || !url.startsWith("https://")) return; // só web https, nada de tel:/sms:/market
        activity.runOnUiThread(() -> {
            try { activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); }
            catch (Exception ignored) {}
        });
    }

    @JavascriptInterface public void vibrate(int ms) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (v == null || !v.hasVibrator()) return;
        // Clamps to 5 to 300 ms, so 1000 becomes 300 and 0 becomes 5.
        int d = Math.max(5, Math.min(ms, 300)); // vibração curta, nunca abusiva
        v.vibrate(VibrationEffect.createOneShot(d, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    // --- Listener → chamadas de volta ao JavaScript ---

    @Override public void onAdResult(int placement, boolean completed) {
        // The arguments become JavaScript literals, so placement 2 with completed true gives
        // "2,true".
        call("onAdResult", placement + "," + completed);
    }
    @Override public void onProducts(String json) {
        // quote turns the JSON text into a JavaScript string literal, so the page receives a
        // string to parse rather than an object.
        call("onProducts", JSONObject.quote(json));
    }
    @Override public void onPurchase(String json) {
        call("onPurchase", JSONObject.quote(json));
    }

    void call(String method, String args) {
        // The && guard skips the call when the page has not defined BusRushBridge.
        String script = "window.BusRushBridge&&window.BusRushBridge." + method + "(" + args + ")";
        // evaluateJavascript must run on the UI thread, so it is posted through the WebView.
        web.post(() -> web.evaluateJavascript(script, null));
    }
}
