/*
 * Binds recommendation grid cells from string-keyed maps. Each map's "images" URL is loaded into a
 * network image view through the application's shared image loader, "fenlei" fills the name line
 * and "miaoshu" fills the description line. A cell view handed back by the grid is reused instead
 * of being inflated again, and positions serve as item ids.
 */
package app.browse.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import guangdiangtong.mshouyji.ApplicationController;
import guangdiangtong.mshouyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> items;
	public ImageLoader imageLoader;
	
	public RecommendGridAdapter(Context context, ArrayList<HashMap> items) {
		this.context = context;
		// The list is held by reference, so getCount and getView read whatever the caller has put
		// in it.
		this.items = items;
		// The field starts null for each new adapter, so the shared loader is fetched here at
		// construction.
		if(imageLoader==null){
			imageLoader=ApplicationController.getInstance().getImageLoader();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tuijiangriditeminfo, null);
		}

		NetworkImageView networkImageView = convertView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView tvname = convertView.findViewById(R.id.mtext);
		TextView miaosu = convertView.findViewById(R.id.mmiaosu);
		Map<String, Object> album = items.get(position);
		// The values are cast directly, so a non-String "images" entry or a non-CharSequence
		// "fenlei" or "miaoshu" entry throws ClassCastException while the cell is being bound.
		networkImageView.setImageUrl((String) album.get("images"), imageLoader);
		tvname.setText((CharSequence) album.get("fenlei"));
		miaosu.setText((CharSequence) album.get("miaoshu"));
		return convertView;
	}

}
