/*
 * Builds dialogs and bottom sheets, turns small integer codes into names, and forwards calls to
 * media, database, theming and dependency-injection code. Four tile helpers funnel into addTile,
 * which resolves defaults, picks a layout and appends an item to the builder's shared items list.
 * Each item appended to that list takes the list's current size as its position. Helpers with an
 * extraFlags parameter first swap masked arguments for defaults and then delegate, often passing a
 * fixed mask of their own to the next helper. setMessage and setTitle refuse to run while the
 * dialog already holds a message or title.
 */
package app.ui

import android.content.ComponentCallbacks
import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.DataReader
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle
import androidx.media3.extractor.text.SubtitleParser
import coil.size.Dimension
import coil.size.Size
import coil.size.ViewSizeResolver
import com.google.common.collect.ImmutableList
import dralalio.launcher.R
import dralalio.launcher.theming.WallpaperThemeManager
import dralalio.launcher.usage.survey.SurveyQuestionType
import java.io.IOException
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Functions whose last parameter is named `extraFlags` take a bit mask; each set bit
 * replaces the matching optional argument with its default value.
 */
object DialogHelpers {
    /** Returns [a], [b] and [c] joined in that order. */
    fun concatWithChar(c: Char, a: String, b: String) = "$a$b$c"

    /** Returns a builder holding [a], [b] and [c] in that order. */
    fun concatWithInt(a: String, b: Int, c: String): StringBuilder = StringBuilder(a).append(b).append(c)

    /** Returns the four parts joined in order. */
    fun concatFourParts(w: String, x: TextPart, y: String, z: TextPart) = "$w$x$y$z"

    /** Name of a work state; unknown states give "null". */
    fun workStateName(state: Int): String = when (state) {
        // Codes 1 to 6 map in order; 0, negatives and anything above 6 fall to the else branch and
        // give the four-letter text "null" rather than a null reference.
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }

    /** Name of a work state; unknown states throw. */
    fun workStateNameOrThrow(state: Int): String = when (state) {
        // Same table as workStateName, but an unknown code such as 0 or 7 throws
        // NullPointerException instead of returning placeholder text.
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> throw NullPointerException()
    }

    /** True for the SUCCEEDED, FAILED and CANCELLED work states. */
    fun isFinished(state: Int): Boolean = state == 3 || state == 4 || state == 6

    /**
     * Codes 1 to 3 map to names; any other code, including 0, returns the text "null", not a null
     * reference.
     */
    fun sectionName(section: Int): String = when (section) {
        1 -> "HEADER"
        2 -> "CATEGORIES"
        3 -> "FOOTER"
        else -> "null"
    }

    /**
     * Only 1 and 2 have names, so 3 already falls to the "null" text.
     */
    fun scaleName(scale: Int): String = when (scale) {
        1 -> "FILL"
        2 -> "FIT"
        else -> "null"
    }

    /**
     * Codes 1 to 3 map to journal mode names; other codes give the "null" text.
     */
    fun journalModeName(mode: Int): String = when (mode) {
        1 -> "AUTOMATIC"
        2 -> "TRUNCATE"
        3 -> "WRITE_AHEAD_LOGGING"
        else -> "null"
    }

    /** Returns [prefix] followed by [v]. */
    fun appendInt(prefix: String, v: Int): String = "$prefix$v"

    /**
     * Bit 0x80 is set in every result whatever the inputs; for example combineFlags(1, 2, 4, 8)
     * gives 1 or 2 or 4 or 8 or 0x80 = 0x8F.
     */
    fun combineFlags(a: Int, b: Int, c: Int, d: Int): Int = a or b or c or 0x80 or d

    /**
     * The value is first mapped by EnumOrdinals.ordinalOf, then shifted and scaled; if that
     * ordinal were 2, offset 1 and factor 3 would give (2 + 1) * 3 = 9.
     */
    fun scaledOrdinal(value: Int, offset: Int, factor: Int): Int = (EnumOrdinals.ordinalOf(value) + offset) * factor

