/*
 * Shows and hides one shared progress dialog around network requests whose tag is 100, 101 or 102.
 * Request errors go to the host activity when it is a MyBaseActivity. start creates the dialog
 * once and reuses it, and end dismisses it. onDestroy also dismisses it, so the dialog does not
 * outlive the fragment.
 */
package com.evrero.hhej.fragment;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.MyBaseActivity;
import com.evrero.hhej.view.CustomProgressDialog;
import com.wj.android.http.BaseView;

/**
 * The fragment twin of MyBaseActivity: a BaseView for network/HttpUtils, with the same loading
 * dialog for the request tags 100 to 102 and the same toasts.
 */
public class MyBaseFragment extends BaseFragment implements BaseView {
    private CustomProgressDialog mProgressDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void start(int TAG) {
        // Skipped while the fragment is detached or the activity is finishing, since a dialog
        // cannot be shown on a window that is going away.
        if (isLoadingEnable(TAG) && getActivity() != null && !getActivity().isFinishing()) {
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog(getActivity(), R.style.progressdialog, R.layout.progress_dialog);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void end(int TAG) {
        // A single end hides the dialog, even if another tagged request is still running.
        if (isLoadingEnable(TAG) && mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Errors are handled as the host screen handles its own (login, auth and update dialogs, or a
     * toast).
     */
    @Override
    public void error(Throwable e, int TAG, String typeName, String message) {
        if (getActivity() instanceof MyBaseActivity) {
            ((MyBaseActivity) getActivity()).error(e, TAG, typeName, message);
        } else if (getActivity() != null) {
            // Outside a MyBaseActivity the message argument is ignored and the toast shows the
            // exception's own message; a detached fragment shows nothing.
            showToast(e.getMessage());
        }
    }

    /**
     * It is protected, so a subclass can put other tags behind the dialog.
     */
    protected boolean isLoadingEnable(int TAG) {
        return TAG == 100
                || TAG == 101
                || TAG == 102;
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showCustomizeToast(String message) {
        if (getActivity() == null) {
            return;
        }
        Toast toast = new Toast(getActivity());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // The root of the toast_view layout must be a TextView for this cast to succeed.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.toast_view, null);
        textView.setText(message);
        toast.setView(textView);
        toast.show();
    }
}
