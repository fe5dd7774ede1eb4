/*
 * Pages through banner images in a ViewPager, loading each one with Picasso from main_url followed
 * by the list entry. Pages are created and removed on demand, and no pager state is saved or
 * restored.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.R;

import java.util.List;

public class MainBannerImageAdapter extends PagerAdapter {

    List<String> imageList;
    private LayoutInflater inflater;
    private Context context;
    CommonClass commonClass;
    String main_url;

    public MainBannerImageAdapter(Context context, List<String> imageList,String main_url) {
        this.context = context;
        this.imageList = imageList;
        commonClass = new CommonClass();
        this.main_url=main_url;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated page itself as the key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.image_view, container, false);
        ImageView imageView = (ImageView) layout.findViewById (R.id.image);
        // The address is plain concatenation, so main_url "base/" with entry "a.jpg" loads
        // "base/a.jpg"; the hbimg drawable shows until the image arrives.
        Picasso.with(context).load(main_url+imageList.get(position)).placeholder(R.drawable.hbimg).into(imageView);
        container.addView(layout,0);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is saved for this adapter.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

}
