package si.alnolor.aftergleam.data;

/** Thrown when arXiv has no HTML version of this paper. */
public final class NoHtml extends Exception {

    /**
     * Takes no arguments and always uses this fixed message.
     */
    public NoHtml() {
        super("arXiv has no HTML version of this paper");
    }
}
