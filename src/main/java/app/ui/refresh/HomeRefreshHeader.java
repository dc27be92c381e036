package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 首页下拉刷新头部：内容（刷新图标和文字）写在布局里，由 HomeFragment 按刷新状态更新。
 */
public class HomeRefreshHeader extends SimpleComponent implements RefreshHeader {

    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
