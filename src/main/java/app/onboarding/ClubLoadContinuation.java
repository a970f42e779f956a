/*
 * Resume hook for ClubRepository.buildWeekPlan. It is bound to the repository that created it, so
 * resuming always calls back into that same owner.
 */
package app.onboarding;

import android.content.Context;

import java.time.LocalDate;
import java.util.ArrayList;

public final class ClubLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ClubRepository owner;
    public Context context;
    public ArrayList items;
    public LocalDate date;
    public Object result;
    public int label;

    public ClubLoadContinuation(ClubRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, before buildWeekPlan is re-entered with
        // null arguments and this object.
        label |= 0x80000000;
        return owner.buildWeekPlan(null, null, this);
    }
}
