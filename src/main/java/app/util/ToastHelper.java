/*
 * Shows a message in a custom layout: inflates the toast view, writes the text into it and hands
 * the view to the utility library's default toast maker, centered.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.galrato.basemodule.R;

public class ToastHelper {

    //自定义Toast
    public static void showToast(Context context, String message) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the toast owns the view; tv_toast_msg must exist in
        // toast_layout, or setText below throws.
        View toastLayout = inflater.inflate(R.layout.toast_layout, null);

        TextView text = (TextView) toastLayout.findViewById(R.id.tv_toast_msg);

        text.setText(message);

        // Gravity is set before show so that this custom view appears centered, shifted 20 down.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,20);
        ToastUtils.getDefaultMaker().show(toastLayout);

    }

}
