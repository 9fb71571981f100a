/*
 * Abstract base for schedulers. Subclasses must supply the source, decorator and observer
 * factories, observer merging, binding, wrapping, and the session attach, dispatch, release and
 * unregister steps. The start, stop, composer and flag hooks do nothing unless overridden, and the
 * query methods return fixed defaults.
 */
package unnamed;

import java.util.Set;

public abstract class BaseScheduler {
    public boolean shouldRetain() {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public boolean isEnabled() {
        // Unlike the other defaults, enabled state comes from the shared debug flag, so every
        // subclass that doesn't override this follows that flag.
        return (Boolean) DebugFlags.ENABLED.get();
    }

    public abstract ScheduleSource getSource();

    public abstract ScheduleDecorator createDecorator(DecoratorSpec decoratorSpec);

    public abstract ScheduleObserver createObserver(ScheduleSession session, ObserverSpec observerSpec, ContentFunction content);

    public long getTimeoutMillis() {
        // The default timeout is one second, given in milliseconds.
        return 1000L;
    }

    public ScheduleTarget getDefaultTarget() {
        // Null means there is no default target, so callers using this default must handle null.
        return null;
    }

    public LocalMap getDefaultStrategy() {
        return Defaults.DEFAULT;
    }

    public abstract ScheduleObserver merge(ScheduleSession session, ObserverSpec observerSpec, ScheduleObserver observer);

    public void onComposerAttached(Composer composer) {
    }

    public void onComposerDetached(Composer composer) {
    }

    public abstract void bind(BindSpec bindSpec);

    public abstract void attachSession(ScheduleSession session);

    public abstract void dispatch(ScheduleSession session, ContentFunction content);

    public abstract ScheduleWrapper wrap(WrapSpec wrapSpec);

    public abstract void release(ScheduleSession session);

    public abstract void unregister(ScheduleSession session);

    /**
     * No-op by default; the set is a raw type, so its element type isn't checked here.
     */
    public void applyFlags(Set set) {
    }
}
