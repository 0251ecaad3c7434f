/*
 * Builds the dialog from a layout and ids looked up by name through ResourceUtils, so
 * ResourceUtils.init must run before onCreate. onCreate inflates the layout, puts the
 * constructor's view into the centre container, lets the subclass add its content, and then wires
 * the two buttons. Each button closes the dialog before it tells the listener given to
 * setOnclickListener, if one is set.
 */
package org.garlebex.protocol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.garlebex.util.ResourceUtils;

/**
 * A dialog with a centre area that subclasses fill in addContentView, and confirm and cancel
 * buttons that report to the BaseDialogClickListener.
 */
public abstract class ProtocolBaseDialog extends Dialog {

    /**
     * Kept for subclasses; this class never reads it.
     */
    protected String mUrl;
    private View mView;
    private ViewGroup mCenterView;
    private BaseDialogClickListener mListener;

    public ProtocolBaseDialog(Context context, String url, View view, int themeResId) {
        super(context, themeResId);
        this.mUrl = url;
        this.mView = view;
    }

    protected abstract void addContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResourceLayout("zhexin_base_dialog"));
        // mCenterView is set only here, so addCenterView called before onCreate would throw
        // NullPointerException.
        mCenterView = (ViewGroup) findViewById(ResourceUtils.getResourceId("zhexin_center_view"));
        if (mView != null) {
            addCenterView(mView);
        }
        // Runs after the constructor's view has been added, so any views the subclass puts in
        // through addCenterView come after it in the container.
        addContentView();
        findViewById(ResourceUtils.getResourceId("zhexin_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm uses dismiss, while cancel below uses Dialog.cancel, which also runs any
                // OnCancelListener before dismissing.
                dismiss();
                if (mListener != null) {
                    mListener.performConfirm(v);
                }
            }
        });
        findViewById(ResourceUtils.getResourceId("zhexin_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (mListener != null) {
                    mListener.performCancel(v);
                }
            }
        });
    }

    protected void addCenterView(View view) {
        mCenterView.addView(view);
    }

    public void setOnclickListener(BaseDialogClickListener listener) {
        this.mListener = listener;
    }

    public interface BaseDialogClickListener {
        void performConfirm(View v);

        void performCancel(View v);
    }
}
