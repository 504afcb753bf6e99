/*
 * Declares 95 int constants whose values together fill the run from 2130837504 to 2130837598 with
 * no gap and no repeat, so each value belongs to exactly one constant. Every initializer is a
 * literal, which makes each field a compile-time constant that the Java compiler copies into any
 * class that reads it. A changed value therefore reaches those classes only after they are
 * recompiled too. The whole run lies below the lowest value in LayoutIds, so no value here matches
 * one in LayoutIds, StringIds, ValueIds or ViewIds.
 */
package com.solsatra.android.ANMP.GloftFDHM;

/**
 * Holds only static constants, with no methods or state, and being final it can't be subclassed;
 * callers read its fields by class name, such as DrawableIds.drawableA.
 */
public final class DrawableIds {
   /**
    * The upper-case names drawableA to drawableL take 2130837530 to 2130837541 in order, one more
    * per letter, following straight on from drawableLowerZ at 2130837529.
    */
   public static final int drawableA = 2130837530;
   public static final int drawableB = 2130837531;
   public static final int drawableC = 2130837532;
   public static final int drawableD = 2130837533;
   public static final int drawableE = 2130837534;
   public static final int drawableF = 2130837535;
   public static final int drawableG = 2130837536;
   public static final int drawableH = 2130837537;
   public static final int drawableI = 2130837538;
   public static final int drawableJ = 2130837539;
   public static final int drawableK = 2130837540;
   public static final int drawableL = 2130837541;
   /**
    * The listing is sorted by name, not by value: drawableLowerA holds 2130837504, the smallest
    * value in the class, yet it comes after the upper-case letters, so look for neighboring
    * numbers by value rather than by position.
    */
   public static final int drawableLowerA = 2130837504;
   /**
    * drawableLowerAA to drawableLowerAQ run from 2130837582 to 2130837598, the top of the class,
    * directly after drawableLowerAz at 2130837581; for example, drawableLowerAQ is 2130837582 plus
    * 16, the distance from A to Q.
    */
   public static final int drawableLowerAA = 2130837582;
   public static final int drawableLowerAB = 2130837583;
   public static final int drawableLowerAC = 2130837584;
   public static final int drawableLowerAD = 2130837585;
   public static final int drawableLowerAE = 2130837586;
   public static final int drawableLowerAF = 2130837587;
   public static final int drawableLowerAG = 2130837588;
   public static final int drawableLowerAH = 2130837589;
   public static final int drawableLowerAI = 2130837590;
   public static final int drawableLowerAJ = 2130837591;
   public static final int drawableLowerAK = 2130837592;
   public static final int drawableLowerAL = 2130837593;
   public static final int drawableLowerAM = 2130837594;
   public static final int drawableLowerAN = 2130837595;
   public static final int drawableLowerAO = 2130837596;
   public static final int drawableLowerAP = 2130837597;
   public static final int drawableLowerAQ = 2130837598;
   /**
    * drawableLowerAa to drawableLowerAz hold 2130837556 to 2130837581, one per letter, so
    * drawableLowerAz is 2130837556 plus 25.
    */
   public static final int drawableLowerAa = 2130837556;
   public static final int drawableLowerAb = 2130837557;
   public static final int drawableLowerAc = 2130837558;
   public static final int drawableLowerAd = 2130837559;
   public static final int drawableLowerAe = 2130837560;
   public static final int drawableLowerAf = 2130837561;
   public static final int drawableLowerAg = 2130837562;
   public static final int drawableLowerAh = 2130837563;
   public static final int drawableLowerAi = 2130837564;
   public static final int drawableLowerAj = 2130837565;
   public static final int drawableLowerAk = 2130837566;
   public static final int drawableLowerAl = 2130837567;
   public static final int drawableLowerAm = 2130837568;
   public static final int drawableLowerAn = 2130837569;
   public static final int drawableLowerAo = 2130837570;
   public static final int drawableLowerAp = 2130837571;
   public static final int drawableLowerAq = 2130837572;
   public static final int drawableLowerAr = 2130837573;
   public static final int drawableLowerAs = 2130837574;
   public static final int drawableLowerAt = 2130837575;
   public static final int drawableLowerAu = 2130837576;
   public static final int drawableLowerAv = 2130837577;
   public static final int drawableLowerAw = 2130837578;
   public static final int drawableLowerAx = 2130837579;
   public static final int drawableLowerAy = 2130837580;
   public static final int drawableLowerAz = 2130837581;
   /**
    * drawableLowerB to drawableLowerZ go on from drawableLowerA one step per letter and end at
    * 2130837529.
    */
   public static final int drawableLowerB = 2130837505;
   public static final int drawableLowerC = 2130837506;
   public static final int drawableLowerD = 2130837507;
   public static final int drawableLowerE = 2130837508;
   public static final int drawableLowerF = 2130837509;
   public static final int drawableLowerG = 2130837510;
   public static final int drawableLowerH = 2130837511;
   public static final int drawableLowerI = 2130837512;
   public static final int drawableLowerJ = 2130837513;
   public static final int drawableLowerK = 2130837514;
   public static final int drawableLowerL = 2130837515;
   public static final int drawableLowerM = 2130837516;
   public static final int drawableLowerN = 2130837517;
   public static final int drawableLowerO = 2130837518;
   public static final int drawableLowerP = 2130837519;
   public static final int drawableLowerQ = 2130837520;
   public static final int drawableLowerR = 2130837521;
   public static final int drawableLowerS = 2130837522;
   public static final int drawableLowerT = 2130837523;
   public static final int drawableLowerU = 2130837524;
   public static final int drawableLowerV = 2130837525;
   public static final int drawableLowerW = 2130837526;
   public static final int drawableLowerX = 2130837527;
   public static final int drawableLowerY = 2130837528;
   public static final int drawableLowerZ = 2130837529;
   /**
    * drawableM to drawableZ pick up the upper-case run where drawableL stopped, covering
    * 2130837542 through 2130837555, and lead into drawableLowerAa at 2130837556.
    */
   public static final int drawableM = 2130837542;
   public static final int drawableN = 2130837543;
   public static final int drawableO = 2130837544;
   public static final int drawableP = 2130837545;
   public static final int drawableQ = 2130837546;
   public static final int drawableR = 2130837547;
   public static final int drawableS = 2130837548;
   public static final int drawableT = 2130837549;
   public static final int drawableU = 2130837550;
   public static final int drawableV = 2130837551;
   public static final int drawableW = 2130837552;
   public static final int drawableX = 2130837553;
   public static final int drawableY = 2130837554;
   public static final int drawableZ = 2130837555;
}
