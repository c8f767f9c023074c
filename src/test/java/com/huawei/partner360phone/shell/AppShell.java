/*
 * Runs the app inside one Robolectric test as an interactive shell. The run method prepares the
 * data folder, the edition, the manifest's providers, a media-store provider and the phone's
 * hardware, launches the launcher activity, and then hands each line read from stdin to command.
 * The shell keeps its own activity stack as two parallel lists of controllers and request codes.
 * After every command, settle idles the main looper, and follow starts the intents the app fired
 * and drops finished activities, passing their results back. A pending permission request and an
 * opened camera or gallery app wait in fields until allow, deny, answer or back resolves them;
 * while the outside app is open, windows() reports nothing. Views are found by id name or text in
 * the top activity's windows, and the web commands reach the JavaScript interfaces the app
 * registered.
 */
package com.huawei.partner360phone.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.partner360library.Partner360LibraryApplication;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start command: boots the app under Robolectric from its manifest (its Application
 * class, then the launcher activity), follows the activities it starts and reads one command a
 * line from stdin. {@code help} lists the commands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = {PageScripts.class, PhoneCamera.class})
public class AppShell {
    // The text the help command prints. The left column of each line gives the syntax that
    // command() parses for that word.
    private static final String HELP = String.join("\n",
            "tree [all]           the top screen's views (id, text, state); 'all' shows hidden ones too",
            "tap <id|text>        click a view by id name or by its text; <id|text>#n: the n-th such view",
            "type <id|text> <s>   put text into a field",
            "scroll <id> [dy]     scroll a list or scroll view down by dy pixels (default 500; negative: up)",
            "back                 press back",
            "launch               leave the app (its activities close, its data stays) and tap its icon again",
            "allow | deny         answer the app's last permission request",
            "wait [ms]            let time pass (default 1000)",
            "push <title> | <text> [| <resource id> <type>]  the push service delivers a message (a notification)",
            "notification [n]     tap a notification (default: the newest)",
            "put <file>           put a file on the phone: a picture or video as a photo (DCIM/Camera), else as a download",
            "answer <file> ...    answer the phone's camera or gallery app the app opened: its photo/video, or the files picked",
            "camera [<picture>]   point the phone's camera at a picture file (none: at plain grey)",
            "location <lat> <lon> the phone's GPS and network get a fix there (degrees, WGS84)",
            "png <file>           save the screen as a PNG",
            "js <name.method(args)>  call a JavaScript interface the app added to a WebView",
            "web                  the WebViews' loaded URLs and the interfaces the app added",
            "page                 fetch the top WebView's URL and show its text and form",
            "submit k=v ...       submit that page's form as the page would; runs its interface calls",
            "served               the text the top WebView's client serves itself for its URL (app files)",
            "activities           the activity stack",
            "log                  new log lines",
            "quit");

    // Controllers of the app's activities, bottom first, so the last one is the screen on top.
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    // Parallel to the stack: index i holds the request code the activity at stack index i was
    // started with, or -1 when it returns no result. finishFrom and follow remove from both lists
    // at the same index, which keeps them aligned.
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The permission request the phone's dialog shows (the REQUEST_PERMISSIONS intent) and who started it. */
    private Intent permissionRequest;
    // The controller that was on top when the request came in. answerPermissions delivers to it
    // only while it is still on the stack.
    private ActivityController<? extends Activity> permissionRequester;
    /** The phone's camera or gallery app the app opened (the intent started, the request it holds), and for whom. */
    private Intent outsideStarted;
    // The request inside the started intent: a chooser's EXTRA_INTENT, else the intent itself.
    // While this is non-null the outside app covers the app, and windows(), back() and printTree
    // all check it.
    private Intent outside;
    private ActivityController<? extends Activity> outsideRequester;
    // Negative when the outside app was opened without a request code, in which case no result is
    // delivered on return.
    private int outsideCode;
    /** What the phone draws its frames on. */
    private Bitmap screen;
    /** The shown SurfaceViews whose surface the phone has made. */
    private final List<SurfaceView> surfaces = new ArrayList<>();
    // Holds the page that the page command fetched, which the submit command then fills in.
    private final WebPage page = new WebPage();
    // Index in ShadowLog's list of the first line the log command has not printed yet.
    private int logSeen;
    // Counts pushes. Each push uses the count as its msg_id, notification id and PendingIntent
    // request code, so a new push neither replaces an earlier notification nor shares its pending
    // intent.
    private int pushes;
    // Notifications already announced by settle, so each active one is printed only once.
    private final List<Notification> notificationsSeen = new ArrayList<>();
    // How many of the shown toasts, and of the PageScripts.SCRIPTS entries, settle has already
    // printed.
    private int toastsSeen;
    private int scriptsSeen;

