/*
 * Shows image thumbnails that come from a URL, a content Uri or an in-memory Bitmap. The status
 * string decides the behavior. "detailsFragment" hides delete and opens ImagePagerActivity on tap
 * with the whole list as JSON and the tapped position. "profile" shows a delete control, which
 * sends the image id and the stored user id to the server. A "1" answer removes that image and
 * notifies the list of the removal and of the shift in the rows after it.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.ImagePagerActivity;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.DeleteImageResponseModel;
import com.fenvavik.almalem.model.ImageListModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private Context context;
    private List<ImageListModel> list;
    private SharedPreferences loginSp;
    /**
     * Compared with "profile" and "detailsFragment"; any other value leaves the delete layout as
     * the layout file sets it, and null throws on bind or tap.
     */
    String status;
    private String isUpdateMode;

    public ImageAdapter(Context context, List<ImageListModel> list, String status) {
        this.context = context;
        this.list = list;
        this.status = status;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.small_photo_layout,parent,false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        // Re-read each bind; deleteImage reads the user id from this field.
        loginSp = context.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);

        // Sources are tried in order: URL, then Uri, then Bitmap. A non-null but empty URL loads
        // nothing and stops there.
        if (list.get(position).getUrl() != null){
            if (!list.get(position).getUrl().isEmpty()) {
                Glide.with(context).load(list.get(position).getUrl()).into(holder.imageView);
            }
        }else if (list.get(position).getUri() != null){
            Glide.with(context).load(list.get(position).getUri()).into(holder.imageView);

        }else if (list.get(position).getBitmapImage() != null){
            holder.imageView.setImageBitmap(list.get(position).getBitmapImage());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("detailsFragment")) {
                    Gson gson = new Gson();
                    // The whole list is serialized with Gson so the pager receives every image,
                    // not just the tapped one.
                    String imageList = gson.toJson(list);
                    context.startActivity(new Intent(context, ImagePagerActivity.class)
                            .putExtra("imageList", imageList).putExtra("position", position));
                }
            }
        });


        // The spinner is started here and again in deleteImage.
        holder.mDeleteImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rotateLoading.start();
                deleteImage(holder, position);
            }
        });

        // images can only be deleted from the profile screen
        if (status.equals("profile")) {
            holder.mDeleteImageLayout.setVisibility(View.VISIBLE);

        } else if (status.equals("detailsFragment")) {
            holder.mDeleteImageLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Hides the delete control and shows the spinner while the request runs, and restores both on
     * any answer with a body or on failure.
     */
    private void deleteImage(final ImageViewHolder holder, final int position) {
        holder.rotateLoading.start();
        holder.mDeleteImageLayout.setVisibility(View.GONE);
        // Found again on the answer, as an earlier delete may have moved it.
        final ImageListModel image = list.get(position);
        String usernameAndPassword = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String encoder = Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);
        String auth_key = "Basic " + encoder;
        App app = new App(context);

        Retrofit retrofit = app.creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);

        // The server action name goes with the image id and the user id; "-99" is sent when no
        // user id is stored.
        api.deleteImage(auth_key, "deleteServiceProviderGallary", list.get(position).getId(), loginSp.getString("userId", "-99")).enqueue(new Callback<DeleteImageResponseModel>() {
            @Override
            public void onResponse(Call<DeleteImageResponseModel> call, Response<DeleteImageResponseModel> response) {

                if (context != null && response.body() != null) {

                    if (response.body().getSuccess().equals("1")) {
                        App.ToastMessage(context, context.getString(R.string.deleted_successfully));

                        // The index comes from the captured object, not the bind-time position.
                        // E.g. deleting index 2 of 5 removes that row, then rebinds rows from 2
                        // onward so their listeners capture the shifted positions.
                        int index = list.indexOf(image);
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index,list.size());

                    } else if (response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, response.body().getMessage());
                    }

                    if (holder.mDeleteImageLayout != null) {
                        holder.rotateLoading.stop();
                        holder.mDeleteImageLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteImageResponseModel> call, Throwable t) {

                // On network or parse failure the image stays in the list and the control returns
                // so the user can retry.
                if (context != null) {
                    App.ToastMessage(context, context.getString(R.string.no_net));
                    if (holder.mDeleteImageLayout != null) {
                        holder.rotateLoading.stop();
                        holder.mDeleteImageLayout.setVisibility(View.VISIBLE);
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
     * Holds the thumbnail, its delete layout and its spinner, found once per inflated row.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout mDeleteImageLayout;
        RotateLoading rotateLoading;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_item);
            mDeleteImageLayout = itemView.findViewById(R.id.delete_layout);
            rotateLoading = itemView.findViewById(R.id.rotate_loading);
        }
    }
}
