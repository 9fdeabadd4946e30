/*
 * Checks both home screens, user 2's and coach 1's, under Robolectric against a backend
 * replacement that setUp starts and seeds and tearDown stops. Tests log in through AppHost.home or
 * the LOGIN preferences, switch bottom-bar tabs, tap through lists and read the fragment shown in
 * a frame. Where an answer must come after a screen is gone, a test holds the backend's monitor
 * with synchronized while it acts, then settles the looper so the late answer reaches the app.
 * Such tests pass only if the app takes that answer without throwing.
 */
package com.fenvavik.almalem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.fragment.CoachCalenderFragment;
import com.fenvavik.almalem.fragment.CoachDetailsFragment;
import com.fenvavik.almalem.fragment.CommunityFragment;
import com.fenvavik.almalem.fragment.MainLevelsFragment;
import com.fenvavik.almalem.fragment.SubCategoryFragment;
import com.fenvavik.almalem.fragment.UserCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Jobs 5, 6, 12, 15 and 16 from both homes, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    /**
     * Sent as the byteArray of userPImage requests, so each home has a stored picture to ask for.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Locked in two tests to hold its answers back.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must start first, because coachAndUser posts to the base URL backend() sets.
        backend = AppHost.backend();
        AppHost.coachAndUser();
    }

    @After
    public void tearDown() throws Exception {
        // Answers still in flight land within this test before the backend stops.
        AppHost.stop(backend);
    }

    /**
     * Null until a fragment is placed in that frame.
     */
    private static Fragment shown(FragmentActivity activity, int frame) {
        return activity.getSupportFragmentManager().findFragmentById(frame);
    }

    /**
     * Waits, up to AppHost.await's ten seconds, until the list exists and shows at least one row,
     * so callers can read child 0.
     */
    private static RecyclerView listed(final Activity activity, final int id) throws Exception {
        AppHost.await(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() > 0);
        return activity.findViewById(id);
    }

    @Test
    public void homeLeftBeforeItsPictureArrivesLoadsNone() throws Exception {
        // Stores coach 1's picture before the coach home asks for it.
        AppHost.post("action", "userPImage", "userId", "1", "byteArray", PHOTO);
        AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        // The home from AppHost.home stays; a second one is created and destroyed inside the lock.
        synchronized (backend) {
            // the backend answers once this block ends, after the screen is gone
            Robolectric.buildActivity(MainCoachActivity.class).setup().pause().stop().destroy();
        }
        // The same again for user 2 and the user home.
        AppHost.post("action", "userPImage", "userId", "2", "byteArray", PHOTO);
        AppHost.home(MainUserActivity.class, "users", "2");
        synchronized (backend) {
            Robolectric.buildActivity(MainUserActivity.class).setup().pause().stop().destroy();
        }
        // Lets the held answers reach the destroyed screens; the test has no assertion, so it
        // fails only if that throws.
        AppHost.settle(500);
    }

    @Test
    public void failedSpecialityLoadIsReportedAndStopsTheSpinner() throws Exception {
        // Every request, the speciality load included, gets HTTP 500.
        AppHost.failing();
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "2");
        AppHost.await(() -> user.getString(R.string.something_error).equals(ShadowToast.getTextOfLatestToast()));
        // The spinner belongs to the fragment in main_frame and must be hidden after the failure.
        assertEquals(View.GONE, shown(user, R.id.main_frame).getView().findViewById(R.id.rotate_loading).getVisibility());
    }

    @Test
    public void tabsSwitchFragmentsInBothHomes() throws Exception {
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "2");
        // Right after setup the user home shows the category fragment.
        assertTrue(shown(user, R.id.main_frame) instanceof UserCategoryFragment);
        AHBottomNavigation bar = user.findViewById(R.id.bottom_navigation_view);
        // On the user's bar, tab 1 is the community and tab 2 the levels.
        bar.setCurrentItem(1);
        AppHost.await(() -> shown(user, R.id.main_frame) instanceof CommunityFragment);
        bar.setCurrentItem(2);
        AppHost.await(() -> shown(user, R.id.main_frame) instanceof MainLevelsFragment);

        // On the coach home, tab 2 holds the calendar.
        MainCoachActivity coach = AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        ((AHBottomNavigation) coach.findViewById(R.id.bottom_navigation_view)).setCurrentItem(2);
        AppHost.await(() -> shown(coach, R.id.coach_main_frame) instanceof CoachCalenderFragment);
    }

    @Test
    public void browseSpecialityToCoach() throws Exception {
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "2");
        RecyclerView categories = listed(user, R.id.category_rc);
        // The first category name comes from the backend replacement.
        assertEquals("Life coaching", ((TextView) categories.getChildAt(0).findViewById(R.id.category_text)).getText().toString());
        AppHost.click(categories.getChildAt(0));
        AppHost.await(() -> shown(user, R.id.main_frame) instanceof SubCategoryFragment);
        RecyclerView coaches = listed(user, R.id.coach_rc);
        // Huda Coach is listed here because setUp registered her.
        assertEquals("Huda Coach", ((TextView) coaches.getChildAt(0).findViewById(R.id.coach_name)).getText().toString());
        AppHost.click(coaches.getChildAt(0));
        AppHost.await(() -> shown(user, R.id.main_frame) instanceof CoachDetailsFragment);
        // The details fragment receives the tapped coach's id, 1, as coachId.
        assertEquals("1", shown(user, R.id.main_frame).getArguments().getString("coachId"));
    }

    @Test
    public void searchFindsCoachesByNameAndLeavingShowsHeader() throws Exception {
        // Logs in without the phone that AppHost.home stores, and keeps a controller so the home
        // can be paused and resumed later.
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
                .putString("login", "1").putString("type", "users").putString("userId", "2").commit();
        ActivityController<MainUserActivity> controller = Robolectric.buildActivity(MainUserActivity.class).setup();
        MainUserActivity user = controller.get();
        AppHost.click(user.findViewById(R.id.search_edit_text));
        // The search screen is shown as a fragment in main_frame, and the header stays hidden
        // while it shows.
        AppHost.await(() -> shown(user, R.id.main_frame) instanceof SearchActivity);
        assertEquals(View.GONE, user.findViewById(R.id.header).getVisibility());
        View search = shown(user, R.id.main_frame).getView();
        AppHost.click(search.findViewById(R.id.search_btn));
        // An empty query is refused with a toast.
        assertEquals("Please, enter something to search", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("huda");
        // A lower-case query finds the capitalised name.
        AppHost.click(search.findViewById(R.id.search_btn));
        RecyclerView found = listed(user, R.id.search_rc);
        assertEquals("Huda Coach", ((TextView) found.getChildAt(0).findViewById(R.id.coach_name)).getText().toString());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("nobody");
        AppHost.click(search.findViewById(R.id.search_btn));
        // With no match, the search_text view shows and the list from the earlier search is
        // emptied.
        AppHost.await(() -> search.findViewById(R.id.search_text).getVisibility() == View.VISIBLE);
        assertEquals(0, found.getChildCount());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("huda");
        // With the backend held, the search is sent and the screen left before its answer comes.
        synchronized (backend) {
            // the answer to this search comes after the screen is left
            AppHost.click(search.findViewById(R.id.search_btn));
            user.onBackPressed();
            AppHost.await(() -> shown(user, R.id.main_frame) instanceof UserCategoryFragment);
        }
        // Resuming the home brings its header back.
        controller.pause().resume();
        assertEquals(View.VISIBLE, user.findViewById(R.id.header).getVisibility());
        // Lets the held answer arrive after the search screen is gone.
        AppHost.settle(500);
    }

    @Test
    public void communityListsPosts() throws Exception {
        MainCoachActivity coach = AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        ((AHBottomNavigation) coach.findViewById(R.id.bottom_navigation_view)).setCurrentItem(1);
        // The backend replacement holds two posts, and the first one is the welcome post.
        RecyclerView posts = listed(coach, R.id.community_rc);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("Welcome to the community: share what helps you grow.", ((TextView) posts.getChildAt(0).findViewById(R.id.post)).getText().toString());
    }

    /**
     * Reads and consumes the activity the row started, so the next call sees only its own.
     */
    private static String opens(Activity account, int row) {
        AppHost.click(account.findViewById(row));
        return Shadows.shadowOf(account).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountScreenReachesEachRolesScreens() throws Exception {
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "2");
        // Clears earlier starts so follow takes the account screen the profile icon opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.click(user.findViewById(R.id.profile_icon));
        Activity account = AppHost.follow(user);
        assertEquals(ProfileActivity.class.getName(), opens(account, R.id.profile_layout));
        assertEquals(UserAppoinment.class.getName(), opens(account, R.id.appointments_layout));
        assertEquals(LanguageActivity.class.getName(), opens(account, R.id.language_layout));
        // The work-plan row stays hidden for the users role.
        assertEquals(View.GONE, account.findViewById(R.id.work_plan_layout).getVisibility());

        // Only the role changes; the login and user id stored by home stay.
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit().putString("type", "serviceProvider").commit();
        // A new account screen is set up, so it starts with the changed role.
        account = Robolectric.buildActivity(MainProfileActivity.class).setup().get();
        assertEquals(CoachMainProfileActivity.class.getName(), opens(account, R.id.profile_layout));
        assertEquals(MalemAppoinment.class.getName(), opens(account, R.id.appointments_layout));
        assertEquals(CoachWorkPlanListActivity.class.getName(), opens(account, R.id.work_plan_layout));
    }

    @Test
    public void languageRestartsAppInArabic() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Choosing Arabic stores "ar" under LANGUAGE and restarts at the splash with
        // FLAG_ACTIVITY_CLEAR_TASK set, so the older screens are dropped.
        AppHost.click(language.findViewById(R.id.arabic_layout));
        assertEquals("ar", language.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).getString("language", ""));
        Intent restart = Shadows.shadowOf(language).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A home started afterwards shows the category name and the search hint in Arabic.
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "2");
        RecyclerView categories = listed(user, R.id.category_rc);
        assertEquals("تدريب الحياة", ((TextView) categories.getChildAt(0).findViewById(R.id.category_text)).getText().toString());
        assertEquals("بحث", ((EditText) user.findViewById(R.id.search_edit_text)).getHint().toString());
    }
}
