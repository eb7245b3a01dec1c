// Stand-in for ProgressManager (not served here): one progress report of a transfer (bytes done, total, speed, finished).
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;
    private final long speed;
    private final boolean finish;

    /**
     * @param contentLength total bytes, or -1 when unknown
     * @param speed         bytes per second
     */
    public ProgressInfo(long currentBytes, long contentLength, long speed, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.speed = speed;
        this.finish = finish;
    }

    /** 0 to 100; 100 once finished, 0 while the total is unknown. */
    public int getPercent() {
        // A finished transfer gives 100 here, even when the total is unknown. The library's
        // getPercent works only from the byte counts, so it gives 0 when either count is not above
        // zero.
        if (finish) {
            return 100;
        }
        if (contentLength <= 0) {
            return 0;
        }
        return (int) Math.min(100, currentBytes * 100 / contentLength);
    }

    /** Bytes per second. */
    public long getSpeed() {
        return speed;
    }

    public boolean isFinish() {
        return finish;
    }
}
