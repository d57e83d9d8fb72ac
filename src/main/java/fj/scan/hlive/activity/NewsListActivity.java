/*
 * Shows a paged list of news items filtered by a category chosen from radio buttons that are built
 * from a server reply. On first display, and again after a failed category fetch, the category
 * list is fetched; checking the first button fires its listener, which sets typeID and loads page
 * 1. Later loads skip the category request and fetch the next page for the current typeID. The
 * page counter, the category id and the reLoadAll flag are shared by every load path, and one
 * reused loading overlay covers the list during each request.
 */
package fj.scan.hlive.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.NewsAdapter;
import fj.scan.hlive.bean.News;
import fj.scan.hlive.bean.NewsSort;
import fj.scan.hlive.libs.XListView;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends BaseActivity implements XListView.IXListViewListener{

	@ViewInject(R.id.fl_lay)
	private FrameLayout fl_lay;
	
	@ViewInject(R.id.xlv_news_list)
	private XListView xlv_news_list;
	
	// ---标题
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	// ---新闻资讯
	private NewsAdapter newsAdapter;
	private List<News> newsList;
	/**
	 * Next page to request, starting at 1. It is post-incremented on every news request, so after
	 * page 1 is requested it holds 2.
	 */
	private int pageIndex = 1;
	private int totalcount = 0;
	private List<NewsSort> sortList;
	
	@ViewInject(R.id.rg_news_sort)
	private RadioGroup rg_news_sort;
	
	/**
	 * Category id sent with each news request; "0" is used until a category button is checked, and
	 * stays in use when the server returns no categories.
	 */
	private String typeID = "0";
	
	// ---数据加载
	private AnimationDrawable frameAnimation;
	private View loadingView;
	private View load_failed_lay;
	
	@Override
	public void initView(Bundle savedInstanceState) {
		tv_title.setText("新闻资讯");
		newsList = new ArrayList<News>();
		newsAdapter = new NewsAdapter(newsList, mContext);
		sortList = new ArrayList<NewsSort>();
		xlv_news_list.setAdapter(newsAdapter);
		xlv_news_list.setXListViewListener(this);
		xlv_news_list.setPullRefreshEnable(true);
		xlv_news_list.setPullLoadEnable(false);
		xlv_news_list.setOnItemClickListener(newsAdapter);
		loadNewsSortAndData();
	}
	
	private boolean reLoadAll = true; //是否需要重新加载新闻分类，主要用于加载失败后点击重新加载
	/**
	 * Shows the loading overlay, then fetches categories if reLoadAll is set; otherwise it goes
	 * straight to the news for the current typeID and pageIndex.
	 */
	private void loadNewsSortAndData() {
		initLoadFrame(fl_lay);
		if(reLoadAll){
			APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetNewsSort(),
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								JSONObject jsonObject1 = new JSONObject(responseInfo.result);
								int result = JSONUtil.getInt(jsonObject1, "result");
								if (result == 1) {
									sortList.clear();
									JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject1, "list");
									for (int i = 0; i < jsonArray.length(); i++){
										NewsSort newsSort = new NewsSort();
										newsSort.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
										newsSort.setTitle(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "Title"));
										sortList.add(newsSort);
										
										RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(
												R.layout.selector_radiobutton, null);
										radioButton.setText(newsSort.getTitle());
										// The listener is attached before setChecked so that
										// checking the first button fires it, which is what loads
										// the first page of news.
										radioButton.setOnCheckedChangeListener(new OnCheckedChangeInside(i));
										if(i == 0){
											radioButton.setChecked(true);
										}
										// A 25-pixel-wide, zero-height spacer view is added after
										// each button to separate the buttons inside the
										// RadioGroup.
										View view = new View(mContext);
										view.setLayoutParams(new RadioGroup.LayoutParams(25, 0));
										rg_news_sort.addView(radioButton);
										rg_news_sort.addView(view);
									}
									
									// Cleared only after a reply with result 1 is parsed, so a
									// reply with any other result leaves it true and shows the
									// failure panel below.
									reLoadAll = false;
									// With no category to check, nothing above has loaded the news.
									if (sortList.isEmpty()) {
										loadNewsData();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								reLoadAll = true;
							}
							// No categories were built: the failure panel offers a retry.
							if (reLoadAll) {
								setLoadFailed();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							reLoadAll = true;
							Tools.showTextToast(mContext, "获取新闻分类失败："+msg);
							setLoadFailed();
						}
					});
		}else{
			// Categories are already built, so only the news page for the current category is
			// requested.
			loadNewsData();
		}
	}

	@Override
	@OnClick(R.id.tv_title_left)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			this.finish();
			break;
		}
	}

	@Override
	public int setViewResource() {
		return R.layout.activity_news_list;
	}

	private void initLoadFrame(FrameLayout fl_lay) {
		// The overlay is inflated once and reused; its animation comes from the loading image's
		// background.
		if (loadingView == null) {
			loadingView = APP.mInflater.inflate(R.layout.loading_frame, null);
			ImageView img = (ImageView) loadingView.findViewById(R.id.iv_loading);
			frameAnimation = (AnimationDrawable) img.getBackground();
		}
		// A view can have only one parent, so it is detached before being added again; adding a
		// view that still has a parent throws an IllegalStateException.
		ViewGroup parent = (ViewGroup) loadingView.getParent();
		if (parent != null) {
			parent.removeView(loadingView);
		}
		fl_lay.addView(loadingView);
		frameAnimation.start();
	}
	
	/**
	 * Relies on initLoadFrame having run first, because the failure panel is looked up inside
	 * loadingView.
	 */
	private void setLoadFailed(){
		if(load_failed_lay == null){
			load_failed_lay = loadingView.findViewById(R.id.ll_load_failed_lay);
		}
		load_failed_lay.setVisibility(View.VISIBLE);
		frameAnimation.stop();
		//加载失败，重新加载
		load_failed_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A retry restarts paging from the first page.
				pageIndex = 1;
				loadNewsSortAndData();
				frameAnimation.start();
				load_failed_lay.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	private void setLoadSuccuess(FrameLayout fl_lay){
		frameAnimation.stop();
		fl_lay.removeView(loadingView);
	}
	
	/**
	 * 加载新闻
	 */
	private void loadNewsData(){
		initLoadFrame(fl_lay);
		// Page 1 replaces the current items instead of appending to them.
		if(pageIndex == 1){
			newsList.clear();
			newsAdapter.notifyDataSetChanged();
		}
		APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetNews(typeID, pageIndex++),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject1 = new JSONObject(responseInfo.result);
							int result = JSONUtil.getInt(jsonObject1, "result");
							if (result == 1) {
								totalcount = JSONUtil.getInt(jsonObject1, "totalcount");
								// newsList.size() is read before this page's items are appended.
								// With a page size of 10 and a totalcount of 25: page 1 gives 15 >
								// 0, page 2 gives 15 > 10 (both enable load-more), and page 3
								// gives 15 > 20 false, which disables it.
								if(totalcount - API.pageSize > newsList.size()){
									xlv_news_list.setPullLoadEnable(true);
								}else{
									Tools.showTextToast(mContext, "已经加载完所有数据");
									xlv_news_list.setPullLoadEnable(false);
								}
								JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject1, "list");
								for (int i = 0; i < jsonArray.length(); i++){
									News news = new News();
									news.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
									news.setTitle(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "title"));
									news.setSource(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "source"));
									news.setAddTime(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "addTime"));
									news.setEditer(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "editer"));
									news.setContents(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "contents"));
									news.setCid(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "cid"));
									news.setThumb(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "thumb"));
									news.setUrl(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "url"));
									newsList.add(news);
								}
								newsAdapter.notifyDataSetChanged();
							}else{
								// A non-1 result shows the server's msg and stops further paging
								// only when msg is present.
								if(JSONUtil.getString(jsonObject1, "msg") != null){
									Tools.showTextToast(mContext, JSONUtil.getString(jsonObject1, "msg"));
									xlv_news_list.setPullLoadEnable(false);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Tools.showTextToast(mContext, "失败："+e.getMessage());
							setLoadFailed();
							return;
						}
						// The loading overlay is removed even when the result is not 1.
						setLoadSuccuess(fl_lay);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Tools.showTextToast(mContext, "失败："+msg);
						setLoadFailed();
					}
				});
	}
	
	/**
	 * Last button whose checked state changed; the listener uses it to set the previous button to
	 * the opposite of the new state.
	 */
	private RadioButton tmpButton = null;
	private class OnCheckedChangeInside implements CompoundButton.OnCheckedChangeListener{
		private int position;
		
		
		public OnCheckedChangeInside(int position) {
			super();
			this.position = position;
		}


		@Override
		public void onCheckedChanged(CompoundButton v, boolean isChecked) {
			if(tmpButton != null){
				tmpButton.setChecked(!isChecked);
			}
			if(isChecked){
				// position matches the index in sortList, because each button was created in the
				// same loop step as its category entry.
				typeID = sortList.get(position).getId();
				LogUtils.i("typeID = "+typeID + " newsList.size() = " + newsList.size());
				pageIndex = 1;
				loadNewsData();
			}
			// Recorded on every change, checked or unchecked, so the next change acts on this
			// button.
			tmpButton = (RadioButton) v;
		}
		
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		// Resets paging, so it reloads categories only if they never loaded; otherwise it reloads
		// page 1 of the current category. The pull header is stopped at once, and the overlay
		// shows the request's progress.
		loadNewsSortAndData();
		xlv_news_list.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is left as is, so this requests the page after the last one loaded.
		loadNewsSortAndData();
		xlv_news_list.stopLoadMore();
	}
}
