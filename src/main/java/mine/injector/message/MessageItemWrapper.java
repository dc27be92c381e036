/*
 * Pairs a message list entry with a selection flag that starts false, so a list can mark items
 * without changing the entry itself.
 */
package mine.injector.message;

import com.galrato.basemodule.data.network.model.MessageListBean;

public class MessageItemWrapper {

    public MessageListBean.ListBean bean;

    public boolean selected = false;

    public MessageItemWrapper(MessageListBean.ListBean bean) {
        this.bean = bean;
    }

    public MessageListBean.ListBean getBean() {
        return bean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
