/*
 * Runs a coroutine body that returns the page source's cached value: invoke makes a fresh copy
 * bound to the caller's continuation through create, then starts it with invokeSuspend.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchPageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
        public final PageSource $source;

        public FetchPageLambda(PageSource pageSource, Continuation continuation) {
            // Arity 2 matches the scope and continuation that invoke receives.
            super(2, continuation);
            this.$source = pageSource;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new FetchPageLambda($source, continuation);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            CoroutineScope scope = (CoroutineScope) p1;
            return ((FetchPageLambda) create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // A failed resume value is thrown here, so the cache is read only on success.
            ResultKt.throwOnFailure(result);
            return $source.cached();
        }
    }
