package media;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Adds a saved image to the media store: it scans the path once connected, then disconnects.
public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * This must be the connection built with this listener, set before it connects. Both callbacks
     * use it.
     */
    public MediaScannerConnection scannerConnection;
    private final String path;

    public MediaScanListener(String path) {
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        scannerConnection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // One scan per connection: the connection is closed after this path is done.
        scannerConnection.disconnect();
    }
}
