package com.mivibex.bookreader;

final class SmsCoolDownOnError extends c.s.c.g_2 implements c.s.b.a_2 {
    SmsCoolDownOnError(BindMobileActivity ref) {super(0, ref);}
    @Override
    public Object a() {
        invoke();
        return c.o.a;
    }
    public final void invoke() {BindMobileActivity.onSmsCoolDown((BindMobileActivity)this.b);}
    @Override
    public final String e() {return "onSmsCoolDown";}
    @Override
    public final c.u.e_2 f() {return c.s.c.n.a(BindMobileActivity.class);}
    @Override
    public final String g() {return "onSmsCoolDown()V";}
}