    /** Runs the shell under Robolectric's runner. */
    public static void main(String[] args) {
        // JUnitCore runs the single @Test method, so the Robolectric runner builds the sandbox
        // from the class annotations above. The exit code is 0 only when run ends without a
        // failure.
        Result result = new JUnitCore().run(AppShell.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // The whole shell session. Set-up runs in a fixed order: dataFolder comes before the first
    // getApplication call, which creates the lazily loaded application. The edition is set after
    // that, so the flag it sets replaces the one taken at start-up. Providers, the media store and
    // the phone's apps all exist before launch starts the first activity.
    @Test
    public void run() throws Exception {
        dataFolder();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + ", data " + app.getDataDir().getCanonicalPath());
        edition();
        providers(app);
        // Registers MediaStoreProvider under the media store's authority, so the inserts that
        // put() makes into media-store URIs reach a provider.
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(media);
        phone(app);
        launch();
        settle();
        // Stdin is read as UTF-8 so that non-ASCII text given to the type command arrives intact.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        // The loop ends at end of input or on quit or exit. Blank lines and lines starting with #
        // are skipped without a settle.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            if (!line.isEmpty() && !line.startsWith("#")) {
                // Any Throwable is caught, including errors the app's own code raises, so one
                // failing command does not end the session. Only stack frames whose class lies in
                // the app's package prefix are printed.
                try {
                    command(line);
                } catch (Throwable e) {
                    System.out.println("error: " + e);
                    for (StackTraceElement el : e.getStackTrace()) {
                        if (el.getClassName().startsWith("com.huawei")) {
                            System.out.println("    at " + el);
                        }
                    }
                }
                // Settles after every command, failed ones too, so activities started or finished
                // before a failure are still followed.
                settle();
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    /**
     * Gives the app a data folder whose path holds {@code /<package>/} as a phone's does
     * ({@code /data/user/0/<package>}): Robolectric names it {@code <package>-dataDir}, so before the
     * app is installed (the application is created lazily) that name is made a link to such a folder.
     */
    private static void dataFolder() throws IOException {
        // The package name is taken from the app's generated R class.
        String pkg = com.huawei.partner360phone.R.class.getPackage().getName();
        Path base = RuntimeEnvironment.getTempDirectory().getBasePath();
        // For a package p, the link base/p-dataDir points at base/data/user/0/p, which
        // createDirectories makes first.
        Files.createSymbolicLink(base.resolve(pkg + "-dataDir"), Files.createDirectories(base.resolve("data/user/0/" + pkg)));
    }

    /**
     * Creates the content providers the app's manifest declares, as the phone does when the app's
     * process starts (Robolectric leaves them until something asks for their authority).
     */
    @SuppressWarnings("unchecked")
    private static void providers(Context app) throws Exception {
        // GET_PROVIDERS fills info.providers, which is null when the manifest declares none; the
        // loop below then runs over an empty array.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers != null ? info.providers : new ProviderInfo[0]) {
            // Each provider class is loaded by its manifest name and created with its manifest
            // ProviderInfo, so it answers under the authority declared there.
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * What the phone has besides the app: shared storage whose public folders (DCIM, Download...)
     * lie under its root, a back and a front camera, its own camera and gallery apps, and a media
     * player that knows every medium (its length read from the file where it can be, else a few
     * seconds), as the phone's decoders do.
     */
    private static void phone(Context app) throws Exception {
        // Makes the public directories (DCIM, Download) resolve under the external storage root,
        // where put() copies files.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // Back camera at 90 degrees and front at 270, the sensor mountings of a portrait
            // phone.
            info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
            ShadowCamera.addCameraInfo(facing, info);
        }
        for (String feature : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT,
                PackageManager.FEATURE_CAMERA_ANY}) {
            // All three features are set, so checks for a back, a front or any camera each
            // succeed.
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        PhoneApps.install(app);
        // For each data source, the duration comes from PhoneMedia.duration, given the player's
        // private dataSource field. The second argument of 0 means no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                PhoneMedia.duration(app, ReflectionHelpers.getField(source, "dataSource")), 0));
    }

    /**
     * The phone and the installed edition, from the environment: PHONE_LOCALE (a resource
     * qualifier such as zh-rCN) is the phone's language; FIVE_G_SAIL=true runs the app's 5G Sail
     * edition: the flag that Partner360PhoneApplication takes at start-up from the manifest's
     * five_g_sail (false in this build) is that edition's true.
     */
    private static void edition() {
        // A value such as zh-rCN becomes the qualifier string +zh-rCN; the plus adds it to the
        // configured qualifiers instead of replacing them. The default Locale is then taken from
        // the resulting configuration, so Java formatting matches the resources.
        String locale = System.getenv("PHONE_LOCALE");
        if (locale != null && !locale.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + locale);
            Locale.setDefault(RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
            System.out.println("phone language " + Locale.getDefault());
        }
        // Only the exact value "true" switches the edition; any other value, or no value, leaves
        // the flag as start-up set it.
        if ("true".equals(System.getenv("FIVE_G_SAIL"))) {
            Partner360LibraryApplication.setIsFiveGSail(true);
            System.out.println("edition 5G Sail");
        }
    }

    // Splits the line into the command word and the rest, which may hold spaces. For example,
    // "type username  hello world" gives the word type and the rest "username  hello world"; the
    // type case splits that again into "username" and "hello world".
    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "help": System.out.println(HELP); break;
            case "tree": printTree(rest.equals("all")); break;
            case "tap": tap(find(rest)); break;
            case "type": {
                String[] a = rest.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException(a[0] + " is no text field");
                }
                // Focuses the field first, as a tap would, so focus listeners run before the text
                // changes. With no text given, the field is emptied.
                v.requestFocus();
                ((EditText) v).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "scroll": {
                String[] a = rest.split("\\s+", 2);
                // A positive dy scrolls down and a negative one scrolls up; the default is 500
                // pixels. A non-number throws and is printed as an error.
                find(a[0]).scrollBy(0, a.length > 1 ? Integer.parseInt(a[1]) : 500);
                break;
            }
            case "back": back(); break;
            case "launch": launch(); break;
            // Both words lead to answerPermissions, which grants only for allow.
            case "allow": case "deny": answerPermissions(w[0].equals("allow")); break;
            case "put": put(rest); break;
            case "answer": answer(rest); break;
            // With no file named, PhoneCamera receives null, which the help text describes as
            // plain grey.
            case "camera": PhoneCamera.pointAt(rest.isEmpty() ? null : picture(rest)); break;
            case "location": location(rest); break;
            case "push": push(rest); break;
            case "notification": tapNotification(rest); break;
            // Defaults to 1000 ms, which pass covers in ten 100 ms steps.
            case "wait": pass(rest.isEmpty() ? 1000 : Long.parseLong(rest)); break;
            case "png": png(rest.isEmpty() ? "screen.png" : rest); break;
            case "js": System.out.println("= " + callJs(rest)); break;
            case "web": listWebViews(); break;
            case "served": served(); break;
            // Uses the WebView's own URL and falls back to the shadow's last loaded URL when
            // getUrl returns null.
            case "page": page.fetch(topWebView().getUrl() != null ? topWebView().getUrl()
                    : ((ShadowWebView) Shadow.extract(topWebView())).getLastLoadedUrl()); break;
            case "submit":
                // page.submit returns the calls the page's form would make. Only those matching
                // the name.method(args) form whose interface exists on a shown WebView are run;
                // any other is skipped without a message.
                for (String call : page.submit(rest)) {
                    Matcher m = CALL.matcher(call);
                    if (m.matches() && hasInterface(m.group(1))) {
                        System.out.println(call + " = " + callJs(call));
                    }
                }
                break;
            // Prints the stack bottom first, so the last line is the screen on top.
            case "activities":
                for (ActivityController<? extends Activity> c : stack) {
                    System.out.println(c.get().getClass().getName());
                }
                break;
            case "log": printLog(); break;
            default: System.out.println("unknown command; try help");
        }
    }

