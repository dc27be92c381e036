/*
 * Renders message rows with title, time, content, an unread marker and a delete checkbox, and
 * supports a mode in which every row is scrolled sideways to reveal its delete area. The swipeOpen
 * flag is the one state all rows share. setSwipeOpen rebinds the whole list when the flag changes,
 * and convert scrolls each row open or shut from it, so a recycled row is corrected whenever it is
 * bound.
 */
package com.galrato.module.mine.ui.adapter;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.mine.R;

import mine.injector.message.MessageItemWrapper;

public class MessageListAdapter extends BaseQuickAdapter<MessageItemWrapper, BaseViewHolder> {

    /**
     * Writing this field directly skips the rebind that setSwipeOpen does, so rows already on
     * screen keep their old offset until they are next bound.
     */
    public boolean swipeOpen;

    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSwipeOpen(boolean swipeOpen) {
        // The equality check avoids a full rebind when the mode is set to the value it already
        // has.
        if (this.swipeOpen != swipeOpen) {
            this.swipeOpen = swipeOpen;
            notifyDataSetChanged();
        }
    }

    public boolean isSwipeOpen() {
        return this.swipeOpen;
    }

    @Override
    public void convert(BaseViewHolder holder, MessageItemWrapper item) {
        holder.setText(R.id.tv_title, item.getBean().getTitle());
        // Every "T" becomes a space, so a date-time sent with a T between date and time shows with
        // a space there instead.
        holder.setText(R.id.tv_time, item.getBean().getCreateTime().replace("T", " "));
        holder.setText(R.id.tv_content, item.getBean().getContent());
        // setGone's second argument is visibility, so the unread marker is removed for read
        // messages and shown for unread ones.
        if (item.getBean().isHaveRead()) {
            holder.setGone(R.id.iv_unread, false);
        } else {
            holder.setGone(R.id.iv_unread, true);
        }
        ConstraintLayout constraintLayout = holder.getView(R.id.swipe_message);
        if (swipeOpen) {
            // The delete area's measured width is only reliable after layout, so the scroll is
            // posted; the offset equals that width, which reveals the whole area.
            constraintLayout.post(() ->
                    constraintLayout.scrollTo(
                            holder.getView(R.id.ll_del).getMeasuredWidth(),
                            0));
        } else {
            // The reset runs at once, with no post, so a recycled row that was open is shut before
            // it is drawn.
            constraintLayout.scrollTo(0, 0);
        }
        // The checkbox is set on every bind from the wrapper's selection, because a recycled view
        // keeps the previous item's checked state.
        if (item.isSelected()) {
            ((CheckBox) holder.getView(R.id.cb_del)).setChecked(true);
        } else {
            ((CheckBox) holder.getView(R.id.cb_del)).setChecked(false);
        }
        // Both the delete area and the content area only register as child-click targets; deleting
        // and opening are done by the listener.
        holder.addOnClickListener(R.id.ll_del);
        holder.addOnClickListener(R.id.cl_content);
    }

}
