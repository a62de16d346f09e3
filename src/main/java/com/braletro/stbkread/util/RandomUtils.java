/*
 * Returns a random integer from min inclusive to max exclusive: Math.random() in [0,1) is scaled
 * by (max − min), truncated and shifted by min, so (1, 4) gives 1, 2 or 3.
 */
package com.braletro.stbkread.util;

public class RandomUtils {

    public static Integer nextInt(Integer min, Integer max) {

      return (int) (Math.random() * (max - min)) + min;

    }

}
