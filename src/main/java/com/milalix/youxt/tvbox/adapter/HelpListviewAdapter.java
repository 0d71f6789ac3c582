/*
 * Adapts a list of strings to single-text rows for the help contents, reusing inflated rows
 * through a ViewHolder; setData swaps the list and refreshes.
 */
package com.milalix.youxt.tvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用帮助左侧目录列表适配器
 */
public class HelpListviewAdapter extends BaseAdapter {

    Context context;
    /**
     * Must stay non-null, since getCount calls size.
     */
    List<String> list = new ArrayList<String>();

    public HelpListviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled row already carries its holder, so inflation and lookup happen once per row
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The string is shown as given, one entry per row.
        vh.tv.setText(list.get(position));

        return convertView;
    }

    public void setData(List<String> list) {
        // Keeps the reference the caller passes rather than a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tv;

        ViewHolder(View v) {
            tv = (TextView) v.findViewById(R.id.tv_help_item);
        }
    }
}
