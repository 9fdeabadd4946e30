/*
 * Shows community posts, binding only each item's post text and add time into community_item rows.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.CommunityListResponseMode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityListAdapter extends RecyclerView.Adapter<CommunityListAdapter.CommunityViewHolder> {
    private Context context;
    private List<CommunityListResponseMode.Result> list;

    public CommunityListAdapter(Context context, List<CommunityListResponseMode.Result> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunityViewHolder(LayoutInflater.from(context).inflate(R.layout.community_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityViewHolder holder, int position) {
        // Only post and date are bound; name and image keep whatever the layout gives them.
        holder.post.setText(list.get(position).getPost());
        holder.date.setText(list.get(position).getAddTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder also finds name and image views, though onBindViewHolder does not set them.
     */
    public class CommunityViewHolder extends RecyclerView.ViewHolder {

        TextView name,date,post;
        CircleImageView image;
        public CommunityViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            post = itemView.findViewById(R.id.post);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.image);
        }
    }
}
