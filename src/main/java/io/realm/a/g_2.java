package io.realm.a;

import io.realm.O;

/**
 * Gives each thread its own empty h.a_2 on first get(), never a shared one.
 */
class g_2 extends ThreadLocal<h.a_2<O>> {

    final h a;

    g_2(h factory) {
        this.a = factory;
    }

    @Override
    protected h.a_2<O> initialValue() {
        return new h.a_2<>();
    }
}
