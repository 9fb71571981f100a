/*
 * Job node that, when run, signals its waiter and then always throws UnexpectedReturnException.
 */
package unnamed;

public final class JobRunner extends JobNode {

    public final Waiter task;

    public JobRunner(Waiter task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.signal();
        throw new UnexpectedReturnException();
    }
}
