/*
 * Holds five public static int arrays of ids, with 5, 8, 10, 12 and 2 elements; each array is in
 * ascending order, and 16843173 appears in both attrIdsA and attrIdsE.
 */
package util.decode;

public final class AttrIds {
  /**
   * final fixes only the array references; any caller can still overwrite the elements.
   */
  public static final int[] attrIdsA = {16843173, 16843551, 16844359, 2130968633, 2130969382};
  public static final int[] attrIdsB = {2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
          2130969195};
  public static final int[] attrIdsC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969186, 2130969196,
          2130969197, 2130969198, 2130970125};
  public static final int[] attrIdsD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
          16844048, 16844049, 16844050, 16844051};
  public static final int[] attrIdsE = {16843173, 16844052};
}
