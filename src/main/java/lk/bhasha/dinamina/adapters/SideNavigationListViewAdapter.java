/*
 * Backs the drawer's list with a list of categories and a parallel array of icon resource ids,
 * matched by position. Each row reuses the recycled view when one is given and fills in its icon
 * and name. The item id is the category's own id, not its position. setCategories only swaps the
 * list reference, so the list redraws only after the caller notifies it of the change.
 */
package lk.bhasha.dinamina.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.model.NewsCategorie.Categorie;

/**
 * The drawer: one row per category, with the icon at the same position and the category's name.
 */
public class SideNavigationListViewAdapter extends BaseAdapter {

    private final Context context;
    private final int[] icons;
    private List<Categorie> categories;

    public SideNavigationListViewAdapter(Context context, int resource, List<Categorie> categories, int[] icons) {
        this.context = context;
        this.categories = categories;
        this.icons = icons;
    }

    public void setCategories(List<Categorie> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Categorie getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the data, so two categories with the same id report the same item id.
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row can be reused because every row has the same layout, and both the icon
        // and the name are set again below, so nothing from the old row remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.side_navigation_row, parent, false);
        ImageView icon = (ImageView) row.findViewById(R.id.img_category_icon);
        // A category past the last icon gets none.
        icon.setImageResource(position < icons.length ? icons[position] : 0);
        ((TextView) row.findViewById(R.id.txt_category_name)).setText(getItem(position).getName());
        return row;
    }
}
