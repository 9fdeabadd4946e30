/*
 * Robolectric tests of a coach's details screen as a user sees it. setUp gives coach 1 a bio,
 * sub-specialities 11 and 21, a location and two gallery photos through direct backend posts, then
 * opens the user home as user 2. details() mounts CoachDetailsFragment in main_frame the way a tap
 * would. The tests then check the rendered fields, the photo pager, the map and call actions,
 * reviews and rating, reading results back from the backend with AppHost.ask.
 */
package com.fenvavik.almalem.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.ImagePagerActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.activity.MapTrackingActivity;
import com.fenvavik.almalem.activity.RatingDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Jobs 7, 8 and 9: a coach's details with gallery, location and call, reviews and rating.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachDetailsTest {

    /**
     * Base64 image text, posted twice in setUp to build a two-photo gallery.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private Backend backend;
    private MainUserActivity user;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        AppHost.coachAndUser();
        // The specialities go as the text of a JSON array. The details screen later shows their
        // names joined with a bar.
        AppHost.post("action", "editServiceProviderInfo", "serviceProviderId", "1", "bio", "Ten years of coaching",
                "FK_Speciality_id", "[11, 21]", "lat", "31.9", "lng", "35.9");
        AppHost.post("action", "uplodeServiceProviderGallary", "serviceProviderId", "1", "gallaryImgL", "[\"" + PHOTO + "\",\"" + PHOTO + "\"]");
        user = AppHost.home(MainUserActivity.class, "users", "2");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Opens the details as CoachesListAdapter does for a tapped coach. */
    private CoachDetailsFragment details() throws Exception {
        CoachDetailsFragment details = new CoachDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coachId", "1");
        details.setArguments(bundle);
        // The fragment goes on the back stack, so onBackPressed can pop it and a later details()
        // call mounts a fresh one.
        user.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, details).addToBackStack(null).commit();
        // The name is filled only when the backend answers, so the view merely existing is not
        // enough and its text must be non-empty.
        AppHost.await(() -> user.findViewById(R.id.coach_name) != null && ((TextView) user.findViewById(R.id.coach_name)).length() > 0);
        return details;
    }

    private static RecyclerView photos(Activity activity) throws Exception {
        AppHost.await(() -> ((RecyclerView) activity.findViewById(R.id.photos_rc)).getChildCount() > 0);
        return activity.findViewById(R.id.photos_rc);
    }

    @Test
    public void detailsGalleryLocationAndCall() throws Exception {
        details();
        assertEquals("Huda Coach", ((TextView) user.findViewById(R.id.coach_name)).getText().toString());
        assertEquals("Ten years of coaching", ((TextView) user.findViewById(R.id.coach_bio)).getText().toString());
        assertEquals("Personal growth | Job search", ((TextView) user.findViewById(R.id.coach_specialty)).getText().toString());
        // Opening the details must have made the backend count exactly one view for coach 1.
        AppHost.await(() -> AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "2")
                .getAsJsonObject("result").get("View").getAsString().equals("1"));

        // Tapping the second photo must open the pager at index 1 over both photos.
        AppHost.click(photos(user).getChildAt(1));
        Activity pager = AppHost.follow(user);
        assertEquals(ImagePagerActivity.class, pager.getClass());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());

        AppHost.click(user.findViewById(R.id.site));
        Activity map = AppHost.follow(user);
        assertEquals(MapTrackingActivity.class, map.getClass());
        // MapTrackingActivity must start a geo URI built from the coach's lat and lng and then
        // finish itself.
        assertEquals("geo:31.9,35.9?q=31.9,35.9", Shadows.shadowOf(map).getNextStartedActivity().getDataString());
        assertTrue(map.isFinishing());

        AppHost.click(user.findViewById(R.id.call));
        // Without an appointment the call is refused. Once one is seeded and the details are
        // reopened, the call must ask for CALL_PHONE instead.
        assertEquals(user.getString(R.string.you_can_not_call), ShadowToast.getTextOfLatestToast());
        AppHost.post("action", "u_addAppointment", "serviceProviderId", "1", "clientId", "2", "appointmentDate", "2030-1-5",
                "appointmentTitle", "First", "startTime", "10:0:00", "speciality_id", "11");
        user.onBackPressed();
        details();
        AppHost.click(user.findViewById(R.id.call));
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(user).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted on the shadow application, and the result callback is then
        // invoked by hand, as the system would do after its dialog.
        user.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = Shadows.shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0790000001", call.getDataString());
    }

    @Test
    public void galleryShowsOnceAfterComingBack() throws Exception {
        details();
        assertEquals(2, photos(user).getAdapter().getItemCount());
        AppHost.click(user.findViewById(R.id.booking_fab));
        AppHost.await(() -> user.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof BookAppoinmentFragment);
        user.onBackPressed();
        AppHost.await(() -> user.findViewById(R.id.coach_name) != null && ((TextView) user.findViewById(R.id.coach_name)).length() > 0);
        // Going to booking and back rebuilds the details view. The gallery must still hold two
        // photos, not four from being filled twice.
        assertEquals(2, photos(user).getAdapter().getItemCount());
    }

    @Test
    public void reviewsAddAndDelete() throws Exception {
        // One review exists before the screen opens, so adding another must give two rows with the
        // newest first.
        AppHost.post("action", "addReview", "serviceProviderId", "1", "userId", "2", "review", "Clear advice");
        details();
        AppHost.click(user.findViewById(R.id.add_comment_layout));
        // Empty text is refused with a toast. The later count of two rows confirms nothing was
        // stored.
        assertEquals(user.getString(R.string.empty_review), ShadowToast.getTextOfLatestToast());

        ((EditText) user.findViewById(R.id.comment_edit_text)).setText("Very helpful");
        AppHost.click(user.findViewById(R.id.add_comment_layout));
        AppHost.await(() -> ((RecyclerView) user.findViewById(R.id.reviews_rc)).getChildCount() == 2);
        RecyclerView reviews = user.findViewById(R.id.reviews_rc);
        assertEquals("Very helpful", ((TextView) reviews.getChildAt(0).findViewById(R.id.post)).getText().toString());
        assertEquals("Omar", ((TextView) reviews.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // the second delete is sent before the first answer is taken in
        reviews.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        AppHost.awaitQueued(() -> AppHost.ask("action", "getReview", "serviceProviderId", "1").getAsJsonArray("result").size() == 1);
        reviews.getChildAt(1).findViewById(R.id.delete_layout).performClick();
        AppHost.awaitQueued(() -> AppHost.ask("action", "getReview", "serviceProviderId", "1").getAsJsonArray("result").size() == 0);
        // Once both delete answers are in, the adapter must be empty, with neither answer bringing
        // back a deleted review.
        AppHost.await(() -> reviews.getAdapter().getItemCount() == 0);
    }

    @Test
    public void reviewAnsweredAfterLeavingForBookingIsDropped() throws Exception {
        details();
        AppHost.await(() -> user.findViewById(R.id.booking_fab).getVisibility() == View.VISIBLE);
        ((EditText) user.findViewById(R.id.comment_edit_text)).setText("Very helpful");
        // The backend handles each request inside a block synchronized on itself. Holding its
        // monitor therefore keeps the review's answer back until the booking screen has taken the
        // details' place.
        synchronized (backend) {
            // the answer to the review comes once the booking screen has replaced the details
            AppHost.click(user.findViewById(R.id.add_comment_layout));
            AppHost.click(user.findViewById(R.id.booking_fab));
            AppHost.await(() -> user.findViewById(R.id.appointment_btn) != null);
        }
        // The review must still be stored. The settle time lets the late answer reach the replaced
        // fragment, and since nothing is asserted afterwards, the test passes as long as that
        // answer causes no crash.
        AppHost.await(() -> AppHost.ask("action", "getReview", "serviceProviderId", "1").getAsJsonArray("result").size() == 1);
        AppHost.settle(500);
    }

    /**
     * Opens the rating dialog, checks that it is for user 2, sets the stars and confirms. The
     * dialog finishing marks the rating as sent.
     */
    private void rate(float stars) throws Exception {
        AppHost.click(user.findViewById(R.id.rating));
        Activity dialog = AppHost.follow(user);
        assertEquals(RatingDialogActivity.class, dialog.getClass());
        assertEquals("2", dialog.getIntent().getStringExtra("userId"));
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_bar)).setRating(stars);
        AppHost.click(dialog.findViewById(R.id.okay_layout));
        AppHost.await(dialog::isFinishing);
    }

    @Test
    public void ratingOfOneUserReplacesTheLast() throws Exception {
        details();
        rate(4);
        // A second rating by the same user replaces the first, so the coach's rating reads 4 and
        // then 2, not their average of 3.
        assertEquals(4.0, AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "2")
                .getAsJsonObject("result").get("Rating").getAsDouble(), 0.001);
        rate(2);
        assertEquals(2.0, AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "2")
                .getAsJsonObject("result").get("Rating").getAsDouble(), 0.001);
    }
}
