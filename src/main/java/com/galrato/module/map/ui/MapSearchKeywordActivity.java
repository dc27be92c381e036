/*
 * Lets the user type a keyword and pick one result, which is returned to the caller in one of two
 * forms. initData reads whether the screen was opened from address setting. In that mode a pick
 * goes to presenter.setResultCollected with the home or company flag, and the presenter later
 * answers through showSelectedResult with the chosen POI. Otherwise the pick is returned at once
 * with its position, bean and keyword. Each text change asks the presenter to search, and the
 * presenter updates the list and the progress bar through the MapSearchListView methods.
 */
package com.galrato.module.map.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.SearchKeywordAdapter;
import com.galrato.module.map.adapter.SearchMapListBean;

import app.base.BaseApplication;
import app.control.inject.ble.DaggerMapComponent;
import app.control.inject.ble.MapModule;
import map.search.mvp.MapSearchListPresenter;
import map.search.mvp.MapSearchListView;

import java.util.List;

/**
 * 搜索地址
 */
@Route(path = "/map/map_search_activity")
public class MapSearchKeywordActivity extends BaseActivity implements MapSearchListView {

    public EditText mEditSearch;
    public ProgressBar mPbSearch;
    public RecyclerView mRecyclerView;
    public TextView mTxtEmpty;

    public SearchKeywordAdapter searchAdapter;
    /**
     * The keyword last passed to showResults; it is sent back to the caller with a pick.
     */
    public String keyword; //查询关键字

    /**
     * Set only from the FromAddressSetting extra. It decides which result path a pick takes and
     * whether back skips the close animation.
     */
    public boolean fromAddressSetting; //是否来源于地址设置
    /**
     * Read from the SettingHome extra, false when absent; only used when fromAddressSetting is
     * true.
     */
    public boolean settingHome; //家或公司

    public MapSearchListPresenter<MapSearchListView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_find;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMapComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .mapModule(new MapModule())
                .build()
                .inject(this);
        presenter.attachView(this);
        presenter.clearResults();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.map_find_title));
        if (getIntent().getBooleanExtra("FromAddressSetting", false)) {
            // In address setting mode the caller's SettingTitle replaces the default title.
            setTitleText(getIntent().getStringExtra("SettingTitle"));
            fromAddressSetting = true;
            settingHome = getIntent().getBooleanExtra("SettingHome", false);
        }

        // The editor takes focus first, so showSoftInput opens the keyboard for it; flag 0 asks
        // for no special behaviour.
        mEditSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditSearch, 0); //显示键盘

        //搜索文本监听
        mEditSearch.addTextChangedListener(textWatcher);

        //初始化列表数据
        searchAdapter = new SearchKeywordAdapter(R.layout.item_search_keyword);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener(itemClickListener);
        // Starts in the empty state: a null list with an empty keyword hides the list and shows
        // the empty text.
        showResults(null, "");
    }

    @Override
    public void showResults(List<SearchMapListBean> results, String keyword) {
        // Always replaces the adapter data, even with null, and records the keyword even when
        // there are no results.
        searchAdapter.setNewData(results);
        this.keyword = keyword;
        // Null and empty are treated alike; for example, an empty list hides the RecyclerView and
        // shows mTxtEmpty.
        if (results != null && results.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTxtEmpty.setVisibility(View.GONE);
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSelectedResult(SearchMapListBean item) {
        Intent intent = new Intent();
        // Only the POI item is returned under SettingAddress, not the whole bean.
        intent.putExtra("SettingAddress", item.getPoiItem()); //设置地址
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 点击选择地址
     */
    public BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            //搜索
            if (view.getId() == R.id.cl_content) {
                // In address setting mode this screen stays open; the presenter ends the flow
                // later through showSelectedResult.
                if (fromAddressSetting) {
                    //设置地址
                    presenter.setResultCollected(settingHome, searchAdapter.getItem(position));
                } else {
                    // The presenter is told about the pick before the result is set and the screen
                    // closes.
                    presenter.selectResult(searchAdapter.getItem(position));

                    Intent intent = new Intent();
                    intent.putExtra("SearchPos", position);
                    intent.putExtra("SearchPosBean", searchAdapter.getItem(position));
                    intent.putExtra("SearchKeyword", keyword);
                    setResult(RESULT_OK, intent);
                    finish();
                    // Called right after finish so the screen closes without an animation.
                    overridePendingTransition(0, 0);
                }
            }
        }
    };

    /**
     * 搜索文本监听
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including one that empties the field, leads to a search with the
            // editor's full current text rather than only the changed part.
            if (s.length() < 0)
                return;
            //搜索关键字
            presenter.searchResults(mEditSearch.getText().toString());
        }
    };

    @Override
    public void hideSearchProgress() {
        // INVISIBLE rather than GONE keeps the bar's space reserved, so the layout does not shift
        // when it appears.
        mPbSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSearchProgress() {
        mPbSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED with no data tells the caller that nothing was chosen.
        setResult(RESULT_CANCELED);
        finish();
        //重置动画
        if (!fromAddressSetting)
            overridePendingTransition(0, 0);
    }
}
