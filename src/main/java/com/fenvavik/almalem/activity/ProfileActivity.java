/*
 * Shows the logged-in user's profile and lets the user change name, gender, birthday and picture,
 * sending each change to the server and then fetching the profile again. On create it applies the
 * saved language, binds the views, opens the LOGIN and LAST_BIRTHDAY preferences and loads the
 * profile through a loginUser call. Field edits share the static type field: a click sets it
 * first, and editDataServer later uses it to choose which editUser argument carries the new value.
 * Pictures come from the camera through EasyImage or from the gallery through the file picker, and
 * are Base64-encoded into byteArrayImage for updateUserImage to upload. Once isUpdate is set,
 * later reloads stop hiding the data layout behind the spinner.
 */
package com.fenvavik.almalem.activity;

import android.Manifest;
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
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.EditProfileResponseModel;
import com.fenvavik.almalem.model.LoginResponseModel;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProfileActivity extends AppCompatActivity {
    /**
     * Holds the activity itself and is the Context for preferences, dialogs, Retrofit and toasts;
     * onActivityResult casts it back to Activity for EasyImage.
     */
    private Context context = this;


    /**
     * Static, so its value outlives the instance; the click handlers set "1" for name, "2" for
     * gender and "3" for birthday, and editDataServer reads it to route the value.
     */
    public static String type = "";

    @BindView(R.id.profile_image)
    CircleImageView profileImage;


    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.birthday)
    NormalTextView birthday;
    @BindView(R.id.birthday_layout)
    LinearLayout birthdayLayout;
    @BindView(R.id.phone)
    NormalTextView phone;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.gender)
    NormalTextView gender;
    @BindView(R.id.grnder_layout)
    LinearLayout grnderLayout;
    @BindView(R.id.email)
    BoldTextView email;
    @BindView(R.id.add_image)
    FloatingActionButton addImage;
    /**
     * Remembers the last picked birthday as year, month and day, so the next date picker opens on
     * it; a missing month, read as -99, means nothing is saved yet.
     */
    private SharedPreferences LastBirthdaySP;
    private SharedPreferences.Editor lastBirthdayEditor;
    @BindView(R.id.date_rotate_loading)
    RotateLoading dateRotateLoading;
    @BindView(R.id.data_layout)
    ScrollView dataLayout;
    @BindView(R.id.name)
    NormalTextView name;
    /**
     * LOGIN preferences that supply the type and phone for the profile load and the userId for
     * every update.
     */
    private SharedPreferences loginSp;


    private Locale myLocale;
    /**
     * Rebuilt on each birthday click before GetDate, which passes it to the new dialog.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private DatePickerDialog datePickerDialog;
    /**
     * Filled with today's date by GetDate as the starting date when no birthday is saved.
     */
    private int year;
    private int month;
    private int day;

    private String sex;

    private PopupMenu popupMenu;


    /**
     * Passed to EasyImage.openCamera as its type argument.
     */
    private Integer REQUEST_CAMERA = 1;
    private Integer REQUEST_GALLERY = 2;
    private Bitmap bitmap;
    /**
     * Paths returned by the gallery picker, handed back as the preselected files the next time the
     * picker opens.
     */
    private ArrayList<String> filePathesList = new ArrayList<>();
    /**
     * Base64 JPEG of the latest picked image; updateUserImage uploads whatever this holds when it
     * runs.
     */
    private String byteArrayImage ="";

    /**
     * False until the first edit or image pick; while false, getUserData hides the data layout and
     * shows the spinner, and afterwards a reload only refreshes the fields in place.
     */
    private boolean isUpdate =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with resources for the saved
        // language.
        loadLocale();
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // The preferences must be opened before getUserData, which reads the type and phone from
        // loginSp.
        LastBirthdaySP = getSharedPreferences("LAST_BIRTHDAY", MODE_PRIVATE);
        lastBirthdayEditor = LastBirthdaySP.edit();
        loginSp = context.getSharedPreferences("LOGIN", MODE_PRIVATE);
        getUserData();
    }

    private void getUserData() {
        if (!isUpdate) {
            dataLayout.setVisibility(View.GONE);
            dateRotateLoading.start();
        }
        String authToken = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // NO_WRAP keeps Base64 from adding a line break, which would otherwise end up inside the
        // Authorization header value.
        String base64EncodedCredentials = "Basic " + Base64.encodeToString(authToken.getBytes(), Base64.NO_WRAP);

        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        API API = retrofit.create(API.class);
        // Logs in again with the stored type and phone to get the full profile; missing
        // preferences are sent as empty strings.
        Call<LoginResponseModel> call = API.login(base64EncodedCredentials, "loginUser", loginSp.getString("type", ""), loginSp.getString("phone", ""));

        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (context == null) return;
                // With no parsed body, only the spinner is stopped, so on a first load the data
                // layout stays hidden.
                if (response.body() == null) {
                    App.ToastMessage(context, getString(R.string.something_error));
                    if (dateRotateLoading != null) dateRotateLoading.stop();
                    return;
                }
                // On success code "1" every bound view is filled; each one is null-checked before
                // use.
                if (response.body().getSuccess().equals("1")) {
                    LoginResponseModel.Result result = response.body().getResult();
                    // An empty picture URL shows the bundled default image instead of loading
                    // through Glide.
                    if (!result.getProfilePicture().isEmpty()) {
                        if (profileImage != null)
                            Glide.with(context).load(result.getProfilePicture()).into(profileImage);
                    } else {
                        if (profileImage != null)
                            profileImage.setImageResource(R.drawable.profile_image);
                    }
                    if (name != null)
                        name.setText(result.getName());

                    if (birthday != null)
                        birthday.setText(result.getBirthday());

                    if (phone != null)
                        phone.setText(result.getTelephone());

                    if (email != null)
                        email.setText(result.getEmail());

                    // Sex "1" shows male and any other value shows female, matching the "1" and
                    // "2" codes that SexList sends.
                    if (gender != null)
                        gender.setText(getString(result.getSex().equals("1") ? R.string.male : R.string.female));
                    // Only the first load reveals the layout, because only then was it hidden;
                    // when isUpdate is true the spinner is stopped by whoever started it.
                    if (dateRotateLoading != null && !isUpdate) {
                        dataLayout.setVisibility(View.VISIBLE);
                        dateRotateLoading.stop();

                    }



                } else if (response.body().getSuccess().equals("-99")) {
                    // A -99 code shows the server's own message; both this branch and the generic
                    // error branch hide the data layout.
                    App.ToastMessage(context, response.body().getMessage());
                    if (dateRotateLoading != null) {
                        dataLayout.setVisibility(View.GONE);
                        dateRotateLoading.stop();
                    }
                } else {
                    App.ToastMessage(context, getString(R.string.something_error));
                    if (dateRotateLoading != null) {
                        dataLayout.setVisibility(View.GONE);
                        dateRotateLoading.stop();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // A failed network call shows the no-connection message and hides the data layout.
                if (context != null)
                    App.ToastMessage(context, getString(R.string.no_net));
                if (dateRotateLoading != null) {
                    dataLayout.setVisibility(View.GONE);
                    dateRotateLoading.stop();
                }
            }
        });
    }

    /**
     * Each editable row sets type before the new value arrives, because the value reaches
     * editDataServer later through a dialog, a popup menu or onResume.
     */
    @OnClick({R.id.name_layout, R.id.birthday_layout, R.id.phone_layout, R.id.grnder_layout, R.id.add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_layout:
                type = "1";
                // The current name is passed to EditProfileActivity; the edited value comes back
                // through its static data field, which onResume reads.
                startActivity(new Intent(context, EditProfileActivity.class).putExtra("data", name.getText().toString()));
                break;
            case R.id.birthday_layout:
                type = "3";
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
                        // DatePicker months start at 0, so one is added for the server; picking 5
                        // March 1990 gives mMonth 2 and the string "1990-3-5", with no zero
                        // padding. The raw 0-based month is stored so the picker can reopen on it.
                        String date = mYear + "-" + (mMonth + 1) + "-" + mDay;
                        lastBirthdayEditor.putInt("year", mYear);
                        lastBirthdayEditor.putInt("month", mMonth);
                        lastBirthdayEditor.putInt("day", mDay);
                        lastBirthdayEditor.apply();
                        editDataServer(date);
                    }
                };
                GetDate();
                break;
            case R.id.phone_layout:
                // The phone number is shown but cannot be edited; tapping the row only shows a
                // message.
                App.ToastMessage(context, getString(R.string.you_can_not_change_your_phone_number));
                break;
            case R.id.grnder_layout:
                type = "2";
                SexList();
                break;
            case R.id.add_image:
                selectImage();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well as after returning from EditProfileActivity; any non-empty
        // value is sent with the current type. The value is cleared only when the server confirms
        // success, so after a failure it is sent again on the next resume.
        if (!EditProfileActivity.data.isEmpty()) {
            isUpdate = true;
            loginSp = context.getSharedPreferences("LOGIN", MODE_PRIVATE);
            editDataServer(EditProfileActivity.data);
        }
    }

    private void editDataServer(String data) {
        String authToken = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String base64EncodedCredentials = "Basic " + Base64.encodeToString(authToken.getBytes(), Base64.NO_WRAP);
        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        API API = retrofit.create(API.class);
        Call<EditProfileResponseModel> call = null;
        // Only the argument that matches type carries the value, and the others are empty strings;
        // for example, type "3" with "1990-3-5" puts the date in the eighth argument.
        if (type.equals("1")) {
            call = API.editUser(base64EncodedCredentials, "editUserInfo", loginSp.getString("userId", ""), "", "", "", data, "", "");
        } else if (type.equals("2")) {
            call = API.editUser(base64EncodedCredentials, "editUserInfo", loginSp.getString("userId", ""), "", "", data, "", "", "");

        } else if (type.equals("3")) {
            call = API.editUser(base64EncodedCredentials, "editUserInfo", loginSp.getString("userId", ""), "", "", "", "", data, "");

        } else if (type.equals("4")) {
            call = API.editUser(base64EncodedCredentials, "editUserInfo", loginSp.getString("userId", ""), "", "", "", "", "", data);

        }

        call.enqueue(new Callback<EditProfileResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {
                if (context == null) return;
                // A response with no parsed body is ignored silently, with no toast and no reload.
                if (response.body() == null) return;
                if (response.body().getSuccess().equals("1")) {
                    // The profile is reloaded with isUpdate already true, so the fields refresh
                    // without hiding the layout. The static value is cleared so onResume does not
                    // send it again.
                    getUserData();
                    App.ToastMessage(context, getString(R.string.updated_successfully));
                    EditProfileActivity.data = "";
                } else if (response.body().getSuccess().equals("-99")) {
                    App.ToastMessage(context, response.body().getMessage());
                    if (dateRotateLoading != null) {
                        dataLayout.setVisibility(View.VISIBLE);
                        dateRotateLoading.stop();
                    }
                } else {
                    App.ToastMessage(context, getString(R.string.something_error));
                }


            }

            @Override
            public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                if (context != null)
                    App.ToastMessage(context, getString(R.string.no_net));
            }
        });
    }

    private void selectImage() {
        // onClick matches the tapped item by comparing its label text, so these labels and the
        // comparisons below must stay identical.
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("add image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Camera")) {
                    // The camera result comes back through onActivityResult, where EasyImage calls
                    // onImagePicked.
                    EasyImage.openCamera(ProfileActivity.this, REQUEST_CAMERA);
                } else if (items[item].equals("Gallery")) {
                    goToGallery();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    public void goToGallery() {
        // Without read permission, Android M and later ask for it with request code 1, and
        // onRequestPermissionsResult opens the picker once the user grants it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            // The picker allows one photo, with no camera tile and no folder view, and shows the
            // previous selection.
            FilePickerBuilder.getInstance().setMaxCount(1)
                    .enableCameraSupport(false)
                    .showFolderView(false)
                    .setSelectedFiles(filePathesList)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo list under SELECTED_PHOTOS is read only for request code 233 with an OK
        // result; each path is previewed, downsampled and uploaded.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            filePathesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            isUpdate = true;
            for (String path : filePathesList) {
                profileImage.setImageURI(Uri.fromFile(new File(path)));
                byteArrayImage = convertUriToByteArray(Uri.fromFile(new File(path)));
                // convertUriToByteArray returns an empty string when decoding fails, so an empty
                // result gives an error toast instead of an upload.
                if (byteArrayImage != null && !byteArrayImage.isEmpty()) {
                    updateUserImage();

                } else {
                    App.ToastMessage(context, getString(R.string.something_error));

                }
            }
        }

        // Every result is also passed to EasyImage; a camera capture arrives in onImagePicked,
        // while errors are ignored.
        EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                isUpdate = true;
                // The camera file is decoded at full size and then rotated and uploaded by
                // applyRotationIfNeeded.
                bitmap = BitmapFactory.decodeFile(String.valueOf(imageFile));
                applyRotationIfNeeded(imageFile);
            }
        });

    }

    private void updateUserImage() {
        // Starts the spinner without hiding the data layout, so the current values stay visible
        // during the upload.
        dateRotateLoading.start();
        loginSp = context.getSharedPreferences("LOGIN", MODE_PRIVATE);
        String authToken = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String base64EncodedCredentials = "Basic " + Base64.encodeToString(authToken.getBytes(), Base64.NO_WRAP);
        String UserId = loginSp.getString("userId", "");
        String type = loginSp.getString("type", "");
        String file = byteArrayImage;
        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        API API = retrofit.create(API.class);
        // Sends the Base64 image with the stored userId, and the literal "users" as the last
        // argument.
        Call<EditProfileResponseModel> call = API.editUserImage(base64EncodedCredentials, "userPImage", byteArrayImage, loginSp.getString("userId", ""), "users");
        call.enqueue(new Callback<EditProfileResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {
                if (context == null) return;
                if (response.body() == null) {
                    App.ToastMessage(context, getString(R.string.something_error));
                    if (dateRotateLoading != null) dateRotateLoading.stop();
                    return;
                }
                // On success the profile is reloaded, which also loads the new picture URL through
                // Glide.
                if (response.body().getSuccess().equals("1")) {
                    App.ToastMessage(context, getString(R.string.updated_successfully));
                    getUserData();
                } else if (response.body().getSuccess().equals("-99")) {
                    App.ToastMessage(context, response.body().getMessage());
                    if (dateRotateLoading != null) {
                        dataLayout.setVisibility(View.GONE);
                        dateRotateLoading.stop();
                    }
                } else {
                    App.ToastMessage(context, getString(R.string.something_error));
                }
                // The spinner is stopped after every branch of a parsed response, and after a
                // failure.
                if (dateRotateLoading != null)
                    dateRotateLoading.stop();

            }

            @Override
            public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                if (context != null)
                    App.ToastMessage(context, getString(R.string.no_net));
                if (dateRotateLoading != null)
                    dateRotateLoading.stop();
            }
        });
    }

    /**
     * Downsamples the image so neither side is much larger than needed, compresses it to JPEG at
     * quality 60 and returns it Base64-encoded. If the file cannot be opened, the bitmap stays
     * null and the result is an empty string.
     */
    private String convertUriToByteArray(Uri imageUri) {
        Bitmap b = null;

        try {
            b = decodeUri(context, imageUri, 512);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String profileBase64 = "";
        if (b != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            byte[] byteArray = stream.toByteArray();
            profileBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        return profileBase64;
    }


    /**
     * Decodes in two passes: the first only reads the dimensions, and the second decodes with a
     * power-of-two sample size. For a 4000x3000 image and requiredSize 512, the halves pass at
     * 2000x1500 and 1000x750, then 500 is less than 512, so the scale is 4 and the result is about
     * 1000x750. Images whose smaller side is under twice requiredSize decode at full size. Each
     * decode opens a new stream because the first pass has consumed the earlier one.
     */
    public static Bitmap decodeUri(Context c, Uri uri, final int requiredSize)
            throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(c.getContentResolver().openInputStream(uri), null, o);

        int width_tmp = o.outWidth
                , height_tmp = o.outHeight;
        int scale = 1;

        // Double the sample size while both halved dimensions stay at or above requiredSize
        while (true) {
            if (width_tmp / 2 < requiredSize
                    || height_tmp / 2 < requiredSize) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(c.getContentResolver().openInputStream(uri), null, o2);
    }


    /**
     * Rotates the picked bitmap according to the file's EXIF orientation, then uploads it.
     *
     * @param imageFile The picked image file
     */
    private void applyRotationIfNeeded(File imageFile) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(String.valueOf(imageFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the EXIF data cannot be read, the orientation counts as undefined and the bitmap is
        // uploaded unrotated; flipped orientations are also left as they are.
        int orientation = exif == null ? ExifInterface.ORIENTATION_UNDEFINED : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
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
        convertBitmapTo(bitmap);


    }

    /**
     * Compresses the full-size camera bitmap to JPEG at quality 70, with no downsampling, stores
     * the Base64 string, shows the bitmap in the profile image and starts the upload.
     */
    private void convertBitmapTo(Bitmap reducedSizeBitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        reducedSizeBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        profileImage.setImageBitmap(reducedSizeBitmap);
        updateUserImage();


    }


    /**
     * Rotates a bitmap by the given angle.
     *
     * @param img    The image bitmap
     * @param degree The rotation angle in degrees
     * @return The rotated Bitmap
     */
    public static Bitmap rotateImage(Bitmap img, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is enabled for smoother edges; for 90 and 270 degrees the returned bitmap has
        // its width and height swapped.
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }


    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Request code 1 comes from goToGallery; once read access is granted, the same
        // single-photo picker opens, and a denial does nothing.
        if (code == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FilePickerBuilder.getInstance().setMaxCount(1)
                    .enableCameraSupport(false)
                    .showFolderView(false)
                    .setSelectedFiles(filePathesList)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(this);
        }
    }

    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        // With nothing saved, the device language is used, and changeLang saves it so later
        // launches read the same value.
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty language leaves the current locale untouched and saves nothing.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        // The new Configuration sets only the locale before it is applied to the base context's
        // resources, so text loaded afterwards uses that language.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", lang);
        editor.apply();
    }

    /**
     * Shows a gender menu anchored to the gender text; male sends "1" and female sends "2", both
     * through editDataServer with type already set to "2".
     */
    private void SexList() {

        popupMenu = new PopupMenu(context, gender);
        popupMenu.getMenuInflater().inflate(R.menu.sex_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.male:
                        sex = "1";
                        editDataServer(sex);
                        break;
                    case R.id.female:
                        sex = "2";
                        editDataServer(sex);
                        break;

                }
                return true;
            }
        });
        popupMenu.show();

    }

    /**
     * Opens the date picker on the last saved birthday if one exists, or on today otherwise.
     * onDateSet stores year, month and day together, so checking the month alone is enough to know
     * all three are present.
     */
    private void GetDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (LastBirthdaySP.getInt("month", -99) != -99) {
            datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, LastBirthdaySP.getInt("year", -99), LastBirthdaySP.getInt("month", -99), LastBirthdaySP.getInt("day", -99));
        } else
            datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, year, month, day);
        // The transparent window background removes the default frame around the Holo-themed
        // dialog.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }
}
