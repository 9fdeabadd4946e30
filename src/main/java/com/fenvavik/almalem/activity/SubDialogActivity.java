/*
 * Lets the user tick sub-specialities from a list passed in as JSON and returns the ids of the
 * ticked items. onCreate applies the saved language and sizes the window as a transparent
 * full-width panel. showSubList then decodes the "subList" extra into items shown by
 * SubSpecialityAdapter. On OK the handler reads each item's checked flag, collects the ids in list
 * order and returns them as a JSON array under "subIdList". Cancel finishes without a result.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.SubSpecialityAdapter;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubDialogActivity extends Activity {

    @BindView(R.id.weekdays_word)
    NormalTextView weekdaysWord;
    @BindView(R.id.weekdays_layout)
    LinearLayout weekdaysLayout;
    @BindView(R.id.weekends_word)
    NormalTextView weekendsWord;
    @BindView(R.id.weekends_layout)
    LinearLayout weekendsLayout;
    @BindView(R.id.sub_rc)
    RecyclerView subRc;
    @BindView(R.id.myTextView)
    NormalTextView myTextView;
    @BindView(R.id.myTextView2)
    NormalTextView myTextView2;
    @BindView(R.id.cancel_layout)
    LinearLayout cancelLayout;
    @BindView(R.id.ok_layout)
    LinearLayout okLayout;
    private SubSpecialityAdapter adapter;
    private Context context = SubDialogActivity.this;
    /**
     * Starts empty but is replaced in showSubList by the decoded list, or by null when the extra
     * is missing.
     */
    private List<GetCategoryResponseModel.result.supSpeciality> subSpecilityList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every OK press.
     */
    private List<String> subIdList = new ArrayList<>();
    /**
     * Filled alongside subIdList but not included in the result.
     */
    private List<String> subnameList = new ArrayList<>();

    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLocale();

        setContentView(R.layout.activity_sub_dialog);
        ButterKnife.bind(this);

        // Hides the keyboard and shows the layout as a full-width panel with a transparent
        // background.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));


        showSubList();
    }

    private void showSubList() {


       Gson gson=new Gson();


       // The adapter is given this same list object, so the OK handler reads the same items the
       // adapter displays.
       subSpecilityList= gson.fromJson(getIntent().getStringExtra("subList"), new TypeToken<List<GetCategoryResponseModel.result.supSpeciality>>() {
        }.getType());

        adapter = new SubSpecialityAdapter(context, subSpecilityList);
        subRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        subRc.setAdapter(adapter);


    }


    // load Last Choose Lang
    private void loadLocale() {
        SharedPreferences prefs =
                getSharedPreferences("LANGUAGE", Activity.MODE_PRIVATE);
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    // Change the language
    private void changeLang(String lang, SharedPreferences prefs) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor =
                prefs.edit();
        editor.putString("language", lang);
        editor.apply();

    }

    @OnClick({R.id.cancel_layout, R.id.ok_layout})
    public void onViewClicked(View view) {
        // Ids other than cancel and OK are ignored.
        switch (view.getId()) {
            case R.id.cancel_layout:
                finish();
                break;
            case R.id.ok_layout:
                subIdList=new ArrayList<>();
                // Keeps the source order. For example, with items A, B and C where only B and C
                // are checked, subIdList becomes [B's id, C's id].
                for(int i=0;i<subSpecilityList.size();i++){
                    if(subSpecilityList.get(i).isChecked()){
                        subIdList.add(subSpecilityList.get(i).getSpecialityId());
                        subnameList.add(subSpecilityList.get(i).getSpeciality());
                    }
                }

                Gson gson2 = new Gson();
                // Gson writes the ids as a JSON array of strings, and an empty selection yields
                // "[]".
                String subListJson = gson2.toJson(subIdList);

                Intent intent = new Intent();
                intent.putExtra("subIdList", subListJson);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
