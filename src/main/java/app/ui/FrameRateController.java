/*
 * Chooses a frame rate for a Surface from observed frame timing and passes it to
 * Surface.setFrameRate on API 30 and later. updateRefreshRate derives the display refresh interval
 * and stale threshold. updateFrameRate turns the primary tracker's mean frame span, or
 * defaultFrameRate when the tracker is not reliable, into targetFrameRate, ignoring small changes.
 * applyFrameRate scales and sends that target, and clearFrameRate resets the surface to 0. Each
 * setFrameRate call is skipped while surface is null or frameRateCategory is Integer.MIN_VALUE.
 */
package app.ui;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

public final class FrameRateController {
    private static final String TAG = "FrameRateController";
    public float appliedFrameRate;
    public final FrameRateState frameHistory;
    public boolean frameRateSwitching;
    public float frameRateScale;
    public int frameRateCategory;
    public long lastFrameNanos;
    public long lastSwitchNanos;
    public long lastUpdateNanos;
    public long lastVsyncNanos;
    public float defaultFrameRate;
    public long vsyncOffsetNanos;
    public long refreshIntervalNanos;
    public Surface surface;
    public long staleThresholdNanos;
    public float targetFrameRate;
    public final DisplayListener displayListener;
    public final FrameRateDefaults refreshRateListener;

    public FrameRateController(Context context) {
        // Both trackers start empty and lastChangeNanos unset; updateFrameRate later reads
        // primaryTracker and stableCount from this shared history.
        FrameRateState frameRateState = new FrameRateState();
        frameRateState.primaryTracker = new FrameRateTracker();
        frameRateState.secondaryTracker = new FrameRateTracker();
        frameRateState.lastChangeNanos = C.TIME_UNSET;
        this.frameHistory = frameRateState;

        DisplayManager dm;
        // A listener is created only when a context is given and the display service is available;
        // refreshRateListener follows it, so both are null together.
        DisplayListener displayListener = context != null && (dm = (DisplayManager) context.getSystemService("display")) != null
            ? new DisplayListener(this, dm)
            : null;
        this.displayListener = displayListener;
        this.refreshRateListener = this.displayListener != null ? FrameRateDefaults.INSTANCE : null;
        this.refreshIntervalNanos = C.TIME_UNSET;
        this.staleThresholdNanos = C.TIME_UNSET;
        // -1 marks an unknown rate, which updateFrameRate never treats as a rate to request.
        this.defaultFrameRate = -1.0f;
        this.frameRateScale = 1.0f;
        this.frameRateCategory = 0;
    }

    public static void updateRefreshRate(FrameRateController frameRateController, Display display) {
        if (display != null) {
            float refreshRate = display.getRefreshRate();
            // At 60 Hz this gives 1e9 / 60 = 16,666,666 ns, and the stale threshold 16,666,666 *
            // 80 / 100 = 13,333,332 ns; multiplying first keeps integer division from losing more.
            frameRateController.refreshIntervalNanos = (long)(1E09 / (double)refreshRate);
            // Frames are considered stale after 80% of a refresh interval
            frameRateController.staleThresholdNanos = frameRateController.refreshIntervalNanos * 80L / 100L;
        } else {
            Log.w(TAG, "Unable to query display refresh rate");
            // Without a display both values fall back to C.TIME_UNSET.
            frameRateController.refreshIntervalNanos = C.TIME_UNSET;
            frameRateController.staleThresholdNanos = C.TIME_UNSET;
        }
    }

    public final void clearFrameRate() {
        // Surface.setFrameRate exists only from API 30, so older devices do nothing.
        if (Util.SDK_INT >= 30) {
            if (this.surface != null) {
                if (this.frameRateCategory != Integer.MIN_VALUE) {
                    if (this.appliedFrameRate != 0.0f) {
                        // Recorded before the call, so even if it throws, later calls already see
                        // 0 and do not call again.
                        this.appliedFrameRate = 0.0f;
                        try {
                            this.surface.setFrameRate(0.0f, 0);
                        } catch (IllegalStateException e) {
                            Log.w(TAG, "Failed to call Surface.setFrameRate", e);
                        }
                    }
                }
            }
        }
    }

    public final void updateFrameRate() {
        if (Util.SDK_INT >= 30) {
            if (this.surface == null) {
                return;
            }
            float frameRate = -1.0f;
            if (this.frameHistory.primaryTracker.isReliable()) {
                if (this.frameHistory.primaryTracker.isReliable()) {
                    long sampleCount = this.frameHistory.primaryTracker.sampleCount;
                    // The rate is one second divided by the mean frame span: 30 samples spanning
                    // 1,000,000,000 ns average 33,333,333 ns, about 30 fps.
                    long averageFrameNanos = sampleCount != 0L ? this.frameHistory.primaryTracker.totalSpanNanos / sampleCount : 0L;
                    frameRate = (float)(1E09 / averageFrameNanos);
                }
            } else {
                frameRate = this.defaultFrameRate;
            }
            // A target of -1 means none has been set yet, so the first known rate passes straight
            // through.
            if (frameRate != this.targetFrameRate) {
                if (frameRate != -1.0f) {
                    if (this.targetFrameRate != -1.0f) {
                        // A tighter threshold applies once enough frames have been observed
                        float threshold = 1.0f;
                        if (this.frameHistory.primaryTracker.isReliable()) {
                            long spanNanos;
                            if (this.frameHistory.primaryTracker.isReliable()) {
                                spanNanos = this.frameHistory.primaryTracker.totalSpanNanos;
                            } else {
                                spanNanos = C.TIME_UNSET;
                            }
                            // With the target at 30 fps and a new estimate of 30.5, the 0.5 fps
                            // gap is ignored until the tracked span reaches 5 s, after which any
                            // gap of 0.02 fps or more is taken.
                            if (spanNanos >= 5000000000L) {
                                threshold = 0.02f;
                            }
                        }
                        if (!(Math.abs(frameRate - this.targetFrameRate) >= threshold)) {
                            return;
                        }
                    }
                } else {
                    // Losing the estimate drops a set target only once stableCount reaches 30, so
                    // a brief gap keeps the current rate.
                    if (this.frameHistory.stableCount < 30) {
                        return;
                    }
                }
                // Reached when the first known rate arrives or a change passes the checks above.
                this.targetFrameRate = frameRate;
                applyFrameRate(false);
            }
        }
    }

    public final void applyFrameRate(boolean pokeTimer) {
        if (Util.SDK_INT >= 30) {
            if (this.surface == null) {
                return;
            }
            if (this.frameRateCategory == Integer.MIN_VALUE) {
                return;
            }
            float frameRate = 0.0f;
            // The rate stays 0, clearing any request, unless switching is enabled and a target is
            // known; a target of 30 with scale 2 asks for 60.
            if (this.frameRateSwitching && this.targetFrameRate != -1.0f) {
                frameRate = this.targetFrameRate * this.frameRateScale;
            }
            // pokeTimer forces the call even when the rate has not changed.
            if (pokeTimer || frameRate != this.appliedFrameRate) {
                this.appliedFrameRate = frameRate;
                // Default compatibility when clearing, fixed source otherwise
                int compatibility = frameRate == 0.0f ? 0 : 1;
                try {
                    this.surface.setFrameRate(frameRate, compatibility);
                } catch (IllegalStateException e) {
                    Log.w(TAG, "Failed to call Surface.setFrameRate", e);
                }
            }
        }
    }
}
