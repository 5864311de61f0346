/*
 * Turns an array of category titles into pages. The count and page titles come from the array.
 * Each page is a new CategoryFragment that gets its title through an argument Bundle under
 * DashboardActivity's extra key and shows it as plain text. Since getItemPosition answers
 * POSITION_NONE, calling setTabTitles and then notifying the pager rebuilds every page. getTabView
 * supplies a tab's custom title view.
 */
package lk.bhasha.dinamina.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.activities.DashboardActivity;

/**
 * One page per category title; each page shows its category's name.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private String[] tabTitles;

    public ViewPagerAdapter(FragmentManager fm, String[] tabTitles, Context context) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
    }

    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The title travels in the arguments, so a fragment recreated from saved state still has
        // it; a position outside the array throws.
        args.putString(DashboardActivity.EXTRA_SELECTED_CATEGORY, tabTitles[position]);
        Fragment page = new CategoryFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    /**
     * Pages are made again when the titles change, so each shows its new category.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The custom view of the tab at position, showing its title.
     */
    public View getTabView(int position) {
        // Inflated with no parent, so layout params on the tab_title root are not applied; the tab
        // attaches the view once it is set as its custom view.
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.tab_title, null);
        title.setText(tabTitles[position]);
        return title;
    }

    /**
     * Static, with only the implicit no-argument constructor, so the framework can recreate it on
     * its own.
     */
    public static class CategoryFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView name = new TextView(getContext());
            // Padding is given in raw pixels and the text size in scaled pixels, as TextView takes
            // them.
            name.setPadding(32, 32, 32, 32);
            name.setTextSize(20);
            name.setText(getArguments().getString(DashboardActivity.EXTRA_SELECTED_CATEGORY));
            return name;
        }
    }
}
