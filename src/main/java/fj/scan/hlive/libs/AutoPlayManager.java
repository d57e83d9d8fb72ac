/*
 * Steps an ImageIndicatorView to its next image on the main thread. loop cancels any pending step
 * and, when enabled, schedules the first one after startMs. Each step then reschedules itself
 * every intervalMs.
 */
package fj.scan.hlive.libs;

import android.os.Handler;
import android.os.Looper;

/**
 * 让ImageIndicatorView自动轮播：首次等待startMs，之后每intervalMs换下一张
 */
public class AutoPlayManager {
    private final ImageIndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean broadcastEnable = false;
    private long startMs = 3000, intervalMs = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The chain ends itself once disabled or when fewer than two images exist, so
            // setBroadcastEnable(false) takes effect at the next tick, and a later loop call is
            // needed to start it again.
            if (!broadcastEnable || indicatorView.getTotalCount() < 2) return;
            indicatorView.setCurrentItem(indicatorView.getCurrentIndex() + 1);
            handler.postDelayed(this, intervalMs);
        }
    };

    public AutoPlayManager(ImageIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    public void setBroadcastEnable(boolean enable) {
        broadcastEnable = enable;
    }

    public void setBroadcastTimeIntevel(long startMs, long intervalMs) {
        this.startMs = startMs;
        this.intervalMs = intervalMs;
    }

    public void loop() {
        // Removing first keeps repeated loop calls from running two chains at once.
        handler.removeCallbacks(next);
        if (broadcastEnable) {
            handler.postDelayed(next, startMs);
        }
    }
}
