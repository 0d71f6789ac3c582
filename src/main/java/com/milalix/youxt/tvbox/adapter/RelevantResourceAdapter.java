/*
 * Adapts ResourceDetail items to rows with an icon and a name, reusing inflated rows through a
 * ViewHolder that holds both views.
 */
package com.milalix.youxt.tvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关资源列表适配器（图标和名称）
 */
public class RelevantResourceAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts empty, so getCount reports zero rows until the list is filled.
     */
    List<ResourceDetail> list = new ArrayList<ResourceDetail>();

    public RelevantResourceAdapter(Context context) {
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
        // Both child views are looked up only when the row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relevant_resource, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ResourceDetail detail = list.get(position);
        // The icon is requested again on every bind, so a recycled row is pointed at the image for
        // its new position.
        CommonUtil.downloadIcon2View(detail.getImageDownloadPath(), vh.iv);
        vh.tvName.setText(detail.getResourceName());

        return convertView;
    }

    static class ViewHolder {
        ImageView iv;
        TextView tvName;

        ViewHolder(View v) {
            iv = (ImageView) v.findViewById(R.id.iv_relevant_item_icon);
            tvName = (TextView) v.findViewById(R.id.tv_relevant_item_name);
        }
    }
}
