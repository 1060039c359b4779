/*
 * Runs the text-question step as a resumable function. The first call shows the question's dialog
 * through the repository's dispatcher with an empty OptionValue that the dialog fills, then either
 * returns the suspended marker or goes straight on; a resumed call picks up after the dialog. A
 * NEUTRAL response becomes a failure holding SkippedException; any other yields a ResolvedOption
 * of the question and the typed text.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The steps of SurveyRepository.resolveOption: a text question's dialog, then its answer. A
 * ResolveOptionContinuation keeps the question and the text typed while the dialog is up.
 */
final class TextQuestionSteps {
    private TextQuestionSteps() {
    }

    static Object resolveOption(SurveyRepository repository, TextQuestion question, String text, int index, int count,
            Continuation completion) {
        ResolveOptionContinuation frame;
        // A frame whose label has its top bit set is being resumed, so the bit is cleared and the
        // frame reused; otherwise a new frame wraps the caller's continuation.
        if (completion instanceof ResolveOptionContinuation && (((ResolveOptionContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResolveOptionContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResolveOptionContinuation(repository, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object flag = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(flag);
                // Question and text holder live on the frame so they survive the suspension.
                frame.L$0 = question;
                frame.L$1 = new OptionValue("");
                frame.label = 1;
                flag = repository.getDispatcher().show(new OptionResolveBlock(question, text, index, count, frame.L$1), frame);
                if (flag == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(flag);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (flag == ResponseFlag.NEUTRAL) {
            return ResultKt.createFailure(new SkippedException());
        }
        return new ResolvedOption(frame.L$0, frame.L$1.getText());
    }
}
