package com.solsatra.android.ANMP.GloftFDHM;

/**
 * Five consecutive numbers, 2130968576 to 2130968580, follow name order.
 */
public final class ValueIds {
   public static final int valueA = 2130968576;
   public static final int valueB = 2130968577;
   public static final int valueC = 2130968578;
   public static final int valueD = 2130968579;
   public static final int valueE = 2130968580;
}
