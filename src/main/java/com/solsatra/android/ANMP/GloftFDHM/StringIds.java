package com.solsatra.android.ANMP.GloftFDHM;

public final class StringIds {
   /**
    * Neighboring names need not have neighboring values: stringA to stringC are 2131034150 to
    * 2131034152, but stringD drops to 2131034147 and stringE jumps to 2131034160.
    */
   public static final int stringA = 2131034150;
   public static final int stringB = 2131034151;
   public static final int stringC = 2131034152;
   public static final int stringD = 2131034147;
   public static final int stringE = 2131034160;
   public static final int stringF = 2131034141;
   public static final int stringG = 2131034149;
   public static final int stringH = 2131034139;
   public static final int stringI = 2131034138;
   public static final int stringJ = 2131034142;
   public static final int stringK = 2131034140;
   public static final int stringL = 2131034137;
   public static final int stringLowerA = 2131034118;
   public static final int stringLowerAa = 2131034146;
   public static final int stringLowerAb = 2131034159;
   public static final int stringLowerAc = 2131034158;
   public static final int stringLowerAd = 2131034168;
   public static final int stringLowerAe = 2131034169;
   public static final int stringLowerAf = 2131034154;
   /**
    * stringLowerAg holds 2131034170, the highest value in the class.
    */
   public static final int stringLowerAg = 2131034170;
   public static final int stringLowerB = 2131034124;
   public static final int stringLowerC = 2131034121;
   public static final int stringLowerD = 2131034122;
   public static final int stringLowerE = 2131034123;
   public static final int stringLowerF = 2131034120;
   public static final int stringLowerG = 2131034119;
   public static final int stringLowerH = 2131034136;
   public static final int stringLowerI = 2131034135;
   public static final int stringLowerJ = 2131034125;
   public static final int stringLowerK = 2131034126;
   public static final int stringLowerL = 2131034128;
   public static final int stringLowerM = 2131034129;
   public static final int stringLowerN = 2131034130;
   public static final int stringLowerO = 2131034127;
   public static final int stringLowerP = 2131034131;
   public static final int stringLowerQ = 2131034133;
   public static final int stringLowerR = 2131034134;
   public static final int stringLowerS = 2131034132;
   /**
    * stringLowerT holds 2131034112, the lowest value in the class, and stringLowerY holds the next
    * one, 2131034113, so the smallest numbers sit in the middle of the listing.
    */
   public static final int stringLowerT = 2131034112;
   public static final int stringLowerU = 2131034115;
   public static final int stringLowerV = 2131034116;
   public static final int stringLowerW = 2131034117;
   public static final int stringLowerX = 2131034114;
   public static final int stringLowerY = 2131034113;
   public static final int stringLowerZ = 2131034143;
   /**
    * stringM to stringS fill 2131034161 to 2131034167 in mixed order; for instance, stringO is
    * 2131034161 and stringM is 2131034162.
    */
   public static final int stringM = 2131034162;
   public static final int stringN = 2131034163;
   public static final int stringO = 2131034161;
   public static final int stringP = 2131034164;
   public static final int stringQ = 2131034166;
   public static final int stringR = 2131034165;
   public static final int stringS = 2131034167;
   public static final int stringT = 2131034153;
   public static final int stringU = 2131034145;
   public static final int stringV = 2131034144;
   public static final int stringW = 2131034148;
   public static final int stringX = 2131034157;
   public static final int stringY = 2131034155;
   public static final int stringZ = 2131034156;
}
