/** Stand-in for Kotlin's kotlin.collections.EmptyList, used only by CollectionUtils. */
package app.lists;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
    public static final List INSTANCE = Collections.emptyList();
}
