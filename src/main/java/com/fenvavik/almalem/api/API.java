/*
 * Declares the app's Retrofit contract with its backend. Every method is an HTTP POST to the same
 * index.php path under the base URL, so the server tells operations apart by what is sent, not by
 * the path. The form-encoded methods each send an action field naming the operation, alongside an
 * Authorization header. coachRegister instead sends a TEST object as the request body. Each method
 * returns a lazy Call that sends nothing until execute or enqueue is invoked, and a Call can be
 * executed only once, so a retry needs a clone.
 */
package com.fenvavik.almalem.api;

import com.fenvavik.almalem.model.AcceptOrderResponseModel;
import com.fenvavik.almalem.model.AddAppoinmentResponseModel;
import com.fenvavik.almalem.model.AddCallNumberResponseModel;
import com.fenvavik.almalem.model.AddImageResponseModel;
import com.fenvavik.almalem.model.AddOrderResponseModel;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.AvailableCoachDayRespomnseModel;
import com.fenvavik.almalem.model.CheckAvailableResponseMode;
import com.fenvavik.almalem.model.CheckUserResponseModel;
import com.fenvavik.almalem.model.CoachDetailsResponseModel;
import com.fenvavik.almalem.model.CoachReviewsResponseModel;
import com.fenvavik.almalem.model.CoachesListResponseModel;
import com.fenvavik.almalem.model.CommunityListResponseMode;
import com.fenvavik.almalem.model.DeleteImageResponseModel;
import com.fenvavik.almalem.model.EditProfileResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;
import com.fenvavik.almalem.model.GetCategoryResponseModel;
import com.fenvavik.almalem.model.InformationUserResponseModel;
import com.fenvavik.almalem.model.LevelsResponseModel;
import com.fenvavik.almalem.model.LoginResponseModel;
import com.fenvavik.almalem.model.NewWorkTimeResponse;
import com.fenvavik.almalem.model.SignUpResponseModel;
import com.fenvavik.almalem.model.TEST;
import com.fenvavik.almalem.model.answerByUserAndLevelResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation of this interface at runtime. Because all methods share
 * one path, the caller must pass the right action string for the server to route the request. The
 * reply is parsed into each method's own model type.
 */
public interface API {


    @FormUrlEncoded
    @POST("index.php")
     Call<GetCategoryResponseModel> getAllCategory(@Header("Authorization") String authorization,
                                                   @Field("action") String action,
                                                   @Field("searchQuery") String searchQuery,
                                                   @Field("lang") String lang
                                                   );

