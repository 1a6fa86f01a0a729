/*
 * Defines the monetization operations the bridge invokes and the Listener that returns results as
 * a completion flag or JSON text. isConsumable classifies product ids.
 */
package br.com.renneren.tecnologia.busrushbr;

import java.util.List;

/** Contrato de monetização. */
public interface Monetization {

    interface Listener {
        void onAdResult(int placement, boolean completed);
        void onProducts(String json);
        void onPurchase(String json);
    }

    String flavor();
    void showInterstitial(int placement);
    void showRewarded(int placement);
    void queryProducts(List<String> productIds);
    void purchase(String productId);
    void restore();
    void destroy();

    /** Produtos consumíveis: pacotes de moedas e o passe de motorista. */
    static boolean isConsumable(String id) {
        // For example, coins_100 and driver_pass are consumable. id must not be null.
        return id.startsWith("coins_") || id.equals("driver_pass");
    }
}
