/*
 * Mutable holder for one pending operation: transaction and session start as null, version and
 * retries start at zero, and each instance gets its own new TaskQueue.
 */
package unnamed;

public final class PendingState {

    public Transaction transaction;
    public Session session;
    public long version;
    public int retries;
    public final TaskQueue queue;

    public PendingState() {
        super();
        this.version = 0L;
        this.retries = 0;
        this.queue = new TaskQueue();
    }
}
