package com.solsatra.android.ANMP.GloftFDHM;

/**
 * Holds compile-time constants only; readers get the literal values copied in when they are
 * compiled, so a change here needs the dependent classes rebuilt.
 */
public final class LayoutIds {
   public static final int layoutA = 2130903040;
   public static final int layoutB = 2130903041;
   public static final int layoutC = 2130903042;
   public static final int layoutD = 2130903043;
   public static final int layoutE = 2130903044;
   public static final int layoutF = 2130903045;
   public static final int layoutG = 2130903046;
   public static final int layoutH = 2130903047;
   public static final int layoutI = 2130903048;
   public static final int layoutJ = 2130903049;
   public static final int layoutK = 2130903050;
   public static final int layoutL = 2130903051;
   public static final int layoutM = 2130903052;
   public static final int layoutN = 2130903053;
   public static final int layoutO = 2130903054;
   public static final int layoutP = 2130903055;
   public static final int layoutQ = 2130903056;
}
