/*
 * Fills grid cells from a list of string-keyed maps, one map per cell. Each map's "images" value
 * is a URL that a network image view loads through the application's shared image loader, and its
 * "fenlei" value becomes the caption. Positions serve as item ids, and a cell view handed back by
 * the grid is rebound instead of being inflated again.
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

public class CoverGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> items;
	public ImageLoader imageLoader;
	
	/**
	 * The caller's list is held by reference, so changes the caller makes to it are what getCount
	 * and getView see next.
	 */
	public CoverGridAdapter(Context context, ArrayList<HashMap> items) {
		this.context = context;
		this.items = items;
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
			// A new cell is inflated only when the grid has none to recycle; otherwise the old
			// cell's image and caption are simply overwritten below.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tujfirstriditeminfo, null);
		}

		NetworkImageView networkImageView = convertView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView tvname = convertView.findViewById(R.id.mtext);
		Map<String, Object> album = items.get(position);
		// Values are cast directly, so an "images" entry that is not a String, or a "fenlei" entry
		// that is not a CharSequence, throws ClassCastException here.
		networkImageView.setImageUrl((String) album.get("images"), imageLoader);
		tvname.setText((CharSequence) album.get("fenlei"));
		return convertView;
	}

}
