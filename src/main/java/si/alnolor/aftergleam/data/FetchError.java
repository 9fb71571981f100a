package si.alnolor.aftergleam.data;

/** Thrown when a fetch from the arXiv API fails. */
public final class FetchError extends Exception {

    /**
     * Chains the underlying failure as cause, so its stack trace is kept.
     */
    public FetchError(String message, Throwable cause) {
        super(message, cause);
    }
}
