/*
 * Draws a vertical picker in which the row between two divider lines is the selection, and every
 * scroll is kept as one pixel counter, totalScrollY, measured from initPosition. Touch moves
 * change that counter directly and redraw. On release the view either leaves the event to the
 * gesture detector's listener or snaps to the nearest row. Snapping and flinging run as tasks on
 * one background scheduled executor, and each start cancels the previous future so only one runs
 * at a time. onDraw turns the counter into the centre index and stores it in selectedItem, which
 * getCurrentItem then reads.
 */
package com.galrato.library.widget.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import library.wheelview.listener.OnItemSelectedListener;
import wheel.adapter.WheelAdapter;
import wheel.gesture.WheelGestureListener;
import wheel.scroll.FlingTask;
import wheel.scroll.WheelHandler;

/**
 * 滚轮选择控件：中间一行为选中项，上下各显示若干行；手指拖动、惯性滑动（FlingTask）后自动对齐到整行，
 * 停止时通过 WheelHandler 回调 onItemSelected。
 */
public class WheelView extends View {

    /**
     * Says how a scroll was started; smoothScroll only snaps for FLING and DAGGLE, so CLICK leaves
     * the position where it is.
     */
    public enum Action {
        CLICK, FLING, DAGGLE
    }

    /**
     * Also returned by getHandler, so code asking this view for its Handler gets this
     * WheelHandler, the one that receives the 1000 and 3000 messages.
     */
    public WheelHandler handler;
    public GestureDetector gestureDetector;
    public OnItemSelectedListener onItemSelectedListener;
    public WheelAdapter adapter;

    /**
     * A single thread, so a fling task and a snap task never overlap; these tasks write
     * totalScrollY off the UI thread.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;

    public Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These defaults reach the paints only through applyColors; the setters below call it and then
     * invalidate, and direct field writes need both as well.
     */
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    /**
     * Row height is the sample text height times this factor, so a 30 px text gives 48 px rows.
     */
    public float lineSpacingMultiplier = 1.6f;
    public boolean isLoop = true;

    /** 可见行数 + 2（上下各多画半行） */
    public int itemsVisible = 11;
    /**
     * Set in onMeasure; while it is 0, onDraw returns without drawing anything.
     */
    public float itemHeight;
    public int measuredHeight;
    public int measuredWidth;
    /**
     * Upper divider, half a row above centerY; secondLineY is half a row below, and a row whose
     * centre lies strictly between them uses the centre paint.
     */
    public float firstLineY;
    public float secondLineY;
    public float centerY;

