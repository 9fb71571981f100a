package si.alnolor.aftergleam.data;

/** Thrown when a PDF download fails. */
public final class DownloadError extends Exception {

    /**
     * Carries a message only; no underlying cause is chained.
     */
    public DownloadError(String message) {
        super(message);
    }
}
