package com.galrato.module.mine.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.base.BaseFragmentActivity;
import com.galrato.basemodule.data.network.model.MessageUnreadBean;
import com.galrato.module.mine.R;
import com.google.android.material.tabs.TabLayout;

import app.base.BaseApplication;
import app.mine.contract.MessageReadView;
import app.mine.contract.MessageUnreadCallback;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：one tab per message type with its unread count; the right title icon switches the
 * lists to delete mode.
 */
@Route(path = "/mine/message_activity")
public class MessageActivity extends BaseFragmentActivity implements MessageUnreadCallback {

    /**
     * Message types, in tab order, and their titles.
     */
    public static final int[] MESSAGE_TYPES = {1, 2, 3};
    public static final int[] MESSAGE_TITLES = {R.string.mine_message_vehicle, R.string.mine_message_service, R.string.mine_message_system};

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public List<MessagePageFragment> fragments;
    public boolean deleteMode;

    public MessageReadView<MessageUnreadCallback> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_message_title));
        setRightIcon(R.drawable.mine_icon_message_delete);
        findViewById(R.id.iv_right).setOnClickListener(this::onClick);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        fragments = new ArrayList<>();
        for (int type : MESSAGE_TYPES) {
            fragments.add(MessagePageFragment.newInstance(type));
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return getString(MESSAGE_TITLES[i]);
            }
        });
        mViewPager.setOffscreenPageLimit(MESSAGE_TYPES.length);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMineComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build()
                .injectMessage(this);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts are loaded again each time the screen comes back.
        presenter.loadUnreadMessages();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_right) {
            deleteMode = !deleteMode;
            for (MessagePageFragment fragment : fragments) {
                fragment.setDeleteMode(deleteMode);
            }
        }
    }

    /**
     * Called by a page when one of its messages is opened.
     */
    public void markRead(int messageId) {
        presenter.markMessagesRead(new int[]{messageId});
    }

    /**
     * Tab titles get the unread count of their type, e.g. "Vehicle (2)".
     */
    @Override
    public void onUnreadMessagesLoaded(List<MessageUnreadBean> list) {
        for (int i = 0; i < MESSAGE_TYPES.length; i++) {
            int count = 0;
            if (list != null) {
                for (MessageUnreadBean bean : list) {
                    if (bean.getMsgType() == MESSAGE_TYPES[i]) {
                        count = bean.getUnreadCount();
                    }
                }
            }
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                String title = getString(MESSAGE_TITLES[i]);
                tab.setText(count > 0 ? title + " (" + count + ")" : title);
            }
        }
    }

    /**
     * A message was marked read: the counts are fetched again.
     */
    @Override
    public void setUnreadBadge(boolean status) {
        presenter.loadUnreadMessages();
    }
}
