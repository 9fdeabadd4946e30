/*
 * Collects a coaching booking (date, time slot, title, optional notes and up to five photos) and
 * posts it to the server as Basic-authenticated Retrofit calls. A date with its day name comes
 * back through onActivityResult. The day name becomes a day number, which loads that day's time
 * slots. The slots are checked one at a time against the chosen date, and the grid appears when
 * the last check returns. Camera and gallery photos sit in static lists that outlive any one
 * fragment instance. On submit they are shrunk, Base64-encoded and sent as a JSON array, and the
 * lists are cleared only after the server reports success.
 */
package com.fenvavik.almalem.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.activity.UserAppoinment;
import com.fenvavik.almalem.adapter.TimeAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.calsses.TimePickerFragment;
import com.fenvavik.almalem.font.MyEditText;
import com.fenvavik.almalem.model.AddAppoinmentResponseModel;
import com.fenvavik.almalem.model.AddOrderResponseModel;
import com.fenvavik.almalem.model.AvailableCoachDayRespomnseModel;
import com.fenvavik.almalem.model.CheckAvailableResponseMode;
import com.fenvavik.almalem.model.ImageListModel;
import com.victor.loading.rotate.RotateLoading;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Many views and lists here are static, so every instance of this fragment shares them and a new
 * instance overwrites them in onCreateView.
 */
