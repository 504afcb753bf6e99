package com.solsatra.android.ANMP.GloftFDHM;

/**
 * Final, with only static fields, so it holds no state; callers refer to its fields by class name,
 * such as ViewIds.viewA.
 */
public final class ViewIds {
   /**
    * The values of viewA to viewL are scattered: viewA is 2131296311 while viewB is 2131296300,
    * eleven lower, so a value can't be predicted from its letter.
    */
   public static final int viewA = 2131296311;
   public static final int viewB = 2131296300;
   public static final int viewC = 2131296321;
   public static final int viewD = 2131296322;
   public static final int viewE = 2131296359;
   public static final int viewF = 2131296312;
   public static final int viewG = 2131296318;
   public static final int viewH = 2131296314;
   public static final int viewI = 2131296313;
   public static final int viewJ = 2131296319;
   public static final int viewK = 2131296294;
   public static final int viewL = 2131296297;
   /**
    * viewLowerA, at 2131296362, sits near the top of the range, while the double-capital group
    * after it starts lower, with viewLowerAA at 2131296290.
    */
   public static final int viewLowerA = 2131296362;
   public static final int viewLowerAA = 2131296290;
   public static final int viewLowerAB = 2131296267;
   public static final int viewLowerAC = 2131296282;
   public static final int viewLowerAD = 2131296272;
   public static final int viewLowerAE = 2131296283;
   public static final int viewLowerAF = 2131296287;
   public static final int viewLowerAG = 2131296299;
   public static final int viewLowerAH = 2131296337;
   public static final int viewLowerAI = 2131296336;
   public static final int viewLowerAJ = 2131296338;
   public static final int viewLowerAK = 2131296330;
   public static final int viewLowerAL = 2131296332;
   public static final int viewLowerAM = 2131296340;
   public static final int viewLowerAN = 2131296324;
   public static final int viewLowerAO = 2131296325;
   public static final int viewLowerAP = 2131296327;
   public static final int viewLowerAQ = 2131296328;
   public static final int viewLowerAR = 2131296329;
   public static final int viewLowerAS = 2131296335;
   public static final int viewLowerAT = 2131296331;
   public static final int viewLowerAU = 2131296320;
   public static final int viewLowerAV = 2131296350;
   public static final int viewLowerAW = 2131296354;
   public static final int viewLowerAX = 2131296356;
   public static final int viewLowerAY = 2131296347;
   public static final int viewLowerAZ = 2131296344;
   public static final int viewLowerAa = 2131296276;
   public static final int viewLowerAb = 2131296275;
   public static final int viewLowerAc = 2131296270;
   public static final int viewLowerAd = 2131296262;
   public static final int viewLowerAe = 2131296261;
   public static final int viewLowerAf = 2131296286;
   public static final int viewLowerAg = 2131296289;
   public static final int viewLowerAh = 2131296278;
   /**
    * viewLowerAi holds 2131296256, the smallest value in the class, and viewLowerAy and
    * viewLowerAz take the next two, 2131296257 and 2131296258.
    */
   public static final int viewLowerAi = 2131296256;
   public static final int viewLowerAj = 2131296274;
   public static final int viewLowerAk = 2131296273;
   public static final int viewLowerAl = 2131296281;
   public static final int viewLowerAm = 2131296291;
   public static final int viewLowerAn = 2131296288;
   public static final int viewLowerAo = 2131296315;
   public static final int viewLowerAp = 2131296316;
   public static final int viewLowerAq = 2131296317;
   public static final int viewLowerAr = 2131296284;
   /**
    * viewLowerAs holds 2131296366, the largest value in the class, one above viewZ at 2131296365.
    */
   public static final int viewLowerAs = 2131296366;
   public static final int viewLowerAt = 2131296293;
   public static final int viewLowerAu = 2131296279;
   public static final int viewLowerAv = 2131296304;
   public static final int viewLowerAw = 2131296305;
   public static final int viewLowerAx = 2131296306;
   public static final int viewLowerAy = 2131296257;
   public static final int viewLowerAz = 2131296258;
   public static final int viewLowerB = 2131296361;
   /**
    * The names viewLowerBa to viewLowerBg are the only group after the A-prefixed ones, and their
    * seven values are spread between 2131296298 and 2131296357.
    */
   public static final int viewLowerBa = 2131296349;
   public static final int viewLowerBb = 2131296352;
   public static final int viewLowerBc = 2131296355;
   public static final int viewLowerBd = 2131296357;
   public static final int viewLowerBe = 2131296348;
   public static final int viewLowerBf = 2131296309;
   public static final int viewLowerBg = 2131296298;
   public static final int viewLowerC = 2131296277;
   public static final int viewLowerD = 2131296353;
   public static final int viewLowerE = 2131296280;
   public static final int viewLowerF = 2131296323;
   public static final int viewLowerG = 2131296343;
   public static final int viewLowerH = 2131296285;
   public static final int viewLowerI = 2131296345;
   public static final int viewLowerJ = 2131296360;
   public static final int viewLowerK = 2131296292;
   public static final int viewLowerL = 2131296346;
   public static final int viewLowerM = 2131296326;
   public static final int viewLowerN = 2131296351;
   public static final int viewLowerO = 2131296334;
   public static final int viewLowerP = 2131296333;
   public static final int viewLowerQ = 2131296339;
   public static final int viewLowerR = 2131296301;
   public static final int viewLowerS = 2131296307;
   public static final int viewLowerT = 2131296303;
   public static final int viewLowerU = 2131296302;
   public static final int viewLowerV = 2131296308;
   public static final int viewLowerW = 2131296358;
   public static final int viewLowerX = 2131296341;
   public static final int viewLowerY = 2131296342;
   public static final int viewLowerZ = 2131296310;
   /**
    * viewM and viewN are consecutive at 2131296295 and 2131296296, but viewO to viewW drop back to
    * 2131296259 through 2131296271 in mixed order.
    */
   public static final int viewM = 2131296295;
   public static final int viewN = 2131296296;
   public static final int viewO = 2131296260;
   public static final int viewP = 2131296266;
   public static final int viewQ = 2131296265;
   public static final int viewR = 2131296268;
   public static final int viewS = 2131296259;
   public static final int viewT = 2131296264;
   public static final int viewU = 2131296263;
   public static final int viewV = 2131296271;
   public static final int viewW = 2131296269;
   /**
    * viewX, viewY and viewZ take 2131296363 to 2131296365 in order, just below the class maximum
    * held by viewLowerAs.
    */
   public static final int viewX = 2131296363;
   public static final int viewY = 2131296364;
   public static final int viewZ = 2131296365;
}
