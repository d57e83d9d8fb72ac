/*
 * Shows one store, passed in as a serialized ShopInfo extra, above a paged list of its comments.
 * The store details live in a header view that is inflated by hand and added to the XListView. Its
 * widgets are found with findViewById on that header, and their clicks reach onClick through
 * setOnClickListener(this). loadCommentData fetches one page for the current pageIndex and clears
 * the shared commentList when the index is 1; onRefresh and onLoadMore only adjust pageIndex
 * before calling it. A comment written in ShopCommentActivity comes back through onActivityResult,
 * which puts it at the top of the list without reloading.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.CommentAdapter;
import fj.scan.hlive.bean.Comment;
import fj.scan.hlive.bean.ShopInfo;
import fj.scan.hlive.libs.ImageIndicatorView;
import fj.scan.hlive.libs.XListView;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the list for pull-to-refresh, load-more and item clicks; onItemClick does nothing.
 */
public class ShopDetailActivity extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    /**
     * Key for the ShopInfo extra. initView dereferences it straight away, so the activity cannot
     * start without it.
     */
    public static final String INTENT_EXTRA_SHOPINFO = "shop_info";
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    private Button btn_download_coupon;
    private Button btn_comment;
    private View headView;
    private ShopInfo shopInfo;
    private List<Comment> commentList;
    private final int headerNum = 2;// xlistview head number

    /**
     * pageIndex is the 1-based page requested next. totalcount is the total comment count from the
     * latest successful reply.
     */
    private int pageIndex = 1, totalcount = 0;

    @ViewInject(R.id.xlv_comment_list)
    private XListView xlv_comment_list;
    private CommentAdapter commentAdapter;

    private ImageIndicatorView iiv_shop_img;
    private ImageView iv_call, iv_shop_coupon;
    private TextView tv_shop_title, tv_shop_subtitle, tv_shop_coupon, tv_shop_context, tv_rate_people,
            tv_read_people, tv_shop_score, tv_shop_comment, tv_shop_title_2,
            tv_shop_distance, tv_check_lower_shop, tv_comment_number, tv_shop_address;
    private RatingBar rb_shop_score;
    /**
     * Tracks whether tv_shop_coupon is shown. It starts false and flips on each tap of
     * tv_shop_context.
     */
    private boolean isCouponShow = false;

    @Override
    public int setViewResource() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shopInfo = (ShopInfo) getIntent().getSerializableExtra(INTENT_EXTRA_SHOPINFO);
        // Inflated without a parent; it joins the list through addHeaderView below.
        headView = APP.mInflater.inflate(R.layout.header_listview_comment, null);
        commentList = new ArrayList<Comment>();
        commentAdapter = new CommentAdapter(commentList);

        // initHeaderView must run before setHeaderView, which uses the fields it binds.
        initHeaderView();
        setHeaderView();
        tv_title.setText(shopInfo.getStoreName());

        // The header is added before setAdapter, which older ListView versions require.
        xlv_comment_list.addHeaderView(headView);
        xlv_comment_list.setXListViewListener(this);
        xlv_comment_list.setPullRefreshEnable(true);
        // Load-more starts off; the first successful reply turns it on when more pages remain.
        xlv_comment_list.setPullLoadEnable(false);
        xlv_comment_list.setOnItemClickListener(this);
        xlv_comment_list.setAdapter(commentAdapter);

        loadCommentData();
    }

    private void initHeaderView() {
        iiv_shop_img = (ImageIndicatorView) headView.findViewById(R.id.iiv_shop_img);
        iv_shop_coupon = (ImageView) headView.findViewById(R.id.iv_shop_coupon);
        iv_call = (ImageView) headView.findViewById(R.id.iv_call);
        tv_shop_title = (TextView) headView.findViewById(R.id.tv_shop_title);
        tv_shop_subtitle = (TextView) headView.findViewById(R.id.tv_shop_subtitle);
        tv_shop_coupon = (TextView) headView.findViewById(R.id.tv_shop_coupon);
        tv_shop_context = (TextView) headView.findViewById(R.id.tv_shop_context);
        tv_rate_people = (TextView) headView.findViewById(R.id.tv_rate_people);
        tv_read_people = (TextView) headView.findViewById(R.id.tv_read_people);
        tv_shop_score = (TextView) headView.findViewById(R.id.tv_shop_score);
        tv_shop_comment = (TextView) headView.findViewById(R.id.tv_shop_comment);
        tv_shop_title_2 = (TextView) headView.findViewById(R.id.tv_shop_title_2);
        tv_shop_distance = (TextView) headView.findViewById(R.id.tv_shop_distance);
        tv_check_lower_shop = (TextView) headView.findViewById(R.id.tv_check_lower_shop);
        tv_comment_number = (TextView) headView.findViewById(R.id.tv_comment_number);
        tv_shop_address = (TextView) headView.findViewById(R.id.tv_shop_address);
        btn_download_coupon = (Button) headView.findViewById(R.id.btn_download_coupon);
        btn_comment = (Button) headView.findViewById(R.id.btn_comment);
        rb_shop_score = (RatingBar) headView.findViewById(R.id.rb_shop_score);

        // A tap on the store text toggles the coupon text in onClick.
        tv_shop_context.setOnClickListener(this);
    }

    private void setHeaderView() {
        iiv_shop_img.show(shopInfo.getAttachList());
        APP.mBmp.display(iv_shop_coupon, shopInfo.getPrintimg());
        iv_call.setOnClickListener(this);
        tv_shop_title.setText(shopInfo.getStoreName());
        tv_shop_subtitle.setText(shopInfo.getTitle());
        tv_shop_coupon.setText(shopInfo.getSpecial_context());
        tv_shop_context.setText(shopInfo.getStore_context());
        // A per-person value of 0 or less is replaced by a fixed 100 in the label.
        if (shopInfo.getPerCapita() > 0) {
            tv_rate_people.setText("人均：" + shopInfo.getPerCapita() + "元");
        } else {
            tv_rate_people.setText("人均：100元");
        }
        tv_shop_title_2.setText(shopInfo.getStoreName());
        tv_shop_address.setText("地址：" + shopInfo.getAddress());
        tv_shop_distance.setText(" 距离：" + shopInfo.getDistance() + " KM");
        // The label shows the branch count and opens LowerShopList through onClick.
        tv_check_lower_shop.setText("查看全部" + shopInfo.getLowerCount() + "家分店");
        tv_check_lower_shop.setOnClickListener(this);

        // Without a special id there is no coupon to fetch. The button is hidden with INVISIBLE,
        // so it keeps its space in the layout, and it gets no click listener.
        if (shopInfo.getSpecial_id() == null || shopInfo.getSpecial_id().equals("")) {
            btn_download_coupon.setVisibility(View.INVISIBLE);
        } else {
            btn_download_coupon.setOnClickListener(this);
        }

        btn_comment.setOnClickListener(this);

        // A score of 0 or less is shown as 5, both in the text and on the rating bar.
        if (shopInfo.getDpZF() > 0) {
            tv_shop_score.setText(shopInfo.getDpZF() + "分");
            rb_shop_score.setRating(shopInfo.getDpZF());
        } else {
            tv_shop_score.setText("5分");
            rb_shop_score.setRating(5);
        }
    }

    @Override
    @OnClick({R.id.tv_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.iv_call:
                // ACTION_DIAL only fills the dialer with the store's number; the user still places
                // the call.
                Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopInfo.getPhone()));
                startActivity(intent_call);
                break;
            case R.id.tv_shop_context:
                // Toggles between GONE and VISIBLE, so the hidden coupon text takes no space.
                if (isCouponShow == true) {
                    tv_shop_coupon.setVisibility(View.GONE);
                    isCouponShow = !isCouponShow;
                } else {
                    tv_shop_coupon.setVisibility(View.VISIBLE);
                    isCouponShow = !isCouponShow;
                }
                break;
            case R.id.btn_download_coupon:
                // Same login test as ShopCommentActivity: empty preferences mean no login. The
                // login result returns with request code 1, the same code onActivityResult uses
                // for comments.
                if (APP.sharedPref.getAll().size() == 0) {
                    Tools.showTextToast(mContext, "请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 1);
                    return;
                }
                // Merchant accounts are refused before any request is sent.
                if (APP.sharedPref.getBoolean("isMerchant", false)) {
                    Tools.showTextToast(mContext, "只有普通会员能下载优惠券");
                    return;
                }
                // The coupon is requested for the user id saved in preferences, or for an empty id
                // if none is stored.
                downloadCoupon(APP.sharedPref.getString("Fid", ""));
                break;
            case R.id.btn_comment:
                Intent intent = new Intent(mContext, ShopCommentActivity.class);
                // Request code 1 lets onActivityResult pick up the comment returned by
                // ShopCommentActivity.
                startActivityForResult(intent.putExtra(ShopCommentActivity.INTENT_EXTRA_SHOPID, shopInfo.getId()), 1);
                break;
            case R.id.tv_check_lower_shop:
                Intent intent_shop_list = new Intent(mContext, LowerShopList.class);
                startActivity(intent_shop_list.putExtra(LowerShopList.INTENT_EXTRA_SHOPID, shopInfo.getId()));
                break;
        }
    }

    /**
     * Posts the store id, special id and user id. On result 1, the server's msg is shown as a long
     * toast; otherwise it is shown as a short one if present. JSON errors are only logged, and the
     * loading dialog is dismissed on every path.
     */
    private void downloadCoupon(String Fid) {
        Tools.ShowLoadingActivity(mContext);
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url,
                API.SetCoupon(shopInfo.getId(), shopInfo.getSpecial_id(), Fid), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jobj = new JSONObject(info.result);
                    if (JSONUtil.getInt(jobj, "result") == 1) {
                        Tools.showTextToastLong(mContext, "" + JSONUtil.getString(jobj, "msg"));
                    } else {
                        if (JSONUtil.getString(jobj, "msg") != null)
                            Tools.showTextToast(mContext, JSONUtil.getString(jobj, "msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Tools.DismissLoadingActivity(mContext);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Tools.showTextToast(mContext, "失败：" + msg);
                Tools.DismissLoadingActivity(mContext);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadCommentData clear the list before it fetches.
        pageIndex = 1;
        loadCommentData();
        // The pull indicator stops as soon as the request is sent, not when its reply arrives.
        xlv_comment_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; the reply is appended after the comments already held.
        pageIndex++;
        loadCommentData();
        xlv_comment_list.stopLoadMore();
    }

    private void loadCommentData() {
        Tools.ShowLoadingActivity(mContext);
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            commentList.clear();
        }
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url,
                API.GetComment(shopInfo.getId(), pageIndex), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jobj = new JSONObject(info.result);
                    if (JSONUtil.getInt(jobj, "result") == 1) {
                        // The total drives the count labels and the load-more decision below.
                        totalcount = JSONUtil.getInt(jobj, "totalCount");
                        if (totalcount == 0) {
                            tv_comment_number.setText("暂无评论");
                        } else {
                            tv_comment_number.setText("共有" + totalcount + "评论");
                        }
                        // The browse count is derived from the comment count, e.g. 3 comments give
                        // (3+1)*50 = 200.
                        tv_read_people.setText((totalcount + 1) * 50 + "人浏览");
                        tv_shop_comment.setText(totalcount + "人评价");
                        // The check runs before this page is appended, so it compares the total
                        // minus one page with what was held before. With a page size of 10 and 25
                        // comments: page 1 gives 15 > 0 and page 2 gives 15 > 10, so load-more
                        // stays on. Page 3 gives 15 > 20, which is false, so load-more is turned
                        // off and the all-loaded toast appears.
                        if (totalcount - API.pageSize > commentList.size()) {
                            xlv_comment_list.setPullLoadEnable(true);
                        } else {
                            Tools.showTextToast(mContext, "已经加载完所有数据");
                            xlv_comment_list.setPullLoadEnable(false);
                        }
                        // Each entry becomes a Comment with its time, mobile, text and four
                        // scores, appended after earlier pages. The adapter is then notified once.
                        JSONArray jarry = JSONUtil.getJSONArray(jobj, "list");
                        for (int i = 0; i < jarry.length(); i++) {
                            Comment comment = new Comment();
                            comment.setAdd_time(JSONUtil.getString(JSONUtil.getJSONObjectAt(jarry, i), "add_time"));
                            comment.setMobile(JSONUtil.getString(JSONUtil.getJSONObjectAt(jarry, i), "Mobile"));
                            comment.setMsg(JSONUtil.getString(JSONUtil.getJSONObjectAt(jarry, i), "Msg"));
                            comment.setHjvalue(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(jarry, i), "hjvalue"));
                            comment.setSsvalue(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(jarry, i), "ssvalue"));
                            comment.setFwvalue(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(jarry, i), "fwvalue"));
                            comment.setAllvalue(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(jarry, i), "allvalue"));
                            commentList.add(comment);
                        }
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        // A non-1 result disables load-more only when the reply carries a msg.
                        if (JSONUtil.getString(jobj, "msg") != null) {
                            Tools.showTextToast(mContext, JSONUtil.getString(jobj, "msg"));
                            xlv_comment_list.setPullLoadEnable(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showTextToast(mContext, "失败：" + e.getMessage());
                }
                Tools.DismissLoadingActivity(mContext);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Tools.showTextToast(mContext, "失败：" + msg);
                Tools.DismissLoadingActivity(mContext);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the comment screen and the login screen opened from the
        // coupon button. Only result code 1 is acted on.
        if (requestCode == 1) {
            if (resultCode == 1) {
                // The comment is built locally from the returned extras, the current time and the
                // saved mobile number, then inserted at index 0 without reloading. Missing scores
                // default to 5, and the count labels keep their old values.
                Comment comment = new Comment();
                SimpleDateFormat df = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm");//设置日期格式
                comment.setAdd_time(df.format(new Date()));
                comment.setMsg(data.getStringExtra(ShopCommentActivity.INTENT_EXTRA_COMMENT));
                comment.setMobile(APP.sharedPref.getString("FMobile", ""));
                comment.setAllvalue(data.getFloatExtra(ShopCommentActivity.INTENT_EXTRA_SCORE4, 5));
                comment.setFwvalue(data.getFloatExtra(ShopCommentActivity.INTENT_EXTRA_SCORE3, 5));
                comment.setHjvalue(data.getFloatExtra(ShopCommentActivity.INTENT_EXTRA_SCORE1, 5));
                comment.setSsvalue(data.getFloatExtra(ShopCommentActivity.INTENT_EXTRA_SCORE2, 5));
                commentList.add(0, comment);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }
}
