/*
 * Builds a scrollable page of category sections. Once the loader delivers its items, each name in
 * categoryNames gets a section with a title row and a grid of the items whose first category
 * equals that name. Tapping a grid cell checks the network, then opens SecFlActivity with the
 * tapped position and the section's second-category names. The root view is built once and reused.
 * onCreateView and the load callbacks use the host activity captured in onAttach to hide its
 * loading indicator.
 */
package app.browse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.browse.model.CategoryItem;
import app.browse.util.CategoryLoader;
import app.browse.util.NetworkChecker;

import guangdiangtong.mshouyji.ApplicationController;
import guangdiangtong.mshouyji.FirstImplementionsActivity;
import guangdiangtong.mshouyji.MyGridView;
import guangdiangtong.mshouyji.R;
import guangdiangtong.mshouyji.SecFlActivity;
import guangdiangtong.mshouyji.serializable.tingshulist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFragment extends Fragment{
    public LinearLayout zuheLayout; //分类布局
    public LinearLayout lineLayout; //行布局
    public LinearLayout gridLayout;
    public LinearLayout boxLayout;/*定义盒布局*/
    public ScrollView scrollView; //定义scrollView
    public View rootView;
    private List<tingshulist> tuijianfenleidata=new ArrayList<tingshulist>();
    public List<CategoryItem> categoryItems = new ArrayList<>();
    public FirstImplementionsActivity activity;/*主体Activity*/
    public CategoryLoader categoryLoader;/*分类数据*/
    /**
     * The whole page is built only on the first call. Later calls return the same rootView, so the
     * query and the sections are not repeated when the view is recreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
        //加载分类布局;
            rootView = inflater.inflate(R.layout.fenlei_tab_fragment, container, false);
            tuijianfenleidata = new ArrayList<tingshulist>();
            ProgressBar loading = rootView.findViewById(R.id.loading);
            scrollView = rootView.findViewById(R.id.scrollView1);
            scrollView.setBackgroundResource(R.color.answerColor);
            //找到盒布局
            boxLayout = rootView.findViewById(R.id.box);
            if (imageLoader == null) {
                imageLoader = ApplicationController.getInstance().getImageLoader();
            }
            // The loader is created and queried before loadCategories attaches the callback that
            // fills boxLayout.
            categoryLoader = new CategoryLoader(getActivity());
            //查询分类数据
            categoryLoader.query("分类","","","1","0");
            activity.showLoading(false);
            loadCategories();
        }
        // A reused rootView may still sit in the container from an earlier creation. It is
        // detached by clearing that parent, because a view that already has a parent cannot be
        // added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            activity.showLoading(false);
            parent.removeAllViewsInLayout();
        }
        return rootView;
    }
    public ImageLoader imageLoader;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FirstImplementionsActivity or this cast throws. onAttach runs before
        // onCreateView in the fragment lifecycle, so the field is set by the time onCreateView and
        // the callbacks use it.
        this.activity = (FirstImplementionsActivity) getActivity();
    }

    /**
     * 加载分类信息，并按一级分类逐个添加分组。
     */

    public final void loadCategories() {
        categoryLoader.load(new CategoryLoader.LoadCallback() {
            @Override
            public void onLoaded(List<CategoryItem> list) {
                // categoryItems is replaced rather than appended to, because the click handlers
                // filter it again at tap time. Sections are added in categoryNames order, each
                // with an empty image URL.
                categoryItems.clear();
                categoryItems.addAll(list);
                for (int i=0;i < categoryNames.length; i++) {
                    addSectionView(filterByFirstCategory(categoryItems, categoryNames[i]),categoryNames[i],"");

                }
                activity.showLoading(false);
            }

            @Override
            public void onUpdated(List<CategoryItem> list) {

            }
            /* 加载失败 */
            @Override
            public void onError() {
                // activity is checked for null here before the loading indicator is hidden.
                if (activity != null) {
                    activity.showLoading(false);
                }
            }
        });
    }

    /**
     * 一级分类名
     */
    public String[] categoryNames = {"亲子","知识","教育"};

    /**筛选条件*/
    public final List<CategoryItem> filterByFirstCategory(List<CategoryItem> networkdata,String text) {
        // Keeps the items whose getFirstfenlei equals text, in list order and with duplicates
        // kept. An empty list or no match gives an empty list, and an item with a null first
        // category throws at equals. Example: first categories [A, B, A] filtered by "A" give
        // items 0 and 2.
        List<tingshulist> fenleidatas=new ArrayList<tingshulist>();
        fenleidatas.clear();
        for(int i=0;i<networkdata.size();i++){
            if(networkdata.get(i).getFirstfenlei().equals(text))
            {
                fenleidatas.add(networkdata.get(i));//一级分类匹配时添加到这个数组里
            }
        }
        return (List<CategoryItem>) (List) fenleidatas;
    }
    /**
     * 添加一个新的分组
     */

    public final void addSectionView(List<CategoryItem> data, String sectionTitle, String imageurls) {
        //生成组合整个的布局
        View viewV = LayoutInflater.from(getActivity()).inflate(
                R.layout.zuhelinegridview, null);
        // These three fields are overwritten for every section, so after loading they refer to the
        // last section's views only.
        zuheLayout = viewV
                .findViewById(R.id.mzuhefenleigridview);

        //行的布局
        lineLayout = viewV.findViewById(R.id.mlinegridview);
        //网格布局
        gridLayout = viewV.findViewById(R.id.mgridview);
        //格式：大图+标题
        viewV = LayoutInflater.from(getActivity()).inflate(
                R.layout.lineimagetitlegridview, null);
        // Title row: sectionTitle becomes the text, and imageurls is loaded into the
        // NetworkImageView through the shared imageLoader.
        LinearLayout mLinearLayout = viewV.findViewById(R.id.mlineimgtitlegridview);
        //设置显示标题内容
        TextView mtextView= viewV.findViewById(R.id.mtextView);
        mtextView.setText(sectionTitle);
        //设置显示图片内容
        NetworkImageView mimageview= viewV.findViewById(R.id.mimageview);
        mimageview.setImageUrl(imageurls,imageLoader);
        lineLayout.addView(mLinearLayout);


        viewV = LayoutInflater.from(getActivity()).inflate(
                R.layout.fenleigridview_2x3, null);

        LinearLayout	mLinearLayout1 = viewV
                .findViewById(R.id.mfenleigridview);

        MyGridView mgridview = viewV.findViewById(R.id.fenleishare_grroup);


        // Cell i of the grid shows the second category of data item i, because toAdapterData keeps
        // the order of data.
        mgridview.setAdapter(new CategoryAdapter(getActivity(), toAdapterData(data)));

        // This must come after setAdapter, because adjustGridHeight measures cells taken from the
        // adapter and leaves the height unchanged when no adapter is set.
        adjustGridHeight(mgridview);

        mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                /*检测网络情况*/
                if (!NetworkChecker.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(getActivity(), SecFlActivity.class);
                intent.putExtra("position", position);
                List<tingshulist> data = new ArrayList<tingshulist>();
                // The section is filtered again from categoryItems in the same order used to build
                // the grid. While categoryItems is unchanged, position indexes the same item in
                // the extras array. Example: second categories [X, Y, Z], tapping the second cell
                // sends position 1 and the array [X, Y, Z].
                data.addAll(filterByFirstCategory(categoryItems, sectionTitle));
                String[] tuijianfenlei1=new String[data.size()];
                for(int i=0;i<data.size();i++){
                    tuijianfenlei1[i]=data.get(i).getSecondfenlei();
                }
                intent.putExtra("data", tuijianfenlei1);
                startActivity(intent);
            }
        });
        // The grid goes into the composite's grid area and the composite into boxLayout. A divider
        // then follows every section, the last one included.
        gridLayout.addView(mLinearLayout1);
        boxLayout.addView(zuheLayout);
        addDivider();
    }
    /**
     * 把分类项转换为CategoryAdapter使用的数据
     */
    public ArrayList<HashMap> toAdapterData(List<CategoryItem> data) {
        // Each item becomes a map with a single "fenlei" entry holding its second category, the
        // key CategoryAdapter reads. Order is kept, and an empty input gives an empty list.
        ArrayList<HashMap> myData = new ArrayList<HashMap>();
        for (int j = 0; j < data.size(); j++) {
            HashMap hashMap = new HashMap();
            hashMap.put("fenlei",
                    data.get(j).getSecondfenlei());
            myData.add(hashMap);
        }
        return myData;
    }
    /**
     * 在每一个行资讯后面加条直线的分隔符
     */
    public final void addDivider() {
        // The divider is inflated on its own and appended to the end of boxLayout, right after the
        // section just added.
        View viewLine = LayoutInflater.from(getActivity()).inflate(
                R.layout.lineview, null);
        LinearLayout mlineview = viewLine
                .findViewById(R.id.mlineview);//加载行的视图
        boxLayout.addView(mlineview);//在盒子里添加行的布局
    }

    //设置分类栏的高度

    /**
     * 按每行三列计算gridview的高度
     * @param gridView
     */
    public static void adjustGridHeight(GridView gridView) {
        // Measures one cell per row of three, at indexes 0, 3, 6 and so on, and sums their
        // heights, taking each row to be as tall as its first cell. Example: 7 cells measure
        // indexes 0, 3 and 6, giving three rows. With 0 cells the height becomes 0.
        int listHeight = 0;
        //get listAdapter
        ListAdapter listAdapter = gridView.getAdapter();
        //check listAdapter
        if (listAdapter == null) {
            return;
        }
        //get count list item
        int listItemCount = listAdapter.getCount();
        int listItem = 3;
        for (int i = 0; i < listItemCount; i+=listItem) {
            View listItemView = listAdapter.getView(i, null, gridView);
            // UNSPECIFIED in both directions, so each item reports its natural height.
            listItemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            listHeight += listItemView.getMeasuredHeight();

        }
        // The params are cast to MarginLayoutParams, so the grid must already carry params of that
        // type. Its margins are zeroed and the params reapplied so the new height takes effect.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = listHeight;
        //apply changes
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        marginParams.setMargins(0, 0, 0, 0);
        gridView.setLayoutParams(params);
    }
}
