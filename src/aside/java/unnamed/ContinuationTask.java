/*
 * Packs several coroutine bodies into one class, with the kind byte choosing the branch taken in
 * create, invoke and invokeSuspend. A caller runs it through invoke, which uses create to build a
 * fresh instance holding the fixed data payload and, for some kinds, the invoke argument, and then
 * runs invokeSuspend on that copy. Depending on kind, invokeSuspend launches a job into an atomic
 * slot, restores a map into the view model's database, appends a list, starts a refresh for one
 * screen kind, or runs a block on the scope's dispatcher and waits for its result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;

public final class ContinuationTask extends SuspendLambda implements ContentFunction {
	/**
	 * Chosen at construction and passed on unchanged by create, except that any kind above 5
	 * becomes 6.
	 */
	public final byte kind;
	/**
	 * Filled by create from the invoke argument for kinds 0, 3 and 6. For the other kinds it comes
	 * from the constructor and is reused.
	 */
	public Object value;
	public final Object data;

	/**
	 * Leaves value null; create sets it right after calling this constructor.
	 */
	public ContinuationTask(Object obj, Continuation continuation, byte b) {
		super(2, continuation);
		this.kind = b;
		this.data = obj;
	}

	public ContinuationTask(Object obj, Object obj1, Continuation continuation, byte b) {
		super(2, continuation);
		this.kind = b;
		this.value = obj;
		this.data = obj1;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		byte b = this.kind;
		Object obj2 = this.data;
		switch (b) {
			case 0:
				ContinuationTask continuation2 = new ContinuationTask((LaunchSlot) obj2, continuation, (byte) 0);
				continuation2.value = obj;
				return continuation2;
			case 1:
				return new ContinuationTask((PapersViewModel) this.value, (PaperBatch) obj2, continuation, (byte) 1);
			case 2:
				return new ContinuationTask((PapersViewModel) this.value, (Map) obj2, continuation, (byte) 2);
			case 3:
				ContinuationTask continuation3 = new ContinuationTask((ArrayList) obj2, continuation, (byte) 3);
				continuation3.value = obj;
				return continuation3;
			case 4:
				return new ContinuationTask((ScreenKind) this.value, (PapersViewModel) obj2, continuation, (byte) 4);
			case 5:
				return new ContinuationTask((PdfFileCache) this.value, (Paper) obj2, continuation, (byte) 5);
			default:
				ContinuationTask continuation4 = new ContinuationTask((ContentFunction) obj2, continuation, (byte) 6);
				continuation4.value = obj;
				return continuation4;
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		byte b = this.kind;
		Unit unit = Unit.INSTANCE;
		switch (b) {
			case 0:
				return ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
			case 1:
				((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
				return unit;
			case 2:
				((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
				return unit;
			case 3:
				((ContinuationTask) create((List) obj, (Continuation) obj2)).invokeSuspend(unit);
				return unit;
			case 4:
				((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
				return unit;
			case 5:
				return ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
			default:
				return ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
		}
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		try {
			byte b = this.kind;
			boolean z = false;
			Unit unit = Unit.INSTANCE;
			Object obj2 = null;
			Object obj3 = this.data;
			switch (b) {
				case 0:
					// Rethrows if the resumed result holds a failure, before any work is done.
					ResultKt.throwOnFailure(obj);
					CoroutineScope coroutineScope = (CoroutineScope) this.value;
					LaunchSlot launchSlot = (LaunchSlot) obj3;
					// Empties the slot, so the compare-and-set below can publish the new job; the
					// job taken out is handed to the launched body.
					PendingJob pendingJob = (PendingJob) launchSlot.ref.getAndSet(null);
					AtomicReference atomicReference = launchSlot.ref;
					StandaloneCoroutine job = Builders.launch(coroutineScope, null, null, new StartBody(pendingJob, launchSlot, null, (byte) 1), 3);
					// Returns true once this job is stored in the empty slot. It retries while the
					// slot reads null and returns false if another value already fills it.
					do {
						if (atomicReference.compareAndSet(null, job)) {
							z = true;
							continue;
						} else if (atomicReference.get() == null) {
							continue;
						} else {
							return Boolean.valueOf(z);
						}
					} while (atomicReference.get() == null);
					return Boolean.valueOf(z);
				case 2:
					ResultKt.throwOnFailure(obj);
					PaperDatabase.restoreAll(((PapersViewModel) this.value).database, (Map) obj3);
					return unit;
				case 3:
					// The list is read before the failure check, but it is only used after that
					// check passes.
					List list = (List) this.value;
					ResultKt.throwOnFailure(obj);
					Lists.addAllTo((ArrayList) obj3, list);
					return unit;
				case 4:
					ResultKt.throwOnFailure(obj);
					// Only the LIBRARY screen starts a refresh, launched in the view model's scope
					// rather than this coroutine's scope.
					if (((ScreenKind) this.value) == ScreenKind.LIBRARY) {
						PapersViewModel papersViewModel = (PapersViewModel) obj3;
						Builders.launch(ViewModelKt.getViewModelScope(papersViewModel), null, null, new StateRefresher(papersViewModel, null, (byte) 1), 3);
					}
					return unit;
				default:
					ResultKt.throwOnFailure(obj);
					CoroutineContext coroutineContext = ((CoroutineScope) this.value).getCoroutineContext();
					SharedKeys interceptorKey = SharedKeys.INTERCEPTOR;
					ContextElement element = coroutineContext.get(interceptorKey);
					// Throws NullPointerException when the scope's context has no interceptor
					// element, so a dispatcher is required here.
					element.getClass();
					Dispatcher dispatcher = (Dispatcher) element;
					JobSupport jobSupport = new JobImpl(true);
					// The job has no parent, so it is linked to neither this coroutine nor the
					// scope.
					jobSupport.initParentJob(null);
					ContentFunction block = (ContentFunction) obj3;
					JobTask jobTask = new JobTask(jobSupport, block, null, (byte) 13);
					CoroutineContext dispatchedContext = ShareActions.newCoroutineContext(EmptyContext.INSTANCE, dispatcher, true);
					SharedScheduler defaultDispatcher = DispatcherDefaults.DEFAULT;
					// Adds the default dispatcher only when the built context is not already it
					// and holds no interceptor of its own.
					CoroutineContext plus = dispatchedContext != defaultDispatcher && dispatchedContext.get(interceptorKey) == null ? dispatchedContext.plus(defaultDispatcher) : dispatchedContext;
					AbstractCoroutine standaloneCoroutine = new StandaloneCoroutine(plus, true);
					// UNDISPATCHED runs the block on the current thread up to its first suspension
					// point.
					standaloneCoroutine.start(CoroutineStart.UNDISPATCHED, standaloneCoroutine, jobTask);
					// waits on the dispatcher while the job is still running; an interrupt retries
					while (jobSupport.getState() instanceof Incomplete) {
						try {
							obj2 = Composables.awaitOn(dispatcher, new JobAwaiter(jobSupport, null, (byte) 9));
						} catch (InterruptedException unused) {
							continue;
						}
						// The first await that is not interrupted ends the method with its value;
						// the state check below runs only once the job is already complete.
						return obj2;
					}
					Object state = jobSupport.getState();
					if (!(state instanceof Incomplete)) {
						// A failed job rethrows its cause; a finished job yields its unboxed
						// result.
						if (state instanceof CompletedExceptionally) {
							throw ((CompletedExceptionally) state).cause;
						}
						obj2 = Closeables.unbox(state);
					} else {
						IllegalStateHandler.fail("This job has not completed yet");
					}
					return obj2;
			}
		} catch (Throwable throwable) {
			// Rethrows every failure as it is, checked exceptions included, without wrapping.
			throw sneakyThrow(throwable);
		}
	}

	// rethrows checked exceptions unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at run time, so it adds no ClassCastException. The method never
		// returns normally, and its return type only lets callers write throw.
		throw (T) thrown;
	}
}
