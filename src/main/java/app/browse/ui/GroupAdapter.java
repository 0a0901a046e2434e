/*
 * Adapts a list of maps to cells from the griditeminfo layout, each showing the text stored under
 * the "fenleizu" key of its map. Ids are simply positions.
 */
package app.browse.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import guangdiangtong.mshouyji.ApplicationController;
import guangdiangtong.mshouyji.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupAdapter  extends BaseAdapter {


    public Context context;
    public ArrayList<HashMap> items;
    public ImageLoader imageLoader;

    public GroupAdapter(Context context, ArrayList<HashMap> items) {
        this.context = context;
        this.items = items;


        // Cache image loader
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // inflate it if needed
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.griditeminfo, null);

        }

        TextView localTextView = convertView.findViewById(R.id.mitemNameGrid);
        // The value under "fenleizu" must be a CharSequence, or this cast throws.
        localTextView.setText((CharSequence) items.get(position).get("fenleizu"));


        return convertView;
    }
}
