/*
 * Binds appointment results to RecyclerView rows inflated from the appoinment_item layout. Each
 * bind fills in the provider's name and photo, the day, the start time, the title and the note. It
 * then maps the status code to a label, a background and whether the cancel area is shown. Tapping
 * that area turns the shared reason list into JSON with Gson and starts CancelAppoinmentActivity
 * with that JSON and the row's appointment id.
 */
package com.fenvavik.almalem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.CancelAppoinmentActivity;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;

import java.util.List;

public class UserAppoinmentAdapter extends RecyclerView.Adapter<UserAppoinmentAdapter.AppoinmentViewHolder> {
    /**
     * Rows are read from this list by position. It is held by reference, so changes the caller
     * makes appear after a notify call.
     */
    private List<AllApoinmentResponseModel.Result> list;
    private Context context;
    /**
     * Cancellation reasons, the same for every row, sent as a whole to the cancel screen each time
     * a cancel area is tapped.
     */
    private  List<GetAllReasonModel.Result> reasonlist;
    public UserAppoinmentAdapter(Context context, List<AllApoinmentResponseModel.Result> list,List<GetAllReasonModel.Result> reasonlist) {
        this.context = context;
        this.list = list;
        this.reasonlist = reasonlist;
    }

    @NonNull
    @Override
    public AppoinmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot set to false, so the row gets the parent's
        // layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.appoinment_item, parent, false);
        return new AppoinmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppoinmentViewHolder holder, int position) {
        bind(holder, position);
    }

    @SuppressLint("SetTextI18n")
    private void bind(AppoinmentViewHolder holder, int position) {
        holder.mCoachName.setText(list.get(position).getSPname());
        // getSPimgUrl() must not be null. An empty URL skips the Glide load, so no request is
        // made, and the placeholder is shown.
        if (!list.get(position).getSPimgUrl().isEmpty()) {
            Glide.with(context).load(list.get(position).getSPimgUrl())
                    .into(holder.mCoachImge);
        } else {
            Glide.with(context).clear(holder.mCoachImge);
            // Clearing first cancels any earlier Glide request for this recycled holder, so a
            // late-arriving photo cannot replace the default image.
            holder.mCoachImge.setImageResource(R.drawable.profile_image);
        }
        holder.startDate.setText(list.get(position).getA_day());
        holder.mTime.setText(list.get(position).getA_s_time());
        holder.title.setText(list.get(position).getA_title());
        holder.note.setText(list.get(position).getA_note());

        // Status "4" (pending) and "1" (in process) keep the cancel area visible, while "2" (done)
        // and "3" (canceled) hide it. Any other code changes none of these views, so a recycled
        // row keeps the label, background and visibility from its last bind.
        if (list.get(position).getA_status().equals("4")) {
            holder.mStatus.setText(R.string.pending);
            holder.statusLayout.setBackgroundResource(R.drawable.pendeng_shape);
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else if (list.get(position).getA_status().equals("1")) {
            holder.mStatus.setText(R.string.in_process);
            holder.statusLayout.setBackgroundResource(R.drawable.in_process_shape);
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else if (list.get(position).getA_status().equals("2")) {
            holder.mStatus.setText(R.string.done);
            holder.statusLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.deleteLayout.setVisibility(View.GONE);
        } else if (list.get(position).getA_status().equals("3")) {
            holder.mStatus.setText(R.string.canceled);
            holder.deleteLayout.setVisibility(View.GONE);
            holder.statusLayout.setBackgroundResource(R.drawable.canceled_shape);
        }

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is serialized on each tap, so the JSON reflects the reason list at that
                // moment. The extra keys "reasonList" and "appointmentId" are what the cancel
                // screen receives.
                String myJSONList= new Gson().toJson(reasonlist);
                Intent i=new Intent(context, CancelAppoinmentActivity.class).
                        putExtra("reasonList",myJSONList).
                        putExtra("appointmentId", list.get(position).getId());
                context.startActivity(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds only set values on the cached
     * references.
     */
    public class AppoinmentViewHolder extends RecyclerView.ViewHolder {
        TextView mCoachName, title, note, startDate, endDate;
        LinearLayout deleteLayout, statusLayout;
        TextView mStatus;
        ImageView mCoachImge;
        TextView mTime;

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
        }
    }
}
