/*
 * Shows channel entries parsed from a named file and, when one is tapped, records its name in
 * shared preferences and opens the listing activity. The String constructor parses the file and
 * also saves its name in the fragment arguments. A page the system recreates through the empty
 * constructor therefore reparses the file in onCreate. onCreateView copies each entry's image and
 * name into maps for the row adapter in the same order as items, so a tapped list position indexes
 * items directly.
 */
package app.browse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.browse.util.ChannelParser;
import app.browse.util.PrefsHelper;
import guangdiangtong.mshouyji.ApplicationController;
import guangdiangtong.mshouyji.Autolistactivity;
import guangdiangtong.mshouyji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GradeListFragment extends Fragment {
    public ListView listView;
    public List<ChannelInfo> items = new ArrayList<ChannelInfo>();
    public CategoryAdapter2 adapter;
    public ChannelParser parser;

    /** Used when the system recreates the page; onCreate then parses the file kept in the arguments. */
    public GradeListFragment() {
    }

    /**
     * Parsing happens here, before the fragment is attached, and the non-null parser tells
     * onCreate that the items are already loaded.
     */
    public GradeListFragment(String file) {
        items = new ArrayList<ChannelInfo>();
        parser = new ChannelParser();
        items = parser.parse(file,1);
        Bundle args = new Bundle();
        args.putString("file", file);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parser means the fragment came through the empty constructor, so the arguments
        // written by the String constructor must be present with their "file" key.
        if (parser == null) {
            parser = new ChannelParser();
            items = parser.parse(getArguments().getString("file"), 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.subfragment, container, false);
        ArrayList<HashMap> mList = new ArrayList<HashMap>();
        // The shared request queue and image cache are prepared before any rows are built.
        ApplicationController.getInstance().prepareRequestQueue();
        ApplicationController.getInstance().prepareImageCache();
        //循环遍历
        for (int i = 0; i < items.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("images", items.get(i).getImages());
            map.put("titles", items.get(i).getName());
            mList.add(map);
        }
        listView = view.findViewById(R.id.ListView1);
        // A transparent selector hides the default selection highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new CategoryAdapter2(getActivity(), mList, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GradeClickListener());

        return view;
    }

    public class GradeClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The choice is passed on through preferences rather than intent extras. For example,
            // tapping the third row saves items.get(2)'s name under "cur_nianji", and "cur_search"
            // is reset to "0" before the activity starts.
            PrefsHelper.save("cur_nianji", items.get(position).getName());
            PrefsHelper.save("cur_search", "0");
            Intent intent = new Intent(getActivity(),
                    Autolistactivity.class);
            startActivity(intent);
        }
    }
}