    // ---- activities ----

    private Activity top() {
        // Null when no activity is on the stack; callers check for this.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Taps the app's icon on the home screen. Any activities left are first finished and
     * destroyed, as when the user leaves the app; the process and its data stay.
     */
    private void launch() throws Exception {
        // Closes every activity on the stack and forgets any unanswered permission dialog, so a
        // stale request cannot be answered after relaunch.
        finishFrom(0);
        permissionRequest = null;
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // A request code of -1 means the launcher expects no result. RESET_TASK_IF_NEEDED is the
        // flag a launcher's intent carries.
        start(launch.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED), -1);
    }

    // Handles one started intent, checking in this order: the phone's camera or gallery app, a
    // permission request, a class that is no activity of the app, reuse of an activity already in
    // the task, and otherwise a new activity pushed on top. A negative requestCode means a plain
    // startActivity.
    private void start(Intent intent, int requestCode) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An explicit component names the class directly; only an implicit intent is resolved
        // below.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        // The phone's chooser, with one app for the request it holds, goes straight to that app.
        Intent request = Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        // Resolves with MATCH_DEFAULT_ONLY, as startActivity does; with no match, name stays null
        // and the intent is reported as started outside the app.
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(request, PackageManager.MATCH_DEFAULT_ONLY);
            name = info != null && info.activityInfo != null ? info.activityInfo.name : null;
            // The outside app counts only when an app activity is there to be covered. That
            // activity is paused and stopped because another app's screen hides it, and the intent
            // and its request are kept for answer or back. Nothing is pushed on the stack.
            if (info != null && info.activityInfo != null && PhoneApps.isOne(info.activityInfo.getComponentName()) && !stack.isEmpty()) {
                outsideStarted = intent;
                outside = request;
                outsideCode = requestCode;
                outsideRequester = stack.get(stack.size() - 1);
                outsideRequester.pause().stop();
                System.out.println(PhoneApps.opened(request));
                return;
            }
        }
        // The requester is only paused, not stopped, since a dialog leaves it showing beneath.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
            permissionRequest = intent;
            permissionRequester = stack.get(stack.size() - 1);
            permissionRequester.pause();
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // When every requested permission is already granted, the request is answered at once
            // with a grant and no dialog is printed.
            if (java.util.Arrays.stream(names).allMatch(n -> app.checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED)) {
                answerPermissions(true); // all granted already: the phone answers without a dialog
                return;
            }
            System.out.println("[permission dialog: " + String.join(", ", names) + "; allow or deny]");
            return;
        }
        // A name that cannot be loaded, or a class that is no Activity, ends here with a message
        // and nothing is started.
        Class<?> cls = null;
        try {
            cls = name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            System.out.println(name != null && cls == null ? "[activity " + name + " is not in the build]"
                    : "[started outside the app: " + intent + "]");
            return;
        }
        // The phone's task: a single-task activity already there comes to the top (those above it
        // close) and a single-top one at the top takes the intent; a cleared task closes first.
        int mode = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        // Index of the highest activity of the same class on the stack, or -1 when none is there.
        int at = stack.size() - 1;
        while (at >= 0 && stack.get(at).get().getClass() != cls) {
            at--;
        }
        // CLEAR_TASK finishes the whole stack and then falls through, so a fresh instance is
        // created below.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishFrom(0);
        } else if (at >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (at == stack.size() - 1
                && (mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)))) {
            boolean covered = at < stack.size() - 1;
            finishFrom(at + 1);
            stack.get(at).newIntent(intent);
            // Only a covered activity was stopped and needs restarting; one already on top stays
            // resumed.
            if (covered) {
                stack.get(at).restart().resume();
            }
            System.out.println("[activity " + cls.getSimpleName() + ", new intent]");
            return;
        }
        // The old top is paused before the new activity is created and stopped only after it,
        // which follows the system's order of pause, start the next, then stop.
        Activity previous = top();
        if (previous != null) {
            stack.get(stack.size() - 1).pause();
        }
        // setup() takes the new activity through create, start, post-create, resume and becoming
        // visible.
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c =
                Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
        stack.add(c);
        requestCodes.add(requestCode);
        if (previous != null) {
            stack.get(stack.size() - 2).stop();
            // An activity started with NO_HISTORY finishes once it is left; follow drops it on its
            // next round.
            if ((previous.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
                previous.finish();
            }
        }
        System.out.println("[activity " + cls.getSimpleName() + "]");
    }

    /** Finishes and destroys the activities from that place of the stack up, as the system does. */
    private void finishFrom(int from) {
        // Walks from the top down to from, so removing an entry never shifts an index still to be
        // visited. The same index is removed from requestCodes.
        for (int i = stack.size() - 1; i >= from; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            requestCodes.remove(i);
            // Activities already destroyed are removed from the lists without a message.
            if (!c.get().isDestroyed()) {
                // After the removal, i == stack.size() holds only for the old top, which is still
                // resumed, so it is paused and stopped before destroy; lower ones were already
                // stopped. For example, in a stack of 3, removing index 2 leaves size 2, so that
                // entry was the top.
                c.get().finish();
                (i == stack.size() ? c.pause().stop() : c).destroy();
                System.out.println("[finished " + c.get().getClass().getSimpleName() + "]");
            }
        }
    }

    /** Starts what the app asked for and drops what it finished, until nothing changes. */
    private boolean follow() throws Exception {
        // Each round either starts one intent the app fired or drops every finishing or destroyed
        // activity, and the loop stops at the first round that finds neither. The 20-round guard
        // keeps an app that keeps starting activities from hanging the shell.
        boolean changed = false;
        for (int guard = 0; guard < 20; guard++) {
            Application app = RuntimeEnvironment.getApplication();
            // The request code is taken only when an intent came, so it is read in the same step
            // as the intent it belongs to.
            Intent next = ((ShadowContextWrapper) Shadow.extract(app)).getNextStartedActivity();
            int code = next == null ? -1 : requestCode();
            if (next != null) {
                start(next, code);
                changed = true;
                continue;
            }
            boolean dropped = false;
            // Scans from the top down, so a removal never shifts an entry not yet checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    dropped = true;
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> c = stack.remove(i);
                    int requestCode = requestCodes.remove(i);
                    // The result is the one set when the activity finished: the system takes it
                    // (a parcelled copy) with finish(), so what onDestroy sets or changes later
                    // never reaches the caller.
                    int resultCode = shadowOf(a).getResultCode();
                    Intent result = parcelled(shadowOf(a).getResultIntent());
                    if (!a.isDestroyed()) {
                        c.pause().stop().destroy();
                    }
                    System.out.println("[finished " + a.getClass().getSimpleName() + "]");
                    // Only when the top one was dropped does the activity beneath come back. It
                    // receives the result if it started the finished one with a request code, then
                    // restarts and resumes. For example, with [A, B], where B was started with
                    // code 7 and finishes with RESULT_OK, A receives B's code and data, then
                    // returns to the screen.
                    if (wasTop && !stack.isEmpty()) {
                        Activity back = top();
                        if (requestCode >= 0) {
                            shadowOf(back).receiveResult(a.getIntent(), resultCode, result);
                        }
                        stack.get(stack.size() - 1).restart().resume();
                        System.out.println("[activity " + back.getClass().getSimpleName() + "]");
                    }
                }
            }
            if (!dropped) {
                break;
            }
            changed = true;
        }
        // Reports an empty stack only when this call changed something, so repeated settles do not
        // repeat the message.
        if (stack.isEmpty() && changed) {
            System.out.println("[no activity left]");
        }
        return changed;
    }

    /** A copy of an intent as the phone hands it between activities: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        // An activity that finished without result data passes null on to its caller.
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds the parcel to its start so that reading begins where writing began.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The picture in a file, for the camera to look at. */
    private static Bitmap picture(String file) {
        // decodeFile returns null for a file it cannot decode as a picture, which is turned into
        // an error here.
        Bitmap picture = BitmapFactory.decodeFile(file);
        if (picture == null) {
            throw new IllegalArgumentException("no picture in " + file);
        }
        System.out.println("[camera sees " + file + "]");
        return picture;
    }

    /** Takes the request code that went with the started intent off the instrumentation's list. */
    private static int requestCode() throws Exception {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        // The method is private in ShadowInstrumentation, so it is reached by reflection; a null
        // entry gives -1.
        Method m = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
        m.setAccessible(true);
        ShadowActivity.IntentForResult r = (ShadowActivity.IntentForResult) m.invoke(instrumentation);
        return r == null ? -1 : r.requestCode;
    }

    // Repeats rounds until five pass in a row with no change. Each round idles the main looper,
    // sleeps 40 ms so other threads can post work, idles again and follows started or finished
    // activities. Because the loop's increment follows the reset to 0, any change is followed by
    // at least four more rounds.
    private void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
            if (follow()) {
                i = 0;
            }
        }
        // Once the activities are stable, surfaces are updated, and new notifications, page
        // scripts and toasts are each reported once using their counters.
        surfaces();
        for (StatusBarNotification s : RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getActiveNotifications()) {
            if (!notificationsSeen.contains(s.getNotification())) {
                notificationsSeen.add(s.getNotification());
                System.out.println("[notification " + s.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + s.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "]");
            }
        }
        synchronized (PageScripts.SCRIPTS) {
            for (; scriptsSeen < PageScripts.SCRIPTS.size(); scriptsSeen++) {
                String script = PageScripts.SCRIPTS.get(scriptsSeen);
                // Scripts longer than 400 characters are cut to their first 400, followed by
                // "...".
                System.out.println("[page gets " + (script.length() > 400 ? script.substring(0, 400) + "..." : script) + "]");
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("[toast " + toastText(toasts.get(toastsSeen)) + "]");
        }
    }

    /** A toast's words: its text, or the texts in its own view (the app's custom toasts). */
    private static String toastText(Toast toast) throws Exception {
        // A toast made from text has no view; its text is then read from the shadow's private text
        // field.
        if (toast.getView() == null) {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(Shadow.extract(toast)));
        }
        return words(toast.getView());
    }

    // A TextView gives its trimmed text and any other non-group view gives "". A group joins its
    // children's words with single spaces and adds no space around an empty one. For example,
    // children "OK", "" and "Cancel" give "OK Cancel".
    private static String words(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String w = words(((ViewGroup) v).getChildAt(i));
            b.append(b.length() == 0 || w.isEmpty() ? "" : " ").append(w);
        }
        return b.toString();
    }

    // Advances the looper clock in 100 ms steps, each after a 20 ms real sleep. In each step it
    // follows activities, updates surfaces, gives the cameras their frames and draws a frame. For
    // example, 250 ms runs three steps (t = 0, 100, 200) and advances 300 ms; 0 or less runs none.
    private void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            surfaces();
            PhoneCamera.frames();
            frame();
        }
    }

    /**
     * One frame of the phone's screen: each shown window's pre-draw pass and drawing, which
     * what waits for a frame goes on from (an image loader waiting for a view's size, a picture
     * fading in).
     */
    private void frame() throws Exception {
        // Windows with no size yet have not been laid out and are skipped.
        for (View w : windows()) {
            if (w.getWidth() > 0 && w.getHeight() > 0) {
                w.getViewTreeObserver().dispatchOnPreDraw();
                // All windows draw onto the one screen bitmap, which is replaced only when a
                // window is wider or taller than it.
                if (screen == null || screen.getWidth() < w.getWidth() || screen.getHeight() < w.getHeight()) {
                    screen = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
                }
                w.draw(new Canvas(screen));
            }
        }
    }

    /**
     * Makes the surface of each SurfaceView that shows (its holder's callbacks hear it created,
     * then its size) and drops that of each one that no longer shows, as the phone's window
     * manager does.
     */
    private void surfaces() throws Exception {
        // Collects the SurfaceViews shown now, then compares them with those remembered to find
        // the ones that went away and the ones that are new.
        List<SurfaceView> shown = new ArrayList<>();
        for (View w : windows()) {
            collectSurfaces(w, shown);
        }
        // Iterates over copies, since the remembered list changes in the loop and a callback may
        // remove itself from the holder.
        for (SurfaceView v : new ArrayList<>(surfaces)) {
            if (!shown.contains(v)) {
                surfaces.remove(v);
                ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                    c.surfaceDestroyed(holder);
                }
            }
        }
        for (SurfaceView v : shown) {
            if (!surfaces.contains(v)) {
                surfaces.add(v);
                ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                    c.surfaceCreated(holder);
                }
                // After the created callbacks, reports the surface's format and the view's current
                // size, as a surface change does.
                holder.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
            }
        }
    }

    private static void collectSurfaces(View v, List<SurfaceView> out) {
        // A SurfaceView counts only while it is shown and has a size. The search goes down only
        // through visible groups, so SurfaceViews under an invisible or gone group are skipped.
        if (v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) {
            out.add((SurfaceView) v);
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectSurfaces(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    // ---- windows and views ----

    /**
     * The visible windows of the top activity (its own, dialogs, pop-ups), bottom first; none
     * while the phone's camera or gallery app covers the app.
     */
    private List<View> windows() throws Exception {
        // WindowManagerGlobal's private mViews holds the root view of every window added, in the
        // order added. It is copied so the list can be walked safely.
        Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<View> all = new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
        List<View> out = new ArrayList<>();
        // The outside app covers the whole screen, so none of the app's windows count.
        if (outside != null) {
            return out;
        }
        Activity top = top();
        List<View> covered = new ArrayList<>();
        // Decor views of activities below the top are excluded. Windows whose context unwraps to
        // no activity, such as those made from the application context, stay in.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != top) {
                covered.add(c.get().getWindow().getDecorView());
            }
        }
        for (View v : all) {
            // The owning activity is found by unwrapping the window's context.
            Activity owner = activityOf(v.getContext());
            if (v.getVisibility() == View.VISIBLE && (owner == null || owner == top) && !covered.contains(v)) {
                out.add(v);
            }
        }
        return out;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private View find(String key) throws Exception {
        // The form key#n picks the n-th exact match, counting from 1. For example, OK#2 is the
        // second view whose id name or whole text is OK. If n is out of range or nothing matches,
        // the whole key, # included, is looked up as given: first exactly, then as part of a text.
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
        if (nth.matches()) {
            List<View> all = matching(nth.group(1), true);
            int n = Integer.parseInt(nth.group(2));
            if (n >= 1 && n <= all.size()) {
                return all.get(n - 1);
            }
        }
        for (boolean exact : new boolean[] {true, false}) {
            List<View> all = matching(key, exact);
            if (!all.isEmpty()) {
                return all.get(0);
            }
        }
        throw new IllegalArgumentException("no view '" + key + "' on the screen");
    }

    /**
     * Every shown view with that id name or text (the whole text, or with {@code exact} false a
     * part of it), top window first, in tree order.
     */
    private List<View> matching(String key, boolean exact) throws Exception {
        List<View> wins = windows();
        List<View> out = new ArrayList<>();
        // Windows come bottom first, so walking them backwards puts the top window's views first
        // in the list.
        for (int i = wins.size() - 1; i >= 0; i--) {
            collect(wins.get(i), key, exact, out);
        }
        return out;
    }

    private static void collect(View v, String key, boolean exact, List<View> out) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : null;
        if (key.equals(idName(v)) || (text != null && (exact ? text.equals(key) : text.contains(key)))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), key, exact, out);
            }
        }
    }

    private static String idName(View v) {
        // Ids made at run time (View.generateViewId) are no resource ids: they carry no package byte.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void tap(View tapped) {
        // A finger on a view without a click handler of its own lands on what is under its
        // centre: the deepest clickable view there (e.g. the page a pager shows).
        int[] at = new int[2];
        // Probes the tapped view's centre on screen. For example, a view at (100, 200) that is 80
        // by 40 is probed at (140, 220).
        tapped.getLocationOnScreen(at);
        View under = tapped.hasOnClickListeners() ? null
                : clickableAt(tapped, at[0] + tapped.getWidth() / 2, at[1] + tapped.getHeight() / 2);
        View v = under != null ? under : tapped;
        View target = v;
        // Climbs to the nearest clickable ancestor but stops below an AdapterView, so that a list
        // row is clicked as an item.
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        // A row that cannot be clicked itself is clicked through its list with its position and
        // item id, which reaches the list's item click listener.
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int pos = list.getPositionForView(target);
            list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
            return;
        }
        // A disabled target receives no click, only a message.
        if (!target.isEnabled()) {
            System.out.println("[view is disabled]");
            return;
        }
        (target.isClickable() ? target : v).performClick();
    }

    private static View clickableAt(View v, int x, int y) {
        // Children are checked from last to first, since the last one drawn lies on top. The
        // search goes depth-first, so the deepest clickable view under the point wins, and the
        // view itself is returned only when no child matches. For a view that is not a group, the
        // loop starts at -1 and does not run.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) v).getChildAt(i);
            int[] at = new int[2];
            child.getLocationOnScreen(at);
            if (child.isShown() && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                View found = clickableAt(child, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    /**
     * Answers the last permission request, whoever asked it (an activity or a fragment), as the
     * phone's permission dialog does: its result goes back to the asking activity, which hands it
     * to the request's own callback, and the activity resumes.
     */
    private void answerPermissions(boolean grant) {
        // The request is read and cleared first, so a second allow or deny finds no request.
        Intent request = permissionRequest;
        ActivityController<? extends Activity> requester = permissionRequester;
        permissionRequest = null;
        // If the requester has left the stack, its request is dropped with a message.
        if (request == null || !stack.contains(requester)) {
            System.out.println("no permission request");
            return;
        }
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every requested permission gets the same answer, one entry per name.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting also marks the permissions as granted, so later checkSelfPermission calls
            // return granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(requester.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // The requester was paused when the request came and is resumed only if it is still on
        // top.
        if (requester.get() == top()) {
            requester.resume();
        }
    }

    /**
     * Puts a file on the phone where a user's photo or download lands: a picture or video in the
     * camera folder, anything else in Download, entered in the media store as the phone's media
     * scanner enters it.
     */
    static Uri put(String from) throws Exception {
        // The extension is taken after the last dot and lowercased; for example, IMG.JPG gives
        // jpg. If MimeTypeMap knows no type, the type is guessed from the name; it may stay null,
        // and the file is then handled as a download.
        File src = new File(from);
        if (!src.isFile()) {
            throw new IllegalArgumentException("no file " + from);
        }
        String name = src.getName();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        mime = mime != null ? mime : URLConnection.guessContentTypeFromName(name);
        boolean image = mime != null && mime.startsWith("image/");
        boolean video = mime != null && mime.startsWith("video/");
        // For example, clip.mp4 is a video, so it goes into DCIM/Camera and the video table. A
        // file whose type is neither image nor video goes into Download and the downloads table.
        File dir = image || video ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File to = new File(dir, name);
        // Makes the folder before copying; a file of the same name already there is replaced.
        dir.mkdirs();
        Files.copy(src.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues row = new ContentValues();
        // The DATA column holds the copy's path, through which readers of the row find the file.
        row.put(MediaStore.MediaColumns.DATA, to.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Downloads.EXTERNAL_CONTENT_URI, row);
        System.out.println("[" + (image || video ? "photo " : "download ") + to + " (" + mime + ") " + uri + "]");
        return uri;
    }

    /**
     * Gives the phone a position fix as its GPS and network location would (both on): the fix
     * becomes both providers' last known location, taken now, and goes to the listeners that wait
     * for updates.
     */
    private static void location(String where) {
        // Spaces and commas both separate the values, so "48.85, 2.35" and "48.85 2.35" each give
        // two parts.
        String[] a = where.trim().split("[\\s,]+");
        if (a.length != 2) {
            throw new IllegalArgumentException("write location <latitude> <longitude>");
        }
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The network provider is switched on so that its fix is delivered along with the GPS one.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(a[0]));
            fix.setLongitude(Double.parseDouble(a[1]));
            // Accuracy is in metres: 10 for GPS and 40 for the network, so code that prefers the
            // more precise fix picks GPS.
            fix.setAccuracy(provider.equals(LocationManager.GPS_PROVIDER) ? 10 : 40);
            fix.setTime(System.currentTimeMillis());
            // Both timestamps are set to now, so code that checks a fix's age sees it as fresh.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
        }
        System.out.println("[location fix " + a[0] + ", " + a[1] + "]");
    }

    /**
     * Delivers a push message as the push service does: a notification in the app's name whose
     * tap opens the activity the app's push set-up names for its messages, with the message
     * (title, text and its resource as extras) in the JPush payload form, extra "JMessageExtra".
     */
    private void push(String message) throws Exception {
        // Splits on | and the spaces around it, into at most three parts. For example, "Hi | New
        // doc | abc 3" gives the title Hi, the text New doc, pushResourceId abc and
        // pushResourceType 3. A resource part without exactly two words adds no extras, and a type
        // that is not an integer throws.
        String[] part = message.split("\\s*\\|\\s*", 3);
        String[] resource = part.length > 2 ? part[2].trim().split("\\s+") : new String[0];
        JSONObject extras = new JSONObject();
        if (resource.length == 2) {
            extras.put("pushResourceId", resource[0]).put("pushResourceType", Integer.parseInt(resource[1]));
        }
        // Counted first, so the first push has id 1.
        pushes++;
        JSONObject payload = new JSONObject().put("msg_id", String.valueOf(pushes)).put("n_title", part[0])
                .put("n_content", part.length > 1 ? part[1] : "").put("n_extras", extras);
        Context app = RuntimeEnvironment.getApplication();
        // NEW_TASK, since the intent is started from outside any activity.
        Intent open = new Intent().setClassName(app, PUSH_TARGET).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("JMessageExtra", payload.toString());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel is created on every push; creating it again with the same id is allowed.
        // Notifications on newer Android versions need a channel.
        manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_HIGH));
        // The distinct request code keeps each push's PendingIntent separate; under
        // FLAG_UPDATE_CURRENT, a shared code would overwrite the extras of earlier pushes.
        manager.notify(pushes, new Notification.Builder(app, "push").setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(part[0]).setContentText(part.length > 1 ? part[1] : "").setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, pushes, open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)).build());
    }

    /** Taps a notification in the shade (the n-th shown, or the newest): its intent is sent, and an auto-cancel one goes. */
    private static void tapNotification(String which) throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        StatusBarNotification[] shown = manager.getActiveNotifications();
        // Counts from 1. No number given takes the last entry in the active list, as the newest.
        int n = which.isEmpty() ? shown.length : Integer.parseInt(which);
        if (n < 1 || n > shown.length) {
            System.out.println("no such notification (" + shown.length + " shown)");
            return;
        }
        Notification note = shown[n - 1].getNotification();
        // Sending the pending intent starts the activity, which follow picks up at the next
        // settle.
        note.contentIntent.send();
        if ((note.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            // Cancelled by the same tag and id it was posted with.
            manager.cancel(shown[n - 1].getTag(), shown[n - 1].getId());
        }
    }

    /** The user answers the phone's camera or gallery app with these files; its answer goes back to the app. */
    private void answer(String names) throws Exception {
        if (outside == null) {
            throw new IllegalStateException("the app opened no camera or gallery app");
        }
        List<File> files = new ArrayList<>();
        // A blank list of names answers with no files.
        for (String name : names.trim().isEmpty() ? new String[0] : names.trim().split("\\s+")) {
            files.add(new File(name));
        }
        // PhoneApps.answer builds the result data the outside app returns for its request.
        returnFromOutside(Activity.RESULT_OK, PhoneApps.answer(RuntimeEnvironment.getApplication(), outside, files));
    }

    /** The phone's camera or gallery app closes with that result; the app's activity that opened it comes back. */
    private void returnFromOutside(int resultCode, Intent data) {
        ActivityController<? extends Activity> requester = outsideRequester;
        Intent started = outsideStarted;
        // Cleared before any check, so the app counts as uncovered even when its requester has
        // gone.
        outside = null;
        outsideRequester = null;
        if (!stack.contains(requester)) {
            return;
        }
        // A result is delivered only when the outside app was opened with a request code.
        if (outsideCode >= 0) {
            shadowOf(requester.get()).receiveResult(started, resultCode, data);
        }
        // The requester comes back only if it is still on top; it was stopped when the outside app
        // opened.
        if (requester == stack.get(stack.size() - 1)) {
            requester.restart().resume();
            System.out.println("[activity " + requester.get().getClass().getSimpleName() + "]");
        }
    }

    private void back() throws Exception {
        // With the outside app open, back closes it with RESULT_CANCELED and no data.
        if (outside != null) {
            returnFromOutside(Activity.RESULT_CANCELED, null);
            return;
        }
        List<View> wins = windows();
        View topWin = wins.isEmpty() ? null : wins.get(wins.size() - 1);
        Activity top = top();
        // When the top window is not the activity's own, such as a dialog or pop-up, it gets a
        // back key down and up. Otherwise the top activity handles back.
        if (topWin != null && (top == null || topWin != top.getWindow().getDecorView())) {
            topWin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            topWin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top != null) {
            top.onBackPressed();
        }
    }

    private void printTree(boolean all) throws Exception {
        Activity top = top();
        System.out.println("screen " + (top == null ? "(none)" : top.getClass().getSimpleName()));
        if (outside != null) {
            System.out.println("over it " + PhoneApps.opened(outside));
            return;
        }
        for (View w : windows()) {
            // The top activity's own decor view is labelled "window activity"; other windows are
            // labelled by their class.
            System.out.println(w == (top == null ? null : top.getWindow().getDecorView()) ? "window activity" : "window " + w.getClass().getSimpleName());
            printTree(w, 1, all);
        }
    }

    private void printTree(View v, int depth, boolean all) {
        // Views that are not visible, together with their subtrees, are shown only with all.
        if (!all && v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder b = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            b.append(" #").append(id);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                // Newlines are written as \n, so each view stays on one line. A hint is shown only
                // when the text is empty.
                b.append(" \"").append(t.getText().toString().replace("\n", "\\n")).append('"');
            } else if (t.getHint() != null) {
                b.append(" hint=\"").append(t.getHint()).append('"');
            }
        }
        if (v instanceof CompoundButton) {
            b.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        }
        if (v.isSelected()) {
            b.append(" selected");
        }
        if (v.isClickable()) {
            // Flags clickable views that have no size, and clickable views that show no word or
            // picture, since these are hard to tap or carry no label.
            b.append(v.getWidth() == 0 || v.getHeight() == 0 ? " clickable (no room)" : " clickable")
                    .append(showsWord(v) ? "" : " (no word)");
        }
        if (!v.isEnabled()) {
            b.append(" disabled");
        }
        if (v.getVisibility() != View.VISIBLE) {
            b.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (v instanceof WebView) {
            b.append(" url=").append(((ShadowWebView) Shadow.extract(v)).getLastLoadedUrl());
        }
        System.out.println(b);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTree(g.getChildAt(i), depth + 1, all);
            }
        }
    }

    /**
     * Whether a view shows the user a word: a text (a hint too) or a picture (an image view's
     * own background too), in itself or in a shown child. A button or radio button shows none
     * by its frame or check mark alone.
     */
    private static boolean showsWord(View v) {
        // For example, a Button with empty text, no hint and no compound drawables shows nothing.
        // A plain View shows something only when its background is a BitmapDrawable, while any
        // other view class that is not a group counts as showing something. A WebView falls
        // through to that last line and counts too.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            boolean hint = t.getHint() != null && t.getHint().length() > 0;
            return t.getText().toString().trim().length() > 0 || hint
                    || java.util.Arrays.stream(t.getCompoundDrawables()).anyMatch(d -> d != null);
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        }
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsWord(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return v.getClass() != View.class || v.getBackground() instanceof BitmapDrawable;
    }

    // The image has the bottom window's size, at least 1 by 1, on white. Before each upper window
    // is drawn, the picture so far is dimmed with translucent black. That window is then placed at
    // its screen position, at least as far in as centred. For example, on a 720 by 1480 base, a
    // 600 by 400 dialog at (0, 0) is drawn at (60, 540).
    private void png(String file) throws Exception {
        List<View> wins = windows();
        if (wins.isEmpty()) {
            throw new IllegalStateException("no window");
        }
        View base = wins.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (View w : wins) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            if (w != base) {
                canvas.drawColor(0x66000000);
                at[0] = Math.max(at[0], (base.getWidth() - w.getWidth()) / 2);
                at[1] = Math.max(at[1], (base.getHeight() - w.getHeight()) / 2);
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            // A window with a layer draws into a layer saved with that layer's paint.
            if (w.getLayerType() != View.LAYER_TYPE_NONE) {
                // the window's layer paint (e.g. a colour filter) applies as the phone's renderer applies it
                Field layerPaint = View.class.getDeclaredField("mLayerPaint");
                layerPaint.setAccessible(true);
                canvas.saveLayer(null, (android.graphics.Paint) layerPaint.get(w));
            }
            w.draw(canvas);
            // Restoring to count 1 undoes this window's translation and its layer before the next
            // window is drawn.
            canvas.restoreToCount(1);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(file).getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    private void printLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logSeen; i < logs.size(); i++) {
            ShadowLog.LogItem l = logs.get(i);
            // Android priorities run from VERBOSE = 2 to ASSERT = 7, so type - 2, clamped to 0–5,
            // indexes the letters. For example, ERROR = 6 gives index 4, which is E.
            System.out.println("log " + "VDIWEA".charAt(Math.max(0, Math.min(5, l.type - 2))) + "/" + l.tag + ": " + l.msg
                    + (l.throwable != null ? " " + l.throwable : ""));
        }
        // Only lines added after this call are printed next time.
        logSeen = logs.size();
    }

    // ---- web views ----

    private List<WebView> webViews() throws Exception {
        // Windows are walked bottom first and each tree in order, so the last WebView found
        // belongs to the top window.
        List<WebView> out = new ArrayList<>();
        for (View w : windows()) {
            collectWebViews(w, out);
        }
        return out;
    }

    private static void collectWebViews(View v, List<WebView> out) {
        // The search does not go below a WebView.
        if (v instanceof WebView) {
            out.add((WebView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWebViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private WebView topWebView() throws Exception {
        List<WebView> views = webViews();
        if (views.isEmpty()) {
            throw new IllegalStateException("no WebView on the screen");
        }
        return views.get(views.size() - 1);
    }

    private void listWebViews() throws Exception {
        // The shadow's private map of interface names to the objects the app added.
        Field interfaces = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
        interfaces.setAccessible(true);
        for (WebView v : webViews()) {
            System.out.println((idName(v) == null ? "WebView" : "#" + idName(v)) + " url="
                    + ((ShadowWebView) Shadow.extract(v)).getLastLoadedUrl()
                    + " interfaces=" + ((java.util.Map<?, ?>) interfaces.get(Shadow.extract(v))).keySet());
        }
    }

    /** Asks the top WebView's client for its URL as the WebView would (shouldInterceptRequest) and shows the text. */
    private void served() throws Exception {
        WebView v = topWebView();
        // The request is built for the shadow's last loaded URL.
        Uri url = Uri.parse(((ShadowWebView) Shadow.extract(v)).getLastLoadedUrl());
        WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("getUrl") ? url : m.getName().equals("getMethod") ? "GET"
                        : m.getName().equals("getRequestHeaders") ? new java.util.HashMap<String, String>()
                        : m.getReturnType() == boolean.class ? m.getName().equals("isForMainFrame") : null);
        // The client answers with null, or with a response without data, when it leaves the URL to
        // the network.
        WebResourceResponse r = ((ShadowWebView) Shadow.extract(v)).getWebViewClient().shouldInterceptRequest(v, request);
        if (r == null || r.getData() == null) {
            System.out.println("not served by the app: " + url);
            return;
        }
        String html = new String(r.getData().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("served " + url + " (" + r.getMimeType() + ")");
        // Drops scripts, turns the title into "title: … |", replaces every other tag with a space
        // and collapses runs of whitespace, leaving the readable text on one line.
        System.out.println("  " + html.replaceAll("<script[^>]*>.*?</script>", " ").replaceAll("<title>(.*?)</title>", "title: $1 |")
                .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }

    /** The activity that opens the app's push messages, as its push set-up names it. */
    private static final String PUSH_TARGET = "com.huawei.partner360phone.mvvmApp.activity.PushTargetActivity";

    // Group 1 is the interface name, group 2 the method and group 3 the raw arguments; a trailing
    // semicolon and spaces are allowed. For example, " app.open('a', 2);" gives app, open and
    // "'a', 2".
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\s*\\((.*)\\)\\s*;?\\s*");

    // True when any WebView on the screen has an interface registered under that name.
    private boolean hasInterface(String name) throws Exception {
        for (WebView v : webViews()) {
            if (((ShadowWebView) Shadow.extract(v)).getJavascriptInterface(name) != null) {
                return true;
            }
        }
        return false;
    }

    /** Calls {@code name.method(args)} on the interface the app added under that name. */
    private Object callJs(String call) throws Exception {
        Matcher m = CALL.matcher(call);
        if (!m.matches()) {
            throw new IllegalArgumentException("write name.method(args)");
        }
        Object target = null;
        // Later WebViews override earlier ones, so the interface on the topmost WebView carrying
        // the name is used.
        for (WebView v : webViews()) {
            Object o = ((ShadowWebView) Shadow.extract(v)).getJavascriptInterface(m.group(1));
            target = o != null ? o : target;
        }
        if (target == null) {
            throw new IllegalArgumentException("no WebView on the screen has the interface " + m.group(1));
        }
        List<String> args = arguments(m.group(3));
        // Takes the first public method with that name and argument count; among same-arity
        // overloads, the choice follows getMethods order.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < values.length; i++) {
                    String s = args.get(i);
                    // Values for int, long, boolean and double parameters are parsed; any other
                    // parameter gets the text, or null for the bare word null. A bad number
                    // throws, and Boolean.valueOf gives false for anything but true. For example,
                    // open('a', 2) on open(String, int) passes "a" and 2.
                    values[i] = types[i] == int.class ? Integer.valueOf(s) : types[i] == long.class ? Long.valueOf(s)
                            : types[i] == boolean.class ? Boolean.valueOf(s) : types[i] == double.class ? Double.valueOf(s)
                            : s.equals("null") ? null : s;
                }
                // Returns what the method returns; a void method gives null, which the js command
                // prints as "= null".
                return method.invoke(target, values);
            }
        }
        throw new IllegalArgumentException("the interface has no " + m.group(2) + " taking " + args.size() + " arguments");
    }

    /**
     * A call's arguments, read left to right (a page hands long ones): each a quoted text, its \" and \' read
     * as quotes, or a bare value, up to the comma after it.
     */
    private static List<String> arguments(String text) {
        // For example, "'a,b', 2" gives "a,b" and "2". The quoted part ends at its closing quote
        // at index 4, the next comma is at 5, and the bare 2 runs to the end.
        List<String> args = new ArrayList<>();
        int i = 0;
        // Blank argument text gives no arguments, so name.method() matches a method that takes
        // none.
        while (!text.isBlank() && i < text.length()) {
            while (i < text.length() - 1 && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            char quote = text.charAt(i);
            boolean quoted = quote == '"' || quote == '\'';
            int end = i + 1;
            while (quoted && end < text.length() && text.charAt(end) != quote) {
                // A backslash skips the character after it, so an escaped quote does not end the
                // argument.
                end += text.charAt(end) == '\\' ? 2 : 1;
            }
            end = Math.min(end, text.length());
            int comma = text.indexOf(',', end);
            String arg = quoted ? text.substring(i + 1, end) : text.substring(i, comma < 0 ? text.length() : comma).trim();
            // Escaped quotes are unescaped only after the argument has been cut out.
            args.add(arg.replace("\\\"", "\"").replace("\\'", "'"));
            i = comma < 0 ? text.length() : comma + 1;
        }
        return args;
    }
}
