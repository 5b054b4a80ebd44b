package com.mivibex.bookreader;

import c.Unit;
import c.s.b.Function0;
import c.s.c.FunctionReference;
import c.s.c.Reflection;
import c.u.KDeclarationContainer;

final class SmsCoolDownRefA
        extends FunctionReference
        implements Function0 {
    SmsCoolDownRefA(RegisterActivity activity) {
        super(0, activity);
    }

    @Override
    public Object a() {
        this.runSmsCoolDown();
        return Unit.a;
    }

    public final void runSmsCoolDown() {
        RegisterActivity.onSmsCoolDown2((RegisterActivity) this.b);
    }

    @Override
    public final String e() {
        return "onSmsCoolDown";
    }

    @Override
    public final KDeclarationContainer f() {
        return Reflection.a(RegisterActivity.class);
    }

    @Override
    public final String g() {
        return "onSmsCoolDown()V";
    }
}
