/*
 * Adapts GardenCategory items to name rows in the middle column of the garden screen, using the
 * same row layout as the classification list. Unlike the other adapters here it accepts a null
 * list, showing no rows.
 */
package com.milalix.youxt.tvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.GardenCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 园本资源中间的分类列表适配器，选中行由界面改色
 */
public class GardenselfScreeningMiddleListAdapter extends BaseAdapter {

    Context context;
    List<GardenCategory> list = new ArrayList<GardenCategory>();

    public GardenselfScreeningMiddleListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list from setData counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public GardenCategory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflated rows keep their holder in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification_screening, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv.setText(list.get(position).getName());
        // 复用的行先恢复白色，选中行的颜色由界面设置
        vh.tv.setTextColor(context.getResources().getColor(R.color.tv_menu_white));

        return convertView;
    }

    public void setData(List<GardenCategory> list) {
        // Stores the caller's list, which may be null, and refreshes.
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tv;

        ViewHolder(View v) {
            tv = (TextView) v.findViewById(R.id.tv_classifition_item);
        }
    }
}
