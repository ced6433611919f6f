/*
 * Handles condition queries: Ҡ works out from the intent whether the condition holds and reports
 * that through ConditionNotifier. When the intent carries a result-receiver extra, it then passes
 * the receiver, wrapped in a ResultReceiverCallback, to u403_2.Ѓ along with an empty Bundle.
 */
package com.fenvolia.taskerpluginlibrary.condition;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import worker.ConditionNotifier;
import worker.ThreadConfig;

import bundle.SingletonHolder;

public final class IntentServiceCondition extends ThreadConfig {

    public static final int ᐈ;

    public IntentServiceCondition() {
        super("IntentServiceTaskerCondition");
    }

    @Override
    public final void Ҡ(Intent intent) {
        boolean conditionSatisfied = SingletonHolder.isConditionSatisfied(intent);

        ConditionNotifier.Companion.report$default(ConditionNotifier.Companion, this, null, conditionSatisfied, 2);

        ResultReceiver resultReceiver = (ResultReceiver) extras.IntentExtras.getTypedExtra(intent, "net.dinglisch.android.tasker.EXTRA_RESULT_RECEIVER", ResultReceiver.class, "getResultReceiver");
        // Without a receiver extra nothing is passed on, but the report above has already been
        // made.
        if (resultReceiver == null)
            return;
        u403_2.Ѓ(this, intent, new Bundle(), new results.ResultReceiverCallback(resultReceiver));
    }
	
	static {
		ᐈ = 0;
	}
}
