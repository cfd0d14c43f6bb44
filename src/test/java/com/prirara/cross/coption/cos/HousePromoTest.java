/*
 * Serves a remote config and two images from a local HTTP server and points FirebaseRemoteConfig
 * at it through a system property. It then checks that the promo the config names fills Home's
 * native ad slot, and that its call-to-action opens a store page for the promo id. setUp builds
 * the promo JSON, starts the server on a free port, resets singletons, repeats the app's startup
 * init and blocks until PromoManager holds promos. tearDown clears the property and stops the
 * server. The requested list records served paths, so the test can tell the icon really came over
 * the network.
 */
package com.prirara.cross.coption.cos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanreno.ramoptimizer.MainApplication;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.prirara.cross.CleanerEnvironment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import unnamed.NativeTemplateAdManager;

/** A house promo named by remote config fills Home's native slot, with images from a local server. */
@RunWith(RobolectricTestRunner.class)
public class HousePromoTest {
    private HttpServer server;
    /**
     * The server's handler threads add to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    /**
     * Registers a handler that records the request path and answers 200 with the given content
     * type and fixed body. It serves any request whose path falls under the given path.
     */
    private void serve(String path, String type, byte[] body) {
        server.createContext(path, exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 8x8 PNG is enough to decode into a bitmap. The same bytes serve as both icon and
        // banner.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        serve("/icon.png", "image/png", png.toByteArray());
        serve("/banner.png", "image/png", png.toByteArray());
        // The promo list is itself a JSON string stored under a config key, so it is quoted before
        // being embedded in the outer object.
        String promos = "[{\"id\":\"com.example.promo\",\"name\":\"Promo App\",\"body\":\"Cleans more\","
                + "\"icon\":\"" + base + "/icon.png\",\"banner_nt\":[\"" + base + "/banner.png\"],"
                + "\"type\":[\"native\"],\"priority\":1,\"cta_style\":{\"text\":\"Install\"}}]";
        serve("/config.json", "application/json",
                ("{\"lanreno_growth_config\":" + org.json.JSONObject.quote(promos) + "}").getBytes(StandardCharsets.UTF_8));
        server.start();
        // Must be set before init and getInstance below, so the config is fetched from the local
        // server.
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, base + "/config.json");

        Context app = RuntimeEnvironment.getApplication();
        Screens.reset(AppPreferences.class, "instance");
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        Screens.reset(CleanerEnvironment.class, "instance");
        Screens.reset(PromoManager.class, "instance");
        // NativeTemplateAdManager is a shared INSTANCE, so a home-slot ad from a previous test is
        // dropped first.
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_home");
        AppPreferences.getInstance(app).setFirstOpenAppV2(true);
        // What MainApplication does at start, now that the config source is set.
        CleanerEnvironment.init(app, (MainApplication) app);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // loadConfig runs only after fetch and activate complete. waitFor then keeps idling until
        // promos exist.
        config.fetchAndActivate().addOnCompleteListener(task -> PromoManager.getInstance().loadConfig(config));
        waitFor(() -> !PromoManager.getInstance().getPromos().isEmpty());
    }

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        // Resetting the config singleton again stops the next test from reusing an instance bound
        // to this server.
        Screens.reset(FirebaseRemoteConfig.class, "instance");
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_home");
        server.stop(0);
    }

    /**
     * Polls for up to 10 s, idling queued work every 20 ms. The final assert makes a timeout fail
     * with the condition still false.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Screens.idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homeShowsPromoFromLocalServerAndClickOpensStorePage() throws Exception {
        Activity main = Screens.next(Screens.launch());
        ViewGroup slot = main.findViewById(R.id.fl_ad_container);
        assertEquals(View.VISIBLE, slot.getVisibility());
        TextView name = slot.findViewById(R.id.ag_tv_app_name);
        assertEquals("Promo App", name.getText().toString());
        ImageView icon = slot.findViewById(R.id.ag_iv_app_icon);
        // The name is set right away, but the icon arrives asynchronously. The wait requires both
        // a bitmap drawable and a recorded icon request.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && requested.contains("/icon.png"));

        slot.findViewById(R.id.ag_btn_cta).performClick();
        // The store page is started through the application context, so the application's shadow
        // holds the intent.
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.example.promo"));
    }
}
