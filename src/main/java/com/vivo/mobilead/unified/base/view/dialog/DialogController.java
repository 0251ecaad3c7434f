/*
 * Contract for a dialog that takes content of type T and dismiss, show and action listeners, then
 * is shown or dismissed; DialogCallback hands over a controller once it is ready.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.view.dialog.listener.DialogActionListener;

public interface DialogController<T> {
    void dismiss();

    void setContent(T content);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setOnShowListener(DialogInterface.OnShowListener listener);

    void setActionListener(DialogActionListener actionListener);

    void show();

    interface DialogCallback {
        void onReady(DialogController controller);
    }
}
