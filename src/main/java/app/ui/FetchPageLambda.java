package app.ui;

/**
 * Suspend block taking two arguments, a scope and a continuation, that returns the source's cached
 * page.
 */
public final class FetchPageLambda extends SuspendBlock implements BinaryOperation {
        public final PageSource $source;

        public FetchPageLambda(PageSource pageSource, Resumable continuation) {
            this.$source = pageSource;
            super(2, continuation);
        }

        @Override
        public final Resumable create(Resumable continuation, Object value) {
            // Each start gets a fresh instance sharing the same source, so no state carries
            // between runs.
            return new FetchPageLambda($source, continuation);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            LaunchScope scope = (LaunchScope) p1;
            return ((FetchPageLambda) create((Resumable) p2, scope)).invokeSuspend(UnitResult.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // A failed prior result is rethrown here before the cache is read.
            ResultUtils.throwOnFailure(result);
            return $source.cached();
        }
    }
