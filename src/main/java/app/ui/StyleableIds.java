/*
 * Constant attribute-id arrays, each sorted in ascending order. Android's obtainStyledAttributes
 * expects its attribute array sorted and returns values by position. Reordering or inserting an
 * entry therefore shifts every later index that readers of the result use.
 */
package app.ui;

// Attribute id arrays (framework and app attributes)
public abstract class StyleableIds {
    public static final int[] SixAttrs = {16843247, 16843248, 16843249, 2130903433, 2130904140, 2130904141};
    public static final int[] TwelveAttrs = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903426, 2130903427,
            2130903428, 2130903432, 2130903928, 2130903981};
    /**
     * Its only id is also the last entry of FiveAttrs.
     */
    public static final int[] OneAttr = {2130904328};
    public static final int[] FiveAttrs = {16842930, 16843256, 2130903487, 2130903488, 2130904328};
    /**
     * Equals the first four entries of FiveAttrs, so indexes 0–3 name the same attributes in both
     * arrays.
     */
    public static final int[] FourAttrs = {16842930, 16843256, 2130903487, 2130903488};
    public static final int[] ThirtySixAttrs = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
            16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903090, 2130903092,
            2130903420, 2130903423, 2130903473, 2130903475, 2130903584, 2130903612, 2130903617, 2130903645, 2130903675,
            2130903685, 2130903942, 2130903969, 2130904041, 2130904059, 2130904079, 2130904139, 2130904273, 2130904346};
    public static final int[] ThreeAttrs = {16843239, 2130903639, 2130903943};
    public static final int[] MaxSizeAttrs = {16843039, 16843040, 2130903853, 2130903857};
    public static final int[] SevenAttrs = {16842994, 16843062, 2130903085, 2130903863, 2130904038, 2130904067, 2130904324};
    /**
     * Holds every SixAttrs id, but the two inserted ids shift positions: 2130903433 is index 3 in
     * SixAttrs and index 5 here.
     */
    public static final int[] TenAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130903433, 2130904140, 2130904141,
            2130904148, 2130904149};
    /**
     * Same ten ids in the same order as TenAttrs, so the two can be indexed the same way.
     */
    public static final int[] TenAttrsAlt = {16843247, 16843248, 16843249, 16843627, 16843628, 2130903433, 2130904140, 2130904141,
            2130904148, 2130904149};
}
