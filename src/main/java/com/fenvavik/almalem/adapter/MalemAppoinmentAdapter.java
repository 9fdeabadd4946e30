/*
 * Lists a service provider's appointments, each with client name and picture, day, start time,
 * title, note, a horizontal strip of attached images and a status badge. bind() maps the status
 * code to a label, a background and which of the cancel and accept buttons are visible. Cancel
 * opens CancelAppoinmentActivity with the reason list as JSON and the appointment id. Accept posts
 * an AcceptAppointment request and, on success, marks the row as in process and rebinds the whole
 * list.
 */
package com.fenvavik.almalem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.CancelAppoinmentActivity;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.AcceptOrderResponseModel;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;
import com.fenvavik.almalem.model.ImageListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MalemAppoinmentAdapter extends RecyclerView.Adapter<MalemAppoinmentAdapter.AppoinmentViewHolder> {
    private List<AllApoinmentResponseModel.Result> list;
    /**
     * Cancellation reasons supplied by the caller. They are never shown in rows and are only
     * forwarded when cancel is tapped.
     */
    private List<GetAllReasonModel.Result>reasonlist;
    private Context context;


    public MalemAppoinmentAdapter(Context context, List<AllApoinmentResponseModel.Result> list,List<GetAllReasonModel.Result> reasonlist) {
        this.context = context;
        this.list = list;
        this.reasonlist = reasonlist;
    }

    @NonNull
    @Override
    public AppoinmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.appoinment_item, parent, false);
        return new AppoinmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AppoinmentViewHolder holder, int i) {
        final int position = i;
        bind(holder, position);
    }


    @SuppressLint("SetTextI18n")
    private void bind(final AppoinmentViewHolder holder, final int position) {
        holder.mCoachName.setText(list.get(position).getA_client_name());
        if (!list.get(position).getUserimgUrl().isEmpty()) {
            Glide.with(context).load(list.get(position).getUserimgUrl()).into(holder.mCoachImge);
        }
        holder.startDate.setText(list.get(position).getA_day());
        holder.mTime.setText(list.get(position).getA_s_time());
        holder.title.setText(list.get(position).getA_title());
        holder.note.setText(list.get(position).getA_note());
        // This local list shadows the field of the same name, which is why the appointments are
        // reached through this.list below. Each image entry is wrapped in an ImageListModel for
        // the nested ImageAdapter.
        List<ImageListModel> list =new ArrayList<>();
        for(int i =0;i<this.list.get(position).getAppImgList().size();i++){
            list.add(new ImageListModel(this.list.get(position).getAppImgList().get(i)));
        }
        // A new layout manager and ImageAdapter are built on every bind, so a recycled row shows
        // only the current appointment's images. Nested scrolling is turned off so the inner strip
        // does not take part in the outer list's scrolling.
        holder.photoRc.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        ImageAdapter imageAdapter =new ImageAdapter(context,list,"detailsFragment");
        holder.photoRc.setAdapter(imageAdapter);
        holder.photoRc.setNestedScrollingEnabled(false);

        // Status codes map as follows: "4" is pending with cancel and accept shown, "1" is in
        // process with only cancel, and "2" (done) and "3" (canceled) show neither. Done uses a
        // plain green colour rather than a drawable. For example, a "4" row shows both buttons;
        // after a successful accept it turns into "1" and loses the accept button.
        if (this.list.get(position).getA_status().equals("4")) {
            holder.mStatus.setText(R.string.pending);
            holder.statusLayout.setBackgroundResource(R.drawable.pendeng_shape);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.acceptOrder.setVisibility(View.VISIBLE);
        } else if (this.list.get(position).getA_status().equals("1")) {
            holder.mStatus.setText(R.string.in_process);
            holder.statusLayout.setBackgroundResource(R.drawable.in_process_shape);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.acceptOrder.setVisibility(View.GONE);
        } else if (this.list.get(position).getA_status().equals("2")) {
            holder.mStatus.setText(R.string.done);
            holder.statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.deleteLayout.setVisibility(View.GONE);
            holder.acceptOrder.setVisibility(View.GONE);
        } else if (this.list.get(position).getA_status().equals("3")) {
            holder.mStatus.setText(R.string.canceled);
            holder.deleteLayout.setVisibility(View.GONE);
            holder.statusLayout.setBackgroundResource(R.drawable.canceled_shape);
            holder.acceptOrder.setVisibility(View.GONE);
        }

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reasons travel as one JSON string extra under "reasonList", alongside the
                // appointment id under "appointmentId".
                String json = new Gson().toJson(reasonlist);
                context.startActivity(new Intent(context,CancelAppoinmentActivity.class).putExtra("reasonList",json).putExtra("appointmentId",MalemAppoinmentAdapter.this.list.get(position).getId()));
            }
        });

        holder.acceptOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptOrder(holder,position);
            }
        });

    }

    /**
     * The accept button is hidden at once so a second tap can't send a duplicate request while the
     * call is in flight. It stays hidden after both success and failure; only a later rebind of a
     * row with status "4" shows it again.
     */
    private void acceptOrder(final AppoinmentViewHolder holder,final int position) {
        holder.acceptOrder.setVisibility(View.GONE);
        App app = new App(context);

        // Builds an HTTP Basic Authorization value: "Basic " followed by the Base64 of the user
        // name and password joined by a colon. NO_WRAP keeps any line break out of the header
        // value.
        String base = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String token = "Basic " + Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);
        API api = app.creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<AcceptOrderResponseModel> call = api.acceptOrder(
                token,
                "AcceptAppointment",
                list.get(position).getId()
        );
        // On Android, Retrofit delivers these callbacks on the main thread, so the views can be
        // changed here.
        call.enqueue(new Callback<AcceptOrderResponseModel>() {
            @Override
            public void onResponse(Call<AcceptOrderResponseModel> call, Response<AcceptOrderResponseModel> response) {
                if (context != null && response.body() != null && holder.acceptOrder != null) {
                    // On success ("1") the model is updated rather than the view, and
                    // notifyDataSetChanged() rebinds every row so this one redraws with the
                    // in-process badge. Any other value shows the server's message. Concatenating
                    // with "" turns a null message into the text "null" instead of throwing.
                    if (response.body().getSuccess().equals("1")) {
                        list.get(position).setA_status("1");
                        notifyDataSetChanged();
                        App.ToastMessage(context, context.getString(R.string.order_accepted));

                    } else {

                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                if (holder.acceptOrder != null) {
                    holder.acceptOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AcceptOrderResponseModel> call, Throwable t) {
               // Any failed call, whatever the cause, shows the no-network message.
               if (context != null) {
                    App.ToastMessage(context, context.getString(R.string.no_net));
                }

                if (holder.acceptOrder != null) {
                    holder.acceptOrder.setVisibility(View.GONE);
                }
            }

        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AppoinmentViewHolder extends RecyclerView.ViewHolder {
        TextView mCoachName, title, note, mStatus, startDate, endDate, mTime;
        LinearLayout deleteLayout, statusLayout, acceptOrder;
        ImageView mCoachImge;
        RecyclerView photoRc;


        public AppoinmentViewHolder(@NonNull View itemView) {
            super(itemView);
            mCoachName = itemView.findViewById(R.id.coach_name);
            title = itemView.findViewById(R.id.title);
            note = itemView.findViewById(R.id.note);
            startDate = itemView.findViewById(R.id.start_date);
            endDate = itemView.findViewById(R.id.end_date);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            statusLayout = itemView.findViewById(R.id.status_layout);
            mStatus = itemView.findViewById(R.id.status);
            mCoachImge = itemView.findViewById(R.id.coach_image);
            mTime = itemView.findViewById(R.id.time);
            acceptOrder = itemView.findViewById(R.id.accept_order);
            photoRc = itemView.findViewById(R.id.photos_rc);

        }
    }
}
