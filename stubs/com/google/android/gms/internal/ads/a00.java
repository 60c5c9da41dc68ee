/** Stand-in for a GMA internal listener key (R8 name kept), only named as a type by o00. */
package com.google.android.gms.internal.ads;

public class a00 {
}
