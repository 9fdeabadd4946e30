/*
 * Shows one result screen built from Intent extras: a speciality name, a whole-number percentage
 * with a "%" suffix and an optional icon. The screen closes when the okay area is tapped.
 * ButterKnife binds the annotated views only after setContentView, so they are usable from that
 * point on.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.victor.loading.rotate.RotateLoading;

public class ShowResultActivity extends AppCompatActivity {
    private Context context =this;

    @BindView(R.id.speciality_name)
    BoldTextView specialityName;
    @BindView(R.id.percentage)
    BoldTextView percentage;
    @BindView(R.id.speciality_icon)
    ImageView specialityIcon;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.okay_layout)
    LinearLayout okayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_result);
        ButterKnife.bind(this);

        specialityName.setText(getIntent().getStringExtra("specialityName"));
        // A missing "percentage" extra displays as "0%".
        percentage.setText(String.valueOf(getIntent().getIntExtra("percentage",0))+"%");
        // The "icon" extra must be present, because isEmpty() is called on it directly. An empty
        // string skips loading and leaves the view as laid out.
        if (!getIntent().getStringExtra("icon").isEmpty()){
            Glide
                    .with(this)
                    .load(getIntent().getStringExtra("icon"))
                    .into(specialityIcon);
        }
    }

    @OnClick(R.id.okay_layout)
    public void onViewClicked() {
        finish();
    }
}
