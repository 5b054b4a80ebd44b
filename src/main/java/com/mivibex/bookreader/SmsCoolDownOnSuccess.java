/*
 * getSms passes this to Timers.SmsCoolDown.start after a 200 reply. invoke runs onSmsCoolDown on
 * the stored receiver and returns Unit.
 */
package com.mivibex.bookreader;

//  forwards the sms cool-down timer to the activity, which updates its ui
final class SmsCoolDownOnSuccess extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    /**
     * The activity becomes the receiver that run casts back; arity 0 matches Function0.
     */
    SmsCoolDownOnSuccess(BindMobileActivity ref) {super(0, ref);}
    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }
    public final void run() {BindMobileActivity.onSmsCoolDown((BindMobileActivity)this.receiver);}
    @Override
    public final String getName() {return "onSmsCoolDown";}
    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BindMobileActivity.class);}
    @Override
    public final String getSignature() {return "onSmsCoolDown()V";}
}
