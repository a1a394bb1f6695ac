package com.zenvaza.epgview.utils;

/**
 * EPG view Math utils.
 *
 */
public class MathUtils {

  /**
   * Both ends are inclusive: min 3, max 5 scales Math.random() by 3 and truncates to 0..2, giving
   * 3..5. Assumes min <= max.
   */
  public static int randRange(int min, int max) {
    return min + (int) (Math.random() * ((max - min) + 1));
  }
}
