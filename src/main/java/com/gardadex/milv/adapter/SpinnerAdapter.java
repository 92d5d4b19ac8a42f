/*
 * Shows a fixed string array in a Spinner, using the platform's simple spinner layouts with 13sp
 * text in one brown colour. getCount reports one fewer than the array length, so the final string
 * is never offered as a row.
 */
package com.gardadex.milv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * 下拉框适配器
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Holds the same array handed to ArrayAdapter, indexed directly by position in both view
     * methods.
     */
    private String[] mStringArray;
    private Context mContext;

    public SpinnerAdapter(Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        mContext = context;
        mStringArray = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when there is no recycled view; a reused view is restyled in
        // full below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        // android.R.id.text1 is default text view in resource of the android.
        // android.R.layout.simple_spinner_item is default layout in resources of android.

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(mStringArray[position]);
        tv.setTextSize(13);
        // Only dropdown rows are vertically centred; the closed spinner view keeps the layout's
        // default gravity.
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#5A4B41"));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_spinner_item, parent, false);
        }

        // android.R.id.text1 is default text view in resource of the android.
        // android.R.layout.simple_spinner_item is default layout in resources of android.

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(mStringArray[position]);
        tv.setTextSize(13);
        tv.setTextColor(Color.parseColor("#5A4B41"));
        return convertView;
    }

    @Override
    public int getCount() {
        int i = super.getCount();
        // Dropping one from the count hides the last array entry from both the dropdown and
        // selection. For example, a four-string array shows only the first three.
        return i - 1;
    }

}
