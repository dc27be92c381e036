/*
 * Draws a filled circle behind the text and a white arc over it whose sweep follows progress,
 * which a main-thread Handler advances by reposting progressChangeTask until progress reaches its
 * end. start resets progress for the chosen direction and always removes any pending step first,
 * so repeated calls never run two chains. stop and detaching from the window both remove the
 * pending step.
 */
package com.galrato.module.login.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时进度控件：文字外绘一圈进度，timeMillis 内进度走完 100 步，每一步回调一次 progressListener。
 */
public class CountDownProgressView extends AppCompatTextView {

    public enum ProgressType {
        /** 进度从 0 增加到 100 */
        COUNT,
        /** 进度从 100 减少到 0 */
        COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /**
     * Total duration; each of the 100 steps waits timeMillis / 100, so 3000 gives 30 ms per step.
     */
    public long timeMillis = 3000L;
    public ProgressType progressType = ProgressType.COUNT;
    public int progress;
    public OnProgressListener progressListener;

    /**
     * Bound to the main looper, so steps and listener calls run on the UI thread whichever thread
     * calls start.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect = new RectF();

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(0x66000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4f);
        progressPaint.setColor(Color.WHITE);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 从头开始计时；正计时从 0 开始，倒计时从 100 开始。
     */
    public void start() {
        stop();
        progress = progressType == ProgressType.COUNT ? 0 : 100;
        handler.postDelayed(progressChangeTask, timeMillis / 100);
    }

    public void stop() {
        handler.removeCallbacks(progressChangeTask);
    }

    /**
     * 每一步改变 1，到 100（倒计时到 0）回调后停止。
     */
    public final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Progress changes before the end check, so the listener's last call reports exactly
            // 100, or 0 when counting back.
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            invalidate();
            boolean finished = progressType == ProgressType.COUNT ? progress >= 100 : progress <= 0;
            // The next step is posted before the listener is notified, so a listener that calls
            // stop still removes it.
            if (!finished) {
                handler.postDelayed(this, timeMillis / 100);
            }
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        float stroke = progressPaint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        // The arc rectangle is inset by the stroke width so the stroke stays inside the circle.
        arcRect.set(getWidth() / 2f - radius + stroke, getHeight() / 2f - radius + stroke,
                getWidth() / 2f + radius - stroke, getHeight() / 2f + radius - stroke);
        // The sweep starts at -90 degrees, the top, and runs clockwise: progress 25 draws 90
        // degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, progressPaint);
        // The text is drawn last so it stays above the circle and the arc.
        super.onDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the pending step keeps the handler from invalidating a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
