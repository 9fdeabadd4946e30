/*
 * End-to-end Robolectric tests of booking an appointment and of the coach's and user's appointment
 * lists. Each test gets a backend from AppHost plus the coach (id 1) and user (id 2) accounts it
 * addresses by id, and tearDown hands the backend to AppHost.stop. The booking test walks
 * category, coach, form, date and time pickers, validation, photo picking, an offline attempt and
 * a real submit. The other tests seed an appointment with a direct post, then work the lists,
 * cancellation, acceptance and the calendar's next-month page. Results are checked both on screen
 * and in the backend's stored appointments through AppHost.ask.
 */
package com.fenvavik.almalem.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.CalenderActivity;
import com.fenvavik.almalem.activity.CancelAppoinmentActivity;
import com.fenvavik.almalem.activity.ImagePagerActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.activity.MalemAppoinment;
import com.fenvavik.almalem.activity.UserAppoinment;
import com.fenvavik.almalem.calsses.Constants;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.Backend;

/**
 * Jobs 10, 11 and 20: booking an appointment with photos, and both sides' appointment lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Base64 image text that the tests send as appointment photos. Only the presence and count of
     * photos are checked, never their content.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        AppHost.coachAndUser();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /**
     * Lists the appointments visible to coach 1 and returns the first one. userId -99 matches no
     * client, and an empty a_day applies no date filter. Callers use it only when exactly one
     * appointment is expected.
     */
    private static JsonObject onlyAppointment() throws Exception {
        return AppHost.ask("action", "getAllAppointment", "serviceProviderId", "1", "userId", "-99", "a_day", "")
                .getAsJsonArray("result").get(0).getAsJsonObject();
    }

    @Test
    public void bookFromFirstTabWithPhotos() throws Exception {
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "2");
        // The category list, the coach list and the booking form each appear only after the
        // previous tap. Each wait therefore checks that its view exists and is filled before the
        // test clicks.
        AppHost.await(() -> ((RecyclerView) user.findViewById(R.id.category_rc)).getChildCount() > 0);
        AppHost.click(((RecyclerView) user.findViewById(R.id.category_rc)).getChildAt(0));
        AppHost.await(() -> user.findViewById(R.id.coach_rc) != null && ((RecyclerView) user.findViewById(R.id.coach_rc)).getChildCount() > 0);
        AppHost.click(((RecyclerView) user.findViewById(R.id.coach_rc)).getChildAt(0));
        AppHost.await(() -> user.findViewById(R.id.booking_fab) != null && user.findViewById(R.id.booking_fab).getVisibility() == View.VISIBLE);
        AppHost.click(user.findViewById(R.id.booking_fab));
        AppHost.await(() -> user.findViewById(R.id.appointment_btn) != null);

        // A past date is picked first, and the date field must stay empty, so days before today
        // are rejected. Only the later pick of a date one week ahead is kept.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        AppHost.click(user.findViewById(R.id.date));
        AppHost.pickDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals("", ((EditText) user.findViewById(R.id.date)).getText().toString());
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        AppHost.click(user.findViewById(R.id.date));
        AppHost.pickDate(nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH), nextWeek.get(Calendar.DAY_OF_MONTH));
        AppHost.click(user.findViewById(R.id.time_edit_text));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 10:05 must fill the field as 10:05:00, zero-padded and with seconds. The same
        // text is later expected in the stored a_s_time.
        time.updateTime(10, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("10:05:00", ((EditText) user.findViewById(R.id.time_edit_text)).getText().toString());

        AppHost.click(user.findViewById(R.id.appointment_btn));
        assertEquals(user.getString(R.string.required), ((EditText) user.findViewById(R.id.title)).getError().toString());
        // A success value of -99 means coach 1 still has no appointments, so the form failed
        // validation without sending anything.
        assertTrue(AppHost.ask("action", "getAllAppointment", "serviceProviderId", "1", "userId", "-99", "a_day", "").get("success").getAsString().equals("-99"));

        // Storage permission is granted up front, so choosing Gallery goes straight to the picker.
        // The asserted request code 233 is the one the picker was started with.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.click(user.findViewById(R.id.add_photo));
        AppHost.choose("Gallery");
        assertEquals(233, Shadows.shadowOf(user).peekNextStartedActivityForResult().requestCode);
        AppHost.pickPhotos(user, 1);
        assertEquals(1, ((RecyclerView) user.findViewById(R.id.gallery_photos_rc)).getAdapter().getItemCount());

        ((EditText) user.findViewById(R.id.title)).setText("First session");
        ((EditText) user.findViewById(R.id.notes)).setText("About my work");
        // The first submit runs while AppHost.offline is in effect and must end in the no_net
        // toast. Setting Constants.BASE_REGISTER_URL back to the backend's URL lets the second
        // submit through.
        AppHost.offline();
        AppHost.click(user.findViewById(R.id.appointment_btn));
        AppHost.await(() -> user.getString(R.string.no_net).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Constants.BASE_REGISTER_URL = backend.url();
        AppHost.click(user.findViewById(R.id.appointment_btn));
        // A successful booking is recognised by the start of UserAppoinment rather than by a
        // toast.
        AppHost.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && UserAppoinment.class.getName().equals(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        JsonObject booked = onlyAppointment();
        // A new appointment is stored with status 4. speciality_id 11 is expected from the first
        // category and coach tapped above, and exactly one photo from the single one picked.
        assertEquals("4", booked.get("a_status").getAsString());
        assertEquals("First session", booked.get("a_title").getAsString());
        assertEquals("11", booked.get("speciality_id").getAsString());
        assertEquals(1, booked.getAsJsonArray("appImgList").size());
        assertEquals("10:05:00", booked.get("a_s_time").getAsString());
        // gallaryImageList is static and outlives the fragment, so the test checks that it is
        // emptied once the booking succeeds.
        assertEquals(0, BookAppoinmentFragment.gallaryImageList.size());
    }

    /**
     * Taps cancel on the first row. Rows built before the cancellation reasons arrived hand on no
     * reasons, so the tap is repeated, as a user would, until the reasons go with it.
     */
    private static Activity openCancel(Activity list) throws Exception {
        while (true) {
            AppHost.click(((RecyclerView) list.findViewById(R.id.appointment_rc)).getChildAt(0).findViewById(R.id.delete_layout));
            if (!"null".equals(Shadows.shadowOf(list).peekNextStartedActivity().getStringExtra("reasonList"))) {
                return AppHost.follow(list);
            }
            // The rejected intent is taken off the queue, so the next peek sees the next tap's
            // intent. The await with an always-true condition gives pending answers a turn before
            // the retry.
            Shadows.shadowOf(list).getNextStartedActivity();
            AppHost.await(() -> true);
        }
    }

    /**
     * Returns the list only once it shows at least one row, so callers can read row 0 directly.
     */
    private static RecyclerView rows(Activity list) throws Exception {
        AppHost.await(() -> ((RecyclerView) list.findViewById(R.id.appointment_rc)).getChildCount() > 0);
        return list.findViewById(R.id.appointment_rc);
    }

    @Test
    public void userCancelsAndTheRowOffersNothingMore() throws Exception {
        // Seeds one appointment from client 2 with coach 1 straight through the backend. Opening
        // the user home then makes the list screen run as user 2.
        AppHost.post("action", "u_addAppointment", "serviceProviderId", "1", "clientId", "2", "appointmentDate", "2030-1-5",
                "appointmentTitle", "First", "startTime", "10:0:00", "speciality_id", "11");
        AppHost.home(MainUserActivity.class, "users", "2");
        ActivityController<UserAppoinment> controller = Robolectric.buildActivity(UserAppoinment.class).setup();
        UserAppoinment list = controller.get();
        View row = rows(list).getChildAt(0);
        assertEquals("Huda Coach", ((TextView) row.findViewById(R.id.coach_name)).getText().toString());
        assertEquals(list.getString(R.string.pending), ((TextView) row.findViewById(R.id.status)).getText().toString());

        // The cancel control shows only once the row's data has loaded. The earlier started
        // activities are cleared only after that, so openCancel never reads a stale intent.
        AppHost.await(() -> ((RecyclerView) list.findViewById(R.id.appointment_rc)).getChildAt(0).findViewById(R.id.delete_layout).getVisibility() == View.VISIBLE);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity cancel = openCancel(list);
        assertEquals(CancelAppoinmentActivity.class, cancel.getClass());
        RecyclerView reasons = cancel.findViewById(R.id.speciality_recycler_view);
        AppHost.await(() -> reasons.getChildCount() > 0);
        AppHost.click(reasons.getChildAt(0).findViewById(R.id.radio));
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.submit_layout).getVisibility());
        // While the backend fails, a submit must show something_error and leave submit_layout
        // clickable for a retry. After the URL is restored, the second submit must finish the
        // screen.
        AppHost.failing();
        AppHost.click(cancel.findViewById(R.id.submit_layout));
        AppHost.await(() -> cancel.getString(R.string.something_error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(cancel.findViewById(R.id.submit_layout).isClickable());
        Constants.BASE_REGISTER_URL = backend.url();
        AppHost.click(cancel.findViewById(R.id.submit_layout));
        AppHost.await(cancel::isFinishing);

        // Pausing and resuming the list brings it back in its reloaded state. The row must then
        // read canceled, with both cancel and accept hidden.
        controller.pause().resume();
        AppHost.await(() -> list.getString(R.string.canceled).equals(((TextView) ((RecyclerView) list.findViewById(R.id.appointment_rc))
                .getChildAt(0).findViewById(R.id.status)).getText().toString()));
        row = rows(list).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.delete_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.accept_order).getVisibility());
        // reasonId 1 belongs to the first reason row, the one tapped above.
        assertEquals("1", onlyAppointment().get("reasonId").getAsString());
    }

    /**
     * The tall screen qualifier lets every day of a month be laid out at once, which the
     * getChildCount() == last check depends on.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void calendarsNextMonthPageReturnsItsOwnDates() throws Exception {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // last is the number of days in next month, e.g. 28 for a non-leap February. The page must
        // show exactly that many day cells.
        int last = next.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Builds the list extra the calendar reads: seven objects whose dayName and dayNumber are
        // both the day's name, with a comma before each one after the first.
        StringBuilder week = new StringBuilder("[");
        for (String day : new String[]{"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"}) {
            week.append(week.length() > 1 ? "," : "").append("{\"dayName\":\"").append(day).append("\",\"dayNumber\":\"").append(day).append("\"}");
        }
        Activity calendar = Robolectric.buildActivity(CalenderActivity.class, new Intent().putExtra("list", week + "]")).setup().get();
        RecyclerView pages = calendar.findViewById(R.id.calender_rc);
        // Position 1 of calender_rc is next month's page. The wait needs that page bound, with
        // both adapter items and laid-out children for every day.
        pages.scrollToPosition(1);
        AppHost.await(() -> pages.findViewHolderForAdapterPosition(1) != null
                && ((RecyclerView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.day_number_rc)).getAdapter().getItemCount() == last
                && ((RecyclerView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.day_number_rc)).getChildCount() == last);
        RecyclerView days = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.day_number_rc);
        // The last cell must return the date unpadded as year-month-day with a 1-based month, e.g.
        // year-2-28 for a 28-day February.
        AppHost.click(days.getChildAt(last - 1).findViewById(R.id.day_no_layout));
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-" + last,
                Shadows.shadowOf(calendar).getResultIntent().getStringExtra("date"));
        // the first day of next month is after today too
        AppHost.click(days.getChildAt(0).findViewById(R.id.day_no_layout));
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-1",
                Shadows.shadowOf(calendar).getResultIntent().getStringExtra("date"));
    }

    @Test
    public void coachSeesPhotoAndAccepts() throws Exception {
        // The appointment carries one photo, so the coach's row must show exactly one thumbnail,
        // and tapping it must open the image pager.
        AppHost.post("action", "u_addAppointment", "serviceProviderId", "1", "clientId", "2", "appointmentDate", "2030-1-5",
                "appointmentTitle", "First", "startTime", "10:0:00", "speciality_id", "11", "appointmentImgL", "[\"" + PHOTO + "\"]");
        AppHost.home(MalemAppoinment.class, "serviceProvider", "1");
        MalemAppoinment list = Robolectric.buildActivity(MalemAppoinment.class).setup().get();
        View row = rows(list).getChildAt(0);
        assertEquals("Omar", ((TextView) row.findViewById(R.id.coach_name)).getText().toString());
        RecyclerView photos = row.findViewById(R.id.photos_rc);
        AppHost.await(() -> photos.getChildCount() == 1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.click(photos.getChildAt(0));
        assertEquals(ImagePagerActivity.class, AppHost.follow(list).getClass());

        // Accepting must show order_accepted and change the stored status from 4 to 1.
        AppHost.await(() -> ((RecyclerView) list.findViewById(R.id.appointment_rc)).getChildAt(0).findViewById(R.id.accept_order).getVisibility() == View.VISIBLE);
        AppHost.click(((RecyclerView) list.findViewById(R.id.appointment_rc)).getChildAt(0).findViewById(R.id.accept_order));
        AppHost.await(() -> list.getString(R.string.order_accepted).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("1", onlyAppointment().get("a_status").getAsString());

        // A fresh list built while the backend fails must report something_error and show its
        // empty-state layout.
        AppHost.failing();
        MalemAppoinment failed = Robolectric.buildActivity(MalemAppoinment.class).setup().get();
        AppHost.await(() -> failed.getString(R.string.something_error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.no_data_layout).getVisibility());
    }
}
