/*
 * Shows one image from a list of URLs, with a row of dots below: one dot per image, the current
 * one drawn with the focus drawable. show replaces the list and rebuilds the dots. setCurrentItem
 * wraps any index into range and refreshes both the image and the dots. A horizontal swipe steps
 * to the next or previous image. AutoPlayManager drives the view through getTotalCount,
 * getCurrentIndex and setCurrentItem.
 */
package fj.scan.hlive.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一次显示一张网络图片，下方圆点标出当前是第几张；左右滑动换图，点击回调OnItemClickListener
 */
public class ImageIndicatorView extends FrameLayout {
    /**
     * Pixels a touch must travel horizontally between down and up to count as a swipe rather than
     * a tap.
     */
    private static final int SWIPE_DISTANCE = 60;

    private final ImageView imageView;
    private final LinearLayout indicatorLayout;
    private final List<String> urls = new ArrayList<String>();
    private int currentIndex;
    private float downX;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int currentPosition);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.image_indicator_layout, this);
        imageView = (ImageView) findViewById(R.id.icon);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicater_layout);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback while the list is empty, since currentIndex then points at no image.
                if (onItemClickListener != null && !urls.isEmpty()) {
                    onItemClickListener.OnItemClick(v, currentIndex);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void show(List<String> urlList) {
        urls.clear();
        urls.addAll(urlList);
        indicatorLayout.removeAllViews();
        // One dot per URL, so after show the dot count matches urls.
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            indicatorLayout.addView(dot);
        }
        setCurrentItem(0);
    }

    public int getTotalCount() {
        return urls.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentItem(int index) {
        // With no images there is nothing to display, and the modulo below would divide by zero.
        if (urls.isEmpty()) return;
        // Wraps both ways: with 3 images, index -1 gives (-1 % 3 + 3) % 3 = 2 and index 3 gives 0,
        // so stepping past either end loops around.
        currentIndex = (index % urls.size() + urls.size()) % urls.size();
        // The URL is handed to APP.mBmp.display together with imageView.
        APP.mBmp.display(imageView, urls.get(currentIndex));
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == currentIndex ? R.drawable.image_indicator_focus : R.drawable.image_indicator);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float moved = ev.getX() - downX;
            if (Math.abs(moved) > SWIPE_DISTANCE) {
                // Moving left (negative) goes to the next image and moving right to the previous
                // one. Returning true takes the gesture from the ImageView, which then gets a
                // cancel instead of a click.
                setCurrentItem(currentIndex + (moved < 0 ? 1 : -1));
                return true;
            }
        }
        return false;
    }
}
