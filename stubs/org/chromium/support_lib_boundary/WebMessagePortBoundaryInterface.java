/** Stand-in for the WebView support library's WebMessagePortBoundaryInterface (only named as a type by TypedWrapper). */
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
