// Plain stand-in for the vivo ad SDK's AdDialog: the "leave the video?" panel, with a continue and a close button.
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdDialog {

    public interface DialogListener {
        void dismiss();

        void onShow();
    }

    public final LinearLayout panel;
    public final View continueButton, closeButton;
    private DialogListener dialogListener;
    private boolean showing;

    public AdDialog(Context context) {
        panel = new LinearLayout(context);
        panel.setBackgroundColor(Color.WHITE);
        panel.setVisibility(View.GONE);
        continueButton = button(context, "Continue");
        closeButton = button(context, "Close");
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(40, 30, 40, 30);
        panel.addView(button);
        return button;
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    public void setContinueListener(ViewClickListener listener) {
        attach(continueButton, listener);
    }

    public void setCloseListener(ViewClickListener listener) {
        attach(closeButton, listener);
    }

    // A button reports its click, then dismisses the dialog.
    private void attach(View button, final ViewClickListener listener) {
        ViewClickHelper.attach(button, new ViewClickListener() {
            @Override
            public void onClick(View view, int downX, int downY, int upX, int upY, boolean fromUser) {
                listener.onClick(view, downX, downY, upX, upY, fromUser);
                dismiss();
            }
        });
    }

    public void show() {
        Log.d("AdDialog", "show");
        showing = true;
        panel.setVisibility(View.VISIBLE);
        if (dialogListener != null) dialogListener.onShow();
    }

    public void dismiss() {
        if (!showing) return;
        Log.d("AdDialog", "dismiss");
        showing = false;
        panel.setVisibility(View.GONE);
        if (dialogListener != null) dialogListener.dismiss();
    }
}
