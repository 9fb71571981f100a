/*
 * Declares a closeable source that turns an SQL string into a statement handle.
 */
package unnamed;

public interface StatementPreparer extends AutoCloseable {
    StatementHandle prepare(String sql);
}
