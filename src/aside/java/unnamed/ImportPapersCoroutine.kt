/*
 * Runs several suspending bodies as one state machine: `kind` picks the body and `label` records
 * where it resumes. `create` builds a fresh instance that shares `target` and `argument` and is
 * bound to a new continuation. `invoke` runs `create` and then starts `invokeSuspend` with Unit.
 * Kind 1 waits 1200 ms, then refreshes papers for a set of ids and ignores any failure. Kind 2
 * sends an upstream into a channel producer, and kind 3 awaits a job before running a block. Kind
 * 4 wraps an action in optional before and after hooks. Kind 5 logs and starts a worker, first
 * preparing expedited work on the main thread when the platform is older than API 31.
 */
package unnamed

import android.os.Build

/**
 * Several suspend lambda bodies merged into one class: [kind] selects the body,
 * [label] is the point at which the body resumes.
 */
class ImportPapersCoroutine : SuspendLambdaBase, BinaryFunction {
    /**
     * Step at which the next `invokeSuspend` call resumes; every body sets it before each
     * suspending call, so a resumed call skips the work already done.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Chooses the body in both `create` and `invokeSuspend`; values 1 to 4 have their own branches
     * and any other value runs the worker body.
     */
    @JvmField
    val kind: Byte

    /**
     * For kinds 1 to 3 it holds the value passed to `create`, such as the channel producer for
     * kind 2 or the scope for kind 3. Kind 4 keeps an action failure here while the after hook
     * runs, and the worker body keeps its WorkRunner here.
     */
    @JvmField
    var saved: Any? = null

    /**
     * The object the body acts on, depending on `kind`: view model, coroutine context, job handle,
     * hooked session or worker task.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: Any?, argument: Any?, completion: CoroutineContinuation?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Worker-body constructor: it fixes `kind` to 5 and puts the runner in `saved`, because
     * `target` and `argument` already hold the worker and the notifier; the `else` branch of
     * `create` rebuilds through it.
     */
    constructor(
        runner: WorkRunner?,
        worker: WorkerTask?,
        foregroundNotifier: ForegroundNotifier?,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        kind = 5
        saved = runner
        target = worker
        argument = foregroundNotifier
    }