    /**
     * Sends only the action and the header, so the server gets no user or language context for
     * this list.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<GetAllReasonModel> getReason(@Header("Authorization") String authorization,
                                      @Field("action") String action);

    /**
     * Identifies the account by userType and telephone alone; unlike register, no password field
     * is part of this request.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<LoginResponseModel> login(@Header("Authorization") String authorization,
                                       @Field("action") String action,
                                       @Field("userType") String userType,
                                       @Field("telephone") String telephone);
    /**
     * Sends the same two keys as login, userType and telephone, so the two calls differ only in
     * the action value and in the model the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CheckUserResponseModel> checkUserIfExist(@Header("Authorization") String authorization,
                                                  @Field("action") String action,
                                                  @Field("userType") String userType,
                                                  @Field("telephone") String telephone
    );



    /**
     * Links a service provider and a user through their ids, here under the key usersId. Other
     * methods use userId or Users_id, and the server sees each key exactly as written in the
     * annotation.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AddCallNumberResponseModel> addCallNumber(@Header("Authorization") String authorization,
                                                   @Field("action") String action,
                                                   @Field("serviceProviderId") String serviceProviderId,
                                                   @Field("usersId") String usersId);



     /**
      * Posts nine profile values besides the action, with user_token as its own key. Any argument
      * passed as null is dropped from the form, so the server cannot tell it apart from a field
      * that was never sent.
      */
     @FormUrlEncoded
     @POST("index.php")
     Call<SignUpResponseModel> register (@Header("Authorization") String authorization,
                                             @Field("action") String action,

                                             @Field("user_token") String user_token,
                                             @Field("sex") String sex,
                                             @Field("birthday") String birthday,
                                             @Field("email") String email,
                                             @Field("userType") String userType,
                                             @Field("password") String password,
                                             @Field("location") String location,
                                             @Field("name") String name,
                                             @Field("telephone") String telephone

    );
    /**
     * Same keys and result model as search below; only the action string the caller passes decides
     * which query the server runs.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CoachesListResponseModel> getCoachesList (@Header("Authorization") String authorization,
                                                   @Field("action") String action,
                                                   @Field("specialityId") String specialityId,
                                                   @Field("searchQuery") String searchQuery
    );

    /**
     * Identical in shape to getCoachesList, so a wrong action value here would still compile and
     * would still be parsed into CoachesListResponseModel.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CoachesListResponseModel> search (@Header("Authorization") String authorization,
                                           @Field("action") String action,
                                           @Field("specialityId") String specialityId,
                                           @Field("searchQuery") String searchQuery
    );

    /**
     * The user id is sent under the key Users_id, with a capital U and an underscore, while the
     * Java parameter is named usersId. Changing the annotation value changes what the server
     * receives; renaming the parameter does not.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CoachDetailsResponseModel> getCoacheDetails (@Header("Authorization") String authorization,
                                                      @Field("action") String action,
                                                      @Field("serviceProviderId") String serviceProviderId,
                                                      @Field("Users_id") String usersId
    );


    /**
     * Sends the whole coach profile in one form, including password, coordinates as lng and lat
     * strings, and the speciality under FK_Speciality_id. The reply shares
     * EditProfileResponseModel with most of the update-style calls here.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> editCoachInfo(@Header("Authorization") String authorization,
                                           @Field("action") String action,
                                           @Field("serviceProviderId") String serviceProviderId,
                                           @Field("password") String password,
                                           @Field("skiles") String skiles,
                                           @Field("lng") String lng,
                                           @Field("lat") String lat,
                                           @Field("location") String location,
                                           @Field("experience") String experience,
                                           @Field("sex") String sex,
                                           @Field("name") String name,
                                           @Field("birthday") String birthday,
                                           @Field("education") String education,
                                           @Field("bio") String bio,
                                           @Field("about_me") String about_me,
                                           @Field("web_site") String web_site,
                                           @Field("FK_Speciality_id") String FK_Speciality_id,
                                           @Field("telephone") String telephone);



    /**
     * Reads reviews for one provider, keyed only by serviceProviderId, with no user id attached.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CoachReviewsResponseModel> getCoachReviews(@Header("Authorization") String authorization,
                                                    @Field("action") String action,
                                                    @Field("serviceProviderId") String serviceProviderId);



    /**
     * Sends the same provider and user keys as addCallNumber but parses into
     * EditProfileResponseModel; the action value is what separates the two requests.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> increaseReviews(@Header("Authorization") String authorization,
                                                   @Field("action") String action,
                                                   @Field("serviceProviderId") String serviceProviderId,
                                                   @Field("usersId") String usersId);

    /**
     * Books an appointment from the coach side, where the client is given by name in clientName.
     * sendUserAppoinment takes clientId instead, and both share AddAppoinmentResponseModel.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AddAppoinmentResponseModel> sendCoachAppoinment(@Header("Authorization") String authorization,
                                                         @Field("action") String action,
                                                         @Field("serviceProviderId") String serviceProviderId,
                                                         @Field("clientName") String clientName,
                                                         @Field("sendReminder") String sendReminder,
                                                         @Field("appointmentDate") String appointmentDate,
                                                         @Field("appointmentTitle") String appointmentTitle,
                                                         @Field("appointmentNote") String appointmentNote,
                                                         @Field("startTime") String startTime,
                                                         @Field("endTime") String endTime
    );




    /**
     * Asks for a provider's available days by serviceProviderId. getTimePerDay parses into the
     * same model but also sends a day under dayN.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AvailableCoachDayRespomnseModel> getAvailableCoachDay(@Header("Authorization") String authorization,
                                                               @Field("action") String action,
                                                               @Field("serviceProviderId") String serviceProviderId
    );

    /**
     * Sends a date and a start and end time as plain strings for one provider. Their format is
     * whatever the caller builds, since nothing here checks it.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CheckAvailableResponseMode> chaeckAvailanbleTime(@Header("Authorization") String authorization,
                                                          @Field("action") String action,
                                                          @Field("serviceProviderId") String serviceProviderId,
                                                          @Field("appointmentDate") String appointmentDate,
                                                          @Field("startTime") String startTime,
                                                          @Field("endTime") String endTime);



    /**
     * User-side booking: it has the same keys as sendCoachAppoinment, except that clientId
     * replaces clientName.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AddAppoinmentResponseModel> sendUserAppoinment(@Header("Authorization") String authorization,
                                                        @Field("action") String action,
                                                        @Field("serviceProviderId") String serviceProviderId,
                                                        @Field("clientId") String clientId,
                                                        @Field("sendReminder") String sendReminder,
                                                        @Field("appointmentDate") String appointmentDate,
                                                        @Field("appointmentTitle") String appointmentTitle,
                                                        @Field("appointmentNote") String appointmentNote,
                                                        @Field("startTime") String startTime,
                                                        @Field("endTime") String endTime
    );


    /**
     * Filters appointments by provider id, user id and the a_day key. Whichever of these is null
     * is omitted from the form.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AllApoinmentResponseModel> getAppoinment (@Header("Authorization") String authorization,
                                                   @Field("action") String action,
                                                   @Field("serviceProviderId") String serviceProviderId,
                                                   @Field("userId") String userId,
                                                   @Field("a_day") String a_day
    );

    /**
     * Cancels by appointmentId, with a reasonId and a free-text otherReason, both sent as strings
     * in the same form.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> cancelAppoinment (@Header("Authorization") String authorization,
                                                     @Field("action") String action,
                                                     @Field("appointmentId") String appointmentId,
                                                     @Field("reasonId") String reasonId,
                                                     @Field("otherReason") String otherReason
    );


    /**
     * Needs only the appointmentId, so the server identifies the appointment from that single
     * value.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AcceptOrderResponseModel> acceptOrder(@Header("Authorization") String authorization,
                                               @Field("action") String action,
                                               @Field("appointmentId") String appointmentId
    );

    /**
     * Posts review text from userId to serviceProviderId; the reply uses the shared
     * EditProfileResponseModel.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> addCoachReviews (@Header("Authorization") String authorization,
                                                    @Field("action") String action,
                                                    @Field("userId") String userId ,
                                                    @Field("serviceProviderId") String serviceProviderId,
                                                    @Field("review") String review);

    /**
     * Updates a user's profile fields, including password, keyed by userId. Unlike editCoachInfo,
     * it has no coordinates or speciality.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> editUser (@Header("Authorization") String authorization,
                                                   @Field("action") String action,
                                                   @Field("userId") String userId,
                                                   @Field("password") String password,
                                                   @Field("location") String location,
                                                   @Field("sex") String sex,
                                                   @Field("name") String name,
                                                   @Field("birthday") String birthday,
                                                   @Field("telephone") String telephone

    );

    /**
     * Passes userType beside userId, so the server receives the account kind as a string together
     * with the id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<InformationUserResponseModel> getUserInfo (@Header("Authorization") String authorization,
                                                    @Field("action") String action,
                                                    @Field("userType") String userType,
                                                    @Field("userId") String userId
    );


    /**
     * Sends only the action and the header, like getReason.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CommunityListResponseMode> getCommunity (@Header("Authorization") String authorization,
                                                  @Field("action") String action);


    /**
     * point is a float, and Retrofit converts it with its toString form: 4.5f is sent as 4.5, and
     * 4f as 4.0.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> addRating (@Header("Authorization") String authorization,
                                              @Field("action") String action,
                                              @Field("serviceProviderId") String serviceProviderId,
                                              @Field("userId") String userId,
                                              @Field("point") float point
    );


    /**
     * The image goes inside the form as one string under gallaryImgL. It is URL-encoded along with
     * the other fields, so its size adds directly to the request body.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<AddImageResponseModel> sendGallaryImage(@Header("Authorization") String authorization,
                                                 @Field("action") String action,
                                                 @Field("serviceProviderId") String serviceProviderId,
                                                 @Field("gallaryImgL") String gallaryImgL
    );

    /**
     * The picture travels as a string in the byteArray field, and userType goes with userId, as in
     * getUserInfo.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<EditProfileResponseModel> editUserImage(@Header("Authorization") String authorization,
                                                 @Field("action") String action,
                                                 @Field("byteArray") String byteArray,
                                                 @Field("userId") String userId,
                                                 @Field("userType") String userType
    );

    /**
     * Deletes by mediaId and also sends serviceProviderId, so both values reach the server in the
     * same request.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<DeleteImageResponseModel> deleteImage(@Header("Authorization") String authorization,
                                               @Field("action") String action,
                                               @Field("mediaId") String mediaId,
                                               @Field("serviceProviderId") String serviceProviderId
    );

    // Add Order
    @FormUrlEncoded
    @POST("index.php")
    Call<AddOrderResponseModel> addOrder (@Header("Authorization") String authorization,
                                          @Field("action") String action,
                                          @Field("serviceProviderId") String serviceProviderId,
                                          @Field("clientId") String clientId,
                                          @Field("appointmentDate") String appointmentDate,
                                          @Field("appointmentTitle") String appointmentTitle,
                                          @Field("appointmentNote") String appointmentNote,
                                          @Field("startTime") String startTime,
                                          @Field("speciality_id") int speciality_id,
                                          @Field("appointmentImgL") String appointmentImgL
    );


    // Add coache
    @POST("index.php")
    Call<SignUpResponseModel> coachRegister (@Header("Authorization")  String Authorization,
                                             @Body TEST signupModel
    );




    /**
     * Adds one working span for a weekday: DayOfWeek_id picks the day, and work_s_t and work_e_t
     * carry the start and end times as strings.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<NewWorkTimeResponse> addNewWorkTime(@Header("Authorization") String authorization,
                                             @Field("action") String action,
                                             @Field("serviceProviderId") String serviceProviderId,
                                             @Field("DayOfWeek_id") String DayOfWeek_id,
                                             @Field("work_s_t") String work_s_t,
                                             @Field("work_e_t") String work_e_t
    );

    /**
     * Removes a work time by the key id alone. The reply parses into the same NewWorkTimeResponse
     * as addNewWorkTime.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<NewWorkTimeResponse> deleteWorkTime(@Header("Authorization") String authorization,
                                             @Field("action") String action,
                                             @Field("id") String id
    );

    /**
     * Deletes by reviewId; like addAnswers, the reply reuses CheckAvailableResponseMode.
     */
    @FormUrlEncoded

