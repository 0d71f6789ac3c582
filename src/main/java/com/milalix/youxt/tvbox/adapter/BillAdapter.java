/*
 * Backs a list view of bills. add appends a batch to the in-memory list and notifies the view, and
 * getView fills each row from the bill at that position. Recycled rows are reused through a
 * ViewHolder stored in the row's tag. Each row shows an icon, name, price with purchase type,
 * validity range and a coloured state label.
 */
package com.milalix.youxt.tvbox.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.Bill;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表适配器
 */
public class BillAdapter extends BaseAdapter {

    /**
     * Rows in display order. Only add changes it, so each position maps straight onto a list
     * index.
     */
    List<Bill> list = new ArrayList<Bill>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Bill getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while bills are appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A fresh row is inflated once and its holder cached in the tag. Recycled rows take the
        // holder back from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bill, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Bill bill = list.get(position);
        CommonUtil.downloadIcon2View(bill.pic, vh.iv);
        vh.tvName.setText(bill.name);
        // For example, money 30 and buy type "month" give "￥30元（month）".
        vh.tvPrice.setText("￥" + String.valueOf(bill.money) + "元（" + bill.buyType + "）");
        vh.tvValidTime.setText("有效期：" + bill.startTime + "-" + bill.endTime);

        // Only state 0 (expired) and state 1 (in use) set the label. Any other state leaves
        // whatever text and colour a recycled row already had.
        switch (bill.state) {
            case 0:
                vh.tvState.setText("已过期");
                vh.tvState.setTextColor(Color.parseColor("#0185f1"));
                break;
            case 1:
                vh.tvState.setText("使用中");
                vh.tvState.setTextColor(Color.parseColor("#e60012"));
                break;
        }

        return convertView;
    }

    /**
     * Appends rather than replaces, so passing the same bills twice shows them twice.
     */
    public void add(List<Bill> bills) {
        list.addAll(bills);
        notifyDataSetChanged();
    }

    /**
     * Caches the five child views of one row so that binding does not search the layout again.
     */
    static class ViewHolder {
        ImageView iv;
        TextView tvName, tvValidTime, tvPrice, tvState;

        ViewHolder(View v) {
            iv = (ImageView) v.findViewById(R.id.iv_pic);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvValidTime = (TextView) v.findViewById(R.id.tv_valid_time);
            tvPrice = (TextView) v.findViewById(R.id.tv_price);
            tvState = (TextView) v.findViewById(R.id.tv_state);
        }
    }
}
