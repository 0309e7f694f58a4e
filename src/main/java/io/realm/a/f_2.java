package io.realm.a;

import io.realm.M;

/**
 * Gives each thread its own empty h.a_2 on first get(), never a shared one.
 */
class f_2 extends ThreadLocal<h.a_2<M>> {

    final h a;

    f_2(h factory) {
        this.a = factory;
    }

    @Override
    protected h.a_2<M> initialValue() {
        return new h.a_2<>();
    }
}
