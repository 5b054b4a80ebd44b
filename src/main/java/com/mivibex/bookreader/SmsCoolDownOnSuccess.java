package com.mivibex.bookreader;

//  forwards the sms cool-down timer to the activity, which updates its ui
final class SmsCoolDownOnSuccess extends c.s.c.g_2 implements c.s.b.a_2 {
    SmsCoolDownOnSuccess(BindMobileActivity ref) {super(0, ref);}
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
