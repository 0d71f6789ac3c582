/*
 * Adapts ResourceDetail items to checkable text rows for a multi-choice dialog, with each row's
 * check mark taken from the item's own checked field.
 */
package com.milalix.youxt.tvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框的资源列表适配器，勾选状态取自 ResourceDetail.checked
 */
public class DialogListviewAdapter extends BaseAdapter {

    Context context;
    /**
     * Must not be null, since getCount calls size.
     */
    List<ResourceDetail> list = new ArrayList<ResourceDetail>();

    public DialogListviewAdapter(Context context) {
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
        // Rows are inflated once and their CheckedTextView is cached in the tag through the
        // ViewHolder.
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ResourceDetail detail = list.get(position);
        vh.ctv.setText(detail.getResourceName());
        // Set on every bind, so a recycled row cannot keep the previous item's check mark; to
        // toggle, change the item's checked field and refresh.
        vh.ctv.setChecked(detail.checked);

        return convertView;
    }

    public void setData(List<ResourceDetail> list) {
        // Replaces the list by reference and refreshes, so the checked state lives in the caller's
        // objects.
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        CheckedTextView ctv;

        ViewHolder(View v) {
            ctv = (CheckedTextView) v.findViewById(R.id.ctv_dialog_list_item);
        }
    }
}
