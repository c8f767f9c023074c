/*
 * Runs suspend blocks immediately on the calling thread instead of through a dispatcher. The two
 * startCoroutineCancellable overloads, with and without a receiver, install the completion's
 * thread context for the first run and then restore it. They resume the completion with the
 * outcome unless the block suspended. startUndispatchedOrReturn instead uses the ScopeCoroutine
 * itself as the continuation and returns the result, the suspension marker or the exception to its
 * caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * 在当前线程中直接执行此代码块，执行期间使用 [completion] 的线程上下文。
 * 代码块抛出异常时以失败结果恢复 [completion]，未挂起时以其返回值恢复。
 */
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    // Debug probes may wrap the completion here; the returned continuation is the one passed to
    // the block and resumed.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The finally restores the previous thread-local values before the outer catch resumes the
        // completion, so resumption never runs with this context still installed.
        val oldValue = updateThreadContext(context, null)
        try {
            // Called as a plain function, a suspend lambda takes the continuation as its last
            // argument and returns either its value or COROUTINE_SUSPENDED.
            @Suppress("UNCHECKED_CAST")
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so resuming here as well would resume
    // it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * 以 [receiver] 为接收者，在当前线程中直接执行此代码块，执行期间使用 [completion] 的线程上下文。
 * 代码块抛出异常时以失败结果恢复 [completion]，未挂起时以其返回值恢复。
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * 以此协程为 Continuation 直接执行 [block]。
 * 挂起或仍在等待子协程时返回 [COROUTINE_SUSPENDED]；以异常结束时抛出该异常；否则返回结果。
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception sends it through makeCompletingOnce in the same way as a normal
        // result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running; the coroutine completes when they finish, so the caller must
    // suspend.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
