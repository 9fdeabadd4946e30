/*
 * Lists a level's questions as checkboxes and keeps each question's checked flag in its model.
 * When isnewLevel is true the boxes are enabled and every toggle is written back to the model;
 * otherwise they are disabled and only display the stored state. Each bind attaches the listener
 * first and then restores the box from the model, so the model is what a recycled row reads from.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.LevelsResponseModel;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.UserCategoryViewHolder> {
    private List<LevelsResponseModel.Result.Question> list;
    private Context context;
    /**
     * Fixed for the adapter's lifetime. It decides editability for every row at once.
     */
    private boolean isnewLevel;


    public QuestionAdapter (Context context , List<LevelsResponseModel.Result.Question> list ,boolean isnewLevel){
        this.context=context;
        this.list=list;
        this.isnewLevel=isnewLevel;
    }
    @NonNull
    @Override
    public UserCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.question_item, parent, false);
        return new UserCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserCategoryViewHolder holder, final int position) {
        holder.mQuestionText.setText(list.get(position).getQuestion());
        if (isnewLevel) {
            holder.mQuestionCheckBox.setEnabled(true);
        } else {
            holder.mQuestionCheckBox.setEnabled(false);
        }

        // Attached before setChecked below, replacing any listener a previous bind left on this
        // recycled box. Without this, restoring the state would write into the previous question's
        // model.
        holder.mQuestionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-enabling here only repeats the bind-time choice. For a new level the toggle
                // is mirrored into the question's model; otherwise the model is left untouched.
                if (isnewLevel) {
                    holder.mQuestionCheckBox.setEnabled(true);
                    if (isChecked) {
                        list.get(position).setChecked(true);

                    } else {
                        list.get(position).setChecked(false);
                    }
                } else {
                    holder.mQuestionCheckBox.setEnabled(false);
                }

            }
        });
        // This triggers the new listener, which writes the same value back, so the model is
        // unchanged by restoring the box.
        if (list.get(position).isChecked()) {
            holder.mQuestionCheckBox.setChecked(true);
        } else {
            holder.mQuestionCheckBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class UserCategoryViewHolder extends RecyclerView.ViewHolder {
        CheckBox mQuestionCheckBox;
        TextView mQuestionText;

        public UserCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mQuestionCheckBox = itemView.findViewById(R.id.question_check_box);
            mQuestionText = itemView.findViewById(R.id.question);
        }
    }
}
