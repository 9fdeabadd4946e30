/*
 * Shows one coach's profile, reviews and photo gallery, and lets a logged-in user rate, review,
 * call or book the coach. onCreateView sets up the layout for the login role and fires three
 * independent Retrofit requests: view counter, details and reviews. Their callbacks arrive in any
 * order and each switches the same scroll view, booking button and spinner, so the last callback
 * to run decides what is visible. The details response fills the shared model field, which the
 * map, rating and call handlers read afterwards. Callbacks check getActivity() and the bound views
 * for null because they can land after the view has been destroyed.
 */
package com.fenvavik.almalem.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.activity.MapTrackingActivity;
import com.fenvavik.almalem.activity.RatingDialogActivity;
import com.fenvavik.almalem.adapter.CoachReviewsAdapter;
import com.fenvavik.almalem.adapter.ImageAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.AddCallNumberResponseModel;
import com.fenvavik.almalem.model.CoachDetailsResponseModel;
import com.fenvavik.almalem.model.CoachReviewsResponseModel;
import com.fenvavik.almalem.model.EditProfileResponseModel;
import com.fenvavik.almalem.model.ImageListModel;
import com.melnykov.fab.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView,
 * so any code that runs later, such as a network callback, has to test them before use.
 */
public class CoachDetailsFragment extends Fragment{
    @BindView(R.id.coach_image)
    CircleImageView coachImage;

    @BindView(R.id.coach_name)
    BoldTextView coachName;

    @BindView(R.id.coach_specialty)
    BoldTextView coachSpecialty;

    @BindView(R.id.call)
    ImageView call;

    @BindView(R.id.coach_experience)
    NormalTextView coachExperience;

    @BindView(R.id.coach_education)
    NormalTextView coachEducation;

    @BindView(R.id.coach_bio)
    NormalTextView coachBio;

    @BindView(R.id.phone)
    NormalTextView phone;

    @BindView(R.id.address)
    NormalTextView address;

    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it to release the views
     * of the destroyed layout.
     */
    Unbinder unbinder;

    @BindView(R.id.booking_fab)
    FloatingActionButton bookingFab;

    @BindView(R.id.booking_word)
    BoldTextView bookingWord;


    /**
     * Coach data from the last successful details response; it stays null until that response
     * arrives, which is why the site, rating and call handlers test it first.
     */
    CoachDetailsResponseModel.Result model;


    @BindView(R.id.rating_icon)
    ImageView ratingIcon;

    @BindView(R.id.rating_avarage)
    NormalTextView ratingAvarage;

    @BindView(R.id.rating)
    ImageView rating;

    @BindView(R.id.rating_word)
    NormalTextView ratingWord;

    @BindView(R.id.rating_layout)
    LinearLayout ratingLayout;

    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;


    @BindView(R.id.view_no)
    NormalTextView viewNo;

    @BindView(R.id.photo_word)
    BoldTextView photoWord;


    /**
     * Backing list for the gallery adapter; it is a field that outlives a recreated view, so it is
     * cleared before each refill.
     */
    List<ImageListModel> photoList = new ArrayList<>();

    @BindView(R.id.photos_rc)
    RecyclerView photosRc;
    /**
     * Firebase instance obtained in analyticsSetting and used for its two select_content events.
     */
    private FirebaseAnalytics mFirebaseAnalitics;
    /**
     * "LANGUAGE" preferences; the "language" key picks Arabic or other specialty names and falls
     * back to the device locale's language.
     */
    private SharedPreferences languageSP;
    /**
     * "LOGIN" preferences; "type" equal to "serviceProvider" selects the coach layout, and
     * "userId" (empty string when absent) is sent with most requests.
     */
    private SharedPreferences loginSp;

    @BindView(R.id.reviews_layout)
    LinearLayout reviewsLayout;

    @BindView(R.id.reviews_rc)
    RecyclerView reviewsRc;


    @BindView(R.id.add_comment_layout)
    LinearLayout addCommentLayout;

