/*
 * Builds the game screen as a JavaScript-enabled WebView showing the bundled index.html. It
 * exposes a GameBridge to the page as BusRushNative and ties that bridge to the monetization
 * object the factory creates from it.
 */
package br.com.renneren.tecnologia.busrushbr;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Tela do jogo: a página no WebView, ligada à monetização pela GameBridge. */
public final class MainActivity extends Activity {
    private Monetization money;

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        setContentView(web);
        GameBridge bridge = new GameBridge(this, web);
        money = MonetizationFactory.create(this, bridge);
        bridge.attach(money); // antes da página carregar
        web.addJavascriptInterface(bridge, "BusRushNative");
        web.loadUrl("file:///android_asset/index.html");
    }

    @Override protected void onDestroy() {
        // Monetization is released before the activity itself is torn down.
        money.destroy();
        super.onDestroy();
    }
}
