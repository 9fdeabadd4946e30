/*
 * Runs the phone sign-up and login screens against the backend from AppHost, with a fixed location
 * for the map picker. signUp fills the form, takes the map result and optionally a speciality, and
 * submits. On success it types the verification code read from the newest log entry under the
 * "PhoneAuthProvider" tag. logIn does the same from the login screen and can enter a wrong code.
 * Both return the screen still showing when the app answers with a toast, and otherwise the
 * activity started after verification. Tests then read the "LOGIN" shared preferences and the
 * stored account to check what was saved.
 */
package com.fenvavik.almalem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/**
 * Jobs 3 and 4: signing up and logging in by phone against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSignUpTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // The map screen used by signUp returns this position.
        AppHost.locateAt(31.95, 35.91);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The app's login state lives here, under the keys "userId", "type", "phone" and "login".
     */
    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
    }

    /** Types the code the phone-auth stand-in sent into the code screen, changed when wrong. */
    private static void enterCode(Activity codeScreen, boolean right) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        // The greedy pattern drops everything up to the last ": " in the newest message and leaves
        // the code, so after a resend the next call picks up the new code.
        String code = logs.get(logs.size() - 1).msg.replaceAll(".*: ", "");
        if (!right) {
            // The first character becomes "2" if it was "1" and "1" otherwise, so the wrong code
            // always differs from the sent one in its first place.
            code = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        }
        type(codeScreen, R.id.code_edit_text, code);
        AppHost.click(codeScreen.findViewById(R.id.verify_layout));
    }

    /**
     * Returns the sign-up screen itself when the app refused with a toast and started nothing;
     * otherwise returns the screen started after the code was verified.
     */
    private Activity signUp(String type, String phone, boolean speciality) throws Exception {
        // Cleared so the checks for a started activity only see what this sign-up starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("type", type)).setup();
        final SignUpActivity signUp = controller.get();
        type(signUp, R.id.name, "Sami " + phone);
        type(signUp, R.id.phone, phone);
        type(signUp, R.id.coach_location, "Amman");
        type(signUp, R.id.email, "sami" + phone + "@example.com");
        AppHost.click(signUp.findViewById(R.id.female_rb));
        AppHost.click(signUp.findViewById(R.id.location_map));
        // The request is peeked, not taken, so its intent can still be matched in receiveResult
        // after follow.
        Intent mapRequest = Shadows.shadowOf(signUp).peekNextStartedActivityForResult().intent;
        Activity map = AppHost.follow(signUp);
        AppHost.click(map.findViewById(R.id.ok_layout));
        // Robolectric does not route a started activity's result back, so the map's result intent
        // is handed to the sign-up screen by hand.
        Shadows.shadowOf(signUp).receiveResult(mapRequest, Activity.RESULT_OK, Shadows.shadowOf(map).getResultIntent());
        if (speciality) {
            // The speciality field is only tapped once its loading spinner is no longer visible.
            AppHost.await(() -> signUp.findViewById(R.id.speciality_rotate_loading).getVisibility() != android.view.View.VISIBLE);
            AppHost.click(signUp.findViewById(R.id.coach_speciality));
            Intent request = Shadows.shadowOf(signUp).peekNextStartedActivityForResult().intent;
            Activity dialog = AppHost.follow(signUp);
            ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
            AppHost.click(dialog.findViewById(R.id.ok_layout));
            Shadows.shadowOf(signUp).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(dialog).getResultIntent());
        }
        AppHost.click(signUp.findViewById(R.id.sign_up_btn));
        // Either a started activity or a toast ends the wait, and which one it was decides the
        // return below.
        AppHost.await(() -> Shadows.shadowOf(signUp).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        if (Shadows.shadowOf(signUp).peekNextStartedActivity() == null) {
            return signUp;
        }
        Activity code = AppHost.follow(signUp);
        assertEquals(VerificationCodeActivity.class, code.getClass());
        enterCode(code, true);
        assertTrue(code.isFinishing());
        // Pausing and resuming runs the sign-up screen's resume handling after the code screen has
        // finished, and the activity it starts then is followed.
        controller.pause().resume();
        return AppHost.follow(signUp);
    }

    private Activity logIn(String type, String phone, boolean rightCode) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The role is written to preferences as well as passed as an extra before the screen is
        // built.
        login().edit().putString("type", type).commit();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type)).setup();
        final LoginActivity loginScreen = controller.get();
        type(loginScreen, R.id.phone_edit_text, phone);
        AppHost.click(loginScreen.findViewById(R.id.login));
        AppHost.await(() -> Shadows.shadowOf(loginScreen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        if (Shadows.shadowOf(loginScreen).peekNextStartedActivity() == null) {
            return loginScreen;
        }
        Activity code = AppHost.follow(loginScreen);
        // The prefix "+962" is put in front of the typed digits, so "790000001" reaches the code
        // screen as "+962790000001".
        assertEquals("+962" + phone, code.getIntent().getStringExtra("phoneNo"));
        enterCode(code, rightCode);
        // A wrong code keeps the code screen open with its verify button clickable again, and that
        // screen is returned.
        if (!rightCode) {
            assertFalse(code.isFinishing());
            assertTrue(code.findViewById(R.id.verify_layout).isClickable());
            return code;
        }
        controller.pause().resume();
        return AppHost.follow(loginScreen);
    }

    @Test
    public void userAndCoachSignUpThenLogIn() throws Exception {
        // The phone is typed without its leading zero, and the saved phone checked below has it:
        // "790000001" is stored as "0790000001".
        assertEquals(MainUserActivity.class, signUp("users", "790000001", false).getClass());
        String userId = login().getString("userId", "");
        assertEquals("users", login().getString("type", ""));
        assertEquals("0790000001", login().getString("phone", ""));
        JsonObject user = AppHost.ask("action", "loginUser", "userType", "users", "telephone", "0790000001").getAsJsonObject("result");
        // The female radio button clicked in signUp is stored as Sex "2".
        assertEquals("2", user.get("Sex").getAsString());
        assertEquals("sami790000001@example.com", user.get("Email").getAsString());

        assertEquals(MainCoachActivity.class, signUp("serviceProvider", "790000002", true).getClass());
        // The coach's sign-up also queued a start of the coach profile screen on the application.
        assertEquals(CoachMainProfileActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        String coachId = login().getString("userId", "");
        // Each sign-up stores its own new id.
        assertFalse(coachId.equals(userId));

        // With preferences cleared, each logIn shows that the phone and code alone restore the
        // right id and role.
        login().edit().clear().commit();
        assertEquals(MainUserActivity.class, logIn("users", "790000001", true).getClass());
        assertEquals(userId, login().getString("userId", ""));
        assertEquals(MainCoachActivity.class, logIn("serviceProvider", "790000002", true).getClass());
        assertEquals(coachId, login().getString("userId", ""));
        assertEquals("1", login().getString("login", ""));
    }

    @Test
    public void loginRefusesUnknownPhoneEmptyPhoneAndWrongCode() throws Exception {
        Activity screen = logIn("users", "791111111", true);
        // logIn returned the login screen because an unknown phone only produced a toast.
        assertEquals(screen.getString(R.string.account_not_exist), ShadowToast.getTextOfLatestToast());

        screen = logIn("users", "", true);
        // An empty phone is refused with an error on the field rather than a request.
        assertEquals(screen.getString(R.string.required), ((EditText) screen.findViewById(R.id.phone_edit_text)).getError().toString());

        signUp("users", "791111112", false);
        login().edit().clear().commit();
        ShadowToast.reset();
        // The account exists, but the code entered is wrong.
        Activity code = logIn("users", "791111112", false);
        assertEquals(code.getString(R.string.something_error), ShadowToast.getTextOfLatestToast());
        // The failed code leaves no "login" flag behind.
        assertNull(login().getString("login", null));
        int sent = ShadowLog.getLogsForTag("PhoneAuthProvider").size();
        // Tapping the resend text sends one more code, seen as one more log entry for the tag.
        AppHost.click(code.findViewById(R.id.resend_text));
        assertEquals(sent + 1, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        // A tap on the resend layout right after sends nothing, so the count stays at sent + 1.
        AppHost.click(code.findViewById(R.id.resend_code_layout));
        assertEquals(sent + 1, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        // enterCode reads the newest log entry, so it types the resent code, which verifies.
        enterCode(code, true);
        assertTrue(code.isFinishing());
    }

    @Test
    public void signUpRefusesRegisteredPhoneAndCoachWithoutSpeciality() throws Exception {
        signUp("users", "792222221", false);
        Activity again = signUp("users", "792222221", false);
        // A second sign-up with the same phone is refused with the account_exiist toast and no
        // code screen.
        assertEquals(again.getString(R.string.account_exiist), ShadowToast.getTextOfLatestToast());

        Activity coach = signUp("serviceProvider", "792222222", false);
        // A coach with no speciality picked is stopped by an error on the speciality field.
        assertEquals(coach.getString(R.string.required), ((EditText) coach.findViewById(R.id.coach_speciality)).getError().toString());
    }
}
