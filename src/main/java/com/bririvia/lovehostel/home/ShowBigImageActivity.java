/*
 * Full-screen pager over a list of image URLs, starting at the given index. A counter shows
 * "current/total", and a tap on any picture closes the screen.
 */
package com.bririvia.lovehostel.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;

import java.util.List;

/**
 * 查看大图: the pictures of extra "value", from the one at "position"; a tap closes it.
 */
public class ShowBigImageActivity extends BaseActivity {
    /**
     * Required: the "value" extra must hold the URL list, since the pager reads its size and
     * items.
     */
    private List<String> mUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void initView() {
        mUrls = getIntent().getStringArrayListExtra("value");
        final TextView index = (TextView) findViewById(R.id.tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per URL.
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView, and destroyItem removes it from the container
                // again.
                ImageView image = new ImageView(mContext);
                GlideImageLoader.displayImage(mContext, mUrls.get(position), image);
                // The click runs BaseActivity.onClick, whose onInitClick here finishes the
                // activity.
                image.setOnClickListener(ShowBigImageActivity.this);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // One-based for display, e.g. page index 2 of 5 shows "3/5".
                index.setText((position + 1) + "/" + mUrls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Set here because the listener fires only on later page changes; with position 0,
        // setCurrentItem changes nothing and the listener does not run.
        index.setText((position + 1) + "/" + mUrls.size());
        pager.setCurrentItem(position);
    }

    @Override
    protected void onInitClick(View v) {
        // Every click passed on, which here means an image tap, closes the screen.
        finish();
    }
}
