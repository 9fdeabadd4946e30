/*
 * Checks where the splash screen sends the app for each stored login state, and that the role
 * chooser demands a role before moving on. splashOpens writes "login" and "type" to the "LOGIN"
 * preferences, builds the splash screen and returns the class of the activity it starts.
 */
package com.fenvavik.almalem.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Jobs 1 and 2: the splash routes by the stored login, and the role chooser stores the role.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private Class<?> splashOpens(String login, String type) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
                .putString("login", login).putString("type", type).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return AppHost.follow(splash).getClass();
    }

    @Test
    public void splashRoutesByStoredLogin() throws Exception {
        // A "login" of "0" leads to the role chooser; "1" picks the coach or user home by the
        // stored "type".
        assertEquals(MainActivity.class, splashOpens("0", ""));
        assertEquals(MainCoachActivity.class, splashOpens("1", "serviceProvider"));
        assertEquals(MainUserActivity.class, splashOpens("1", "users"));
    }

    @Test
    public void nextNeedsARoleAndPassesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.click(main.findViewById(R.id.next_btn));
        // Next with no role picked only shows the who_r_u toast.
        assertEquals(main.getString(R.string.who_r_u), ShadowToast.getTextOfLatestToast());

        AppHost.click(main.findViewById(R.id.life_coach_rb));
        // Picking the coach button stores "serviceProvider" at once, before Next is tapped.
        assertEquals("serviceProvider", main.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).getString("type", ""));
        AppHost.click(main.findViewById(R.id.next_btn));
        Activity login = AppHost.follow(main);
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen also gets the role as its "type" extra.
        assertEquals("serviceProvider", login.getIntent().getStringExtra("type"));
    }
}
