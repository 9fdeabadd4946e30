/*
 * Shows a coach's reviews as a list, with each row's date, text, author name and, when a URL is
 * present, the author's photo. Each row is checked against the "userId" stored in the "LOGIN"
 * preferences to decide whether it gets a delete control. Tapping delete hides the control and
 * starts a spinner, then sends an asynchronous request with a Basic auth header. The answer's
 * "success" string picks the outcome: "1" removes the review and refreshes the list, "-99" shows
 * the server's message, and any other value shows a generic error. After any answer with a body,
 * or after a network failure, the control comes back and the spinner stops.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.CheckAvailableResponseMode;
import com.fenvavik.almalem.model.CoachReviewsResponseModel;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CoachReviewsAdapter extends RecyclerView.Adapter<CoachReviewsAdapter.CoachReviewsViewHolder> {
    /**
     * Only the list is changed by deletes; callers keep the same list object, so removals here
     * show in their copy too.
     */
    private Context context;
    private List<CoachReviewsResponseModel.Result> list;
    private SharedPreferences loginSP;

    public CoachReviewsAdapter(Context context, List<CoachReviewsResponseModel.Result> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CoachReviewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.review_coach_item,parent,false);

        return new CoachReviewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CoachReviewsViewHolder holder, final int position) {
        // Re-read on every bind and shared through the field with the delete callback; the "-99"
        // default makes no review match when no user is stored.
        loginSP = context.getSharedPreferences("LOGIN",Context.MODE_PRIVATE);

        holder.date.setText(list.get(position).getCreatedAt());
        holder.commemnt.setText(list.get(position).getReview());
        holder.name.setText(list.get(position).getUserName());

        // Both null and empty URLs skip the load.
        if (list.get(position).getUserProfileImageURL() != null &&
                !list.get(position).getUserProfileImageURL().isEmpty()){
            Glide.with(context).load(list.get(position).getUserProfileImageURL()).into(holder.image);
        }

        // only the author of a review may delete it
        if (list.get(position).getUserId().equals(loginSP.getString("userId","-99"))){
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }else {
            holder.deleteLayout.setVisibility(View.GONE);
        }

        // The listener captures this bind's position and holder; deleteReview looks the review up
        // by that position when tapped.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReview(position,holder);
            }
        });

    }

    /**
     * Called only from the delete control's click; hides that control at once so it cannot be
     * tapped twice while a request for the row is pending.
     */
    private void deleteReview(final int position, final CoachReviewsViewHolder holder) {
        holder.deleteLayout.setVisibility(View.GONE);
        holder.rotateLoading.start();
        // Removed by identity, as an earlier delete may have moved it.
        final CoachReviewsResponseModel.Result review = list.get(position);

        // Basic auth value: "user:pass" is Base64 encoded with NO_WRAP so no newline ends up
        // inside the header.
        String usernameAndPassword = Constants.USER_NAME+":"+Constants.PASSWORD;
        String encoder = Base64.encodeToString(usernameAndPassword.getBytes(),Base64.NO_WRAP);
        String auth_key = "Basic "+encoder;
        // A fresh Retrofit instance and API proxy are built for each delete.
        App app = new App(context);
        Retrofit retrofit = app.creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        // The server action name goes with the review id; the callback runs later on completion,
        // after the list may have changed.
        api.deleteReview(auth_key,"deleteReview",list.get(position).getId()).enqueue(new Callback<CheckAvailableResponseMode>() {
            @Override
            public void onResponse(Call<CheckAvailableResponseMode> call, Response<CheckAvailableResponseMode> response) {
                // Retrofit gives a null body for non-2xx or unparsable responses, and then nothing
                // in this branch runs.
                if (context!=null && response.body() != null){
                    // The success flag is a string, so it is compared as text, not as a number.
                    if (response.body().getSuccess().equals("1")){
                        App.ToastMessage(context,context.getString(R.string.review_deleted_successfully));
                        list.remove(review);
                        // A full refresh rebinds every row, so each remaining row gets a listener
                        // with its new position.
                        notifyDataSetChanged();

                        // The holder may already show another row after the refresh; the next bind
                        // applies the author check again.
                        if (holder.rotateLoading != null){
                            holder.deleteLayout.setVisibility(View.VISIBLE);
                            holder.rotateLoading.stop();
                        }
                    }else if (response.body().getSuccess().equals("-99")){
                        App.ToastMessage(context,response.body().getMessage());

                        if (holder.rotateLoading != null){
                            holder.deleteLayout.setVisibility(View.VISIBLE);
                            holder.rotateLoading.stop();
                        }
                    }else {
                        App.ToastMessage(context,context.getString(R.string.something_error));

                        if (holder.rotateLoading != null){
                            holder.deleteLayout.setVisibility(View.VISIBLE);
                            holder.rotateLoading.stop();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckAvailableResponseMode> call, Throwable t) {
                // Network or conversion errors land here; the user sees the no-network message and
                // can retry.
                if (context!=null ){
                    App.ToastMessage(context,context.getString(R.string.no_net));

                    if (holder.rotateLoading != null){
                        holder.deleteLayout.setVisibility(View.VISIBLE);
                        holder.rotateLoading.stop();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder finds each view once per inflated row; the review text goes into the view with id
     * post.
     */
    public class CoachReviewsViewHolder extends RecyclerView.ViewHolder {

        TextView name,date,commemnt;
        CircleImageView image;
        LinearLayout deleteLayout;
        RotateLoading rotateLoading;

        public CoachReviewsViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            commemnt = itemView.findViewById(R.id.post);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.image);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            rotateLoading = itemView.findViewById(R.id.delete_loading);
        }
    }
}
