/*
 * Keeps the latest progress and message in fields and pushes them to the views whenever either
 * changes. Values set before the dialog is first shown are applied in onCreate, once the views
 * exist.
 */
package com.evrero.hhej.util.download.downloadutil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrero.hhej.R;

/**
 * Dialog that shows how far a download has come: a bar, the percentage and a message.
 */
public class DownloadCircleDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvMsg;
    private int progress;
    private String msg = "";

    public DownloadCircleDialog(Context context) {
        super(context);
        // Neither back nor a tap outside closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_download_dialog);
        progressBar = findViewById(R.id.download_progress_bar);
        tvProgress = findViewById(R.id.download_progress_text);
        tvMsg = findViewById(R.id.download_msg);
        show(progress, msg);
    }

    /** @param progress percent, 0 to 100 */
    public void setProgress(int progress) {
        this.progress = progress;
        show(progress, msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        show(progress, msg);
    }

    private void show(int progress, String msg) {
        // The views are null until onCreate has run, so an early call only stores the values.
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        // The number is shown as given: 42 shows "42%", and values outside 0 to 100 are not
        // clamped.
        tvProgress.setText(progress + "%");
        tvMsg.setText(msg);
    }
}
