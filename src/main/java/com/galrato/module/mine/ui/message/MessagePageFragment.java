/*
 * Lists the messages of one type in pages of 10, using SmartRefreshLayout for pull-to-refresh and
 * load-more. The presenter answers with onMessagesLoaded for page 1 and onMessagesAppended for
 * later pages, and both add wrapped items to messages, the list the adapter shows. pageIndex and
 * messageBean record the last page received, and load-more uses them. Taps on a row either request
 * deletion, which the presenter confirms through setListPosition, or mark an unread message read
 * and tell MessageActivity.
 */
package com.galrato.module.mine.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrato.basemodule.data.network.model.MessageListBean;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.adapter.MessageListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.mine.contract.MessageListCallback;
import app.mine.contract.MessageListView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import mine.injector.message.MessageItemWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one type, 10 a page, with refresh and load-more. Opening a message marks it
 * read; in delete mode each row shows its delete area.
 */
public class MessagePageFragment extends BaseFragment implements MessageListCallback {
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public MessageListAdapter adapter;
    /**
     * Row positions in the adapter index straight into this list, because addMessages and
     * setListPosition always hand this same list to setNewData.
     */
    public List<MessageItemWrapper> messages = new ArrayList<>();
    public MessageListBean messageBean;
    public int messageType;
    /**
     * The number of the last page received. It starts at 1, is reset to 1 on refresh and goes up
     * by one on each non-null append.
     */
    public int pageIndex = 1;

    public MessageListView<MessageListCallback> presenter;

    /**
     * The type is kept in the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static MessagePageFragment newInstance(int messageType) {
        MessagePageFragment fragment = new MessagePageFragment();
        Bundle args = new Bundle();
        args.putInt("MessageType", messageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DaggerMineComponent.builder().setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build().injectMessagePage(this);
        presenter.attachView(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // With no arguments the type falls back to 0.
        messageType = getArguments() == null ? 0 : getArguments().getInt("MessageType");
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = new MessageListAdapter(R.layout.item_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_message_empty, null));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MessageItemWrapper item = messages.get(position);
            if (view.getId() == R.id.ll_del) {
                // Delete only sends the type and id to the presenter; the row is removed locally
                // only when setListPosition reports back.
                presenter.scrollListTo(messageType, item.getBean().getId());
            } else if (view.getId() == R.id.cl_content && !item.getBean().isHaveRead()) {
                // Only an unread message gets here, so a second tap does nothing. The flag is set
                // and the row redrawn before MessageActivity is told, so the row updates right
                // away.
                item.getBean().setHaveRead(true);
                this.adapter.notifyItemChanged(position);
                ((MessageActivity) getActivity()).markRead(item.getBean().getId());
            }
        });
        // A refresh always asks for page 1 with size 10, which onMessagesLoaded treats as a fresh
        // list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.selectListItem(messageType, 10, 1));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the page after pageIndex, for example page 3 after 2, but only if
            // the last response said there is a next page. Otherwise it just stops the load-more
            // indicator.
            if (messageBean != null && messageBean.isHasNextPage()) {
                presenter.updateListRange(messageType, 10, pageIndex + 1);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
        presenter.selectListItem(messageType, 10, 1);
    }

    /**
     * Before initViews the adapter is null, so the call is ignored and the mode is not remembered.
     */
    public void setDeleteMode(boolean deleteMode) {
        if (adapter != null) {
            adapter.setSwipeOpen(deleteMode);
        }
    }

    @Override
    public void onMessagesLoaded(MessageListBean bean) {
        // The indicator is stopped before the null check, so a failed refresh does not leave the
        // spinner running.
        mRefreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        pageIndex = 1;
        messageBean = bean;
        // A new list replaces the old rows instead of clearing them, so a refresh starts from page
        // 1 only.
        messages = new ArrayList<>();
        addMessages(bean);
    }

    @Override
    public void onMessagesAppended(MessageListBean bean) {
        mRefreshLayout.finishLoadMore();
        if (bean == null) {
            return;
        }
        // The page counter moves only when a page really arrived, so a null append lets the same
        // page be requested again.
        pageIndex++;
        messageBean = bean;
        addMessages(bean);
    }

    public final void addMessages(MessageListBean bean) {
        if (bean.getList() != null) {
            for (MessageListBean.ListBean item : bean.getList()) {
                messages.add(new MessageItemWrapper(item));
            }
        }
        // Load-more is turned on or off by the latest page's hasNextPage, so the last page
        // disables it.
        mRefreshLayout.setEnableLoadMore(bean.isHasNextPage());
        adapter.setNewData(messages);
    }

    /**
     * The message with this id was deleted on the server; the tabs' unread counts are fetched again.
     */
    @Override
    public void setListPosition(int type, int id) {
        // Only the first message with a matching id is removed. If none matches, the list is
        // unchanged, but it is still reset into the adapter and the badge is still refreshed.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getBean().getId() == id) {
                messages.remove(i);
                break;
            }
        }
        adapter.setNewData(messages);
        ((MessageActivity) getActivity()).setUnreadBadge(true);
    }
}
