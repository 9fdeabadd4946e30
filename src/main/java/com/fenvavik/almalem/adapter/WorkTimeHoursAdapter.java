/*
 * Shows one day's working time ranges as rows with a start and an end time. A long press on a row
 * starts that row's spinner and sends a delete request through Retrofit, using a Basic auth header
 * built from Constants and the range's id. On success the range is removed from the list and every
 * row rebinds. A server error or a network failure shows a toast instead. The holder is passed
 * into the callback, so the spinner that gets stopped belongs to the row that was pressed.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.NewWorkTimeResponse;
import com.fenvavik.almalem.model.WorkTimeHoursModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkTimeHoursAdapter extends RecyclerView.Adapter<WorkTimeHoursAdapter.WorkTimeDayViewHolder> {
    private Context context;
    /**
     * Edited in place after a successful delete, and held by reference, so the list the caller
     * passed in also loses the range.
     */
    private List<WorkTimeHoursModel> list;

    public WorkTimeHoursAdapter(Context context, List<WorkTimeHoursModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WorkTimeDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_hours_item, parent, false);
        return new WorkTimeDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkTimeDayViewHolder holder, int position) {
        bind(holder, position);
    }

    private void bind(WorkTimeDayViewHolder holder, int position) {
        holder.startTime.setText(list.get(position).getStartTime());
        holder.endTime.setText(list.get(position).getEndTime());

        holder.timeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click follows it.
                deleteWorkPlan(position, holder);
                return true;
            }
        });
    }

    private void deleteWorkPlan(int position, WorkTimeDayViewHolder holder) {
        // The spinner starts before the request, and each callback path stops it.
        holder.rotateLoading.start();
        // Removed by identity, as an earlier delete may have moved it.
        final WorkTimeHoursModel range = list.get(position);
        String authToken = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // NO_WRAP keeps the Base64 output on one line, since an HTTP header value cannot contain
        // line breaks.
        String header = "Basic " + Base64.encodeToString(authToken.getBytes(), Base64.NO_WRAP);
        // A Retrofit instance is built for each delete. Enqueue runs the call in the background,
        // and Retrofit on Android delivers the callbacks on the main thread, where touching views
        // and showing toasts is allowed.
        new App(context)
                .creatRetrofit(Constants.BASE_REGISTER_URL)
                .create(API.class)
                .deleteWorkTime(header, "deleteServiceProviderWorkTime", list.get(position).getId())
                .enqueue(new Callback<NewWorkTimeResponse>() {
                    @Override
                    public void onResponse(Call<NewWorkTimeResponse> call, Response<NewWorkTimeResponse> response) {
                        // Success "1" removes the row, "-99" shows the server's own message, and
                        // anything else, an empty body included, shows a generic error.
                        if (response.body() != null && response.body().getSuccess().equals("1")) {
                            if (holder.rotateLoading != null) {
                                Toast.makeText(context, R.string.deleted_successfully, Toast.LENGTH_SHORT).show();

                                holder.rotateLoading.stop();
                                list.remove(range);
                                // Rebinding every row also re-creates each long-press listener, so
                                // the positions they hold match the shortened list.
                                notifyDataSetChanged();
                            }
                        } else if (response.body() != null && response.body().getSuccess().equals("-99")) {
                            App.ToastMessage(context, response.body().getMessage());

                        } else {
                            App.ToastMessage(context, context.getString(R.string.something_error));

                        }
                        holder.rotateLoading.stop();
                    }

                    @Override
                    public void onFailure(Call<NewWorkTimeResponse> call, Throwable t) {
                        if (context != null) {
                            App.ToastMessage(context, context.getString(R.string.no_net));

                        }
                        holder.rotateLoading.stop();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class WorkTimeDayViewHolder extends RecyclerView.ViewHolder {
        TextView startTime, endTime;
        LinearLayout timeLayout;
        RotateLoading rotateLoading;

        public WorkTimeDayViewHolder(@NonNull View itemView) {
            super(itemView);
            startTime = itemView.findViewById(R.id.start_time);
            endTime = itemView.findViewById(R.id.end_time);
            timeLayout = itemView.findViewById(R.id.time_layout);
            rotateLoading = itemView.findViewById(R.id.rotate_loading);
        }
    }
}
