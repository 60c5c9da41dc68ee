/** Stand-in for AppCompat's MenuBuilder (only named as a type by TypedWrapper). */
package menu;

public class MenuBuilder {
}
