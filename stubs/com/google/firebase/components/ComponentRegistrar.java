/** Stand-in for Firebase's ComponentRegistrar, used only by InstrumentRouter's Firebase part. */
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