    /** Checks the low three bits of [tag]: 4 always matches, 3 only when [allowStart] is set. */
    fun matchesGroupTag(tag: Int, allowStart: Boolean): Boolean {
        // Example: tag 12 has low bits 4 and matches; tag 11 has low bits 3 and matches only with
        // allowStart; tag 8 has low bits 0 and never matches.
        val wireType = tag and 7
        return wireType == 4 || allowStart && wireType == 3
    }

    /** Attaches, detaches or hides [view] according to [state]. */
    @JvmStatic
    fun applyVisibility(state: Int, view: View, container: ViewGroup) {
        DebugLog.isLoggable(Log.VERBOSE)
        // Only ordinals 0 to 3 act; any other ordinal leaves the view untouched.
        when (EnumOrdinals.ordinalOf(state)) {
            0 -> {
                // Ordinal 0 detaches the view from whatever parent holds it, which need not be
                // container; a view with no parent is left alone.
                val parent = view.parent as? ViewGroup
                if (parent != null) {
                    if (DebugLog.isLoggable(Log.VERBOSE)) {
                        view.toString()
                        parent.toString()
                    }
                    parent.removeView(view)
                }
            }
            1 -> {
                if (DebugLog.isLoggable(Log.VERBOSE)) {
                    view.toString()
                }
                // A view that already has a parent, even one other than container, is not moved
                // but only made visible; the check keeps addView from being called on a child that
                // already has a parent, which ViewGroup rejects with an exception.
                val parent = view.parent as? ViewGroup
                if (parent == null) {
                    if (DebugLog.isLoggable(Log.VERBOSE)) {
                        view.toString()
                        container.toString()
                    }
                    container.addView(view)
                }
                view.visibility = View.VISIBLE
            }
            2 -> {
                if (DebugLog.isLoggable(Log.VERBOSE)) {
                    view.toString()
                }
                // GONE frees the view's layout space, while INVISIBLE under ordinal 3 keeps it.
                view.visibility = View.GONE
            }
            3 -> {
                if (DebugLog.isLoggable(Log.VERBOSE)) {
                    view.toString()
                }
                view.visibility = View.INVISIBLE
            }
        }
    }

    /** Adds a sheet showing a video. */
    fun addVideoSheet(
        builder: BottomSheetBuilder,
        coroutineScope: SheetScope,
        interaction: InteractionSignals,
    ) {
        // Registers the video layout together with a binder that holds interaction and
        // coroutineScope; the scope is handed on, not used here.
        builder.addSheet(R.layout.dialog_sheet_video, SheetBinders(13, interaction, coroutineScope))
    }

    /**
     * Writes the wrapped callback and raises hasDismissCallback in one step; code that sets
     * cancelCallback some other way leaves that flag as it was.
     */
    fun setDismissCallback(builder: BottomSheetBuilder, callback: ButtonCallback) {
        builder.cancelCallback = CallbackAdapters(7, callback)
        builder.hasDismissCallback = true
    }

    /**
     * Returns what TrackOutput.sampleData reports, the count of bytes appended or the end-of-input
     * result when allowEndOfInput is true; an IOException from input passes straight through.
     */
    @Throws(IOException::class)
    fun readSampleData(output: TrackOutput, input: DataReader, length: Int, allowEndOfInput: Boolean): Int =
        output.sampleData(input, length, allowEndOfInput)

    /**
     * The third argument 0 is the main sample data part in TrackOutput.
     */
    fun writeSampleData(output: TrackOutput, data: ParsableByteArray, length: Int) {
        output.sampleData(data, length, 0)
    }

