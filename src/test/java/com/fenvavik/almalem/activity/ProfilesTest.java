/*
 * Edits a user's and a coach's profile screens against the backend from AppHost. Each account is
 * then read back through the backend actions "loginUser" and "getServiceProviderInformation" to
 * check what was saved. setUp seeds one coach and one user and grants storage read permission, so
 * picking pictures works unless a test denies it. Coach tests reopen the profile through
 * coachProfile whenever they need a screen built from the latest saved state. save waits for the
 * success toast after the save button. Failure tests switch the backend to failing or offline and
 * check the error toasts.
 */
package com.fenvavik.almalem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Jobs 14 and 18: a user's profile and a coach's profile, saved and read back. The picked picture
 * is shown through ImageView.setImageURI, which needs the native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilesTest {

    /**
     * Posted directly as a gallery entry in upload requests, one or nine copies at a time.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // The tests then open the user as id "2" and the coach as id "1", and both are reached by
        // phone "0790000001".
        AppHost.coachAndUser();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the saved account by role and phone, and takes the fields from its "result" object.
     */
    private static JsonObject stored(String type, String phone) throws Exception {
        return AppHost.ask("action", "loginUser", "userType", type, "telephone", phone).getAsJsonObject("result");
    }

    @Test
    public void userEditsNameBirthdayGenderAndPicture() throws Exception {
        AppHost.home(MainUserActivity.class, "users", "2");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        // The name field fills in once the profile load has answered.
        AppHost.await(() -> text(profile, R.id.name).equals("Omar"));
        assertEquals(profile.getString(R.string.male), text(profile, R.id.gender));

        AppHost.click(profile.findViewById(R.id.name_layout));
        Activity edit = AppHost.follow(profile);
        assertEquals("Omar", text(edit, R.id.data_edit_text));
        ((EditText) edit.findViewById(R.id.data_edit_text)).setText("");
        AppHost.click(edit.findViewById(R.id.ok_layout));
        // An empty name is refused and the edit screen stays open.
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.data_edit_text)).setText("Omar Ali");
        AppHost.click(edit.findViewById(R.id.ok_layout));
        assertTrue(edit.isFinishing());
        // Pause and resume let the profile screen show the saved name when it comes back to the
        // front.
        controller.pause().resume();
        AppHost.await(() -> text(profile, R.id.name).equals("Omar Ali"));

        AppHost.click(profile.findViewById(R.id.birthday_layout));
        // The month passed is 2 and the screen shows 3, so the stored date "1990-3-5" is month
        // plus one, without zero padding.
        AppHost.pickDate(1990, 2, 5);
        AppHost.await(() -> text(profile, R.id.birthday).equals("1990-3-5"));

        AppHost.click(profile.findViewById(R.id.grnder_layout));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        ShadowToast.reset();
        // The popup's listener is called directly with the female item, as a tap on that item
        // would.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.female));
        AppHost.await(() -> profile.getString(R.string.updated_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // Female is stored as Sex "2".
        assertEquals("2", stored("users", "0790000001").get("Sex").getAsString());
        AppHost.await(() -> text(profile, R.id.gender).equals(profile.getString(R.string.female)));

        AppHost.click(profile.findViewById(R.id.phone_layout));
        // The phone row only shows a toast; the number cannot be edited.
        assertEquals(profile.getString(R.string.you_can_not_change_your_phone_number), ShadowToast.getTextOfLatestToast());

        AppHost.click(profile.findViewById(R.id.add_image));
        AppHost.choose("Gallery");
        AppHost.pickPhotos(profile, 1);
        // The wait ends once the backend holds a non-empty ProfilePicture for the account.
        AppHost.await(() -> !stored("users", "0790000001").get("ProfilePicture").getAsString().isEmpty());
        JsonObject user = stored("users", "0790000001");
        assertEquals("Omar Ali", user.get("Name").getAsString());
        assertEquals("1990-3-5", user.get("Birthday").getAsString());
    }

    @Test
    public void userProfileReportsAFailedLoadAndKeepsThePickerShutWhenDenied() throws Exception {
        AppHost.home(MainUserActivity.class, "users", "2");
        // With the backend failing, the profile load ends in the something_error toast and hides
        // its date spinner.
        AppHost.failing();
        ShadowToast.reset();
        ProfileActivity failed = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        AppHost.await(() -> failed.getString(R.string.something_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.date_rotate_loading).getVisibility());

        // Points the app's base URL back at the backend so the next screen loads normally.
        Constants.BASE_REGISTER_URL = backend.url();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        AppHost.click(profile.findViewById(R.id.add_image));
        AppHost.choose("Gallery");
        // Takes away any start queued before the denial, so the check below sees only what follows
        // it.
        Shadows.shadowOf(profile).getNextStartedActivity();
        // Request code 1 answered with a denial must not open the gallery picker.
        profile.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, Shadows.shadowOf(profile).getNextStartedActivity());
    }

    /**
     * Each call builds a new screen as coach "1" and waits for the loaded name, so the screen
     * reflects what the backend holds now.
     */
    private static CoachMainProfileActivity coachProfile() throws Exception {
        AppHost.home(MainCoachActivity.class, "serviceProvider", "1");
        CoachMainProfileActivity profile = Robolectric.buildActivity(CoachMainProfileActivity.class).setup().get();
        AppHost.await(() -> text(profile, R.id.name).equals("Huda Coach"));
        return profile;
    }

    private static void save(CoachMainProfileActivity profile) throws Exception {
        // Reset so the wait matches the toast of this save, not an older one.
        ShadowToast.reset();
        AppHost.click(profile.findViewById(R.id.save_up_btn));
        AppHost.await(() -> profile.getString(R.string.updated_successfully).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void coachSavesFieldsLocationBirthdayAndSpecialities() throws Exception {
        // The map picker returns this position, which is saved as Lat "31.95" and Lng "35.91".
        AppHost.locateAt(31.95, 35.91);

        CoachMainProfileActivity profile = coachProfile();
        assertEquals("huda@example.com", text(profile, R.id.email));
        ((EditText) profile.findViewById(R.id.skills)).setText("Listening");
        ((EditText) profile.findViewById(R.id.bio)).setText("Ten years of coaching");
        AppHost.click(profile.findViewById(R.id.birthday_layout));
        // As with the user's birthday, month 6 shows up as 7, giving "1985-7-20".
        AppHost.pickDate(1985, 6, 20);
        AppHost.click(profile.findViewById(R.id.site_layout));
        // The request intent is kept so the map's result can be delivered by hand with
        // receiveResult; the speciality dialog below is handled the same way.
        android.content.Intent mapRequest = Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity map = AppHost.follow(profile);
        AppHost.click(map.findViewById(R.id.ok_layout));
        Shadows.shadowOf(profile).receiveResult(mapRequest, Activity.RESULT_OK, Shadows.shadowOf(map).getResultIntent());
        AppHost.click(profile.findViewById(R.id.speciality_layout));
        android.content.Intent specialityRequest = Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity dialog = AppHost.follow(profile);
        RecyclerView groups = dialog.findViewById(R.id.speciality_recycler_view);
        // The first group must show at least two sub-items before the second one can be checked.
        AppHost.await(() -> groups.getChildCount() > 0 && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.sub_list_rc)).getChildCount() > 1);
        ((CheckBox) ((RecyclerView) groups.getChildAt(0).findViewById(R.id.sub_list_rc)).getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        AppHost.click(dialog.findViewById(R.id.ok_layout));
        Shadows.shadowOf(profile).receiveResult(specialityRequest, Activity.RESULT_OK, Shadows.shadowOf(dialog).getResultIntent());
        save(profile);

        // The coach is read back by id with an empty Users_id.
        JsonObject coach = AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "").getAsJsonObject("result");
        assertEquals("31.95", coach.get("Lat").getAsString());
        assertEquals("35.91", coach.get("Lng").getAsString());
        assertEquals("1985-7-20", coach.get("Birthday").getAsString());
        // "Skiles" is the key the backend returns for skills.
        assertEquals("Listening", coach.get("Skiles").getAsString());
        // The second sub-item of the first group was saved as "Relationships".
        assertEquals("Relationships", coach.getAsJsonArray("Speciality").get(0).getAsJsonObject().get("speciality").getAsString());
        AppHost.await(() -> text(profile, R.id.birthday).equals("1985-7-20") && text(profile, R.id.bio).equals("Ten years of coaching"));
    }

    @Test
    public void coachProfileReportsAFailedSaveAndNoNetwork() throws Exception {
        CoachMainProfileActivity profile = coachProfile();
        AppHost.failing();
        ShadowToast.reset();
        AppHost.click(profile.findViewById(R.id.save_up_btn));
        // A failed save shows the something_error toast.
        AppHost.await(() -> profile.getString(R.string.something_error).equals(ShadowToast.getTextOfLatestToast()));

        // Offline, a newly built profile screen shows the no_net toast; the previous toast has
        // different text, so the wait only ends on the new one.
        AppHost.offline();
        CoachMainProfileActivity offline = Robolectric.buildActivity(CoachMainProfileActivity.class).setup().get();
        AppHost.await(() -> offline.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits for the adapter to report count items and for at least one row to be laid out, so
     * getChildAt(0) works.
     */
    private static RecyclerView photos(Activity profile, int count) throws Exception {
        AppHost.await(() -> ((RecyclerView) profile.findViewById(R.id.photos_rc)).getAdapter() != null
                && ((RecyclerView) profile.findViewById(R.id.photos_rc)).getAdapter().getItemCount() == count
                && ((RecyclerView) profile.findViewById(R.id.photos_rc)).getChildCount() > 0);
        return profile.findViewById(R.id.photos_rc);
    }

    @Test
    public void coachGalleryAddsDeletesAndStopsAtTen() throws Exception {
        CoachMainProfileActivity profile = coachProfile();
        AppHost.click(profile.findViewById(R.id.add_image));
        AppHost.choose("Gallery");
        AppHost.pickPhotos(profile, 1);
        // The coach's picture is saved under the coach role, whose account also has phone
        // "0790000001".
        AppHost.await(() -> !stored("serviceProvider", "0790000001").get("ProfilePicture").getAsString().isEmpty());

        AppHost.click(profile.findViewById(R.id.add_photo));
        AppHost.pickPhotos(profile, 2);
        // Two photos are picked and listed, and the save below brings the backend gallery to 2.
        photos(profile, 2);
        save(profile);
        AppHost.await(() -> AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "")
                .getAsJsonObject("result").getAsJsonArray("Gallery").size() == 2);

        profile = coachProfile();
        View delete = photos(profile, 2).getChildAt(0).findViewById(R.id.delete_layout);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // A delete reaches the backend on its own, without a save: 2 becomes 1.
        AppHost.click(delete);
        AppHost.await(() -> AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "")
                .getAsJsonObject("result").getAsJsonArray("Gallery").size() == 1);
        AppHost.click(profile.findViewById(R.id.add_photo));
        AppHost.pickPhotos(profile, 1);
        // One more photo and a save bring the gallery back to two.
        save(profile);
        profile = coachProfile();
        RecyclerView two = photos(profile, 2);
        // the second delete is sent before the first answer is taken in
        two.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        AppHost.awaitQueued(() -> AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "")
                .getAsJsonObject("result").getAsJsonArray("Gallery").size() == 1);
        // Both rows are taken from the same list before any reload; the backend ends at zero and
        // the list empties, so each delete removed one entry.
        two.getChildAt(1).findViewById(R.id.delete_layout).performClick();
        AppHost.awaitQueued(() -> AppHost.ask("action", "getServiceProviderInformation", "serviceProviderId", "1", "Users_id", "")
                .getAsJsonObject("result").getAsJsonArray("Gallery").size() == 0);
        AppHost.await(() -> two.getAdapter().getItemCount() == 0);
        // One entry posted straight to the backend shows as one photo on a fresh screen.
        AppHost.post("action", "uplodeServiceProviderGallary", "serviceProviderId", "1", "gallaryImgL", "[\"" + PHOTO + "\"]");
        profile = coachProfile();
        photos(profile, 1);

        StringBuilder nine = new StringBuilder("[");
        for (int i = 0; i < 9; i++) {
            // A comma goes before every copy but the first, giving a JSON array of nine quoted
            // strings.
            nine.append(i == 0 ? "" : ",").append('"').append(PHOTO).append('"');
        }
        AppHost.post("action", "uplodeServiceProviderGallary", "serviceProviderId", "1", "gallaryImgL", nine + "]");
        CoachMainProfileActivity full = coachProfile();
        // Nine added to the one already there make ten, the limit.
        photos(full, 10);
        AppHost.click(full.findViewById(R.id.add_photo));
        // At ten photos the add button only shows the can_not_add_more_than_ten_photos toast.
        assertEquals(full.getString(R.string.can_not_add_more_than_ten_photos), ShadowToast.getTextOfLatestToast());
    }
}
