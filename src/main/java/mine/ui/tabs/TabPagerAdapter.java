/*
 * Pages a fixed list of ready-made views in a ViewPager, with titles from a parallel list; each
 * page's view doubles as its key object, so instantiateItem returns the view and isViewFromObject
 * compares by identity.
 */
package mine.ui.tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

    public List<View> views;

    public List<String> titles;


    public TabPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    // page count
    @Override
    public int getCount() {
        return views.size();
    }

    // whether the page view belongs to the given object
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // adds the page view at the position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem has to remove it before this position is
        // added again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 删除某条目
        container.removeView(views.get(position));
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every view position, since the page count comes from views
        // alone.
        return titles.get(position);
    }

}
