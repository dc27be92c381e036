/*
 * Row item for a multi-type list adapter: holds a text and picks its view type once, in the
 * constructor, from whether that text is empty or null.
 */
package mine.ui.tabs;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemEntity implements MultiItemEntity {

    public String text;
    /**
     * Not recomputed if text is reassigned later.
     */
    public int itemType;

    public ItemEntity(String text) {
        this.text = text;

        // empty text uses item type 2, otherwise 1
        if(TextUtils.isEmpty(text)){
            itemType = 2;
        }else {
            itemType = 1;
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
