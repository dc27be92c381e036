/*
 * Shows a feedback form's attached images and an add tile in one list, choosing the layout by each
 * ItemEntity's item type. Type 1 loads the item's text as the image source with Glide, then
 * center-crops and rounds it. Type 2 is the add tile. Both the delete icon and the add tile only
 * register as child-click targets, so the hosting screen owns adding and removing. Any other type
 * binds nothing.
 */
package com.galrato.module.mine.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.module.mine.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import mine.ui.tabs.ItemEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FeedbackImageAdapter extends BaseMultiItemQuickAdapter<ItemEntity, BaseViewHolder> {

    /**
     * The raw List is handed to the base adapter, and each element must be an ItemEntity whose
     * item type matches one of the two registered layouts.
     */
    public FeedbackImageAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_feedback_image);
        addItemType(2, R.layout.layout_feedback_add);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imageView = helper.getView(R.id.iv_feedback);
                // Radius 12 and margin 0, in pixels, rounding all four corners of the already
                // cropped bitmap.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(12, 0, RoundedCornersTransformation.CornerType.ALL);
                // CenterCrop is applied before the rounding, so the rounding acts on its output; swapping
                // the order changes the result.
                MultiTransformation<Bitmap> bitmapTransform = new MultiTransformation<>(new CenterCrop(), transformation);
                // Glide is tied to the adapter's context, and item.getText() is used as the load
                // source, not as displayed text.
                Glide.with(mContext).load(item.getText())
                        .apply(RequestOptions.bitmapTransform(bitmapTransform))
                        .into(imageView);

                // Only image tiles get a delete target; the add tile has none.
                helper.addOnClickListener(R.id.iv_image_delete);
                break;
            case 2:
                helper.addOnClickListener(R.id.cl_add);
                break;
            // Types other than 1 and 2 leave the row as inflated, with no content and no click
            // targets.
            default:
                break;
        }
    }
}
