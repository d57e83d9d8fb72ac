/*
 * Collects a text comment and three ratings for one store, posts them to the server and hands them
 * back to the caller on success. initView reads the store id from the launching intent and
 * registers the first three rating bars with onRatingChanged, which keeps the fourth bar at their
 * average. If the shared preferences hold nothing, initView also sends the user to LoginActivity.
 * On submit, onClick checks the text and the account type, then submitComment sends a POST. When
 * the reply's result is 1, it sets result code 1 with the comment and all four ratings as extras
 * and finishes.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own rating listener, but only the first three bars are registered, so rb_score4 is
 * written from code rather than tracked.
 */
public class ShopCommentActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    /**
     * Launch intent, kept so the success callback can send it back as the result data, still
     * carrying the store id.
     */
    private Intent intent;

    /**
     * Extra keys: ShopDetailActivity sends the store id under shop_id and reads the comment and
     * the four ratings back under the other keys.
     */
    public static final String INTENT_EXTRA_SHOPID = "shop_id";
    public static final String INTENT_EXTRA_COMMENT = "msg";
    public static final String INTENT_EXTRA_SCORE1 = "hj";
    public static final String INTENT_EXTRA_SCORE2 = "ss";
    public static final String INTENT_EXTRA_SCORE3 = "fw";
    public static final String INTENT_EXTRA_SCORE4 = "all";
    /**
     * Last known value of each of the first three bars. Starting at 5 means untouched bars count
     * as 5 in the average, e.g. after only bar 2 is set to 2, rb_score4 shows (5+2+5)/3 = 4.
     */
    float score1 = 5.0f, score2 = 5.0f, score3 = 5.0f;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.rb_score1)
    private RatingBar rb_score1;
    @ViewInject(R.id.rb_score2)
    private RatingBar rb_score2;
    @ViewInject(R.id.rb_score3)
    private RatingBar rb_score3;
    @ViewInject(R.id.rb_score4)
    private RatingBar rb_score4;

    private String StoreID;

    @Override
    public int setViewResource() {
        return R.layout.activity_shop_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("填写评论");

        intent = getIntent();
        StoreID = intent.getStringExtra(INTENT_EXTRA_SHOPID);

        rb_score1.setOnRatingBarChangeListener(this);
        rb_score2.setOnRatingBarChangeListener(this);
        rb_score3.setOnRatingBarChangeListener(this);

        // An empty preferences store is taken as not logged in. Login opens with request code 1,
        // and onActivityResult closes this screen unless login reports success.
        if (APP.sharedPref.getAll().size() == 0) {
            Tools.showTextToast(mContext, "请先登录");
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    @OnClick({R.id.tv_title_left, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_submit:
                String msg = et_content.getText().toString();
                // Ratings are read straight from the bars at submit time, so these locals hide the
                // fields kept by onRatingChanged.
                float score1 = rb_score1.getRating();
                float score2 = rb_score2.getRating();
                float score3 = rb_score3.getRating();
                float score4 = rb_score4.getRating();

                if (msg == null || msg.equals("")) {
                    Tools.showTextToast(mContext, "评论内容不能为空");
                    return;
                }
                // Accounts flagged as merchants in preferences are not allowed to comment.
                if (APP.sharedPref.getBoolean("isMerchant", false)) {
                    Tools.showTextToast(mContext, "只有普通会员能参与评论");
                    return;
                }
                submitComment(msg, score1, score2, score3, score4);
                break;
        }
    }

    /**
     * Posts the comment with the store id and the saved mobile number. The loading dialog is
     * dismissed on every path: after the try/catch in onSuccess, and in onFailure.
     */
    private void submitComment(final String comment, final float hj, final float ss, final float fw, final float all) {
        Tools.ShowLoadingActivity(mContext, "提交评论中");
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url,
                API.Comment(StoreID, APP.sharedPref.getString("FMobile", ""), comment, hj, ss, fw, all),
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jobj = new JSONObject(info.result);
                    // Only result 1 counts as success. Any other value shows the server's msg, if
                    // present, and leaves the screen open so the user can submit again.
                    if (JSONUtil.getInt(jobj, "result") == 1) {
                        Tools.showTextToast(mContext, "评论成功");
                        // Result code 1 is what ShopDetailActivity checks before adding this
                        // comment to its list.
                        setResult(1, intent.putExtra(INTENT_EXTRA_COMMENT, comment)
                                .putExtra(INTENT_EXTRA_SCORE1, hj)
                                .putExtra(INTENT_EXTRA_SCORE2, ss)
                                .putExtra(INTENT_EXTRA_SCORE3, fw)
                                .putExtra(INTENT_EXTRA_SCORE4, all));
                        finish();
                    } else {
                        if (JSONUtil.getString(jobj, "msg") != null)
                            Tools.showTextToast(mContext, JSONUtil.getString(jobj, "msg"));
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
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.rb_score1:
                score1 = rating;
                break;
            case R.id.rb_score2:
                score2 = rating;
                break;
            case R.id.rb_score3:
                score3 = rating;
                break;
        }
        // Average of the three tracked values, e.g. 5, 4 and 3 give 4.0.
        rb_score4.setRating((score1 + score2 + score3) / 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including backing out of login, closes the comment screen, since
        // submitting depends on a login.
        if (resultCode == LoginActivity.resultCode) {
            Tools.showTextToast(mContext, "登录成功");
        } else {
            finish();
        }
    }
}
