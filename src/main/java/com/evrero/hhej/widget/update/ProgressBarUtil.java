package com.evrero.hhej.widget.update;

/**
 * Progress display of the update download; the update check keeps a field of this type, the
 * download progress itself is shown by DownloadShow.
 */
public class ProgressBarUtil {
}
