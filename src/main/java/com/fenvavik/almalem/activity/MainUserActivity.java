/*
 * Runs the user's main screen: a three-tab bottom bar swaps fragments into main_frame, and a
 * header with a search field and a profile icon sits above it. onCreate applies the saved language
 * before inflating the layout, builds the tabs and shows the category fragment. Each onResume
 * fetches the user's profile picture over Retrofit and shows or hides the header according to
 * SearchActivity.isInSearch. onActivityResult also receives photo-picker results and writes the
 * picked gallery paths and camera bitmaps into BookAppoinmentFragment's static lists and
 * RecyclerViews.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.ImageAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.fragment.BookAppoinmentFragment;
import com.fenvavik.almalem.fragment.CommunityFragment;
import com.fenvavik.almalem.fragment.MainLevelsFragment;
import com.fenvavik.almalem.fragment.UserCategoryFragment;
import com.fenvavik.almalem.model.ImageListModel;
import com.fenvavik.almalem.model.InformationUserResponseModel;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainUserActivity extends AppCompatActivity {
    private AHBottomNavigationItem item1, item2, item3;
    private FragmentManager fragmentManager;

    @BindView(R.id.bottom_navigation_view)
    AHBottomNavigation bottomNavigationView;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.image_loading)
    RotateLoading imageLoading;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    private Fragment fragment;
    private FragmentTransaction transaction;
    private Locale myLocale;
    /**
     * Static, so it holds the header of whichever instance ran onCreate last; onViewClicked and
     * onResume change its visibility.
     */
    public static LinearLayout header;
    private SharedPreferences loginSp;
    /**
     * Set to the activity itself at construction and never reassigned in this class.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the layout and the getString calls below resolve
        // resources in the saved language.
        loadLocale();
        setContentView(R.layout.activity_user_main);
        ButterKnife.bind(this);
        header = findViewById(R.id.header);
        loginSp = getSharedPreferences("LOGIN", MODE_PRIVATE);
        fragmentManager = getSupportFragmentManager();
        // The order of the addItem calls below fixes the positions used in onTabSelected: 0 opens
        // the category fragment, 1 the community fragment and 2 the levels fragment.
        item1 = new AHBottomNavigationItem(getString(R.string.home), R.drawable.home_icon, R.color.app_color);
        item2 = new AHBottomNavigationItem(getString(R.string.community), R.drawable.community_icon, R.color.app_color);
        item3 = new AHBottomNavigationItem(getString(R.string.Evaluation), R.drawable.evaluation_icon, R.color.app_color);
        bottomNavigationView.addItem(item1);
        bottomNavigationView.addItem(item2);
        bottomNavigationView.addItem(item3);
        bottomNavigationView.setDefaultBackgroundColor(ContextCompat.getColor(context, (android.R.color.transparent)));
        bottomNavigationView.setInactiveColor(Color.parseColor("#CACACC"));
        bottomNavigationView.setAccentColor(ContextCompat.getColor(context, R.color.app_color));
        bottomNavigationView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigationView.setTranslucentNavigationEnabled(true);

        bottomNavigationView.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // A tap is ignored when getCurrentItem already equals the tapped position, so the
                // fragment on screen is not rebuilt when its tab is selected again.
                switch (position) {
                    case 0:
                        if (bottomNavigationView.getCurrentItem() != 0) {

                            showCategoryFragment();
                        }
                        break;
                    case 1:
                        if (bottomNavigationView.getCurrentItem() != 1) {

                            showComunityFragment();
                        }
                        break;
                    case 2:
                        if (bottomNavigationView.getCurrentItem() != 2) {

                            showLevelsFragment();
                        }
                        break;
                }
                // Returning true lets the bar accept every selection, including ignored re-taps.
                return true;
            }
        });
        // Initial content, with no back-stack entry, so pressing back here leaves the activity;
        // after a configuration change this also replaces any restored fragment with a new
        // category fragment.
        showCategoryFragment();
    }

    /**
     * Base64-encodes the Constants credentials into a Basic auth header and sends the action name
     * plus the type and userId saved in LOGIN preferences, which are empty strings if never
     * stored. The spinner starts here, and both callbacks stop it.
     */
    private void getUserInformation() {
        imageLoading.start();
        String USER_CREDENTIALS = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String AUTH = "Basic " + Base64.encodeToString(USER_CREDENTIALS.getBytes(), Base64.NO_WRAP);
        API service = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<InformationUserResponseModel> call = service.getUserInfo(AUTH, "getUserInformation", loginSp.getString("type", ""),
                loginSp.getString("userId", ""));
        call.enqueue(new Callback<InformationUserResponseModel>() {
            @Override
            public void onResponse(Call<InformationUserResponseModel> call, Response<InformationUserResponseModel> response) {

                // isDestroyed exists only from API 17, so older devices skip that check. A null
                // body, for example on an HTTP error, skips the toast and goes straight to
                // stopping the spinner.
                if (context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())
                        && response.body() != null) {
                    // "1" loads the picture, "-99" stays silent, and any other code shows a
                    // generic error toast.
                    if (response.body().getSuccess().equals("1")) {
                        InformationUserResponseModel.Result result = response.body().getResult();
                        // An empty picture URL leaves whatever image the layout already shows.
                        if (!result.getProfilePicture().isEmpty()) {
                            if (profileImage != null) {
                                Glide.with(context)
                                        .load(result.getProfilePicture())
                                        .into(profileImage);
                            }
                        }
                    } else if (!response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }
                }
                // This runs whatever the body held, so the spinner stops on every response.
                if (imageLoading != null) {
                    imageLoading.stop();
                }
            }

            @Override
            public void onFailure(Call<InformationUserResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                }
                if (imageLoading != null) {
                    imageLoading.stop();
                }
            }
        });
    }

    /**
     * Each tab switch creates a new fragment and replaces the container's content without a
     * back-stack entry, so the previous tab's fragment is discarded. The custom animations slide
     * the new fragment in from the right.
     */
    private void showLevelsFragment() {
        fragment = new MainLevelsFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.main_frame, fragment)
                .commit();
    }

    /**
     * Unlike the other two tabs, this transaction has no custom animation, so the first screen and
     * returns to Home appear without a slide.
     */
    private void showCategoryFragment() {
        fragment = new UserCategoryFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_frame, fragment)
                .commit();
    }

    private void showComunityFragment() {
        fragment = new CommunityFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.main_frame, fragment)
                .commit();
    }


    /**
     * The search field acts as a button. Tapping it hides the header and places a SearchActivity
     * fragment in main_frame with a back-stack entry, so pressing back returns to the tab that was
     * showing.
     */
    @OnClick({R.id.profile_icon, R.id.search_edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_icon:
                startActivity(new Intent(context, MainProfileActivity.class));
                break;
            case R.id.search_edit_text:
                header.setVisibility(View.GONE);
                fragment = new SearchActivity();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame, fragment).addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Falls back to the device language when nothing is saved. For example, a device in Arabic
     * with no saved value yields "ar", which changeLang applies and then stores.
     */
    private void loadLocale() {
        final SharedPreferences sp = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = sp.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, sp);
    }

    /**
     * An empty code leaves the configuration untouched. Otherwise the method sets the JVM default
     * locale, overwrites the base context's resource configuration with a new Configuration that
     * carries only this locale, and saves the code so the next launch reuses it.
     */
    private void changeLang(String lang, SharedPreferences sp) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("language", lang);
        editor.apply();
    }

    /**
     * Refetches the picture on every resume, for example after returning from MainProfileActivity,
     * so a changed photo appears. The header shows unless SearchActivity.isInSearch is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInformation();
        if (SearchActivity.isInSearch) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two result paths share this method. Request code 233 carries file paths under
     * SELECTED_PHOTOS, and every result, including that one, is then passed to EasyImage to handle
     * the images it picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 233) {
            if (data != null) {
                BookAppoinmentFragment.filePathesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The gallery list is rebuilt from scratch, so a new selection replaces the
                // earlier one instead of being appended to it. Each path becomes a file Uri model
                // with an empty second field.
                BookAppoinmentFragment.gallaryImageList = new ArrayList<>();
                BookAppoinmentFragment.filePathesList = new ArrayList<>();
                BookAppoinmentFragment.filePathesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String path : BookAppoinmentFragment.filePathesList) {
                    BookAppoinmentFragment.gallaryImageList.add(new ImageListModel(Uri.fromFile(new File(path)), ""));
                }
                // Only a non-empty selection resets galleryPhotosRc; an empty pick leaves its
                // previous adapter on screen.
                if (!(BookAppoinmentFragment.gallaryImageList == null || BookAppoinmentFragment.gallaryImageList.size() == 0)) {
                    BookAppoinmentFragment.galleryPhotosRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    BookAppoinmentFragment.galleryPhotosRc.setAdapter(new ImageAdapter(context, BookAppoinmentFragment.gallaryImageList, "addOrder"));
                }
            }
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new DefaultCallback() {
            @Override
            public void onImagePickerError(@NonNull Exception e, @NonNull EasyImage.ImageSource source, int type) {

            }

            @Override
            public void onImagePicked(@NonNull File imagesFiles, @NonNull EasyImage.ImageSource source, int i) {

                BookAppoinmentFragment.bitmap = BitmapFactory.decodeFile(String.valueOf(imagesFiles));
                applyRotationIfNeeded(imagesFiles);
                BookAppoinmentFragment.cameraImageList.add(new ImageListModel(BookAppoinmentFragment.bitmap));
                BookAppoinmentFragment.cameraPhotosRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                BookAppoinmentFragment.cameraPhotosRc.setAdapter(new ImageAdapter(context, BookAppoinmentFragment.cameraImageList, "addOrder"));
            }
        });
    }

    /**
     * If the EXIF data cannot be read, the orientation counts as undefined and the bitmap stays as
     * decoded. Only 90, 180 and 270 degree rotations are corrected; mirrored orientations fall to
     * the default case unchanged. The method works on BookAppoinmentFragment.bitmap directly, so
     * it must run after that field holds the decoded image.
     */
    private void applyRotationIfNeeded(File file) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(String.valueOf(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                BookAppoinmentFragment.bitmap = rotateImage(BookAppoinmentFragment.bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                BookAppoinmentFragment.bitmap = rotateImage(BookAppoinmentFragment.bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                BookAppoinmentFragment.bitmap = rotateImage(BookAppoinmentFragment.bitmap, 270);
                break;
            default:
                BookAppoinmentFragment.bitmap = BookAppoinmentFragment.bitmap;
        }
    }

    /**
     * Returns a new filtered bitmap rotated clockwise by angle degrees. Width and height swap for
     * 90 and 270, so a 4000x3000 photo becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
