/** Stand-in for Material's SwipeDismissBehavior (R8 fields kept: f = alpha start, g = alpha end, d = swipe direction). */
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float f;
    public float g;
    public int d;
}
