/*
 * Gives every app test the same start and the same clean end. Before each test, startServer copies
 * stubs/data into a temporary folder, serves it, and sets dic.server so the app's OkHttp requests
 * go there. serveCategories can swap in a small HttpServer with fixed category bodies. After each
 * test, resetProcess stops both servers, clears the property and nulls the static singletons, so
 * the next test builds them anew. The static helpers drive Robolectric's main looper while
 * background threads finish, and read views, dialogs and started intents.
 */
package com.peltevia.dic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peltevia.dic.activity.SplashActivity;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.peltevia.dic.stub.DictionaryServer;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Base of the app's tests: a stand-in server on a copy of stubs/data (dic.server points at it),
 * and the process-wide singletons that Robolectric would otherwise carry from test to test cleared
 * afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected DictionaryServer server;
    protected File dataDir;
    private HttpServer answers;
    /**
     * Written on the test thread and read in the HttpServer handler thread, so it is volatile;
     * replacing the whole array changes both bodies in a single write.
     */
    private volatile String[] categoryAnswers;

    @Before
    public void startServer() throws IOException {
        dataDir = tmp.newFolder("data");
        // A copy, so a test can overwrite files in dataDir without touching stubs/data for later
        // tests.
        copyTree(new File("stubs/data").toPath(), dataDir.toPath());
        // Port 0 lets the system pick a free port, so parallel runs do not collide.
        server = DictionaryServer.start(0, dataDir);
        System.setProperty("dic.server", server.url());
    }

    @After
    public void resetProcess() throws Exception {
        server.stop();
        if (answers != null) {
            answers.stop(0);
        }
        System.clearProperty("dic.server");
        ImageLoader.getInstance().destroy();
        // Nulled by reflection because the singleton would otherwise keep the database from the
        // previous test.
        setStatic(DBManager.class, "mInstance", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    /**
     * Points the app at a server that gives the main and sub category requests these bodies and
     * every other request {"code":1}. A later call changes the bodies.
     */
    protected void serveCategories(String main, String sub) throws IOException {
        categoryAnswers = new String[] {main, sub};
        if (answers == null) {
            // Created only once per test; later calls just replace categoryAnswers, and the same
            // handler reads them.
            answers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            answers.createContext("/", ex -> {
                // A request with no query gives null, which String.valueOf turns into "null"; that
                // matches neither mode, so it gets the code-1 body.
                String query = String.valueOf(ex.getRequestURI().getQuery());
                String body = query.equals("mode=1") ? categoryAnswers[0]
                        : query.equals("mode=2") ? categoryAnswers[1] : "{\"code\":1,\"data\":\"\"}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The exact byte length is sent rather than the string length, because UTF-8 text
                // such as Chinese names takes more bytes than characters.
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            answers.start();
        }
        // Overrides the address set in startServer for the rest of the test; resetProcess clears
        // it.
        System.setProperty("dic.server", "http://127.0.0.1:" + answers.getAddress().getPort());
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Relativizes and then resolves by string, so stubs/data/a/b.json lands at
                // dataDir/a/b.json; Files.walk yields a directory before its contents, so the
                // folder exists before the copy.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A deadline of 20 seconds of wall time, not looper time, because network callbacks arrive
        // from real threads.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs tasks that OkHttp threads posted to the main thread; without this, the
            // condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array the
        // first time it is not null.
        waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the start-up chain as a returning user and returns the main menu's intent. */
    protected Intent loadData() {
        // Marks the privacy policy as accepted, so the splash screen moves on without asking.
        SharedPreferencesHelper.setPrivacyPolicy(RuntimeEnvironment.getApplication(), true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return nextStarted(splash);
    }

    protected static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickDialog(Dialog dialog, boolean confirm) {
        // button1 is the positive button and button2 the negative one; idling afterwards runs any
        // work the click posted.
        dialog.findViewById(confirm ? android.R.id.button1 : android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The views of a type under root, in layout order. */
    protected static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order: the root comes before its children, and the children in index order, which
        // gives layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(viewsOf(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
