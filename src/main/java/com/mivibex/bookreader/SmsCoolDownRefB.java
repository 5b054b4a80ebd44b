/*
 * Wraps a RegisterActivity as a no-argument function, which getSms passes to the SMS cooldown
 * timer when the reply is an error. It is built like SmsCoolDownRefA, with the activity as
 * receiver and arity 0, and invoke runs the static onSmsCoolDown bridge and returns Unit.
 */
package com.mivibex.bookreader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SmsCoolDownRefB
        extends FunctionReference
        implements Function0 {
    SmsCoolDownRefB(RegisterActivity activity) {
        super(0, activity);
    }

    @Override
    public Object invoke() {
        this.runSmsCoolDown();
        return Unit.INSTANCE;
    }

    public final void runSmsCoolDown() {
        RegisterActivity.onSmsCoolDown((RegisterActivity) this.receiver);
    }

    /**
     * These overrides report onSmsCoolDown's name, owner and signature to Kotlin reflection.
     */
    @Override
    public final String getName() {
        return "onSmsCoolDown";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RegisterActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onSmsCoolDown()V";
    }
}
