/*
 * A plain mutable holder that groups a value with its handler, source, config, listener and status
 * flags.
 */
package unnamed;

public final class StateHolder {
    public Object value;
    public tc0 handler;
    public zp source;
    public boolean isDirty;
    public boolean isActive;
    public mc1 config;
    public gb1 listener;
    public boolean isReady;
}
