/*
 * Collects a Sequence into a List, reading its iterator once.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;
import util.NullChecks;

public abstract class CollectionUtils extends ArrayUtils {
    /**
     * Returns EmptyList.INSTANCE for no elements and NullChecks.listOf for exactly one, and
     * allocates an ArrayList only once a second element exists; three elements give an ArrayList
     * of size 3.
     */
    public static final List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return NullChecks.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