    /**
     * Pixel offset from initPosition, where positive values move towards later items; volatile
     * because both executor tasks and the UI thread write it.
     */
    public volatile int totalScrollY;
    /**
     * -1 means no start has been chosen; onMeasure then picks the middle item in loop mode, or 0
     * otherwise.
     */
    public int initPosition = -1;
    /**
     * Written by setCurrentItem and at the end of every onDraw, so during a scroll it only changes
     * when the next draw happens.
     */
    public int selectedItem;
    public int preCurrentIndex;
    public float previousY;
    public long startTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp converted with the scaled density, so the text size follows the user's font-size
        // setting.
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        paintOuterText.setTextSize(textSize);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator.setStrokeWidth(1f);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press disabled, a finger held in place produces no long-press callback from
        // the detector.
        gestureDetector.setIsLongpressEnabled(false);
        // Runs after the paints exist, as field initializers, so the default colour fields reach
        // them.
        applyColors();
    }

    public final void applyColors() {
        paintOuterText.setColor(textColorOut);
        paintCenterText.setColor(textColorCenter);
        paintIndicator.setColor(dividerColor);
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    /**
     * 设置可见行数，偶数加一保证选中项居中
     */
    public void setItemsVisibleCount(int visibleCount) {
        // Even counts are raised by one and then two extra rows are added: 4 and 5 both give
        // itemsVisible 7, and onMeasure uses 5 of those for the default height.
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = visibleCount + 2;
        // Layout is requested because the default height in onMeasure depends on itemsVisible.
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyColors();
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        applyColors();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        applyColors();
        invalidate();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter can change the item count, which onMeasure uses when it still has to pick
        // the default initPosition.
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Makes currentItem the new origin and resets totalScrollY, so the next draw lands exactly on
     * it. There is no range check here; onDraw wraps or clamps the resulting index.
     */
    public final void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 当前选中项；循环模式下把越界的下标折回 [0, count)
     */
    public final int getCurrentItem() {
        // An absent or empty adapter yields 0 rather than an index into nothing.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        int count = adapter.getItemsCount();
        if (isLoop) {
            // The double modulo keeps negative values in range: selectedItem -1 with 10 items
            // gives ((-1 % 10) + 10) % 10 = 9.
            return ((selectedItem % count) + count) % count;
        }
        // Outside loop mode the index is clamped instead: 12 with 10 items gives 9, and -3 gives
        // 0.
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * 停止后延迟回调选中项
     */
    public final void onItemSelected() {
        // The runnable calls getCurrentItem when it fires 200 ms later, so the listener sees the
        // position from the latest draw, not from the time of this call.
        if (onItemSelectedListener != null) {
            postDelayed(() -> onItemSelectedListener.onItemSelected(getCurrentItem()), 200L);
        }
    }

    /**
     * 惯性滑动，velocityY 为手势速度
     */
    public final void scrollBy(float velocityY) {
        // Any snap or fling is cancelled first, then FlingTask starts at once and reruns 5 ms
        // after each run ends.
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * 对齐到最近的整行
     */
    public void smoothScroll(Action action) {
        cancelFuture();
        if (action == Action.FLING || action == Action.DAGGLE) {
            // Distance into the current row, made non-negative so that negative scrolls also work:
            // itemHeight 40 and totalScrollY -50 give ((-10) + 40) % 40 = 30.
            int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            // More than half a row in moves forward to the next boundary (30 becomes +10, ending
            // at -40); otherwise it moves back (15 becomes -15, ending on 0).
            if (offset > itemHeight / 2f) {
                offset = (int) (itemHeight - offset);
            } else {
                offset = -offset;
            }
            // The snap reruns 10 ms after each step; a CLICK action only cancels the running task
            // and starts nothing.
            future = executor.scheduleWithFixedDelay(new SmoothScrollTask(offset), 0, 10, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelFuture() {
        // cancel(true) may interrupt a task in progress, and clearing the field means a later call
        // sees no task.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * 每次移动剩余距离的十分之一（至少 1 像素），走完后发送 3000 回调选中
     */
    public final class SmoothScrollTask extends TimerTask {
        /**
         * MAX_VALUE marks that run has not happened yet, so the first run loads the full offset.
         */
        public int realTotalOffset = Integer.MAX_VALUE;
        public int realOffset;
        public final int offset;

        public SmoothScrollTask(int offset) {
            this.offset = offset;
        }

        @Override
        public void run() {
            if (realTotalOffset == Integer.MAX_VALUE) {
                realTotalOffset = offset;
            }
            // Each step moves a tenth of what remains, truncated toward zero, with at least 1 px
            // in the right direction: 30 remaining moves 3, then 27 moves 2, and so on.
            realOffset = (int) (realTotalOffset * 0.1f);
            if (realOffset == 0) {
                realOffset = realTotalOffset < 0 ? -1 : 1;
            }
            // Once the remainder is within 1 px the task cancels its own future and sends 3000;
            // until then each run adds the step to totalScrollY, sends 1000 and subtracts the step
            // from the remainder.
            if (Math.abs(realTotalOffset) <= 1) {
                cancelFuture();
                handler.sendEmptyMessage(3000);
            } else {
                totalScrollY = totalScrollY + realOffset;
                handler.sendEmptyMessage(1000);
                realTotalOffset = realTotalOffset - realOffset;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row height comes from the measured bounds of a fixed two-character sample in the centre
        // paint, so it follows the text size but not the adapter's items.
        Rect rect = new Rect();
        paintCenterText.getTextBounds("星期", 0, 2, rect);
        itemHeight = rect.height() * lineSpacingMultiplier;
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The default height shows itemsVisible - 2 whole rows, so 48 px rows with 11 give 432 px;
        // an EXACTLY height spec overrides this.
        measuredHeight = (int) (itemHeight * (itemsVisible - 2));
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        // The dividers sit half a row either side of the centre; with 432 px and 48 px rows they
        // fall at 192 and 240.
        centerY = measuredHeight / 2f;
        firstLineY = centerY - itemHeight / 2f;
        secondLineY = centerY + itemHeight / 2f;
        // In loop mode the default start is the middle item: 10 items give (10 + 1) / 2 = 5.
        if (initPosition == -1) {
            initPosition = isLoop ? (getItemsCount() + 1) / 2 : 0;
        }
        preCurrentIndex = initPosition;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        if (!isLoop) {
            // 非循环模式不允许滚出首尾
            float top = -initPosition * itemHeight;
            float bottom = (count - 1 - initPosition) * itemHeight;
            totalScrollY = (int) Math.max(top, Math.min(totalScrollY, bottom));
        }
        // Whole rows scrolled, truncated toward zero: -50 px with 40 px rows gives -1 and leaves a
        // remainder of -10 for itemOffset.
        int change = (int) (totalScrollY / itemHeight);
        preCurrentIndex = initPosition + change;
        if (isLoop) {
            preCurrentIndex = ((preCurrentIndex % count) + count) % count;
        } else {
            preCurrentIndex = Math.max(0, Math.min(preCurrentIndex, count - 1));
        }
        // itemOffset shifts every row: a remainder of 10 draws the centre row 10 px above centreY,
        // and -10 draws it 10 px below.
        float itemOffset = totalScrollY % itemHeight;
        canvas.drawLine(0f, firstLineY, measuredWidth, firstLineY, paintIndicator);
        canvas.drawLine(0f, secondLineY, measuredWidth, secondLineY, paintIndicator);
        // itemsVisible 11 gives half 5, so rows -5 to 5 are drawn, one beyond the default visible
        // rows on each side, and rows sliding in during a scroll are already painted.
        int half = itemsVisible / 2;
        for (int i = -half; i <= half; i++) {
            int index = preCurrentIndex + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index > count - 1) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - itemOffset;
            // The baseline moves by half of ascent plus descent so the glyphs are centred on
            // rowCenter; ascent is negative, so this shifts the baseline downward.
            float baseline = rowCenter - (paintCenterText.descent() + paintCenterText.ascent()) / 2f;
            // Only a row whose centre lies strictly between the dividers gets the centre colour,
            // so during a scroll the colour switches when the centre crosses a line.
            Paint paint = rowCenter > firstLineY && rowCenter < secondLineY ? paintCenterText : paintOuterText;
            // String.valueOf draws a null item as the text "null".
            canvas.drawText(String.valueOf(adapter.getItem(index)), measuredWidth / 2f, baseline, paint);
        }
        // The centre index just drawn becomes the selection that getCurrentItem and the delayed
        // callback read.
        selectedItem = preCurrentIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; its result decides below whether a release snaps
        // here.
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                // A down event stops any fling or snap, so the finger takes over from the wheel's
                // current position.
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y, so the delta does not depend on the view moving; dragging up by 20
                // px adds 20 to totalScrollY.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY = (int) (totalScrollY + dy);
                invalidate();
                break;
            default:
                // Up, cancel and all other actions land here; if the detector did not consume the
                // event, the wheel snaps to the nearest row.
                if (!eventConsumed) {
                    smoothScroll(Action.DAGGLE);
                }
                break;
        }
        // Always true, so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a running task that would otherwise keep changing totalScrollY after the view is
        // detached.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
