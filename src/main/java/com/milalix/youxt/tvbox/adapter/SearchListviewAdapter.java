/*
 * Adapts ResourceDetail items to search-result rows with two text columns, the resource name and
 * its type, reusing inflated rows through a ViewHolder.
 */
package com.milalix.youxt.tvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表适配器，每行显示资源名称和文件类型
 */
public class SearchListviewAdapter extends BaseAdapter {

    Context context;
    /**
     * Must not be null, since getCount calls size.
     */
    List<ResourceDetail> list = new ArrayList<ResourceDetail>();

    public SearchListviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ResourceDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflation and both lookups happen once per row view; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ResourceDetail detail = list.get(position);
        vh.tvName.setText(detail.getResourceName());
        // The type string is shown exactly as the item holds it.
        vh.tvType.setText(detail.getType());

        return convertView;
    }

    public void setData(List<ResourceDetail> list) {
        // Swaps in the caller's list by reference and refreshes the results.
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvName, tvType;

        ViewHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_search_item_name);
            tvType = (TextView) v.findViewById(R.id.tv_search_item_type);
        }
    }
}
