package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;

public final class o00 implements Iterable {
    public final ArrayList r = new ArrayList<>();

    // Calls j() on every entry registered for the given key; returns whether any matched.
    public final boolean e(a00 key) {
        ArrayList matches = new ArrayList<>();
        for (n00 entry : (Iterable<n00>) this) {
            if (entry.a == key) {
                matches.add(entry);
            }
        }

        if (matches.isEmpty()) {
            return false;
        }
        for (n00 entry : (ArrayList<n00>) matches) {
            entry.b.j();
        }
        return true;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.r.iterator();
    }
}