    /**
     * Each call returns a new instance starting at label 0 rather than reusing this one. Kinds 1
     * to 3 keep `value` in `saved`, kinds 0 and 4 drop it, and the worker kind copies its runner
     * instead.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (kind.toInt()) {
            0 -> return ImportPapersCoroutine(target, argument, completion, 0)
            1 -> {
                val coroutine = ImportPapersCoroutine(target, argument, completion, 1)
                coroutine.saved = value
                return coroutine
            }
            2 -> {
                val coroutine = ImportPapersCoroutine(target, argument, completion, 2)
                coroutine.saved = value
                return coroutine
            }
            3 -> {
                val coroutine = ImportPapersCoroutine(target, argument, completion, 3)
                coroutine.saved = value
                return coroutine
            }
            4 -> return ImportPapersCoroutine(target, argument, completion, 4)
            else -> return ImportPapersCoroutine(
                saved as WorkRunner,
                target as WorkerTask,
                argument as ForegroundNotifier,
                completion
            )
        }
    }

    /**
     * The first result is Unit, so `throwOnFailure` at label 0 passes and the body begins from its
     * start.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as CoroutineContinuation) as ImportPapersCoroutine).invokeSuspend(UnitValue.INSTANCE)

    public override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            1 -> {
                // Label 0 starts the delay, label 1 resumes after the delay, and label 2 resumes
                // after the refresh.
                when (label.toInt()) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        label = 1
                        if (CoroutineCalls.delay(1200L, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    // A failed refresh is rethrown by `throwOnFailure` and caught here, so it
                    // never reaches the caller; a numeric result is converted and discarded.
                    2 -> {
                        try {
                            CoroutineUtils.throwOnFailure(result)
                            (result as Number).toInt()
                        } catch (e: Throwable) {
                            // A failed refresh is ignored.
                        }
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val viewModel = target as PapersViewModel
                val ids = argument as Set<*>
                try {
                    // Drops the scope value kept since `create` before the next suspension.
                    saved = null
                    label = 2
                    // The count returned by a synchronous refresh is read and dropped, and an
                    // exception thrown directly is swallowed the same way as a resumed failure.
                    val refreshed = PapersViewModel.refreshPapers(viewModel, ids, null, null, this, 6)
                    if (refreshed === suspended) return suspended
                    (refreshed as Number).toInt()
                } catch (e: Throwable) {
                    // A failed refresh is ignored.
                }
                return unit
            }
            2 -> {
                val upstream = argument as ChannelUpstream
                val context = target as CoroutineContextBase
                when (label.toInt()) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val producer = saved as ChannelProducer
                        // With the empty context, upstream is collected straight into a channel
                        // sender in this coroutine; otherwise collection is wrapped in a
                        // ForwardingBlock and run through `withContext`, so it happens in that
                        // context.
                        if (Checks.areEqual(context, EmptyContext.INSTANCE)) {
                            val sender = ChannelSendCollector(producer, 0)
                            label = 1
                            // A result that is not the suspension marker means collection finished
                            // without suspending, so Unit is returned at once; otherwise control
                            // reaches `return suspended`.
                            if (upstream.collectTo(sender, this) !== suspended) return unit
                        } else {
                            val block = ForwardingBlock(upstream, producer, null, 2)
                            label = 2
                            if (CoroutineCalls.withContext(context, block, this) !== suspended) return unit
                        }
                        return suspended
                    }
                    // Both the direct path and the `withContext` path resume here; only a failure
                    // matters, and `throwOnFailure` rethrows it.
                    1, 2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            3 -> {
                val scope: Any?
                when (label.toInt()) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The scope is read before awaiting and read again at label 1, so the same
                        // value reaches the block after the job completes.
                        scope = saved
                        val job = target as JobHandle
                        label = 1
                        if (job.awaitCompletion(this) === suspended) return suspended
                    }
                    1 -> {
                        scope = saved
                        CoroutineUtils.throwOnFailure(result)
                    }
                    2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Once the job is done the block gets the scope, and label 2 makes a resumed
                // completion simply end the body.
                val block = argument as BinaryFunction
                saved = null
                label = 2
                return if (block.invoke(scope, this) !== suspended) unit else suspended
            }
            4 -> {
                val session = target as HookedTarget
                val step = label.toInt()
                when (step) {
                    // Steps 0 to 2 fall through to the shared hook logic below; steps 3 and 4 are
                    // resumptions after the after hook.
                    0, 1, 2 -> {}
                    3 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    4 -> {
                        // The after hook ran because the action failed. A failure of the hook
                        // itself wins through `throwOnFailure`; otherwise the original error is
                        // rethrown.
                        val error = saved as Throwable
                        CoroutineUtils.throwOnFailure(result)
                        throw error
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) CoroutineUtils.throwOnFailure(result)
                try {
                    // Step 2 means the action already finished, and step 1 means the before hook
                    // finished so the action runs next. Step 0 runs the before hook, if there is
                    // one, and then the action.
                    if (step == 2) {
                        CoroutineUtils.throwOnFailure(result)
                    } else {
                        if (step == 1) {
                            CoroutineUtils.throwOnFailure(result)
                        } else {
                            val before = session.beforeHook
                            if (before != null) {
                                label = 1
                                if (before.run(this) === suspended) return suspended
                            }
                        }
                        val action = argument as TargetAction
                        label = 2
                        if (action.perform(session, this) === suspended) return suspended
                    }
                } catch (error: Throwable) {
                    // The after hook also runs when the action fails; the failure is then rethrown.
                    val after = session.afterHook
                    if (after != null) {
                        // The error is stored and label set to 4, so that after a suspended after
                        // hook resumes, the original failure can still be rethrown.
                        saved = error
                        label = 4
                        if (after.run(this) === suspended) return suspended
                    }
                    throw error
                }
                // On success the after hook runs at label 3; without an after hook the body ends
                // at once.
                val after = session.afterHook ?: return unit
                label = 3
                return if (after.run(this) !== suspended) unit else suspended
            }
            else -> {
                val worker = target as WorkerTask
                val runner = saved as WorkRunner
                val spec = runner.workSpec
                when (label.toInt()) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val context = runner.context
                        val foreground = argument as ForegroundNotifier
                        val executors = runner.taskExecutor
                        // Label is set to 1 before the optional preparation, so a resume after it
                        // goes straight to starting work; when no preparation is needed, control
                        // falls through without suspending.
                        label = 1
                        // Expedited work on older platforms is prepared on the main thread first.
                        if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                            val mainExecutor = executors.mainThreadExecutor as MainThreadExecutor
                            val prepared = CoroutineCalls.withContext(
                                CoroutineUtils.asDispatcher(mainExecutor),
                                ExpeditedSetupBlock(worker, spec, foreground, context, null, 8),
                                this
                            )
                            if (prepared === suspended) return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    // Resuming after the worker, the awaited value itself becomes the body's
                    // result, not Unit.
                    2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                WorkLogger.get().debug(WorkerRunning.TAG, "Starting work for " + spec.workerClassName)
                val future = worker.startWork()
                label = 2
                // Whatever `awaitResult` returns, either the suspension marker or a final value,
                // is passed straight through.
                return WorkerRunning.awaitResult(future, worker, this)
            }
        }
    }
}
