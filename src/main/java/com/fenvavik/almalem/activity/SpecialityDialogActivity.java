/*
 * Shows a dialog-styled list of specialities passed in as JSON and returns that list as JSON when
 * OK is pressed. onCreate applies the saved language before inflating the layout. It then decodes
 * the "list" extra with Gson and hands the result to SpecialityAdapter together with the "case"
 * extra. On OK the same list object is serialized, so the caller receives the items in whatever
 * state they are in at that moment under "checkedList". Cancel finishes without setting a result.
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
import com.fenvavik.almalem.adapter.SpecialityAdapter;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public class SpecialityDialogActivity extends Activity {

    @BindView(R.id.title)
    NormalTextView title;
    @BindView(R.id.speciality_recycler_view)
    RecyclerView specialityRecyclerView;
    @BindView(R.id.cancel_layout)
    LinearLayout cancelLayout;
    @BindView(R.id.ok_layout)
    LinearLayout okLayout;

    private List<GetCategoryResponseModel.result> list;

    private Context context = SpecialityDialogActivity.this;

    private Locale myLocale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout uses strings for
        // the stored language.
        loadLocale();
        setContentView(R.layout.activity_day_dialog);
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The window is full width with height wrapping its content, and a transparent background
        // lets the layout draw as a floating panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        Gson gson = new Gson();
        Type type = new TypeToken<List<GetCategoryResponseModel.result>>() {
        }.getType();
        // If the "list" extra is absent, Gson returns null and list stays null, which both the
        // adapter and the OK handler then receive.
        list = gson.fromJson(getIntent().getStringExtra("list"), type);

        specialityRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        specialityRecyclerView.setAdapter(new SpecialityAdapter(context,list,getIntent().getStringExtra("case")));

    }

    // load Last Choose Lang
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Activity.MODE_PRIVATE);
        // Falls back to the device language when no language has been stored yet.
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    // Change the language
    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty code leaves both the locale and the stored preference unchanged.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Locale.setDefault above is process-wide, whereas this call updates only the resources of
        // this activity's base context.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = prefs.edit();
        // The code is written back even when it was just read, so the first run stores the device
        // default.
        editor.putString("language", lang);
        editor.apply();

    }


    @OnClick({R.id.cancel_layout, R.id.ok_layout})
    public void onViewClicked(View view) {
        // Ids other than these two fall through with no action.
        switch (view.getId()) {
            case R.id.cancel_layout:
                finish();
                break;
            case R.id.ok_layout:
                Gson gson2 = new Gson();
                // Serializes the list object itself rather than a filtered copy.
                String myList1 = gson2.toJson(list);
                Intent intent = new Intent();
                intent.putExtra("checkedList", myList1);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
