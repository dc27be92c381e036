/*
 * Collects a feedback report (a scene picked in a separate activity, a required description, an
 * optional phone contact and up to five images) and hands it to an injected presenter. Clicking
 * the scene label starts FeedbackSceneActivity, and its result fills sceneName. The add cell in
 * the image grid asks for storage permission and then opens the Matisse picker, whose paths are
 * appended to imagePaths. On commit the input is validated, any images are compressed with Luban
 * on an io thread, and presenter.submitFiles is called; onFilesSubmitted then clears the form and
 * switches the host activity to its history tab. Every change to imagePaths is followed by
 * rebuilding the grid items from it, so that list is the one source for the images.
 */
package com.galrato.module.mine.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.adapter.FeedbackImageAdapter;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.mine.contract.FileSubmitCallback;
import app.mine.contract.FileSubmitView;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import app.util.GridSpacingItemDecoration;
import app.util.ToastHelper;
import mine.ui.tabs.ItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackFragment extends BaseFragment implements FileSubmitCallback, EasyPermissions.PermissionCallbacks {
    public TextView mTxtSceneName;
    public EditText mEditDescription;
    public TextView mTxtDescriptionNum;
    public RecyclerView mRecyclerView;
    public EditText mEditContact;
    public Button mBtnCommit;
    public String sceneName;
    /**
     * Paths chosen in the picker, in selection order; the picker limit in openImagePicker keeps
     * the total at five or fewer.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Grid items derived from imagePaths by buildImageItems, with a trailing add cell while there
     * is room; reassigned after every change to imagePaths.
     */
    public List<ItemEntity> imageItems;
    public FeedbackImageAdapter imageAdapter;
    /**
     * Filled by Dagger injection in onCreateView; results come back through this fragment's
     * FileSubmitCallback methods.
     */
    public FileSubmitView<FileSubmitCallback> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * The scene label opens the scene picker with the current choice so it can be marked there,
     * under request code 4096 as matched in onActivityResult. Commit validates first and only then
     * submits: images are compressed first when there are any, otherwise the report goes out with
     * a null file array.
     */
    public void onClickView(View view) {
        if(view.getId() == R.id.tv_scene_name){
            Intent intent = new Intent(getActivity(), FeedbackSceneActivity.class);
            intent.putExtra("SceneName", sceneName);
            startActivityForResult(intent, 4096);
        }else if(view.getId() == R.id.btn_commit){
            String scene = sceneName;
            String description = mEditDescription.getText().toString();
            String contact = mEditContact.getText().toString();

            if(!validateInput(scene, description, contact)){
                return;
            }
            if(imagePaths.size() > 0){
                submitFeedback();
            } else {
                presenter.submitFiles(scene, description, contact, null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before attachView, because the presenter field is null until the
        // component fills it.
        DaggerMineComponent.builder().setAppComponent(BaseApplication.getInstance().getAppComponent())
                .setMineModule(new MineModule())
                .build()
                .injectFeedback(this);
        presenter.attachView(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Paired with attachView in onCreateView, so each view lifetime has one attach and one
        // detach.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what lets it run the @AfterPermissionGranted(4096)
        // method checkImagePermission again once the storage permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onFilesSubmitted() {
        // Resets every input and empties imagePaths, so the rebuilt grid holds only the add cell;
        // the cast below requires the host activity to be HelpFeedbackActivity.
        sceneName = null;
        mTxtSceneName.setText("");
        mEditDescription.setText("");
        mEditContact.setText("");

        imagePaths.clear();
        imageItems = buildImageItems(imagePaths);
        imageAdapter.setNewData(imageItems);

        ((HelpFeedbackActivity)this.getActivity()).showHistoryTab();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096: scene selection, 4097: image selection
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the scene activity puts SceneName into its result intent; the commit
            // button is re-evaluated because the scene is one of its two conditions.
            sceneName = data.getStringExtra("SceneName");
            mTxtSceneName.setText(sceneName);

            updateCommitButton();
        } else if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            // New picks are appended to the images already chosen, not substituted; e.g. 2
            // existing plus 3 picked gives 5 paths and a grid with no add cell.
            imagePaths.addAll(com.zhihu.matisse.Matisse.obtainPathResult(data));
            imageItems = buildImageItems(imagePaths);
            imageAdapter.setNewData(imageItems);
        }
    }

    /**
     * Enabled only when both a scene and a non-empty description exist; the contact is checked
     * only at commit time by validateInput.
     */
    public final void updateCommitButton(){
        if(TextUtils.isEmpty(sceneName) || TextUtils.isEmpty(mEditDescription.getText().toString())){
            mBtnCommit.setEnabled(false);
        }else{
            mBtnCommit.setEnabled(true);
        }
    }

    public final void submitFeedback(){
        // Without a network connection an error is shown and no compression or submission runs.
        if(!NetworkUtils.isConnected()){
            onError(R.string.base_net_error);
            return;
        }

        // observeOn(io) before map puts the blocking Luban compression on an io thread, and
        // observeOn(mainThread) afterwards delivers the files on the main thread, where the views
        // are read.
        io.reactivex.Flowable.just(imagePaths)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(getContext());
                        // Luban leaves images under 100 KB uncompressed; get() compresses the
                        // loaded paths synchronously on the current io thread.
                        builder.ignoreBy(100);
                        builder.load(strings);
                        List<File> files = builder.get();
                        return files;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A compression error is printed and then replaced by an empty stream, so
                        // accept below is not called and nothing is submitted for that attempt.
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(io.reactivex.Flowable.<List<File>>empty())
                .doOnSubscribe(lisr -> showMessage(R.string.base_commit))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> list) {
                        // An empty result does not reach submitFiles; the user sees the
                        // compression hint toast instead.
                        if(list != null && list.size() > 0){
                            String scene = sceneName;
                            String description = mEditDescription.getText().toString();
                            String contact = mEditContact.getText().toString();
                            // The inputs are read again here, not captured at click time, so edits
                            // made while compressing are what get sent.
                            presenter.submitFiles(scene, description, contact, list.toArray(new File[list.size()]));
                        }else{
                            showLoading();
                            ToastHelper.showToast(getContext(), getString(R.string.mine_feedback_compress_image_hint));
                        }
                    }
                });
    }

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Image cells come before the add cell, in the order of imagePaths, so the adapter
            // position is also the index into imagePaths.
            if (view.getId() == R.id.iv_image_delete) {
                imagePaths.remove(position);
                imageItems = buildImageItems(imagePaths);
                imageAdapter.setNewData(imageItems);
            } else if(view.getId() == R.id.cl_add) {
                checkImagePermission();
            }
        }
    };

    /**
     * This 4096 is a permission request code, separate from the activity request code 4096 used
     * for scene selection; EasyPermissions calls this method again after the grant.
     */
    @AfterPermissionGranted(4096)
    private void checkImagePermission() {
        if (!EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            EasyPermissions.requestPermissions(this, getString(R.string.base_permission_rationale),
                    4096, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            openImagePicker();
        }
    }

    /**
     * The limit is whatever room is left; e.g. with 3 images already chosen the picker allows 2
     * more. The add cell is gone once 5 are chosen, so through it this is at least 1.
     */
    public final void openImagePicker() {
        // at most 5 images in total
        int maxCount = 5 - imagePaths.size();
        com.zhihu.matisse.Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofImage())
                .theme(R.style.MyMatisse_Dracula)
                .countable(true)
                .maxSelectable(maxCount)
                .spanCount(4)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .showSingleMediaType(true)
                .forResult(4097);
    }

    /**
     * Checks the scene, then the description, then the contact, and reports only the first failure
     * through onError. An empty contact passes; a non-empty one must match RegexUtils' exact
     * mobile or telephone pattern.
     */
    public final boolean validateInput(String scene, String description, String contact) {
        if(TextUtils.isEmpty(scene)){
            onError(R.string.mine_feedback_scene_empty);
            return false;
        }
        if(TextUtils.isEmpty(description)){
            onError(R.string.mine_feedback_description_hint);
            return false;
        }
        if(!TextUtils.isEmpty(contact)){
            if(!RegexUtils.isMobileExact(contact) && !RegexUtils.isTel(contact)){
                onError(R.string.mine_feedback_contact_error);
                return false;
            }
        }
        return true;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        mEditDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String desctiption = mEditDescription.getText().toString();
                // Shows the current length against 200, e.g. "37/200", and re-evaluates the commit
                // button on each edit.
                mTxtDescriptionNum.setText(desctiption.length() + "/200");

                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Four columns, matching the decoration's span count of 4 so its spacing lines up with the
        // grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ConvertUtils.dp2px(4.0F),
                ConvertUtils.dp2px(8.0F),
                false));
        mRecyclerView.setHasFixedSize(true);

        // Built from the current imagePaths rather than an empty list, so images kept in the field
        // show again when the view is recreated.
        imageItems = buildImageItems(imagePaths);
        imageAdapter = new FeedbackImageAdapter(imageItems);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(itemChildClickListener);

        // Starts disabled unless a scene and a description are already present.
        updateCommitButton();
    }

    /**
     * Returns one item per path, then a null-path add cell while fewer than five images exist;
     * e.g. 2 paths give [p1, p2, add], 5 paths give five items and no add cell, and null or empty
     * gives only [add].
     */
    public final List<ItemEntity> buildImageItems(List<String> images) {
        List<ItemEntity> items = new ArrayList<>();

        // a null entry is the "add image" cell
        if (images == null || images.size() == 0) {
            items.add(new ItemEntity(null));
        } else {
            for (String item : images) {
                items.add(new ItemEntity(item));
            }
            if (images.size() < 5) {
                items.add(new ItemEntity(null));
            }
        }
        return items;
    }
}
