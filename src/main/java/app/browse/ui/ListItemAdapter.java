/*
 * Binds a list of news items to list rows, setting each row's title text from the item's getBiaoti
 * value in the zwlistiteminfo layout. A row view handed back by the list is reused instead of
 * being inflated again, and positions serve as item ids. The image loader is fetched from the
 * application-wide controller when the adapter is built.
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

import app.core.news.NewsItem;
import guangdiangtong.mshouyji.ApplicationController;
import guangdiangtong.mshouyji.R;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<NewsItem> items;
	public ImageLoader imageLoader;

	/**
	 * The caller's list is kept by reference, so later changes to it are what getCount and getView
	 * read.
	 */
	public ListItemAdapter(Context context, ArrayList<NewsItem> items,int wcategory) {
		this.context = context;

		this.items = items;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zwlistiteminfo, null);
		}

		NetworkImageView networkImageView = convertView
				.findViewById(R.id.itemImageNetworkList);
		TextView title = convertView.findViewById(R.id.itemNameList);
		TextView jishu = convertView.findViewById(R.id.shuzView);

		// The position indexes the caller's list directly, so after the caller changes that list
		// the adapter must be told before rows are drawn again.
		title.setText(items.get(position).getBiaoti());

		return convertView;
	}

}