    @BindView(R.id.comment_edit_text)
    EditText commentEditText;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.education_layout)
    LinearLayout educationLayout;

    @BindView(R.id.skills_layout)
    LinearLayout skillsLayout;

    @BindView(R.id.experience_layout)
    LinearLayout experienceLayout;

    @BindView(R.id.coach_skills)
    NormalTextView coachSkills;

    @BindView(R.id.bio_layout)
    LinearLayout bioLayout;


    @BindView(R.id.site)
    ImageView site;


    /**
     * Spinner shown while a review is being submitted, separate from rotateLoading, which covers
     * the whole page load.
     */
    @BindView(R.id.comment_rotate_loading)
    RotateLoading commentRotateLoading;

    public CoachDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Builds the page in a fixed order: bind views, set the layout for the login role, hide the
     * content behind the spinner, then start the requests. The requests read the bound views and
     * loginSp, so binding and the preference lookups must come first.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_coach_details, container, false);
        // Must run before anything touches a bound field; those fields are null until bind fills
        // them.
        unbinder = ButterKnife.bind(this, view);


        // Logs the analytics events each time the view is created, including on return from the
        // back stack.
        analyticsSetting();

        // Keeps the soft keyboard closed when the page opens, even though the page contains the
        // comment EditText.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        languageSP = getActivity().getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        loginSp = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);


        // Service providers see the rating summary but not the comment box, the booking button or
        // the rating control; any other value of "type", including a missing one, gets the user
        // layout.
        if (loginSp.getString("type", "").equals("serviceProvider")) {
            // logged in as service provider
            ratingLayout.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.GONE);
            bookingFab.setVisibility(View.GONE);
            rating.setVisibility(View.GONE);
            ratingWord.setVisibility(View.GONE);
        } else {
            // logged in as user
            commentLayout.setVisibility(View.VISIBLE);
            ratingLayout.setVisibility(View.VISIBLE);
            bookingFab.setVisibility(View.VISIBLE);
        }


        // Content stays hidden until a callback shows it; the spinner runs meanwhile.
        scrollView.setVisibility(View.GONE);


        rotateLoading.start();


        // Tints the rating icon with the app colour; getActivity() is non-null here because the
        // fragment is attached during onCreateView.
        ratingIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.app_color));


        // These three calls are asynchronous and not chained, so none waits for another; the order
        // here only sets the order in which the requests are queued.
        increaseView();


        getCustomDetails();


        // Requires an arguments Bundle holding "coachId"; without a Bundle, getArguments() returns
        // null and this call throws.
        getCoachReviews(getArguments().getString("coachId"));

        //hide fab while scrolling down, show it again when scrolling up or reaching top/bottom.
        hideFab();

        // The Book word beside the fab shows and hides with it; a change of the fab's visibility
        // lays out the pair again.
        ((View) bookingFab.getParent()).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bookingFab != null) {
                    bookingWord.setVisibility(bookingFab.getVisibility());
                }
            }
        });

        return view;
    }


    /**
     * Sends two SELECT_CONTENT events: one with item id, name and content type set, and one
     * carrying only a custom "call" parameter.
     */
    private void analyticsSetting() {
        // create analitics
        mFirebaseAnalitics = FirebaseAnalytics.getInstance(getActivity());

        // log select_content event.
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");

        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "calls numbers");

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

        mFirebaseAnalitics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // log select_content event with "call" param.
        Bundle bundle1 = new Bundle();

        bundle1.putString("call", "1");

        mFirebaseAnalitics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle1);
    }

    /**
     * Asks the server to count one view of this coach by this user, with action "incressView".
     * Only failures and unexpected codes change the screen.
     */
    private void increaseView() {
        // Basic authentication header: "Basic " plus the Base64 of "name:password". NO_WRAP stops
        // Base64 from inserting line breaks, which would break the header value. Each request
        // method builds the same header.
        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        // App builds a Retrofit instance for the register base URL; API declares the endpoints.
        new App(getActivity())
                .creatRetrofit(Constants.BASE_REGISTER_URL)
                .create(API.class)
                .increaseReviews(authHeader,
                        "incressView",
                        getArguments().getString("coachId"),
                        loginSp.getString("userId", ""))
                .enqueue(new Callback<EditProfileResponseModel>() {
                    @Override
                    public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {
                        if (getActivity() != null) {
                            if (response.body() != null) {

                                // Success code "1" needs nothing, "-99" is passed over silently,
                                // and any other code shows the generic error toast.
                                if (!response.body().getSuccess().equals("1")) {

                                    if (response.body().getSuccess().equals("-99")) {

                                    } else {

                                        App.ToastMessage(getActivity(), getString(R.string.something_error));

                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                        // A network failure here hides the whole page and stops the spinner, even
                        // if the details or reviews callbacks already showed it, because whichever
                        // callback runs last wins.
                        if (getActivity() != null) {
                            if (scrollView != null) {
                                App.ToastMessage(getActivity(), getString(R.string.no_net));
                                scrollView.setVisibility(View.GONE);
                                bookingFab.setVisibility(View.GONE);
                                rotateLoading.stop();
                            }
                        }
                    }
                });

    }


    /**
     * Loads the coach's details, stores them in model and fills the profile views. On a
     * non-success code or a failure it hides the content and stops the spinner. On success it
     * shows the content but leaves stopping the spinner to the reviews callbacks.
     */
    private void getCustomDetails() {
        scrollView.setVisibility(View.GONE);

        rotateLoading.start();

        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        getArguments().getString("coachId");


        new App(getActivity())
                .creatRetrofit(Constants.BASE_REGISTER_URL)
                .create(API.class)
                .getCoacheDetails(authHeader, "getServiceProviderInformation", getArguments().getString("coachId"), loginSp.getString("userId", ""))
                .enqueue(new Callback<CoachDetailsResponseModel>() {
                    @Override
                    public void onResponse(Call<CoachDetailsResponseModel> call, Response<CoachDetailsResponseModel> response) {
                        if (getActivity() != null) {
                            if (response.body() != null) {

                                // "1" fills the page, "-99" hides it without a message, and other
                                // codes hide it after the generic error toast. A null body, as
                                // Retrofit gives for an HTTP error status, changes nothing.
                                if (response.body().getSuccess().equals("1")) {


                                    // Stored before any view work, so the click handlers see the
                                    // data even if the view is already gone.
                                    model = response.body().getResult();


                                    // The experience, skills and education sections are hidden
                                    // when their text is empty; otherwise their text is set.
                                    if (experienceLayout != null) {
                                        if (model.getExperience().isEmpty()) {
                                            experienceLayout.setVisibility(View.GONE);
                                        } else {
                                            coachExperience.setText(model.getExperience());
                                        }
                                    }


                                    if (phone != null) {
                                        phone.setText(model.getTelephone());
                                    }


                                    // An empty location is replaced by the no_office_location
                                    // string instead of showing a blank line.
                                    if (address != null) {
                                        if (model.getLocation().isEmpty()) {
                                            address.setText(getString(R.string.no_office_location));
                                        } else {
                                            address.setText(model.getLocation());
                                        }
                                    }


                                    if (bioLayout != null) {
                                        if (model.getBio().isEmpty()) {
                                            bioLayout.setVisibility(View.GONE);
                                        } else {
                                            bioLayout.setVisibility(View.VISIBLE);
                                            coachBio.setText(model.getBio());
                                        }
                                    }


                                    if (skillsLayout != null) {
                                        if (model.getSkiles().isEmpty()) {
                                            skillsLayout.setVisibility(View.GONE);
                                        } else {
                                            coachSkills.setText(model.getSkiles());
                                        }
                                    }


                                    if (educationLayout != null) {
                                        if (model.getEducation().isEmpty()) {
                                            educationLayout.setVisibility(View.GONE);
                                        } else {
                                            coachEducation.setText(model.getEducation());
                                        }
                                    }


                                    if (coachName != null) {
                                        coachName.setText(model.getName());
                                    }


                                    // Education, bio and experience are set again here without the
                                    // empty-section check, so for those three an empty value ends
                                    // as empty text inside a hidden section.
                                    if (coachEducation != null) {
                                        coachEducation.setText(model.getEducation());
                                    }


                                    if (coachBio != null) {
                                        coachBio.setText(model.getBio());
                                    }


                                    if (ratingAvarage != null) {
                                        // Rounds the rating to two decimals: the value is parsed
                                        // to float, multiplied by 100, rounded to an int, then
                                        // divided by 100.0f. For example, 3.456 becomes 345.6,
                                        // rounds to 346 and shows as 3.46; a rating of 4 shows as
                                        // 4.0.
                                        ratingAvarage.setText(String.valueOf(Math.round(Float.parseFloat(String.valueOf(model.getRating())) * 100.0f) / 100.0f));
                                    }


                                    if (viewNo != null) {
                                        viewNo.setText(model.getView());
                                    }


                                    // Joins all specialties with " | " between them and none after
                                    // the last; names A, B and C give "A | B | C", and an empty
                                    // list gives empty text.
                                    if (coachSpecialty != null) {
                                        StringBuilder s = new StringBuilder();

                                        for (int i = 0; i < model.getSpeciality().size(); i++) {
                                            // Arabic names come from getAspeciality and every
                                            // other language uses getSpeciality; the preference is
                                            // read again on each pass of the loop.
                                            if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {

                                                if (i == model.getSpeciality().size() - 1) {
                                                    s.append(model.getSpeciality().get(i).getAspeciality());
                                                } else {
                                                    s.append(model.getSpeciality().get(i).getAspeciality() + " | ");
                                                }

                                            } else {

                                                if (i == model.getSpeciality().size() - 1) {
                                                    s.append(model.getSpeciality().get(i).getSpeciality());
                                                } else {
                                                    s.append(model.getSpeciality().get(i).getSpeciality() + " | ");
                                                }

                                            }
                                        }

                                        coachSpecialty.setText(s.toString());
                                    }


                                    if (coachExperience != null) {
                                        coachExperience.setText(model.getExperience());
                                    }


                                    // An empty image URL shows the bundled profile_image drawable;
                                    // otherwise Glide loads the URL into the circle view.
                                    if (!model.getImgURL().isEmpty()) {
                                        if (coachImage != null) {
                                            Glide.with(getActivity()).load(model.getImgURL()).into(coachImage);
                                        }
                                    } else {

                                        if (coachImage != null) {
                                            coachImage.setImageResource(R.drawable.profile_image);
                                        }

                                    }

                                    // show fab if user not the coach.
                                    if (!loginSp.getString("type", "").equals("serviceProvider")) {

                                        if (bookingFab != null) {
                                            bookingFab.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (bookingFab != null) {
                                            bookingFab.setVisibility(View.GONE);
                                        }
                                    }

                                    // Shows the content as soon as the details arrive; the reviews
                                    // callback may show or hide it again afterwards.
                                    if (scrollView != null) {
                                        scrollView.setVisibility(View.VISIBLE);
                                    }

                                    // photoList is refilled from each details response, so a
                                    // view rebuilt from the back stack shows the gallery once.
                                    photoList.clear();
                                    // A null or empty gallery hides the photos heading. Each
                                    // gallery entry becomes an ImageListModel of its URL and id,
                                    // in server order.
                                    if (photoWord != null && model.getGallery() != null && model.getGallery().size() > 0) {
                                        photoWord.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < model.getGallery().size(); i++) {
                                            photoList.add(new ImageListModel(model.getGallery().get(i).getUrl(), model.getGallery().get(i).getId()));
                                        }


                                        // Uses a horizontal, non-reversed list; the adapter
                                        // receives the shared photoList and the "detailsFragment"
                                        // tag.
                                        photosRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                        photosRc.setAdapter(new ImageAdapter(getActivity(), photoList, "detailsFragment"));

                                    } else if (photoWord != null) {
                                        photoWord.setVisibility(View.GONE);
                                    }


                                } else if (response.body().getSuccess().equals("-99")) {


                                    // Only reviewsLayout is tested; the other views used here are
                                    // bound and unbound together with it.
                                    if (reviewsLayout != null) {
                                        reviewsLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.GONE);


                                        bookingFab.setVisibility(View.GONE);

                                        scrollView.setVisibility(View.GONE);
                                        rotateLoading.stop();
                                    }

                                } else {
                                    App.ToastMessage(getActivity(), getString(R.string.something_error));

                                    if (reviewsLayout != null) {
                                        reviewsLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.GONE);


                                        bookingFab.setVisibility(View.GONE);

                                        scrollView.setVisibility(View.GONE);
                                        rotateLoading.stop();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CoachDetailsResponseModel> call, Throwable t) {
                        // Shows the no-network toast whenever the view still exists, then hides
                        // the page and stops the spinner.
                        if (getActivity() != null) {
                            if (scrollView != null) {
                                App.ToastMessage(getActivity(), getString(R.string.no_net));

                                if (reviewsLayout != null) {
                                    scrollView.setVisibility(View.GONE);
                                    bookingFab.setVisibility(View.GONE);

                                    scrollView.setVisibility(View.GONE);
                                    rotateLoading.stop();
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Loads the reviews for the given coach with action "getReview". It is called from
     * onCreateView and again after a review is added, so it replaces the adapter each time instead
     * of appending.
     */
    private void getCoachReviews(String coachId) {
        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        new App(getActivity())
                .creatRetrofit(Constants.BASE_REGISTER_URL)
                .create(API.class)
                .getCoachReviews(authHeader, "getReview", coachId)
                .enqueue(new Callback<CoachReviewsResponseModel>() {
                    @Override
                    public void onResponse(Call<CoachReviewsResponseModel> call, Response<CoachReviewsResponseModel> response) {
                        if (getActivity() != null) {
                            if (response.body() != null) {

                                // "1" with at least one review shows the list; "1" with an empty
                                // or null list changes nothing; "-99" shows the page without
                                // filling the list; other codes hide the page and show the error
                                // toast.
                                if (response.body().getSuccess().equals("1")) {

                                    List<CoachReviewsResponseModel.Result> result = response.body().getResult();

                                    if (result != null && result.size() > 0) {

                                        if (reviewsRc != null) {
                                            // A new vertical layout manager and adapter are set
                                            // each time, so a refresh after adding a review shows
                                            // the full new list.
                                            reviewsRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                            reviewsRc.setAdapter(new CoachReviewsAdapter(getActivity(), result));
                                            // With nested scrolling off, the RecyclerView lays out
                                            // all rows inside the NestedScrollView, which then
                                            // scrolls the whole page as one.
                                            reviewsRc.setNestedScrollingEnabled(false);
                                            reviewsLayout.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.VISIBLE);

                                            // check if login as serviceProvider ,not show fab.
                                            if (!loginSp.getString("type", "").equals("serviceProvider")) {
                                                // Same role rule as onCreateView: only non-providers
                                                // get the booking button.
                                                bookingFab.setVisibility(View.VISIBLE);
                                            } else {
                                                bookingFab.setVisibility(View.GONE);
                                            }
                                            scrollView.setVisibility(View.VISIBLE);


                                            // A successful load stops the page spinner here, in
                                            // the reviews callbacks.
                                            rotateLoading.stop();

                                        }
                                    }

                                } else if (response.body().getSuccess().equals("-99")) {

                                    // Only reviewsRc is tested; the other views are bound together
                                    // with it. In this branch the booking button can be shown but
                                    // is never hidden for providers.
                                    if (reviewsRc != null) {
                                        reviewsLayout.setVisibility(View.VISIBLE);
                                        scrollView.setVisibility(View.VISIBLE);

                                        if (!loginSp.getString("type", "").equals("serviceProvider")) {
                                            bookingFab.setVisibility(View.VISIBLE);
                                        }

                                        scrollView.setVisibility(View.VISIBLE);
                                        rotateLoading.stop();


                                    }
                                } else {
                                    if (reviewsRc != null) {
                                        reviewsLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.GONE);
                                        bookingFab.setVisibility(View.GONE);
                                        rotateLoading.stop();
                                    }
                                    App.ToastMessage(getActivity(), getString(R.string.something_error));

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CoachReviewsResponseModel> call, Throwable t) {
                        if (getActivity() != null) {
                            if (scrollView != null) {
                                App.ToastMessage(getActivity(), getString(R.string.no_net));
                                scrollView.setVisibility(View.GONE);

                                bookingFab.setVisibility(View.GONE);
                                rotateLoading.stop();

                            }
                        }
                    }
                });

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, and the null checks in the callbacks rely on
        // that.
        unbinder.unbind();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.rating, R.id.add_comment_layout, R.id.booking_fab, R.id.site})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Opens the map screen with the coach's lat and lng as extras.
            case R.id.site:
                // Nothing to show until the details have arrived.
                if (model == null) break;
                // show location on map
                startActivity(new Intent(getActivity(),MapTrackingActivity.class).putExtra("lat",model.getLat()).putExtra("lng",model.getLng()));

                break;

            // Opens the rating dialog with the coach id and the logged-in user's id.
            case R.id.rating:
                if (model == null) break;
                String id = model.getId();
                String userId = loginSp.getString("userId", "");
                startActivity(new Intent(getActivity(), RatingDialogActivity.class).putExtra("id", model.getId()).putExtra("userId",loginSp.getString("userId", "")));


                break;

            case R.id.booking_fab:
                // Both branches build a BookAppoinmentFragment with the same coachId and case
                // "user". They differ only in the container id: coach_main_frame for a service
                // provider and main_frame otherwise. That container must exist in the hosting
                // activity's layout.
                if (loginSp.getString("type", "").equals("serviceProvider")) {
                    Fragment bookAppoinmentFragment = new BookAppoinmentFragment();

                    Bundle coachIdBundle = new Bundle();
                    coachIdBundle.putString("coachId", getArguments().getString("coachId"));
                    coachIdBundle.putString("case", "user");

                    bookAppoinmentFragment.setArguments(coachIdBundle);

                    // Added to the back stack, so Back returns here; this fragment's view is then
                    // created anew and onCreateView repeats its requests.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.coach_main_frame, bookAppoinmentFragment).addToBackStack(null).commit();
                } else {
                    Fragment bookAppoinmentFragment = new BookAppoinmentFragment();

                    Bundle coachIdBundle = new Bundle();
                    coachIdBundle.putString("coachId", getArguments().getString("coachId"));
                    coachIdBundle.putString("case", "user");

                    bookAppoinmentFragment.setArguments(coachIdBundle);


                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.main_frame, bookAppoinmentFragment).addToBackStack(null).commit();

                }
                break;
            // Submits the typed review when it is not empty, hiding the button and closing the
            // keyboard before sending; an empty box only shows the empty_review toast.
            case R.id.add_comment_layout:
                if (!commentEditText.getText().toString().isEmpty()) {

                    bookingFab.setVisibility(View.GONE);
                    hideKeyboard(getActivity());
                    sendReviewToServer();

                } else {
                    App.ToastMessage(getActivity(), getString(R.string.empty_review));
                }

                break;
            case R.id.comment_edit_text:
                bookingFab.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Posts the review text with the user id and coach id under action "addReview". The text is
     * read from the EditText when the call is built, so later edits do not change what is sent.
     */
    private void sendReviewToServer() {

        // Stays shown until the response or failure callback hides it.
        commentRotateLoading.setVisibility(View.VISIBLE);

        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        new App(getActivity())
                .creatRetrofit(Constants.BASE_REGISTER_URL)
                .create(API.class)
                .addCoachReviews(authHeader,
                        "addReview",
                        loginSp.getString("userId", ""),
                        getArguments().getString("coachId"),
                        commentEditText.getText().toString())
                .enqueue(new Callback<EditProfileResponseModel>() {
                    @Override
                    public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {
                        if (getActivity() != null) {

                            if (response.body() != null) {
                                // On "1" the review list is reloaded so the new review appears;
                                // "-99" shows nothing; other codes show the error toast.
                                if (response.body().getSuccess().equals("1")) {

                                    App.ToastMessage(getActivity(), getString(R.string.review_added_successfully));

                                    getCoachReviews(getArguments().getString("coachId"));

                                    if (commentEditText != null) {
                                        commentEditText.setText("");
                                    }

                                } else if (response.body().getSuccess().equals("-99")) {


                                } else {

                                    App.ToastMessage(getActivity(), getString(R.string.something_error));

                                }
                            }
                        }

                        // Runs for every response, even after the activity is gone, and is guarded
                        // only by the bound view.
                        if (addCommentLayout != null) {
                            addCommentLayout.setVisibility(View.VISIBLE);
                            commentRotateLoading.setVisibility(View.GONE);
                        }

                        // The text is cleared on every response, including rejected ones, while the
                        // view is still there.
                        if (commentEditText != null) {
                            commentEditText.setText("");
                        }

                    }

                    @Override
                    public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                        if (getActivity() != null) {
                            if (scrollView != null) {
                                App.ToastMessage(getActivity(), getString(R.string.no_net));
                            }
                        }
                        // Restores the comment controls after a failure too, so the user can
                        // retry.
                        if (addCommentLayout != null) {
                            addCommentLayout.setVisibility(View.VISIBLE);
                            commentRotateLoading.setVisibility(View.GONE);
                        }
                    }
                });


    }

    /**
     * Installs a scroll listener that hides the booking button while scrolling down. It shows the
     * button again for non-providers when scrolling up, at the top, or when scrollY equals the
     * scroll view's measured height minus its first child's.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void hideFab() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //Down
                if (scrollY > oldScrollY) {

                    // bookingFab is null once the view has been unbound.
                    if (bookingFab != null) {
                        bookingFab.setVisibility(View.GONE);
                    }

                }

                //Up
                if (scrollY < oldScrollY) {
                    if (bookingFab != null) {
                        // This visibility test runs before the block below sets the button
                        // visible, so the zoom-in plays only when the button was hidden; otherwise
                        // every upward scroll step would restart it.
                        if (bookingFab.getVisibility() == View.GONE) {
                            YoYo.with(Techniques.ZoomIn)
                                    .duration(200)
                                    .repeat(0)
                                    .playOn(bookingFab);

                        }
                    }

                    // Service providers never get the button back from scrolling.
                    if (bookingFab != null) {
                        if (!loginSp.getString("type", "").equals("serviceProvider")) {
                            bookingFab.setVisibility(View.VISIBLE);
                        }
                    }
                }

                //Top
                if (scrollY == 0) {

                    // A scrollY of 0 means the content is at its top.
                    if (!loginSp.getString("type", "").equals("serviceProvider")) {
                        bookingFab.setVisibility(View.VISIBLE);
                    }

                }

                //Bottom
                if (scrollY == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
                    if (!loginSp.getString("type", "").equals("serviceProvider")) {
                        bookingFab.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
    }

    //hide the soft keyboard
    public static void hideKeyboard(Activity activity) {
        // Closes the soft keyboard for the activity's focused view.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View is used so that getWindowToken is not called on null.
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Starts a phone call to the coach. Calling needs u_hasAppointment equal to 1 in the details
     * and a non-empty telephone; a null model does nothing.
     */
    @OnClick(R.id.call)
    public void onViewClicked() {

        if (model != null) {
            // Any other value shows the you_can_not_call toast.
            if (model.getU_hasAppointment() == 1) {

                if (model != null && !model.getTelephone().isEmpty()) {

                    // Asked through the fragment, so the answer reaches this fragment's
                    // onRequestPermissionsResult (code 99), which places the call after the grant.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 99 is the value that onRequestPermissionsResult checks.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                99);
                    } else {
                        // ACTION_CALL dials directly, which is why the CALL_PHONE permission must
                        // be held first.
                        String myUri = "tel:" + model.getTelephone();

                        getActivity().startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse(myUri)));
                    }

                    // Counted whenever the call is allowed, whether it starts now or waits for the
                    // permission answer.
                    increaseCallNumber();
                } else {
                    App.ToastMessage(getActivity(), getString(R.string.no_phone));
                }


            } else {
                App.ToastMessage(getActivity(), getString(R.string.you_can_not_call));
            }
        }


    }

    /**
     * Reports one call to the server with action "incressCall" and the coach id from model. model
     * must be non-null, which onViewClicked ensures. Only a network failure is shown to the user.
     */
    private void increaseCallNumber() {
        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class).addCallNumber(authHeader, "incressCall", model.getId(), loginSp.getString("userId", "")).enqueue(new Callback<AddCallNumberResponseModel>() {
            @Override
            public void onResponse(Call<AddCallNumberResponseModel> call, Response<AddCallNumberResponseModel> response) {
                if (getActivity() != null) {

                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("1")) {

                        } else if (response.body().getSuccess().equals("-99")) {


                        } else {


                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddCallNumberResponseModel> call, Throwable t) {
                if (getActivity() != null) {
                    App.ToastMessage(getActivity(), getActivity().getString(R.string.no_net));
                }
            }
        });
    }


    /**
     * Receives the answer to the CALL_PHONE request made in onViewClicked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            String myUri = "tel:" + model.getTelephone();
            // Checks the current permission state instead of reading grantResults; a denial
            // returns without calling.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            getActivity().startActivity(new Intent(Intent.ACTION_CALL,
                    Uri.parse(myUri)));

        }
    }


    /**
     * Each time this fragment resumes, it shows the header views kept in static fields of both
     * main activities; either field may be null, so each is tested.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (MainUserActivity.header != null) {
            MainUserActivity.header.setVisibility(View.VISIBLE);
        }


        if (MainCoachActivity.header != null) {
            MainCoachActivity.header.setVisibility(View.VISIBLE);
        }

    }}
