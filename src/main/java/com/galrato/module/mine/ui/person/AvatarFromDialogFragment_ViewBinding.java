/*
 * Connects the three buttons of the avatar-source sheet to AvatarFromDialogFragment.onClick, and
 * removes that connection on unbind. The constructor looks up each button in the inflated view,
 * keeps it in a field and installs a debouncing listener that passes the clicked view on. unbind
 * removes those listeners and refuses a second call.
 */
package com.galrato.module.mine.ui.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class AvatarFromDialogFragment_ViewBinding implements Unbinder {

    public AvatarFromDialogFragment target;

    public View btnCancel;
    public View btnPhoto;
    public View btnAlbum;

    public AvatarFromDialogFragment_ViewBinding(final AvatarFromDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The string only names the binding
        // in that error message.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancel = view;
        // The debouncing listener ignores a click that arrives right after another one, so a
        // double tap cannot pick a source twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_photo, "method 'onClick'");
        btnPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_album, "method 'onClick'");
        btnAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        AvatarFromDialogFragment target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of calling
        // setOnClickListener on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners stops the views from holding a reference to the fragment after it
        // is destroyed.
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnPhoto.setOnClickListener(null);
        btnPhoto = null;
        btnAlbum.setOnClickListener(null);
        btnAlbum = null;
    }
}
