package app.ui

/** A survey question to put to the user: its place among [count], what was answered before, and where typed text goes. */
class OptionResolveBlock(
    val question: SurveyQuestion,
    val index: Int,
    val count: Int,
    val previous: List<Truncation>,
    val previousText: String?,
    val output: OptionValue,
) {
    /**
     * A choice question brings earlier answers but never typed text.
     */
    constructor(question: ChoiceQuestion, index: Int, count: Int, previous: List<Truncation>, output: OptionValue) :
        this(question, index, count, previous, null, output)

    /**
     * A text question has no earlier choices, and its text may be null.
     */
    constructor(question: TextQuestion, text: String?, index: Int, count: Int, output: OptionValue) :
        this(question, index, count, emptyList(), text, output)
}
