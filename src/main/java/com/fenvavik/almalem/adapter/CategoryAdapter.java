/*
 * Shows specialities in a list, using the Arabic or default name depending on the stored language
 * and loading each icon with Glide. Tapping a row stores the speciality id in the "COACH_ID"
 * preferences and opens SubCategoryFragment with that id and the sub-specialities as JSON. The
 * fragment goes into the coach frame or the main frame depending on the logged-in account type.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.fragment.SubCategoryFragment;
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.util.List;
import java.util.Locale;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.UserCategoryViewHolder> {

    private Context context;
    private List<GetCategoryResponseModel.result> list;

    private SharedPreferences languageSP;
    private SharedPreferences loginSp,coachIdSp;
    private SharedPreferences.Editor coachEditor;

    public CategoryAdapter(Context context,List<GetCategoryResponseModel.result> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public UserCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.user_category_model,viewGroup,false);
        return new UserCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCategoryViewHolder userCategoryViewHolder, final int i) {

        // The preferences and the editor are fetched again on each bind. The click listeners use
        // the editor from the most recent bind.
        languageSP=context.getSharedPreferences("LANGUAGE",Context.MODE_PRIVATE);

        loginSp=context.getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
        coachIdSp=context.getSharedPreferences("COACH_ID",Context.MODE_PRIVATE);
        coachEditor=coachIdSp.edit();

        // If no language has been stored, the device's default language decides. Only "ar" selects
        // the Arabic name.
        if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")){
            userCategoryViewHolder.mCategryName.setText(list.get(i).getArTopSpeciality());
        }
        else {
            userCategoryViewHolder.mCategryName.setText(list.get(i).getTopSpeciality());
        }

        // The icon is always tinted white. getIconUrl must not return null, because isEmpty is
        // called on it, and an empty URL skips the Glide load.
        userCategoryViewHolder.mCategoryIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
        if (!list.get(i).getIconUrl().isEmpty()) {
            Glide.with(context).load(list.get(i).getIconUrl()).into(userCategoryViewHolder.mCategoryIcon);
        }

        userCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                coachEditor.putString("specialityId",list.get(i).getId());
                coachEditor.apply();

                // The sub-specialities are serialised with Gson so the whole list fits in a single
                // Bundle string. The fragment receives it under "subList".
                String subCatList=new Gson().toJson(list.get(i).getSupSpeciality());

                Fragment myFragment = new SubCategoryFragment();

                Bundle bundle=new Bundle();
                bundle.putString("specialityId",list.get(i).getId());
                bundle.putString("subList",subCatList);

                // Accounts of type "serviceProvider" use coach_main_frame; any other type,
                // including none stored, uses main_frame. The casts that follow require the row's
                // context to be a FragmentActivity or an AppCompatActivity. Both transactions go
                // on the back stack, so pressing back returns to this list.
                if (loginSp.getString("type","").equals("serviceProvider")){
                    FragmentActivity activity = (FragmentActivity)view.getContext();
                    myFragment.setArguments(bundle);
                    activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right).replace(R.id.coach_main_frame, myFragment).addToBackStack(null).commit();
                }
                else {
                    AppCompatActivity activity=(AppCompatActivity) view.getContext();
                    myFragment.setArguments(bundle);
                    activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right).replace(R.id.main_frame, myFragment).addToBackStack(null).commit();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class UserCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView mCategryName;
        ImageView mCategoryIcon;
        public UserCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mCategryName=itemView.findViewById(R.id.category_text);
            mCategoryIcon=itemView.findViewById(R.id.category_icon);
        }
    }
}
