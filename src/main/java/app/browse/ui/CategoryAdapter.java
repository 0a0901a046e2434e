/*
 * Adapts a list of maps to grid cells, each showing the text stored under the "fenlei" key of its
 * map; CategoryFragment builds such a list in toAdapterData.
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

public class CategoryAdapter extends BaseAdapter{
    public Context context;
    public ArrayList<HashMap> items;
    public ImageLoader imageLoader;

    public CategoryAdapter(Context context, ArrayList<HashMap> items) {
        this.context = context;
        this.items = items;

        // Cache image loader
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the position itself, so ids stay tied to items only while the list order is
     * unchanged.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A passed-in convertView is reused and only its text is reset, so no cell state carries over
     * from its earlier row. A value under "fenlei" that is not a CharSequence fails at the cast.
     */
    public View getView(int position, View convertView, ViewGroup parent) {


        // inflate it if needed
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fenleigriditeminfo, null);

        }


        TextView mtext = convertView.findViewById(R.id.mtext);
        mtext.setText((CharSequence) items.get(position).get("fenlei"));


        return convertView;
    }
}
