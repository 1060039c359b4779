/*
 * Carries the saved question, option value and resume point for SurveyRepository.resolveOption
 * while it is suspended, and re-enters that method when resumed.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveOptionContinuation extends ContinuationImpl {
    public TextQuestion L$0;
    public OptionValue L$1;
    public int label;
    public Object result;
    public final SurveyRepository this$0;

    public ResolveOptionContinuation(SurveyRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Passes this object as the continuation, whose fields carry the saved state. A suspended
        // marker is passed up unchanged; any finished result goes through boxResult.
        Object outcome = this.this$0.resolveOption(null, null, 0, 0, this);
        if(outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return SurveyRepository.boxResult(outcome);
    }
}
