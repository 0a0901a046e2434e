/*
 * Fetches category items from the content server as a JSON array and hands them to a callback. A
 * caller first stores the filter with query, then calls load, which builds the request URL from
 * those fields and queues it on the shared Volley queue held by ApplicationController. Each array
 * element becomes a CategoryItem; any failure, whether from the network or from a malformed
 * element, ends in onError instead of onLoaded.
 */
package app.browse.util;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import app.browse.model.CategoryItem;
import guangdiangtong.mshouyji.ApplicationController;
import guangdiangtong.mshouyji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 向内容服务器查询分类数据。服务器地址取字符串资源server_url，保存的"server_url"设置优先。
 */
public class CategoryLoader {
    /**
     * Used only to read the default server address from resources.
     */
    public Context context;
    /**
     * Filter values set by query and read by load; they stay null until query has run.
     */
    public String kind;
    public String first;
    public String second;
    public String page;
    public String size;

    public CategoryLoader(Context context) {
        this.context = context;
    }

    /** 记下查询条件：类别、一级分类、二级分类（空为不限）、页码、每页条数（0为全部） */
    public void query(String kind, String first, String second, String page, String size) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.page = page;
        this.size = size;
    }

    public void load(final LoadCallback callback) {
        String server = PrefsHelper.get("server_url", context.getString(R.string.server_url));
        String url = Uri.parse(server + "category").buildUpon()
                .appendQueryParameter("kind", kind)
                .appendQueryParameter("first", first)
                .appendQueryParameter("second", second)
                .appendQueryParameter("page", page)
                .appendQueryParameter("size", size).toString();
        // Volley delivers both listeners on the main thread, so callbacks may touch views
        // directly.
        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<CategoryItem> list = new ArrayList<CategoryItem>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = response.optJSONObject(i);
                            // One non-object element discards the whole response: onError fires
                            // and none of the items parsed so far are delivered.
                            if (object == null) {
                                callback.onError();
                                return;
                            }
                            CategoryItem item = new CategoryItem();
                            // optString yields "" for a missing key, so absent fields become empty
                            // strings, not null.
                            item.setFirstfenlei(object.optString("firstfenlei"));
                            item.setSecondfenlei(object.optString("secondfenlei"));
                            item.setThreefenlei(object.optString("threefenlei"));
                            item.setTupian(object.optString("tupian"));
                            item.setContent(object.optString("content"));
                            item.setYinpin(object.optString("yinpin"));
                            item.setPosition(object.optString("position"));
                            list.add(item);
                        }
                        // An empty array still reaches onLoaded, with an empty list.
                        callback.onLoaded(list);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Connection failures, HTTP error codes and a body that is not a JSON
                        // array all end here.
                        callback.onError();
                    }
                });
        ApplicationController.getInstance().getRequestQueue().add(request);
    }

    public interface LoadCallback {
        void onLoaded(List<CategoryItem> list);

        void onUpdated(List<CategoryItem> list);

        void onError();
    }
}