    @POST("index.php")
    Call <CheckAvailableResponseMode> deleteReview (@Header("Authorization") String authorization,
                                                    @Field("action") String action,
                                                    @Field("reviewId") String reviewId) ;

    /**
     * Sends dayN along with the provider id to narrow the result to one day, parsed into
     * AvailableCoachDayRespomnseModel.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call <AvailableCoachDayRespomnseModel> getTimePerDay (@Header("Authorization") String authorization,
                                                          @Field("action") String action,
                                                          @Field("serviceProviderId") String serviceProviderId,
                                                          @Field("dayN") String dayN) ;

    /**
     * The speciality id goes under Speciality_id, a different key from FK_Speciality_id in
     * editCoachInfo. Each key is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<LevelsResponseModel> getLevels (@Header("Authorization") String authorization,
                                         @Field("action") String action,
                                         @Field("Speciality_id") String Speciality_id,
                                         @Field("usersId") String usersId);


    /**
     * Sends one answer per call for a given questionId and usersId, so several answers need
     * several calls.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<CheckAvailableResponseMode> addAnswers (@Header("Authorization") String authorization,
                                                 @Field("action") String action,
                                                 @Field("usersId") String usersId,
                                                 @Field("questionId") String questionId,
                                                 @Field("answer") String answer);


    /**
     * Reads a user's answers for one level, named by specialityLevelsId, with the user given under
     * usersId.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<answerByUserAndLevelResponseModel> getAnswerssByUserAndLevel (@Header("Authorization") String authorization,
                                                                       @Field("action") String action,
                                                                       @Field("usersId") String usersId,
                                                                       @Field("specialityLevelsId") String specialityLevelsId);


}
