/*
 * Grade grid cells: reuses CoverGridAdapter's image-and-text cell, then overwrites its text with
 * each row's "titles" value.
 */
package app.browse.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import guangdiangtong.mshouyji.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 年级列表：同CoverGridAdapter的图片加文字，文字取"titles"。
 */
public class CategoryAdapter2 extends CoverGridAdapter {

    public CategoryAdapter2(Context context, ArrayList<HashMap> items, int type) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent builds or recycles the cell first, so the text set below replaces whatever it
        // wrote; a row without "titles" gets empty text.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.mtext))
                .setText((CharSequence) items.get(position).get("titles"));
        return view;
    }
}
