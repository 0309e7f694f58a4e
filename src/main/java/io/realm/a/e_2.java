package io.realm.a;

import io.realm.W;

/**
 * Gives each thread its own empty h.a_2 on first get(), never a shared one.
 */
class e_2 extends ThreadLocal<h.a_2<W>> {

    final h a;

    e_2(h factory) {
        this.a = factory;
    }

    @Override
    protected h.a_2<W> initialValue() {
        return new h.a_2<>();
    }
}