    /** Releases [closeable] in the way its type requires. */
    fun closeResource(closeable: AutoCloseable?) {
        // Each branch releases one type and returns; a value matching none, including null,
        // reaches the last check and throws IllegalArgumentException.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            ExecutorUtils.shutdownAndWait(closeable)
            return
        }
        if (closeable is TypedArray) {
            closeable.recycle()
            return
        }
        if (closeable is MediaMetadataRetriever) {
            closeable.release()
            return
        }
        if (closeable is MediaDrm) {
            closeable.release()
            return
        }
        if (closeable is DrmManagerClient) {
            closeable.release()
            return
        }
        if (closeable !is ContentProviderClient) {
            throw IllegalArgumentException()
        }
        closeable.release()
    }

    /** Adds a tile of the given type, with the matching selection layout, to the sheet. */
    fun addTile(
        builder: BottomSheetBuilder,
        tileType: Int,
        icon: Any?,
        primaryText: CharSequence,
        secondaryText: CharSequence?,
        checkboxCue: ButtonCallback?,
        statusGlyph: ResponseFlag?,
        onClickListener: ButtonCallback?,
        tileDecoration: TileDecoration?,
        followsActionableTile: Boolean,
        isValid: Boolean,
        isSelected: Boolean,
        toggleMode: ToggleMode?,
        endDecoration: TileDecoration?,
        extraFlags: Int,
    ) {
        // Each masked bit swaps in a default: 0x20 forces the NEUTRAL glyph, 0x80 drops the
        // decoration, 0x200 marks the tile valid, 0x400 clears selection, 0x800 drops the toggle
        // mode and 0x1000 drops the end decoration.
        val glyph = if ((extraFlags and 0x20) != 0) ResponseFlag.NEUTRAL else statusGlyph
        val decoration = if ((extraFlags and 0x80) != 0) null else tileDecoration
        val valid = if ((extraFlags and 0x200) != 0) true else isValid
        val selected = if ((extraFlags and 0x400) != 0) false else isSelected
        var mode = if ((extraFlags and 0x800) != 0) null else toggleMode
        val trailingDecoration = if ((extraFlags and 0x1000) != 0) null else endDecoration
        // The tile type goes through EnumOrdinals.ordinalOf before choosing a layout; ordinals
        // outside 0 to 3 throw NoWhenBranchMatchedException before anything is added.
        val layout = when (EnumOrdinals.ordinalOf(tileType)) {
            0 -> R.layout.dialog_sheet_tile_switch
            1 -> R.layout.dialog_sheet_tile_radio_button
            2 -> R.layout.dialog_sheet_tile_checkbox
            3 -> R.layout.dialog_sheet_tile_no_selection_indicator
            else -> throw NoWhenBranchMatchedException()
        }
        // Exclusivity is read from the raw tileType, not from the ordinal, so only a tileType of 2
        // counts as exclusive.
        val exclusive = tileType == 2
        // A given mode must agree with the tile's exclusivity or require throws
        // IllegalArgumentException; with no mode, the builder's shared exclusive or non-exclusive
        // mode is used, so tiles of one kind on a sheet share it. For example addCheckboxTile
        // passes type 2, so its toggleMode must be exclusive.
        if (mode != null) {
            require(mode.isExclusive == exclusive)
        } else {
            val modes = builder.toggleModes
            mode = if (exclusive) modes.exclusive else modes.nonExclusive
        }
        // The count before adding becomes the new tile's position, so the first item gets 0 and
        // the next gets 1.
        val items = builder.items
        val size = items.size
        items.add(
            TileItem(
                primaryText, secondaryText, checkboxCue, glyph, onClickListener, decoration, size,
                icon, followsActionableTile, layout, mode, valid, selected, trailingDecoration,
            )
        )
    }

    /**
     * The owner argument is not read; the result is the root scope of the global Koin context, and
     * GlobalContext.get throws IllegalStateException if Koin has not been started.
     */
    @OptIn(KoinInternalApi::class)
    fun registryEntry(owner: ComponentCallbacks): Scope =
        GlobalContext.get().scopeRegistry.rootScope

    suspend fun requestUpdate(
        repository: EntryRepository,
        key: EntryKey,
        first: Int?,
        second: Int?,
        third: Int?,
        fourth: Int?,
        extraFlags: Int,
    ): Any? {
        // Bits 2, 4, 8 and 0x10 null out first through fourth; for example extraFlags 6 sends null
        // for first and second and keeps third and fourth.
        val firstValue = if ((extraFlags and 2) != 0) null else first
        val secondValue = if ((extraFlags and 4) != 0) null else second
        val thirdValue = if ((extraFlags and 8) != 0) null else third
        val fourthValue = if ((extraFlags and 0x10) != 0) null else fourth
        // The casts throw ClassCastException unless repository is an EntryRepositoryImpl whose
        // executor is a RequestExecutor; the result of execute is returned unchanged.
        val impl = repository as EntryRepositoryImpl
        val request = UpdateRequest(key, firstValue, secondValue, thirdValue, fourthValue, impl)
        return (impl.executor as RequestExecutor).execute(18, request)
    }

    /**
     * Every cue the parser emits is gathered in order through the consumer, reading data from
     * offset 0 for length bytes; the subtitle is built only after parse returns.
     */
    fun parseCues(parser: SubtitleParser, data: ByteArray, length: Int): CuesWithTimingSubtitle {
        val builder = ImmutableList.builder<CuesWithTiming>()
        parser.parse(data, 0, length, SubtitleParser.OutputOptions.allCues(), Consumer { builder.add(it) })
        return CuesWithTimingSubtitle(builder.build())
    }

    fun postEvent(hub: EventHub, event: HubEvent) {
        hub.post(event, false)
    }

    /** Adds a tile without a selection indicator; [id] tells the sheet's tiles apart, [icon] is its sheet item of the icon. */
    @JvmStatic @JvmName("addTileWithDefaults\$default")
    fun addTileWithDefaults(
        builder: BottomSheetBuilder,
        id: Any?,
        primaryText: CharSequence,
        secondaryText: CharSequence?,
        icon: ItemHandle?,
        clickAction: ((Any?, Any?) -> Any?)?,
        isValid: Boolean,
        extraFlags: Int,
    ) {
        // This helper has its own bit layout: 4 drops secondaryText, 8 drops the icon, 0x10
        // switches the glyph from POSITIVE to NEUTRAL, 0x20 drops the click action, 0x80 marks the
        // tile valid and 0x100 turns selection off.
        val secondary = if ((extraFlags and 4) != 0) null else secondaryText
        val tileIcon = if ((extraFlags and 8) != 0) null else icon
        val glyph = if ((extraFlags and 0x10) != 0) ResponseFlag.NEUTRAL else ResponseFlag.POSITIVE
        val operation = if ((extraFlags and 0x20) != 0) null else clickAction
        val valid = if ((extraFlags and 0x80) != 0) true else isValid
        val selected = (extraFlags and 0x100) == 0
        // The fixed mask 2048 is bit 0x800, so addTile ignores the toggle mode and takes one from
        // the builder; tile type 4 is not 2, so that is the non-exclusive mode. The click action
        // is wrapped only when present.
        addTile(
            builder, 4, tileIcon, primaryText, secondary, null, glyph,
            operation?.let { CallbackAdapters(6, it) }, null, false, valid, selected, null, null, 2048,
        )
    }

    /** Adds a switch tile. */
    fun addSimpleTile(
        builder: BottomSheetBuilder,
        icon: Any?,
        primaryText: CharSequence,
        secondaryText: CharSequence?,
        checkboxCue: ButtonCallback?,
        cancelCue: ButtonCallback?,
        followsActionableTile: Boolean,
        extraFlags: Int,
    ) {
        // Selection is on unless bit 0x80 is set; there is no selected parameter, so callers
        // control it only through the mask.
        val secondary = if ((extraFlags and 4) != 0) null else secondaryText
        val cue = if ((extraFlags and 8) != 0) null else checkboxCue
        val cancel = if ((extraFlags and 0x10) != 0) null else cancelCue
        val selected = (extraFlags and 0x80) == 0
        // Mask 2592 is 0x800 + 0x200 + 0x20, so addTile drops the toggle mode, marks the tile
        // valid and forces the NEUTRAL glyph; the false isValid and null glyph passed here never
        // take effect. cancelCue goes into addTile's onClickListener slot.
        addTile(
            builder, 1, icon, primaryText, secondary, cue, null, cancel, null,
            followsActionableTile, false, selected, null, null, 2592,
        )
    }

    /** Adds a radio button tile. */
    @JvmStatic @JvmName("addCheckboxTile\$default")
    fun addCheckboxTile(
        builder: BottomSheetBuilder,
        icon: Any?,
        primaryText: CharSequence,
        secondaryText: CharSequence?,
        checkboxCue: ButtonCallback?,
        onClickListener: ButtonCallback?,
        tileDecoration: TileDecoration?,
        followsActionableTile: Boolean,
        isSelected: Boolean,
        toggleMode: ToggleMode?,
        endDecoration: TileDecoration?,
        extraFlags: Int,
    ) {
        // Bits 4 through 0x200 each reset one optional argument; for example extraFlags 0x90 drops
        // onClickListener and clears isSelected while keeping the rest.
        val secondary = if ((extraFlags and 4) != 0) null else secondaryText
        val cue = if ((extraFlags and 8) != 0) null else checkboxCue
        val click = if ((extraFlags and 0x10) != 0) null else onClickListener
        val decoration = if ((extraFlags and 0x20) != 0) null else tileDecoration
        val follows = if ((extraFlags and 0x40) != 0) false else followsActionableTile
        val selected = if ((extraFlags and 0x80) != 0) false else isSelected
        val mode = if ((extraFlags and 0x100) != 0) null else toggleMode
        val trailingDecoration = if ((extraFlags and 0x200) != 0) null else endDecoration
        // Mask 544 is 0x200 + 0x20, so addTile marks the tile valid and uses the NEUTRAL glyph but
        // keeps the mode and decorations; type 2 makes the tile exclusive, so a non-null mode must
        // be exclusive.
        addTile(
            builder, 2, icon, primaryText, secondary, cue, null, click, decoration,
            follows, false, selected, mode, trailingDecoration, 544,
        )
    }

    /** Adds a checkbox tile. */
    fun addTextItem(
        builder: BottomSheetBuilder,
        icon: Any?,
        primaryText: CharSequence,
        secondaryText: String?,
        onClickListener: ButtonCallback?,
        extraFlags: Int,
    ) {
        // Bit 0x40 clears followsActionableTile, which is otherwise true; onClickListener goes
        // into addTile's checkboxCue slot and the tile is never selected.
        val secondary = if ((extraFlags and 4) != 0) null else secondaryText
        val click = if ((extraFlags and 8) != 0) null else onClickListener
        val follows = (extraFlags and 0x40) == 0
        // Mask 2592 again gives a valid NEUTRAL tile with the builder's toggle mode; type 3 is not
        // 2, so that mode is the non-exclusive one.
        addTile(
            builder, 3, icon, primaryText, secondary, click, null, null, null,
            follows, false, false, null, null, 2592,
        )
    }

    /**
     * Bit 4 drops the callback, so the button is added with none.
     */
    @JvmStatic @JvmName("addSecondaryButton\$default")
    fun addDialogButton(dialog: DialogBuilder, text: CharSequence, callback: ButtonCallback?, extraFlags: Int) {
        dialog.addButton(text, true, if ((extraFlags and 4) != 0) null else callback)
    }

    /** Writes the question type and then the item itself, for every item. */
    suspend fun saveQuestions(dao: SurveyDao, items: ArrayList<SurveyItem>) {
        // Items are saved one at a time, each with two separate database calls, type first and
        // item second; an empty list writes nothing, and if a call throws, the loop stops with
        // earlier items already written.
        for (item in items) {
            val type: SurveyQuestionType = item.type
            DatabaseCalls.perform(QuestionTypeBlock(dao, type, item.value, 0), dao.db, false, true)
            DatabaseCalls.perform(SurveyItemBlock(0, dao, item), dao.db, false, true)
        }
    }

    /**
     * Headers share the items list with tiles, so a header's position is the count of items
     * already added.
     */
    fun addHeader(builder: BottomSheetBuilder, text: CharSequence) {
        val items = builder.items
        val size = items.size
        items.add(HeaderItem(text, null, size))
    }

    /**
     * Launches the refresh in the repository's own scope and returns at once; the cast throws
     * ClassCastException for any other StatusSource.
     */
    fun refreshStatus(source: StatusSource) {
        val repository = source as StatusRepository
        val task = RefreshStatusTask(repository, null)
        repository.scope.launch(block = task)
    }

    /** Resolves one dimension: the layout parameter wins over the view's current size. */
    fun resolveSize(specValue: Int, offsetValue: Int, paddingPx: Int): Dimension? {
        // WRAP_CONTENT gives an undefined dimension. Otherwise the parameter minus padding wins
        // when positive: 300 with 20 padding gives 280. MATCH_PARENT (-1) goes negative, so the
        // view's size is used instead, 500 - 20 = 480. If both are zero or less, null is returned.
        if (specValue == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        val measured = specValue - paddingPx
        if (measured > 0) {
            require(measured > 0) { "px must be > 0." }
            return Dimension.Pixels(measured)
        }
        val fromView = offsetValue - paddingPx
        if (fromView > 0) {
            require(fromView > 0) { "px must be > 0." }
            return Dimension.Pixels(fromView)
        }
        return null
    }

    fun addDefaultEntry(dialog: DialogBuilder) {
        dialog.addEntry(DialogEntry(3, 2, null))
    }

    @JvmStatic
    fun resolveTheme(source: ThemeSource): ThemeSpec {
        // The cached dark-mode flag is read once and the theme context is built from it, so later
        // changes to that cache do not affect the returned spec.
        val flag = (source as WallpaperThemeManager).cachedDarkMode.get()
        return (source as WallpaperThemeManager).createThemeContext(flag)
    }

    /** Adds a text input and, unless it is null, a confirm button. */
    @JvmStatic @JvmName("addTextInput\$default")
    fun addTextInput(
        dialog: DialogBuilder,
        primaryText: CharSequence?,
        initialText: String?,
        secondaryText: CharSequence?,
        option: Int,
        inputType: Int,
        confirmText: CharSequence?,
        validator: InputValidator?,
        onConfirm: ButtonCallback?,
        onInput: ButtonCallback?,
        extraFlags: Int,
    ) {
        // Bits 1, 2 and 4 drop the three texts, 0x10 resets option to 0, 0x20 sets the input type
        // to 1, 0x40 turns off autoFocus, 0x80 uses the okay string as confirm text, 0x100 drops
        // the validator and 0x400 drops onInput.
        val primary = if ((extraFlags and 1) != 0) null else primaryText
        val initial = if ((extraFlags and 2) != 0) null else initialText
        val secondary = if ((extraFlags and 4) != 0) null else secondaryText
        val optionValue = if ((extraFlags and 0x10) != 0) 0 else option
        var type = inputType
        if ((extraFlags and 0x20) != 0) {
            type = 1
        }
        val autoFocus = (extraFlags and 0x40) == 0
        val text: CharSequence? = if ((extraFlags and 0x80) != 0) {
            dialog.context.getText(R.string.button_okay)
        } else {
            confirmText
        }
        val inputValidator = if ((extraFlags and 0x100) != 0) null else validator
        val inputCallback = if ((extraFlags and 0x400) != 0) null else onInput
        // The low four bits hold the input-type class; inputType 0 without bit 0x20 throws here,
        // before the dialog is changed.
        if ((type and 0xf) == 0) {
            throw IllegalArgumentException("You need to set the class of the input type, e.g. InputType.TYPE_CLASS_TEXT")
        }
        // hasTextInput is raised before the content is set, and onConfirm goes both to the input
        // binder and to the confirm button below.
        dialog.hasTextInput = true
        dialog.setContent(
            R.layout.dialog_content_text_input,
            TextInputBinder(
                type, inputCallback, optionValue, inputValidator, onConfirm, primary, initial, secondary, null,
                autoFocus,
            ),
        )
        // With bit 0x80 the okay string is non-null, so a confirm button is added; otherwise a
        // null confirmText leaves the dialog without one.
        if (text != null) {
            dialog.addButton(text, false, ActionContinuation(onConfirm, null, 12))
        }
    }

    @JvmStatic @JvmName("addDescription\$default")
    fun addPrimaryButton(builder: BottomSheetBuilder, text: CharSequence, callback: ButtonCallback?, extraFlags: Int) {
        // Bit 4 drops the callback; the middle argument is always null.
        builder.addPrimaryButton(text, null, if ((extraFlags and 4) != 0) null else callback)
    }

    /** Builds "[text] ? [linkText]" with a launch icon in place of the question mark and a tappable link. */
    fun learnMoreText(
        builder: BottomSheetBuilder,
        text: CharSequence,
        linkText: CharSequence?,
        extraFlags: Int,
    ): SpannableStringBuilder {
        var label = linkText
        // Bit 2 replaces linkText with the learn-more string, which also keeps label non-null for
        // the span below.
        if ((extraFlags and 2) != 0) {
            label = builder.context.getText(R.string.button_learn_more)
        }
        val wrapper: ContextThemeWrapper = builder.context
        val styled = StyledTextBuilder(wrapper)
        styled.append(text)
        styled.append(" ")
        val spannable = styled.text
        // length marks where the question mark goes: for text "Hi" the styled text is "Hi " with
        // length 3, the mark sits at 3, the narrow space at 4 and the label starts at 5, matching
        // start = length + 2.
        val length = spannable.length
        spannable.append("?")
        // Narrow no-break space between the icon and the link.
        spannable.append('\u202f')
        spannable.append(label)
        val start = length + 2
        // label!! throws when linkText is null and bit 2 is clear. Text typed at a span's start
        // joins that span.
        spannable.setSpan(ActionClickSpan(SpanActions(17)), start, label!!.length + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val drawable: Drawable? = styled.context.getDrawable(R.drawable.ic_unthemed_launch)
        // The icon span covers only the question-mark character, from length to length + 1,
        // leaving the narrow space and the label outside it.
        spannable.setSpan(InlineIconSpan(drawable, 1.2f, true), length, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return styled.text
    }

    suspend fun updateTheme(source: ThemeSource, force: Boolean, extraFlags: Int): Any? {
        // Animation is on unless bit 2 is set; force passes through unchanged.
        val animate = (extraFlags and 2) == 0
        return (source as WallpaperThemeManager).applyWallpaperColors(force, animate, null)
    }

    fun resolveViewSize(source: ViewSizeResolver<*>): Size? {
        // A view with no layout params yields -1, which resolveSize treats like MATCH_PARENT and
        // so falls back to the view's current width.
        val widthParam = source.view.layoutParams?.width ?: -1
        val view = source.view
        val width = resolveSize(widthParam, view.width, view.paddingLeft + view.paddingRight)
        // Height is resolved only once width is known; if either side is null, the whole size is
        // null.
        if (width != null) {
            val heightParam = view.layoutParams?.height ?: -1
            val height = resolveSize(heightParam, view.height, view.paddingTop + view.paddingBottom)
            if (height != null) {
                return Size(width, height)
            }
        }
        return null
    }

    @JvmStatic @JvmName("setMessage\$default")
    fun setMessage(dialog: DialogBuilder, message: CharSequence, extraFlags: Int) {
        // Bit 2 makes the message non-selectable and bit 4 non-scrollable; both default to true.
        var scrollable = true
        val selectable = (extraFlags and 2) == 0
        if ((extraFlags and 4) != 0) {
            scrollable = false
        }
        // A second call throws even with the same text; the flags are computed first, but nothing
        // on the dialog changes before this check.
        if (dialog.message != null) {
            throw IllegalStateException("You already set the message; it cannot be set twice.")
        }
        dialog.message = message
        dialog.messageSelectable = selectable
        dialog.messageScrollable = scrollable
    }

    /** Sets up the dialog shown when a feature is about to be disabled or is already off. */
    fun configureDisableDialog(
        dialog: DialogBuilder,
        features: AssistantSettings,
        status: StatusSource,
        disable: Boolean,
        operation: ((Any?, Any?) -> Any?)?,
        callback: ButtonCallback?,
        extraFlags: Int,
    ) {
        // Bit 8 hides the status and bit 0x10 drops the operation; confirmRequired is set before
        // either branch.
        val showStatus = (extraFlags and 8) == 0
        val op = if ((extraFlags and 0x10) != 0) null else operation
        dialog.confirmRequired = true
        // While the settings status is active, the dialog gets the toggle buttons and nothing
        // else; status is then neither bound nor shown.
        if ((features as AppSettingsHolder).status.active) {
            dialog.addToggleButtons(disable, op, callback)
            return
        }
        dialog.bindStatus(status, showStatus)
        val action = EnableToggleAction(disable, callback, op, null, 2)
        // disable chooses between the disable label and the keep-disabled label; mask 2 keeps the
        // action because addDialogButton only checks bit 4.
        val label = if (disable) R.string.button_disable else R.string.button_keep_disabled
        addDialogButton(dialog, dialog.context.getText(label), action, 2)
    }

    /** Parses the stored strings as integers; returns null when missing or unparsable. */
    fun getIntList(store: SettingsStore, key: String): List<Int>? {
        // A missing key returns null, an empty list returns an empty list, and one bad entry
        // discards the whole list: ["1", "x"] reports the NumberFormatException and returns null.
        val list: List<String>? = store.getStringList(key)
        if (list != null) {
            if (list.isEmpty()) {
                return emptyList()
            }
            try {
                return list.map { it.toInt() }
            } catch (e: NumberFormatException) {
                ErrorReporter.report(e)
                return null
            }
        }
        return null
    }

    @JvmStatic @JvmName("addCenteredMessage\$default")
    fun addMessage(builder: BottomSheetBuilder, text: CharSequence, centered: Boolean, extraFlags: Int) {
        // Bit 2 forces the plain layout and bit 4 makes the text non-selectable; the item's
        // position is the current item count.
        val isCentered = if ((extraFlags and 2) != 0) false else centered
        val selectable = (extraFlags and 4) == 0
        val layout = if (isCentered) R.layout.dialog_sheet_message_centered else R.layout.dialog_sheet_message
        val items = builder.items
        val size = items.size
        items.add(MessageItem(text, selectable, size, layout, 2))
    }

    fun addPendingAction(dialog: DialogBuilder, value: Int, extraFlags: Int) {
        // Bit 4 disables the action; the task is built from value alone.
        val enabled = (extraFlags and 4) == 0
        dialog.setPendingAction(true, enabled, PendingActionTask(value, null))
    }

    fun setTitle(
        dialog: DialogBuilder,
        title: CharSequence?,
        subtitle: CharSequence?,
        titleCentered: Boolean,
        titleClosesDialog: Boolean,
        titleCallback: ButtonCallback?,
        extraFlags: Int,
    ) {
        // Bit 2 drops the subtitle, 4 uncenters the title, 8 turns off multiline, 0x10 makes the
        // title close the dialog and 0x20 drops the callback.
        var sub = subtitle
        if ((extraFlags and 2) != 0) {
            sub = null
        }
        var centered = titleCentered
        if ((extraFlags and 4) != 0) {
            centered = false
        }
        val multiline = (extraFlags and 8) == 0
        var closes = titleClosesDialog
        if ((extraFlags and 0x10) != 0) {
            closes = true
        }
        var callback = titleCallback
        if ((extraFlags and 0x20) != 0) {
            callback = null
        }
        // check throws IllegalStateException when a title is already set; a null title leaves the
        // field null, so a later call can still succeed.
        check(dialog.title == null)
        dialog.title = title
        dialog.subtitle = sub
        dialog.titleCentered = centered
        dialog.titleMultiline = multiline
        dialog.titleCallback = callback
        dialog.titleClosesDialog = closes
    }

    /** Shows the drawable [image] at the top of the dialog; the bits of [extraFlags] leave its options to their defaults. */
    @JvmStatic
    fun setLoading(dialog: DialogBuilder, image: Int, extraFlags: Int) {
        dialog.smallImage = image
    }

    /**
     * Adds the positive button, which closes the dialog; bit 0x20 drops [callback]. The secondary text and the
     * back-stack flags are those that the dialog gets by default (DialogBuilder.build).
     */
    @JvmStatic @JvmName("configure\$default")
    fun configure(
        dialog: DialogBuilder,
        text: CharSequence,
        secondaryText: CharSequence?,
        clearsPreviousDialog: Boolean,
        clearsDialogGroup: Boolean,
        callback: ButtonCallback?,
        extraFlags: Int,
    ) {
        // Only bit 0x20 is read; other mask bits have no effect here.
        dialog.addButton(text, true, if ((extraFlags and 0x20) != 0) null else callback)
    }

    @JvmStatic @JvmName("addCancelButton\$default")
    fun addCancelButton(builder: BottomSheetBuilder) {
        // The cancel button carries no callback of its own.
        builder.addSecondaryButton(builder.context.getText(R.string.button_cancel), null)
    }
}
