/*
 * Extends ListView with pull-to-refresh at the top and load-more at the bottom, both reported
 * through IXListViewListener. onTouchEvent measures the vertical travel since the finger went down
 * and stretches the header while pulling down. On release past PULL_DISTANCE it sets refreshing or
 * loading and calls the listener. The caller must then call stopRefresh or stopLoadMore, because
 * until then further refreshes or loads are refused.
 */
package fj.scan.hlive.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.hlive.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 构造时加入一个刷新表头，所以列表位置比数据下标大1；加载更多的表尾在setAdapter时加入。
 */
public class XListView extends ListView {
    /**
     * 拉动超过这个距离（像素）松手才刷新或加载
     */
    private static final int PULL_DISTANCE = 60;

    private IXListViewListener listener;
    private final View headerContent, footerView;
    private final TextView headerHint, footerHint;
    private boolean pullRefreshEnable, pullLoadEnable, refreshing, loading;
    /**
     * Screen Y of the last ACTION_DOWN, the origin for every pull distance.
     */
    private float downY = -1;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        // Added as not selectable; as the first header it shifts every data row to list position
        // index + 1.
        addHeaderView(header, null, false);
        footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerView.findViewById(R.id.xlistview_footer_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Load-more starts off, with its footer content hidden, until a caller enables it.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only once and before the adapter is set, so calling setAdapter again
        // does not stack footers.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Hiding the content keeps the footer view in the list but takes it out of layout.
        footerView.findViewById(R.id.xlistview_footer_content).setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
        headerHint.setText(R.string.xlistview_header_hint_normal);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getRawY() - downY;
                if (pullRefreshEnable && !refreshing && pulled > 0 && getFirstVisiblePosition() == 0) {
                    // The header opens at half the finger's travel: a 100 px pull gives a 50 px
                    // header, and the ready hint shows because 100 exceeds 60.
                    setHeaderHeight((int) pulled / 2);
                    headerHint.setText(pulled > PULL_DISTANCE ? R.string.xlistview_header_hint_ready
                            : R.string.xlistview_header_hint_normal);
                } else if (pullLoadEnable && pulled < -PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                    footerHint.setText(R.string.xlistview_footer_hint_ready);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = ev.getRawY() - downY;
                // A release counts only past PULL_DISTANCE. The header stays open while refreshing
                // and closes in stopRefresh.
                if (pullRefreshEnable && !refreshing && distance > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                    refreshing = true;
                    headerHint.setText(R.string.xlistview_header_hint_loading);
                    if (listener != null) listener.onRefresh();
                } else if (distance < -PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // The event is always passed on so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Guards both the footer click and the pull-up path against loading while disabled or
        // already loading.
        if (pullLoadEnable && !loading) {
            loading = true;
            footerHint.setText(R.string.xlistview_header_hint_loading);
            if (listener != null) listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        headerContent.getLayoutParams().height = height;
        headerContent.requestLayout();
    }
}
