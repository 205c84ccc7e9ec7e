package lib.common.app.base.scan;

/**
 * Receives the text read from a QR code and any extra data the scanner hands back.
 */
public interface ScanCallback {
    void onScanResult(String result, String extra);
}
