/*
 * Drives the coach's calendar and work-plan screens under Robolectric against a new backend
 * replacement for each test. Each backend is seeded with coach 1 and user 2, and stopped after the
 * test so late answers stay out of the next one. Appointments and work times are put in place
 * through AppHost.post, as other devices would. Results are checked on screen and, through
 * ranges(), by asking the backend directly. Server failures are staged by pointing the shared
 * static Constants.BASE_REGISTER_URL at AppHost.failing's server and later back to backend.url(),
 * so when that switch happens against the app's requests decides which request fails.
 */
package com.fenvavik.almalem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.fragment.CoachAppoinmentListFragment;
import com.fenvavik.almalem.fragment.CoachCalenderFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Backend;

/**
 * Jobs 17 and 19: the coach's calendar of appointment days and the coach's work plan.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarWorkPlanTest {

    /**
     * Kept so a test that switched the app to the failing server can point it back with
     * backend.url().
     */
    private Backend backend;

    /**
     * The backend must start first, because coachAndUser posts to whatever base URL backend() has
     * just set.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        AppHost.coachAndUser();
    }

    @After
    public void tearDown() throws Exception {
        // stop lets answers still in flight land for 300 ms before the backend goes, so they reach
        // this test's screens and not the next test's.
        AppHost.stop(backend);
    }

    /**
     * Books coach 1 for user 2 at 10:0:00 in sub-speciality 11, the one coachAndUser gave the
     * coach; the day string goes to the backend exactly as passed, padded or not.
     */
    private static void book(String day, String title) throws Exception {
        AppHost.post("action", "u_addAppointment", "serviceProviderId", "1", "clientId", "2", "appointmentDate", day,
                "appointmentTitle", title, "startTime", "10:0:00", "speciality_id", "11");
    }

    /** Shows both calendar pages, then taps a day of one (0 this month, 1 the next). */
    private static void tapDay(MainCoachActivity coach, int page, int day) throws Exception {
        // Scrolling to the other page first and waiting for its holder leaves both pages bound
        // before the wanted one is shown; for page 0 it scrolls to 1, waits, then goes back to 0.
        RecyclerView pages = coach.findViewById(R.id.calender_rc);
        pages.scrollToPosition(1 - page);
        // findViewHolderForAdapterPosition stays null until that page has been laid out, so the
        // looper is run until it is not.
        AppHost.await(() -> pages.findViewHolderForAdapterPosition(1 - page) != null);
        pages.scrollToPosition(page);
        // Waits until the page has at least as many day cells as the day asked for, since the cell
        // for day 5 is child index 4.
        AppHost.await(() -> pages.findViewHolderForAdapterPosition(page) != null
                && ((RecyclerView) pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.day_number_rc)).getChildCount() >= day);
        RecyclerView days = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.day_number_rc);
        // AppHost.click idles the main looper, so the fragment switch the tap posts has run or is
        // queued by the time the caller waits for it.
        AppHost.click(days.getChildAt(day - 1).findViewById(R.id.day_no_layout));
    }

    /**
     * Null until a fragment has been put in coach_main_frame.
     */
    private static Fragment shown(MainCoachActivity coach) {
        return coach.getSupportFragmentManager().findFragmentById(R.id.coach_main_frame);
    }

    @Test
    public void appointmentDaysOpenThatDaysList() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        // Only next's year and month are read below; it starts on day 1 of the month after this
        // one.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // Calendar.MONTH counts from 0, hence the +1; this date is sent unpadded, so the seventh
        // day of the third month goes as year-3-7, unlike the padded date on the next line.
        book(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), "Today's session");
        // The fifth day of next month, zero-padded as year-MM-05.
        book(String.format("%d-%02d-05", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1), "Next month's session");

        // Logs in as coach 1; tab 2 of that home's bottom bar holds the calendar.
        MainCoachActivity coach = AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        ((AHBottomNavigation) coach.findViewById(R.id.bottom_navigation_view)).setCurrentItem(2);
        // The fragment, its page list and the list's adapter can appear at different times, so all
        // three are waited for before tapDay scrolls the pages.
        AppHost.await(() -> shown(coach) instanceof CoachCalenderFragment && coach.findViewById(R.id.calender_rc) != null
                && ((RecyclerView) coach.findViewById(R.id.calender_rc)).getAdapter() != null);

        // Page 1 is next month, and its day 5 is the day booked as -05.
        tapDay(coach, 1, 5);
        AppHost.await(() -> shown(coach) instanceof CoachAppoinmentListFragment);
        // The list fragment gets the date unpadded, so the booking sent as -05 is expected back as
        // -5.
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-5", shown(coach).getArguments().getString("date"));
        RecyclerView nextRows = coach.findViewById(R.id.appointment_rc);
        // Exactly one row here: today's booking, being in this month, stays off next month's list.
        AppHost.await(() -> nextRows.getChildCount() == 1);
        assertEquals("Next month's session", ((TextView) nextRows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Back pops the list and rebuilds the calendar, so its views are waited for afresh.
        coach.onBackPressed();
        AppHost.await(() -> shown(coach) instanceof CoachCalenderFragment && coach.findViewById(R.id.calender_rc) != null
                && ((RecyclerView) coach.findViewById(R.id.calender_rc)).getAdapter() != null);

        // back on this month's page after the next month's was shown
        tapDay(coach, 0, today.get(Calendar.DAY_OF_MONTH));
        AppHost.await(() -> shown(coach) instanceof CoachAppoinmentListFragment);
        RecyclerView rows = coach.findViewById(R.id.appointment_rc);
        // Again one row, so next month's booking stays off today's list.
        AppHost.await(() -> rows.getChildCount() == 1);
        assertEquals("Today's session", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Clicking the field shows a TimePickerDialog, which the looper idle in AppHost.click makes
     * the latest dialog; the time is set to the given hour with minute 0 and confirmed.
     */
    private static void pickTime(Activity screen, int field, int hour) {
        AppHost.click(screen.findViewById(field));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void workPlanAddsAndDeletesRanges() throws Exception {
        AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        // The controller is kept so pause().resume() can later make the list reload from the
        // backend.
        ActivityController<CoachWorkPlanListActivity> controller = Robolectric.buildActivity(CoachWorkPlanListActivity.class).setup();
        CoachWorkPlanListActivity plan = controller.get();
        // Drops activity starts queued before the tap, so follow picks up the one the add button
        // makes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.click(plan.findViewById(R.id.add_work_time_fab));
        Activity add = AppHost.follow(plan);
        // The add screen opens its own help message when it starts; that start is checked here and
        // not followed.
        Intent help = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(add.getString(R.string.what_work_description), help.getStringExtra("message"));

        // Saving with no day chosen is refused with a toast.
        AppHost.click(add.findViewById(R.id.save_btn));
        assertEquals("please select day/days", ShadowToast.getTextOfLatestToast());

        AppHost.click(add.findViewById(R.id.days));
        // The request is peeked, not taken, so follow can still take it, and it is kept so the
        // days screen's result can be sent back under the same request.
        Intent daysRequest = Shadows.shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity days = AppHost.follow(add);
        // The weekends row checks Saturday and Friday, which the add screen lists as
        // "Saturday,Friday".
        AppHost.click(days.findViewById(R.id.weekends_layout));
        AppHost.click(days.findViewById(R.id.ok_layout));
        // Robolectric does not route a finished activity's result to its caller, so it is handed
        // over here.
        Shadows.shadowOf(add).receiveResult(daysRequest, Activity.RESULT_OK, Shadows.shadowOf(days).getResultIntent());
        assertEquals("Saturday,Friday", ((EditText) add.findViewById(R.id.days)).getText().toString());
        // A start time alone is refused until an end time is picked.
        pickTime(add, R.id.start_time1, 9);
        AppHost.click(add.findViewById(R.id.save_btn));
        assertEquals("please fill the end time", ShadowToast.getTextOfLatestToast());
        pickTime(add, R.id.end_time1, 12);
        // Completing the first range reveals the row for a second range.
        assertEquals(View.VISIBLE, add.findViewById(R.id.second_duration_layout).getVisibility());
        AppHost.click(add.findViewById(R.id.save_btn));
        // A successful save finishes the add screen.
        AppHost.await(add::isFinishing);

        // Resuming the list reloads it, and the two saved days give two day rows.
        controller.pause().resume();
        AppHost.await(() -> plan.findViewById(R.id.work_time_rc) != null && ((RecyclerView) plan.findViewById(R.id.work_time_rc)).getChildCount() == 2);
        // The list screen also opened a help message when it started.
        assertEquals(MessageDialogActivity.class.getName(), Shadows.shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
        View saturday = ((RecyclerView) plan.findViewById(R.id.work_time_rc)).getChildAt(0);
        assertEquals("Saturday", ((TextView) saturday.findViewById(R.id.day)).getText().toString());
        RecyclerView ranges = saturday.findViewById(R.id.times_rc);
        AppHost.await(() -> ranges.getChildCount() == 1);
        assertEquals("9:00", ((TextView) ranges.getChildAt(0).findViewById(R.id.start_time)).getText().toString());

        // Deleting by long press while every request gets HTTP 500 must show the error toast and
        // hide the row's spinner.
        AppHost.failing();
        assertTrue(ranges.getChildAt(0).findViewById(R.id.time_layout).performLongClick());
        AppHost.await(() -> plan.getString(R.string.something_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, ranges.getChildAt(0).findViewById(R.id.rotate_loading).getVisibility());
        // Points the app back at this test's backend, so the second long press succeeds.
        Constants.BASE_REGISTER_URL = backend.url();
        assertTrue(ranges.getChildAt(0).findViewById(R.id.time_layout).performLongClick());
        AppHost.await(() -> plan.getString(R.string.deleted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // After the reload only Friday is left, the Saturday row having lost its only range.
        controller.pause().resume();
        AppHost.await(() -> ((RecyclerView) plan.findViewById(R.id.work_time_rc)).getAdapter().getItemCount() == 1);
        assertEquals("Friday", ((TextView) ((RecyclerView) plan.findViewById(R.id.work_time_rc)).getChildAt(0).findViewById(R.id.day)).getText().toString());
    }

    /**
     * Counts coach 1's stored ranges from the backend; an answer without a result array counts as
     * 0.
     */
    private static int ranges() throws Exception {
        JsonObject answer = AppHost.ask("action", "getServicePworkTime", "serviceProviderId", "1");
        return answer.has("result") && answer.get("result").isJsonArray() ? answer.getAsJsonArray("result").size() : 0;
    }

    @Test
    public void workPlanSaveAgainResumesTheSecondRangeAfterItFails() throws Exception {
        AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        // Built directly, without the list screen; the day list is handed in as the days screen's
        // JSON result, with Saturday only.
        Activity add = Robolectric.buildActivity(AddCoachWorkPlanActivity.class).setup().get();
        AppHost.click(add.findViewById(R.id.days));
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("dayList", "[{\"dayName\":\"Saturday\",\"dayNumber\":\"0\",\"checked\":true}]"));
        pickTime(add, R.id.start_time1, 9);
        pickTime(add, R.id.end_time1, 12);
        pickTime(add, R.id.start_time2, 14);
        pickTime(add, R.id.end_time2, 16);
        // performClick, not AppHost.click, so the main looper stays held and the answer for the
        // first range waits unread.
        add.findViewById(R.id.save_btn).performClick();
        // Once the backend holds the first range, the failing server is put in place before the
        // looper runs, so the request for the second range gets HTTP 500 and the error toast
        // shows.
        AppHost.awaitQueued(() -> ranges() == 1);
        AppHost.failing();
        AppHost.await(() -> add.getString(R.string.something_error).equals(ShadowToast.getTextOfLatestToast()));
        Constants.BASE_REGISTER_URL = backend.url();
        // Still one range stored: the failed second range was not saved.
        assertEquals(1, ranges());
        // Saving again must end with ranges() reading 2, the first range counted once.
        AppHost.click(add.findViewById(R.id.save_btn));
        AppHost.await(add::isFinishing);
        assertEquals(2, ranges());
    }

    @Test
    public void workPlanReloadedTwiceAtOnceKeepsEachDaysRanges() throws Exception {
        // Seeds day 0 with 9:00 to 12:00 and day 6 with 14:00 to 16:00 for coach 1.
        AppHost.post("action", "addServiceProviderWorkTime", "serviceProviderId", "1", "DayOfWeek_id", "0", "work_s_t", "9:00", "work_e_t", "12:00");
        AppHost.post("action", "addServiceProviderWorkTime", "serviceProviderId", "1", "DayOfWeek_id", "6", "work_s_t", "14:00", "work_e_t", "16:00");
        AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        ActivityController<CoachWorkPlanListActivity> controller = Robolectric.buildActivity(CoachWorkPlanListActivity.class).setup();
        RecyclerView days = controller.get().findViewById(R.id.work_time_rc);
        // Waits for the first load's two day rows.
        AppHost.await(() -> days.getChildCount() == 2);

        // both reloads answer before the looper takes either answer in
        controller.pause().resume().pause().resume();
        // Thread.sleep does not run the looper, so both answers can arrive and queue; settle then
        // lets the looper take them in.
        Thread.sleep(300);
        AppHost.settle(1000);
        // Still two day rows, and the second keeps its own 14:00 range.
        assertEquals(2, days.getChildCount());
        RecyclerView friday = days.getChildAt(1).findViewById(R.id.times_rc);
        assertEquals("14:00", ((TextView) friday.getChildAt(0).findViewById(R.id.start_time)).getText().toString());
    }
}
