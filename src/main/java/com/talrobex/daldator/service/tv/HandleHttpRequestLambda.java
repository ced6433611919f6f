package com.talrobex.daldator.service.tv;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import app.list.TextCodec;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.strings.TvRequestHandler;

@DebugMetadata(c = "com.talrobex.daldator.service.tv.AtvService$handleHttpRequest$1", f = "AtvService.kt", l = {652}, m = "invokeSuspend", v = 1)
public final class HandleHttpRequestLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    private static final short[] encodedStrings = {1124, 1126, 1131, 1131, 1063, 1139, 1128, 1063, 1056, 1141, 1122, 1140, 1138, 1130, 1122, 1056, 1063, 1125, 1122, 1121, 1128, 1141, 1122, 1063, 1056, 1134, 1129, 1137, 1128, 1132, 1122, 1056, 1063, 1136, 1134, 1139, 1135, 1063, 1124, 1128, 1141, 1128, 1138, 1139, 1134, 1129, 1122};
    public int label;
    public final AtvService service;
    public final TvRequestHandler.TvRequest request;

    public HandleHttpRequestLambda(AtvService service, TvRequestHandler.TvRequest request, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh instance starts at label 0 with the same service and request.
        return (Continuation<Unit>) (Continuation) (new HandleHttpRequestLambda(this.service, this.request, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HandleHttpRequestLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result = $result;
        Object outcome;
        switch (this.label) {
            case 0:
                // This is outside the try, so a failed incoming result is thrown rather than
                // turned into an error response.
                ResultKt.throwOnFailure($result);
                try {
                    // label is set before the call so that, if handleRequest suspends, the next
                    // invokeSuspend resumes in case 1.
                    this.label = 1;
                    result = AtvService.handleRequest(this.service, this.request, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    outcome = (TvRequestHandler.TvResponse) result;
                } catch (Throwable e) {
                    outcome = ResultKt.createFailure(e);
                }
                break;
            case 1:
                try {
                    // This is inside the try: a failure delivered on resume becomes an
                    // INTERNAL_ERROR response.
                    ResultKt.throwOnFailure($result);
                    outcome = (TvRequestHandler.TvResponse) result;
                } catch (Throwable e) {
                    outcome = ResultKt.createFailure(e);
                }
                break;
            default:
                // Only labels 0 and 1 exist; any other value throws, with the message decoded from
                // encodedStrings using key 1031.
                throw new IllegalStateException(TextCodec.decode(encodedStrings, 0, 47, 1031));
        }

        // A failed request becomes an internal error response.
        TvRequestHandler.TvResponse response;
        if (!(outcome instanceof Result.Failure)) {
            ResultKt.throwOnFailure(outcome);
            response = (TvRequestHandler.TvResponse) outcome;
        } else {
            MutableLiveData<Integer> portState = AtvService.portState;
            // The caught Throwable is not passed on; the response carries only INTERNAL_ERROR.
            response = TvRequestHandler.errorResponse(TvRequestHandler.TvResponse.ResponseStatus.INTERNAL_ERROR, null);
        }

        return response;
    }
}
