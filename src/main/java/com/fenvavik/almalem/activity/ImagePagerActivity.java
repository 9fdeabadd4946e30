/*
 * Shows the images passed as a JSON list in the "imageList" extra in a pager, opening at the page
 * given by the "position" extra.
 */
package com.fenvavik.almalem.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.ViewPagerShowAdapter;
import com.fenvavik.almalem.model.ImageListModel;

import java.util.List;

/**
 * Shows the photos of the "imageList" extra full screen, one page each, starting at "position".
 */
public class ImagePagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The TypeToken keeps the element type, which a plain List class would lose, so Gson
        // builds ImageListModel items.
        List<ImageListModel> imageList = new Gson().fromJson(getIntent().getStringExtra("imageList"), new TypeToken<List<ImageListModel>>() {
        }.getType());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerShowAdapter(this, imageList));
        // Without a "position" extra the pager starts at the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
