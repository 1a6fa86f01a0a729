/*
 * Builds the dev Monetization, which reports every ad as not completed, an empty product list and
 * each purchase as unavailable. It calls the Listener directly on the caller's thread.
 */
package br.com.renneren.tecnologia.busrushbr;

import android.app.Activity;

import java.util.List;

import org.json.JSONObject;

final class MonetizationFactory {
    static Monetization create(Activity activity, Monetization.Listener l) {
        // dev: anúncios e compras sempre indisponíveis.
        return new Monetization() {
            public String flavor() { return "dev"; }
            public void showInterstitial(int p) { l.onAdResult(p, false); }
            public void showRewarded(int p) { l.onAdResult(p, false); } // simulado: sem reward real
            public void queryProducts(List<String> ids) { l.onProducts("[]"); }
            public void purchase(String id) {
                // JSONObject.put declares a checked JSONException, hence the try. The result looks
                // like {"id":"coins_100","status":"unavailable"}.
                try { l.onPurchase(new JSONObject().put("id", id).put("status", "unavailable").toString()); }
                catch (Exception ignored) {}
            }
            public void restore() {}
            public void destroy() {}
        };
    }
}
