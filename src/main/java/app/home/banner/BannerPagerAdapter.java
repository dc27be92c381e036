/*
 * Pager adapter over a fixed list of views built beforehand. Each page's view is added to the
 * container when the pager asks for it and removed when the page is destroyed, and the view itself
 * serves as the page key, compared by identity.
 */
package app.home.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public List<View> views;

    public BannerPagerAdapter(List<View> views){
        this.views=views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a position's view must be removed before it is
        // instantiated again; the position must be a valid index into the list.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

}
