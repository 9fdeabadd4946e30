/*
 * Pages through a list of image models in a ViewPager, one slider_item layout per page, with Glide
 * loading the image from the model's URL. Each page's root view is also its key object, so
 * instantiateItem, isViewFromObject and destroyItem all work with that same View.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.ImageListModel;

import java.util.List;

public class ViewPagerShowAdapter extends PagerAdapter {
    private Context context;
    private List<ImageListModel> list;


    public ViewPagerShowAdapter(Context context, List<ImageListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // The key returned by instantiateItem is the page view itself, so a reference comparison
        // is the whole test.
        return arg0 == arg1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied
        // and the pager sizes the page once it is added.
        View myImageLayout = mInflater.inflate(R.layout.slider_item, null);
        final ImageView myImage = (ImageView) myImageLayout
                .findViewById(R.id.slider_image);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        Glide.with(context)
                .load(list.get(position).getUrl())
                .apply(requestOptions)
                .into(myImage);
        ((ViewPager) container).addView(myImageLayout, 0);
        // Returns the added view so that destroyItem later receives and removes the same
        // reference.
        return myImageLayout;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
