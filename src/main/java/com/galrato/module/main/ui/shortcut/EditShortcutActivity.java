/*
 * Lets the user choose up to seven home shortcuts and put them in order. The lower grid lists all
 * nine ids with an add or remove badge. The upper grid lists the chosen ids in their saved order.
 * Both grids are built from one comma-separated id string held by the repository. Tapping a badge
 * flips the item's locked flag and adds or removes a matching entry in selectedItems, which is the
 * list the upper adapter shows. A long press makes the upper grid shake, a delayed Handler message
 * then starts a manual drag, and dropping the item stops the shaking after 200 ms. The confirm
 * button writes the upper list back as a comma-separated string and finishes with RESULT_OK.
 */
package com.galrato.module.main.ui.shortcut;

import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.main.R;
import com.tencent.mars.xlog.Log;

import app.base.BaseApplication;
import app.data.repository.RepositorySource;
import app.util.GridSpacingItemDecoration;
import app.home.banner.ViewPageState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditShortcutActivity extends BaseActivity {

    /**
     * The full set of ids from 0 to 8. This order is the order of the lower grid.
     */
    public static List<Integer> allShortcutIds = new ArrayList<>();

    static {
        allShortcutIds.add(0);
        allShortcutIds.add(1);
        allShortcutIds.add(2);
        allShortcutIds.add(3);
        allShortcutIds.add(4);
        allShortcutIds.add(5);
        allShortcutIds.add(6);
        allShortcutIds.add(7);
        allShortcutIds.add(8);
    }

    public static SparseIntArray editIcons = new SparseIntArray();
    /**
     * Keyed by the same ids as allShortcutIds. The names use the same string resources as the home
     * control labels.
     */
    public static SparseIntArray shortcutNames = new SparseIntArray();

    static {
        editIcons.append(0, R.drawable.main_edit_ac);
        editIcons.append(1, R.drawable.main_edit_lock);
        editIcons.append(2, R.drawable.main_edit_unlock);
        editIcons.append(3, R.drawable.main_edit_whistle);
        editIcons.append(4, R.drawable.main_edit_map);
        editIcons.append(5, R.drawable.main_edit_light);
        editIcons.append(6, R.drawable.main_edit_light_close);
        editIcons.append(7, R.drawable.main_edit_ac_close);
        editIcons.append(8, R.drawable.main_edit_ac_reserve);

        shortcutNames.append(0, R.string.main_control_ac);
        shortcutNames.append(1, R.string.main_control_lock);
        shortcutNames.append(2, R.string.main_control_unlock);
        shortcutNames.append(3, R.string.main_control_whistle);
        shortcutNames.append(4, R.string.main_control_map);
        shortcutNames.append(5, R.string.main_control_light);
        shortcutNames.append(6, R.string.main_control_light_close);
        shortcutNames.append(7, R.string.main_control_ac_close);
        shortcutNames.append(8, R.string.main_control_ac_reserve);
    }

    public RecyclerView mRecyclerViewCur;
    public RecyclerView mRecyclerViewAll;

    public ShortcutAdapter allAdapter;
    public CurShortcutAdapter selectedAdapter;
    /**
     * This is the list shown by the upper grid, so changes to it change that grid's data. allItems
     * lines up position by position with the rows of allAdapter.
     */
    public List<ViewPageState> selectedItems;
    public List<ViewPageState> allItems;

    public RepositorySource settings;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 4096: start dragging the long-pressed item, 4097/4098: start/stop shaking
            switch (msg.what) {
                case 4096:
                    // msg.obj is the view holder that CurShortcutAdapter.convert captured 200 ms
                    // earlier.
                    itemTouchHelper.startDrag((RecyclerView.ViewHolder) msg.obj);
                    break;
                case 4097:
                    selectedAdapter.setShaking(true);
                    break;
                case 4098:
                    selectedAdapter.setShaking(false);
                    break;
            }
        }
    };
    public Animation shakeAnimation;
    public Vibrator vibrator;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Drag handling for the upper grid only. Items can move in all four directions and swiping is
     * off. A drag begins only when the Handler receives message 4096.
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        public int lastActionState = ItemTouchHelper.ACTION_STATE_IDLE;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Disabled long press drag
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            Log.d("EditShortcutActivity", "onMove from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            // Uses a chain of adjacent swaps rather than one swap, so the items in between keep
            // their order. Example: moving from 0 to 3 swaps (0,1), (1,2) and (2,3); the item that
            // was at 0 ends at 3, and the items that were at 1–3 each move up one place.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(selectedAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(selectedAdapter.getData(), i, i - 1);
                }
            }
            selectedAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.d("EditShortcutActivity", "onSelectedChanged actionState: " + actionState);
            // lastActionState tracks the change from idle to drag and back. On pickup the device
            // vibrates for 50 ms. On drop the field is pointed back at the adapter's reordered
            // data, and the shaking stops 200 ms later.
            if (lastActionState == ItemTouchHelper.ACTION_STATE_IDLE && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                lastActionState = actionState;
                vibrator.vibrate(50);
            } else if (lastActionState == ItemTouchHelper.ACTION_STATE_DRAG && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                lastActionState = actionState;
                // Keeps selectedItems on the adapter's data so that saving uses the order the user
                // dropped items into.
                selectedItems = selectedAdapter.getData();
                handler.sendEmptyMessageDelayed(4098, 200);
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Swiping is disabled, so this only logs.
            Log.d("EditShortcutActivity", "onSwiped: " + viewHolder.getAdapterPosition());
        }
    };

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only taps on the badge icon are handled here. A new item is added only while fewer
            // than 7 are chosen. Example: with 7 chosen, tapping add on an eighth item shows
            // main_edit_shortcut_full and changes no flags.
            if (view.getId() == R.id.iv_shortcut_stat) {
                // allAdapter.getItem and allItems.get are both indexed by the same position in the
                // lower grid.
                if (allAdapter.getItem(position).isLocked()) {
                    allItems.get(position).setLocked(false);
                    allAdapter.notifyItemChanged(position);
                    // removeSelectedItem matches by id, because the upper list built by
                    // loadSelectedItems holds separate objects with the same ids.
                    removeSelectedItem(allItems.get(position));
                } else {
                    if (selectedItems.size() < 7) {
                        allItems.get(position).setLocked(true);
                        allAdapter.notifyItemChanged(position);
                        // The object from allItems itself is appended, so it appears at the end of
                        // the upper grid.
                        addSelectedItem(allItems.get(position));
                    } else {
                        onError(R.string.main_edit_shortcut_full);
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shortcut;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.main_edit_shortcut_title));
        setRightIcon(R.drawable.icon_top_confirm);

        // Both grids are built from the shortcut string that this repository returns.
        settings = BaseApplication.getInstance().getAppComponent().getRepository();

        allItems = loadAllItems();
        allAdapter = new ShortcutAdapter(R.layout.item_edit_shortcut);
        mRecyclerViewAll.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewAll.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(11), ConvertUtils.dp2px(11), false));
        mRecyclerViewAll.setAdapter(allAdapter);
        allAdapter.setNewData(allItems);

        // The upper grid is filled from the saved string in its saved order, independent of the
        // lower grid's order.
        selectedItems = loadSelectedItems();
        selectedAdapter = new CurShortcutAdapter(R.layout.item_edit_shortcut, selectedItems);
        mRecyclerViewCur.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewCur.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(11), ConvertUtils.dp2px(11), false));
        mRecyclerViewCur.setAdapter(selectedAdapter);
        selectedAdapter.setNewData(selectedItems);
        // The ItemTouchHelper is attached to the upper grid only, so the lower grid cannot be
        // dragged.
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewCur);

        allAdapter.setOnItemChildClickListener(itemChildClickListener);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // One shake animation object is shared by every upper cell. The linear interpolator gives
        // it an even speed.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.main_shortcut_item_shake);
        shakeAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Splits the saved string on commas and parses each piece as an id. Pieces that are not
     * numbers are logged and skipped. Example: "3,0,x" gives locked items 3 and 0 in that order,
     * and an empty string gives an empty list.
     */
    public final List<ViewPageState> loadSelectedItems() {
        String savedIds = settings.getShortcutOperation();
        String[] selectedIds = savedIds.split(",");
        List<ViewPageState> selectedItems = new ArrayList<>();
        for (int i = 0; i < selectedIds.length; i++) {
            try {
                ViewPageState item = new ViewPageState();
                item.setCurrentPage(Integer.parseInt(selectedIds[i]));
                item.setLocked(true);
                selectedItems.add(item);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return selectedItems;
    }

    /**
     * Builds one item per id in allShortcutIds and marks it locked when that id's text appears
     * anywhere in the raw saved string. Example: "3,0" locks 0 and 3.
     */
    public final List<ViewPageState> loadAllItems() {
        String selectedIds = settings.getShortcutOperation();
        List<ViewPageState> all = new ArrayList<>(allShortcutIds.size());
        for (int i = 0; i < allShortcutIds.size(); i++) {
            ViewPageState item = new ViewPageState();
            item.setCurrentPage(allShortcutIds.get(i));
            if (selectedIds.contains(String.valueOf(allShortcutIds.get(i)))) {
                item.setLocked(true);
            }
            all.add(item);
        }
        return all;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops any delayed drag or shake messages so that none of them run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Removes only the first entry whose id matches, then refreshes the upper grid. If no entry
     * matches, nothing changes.
     */
    public final void removeSelectedItem(ViewPageState item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getCurrentPage() == item.getCurrentPage()) {
                selectedItems.remove(i);
                selectedAdapter.setNewData(selectedItems);
                break;
            }
        }
    }

    public final void addSelectedItem(ViewPageState item) {
        selectedItems.add(item);
        selectedAdapter.setNewData(selectedItems);
    }

    /**
     * Connected to the iv_right button by EditShortcutActivity_ViewBinding.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_right) {
            // Save user settings
            saveSelectedItems(selectedItems);
            // The caller receives RESULT_OK only after the new string has been written.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Writes the ids of locked items only, in list order. Example: ids 3, 0 and 5 become "3,0,5",
     * and an empty list becomes "".
     */
    public final void saveSelectedItems(List<ViewPageState> items) {
        StringBuilder savedIds = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isLocked()) {
                savedIds.append(Integer.toString(items.get(i).getCurrentPage()));
                savedIds.append(",");
            }
        }
        // If not empty, delete the last comma
        if (savedIds.length() > 0) {
            savedIds.deleteCharAt(savedIds.length() - 1);
        }

        settings.setShortcutOperation(savedIds.toString());
    }

    /**
     * Adapter for the lower grid. It shows a remove badge for chosen items and an add badge for
     * the rest, and reports taps on the badge only.
     */
    public class ShortcutAdapter extends BaseQuickAdapter<ViewPageState, BaseViewHolder> {

        public ShortcutAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, ViewPageState item) {
            if (item.isLocked()) {
                // locked
                helper.setImageResource(R.id.iv_shortcut_stat, R.drawable.main_icon_edit_remove);
            } else {
                helper.setImageResource(R.id.iv_shortcut_stat, R.drawable.main_icon_edit_add);
            }
            helper.setImageResource(R.id.iv_shortcut, editIcons.get(item.getCurrentPage()));
            helper.setText(R.id.tv_shortcut, shortcutNames.get(item.getCurrentPage()));
            helper.addOnClickListener(R.id.iv_shortcut_stat);
        }
    }

    /**
     * Adapter for the upper grid. shaking applies to all cells at once. pendingPosition is the
     * index of the long-pressed item waiting to be dragged, and -1 means none.
     */
    public class CurShortcutAdapter extends BaseQuickAdapter<ViewPageState, BaseViewHolder> {

        public boolean shaking;

        public int pendingPosition = -1;

        public CurShortcutAdapter(int layoutResId, List<ViewPageState> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ViewPageState item) {
            // Hides the badge, because items in the upper grid are removed from the lower grid.
            helper.setGone(R.id.iv_shortcut_stat, false);
            helper.setImageResource(R.id.iv_shortcut, editIcons.get(item.getCurrentPage()));
            helper.setText(R.id.tv_shortcut, shortcutNames.get(item.getCurrentPage()));
            final View contentView = helper.getView(R.id.cl_content);
            // After setShaking(true) every cell starts shaking. The cell at pendingPosition posts
            // message 4096 with its holder after 200 ms. Resetting pendingPosition then ensures
            // that only one drag starts from that rebind.
            if (shaking) {
                contentView.startAnimation(shakeAnimation);
                if (getData().indexOf(item) == pendingPosition) {
                    handler.sendMessageDelayed(handler.obtainMessage(4096, helper), 200);
                    pendingPosition = -1;
                }
            } else {
                contentView.clearAnimation();
            }
            // notifyDataSetChanged inside setShaking rebinds on a later layout pass, so
            // pendingPosition is already set when convert next runs.
            contentView.setOnLongClickListener(v -> {
                setShaking(true);
                pendingPosition = getData().indexOf(item);
                return true;
            });

        }

        /**
         * Rebinds only when the value actually changes, so repeated calls with the same value do
         * nothing.
         */
        public final void setShaking(boolean shaking) {
            if (this.shaking != shaking) {
                this.shaking = shaking;
                notifyDataSetChanged();
            }
        }
    }
}