public class BookAppoinmentFragment extends Fragment {
    @BindView(R.id.date)
    MyEditText date_edit_text;
    @BindView(R.id.title)
    MyEditText title;
    @BindView(R.id.name)
    MyEditText name;
    @BindView(R.id.notes)
    MyEditText notes;
    @BindView(R.id.appointment_btn)
    LinearLayout appointmentBtn;
    Unbinder unbinder;
    @BindView(R.id.date_rotate_loading)
    RotateLoading dateRotateLoading;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.data_layout)
    ScrollView dataLayout;
    @BindView(R.id.add_photo)
    LinearLayout addPhoto;
    private DatePickerDialog datePickerDialog;
    /**
     * Today's year, zero-based month and day, recorded by GetDate each time the picker opens and
     * read by the date listener to reject past days.
     */
    private int YEAR, MONTH, DAY;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private List<AvailableCoachDayRespomnseModel.Result> list;
    /**
     * Both time fields are static; addOrder copies TIME into time, but the booking request sends
     * the text of timeEditText.
     */
    public static MyEditText time;
    public static MyEditText timeEditText;
    public static RotateLoading timeRotateLoading;
    public static RecyclerView galleryPhotosRc, cameraPhotosRc, timeRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    public static String status = "";
    public static String TIME = "";
    private SharedPreferences loginSP, specialityIdSP;
    private TimeAdapter timeAdapter;
    List<AvailableCoachDayRespomnseModel.Result> timeList;
    /**
     * Photo lists shared across instances; they are cleared together only when an order succeeds,
     * so a failed or abandoned booking keeps its photos for the next try.
     */
    public static ArrayList<String> filePathesList = new ArrayList<>();
    public static List<ImageListModel> gallaryImageList = new ArrayList<>();
    public static List<ImageListModel> cameraImageList = new ArrayList<>();
    /**
     * Base64 strings, one per photo, gallery photos first and then camera photos; addOrder
     * rebuilds this list on each call.
     */
    public static List<String> finalStringPhoto = new ArrayList<>();
    public static boolean success;
    private DialogInterface dialogInterface2;
    public static Bitmap bitmap;


    /**
     * Binds the ButterKnife fields, then fills the static views by hand and opens both preference
     * files that addOrder reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_appoinment, container, false);
        unbinder = ButterKnife.bind(this, view);
        specialityIdSP = getActivity().getSharedPreferences("SPECIALITY_ID", Context.MODE_PRIVATE);
        timeRotateLoading = view.findViewById(R.id.time_rotate_loading);
        timeRc = view.findViewById(R.id.time_rc);
        time = view.findViewById(R.id.time);
        timeEditText = view.findViewById(R.id.time_edit_text);
        galleryPhotosRc = view.findViewById(R.id.gallery_photos_rc);
        cameraPhotosRc = view.findViewById(R.id.camera_photos_rc);
        loginSP = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        // Nested scrolling is off so the slot grid scrolls with its parent rather than on its own.
        timeRc.setNestedScrollingEnabled(false);
        timeAdapter = new TimeAdapter(getActivity(), timeList);
        // The slot spinner and grid stay hidden until getAvailableTimeForSelectedDay runs for a
        // chosen day.
        timeRotateLoading.stop();
        timeRc.setVisibility(View.GONE);
        return view;
    }

    private void getAvailableDay() {
        dateRotateLoading.start();
        date_edit_text.setClickable(false);
        String credential = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        String coachId = getArguments().getString("coachId");
        new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class)
                .getAvailableCoachDay(auth, "getServicePworkTime", coachId)
                .enqueue(new Callback<AvailableCoachDayRespomnseModel>() {
                    @Override
                    public void onResponse(Call<AvailableCoachDayRespomnseModel> call, Response<AvailableCoachDayRespomnseModel> response) {
                        if (getActivity() != null) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equals("1")) {
                                    list = response.body().getResult();
                                    if (dataLayout != null) {
                                        // list has all available day for coach
                                        dataLayout.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                    }
                                } else if (response.body().getSuccess().equals("-99")) {
                                    response.body().getMessage().equals("Zero serviceProvider WTime");
                                    // there no available day
                                    if (dataLayout != null) {
                                        dataLayout.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    App.ToastMessage(getActivity(), getString(R.string.something_error));
                                }
                                dateRotateLoading.stop();
                                date_edit_text.setClickable(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AvailableCoachDayRespomnseModel> call, Throwable t) {
                        if (getActivity() != null) {
                            App.ToastMessage(getActivity(), getString(R.string.no_net));
                        }
                        date_edit_text.setClickable(false);
                    }
                });
    }

    /**
     * unbind sets the bound fields back to null, which is why the callbacks below test fields such
     * as appointmentBtn before touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({2131296554, 2131296397, 2131296748, 2131296755, 2131296566, 2131296301, 2131296290, 2131296750})
    public void onViewClicked(View view) {
        // One handler serves several buttons; only the date field, the submit button and the time
        // field have cases, and any other id falls through to default.
        switch (view.getId()) {
            case R.id.date:
                // The listener must be built before GetDate, since GetDate hands dateSetListener
                // to the dialog it creates.
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The dialog reports a zero-based month, so 1 is added both for the text
                        // and for the comparison with this.MONTH + 1.
                        int MONTH = i1 + 1;
                        // Parts are joined with no zero padding, so year Y, month index 0, day 5
                        // gives "Y-1-5".
                        String date = i + "-" + MONTH + "-" + i2;
                        // accept only today or a later day
                        if (i >= YEAR && (i != YEAR || MONTH >= (BookAppoinmentFragment.this.MONTH + 1))
                                && (i != YEAR || MONTH != (BookAppoinmentFragment.this.MONTH + 1) || i2 >= DAY)) {
                            date_edit_text.setText(date);
                        } else {
                            App.ToastMessage(getActivity(), getString(R.string.day_passed));
                            date_edit_text.setText("");
                        }
                    }
                };
                GetDate();
                break;
            case R.id.appointment_btn:
                // Checked in the order date, time, title; only the first empty field gets focus
                // and an error. Notes and name are never required.
                if (date_edit_text.getText().toString().isEmpty()) {
                    date_edit_text.requestFocus();
                    date_edit_text.setError(getString(R.string.required));

                } else if (timeEditText.getText().toString().isEmpty()) {
                    timeEditText.requestFocus();
                    timeEditText.setError(getString(R.string.required));
                } else if (title.getText().toString().isEmpty()) {
                    title.requestFocus();
                    title.setError(getString(R.string.required));
                } else {
                    addOrder();
                }
                break;
            case R.id.time_edit_text:
                // The shared static status is set before the picker is shown, so it is already in
                // place while the picker is open.
                status = "booking";
                timePicker = new TimePickerFragment();
                timePicker.show(getActivity().getSupportFragmentManager(), "time picker");
                break;
            default:
                break;
        }
    }

    /**
     * Saves the bitmap into the device's MediaStore image collection under the title "Title" and
     * returns the content URI that insertImage gives back, so camera bitmaps can go through the
     * same URI-based encoding as gallery picks.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Hides the submit button behind the spinner while the request runs. Both callbacks show it
     * again, unless the view has already been destroyed.
     */
    private void addOrder() {
        rotateLoading.start();
        appointmentBtn.setVisibility(View.GONE);
        time.setText(TIME);
        // Rebuilt for each try, so a retry sends each photo once.
        finalStringPhoto.clear();
        for (int i = 0; i < gallaryImageList.size(); i++) {
            finalStringPhoto.add(convertUriToByteArray(gallaryImageList.get(i).getUri()));
        }
        for (int i = 0; i < cameraImageList.size(); i++) {
            // Each camera bitmap is first written to the MediaStore so it has a URI, then decoded
            // back through convertUriToByteArray like a gallery photo.
            finalStringPhoto.add(convertUriToByteArray(getImageUri(getActivity(), cameraImageList.get(i).getBitmapImage())));
        }
        String credential = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        String coachId = getArguments().getString("coachId");
        String UserId = loginSP.getString("userId", "");
        String specialityId = specialityIdSP.getString("specialityId", "");
        String Date = date_edit_text.getText().toString();
        String bookingTime = time.getText().toString();
        String Title = title.getText().toString();
        String Notes = notes.getText().toString();
        // The specialityId preference must hold an integer string; Integer.parseInt throws
        // NumberFormatException on anything else, including the empty default.
        int SpecialityId = Integer.parseInt("" + specialityIdSP.getString("specialityId", ""));
        // Gson turns the list of Base64 strings into a JSON array of strings, sent as one field.
        String photos = new Gson().toJson(finalStringPhoto);
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        // The request reads the form fields again directly; the time sent is the text of
        // timeEditText.
        Call<AddOrderResponseModel> call = api.addOrder(auth, "u_addAppointment", getArguments().getString("coachId"), loginSP.getString("userId", ""), date_edit_text.getText().toString(), title.getText().toString(), notes.getText().toString(), timeEditText.getText().toString(), Integer.parseInt("" + specialityIdSP.getString("specialityId", "")), photos);
        call.enqueue(new Callback<AddOrderResponseModel>() {
            @Override
            public void onResponse(Call<AddOrderResponseModel> call, Response<AddOrderResponseModel> response) {
                if (getActivity() != null) {
                    if (response.body() != null) {
                        // The response is handled only while the static cameraPhotosRc is set. A
                        // success body clears the photo lists and navigates away. Any other
                        // success code leaves the lists as they are and just brings the button
                        // back.
                        if (cameraPhotosRc != null) {
                            if (response.body().getSuccess().equals("1")) {
                                // The photos went with this booking; the next one starts without them.
                                filePathesList.clear();
                                gallaryImageList.clear();
                                cameraImageList.clear();
                                finalStringPhoto.clear();
                                goToAppointmentList();
                            }
                            if (appointmentBtn != null) {
                                rotateLoading.stop();
                                appointmentBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddOrderResponseModel> call, Throwable t) {
                if (getActivity() != null) {
                    App.ToastMessage(getActivity(), getActivity().getString(R.string.no_net));
                }
                // A non-null appointmentBtn means the view is still bound, so the spinner and
                // button can be touched.
                if (appointmentBtn != null) {
                    rotateLoading.stop();
                    appointmentBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Intent) {
        super.onActivityResult(requestCode, resultCode, Intent);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (Intent != null) {
                        String dayNamae = Intent.getStringExtra("dayName");
                        String date = Intent.getStringExtra("date");
                        date_edit_text.setText(date);
                        getAvailableTimeForSelectedDay(getDayNumber(dayNamae));
                    }
                }
                break;
        }
    }

    /**
     * Decodes the image at a reduced size, compresses it as JPEG at quality 60 and returns Base64
     * text. The DEFAULT flag inserts line breaks. If the URI cannot be opened or decoded, the
     * result is an empty string, which addOrder still adds to the photo list.
     */
    private String convertUriToByteArray(Uri uri) {
        String encodedImage = "";
        Bitmap bm = null;
        try {
            bm = decodeUri(getActivity(), uri, 512);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }
        Log.d("", "convertUriToByteArray: " + encodedImage);
        return encodedImage;
    }

    /**
     * Two passes are needed: the first reads only the dimensions and the second decodes. Each pass
     * opens its own stream, because the first pass uses up its input.
     */
    public static Bitmap decodeUri(Context c, Uri uri, final int requiredSize) throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(c.getContentResolver().openInputStream(uri), null, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Doubles the sample size while both halved sides stay at least requiredSize. For
        // 4000x3000 with 512: 2000x1500 gives scale 2, 1000x750 gives scale 4, and 500x375 stops,
        // so the result is about 1000x750. Any side under 1024 keeps scale 1.
        while (true) {
            width_tmp /= 2;
            height_tmp /= 2;
            if (width_tmp < requiredSize || height_tmp < requiredSize) {
                break;
            }
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(c.getContentResolver().openInputStream(uri), null, o2);
    }

    /**
     * Maps an English day name to a day number counted from Saturday as "0" up to Friday as "6".
     * Any other name gives an empty string, and a null name throws on the first equals call.
     */
    private String getDayNumber(String dayName) {
        String dayNumberString = "";
        if (dayName.equals("Saturday")) {
            dayNumberString = "0";
        } else if (dayName.equals("Sunday")) {
            dayNumberString = "1";

        } else if (dayName.equals("Monday")) {
            dayNumberString = "2";

        } else if (dayName.equals("Tuesday")) {
            dayNumberString = "3";

        } else if (dayName.equals("Wednesday")) {
            dayNumberString = "4";

        } else if (dayName.equals("Thursday")) {
            dayNumberString = "5";

        } else if (dayName.equals("Friday")) {
            dayNumberString = "6";

        }

        return dayNumberString;
    }

    /**
     * Shows the spinner and hides the slot grid while the slots for one day number are fetched.
     * Slot checks start only when the list is non-empty; an empty list just stops the spinner.
     */
    private void getAvailableTimeForSelectedDay(String dayNumber) {
        timeRotateLoading.setVisibility(View.VISIBLE);
        timeRotateLoading.start();
        timeRc.setVisibility(View.GONE);
        String credential = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class)
                .getTimePerDay(auth, "getServicePworkTime",
                        getArguments().getString("coachId"), dayNumber)
                .enqueue(new Callback<AvailableCoachDayRespomnseModel>() {
                    @Override
                    public void onResponse(Call<AvailableCoachDayRespomnseModel> call,
                                           Response<AvailableCoachDayRespomnseModel> response) {
                        if (getActivity() != null) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equals("1")) {
                                    timeList = response.body().getResult();
                                    if (timeList != null && timeList.size() > 0) {
                                        checkAvailabilityTime(0);
                                    } else {
                                        timeRotateLoading.stop();
                                    }
                                } else if (response.body().getSuccess().equals("-99")) {
                                    // On code -99 the server's own message is shown as the toast.
                                    App.ToastMessage(getActivity(), response.body().getMessage());
                                    timeRotateLoading.stop();
                                } else {
                                    App.ToastMessage(getActivity(), getString(R.string.something_error));
                                    timeRotateLoading.stop();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<AvailableCoachDayRespomnseModel> call, Throwable t) {
                        if (getActivity() != null) {
                            App.ToastMessage(getActivity(), getString(R.string.no_net));
                        }
                        // The grid stays hidden after a failed fetch, so slots from an earlier day
                        // are not shown again.
                        timeRc.setVisibility(View.GONE);
                        timeRotateLoading.stop();
                    }
                });
    }

    // Checks each time slot one after another, then shows the list when the last one is done
    private void checkAvailabilityTime(int count) {
        String credential = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class)
                .chaeckAvailanbleTime(auth, "checkAppointmentTime",
                        getArguments().getString("coachId"), date_edit_text.getText().toString(),
                        timeList.get(count).getWork_s_t(), timeList.get(count).getWork_e_t())
                .enqueue(new Callback<CheckAvailableResponseMode>() {
                    @Override
                    public void onResponse(Call<CheckAvailableResponseMode> call, Response<CheckAvailableResponseMode> response) {
                        if (getActivity() != null) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equals("1")) {
                                    // Code 1 marks the slot available and -99 marks it
                                    // unavailable. Any other code leaves the flag untouched, and
                                    // the chain still goes on to the next slot.
                                    timeList.get(count).setAvailable(true);
                                    timeAdapter.notifyDataSetChanged();
                                } else if (response.body().getSuccess().equals("-99")) {
                                    timeList.get(count).setAvailable(false);
                                    timeAdapter.notifyDataSetChanged();
                                }
                                if (count + 1 < timeList.size()) {
                                    checkAvailabilityTime(count + 1);
                                } else if (count + 1 == timeList.size()) {
                                    timeRc.setVisibility(View.VISIBLE);
                                    timeRotateLoading.stop();
                                    for (int i = 0; i < timeList.size(); i++) {
                                        timeList.get(i).setSelected(false);
                                    }
                                    timeAdapter = new TimeAdapter(getActivity(), timeList);
                                    timeRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    timeRc.setAdapter(timeAdapter);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckAvailableResponseMode> call, Throwable t) {
                        // A failed check ends the chain: the remaining slots are never checked and
                        // the grid stays hidden.
                        if (getActivity() != null) {
                            App.ToastMessage(getActivity(), getString(R.string.no_net));
                            timeRotateLoading.stop();
                        }
                    }
                });
    }

    private void sendAppoimentToServer() {
        rotateLoading.start();
        appointmentBtn.setClickable(false);
        appointmentBtn.setVisibility(View.GONE);
        String credential = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<AddAppoinmentResponseModel> call = null;
        if (getArguments().getString("case").equals("user")) {
            call = api.sendUserAppoinment(auth, "u_addAppointment", getArguments().getString("coachId"),
                    loginSP.getString("userId", ""), "1", date_edit_text.getText().toString(),
                    title.getText().toString(), notes.getText().toString(),
                    TimeAdapter.START_TIME + ":00", TimeAdapter.END_TIME + ":00");
        } else if (getArguments().getString("case").equals("coach")) {
            call = api.sendCoachAppoinment(auth, "sp_addAppointment",
                    getArguments().getString("coachId"), name.getText().toString(), "1",
                    date_edit_text.getText().toString(), title.getText().toString(), notes.getText().toString(),
                    TimeAdapter.START_TIME + ":00", TimeAdapter.END_TIME + ":00");
        }
        call.enqueue(new Callback<AddAppoinmentResponseModel>() {
            @Override
            public void onResponse(Call<AddAppoinmentResponseModel> call, Response<AddAppoinmentResponseModel> response) {
                if (getActivity() != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("1")) {
                            App.ToastMessage(getActivity(), "success");
                            success = true;
                            goToAppointmentList();
                        } else if (response.body().getSuccess().equals("-99")) {
                            App.ToastMessage(getActivity(), response.body().getMessage());
                        } else {
                            App.ToastMessage(getActivity(), getString(R.string.something_error));
                        }
                        rotateLoading.stop();
                        appointmentBtn.setClickable(true);
                        appointmentBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddAppoinmentResponseModel> call, Throwable t) {
                if (getActivity() != null) {
                    App.ToastMessage(getActivity(), getString(R.string.no_net));
                }
                rotateLoading.stop();
                appointmentBtn.setClickable(true);
                appointmentBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    private void goToAppointmentList() {
        // Service providers go straight to the appointment list. Any other user type first brings
        // MainUserActivity back with CLEAR_TOP, then opens the appointment list on top of it.
        if (loginSP.getString("type", "").equals("serviceProvider")) {
            startActivity(new Intent(getActivity(), UserAppoinment.class));
        } else {
            UserCategoryFragment homeFragment = new UserCategoryFragment();
            Intent i = new Intent(getActivity(), MainUserActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            startActivity(new Intent(getActivity(), UserAppoinment.class));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both host activities keep a static header. Each is null-checked because only the
        // activity that has created its header will have set it.
        if (MainUserActivity.header != null) {
            MainUserActivity.header.setVisibility(View.VISIBLE);
        }
        if (MainCoachActivity.header != null) {
            MainCoachActivity.header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The choices are matched by their label text, so changing a label in items means changing the
     * matching comparison too.
     */
    @OnClick(R.id.add_photo)
    public void onViewClicked() {
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("add image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialogInterface2 = dialog;
                if (items[item].equals("Camera")) {
                    // The camera is opened through EasyImage with 4 as the request code.
                    EasyImage.openCamera(getActivity(), 4);
                } else if (items[item].equals("Gallery")) {
                    goToGallery();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the photo picker once read access to storage is granted. Otherwise it asks for that
     * permission with request code 1, and onRequestPermissionsResult opens the picker if the
     * permission is given.
     */
    public void goToGallery() {
        int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        } else {

            // The picker limit is 5 minus the camera photos already taken, so with 2 camera photos
            // up to 3 gallery photos can be chosen in one pick.
            FilePickerBuilder.getInstance().setMaxCount(5 - cameraImageList.size())
                    .enableCameraSupport(false)
                    .showFolderView(false)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a first result of PERMISSION_GRANTED opens the picker. A denial
        // or an empty result does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FilePickerBuilder.getInstance().setMaxCount(5 - cameraImageList.size())
                    .enableCameraSupport(false)
                    .showFolderView(false)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(getActivity());
        }

    }

    private DialogFragment timePicker;

    /**
     * Records today as the lower bound for the date listener, then opens the dialog on today with
     * a transparent window background.
     */
    private void GetDate() {

        Calendar calendar = Calendar.getInstance();
        YEAR = calendar.get(Calendar.YEAR);
        MONTH = calendar.get(Calendar.MONTH);
        DAY = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener,
                YEAR, MONTH, DAY);
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();

    }

    private void applyRotationIfNeeded(File file) {
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(String.valueOf(file));
        } catch (IOException e) {
            e.printStackTrace();
        }

        int orientation = exif == null ? ExifInterface.ORIENTATION_UNDEFINED : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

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
            default:
                // rotating not required.
                break;
        }
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix; the final true turns on filtering
     * while it is transformed.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
