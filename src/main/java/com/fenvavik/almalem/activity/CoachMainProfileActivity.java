/*
 * Lets a coach view and edit their profile. On open it loads the speciality categories, and only
 * when that call succeeds does it fetch the stored profile. The profile fills the form, the
 * speciality text, a reverse-geocoded site and a horizontal photo gallery. Row taps either record
 * a code or open a picker, menu, dialog or another screen, and onActivityResult routes each result
 * back by request code into shared fields such as latLng, sex, idListInteger, photosList and
 * byteArrayImage. A new profile photo, from the camera or the picker, is shrunk or EXIF-rotated,
 * JPEG-compressed, Base64-encoded and uploaded at once. Save sends the text fields with the
 * speciality id array in one request and the whole gallery as a JSON array of Base64 images in
 * another, and every request carries a Basic auth header built from the Constants credentials.
 */
package com.fenvavik.almalem.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.ImageAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.AddImageResponseModel;
import com.fenvavik.almalem.model.CoachDetailsResponseModel;
import com.fenvavik.almalem.model.EditProfileResponseModel;
import com.fenvavik.almalem.model.GetCategoryResponseModel;
import com.fenvavik.almalem.model.ImageListModel;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoachMainProfileActivity extends AppCompatActivity {
    /**
     * Set in onCreate and filled both from the loaded profile and from the speciality dialog
     * result; being static, it points at the view of the most recently created instance.
     */
    public static NormalTextView speciality;
    public static List<GetCategoryResponseModel.result.supSpeciality> subList = new ArrayList<>();
    /**
     * Holds a code from "1" to "6" for the last text row tapped: name, location, experience,
     * education, bio or skills, in that order; only the request-20 branch of onActivityResult
     * reads it.
     */
    public static String type = "";
    public static boolean isSelectSpeciality = false;
    public static String SPECIALITY_ID = "";
    /**
     * Speciality ids sent on save as a JSON array. Because it is static it outlives this screen,
     * so it is reset when the screen opens and when a speciality result arrives. A save without
     * picking sends "[]".
     */
    public static List<Integer> idListInteger = new ArrayList<>();
    @BindView(R.id.add_photo)
    LinearLayout addPhoto;
    @BindView(R.id.add_image)
    FloatingActionButton addImage;
    /**
     * Horizontal gallery list; its layout manager and adapter are set again after each load with
     * photos and after each multi-photo pick.
     */
    @BindView(R.id.photos_rc)
    RecyclerView photoRc;
    /**
     * Spinner on the speciality row, running until the categories call succeeds or fails.
     */
    @BindView(R.id.speciality_rotate_loading)
    RotateLoading specialityRotateLoading;
    private SharedPreferences.Editor firstTimeEditor;
    private SharedPreferences firstTimeSP;
    /**
     * Together with LastBirthdaySP, keeps the last picked birthday as year, zero-based month and
     * day, so the date picker reopens on it.
     */
    private SharedPreferences.Editor lastBirthdayEditor;
    private SharedPreferences LastBirthdaySP;
    /**
     * Today's date, filled by GetDate and used only when no birthday has been stored.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Passed to EasyImage.openCamera as its type argument.
     */
    private Integer REQUEST_CAMERA = 1;
    private Integer REQUEST_GALLERY = 2;
    /**
     * Paths from the last picker result, also handed back to the single-photo picker as its
     * preselected files.
     */
    private ArrayList<String> filePathesList = new ArrayList<>();
    /**
     * Base64 JPEG of the new profile photo, set by convertUriToByteArray or convertBitmapTo and
     * read by updateCoachImage.
     */
    private String byteArrayImage = "";
    /**
     * Set in goToGallery and cleared by its result. While it equals "profile", picker results
     * (request 233) go to the profile image rather than the gallery.
     */
    private String imageCase = "";
    private DatePickerDialog datePickerDialog;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Bitmap bitmap;
    private Context context = this;
    /**
     * Sex code sent on save, "1" for male or "2" for female, as chosen in SexList or as loaded
     * from the server.
     */
    private String sex = "";
    /**
     * Gallery items shown in photoRc. Loaded ones carry the server URL and id, and new picks carry
     * a file Uri and an empty id; the add_photo row stops adding at 10.
     */
    private List<ImageListModel> photosList = new ArrayList<>();
    private List<String> gallaryImgList = new ArrayList<>();
    /**
     * Speciality ids as strings, rebuilt together with idListInteger from the dialog result.
     */
    private List<String> specialityIdList = new ArrayList<>();
    private List<String> oldUrlList = new ArrayList<>();
    /**
     * Categories from getCategories. The speciality dialog receives them as JSON, and its result
     * is read back against them by index.
     */
    private List<GetCategoryResponseModel.result> categoriesList;
    /**
     * Coach position from the profile or the map screen; while it is null, save sends empty lat
     * and lng.
     */
    private LatLng latLng;
    private SharedPreferences loginSP;
    private SharedPreferences languageSP;
    private Locale myLocale;
    private PopupMenu popupMenu;
    /**
     * Last profile loaded by getCustomDetails.
     */
    CoachDetailsResponseModel.Result model;

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.gender)
    NormalTextView gender;
    @BindView(R.id.birthday)
    NormalTextView birthday;
    @BindView(R.id.skills)
    EditText skills;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.site)
    TextView site;
    @BindView(R.id.website)
    EditText website;
    @BindView(R.id.education)
    EditText education;
    @BindView(R.id.bio)
    EditText bio;
    @BindView(R.id.experience)
    EditText experience;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.data_layout)
    ScrollView dataLayout;
    @BindView(R.id.save_rotate_loading)
    RotateLoading saveRotateLoading;
    @BindView(R.id.save_up_btn)
    LinearLayout saveUpBtn;

    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.grnder_layout)
    LinearLayout grnderLayout;
    @BindView(R.id.birthday_layout)
    LinearLayout birthdayLayout;
    @BindView(R.id.skills_layout)
    LinearLayout skills_layout;
    @BindView(R.id.site_layout)
    LinearLayout siteLayout;
    @BindView(R.id.website_layout)
    LinearLayout websiteLayout;
    @BindView(R.id.education_layout)
    LinearLayout educationLayout;
    @BindView(R.id.bio_layout)
    LinearLayout bioLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.experience_layout)
    LinearLayout experienceLayout;

    @BindView(R.id.speciality_layout)
    LinearLayout specialityLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout is inflated with strings of
        // the saved language.
        loadLocale();
        setContentView(R.layout.activity_coach_main_profile);
        ButterKnife.bind(this);
        speciality = findViewById(R.id.speciality);
        // Prevent Open keyboard at start app
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LastBirthdaySP = getSharedPreferences("LAST_BIRTHDAY", Context.MODE_PRIVATE);
        lastBirthdayEditor = LastBirthdaySP.edit();
        languageSP = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // Holds the userId that every request in this screen sends.
        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        idListInteger = new ArrayList<>();

        // Starts the loading chain: categories first, then getCustomDetails from the categories
        // success callback.
        getCategories();

    }

    //get Custom Details By online
    @SuppressLint("SetTextI18n")
    private void getCustomDetails() {
        // get keys
        String keys = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // encode keys with BASE 64
        String auth = "Basic " + Base64.encodeToString(keys.getBytes(), Base64.NO_WRAP);
        Log.d("", "getCustomDetails: " + loginSP.getString("userId", ""));
        App app = new App(context);
        API api = app
                .creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        // Loads the coach by the userId in the LOGIN preferences; with no saved id an empty string
        // is sent.
        Call<CoachDetailsResponseModel> call = api.getCoacheDetails(auth, "getServiceProviderInformation", loginSP.getString("userId", ""), "");
        call.enqueue(new retrofit2.Callback<CoachDetailsResponseModel>() {
            @Override
            public void onResponse(Call<CoachDetailsResponseModel> call, Response<CoachDetailsResponseModel> response) {
                // Status "1" fills the form, "-99" shows the server's own message and hides the
                // data, and any other status shows a generic error. A null body skips all of these
                // and only stops the save spinner and hides the keyboard.
                if (context != null && response.body() != null) {
                    if (response.body().getSuccess().equals("1")) {
                        model = response.body().getResult();
                        if (dataLayout != null) {
                            dataLayout.setVisibility(View.VISIBLE);
                            // The form is shown and the page loader stopped as soon as a
                            // successful reply arrives, before the fields are filled.
                            loadingLayout.setVisibility(View.GONE);
                            rotateLoading.stop();
                        }


                        if (model != null) {
                            if (name != null) {
                                name.setText(model.getName());
                            }

                            if (website != null) {
                                website.setText(model.getWebSite());
                            }
                            if (education != null) {
                                education.setText(model.getEducation());
                            }

                            if (bio != null) {
                                bio.setText(model.getBio());
                            }
                            if (experience != null) {
                                experience.setText(model.getExperience());
                            }

                            // An empty image URL falls back to the bundled placeholder drawable.
                            if (!model.getImgURL().isEmpty()) {
                                if (profileImage != null) {
                                    Glide.with(context).load(model.getImgURL()).into(profileImage);
                                }

                            } else {
                                if (profileImage != null) {
                                    profileImage.setImageResource(R.drawable.profile_image);
                                }
                            }
                            if (location != null) {
                                location.setText(model.getLocation());
                            }

                            // Kept so a save without a new pick sends the stored sex back.
                            sex = model.getSex();
                            if (gender != null) {
                                // Any sex code other than "1" is shown as female.
                                if (model.getSex().equals("1")) {
                                    gender.setText(getString(R.string.male));
                                } else {
                                    gender.setText(getString(R.string.female));
                                }
                            }
                            if (birthday != null) {
                                birthday.setText(model.getBirthday());
                            }

                            if (skills != null) {
                                skills.setText(model.getSkiles());
                            }

                            if (phone != null) {
                                phone.setText(model.getTelephone());
                            }
                            if (email != null) {
                                email.setText(model.getEmail());
                            }

                            // speciality
                            if (model.getSpeciality() != null && model.getSpeciality().size() > 0) {
                                StringBuilder specialityListString = new StringBuilder();
                                for (int i = 0; i < model.getSpeciality().size(); i++) {
                                    if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {
                                        specialityListString.append(model.getSpeciality().get(i).getArTopSpeciality() + "\n");
                                    } else {
                                        specialityListString.append(model.getSpeciality().get(i).getSpeciality() + "\n");
                                    }

                                }
                                speciality.setText(specialityListString.toString());
                            }
                            // Coordinates count only when neither is "" or a single space; both
                            // are then parsed as doubles for the reverse lookup and for latLng.
                            if (!model.getLat().isEmpty() && !model.getLat().equals(" ")) {
                                if (!model.getLng().isEmpty() && !model.getLng().equals(" ")) {
                                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                    List<Address> addresses = null;
                                    try {
                                        // Reverse geocoding asks for one match and shows its first
                                        // address line; an IOException is only logged.
                                        addresses = geocoder.getFromLocation(Double.parseDouble(model.getLat()), Double.parseDouble(model.getLng()), 1);
                                        if (addresses != null && addresses.size() > 0) {
                                            String address = addresses.get(0).getAddressLine(0);
                                            site.setText(address);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    latLng = new LatLng(Double.parseDouble(model.getLat()), Double.parseDouble(model.getLng()));
                                    // When no address was written and the site text is still
                                    // empty, the raw pair is shown: lat "24.7" and lng "46.6" give
                                    // "24.7, 46.6".
                                    if (site.getText().toString().isEmpty()) {
                                        site.setText(model.getLat() + ", " + model.getLng());
                                    }
                                }
                            }


                        }

                        // photosList is replaced by the server list on every load, so picks that
                        // were not saved leave the list. The adapter is set only when the server
                        // gallery is non-empty.
                        photosList = new ArrayList<>();

                        if (model.getGallery() != null && model.getGallery().size() != 0) {
                            for (int i = 0; i < model.getGallery().size(); i++) {
                                photosList.add(new ImageListModel(Uri.parse(model.getGallery().get(i).getUrl()), model.getGallery().get(i).getId()));

                            }
                            photoRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            photoRc.setAdapter(new ImageAdapter(context, photosList, "profile"));
                        }

                    } else if (response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, response.body().getMessage());
                        if (dataLayout != null) {
                            dataLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                        if (dataLayout != null) {
                            dataLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }


                }
                // Runs after every response, so the reload that follows a save also ends the save
                // spinner.
                if (saveRotateLoading != null) {
                    saveRotateLoading.stop();
                }
                hideKeyboard((Activity) context);
            }

            @Override
            public void onFailure(Call<CoachDetailsResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                    if (saveRotateLoading != null) {
                        saveRotateLoading.stop();
                    }

                }
                // On a network failure the data is hidden and the loading area is shown again.
                if (dataLayout != null) {
                    dataLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                hideKeyboard((Activity) context);
            }
        });
    }

    /**
     * Text rows only record a code in type; the other rows open a picker, a menu, a dialog or
     * another screen, and the phone row only shows a message.
     */
    @OnClick({R.id.name_layout, R.id.location_layout, R.id.phone_layout, R.id.grnder_layout, R.id.birthday_layout, R.id.skills_layout, R.id.site_layout, R.id.add_image, R.id.education_layout, R.id.bio_layout, R.id.experience_layout, R.id.add_photo, R.id.speciality_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_layout:
                type = "1";
                break;
            case R.id.location_layout:
                type = "2";
                break;
            case R.id.grnder_layout:
                SexList();
                break;
            case R.id.phone_layout:
                App.ToastMessage(context, getString(R.string.you_can_not_change_your_phone_number));
                
                break;

            case R.id.birthday_layout:
                // The listener is rebuilt on each tap and must exist before GetDate hands it to
                // the dialog.
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1 for display. 5 March 1990
                        // arrives as month 2 and shows "1990-3-5" with no zero padding, while the
                        // stored month stays 2 for the next GetDate.
                        String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                        birthday.setText(date);
                        lastBirthdayEditor.putInt("year", year);
                        lastBirthdayEditor.putInt("month", month);
                        lastBirthdayEditor.putInt("day", dayOfMonth);
                        lastBirthdayEditor.apply();
                    }
                };
                GetDate();
                break;
            case R.id.skills_layout:
                type = "6";
                break;
            case R.id.site_layout:
                // The map screen answers under request code 100 with the position as LatLng JSON
                // and a place name.
                startActivityForResult(new Intent(context, MapCurrentLocationActivity.class).putExtra("case", "updateProfile"), 100);
                break;
            case R.id.add_image:
                selectImage();
                break;
            case R.id.education_layout:
                type = "4";
                break;
            case R.id.bio_layout:
                type = "5";
                break;
            case R.id.add_photo:
                // Without storage permission this tap only requests it on API 23 and up. With
                // permission, the picker allows only the free slots: 7 photos already shown leave
                // 3.
                if (photosList.size() < 10) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1);
                        }

                    } else {
                        FilePickerBuilder.getInstance()
                                .setMaxCount(10 - photosList.size())
                                .enableCameraSupport(false)
                                .showFolderView(false)
                                .setActivityTheme(R.style.LibAppTheme)
                                .pickPhoto(this);
                    }
                } else {
                    App.ToastMessage(context, getString(R.string.can_not_add_more_than_ten_photos));
                }

                break;
            case R.id.experience_layout:
                type = "3";
                break;
            case R.id.speciality_layout:
                // The dialog gets the full category list as JSON and returns the checked state
                // under request code 55; with no categories loaded the tap does nothing.
                if (categoriesList != null && categoriesList.size() > 0) {
                    Gson gson = new Gson();
                    // categories list
                    String categoriesString = gson.toJson(categoriesList);
                    startActivityForResult(new Intent(context, SpecialityDialogActivity.class).putExtra("list", categoriesString).putExtra("case", "update"), 55);
                }
                break;
        }
    }

    private void selectImage() {
        // The chosen item is matched by its label text, so the labels and the comparisons below
        // have to change together.
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("add image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (items[which].equals("Camera")) {
                    // The camera photo comes back through EasyImage.handleActivityResult in
                    // onActivityResult.
                    EasyImage.openCamera(CoachMainProfileActivity.this, REQUEST_CAMERA);
                } else if (items[which].equals("Gallery")) {
                    goToGallery();

                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Without storage permission this only requests it; otherwise it opens the picker for a single
     * profile photo.
     */
    public void goToGallery() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }
        } else {
            // Marks the next picker result, request 233, as the profile photo rather than gallery
            // photos.
            imageCase = "profile";
            FilePickerBuilder.getInstance()
                    .setMaxCount(1)
                    .enableCameraSupport(false)
                    .showFolderView(false)
                    .setSelectedFiles(filePathesList)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The checks below are independent and all run in turn: 233 for picker photos, 20,
        // EasyImage's own codes, 55 for specialities and 100 for the map.
        super.onActivityResult(requestCode, resultCode, data);

        // 233 is the file picker's photo request code
        if (requestCode == 233 && data != null && !imageCase.equals("profile")) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                // Each picked path is appended as a file Uri with an empty id, after the photos
                // already shown.
                filePathesList = new ArrayList<>();
                filePathesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String document : filePathesList) {
                    photosList.add(new ImageListModel(Uri.fromFile(new File(document)), ""));
                }
                if (photosList != null && photosList.size() != 0) {
                    photoRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    photoRc.setAdapter(new ImageAdapter(context, photosList, "profile"));
                }

            }
        } else if (requestCode == 233 && data != null) {
            // The profile pick is done; later picks go to the gallery again.
            imageCase = "";
            // The picker allows one file here, so the loop runs once: the photo is shown, encoded
            // to Base64 and uploaded, and an empty encoding shows an error instead.
            filePathesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (String document : filePathesList) {
                profileImage.setImageURI(Uri.fromFile(new File(document)));
                byteArrayImage = convertUriToByteArray(Uri.fromFile(new File(document)));
                if (byteArrayImage != null && !byteArrayImage.isEmpty()) {
                    updateCoachImage();
                } else {
                    App.ToastMessage(context, context.getString(R.string.something_error));
                }
            }
        }
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);

            if (type.equals("1")) {
            } else if (type.equals("2")) {
            } else if (type.equals("3")) {
            } else if (type.equals("4")) {

            } else if (type.equals("5")) {
            } else if (type.equals("6")) {
            } else if (type.equals("7")) {
            }

        }
        // Handle results
        EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {

                bitmap = BitmapFactory.decodeFile(String.valueOf(imageFile));
                applyRotationIfNeeded(imageFile);
            }
        });
        // Rebuilds both id lists and the speciality text from the category list the dialog
        // returns.
        if (requestCode == 55 && resultCode == RESULT_OK && data != null) {


            Gson gson = new Gson();
            String stateString = data.getStringExtra("checkedList");


            Type typeList = new TypeToken<List<GetCategoryResponseModel.result>>() {
            }.getType();

            StringBuilder sb = new StringBuilder();
            // Checked flags are read from the returned copy, while ids are taken from
            // categoriesList at the same i and j, so both lists must keep the same order and
            // sizes. An empty id is left out of the integer list but still added to
            // specialityIdList.
            List<GetCategoryResponseModel.result> catsList = gson.fromJson(stateString, typeList);
            specialityIdList = new ArrayList<>();
            idListInteger = new ArrayList<>();
            // get category item
            for (int i = 0; i < catsList.size(); i++)
                // get sub category
                for (int j = 0; j < catsList.get(i).getSupSpeciality().size(); j++) {

                    if (catsList.get(i).getSupSpeciality().get(j).isChecked()) {
                        if (!categoriesList.get(i).getSupSpeciality().get(j).getSpecialityId().isEmpty()) {
                            idListInteger.add(Integer.parseInt(categoriesList.get(i).getSupSpeciality().get(j).getSpecialityId()));
                        }

                        specialityIdList.add(catsList.get(i).getSupSpeciality().get(j).getSpecialityId());
                        sb.append(catsList.get(i).getSupSpeciality().get(j).getSpeciality() + "\n");
                    }
                }


            // The text now lists the checked sub-speciality names one per line, replacing the
            // names that were loaded.
            speciality.setText(sb.toString());


        }
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Gson gson = new Gson();
            //convert gson to model
            latLng = gson.fromJson(data.getStringExtra("latLng"), new TypeToken<LatLng>() {
            }.getType());
            site.setText(data.getStringExtra("nameLocation"));

        }
    }


    /**
     * Arguments go to editCoachInfo in its order, but for lat and lng, which it takes as lng, lat.
     * aboutMe is always sent empty from this screen.
     */
    private void updateCoachData(String skills, String lat, String lng, String location, String experience, String sex, String name, String birthday, String education, String bio, String aboutMe, String website, String specialityIds, String telephone) {
        // Shows the page loader until the reply arrives; success reloads the profile through
        // getCustomDetails.
        if (loadingLayout != null && rotateLoading != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            rotateLoading.start();
        }

        // get keys
        String keys = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // encode keys with BASE 64
        String auth = "Basic " + Base64.encodeToString(keys.getBytes(), Base64.NO_WRAP);
        String userId = loginSP.getString("userId", "");
        App app = new App(context);

        //creat retrofit
        API api = app.creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<EditProfileResponseModel> call = api.editCoachInfo(auth, "editServiceProviderInfo", loginSP.getString("userId", ""), "", skills, lng, lat, location, experience,
                sex, name, birthday, education, bio, aboutMe, website, specialityIds, telephone);
        call.enqueue(new Callback<EditProfileResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {
                // A null body, or any status other than "1" or "-99", shows the generic error.
                if (response.body() != null && response.body().getSuccess().equals("1")) {
                    App.ToastMessage(context, getString(R.string.updated_successfully));
                    getCustomDetails();
                } else if (response.body() != null && response.body().getSuccess().equals("-99")) {
                    App.ToastMessage(context, response.body().getMessage());
                } else {
                    App.ToastMessage(context, getString(R.string.something_error));
                }

                if (loadingLayout != null && rotateLoading != null) {
                    loadingLayout.setVisibility(View.GONE);
                    rotateLoading.stop();
                    saveRotateLoading.stop();
                }


            }

            @Override
            public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                }
                if (loadingLayout != null && rotateLoading != null) {
                    loadingLayout.setVisibility(View.GONE);
                    rotateLoading.stop();
                    saveRotateLoading.stop();
                }
            }
        });


    }


    private void updateCoachImage() {
        loadingLayout.setVisibility(View.VISIBLE);
        rotateLoading.start();
        String keys = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // encode keys with BASE 64
        String auth = "Basic " + Base64.encodeToString(keys.getBytes(), Base64.NO_WRAP);
        String userId = loginSP.getString("userId", "");
        App app = new App(context);
        //creat retrofit
        API api = app.creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        // Sends byteArrayImage as the image and tags the account as "serviceProvider", so
        // byteArrayImage has to be set before this is called.
        Call<EditProfileResponseModel> call = api.editUserImage(auth, "userPImage", byteArrayImage, loginSP.getString("userId", ""), "serviceProvider");
        call.enqueue(new Callback<EditProfileResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {

                if (context != null && response.body() != null) {
                    if (response.body().getSuccess().equals("1")) {
                        App.ToastMessage(context, getString(R.string.updated_successfully));
                    } else if (response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, response.body().getMessage());
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }
                }


                loadingLayout.setVisibility(View.GONE);
                rotateLoading.stop();

            }

            @Override
            public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                }
                if (loadingLayout != null && rotateLoading != null) {
                    loadingLayout.setVisibility(View.GONE);
                    rotateLoading.stop();
                }
            }
        });


    }

    // convert uri to array
    private String convertUriToByteArray(Uri uri) {
        // Returns "" when the Uri cannot be opened or decoded, which is what the callers test for.
        String coded = "";
        Bitmap bitmap = null;
        try {
            // The image is decoded at reduced size, then compressed as JPEG at quality 60 and
            // Base64-encoded with DEFAULT flags, which insert line breaks.
            bitmap = decodeUri(context, uri, 512);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] imageBytes = baos.toByteArray();
            coded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        Log.d("", "convertUriToByteArray: " + coded);

        return coded;
    }

    /**
     * Decodes twice, first only the bounds and then the pixels, with a power-of-two inSampleSize
     * that keeps both sides at or above REQUIRED_SIZE. Each pass opens its own stream. For
     * 3000x2000 and 512, one halving gives 1500x1000; a second would give 750x500, and 500 is
     * under 512, so scale is 2 and about 1500x1000 is decoded.
     */
    public static Bitmap decodeUri(Context context, Uri selectedImage, int REQUIRED_SIZE) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, o);

        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;

        // Halves only while both halves stay at or above REQUIRED_SIZE, so an image already under
        // it keeps scale 1.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, o2);

    }

    /**
     * A missing or unreadable EXIF block counts as undefined and leaves the bitmap as decoded;
     * only the 90, 180 and 270 tags rotate it.
     */
    private void applyRotationIfNeeded(File img) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(String.valueOf(img));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
        }
        // Encoding and upload happen whether or not a rotation was applied.
        convertBitmapTo(bitmap);
        profileImage.setImageBitmap(bitmap);
    }

    private void convertBitmapTo(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // Camera photos are compressed at quality 70, unlike the 60 used for picked ones, and
        // uploaded straight away.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOS);
        byteArrayImage = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        profileImage.setImageBitmap(bitmap);
        updateCoachImage();


    }

    /**
     * Returns a rotated, filtered copy; a 4000x3000 bitmap turned by 90 degrees becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    private void SexList() {
        // Each menu choice sets both the code sent on save and the shown label.
        popupMenu = new PopupMenu(context, gender);
        popupMenu.getMenuInflater().inflate(R.menu.sex_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.male:
                        sex = "1";
                        gender.setText(getString(R.string.male));
                        break;
                    case R.id.female:
                        sex = "2";
                        gender.setText(getString(R.string.female));
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Opens the picker on the stored birthday when one exists, otherwise on today's date.
     */
    private void GetDate() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // -99 is only the default for an absent key, so any stored month counts, including 0 for
        // January.
        if (LastBirthdaySP.getInt("month", -99) != -99) {
            datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, LastBirthdaySP.getInt("year", -99), LastBirthdaySP.getInt("month", -99), LastBirthdaySP.getInt("day", -99));
        } else {
            datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, year, month, day);
        }
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        datePickerDialog.show();


    }

    @SuppressLint("ResourceType")
    private void getCategories() {
        // Asks for Arabic names when the saved or device language is "ar", and English for any
        // other language. On failure the spinners stop and the no-network message is shown; the
        // details are not requested.
        loadingLayout.setVisibility(View.VISIBLE);
        // Both the page loader and the speciality spinner run until the categories reply.
        rotateLoading.start();
        specialityRotateLoading.start();
        String keys = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // encode keys with BASE 64
        String auth = "Basic " + Base64.encodeToString(keys.getBytes(), Base64.NO_WRAP);


        App app = new App(context);
        API api = app.creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);


        Call<GetCategoryResponseModel> call;
        if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {
            call = api.getAllCategory(auth, "getAllspeciality", "", "ar");
        } else {
            call = api.getAllCategory(auth, "getAllspeciality", "", "en");
        }
        call.enqueue(new Callback<GetCategoryResponseModel>() {
            @Override
            public void onResponse(Call<GetCategoryResponseModel> call, Response<GetCategoryResponseModel> response) {
                if (context == null) {
                    return;
                }
                if (response.body() != null) {
                    GetCategoryResponseModel categoriesModel = response.body();
                    // Only status "1" stores the list and moves on to the profile. A null body or
                    // any other status leaves both spinners running and the profile is not
                    // requested.
                    if (categoriesModel.getSuccess().equals("1")) {
                        categoriesList = categoriesModel.getResult();
                        getCustomDetails();
                        specialityRotateLoading.stop();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCategoryResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                    rotateLoading.stop();
                    specialityRotateLoading.stop();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the saved language, falling back to the device language when none is saved, and
     * applies it.
     */
    private void loadLocale() {
        SharedPreferences prefsSP = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = prefsSP.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefsSP);
    }

    /**
     * Switches the process default locale and the base context resources, then saves the code
     * back, so on first run the device language becomes the stored one. An empty code leaves
     * everything unchanged.
     */
    private void changeLang(String lang, SharedPreferences prefsSP) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // This changes the resources in place, and views inflated earlier keep their old text,
        // which is why onCreate calls this before setContentView.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // save  language in SP
        SharedPreferences.Editor prefsEditor = prefsSP.edit();
        prefsEditor.putString("language", lang);
        prefsEditor.apply();

    }

    /**
     * The profile fields and the gallery go out as two separate requests with no order between
     * them, and a failure of one does not stop the other.
     */
    @OnClick(R.id.save_up_btn)
    public void onViewClicked() {


        Gson gson = new Gson();
        String arrayString = gson.toJson(idListInteger);
        // Coordinates go as decimal strings, or "" while no position is known, and the phone is
        // sent back as shown.
        updateCoachData(skills.getText().toString(), latLng != null ? String.valueOf(latLng.getLatitude()) : "", latLng != null ? String.valueOf(latLng.getLongitude()) : "", location.getText().toString(), experience.getText().toString(), sex, name.getText().toString(), birthday.getText().toString(), education.getText().toString(), bio.getText().toString(), "", website.getText().toString(), arrayString, phone.getText().toString());

        // Every photo, loaded or new, is sent. A stored byte array is reused; otherwise the photo
        // is encoded from its Uri, which yields "" when decoding fails.
        gallaryImgList = new ArrayList<>();
        for (int i = 0; i < photosList.size(); i++) {
            if (photosList.get(i).getByteArray() != null) {
                gallaryImgList.add(photosList.get(i).getByteArray());
            } else {
                gallaryImgList.add(convertUriToByteArray(photosList.get(i).getUri()));
            }

        }
        sendGalleryListToServer();
    }

    private void sendGalleryListToServer() {
        String userId = loginSP.getString("userId", "");
        String keys = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // encode keys with BASE 64
        String auth = "Basic " + Base64.encodeToString(keys.getBytes(), Base64.NO_WRAP);
        // The whole gallery travels as one JSON array of Base64 strings in a single request.
        String arrayString = (new Gson()).toJson(gallaryImgList);

        App app = new App(context);
        API api = app.creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<AddImageResponseModel> call = api.sendGallaryImage(auth, "uplodeServiceProviderGallary", loginSP.getString("userId", ""), arrayString);
        call.enqueue(new Callback<AddImageResponseModel>() {
            @Override
            public void onResponse(Call<AddImageResponseModel> call, Response<AddImageResponseModel> response) {
                if (context == null) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getSuccess().equals("1")) {
                        // nothing to show on success
                    } else if (response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, response.body().getMessage());
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }
                }

            }

            @Override
            public void onFailure(Call<AddImageResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, context.getString(R.string.no_net));
                }
            }
        });


    }

    // hide keyboard

    public static void hideKeyboard(Activity activity) {
        // Without a focused view, a new View stands in so there is a view to ask for a window
        // token.
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
