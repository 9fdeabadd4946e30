package com.fenvavik.almalem;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvavik.almalem.calsses.Constants;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * The host's part that Android plays on a device: waits for the app's threads and network
 * callbacks, and starts the activity another one asked for.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts a fresh backend replacement on a free port and points the app at it. */
    public static Backend backend() throws IOException {
        Backend backend = new Backend(0);
        Constants.BASE_REGISTER_URL = backend.url();
        return backend;
    }

    private static HttpServer failing;

    /** Points the app at a server that answers every request with HTTP 500. */
    public static void failing() throws IOException {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            failing.start();
        }
        Constants.BASE_REGISTER_URL = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
    }

    /** Points the app at a port where nothing listens, as when the network is down. */
    public static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.BASE_REGISTER_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    /**
     * Sends one request to the backend as the app would, with alternating field names and values,
     * for state that other people's devices create (a coach registered elsewhere, say).
     */
    public static String post(String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.BASE_REGISTER_URL + "index.php").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Basic YWRtaW46eA==");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Stores a login as LoginActivity does and starts that role's home. */
    public static <T extends Activity> T home(Class<T> type, String role, String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
                .putString("login", "1").putString("type", role).putString("userId", userId).putString("phone", "0790000001").commit();
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Answers the backend's JSON for one request sent as the app would. */
    public static JsonObject ask(String... fields) throws IOException {
        return new JsonParser().parse(post(fields)).getAsJsonObject();
    }

    /** Sets the day on the date picker just shown and confirms it. */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Chooses an item of the list dialog just shown ("Camera", "Gallery", ...). */
    public static void choose(String item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                items.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Saves a picture under Pictures, lets the photo picker the activity opened choose the first
     * files and hands the picker's answer back to the activity.
     */
    public static void pickPhotos(Activity requester, int count) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            try (OutputStream out = new FileOutputStream(new File(pictures, "photo" + i + ".png"))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent request = Shadows.shadowOf(requester).peekNextStartedActivityForResult().intent;
        Activity picker = follow(requester);
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < count; i++) {
            files.performItemClick(null, i, i);
        }
        picker.onBackPressed();
        Shadows.shadowOf(requester).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
    }

    /** Registers, as other devices would, coach 1 (Huda Coach, sub-speciality 11, with an email) and user 2 (Omar, male). */
    public static void coachAndUser() throws IOException {
        post("action", "adduser", "userType", "serviceProvider", "name", "Huda Coach", "telephone", "0790000001", "specialityId", "[11]",
                "email", "huda@example.com");
        post("action", "adduser", "userType", "users", "name", "Omar", "telephone", "0790000001", "sex", "1");
    }

    /** Gives the app the location permission and puts the device at the given point. */
    public static void locateAt(double latitude, double longitude) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).simulateLocation(here);
    }

    /**
     * Lets the requests still in flight answer within this test, then stops the backend, so no
     * late answer reaches the next test.
     */
    public static void stop(Backend backend) throws Exception {
        settle(300);
        backend.stop();
    }

    /** Runs the main looper for the given time, so the answers still on their way come in. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper, its clock going on with time, until the condition holds, or fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Waits, with the main looper held, until the condition holds, so answers queue in arrival order. */
    public static void awaitQueued(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a finger does, so a view that is not clickable ignores it. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, then starts that one as Android would. */
    public static Activity follow(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
