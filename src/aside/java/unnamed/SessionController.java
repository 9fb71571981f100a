/*
 * Forwards session actions to a holder: disconnect releases the connection, while reconnect
 * happens only when the bound reference is non-null.
 */
package unnamed;

public final class SessionController implements SessionListener {
    public final SessionHolder holder;

    public SessionController(SessionHolder sessionHolder) {
        this.holder = sessionHolder;
    }

    public final void disconnect() {
        this.holder.connection.release();
    }

    public final void reconnectIfBound() {
        SessionHolder holder = this.holder;
        if ((SessionBinder) holder.bound.get() != null) {
            holder.connection.reconnect();
        }
    }
}
