/*
 * Pages over a fixed list of prebuilt views, each titled by the string at the same position in a
 * parallel list.
 */
package app.control.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器。
 */
public class ViewPagerAdapter extends PagerAdapter {

    public List<View> views;
    public List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the prebuilt view and returns that same view as the page key, which is why
        // isViewFromObject compares by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position from the list rather than using the object argument.
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes only from views, so titles needs at least as many entries or this
        // call fails for the later positions.
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }
}
