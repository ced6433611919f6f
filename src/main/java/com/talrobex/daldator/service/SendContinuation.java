package com.talrobex.daldator.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.talrobex.daldator.data.AtvPair;

import java.util.concurrent.ConcurrentHashMap;

import app.lazy.Result;

import continuations.DebugMetadata;

import app.notice.PopupProps;

import app.coroutines.Continuation;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.talrobex.daldator.service.NotificationListener$Companion", f = "NotificationListener.kt", l = {463, 463, 492}, m = "send-eH_QyT8", v = 1)
public final class SendContinuation extends ContinuationImpl {
    public AtvPair atvPair;
    public Bitmap bitmap;
    public Drawable drawable;
    public int label;
    public PopupProps popupProps;
    public Object result;
    public int savedInt;

    public SendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks this frame as already created, so send resumes from it
        // rather than wrapping it in a new frame.
        this.label |= Integer.MIN_VALUE;
        ConcurrentHashMap<String, String> map = NotificationListener.stringMap;
        Object outcome = NotificationListener.NotificationHelper.send(null, null, null, null, null, null, null, this);
        // The suspended marker is returned as is; any finished outcome is boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
