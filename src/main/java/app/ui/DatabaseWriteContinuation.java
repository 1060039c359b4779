/*
 * Runs a one-shot database write as a coroutine body. It packs the mode and the boolean options
 * into an int bit mask, builds an UpdateJob for the item's key with the holder's version code and
 * the given timestamp, and hands it to the secondary store's database as a blocking DAO block.
 * create copies every captured value into a fresh instance, invoke runs that copy's body, and
 * invokeSuspend does all the work without suspending.
 */
package app.ui;

import android.database.SQLException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DatabaseWriteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseMode mode;
    public final boolean notifyChanges;
    public final boolean force;
    public final boolean fromCache;
    public final int flags;
    public final ItemIconHolder item;
    public final ComponentHolder componentHolder;
    public final long timestamp;

    public DatabaseWriteContinuation(DatabaseMode mode, boolean notifyChanges, boolean force, boolean fromCache, int flags,
            ItemIconHolder item, ComponentHolder componentHolder, long timestamp, Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
        this.notifyChanges = notifyChanges;
        this.force = force;
        this.fromCache = fromCache;
        this.flags = flags;
        this.item = item;
        this.componentHolder = componentHolder;
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DatabaseWriteContinuation(this.mode, this.notifyChanges, this.force, this.fromCache, this.flags,
                this.item, this.componentHolder, this.timestamp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // A new instance is built for each call, so the captured fields stay unchanged; the body's
        // return value is dropped and Unit is returned, which is also what invokeSuspend returns.
        DatabaseWriteContinuation databaseWriteContinuation = (DatabaseWriteContinuation) create(coroutineScope, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        databaseWriteContinuation.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The mode ordinal picks one low bit: ordinal 1 gives 1, ordinal 2 gives 2, ordinal 4
        // gives 4, and every other ordinal, including 0 and 3, gives 8.
        int ordinal = this.mode.ordinal();
        int bits;
        if (ordinal != 1) {
            bits = 2;
            if (ordinal != 2) {
                bits = 4;
                if (ordinal != 4) {
                    bits = 8;
                }
            }
        } else {
            bits = 1;
        }
        // Option bits sit above the mode bits. For example, mode ordinal 2 with notifyChanges and
        // fromCache set, force clear and flags 0 yields 2 | 16 | 64 = 82.
        if (this.notifyChanges) {
            bits |= 16;
        }
        if (this.force) {
            bits |= 32;
        }
        // Caller flags are ORed in last, so they can add bits but never clear the ones set above.
        int jobFlags = (this.fromCache ? bits | 64 : bits) | this.flags;
        ItemKey componentKey = ((CorrectionItem) this.item).getItemKey();
        ComponentHolder componentHolder = this.componentHolder;
        int versionCode = (int) componentHolder.tertiaryStore.getVersionCode();
        UpdateJob updateJob = new UpdateJob(this.timestamp, versionCode, 0, componentKey, jobFlags);
        // Only SQLException is caught and reported; any other exception from the write propagates
        // out of invokeSuspend.
        try {
            LauncherDao dao = componentHolder.secondaryStore;
            DaoBlock dispatchCase = new DaoBlock(5, dao, updateJob);
            DatabaseAccess.performBlocking(dao.getDatabase(), false, true, dispatchCase);
        } catch (SQLException e) {
            ErrorReporter.report(e);
        }
        return Unit.INSTANCE;
    }
}
