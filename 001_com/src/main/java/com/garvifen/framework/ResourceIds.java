/*
 * Holds fixed integer identifiers as public static final int constants, split over nine nested
 * classes, where every constant in a nested class carries that class's single annotation. Code
 * elsewhere reads a value as ResourceIds.ResIdsGroupX.name. There are no methods, no mutable state
 * and no required call order, because the values are compile-time constants fixed when this class
 * is compiled. The lowest values of the nested classes lie 65536, 131072 or 262144 apart, and no
 * group spans more than 376 numbers, so values from different groups cannot collide. Within a
 * group the names follow a letter sequence while the values often do not, so read a value from its
 * own line rather than inferring it from position.
 */
package com.garvifen.framework;

import android.support.annotation.ai;
import android.support.annotation.l;
import android.support.annotation.m;
import android.support.annotation.o;
import android.support.annotation.r;
import android.support.annotation.u;

/**
 * Resource identifiers, one nested class per resource type.
 */
public final class ResourceIds {

    /**
     * Eight constants run from 2131427328 to 2131427335 without a gap, declared in the same order
     * as their values. A value therefore equals 2131427328 plus the field's position: f is sixth,
     * position 5, and holds 2131427333. This is the only group whose values rise strictly by one
     * from its first declaration to its last. As a static nested class it needs no ResourceIds
     * instance, so ResourceIds.ResIdsGroupA.a reaches the value directly.
     */
    public static final class ResIdsGroupA {
        /**
         * Because the field is static final with a constant initializer, Java treats it as a
         * compile-time constant: javac copies 2131427328 into each class that reads it instead of
         * loading this field at run time. A changed number here reaches a caller only after that
         * caller is recompiled as well; a stale caller keeps the old value without any error.
         */
        @android.support.annotation.e
        public static final int a = 2131427328;
        @android.support.annotation.e
        public static final int b = 2131427329;
        @android.support.annotation.e
        public static final int c = 2131427330;
        @android.support.annotation.e
        public static final int d = 2131427331;
        /**
         * e is both the fifth name and the fifth value, 2131427332. The same match between name
         * position and value holds for a through h in this group. ResIdsGroupC and ResIdsGroupH
         * also map eight names to eight consecutive values, but in a different order.
         */
        @android.support.annotation.e
        public static final int e = 2131427332;
        @android.support.annotation.e
        public static final int f = 2131427333;
        @android.support.annotation.e
        public static final int g = 2131427334;
        /**
         * h ends the group at 2131427335. The next block up begins at ResIdsGroupD.d, 2131492864,
         * which is 65536 past this group's first value 2131427328. Up to 65536 consecutive numbers
         * therefore fit here before reaching that block, and the eight in use leave room to append
         * constants without overlap.
         */
        @android.support.annotation.e
        public static final int h = 2131427335;
    }

    /**
     * This is by far the largest group, with 376 constants. They are named a through z, then A
     * through Z, then two-letter names aa through gl in the same lower-then-upper pattern, with
     * doItem in the slot after dn. Values lie between 2130771968 and 2130772343, a span of exactly
     * 376 numbers. Declaration order follows the names, not the values, so neighbours in the
     * source can be far apart: a is 2130772194 while b is 2130772068, 126 lower.
     */
    public static final class ResIdsGroupB {
        @android.support.annotation.f
        public static final int a = 2130772194;
        @android.support.annotation.f
        public static final int b = 2130772068;
        @android.support.annotation.f
        public static final int c = 2130772069;
        @android.support.annotation.f
        public static final int d = 2130772062;
        @android.support.annotation.f
        public static final int e = 2130772067;
        @android.support.annotation.f
        public static final int f = 2130772064;
        @android.support.annotation.f
        public static final int g = 2130772063;
        /**
         * h, i and j take 2130772058, 2130772057 and 2130772059. The values are consecutive, but
         * the first two are swapped relative to the names, a small case of the group's general
         * rule that alphabetical order says nothing about numeric order.
         */
        @android.support.annotation.f
        public static final int h = 2130772058;
        @android.support.annotation.f
        public static final int i = 2130772057;
        @android.support.annotation.f
        public static final int j = 2130772059;
        @android.support.annotation.f
        public static final int k = 2130772065;
        @android.support.annotation.f
        public static final int l = 2130772066;
        @android.support.annotation.f
        public static final int m = 2130772094;
        @android.support.annotation.f
        public static final int n = 2130772090;
        @android.support.annotation.f
        public static final int o = 2130772217;
        @android.support.annotation.f
        public static final int p = 2130772070;
        @android.support.annotation.f
        public static final int q = 2130772071;
        @android.support.annotation.f
        public static final int r = 2130772074;
        @android.support.annotation.f
        public static final int s = 2130772073;
        @android.support.annotation.f
        public static final int t = 2130772076;
        @android.support.annotation.f
        public static final int u = 2130772078;
        @android.support.annotation.f
        public static final int v = 2130772077;
        @android.support.annotation.f
        public static final int w = 2130772082;
        @android.support.annotation.f
        public static final int x = 2130772079;
        @android.support.annotation.f
        public static final int y = 2130772084;
        @android.support.annotation.f
        public static final int z = 2130772080;
        @android.support.annotation.f
        public static final int A = 2130772081;
        @android.support.annotation.f
        public static final int B = 2130772075;
        @android.support.annotation.f
        public static final int C = 2130772072;
        @android.support.annotation.f
        public static final int D = 2130772083;
        @android.support.annotation.f
        public static final int E = 2130772060;
        @android.support.annotation.f
        public static final int F = 2130772061;
        @android.support.annotation.f
        public static final int G = 2130772219;
        @android.support.annotation.f
        public static final int H = 2130772218;
        @android.support.annotation.f
        public static final int I = 2130772102;
        @android.support.annotation.f
        public static final int J = 2130772137;
        @android.support.annotation.f
        public static final int K = 2130772138;
        @android.support.annotation.f
        public static final int L = 2130772136;
        @android.support.annotation.f
        public static final int M = 2130772139;
        @android.support.annotation.f
        public static final int N = 2130772159;
        @android.support.annotation.f
        public static final int O = 2130772199;
        @android.support.annotation.f
        public static final int P = 2130772200;
        @android.support.annotation.f
        public static final int Q = 2130772144;
        /**
         * R, S and T sit at 2130771982, 2130771984 and 2130771983, near the bottom of the group.
         * Q, declared just before them, is 2130772144, so R is 162 below its neighbour, and in a
         * table sorted by value these three land far ahead of Q.
         */
        @android.support.annotation.f
        public static final int R = 2130771982;
        @android.support.annotation.f
        public static final int S = 2130771984;
        @android.support.annotation.f
        public static final int T = 2130771983;
        @android.support.annotation.f
        public static final int U = 2130772342;
        /**
         * V holds 2130772343, the highest value in the group, one above U at 2130772342. Together
         * with aa at the low end it fixes the span: 2130772343 − 2130771968 + 1 = 376, the same as
         * the number of names declared here.
         */
        @android.support.annotation.f
        public static final int V = 2130772343;
        @android.support.annotation.f
        public static final int W = 2130772201;
        @android.support.annotation.f
        public static final int X = 2130772158;
        @android.support.annotation.f
        public static final int Y = 2130772256;
        @android.support.annotation.f
        public static final int Z = 2130772157;
        /**
         * aa holds 2130771968, the smallest number anywhere in ResourceIds. The next block up,
         * ResIdsGroupF, begins 65536 above it at 2130837504, which bounds how far this group's
         * values could grow before meeting that block.
         */
        @android.support.annotation.f
        public static final int aa = 2130771968;
        @android.support.annotation.f
        public static final int ab = 2130772210;
        @android.support.annotation.f
        public static final int ac = 2130772099;
        @android.support.annotation.f
        public static final int ad = 2130772183;
        @android.support.annotation.f
        public static final int ae = 2130772184;
        @android.support.annotation.f
        public static final int af = 2130772096;
        @android.support.annotation.f
        public static final int ag = 2130772142;
        @android.support.annotation.f
        public static final int ah = 2130772143;
        @android.support.annotation.f
        public static final int ai = 2130772141;
        @android.support.annotation.f
        public static final int aj = 2130772095;
        @android.support.annotation.f
        public static final int ak = 2130772001;
        @android.support.annotation.f
        public static final int al = 2130772145;
        @android.support.annotation.f
        public static final int am = 2130772146;
        @android.support.annotation.f
        public static final int an = 2130772175;
        @android.support.annotation.f
        public static final int ao = 2130772176;
        @android.support.annotation.f
        public static final int ap = 2130772147;
        @android.support.annotation.f
        public static final int aq = 2130772148;
        /**
         * ar takes 2130771969, second lowest after aa. The smallest values in this group are
         * spread far apart in the source: ar, bm, bN and ca hold 2130771969 to 2130771972. Sorting
         * by name and sorting by value therefore give very different sequences.
         */
        @android.support.annotation.f
        public static final int ar = 2130771969;
        @android.support.annotation.f
        public static final int as = 2130772261;
        @android.support.annotation.f
        public static final int at = 2130771998;
        @android.support.annotation.f
        public static final int au = 2130772333;
        @android.support.annotation.f
        public static final int av = 2130772332;
        @android.support.annotation.f
        public static final int aw = 2130772172;
        @android.support.annotation.f
        public static final int ax = 2130772168;
        @android.support.annotation.f
        public static final int ay = 2130772195;
        /**
         * From az through aG, eight declarations share the values 2130772127 to 2130772134 in
         * shuffled order: az is 2130772129, aA 2130772133, aE 2130772127 and aG 2130772134. A
         * caller that walks from az to aG by name visits all eight numbers, but not in ascending
         * order.
         */
        @android.support.annotation.f
        public static final int az = 2130772129;
        @android.support.annotation.f
        public static final int aA = 2130772133;
        @android.support.annotation.f
        public static final int aB = 2130772131;
        @android.support.annotation.f
        public static final int aC = 2130772132;
        @android.support.annotation.f
        public static final int aD = 2130772130;
        @android.support.annotation.f
        public static final int aE = 2130772127;
        @android.support.annotation.f
        public static final int aF = 2130772128;
        @android.support.annotation.f
        public static final int aG = 2130772134;
        @android.support.annotation.f
        public static final int aH = 2130772266;
        @android.support.annotation.f
        public static final int aI = 2130771993;
        @android.support.annotation.f
        public static final int aJ = 2130771994;
        @android.support.annotation.f
        public static final int aK = 2130771995;
        @android.support.annotation.f
        public static final int aL = 2130771992;
        @android.support.annotation.f
        public static final int aM = 2130772169;
        @android.support.annotation.f
        public static final int aN = 2130772135;
        @android.support.annotation.f
        public static final int aO = 2130772023;
        @android.support.annotation.f
        public static final int aP = 2130772319;
        @android.support.annotation.f
        public static final int aQ = 2130772320;
        @android.support.annotation.f
        public static final int aR = 2130772322;
        @android.support.annotation.f
        public static final int aS = 2130772321;
        @android.support.annotation.f
        public static final int aT = 2130771985;
        @android.support.annotation.f
        public static final int aU = 2130772260;
        @android.support.annotation.f
        public static final int aV = 2130772188;
        @android.support.annotation.f
        public static final int aW = 2130772189;
        @android.support.annotation.f
        public static final int aX = 2130772192;
        @android.support.annotation.f
        public static final int aY = 2130772190;
        @android.support.annotation.f
        public static final int aZ = 2130772193;
        @android.support.annotation.f
        public static final int ba = 2130772191;
        @android.support.annotation.f
        public static final int bb = 2130772088;
        @android.support.annotation.f
        public static final int bc = 2130772187;
        @android.support.annotation.f
        public static final int bd = 2130772087;
        @android.support.annotation.f
        public static final int be = 2130772186;
        @android.support.annotation.f
        public static final int bf = 2130772008;
        @android.support.annotation.f
        public static final int bg = 2130771975;
        @android.support.annotation.f
        public static final int bh = 2130771981;
        @android.support.annotation.f
        public static final int bi = 2130772101;
        @android.support.annotation.f
        public static final int bj = 2130772215;
        @android.support.annotation.f
        public static final int bk = 2130772100;
        @android.support.annotation.f
        public static final int bl = 2130772197;
        @android.support.annotation.f
        public static final int bm = 2130771970;
        @android.support.annotation.f
        public static final int bn = 2130772119;
        @android.support.annotation.f
        public static final int bo = 2130772091;
        @android.support.annotation.f
        public static final int bp = 2130772108;
        @android.support.annotation.f
        public static final int bq = 2130772107;
        @android.support.annotation.f
        public static final int br = 2130772149;
        @android.support.annotation.f
        public static final int bs = 2130771996;
        @android.support.annotation.f
        public static final int bt = 2130772203;
        @android.support.annotation.f
        public static final int bu = 2130772317;
        @android.support.annotation.f
        public static final int bv = 2130772318;
        @android.support.annotation.f
        public static final int bw = 2130772000;
        @android.support.annotation.f
        public static final int bx = 2130772042;
        @android.support.annotation.f
        public static final int by = 2130772173;
        /**
         * bz through bE, six names in a row, cover 2130772162 to 2130772167: bz is the lowest and
         * bE the highest, while bA, bB, bC and bD hold 2130772166, 2130772165, 2130772163 and
         * 2130772164.
         */
        @android.support.annotation.f
        public static final int bz = 2130772162;
        @android.support.annotation.f
        public static final int bA = 2130772166;
        @android.support.annotation.f
        public static final int bB = 2130772165;
        @android.support.annotation.f
        public static final int bC = 2130772163;
        @android.support.annotation.f
        public static final int bD = 2130772164;
        @android.support.annotation.f
        public static final int bE = 2130772167;
        @android.support.annotation.f
        public static final int bF = 2130772208;
        @android.support.annotation.f
        public static final int bG = 2130772212;
        @android.support.annotation.f
        public static final int bH = 2130772198;
        @android.support.annotation.f
        public static final int bI = 2130772022;
        @android.support.annotation.f
        public static final int bJ = 2130772019;
        @android.support.annotation.f
        public static final int bK = 2130772020;
        @android.support.annotation.f
        public static final int bL = 2130772262;
        @android.support.annotation.f
        public static final int bM = 2130772226;
        @android.support.annotation.f
        public static final int bN = 2130771971;
        @android.support.annotation.f
        public static final int bO = 2130771991;
        @android.support.annotation.f
        public static final int bP = 2130772323;
        @android.support.annotation.f
        public static final int bQ = 2130772316;
        @android.support.annotation.f
        public static final int bR = 2130772315;
        @android.support.annotation.f
        public static final int bS = 2130772093;
        @android.support.annotation.f
        public static final int bT = 2130771986;
        @android.support.annotation.f
        public static final int bU = 2130771979;
        @android.support.annotation.f
        public static final int bV = 2130772258;
        @android.support.annotation.f
        public static final int bW = 2130772109;
        @android.support.annotation.f
        public static final int bX = 2130771988;
        @android.support.annotation.f
        public static final int bY = 2130771999;
        @android.support.annotation.f
        public static final int bZ = 2130772255;
        @android.support.annotation.f
        public static final int ca = 2130771972;
        @android.support.annotation.f
        public static final int cb = 2130772224;
        @android.support.annotation.f
        public static final int cc = 2130772222;
        @android.support.annotation.f
        public static final int cd = 2130771990;
        @android.support.annotation.f
        public static final int ce = 2130772225;
        @android.support.annotation.f
        public static final int cf = 2130772223;
        @android.support.annotation.f
        public static final int cg = 2130772177;
        /**
         * ch through cB, 21 declarations in a row, cover 2130772271 to 2130772291, also 21 values,
         * in scrambled order: cs holds the lowest, 2130772271, and ci the highest, 2130772291.
         * Reordering these lines changes nothing at run time, because each field's value comes
         * only from the literal on its own line.
         */
        @android.support.annotation.f
        public static final int ch = 2130772286;
        @android.support.annotation.f
        public static final int ci = 2130772291;
        @android.support.annotation.f
        public static final int cj = 2130772283;
        @android.support.annotation.f
        public static final int ck = 2130772282;
        @android.support.annotation.f
        public static final int cl = 2130772285;
        @android.support.annotation.f
        public static final int cm = 2130772281;
        @android.support.annotation.f
        public static final int cn = 2130772284;
        @android.support.annotation.f
        public static final int co = 2130772290;
        @android.support.annotation.f
        public static final int cp = 2130772289;
        @android.support.annotation.f
        public static final int cq = 2130772288;
        @android.support.annotation.f
        public static final int cr = 2130772272;
        @android.support.annotation.f
        public static final int cs = 2130772271;
        @android.support.annotation.f
        public static final int ct = 2130772279;
        @android.support.annotation.f
        public static final int cu = 2130772273;
        @android.support.annotation.f
        public static final int cv = 2130772275;
        @android.support.annotation.f
        public static final int cw = 2130772276;
        @android.support.annotation.f
        public static final int cx = 2130772277;
        @android.support.annotation.f
        public static final int cy = 2130772274;
        @android.support.annotation.f
        public static final int cz = 2130772280;
        @android.support.annotation.f
        public static final int cA = 2130772278;
        @android.support.annotation.f
        public static final int cB = 2130772287;
        @android.support.annotation.f
        public static final int cC = 2130772257;
        @android.support.annotation.f
        public static final int cD = 2130772251;
        @android.support.annotation.f
        public static final int cE = 2130772180;
        @android.support.annotation.f
        public static final int cF = 2130772182;
        @android.support.annotation.f
        public static final int cG = 2130772179;
        @android.support.annotation.f
        public static final int cH = 2130772160;
        @android.support.annotation.f
        public static final int cI = 2130772161;
        @android.support.annotation.f
        public static final int cJ = 2130772181;
        @android.support.annotation.f
        public static final int cK = 2130772043;
        @android.support.annotation.f
        public static final int cL = 2130772044;
        @android.support.annotation.f
        public static final int cM = 2130772204;
        @android.support.annotation.f
        public static final int cN = 2130772126;
        @android.support.annotation.f
        public static final int cO = 2130772089;
        @android.support.annotation.f
        public static final int cP = 2130772005;
        @android.support.annotation.f
        public static final int cQ = 2130772002;
        @android.support.annotation.f
        public static final int cR = 2130772120;
        @android.support.annotation.f
        public static final int cS = 2130772114;
        @android.support.annotation.f
        public static final int cT = 2130772116;
        @android.support.annotation.f
        public static final int cU = 2130772115;
        @android.support.annotation.f
        public static final int cV = 2130772117;
        @android.support.annotation.f
        public static final int cW = 2130772118;
        @android.support.annotation.f
        public static final int cX = 2130771980;
        @android.support.annotation.f
        public static final int cY = 2130772336;
        @android.support.annotation.f
        public static final int cZ = 2130772270;
        @android.support.annotation.f
        public static final int da = 2130772331;
        @android.support.annotation.f
        public static final int db = 2130772213;
        @android.support.annotation.f
        public static final int dc = 2130772221;
        @android.support.annotation.f
        public static final int dd = 2130772003;
        @android.support.annotation.f
        public static final int de = 2130772335;
        @android.support.annotation.f
        public static final int df = 2130772334;
        @android.support.annotation.f
        public static final int dg = 2130771974;
        @android.support.annotation.f
        public static final int dh = 2130772016;
        /**
         * di through dp form an unbroken ascending run from 2130772024 to 2130772031, with doItem
         * taking 2130772030 between dn and dp. In this stretch name order and value order agree.
         */
        @android.support.annotation.f
        public static final int di = 2130772024;
        @android.support.annotation.f
        public static final int dj = 2130772025;
        @android.support.annotation.f
        public static final int dk = 2130772026;
        @android.support.annotation.f
        public static final int dl = 2130772027;
        @android.support.annotation.f
        public static final int dm = 2130772028;
        @android.support.annotation.f
        public static final int dn = 2130772029;
        /**
         * do is a reserved word in Java and cannot name a field, so the member in the slot after
         * dn is spelled doItem. Code referring to this constant must use doItem; a field named do
         * would not compile.
         */
        @android.support.annotation.f
        public static final int doItem = 2130772030;
        @android.support.annotation.f
        public static final int dp = 2130772031;
        @android.support.annotation.f
        public static final int dq = 2130772227;
        @android.support.annotation.f
        public static final int dr = 2130772340;
        @android.support.annotation.f
        public static final int ds = 2130772339;
        @android.support.annotation.f
        public static final int dt = 2130772040;
        @android.support.annotation.f
        public static final int du = 2130772041;
        @android.support.annotation.f
        public static final int dv = 2130772123;
        @android.support.annotation.f
        public static final int dw = 2130772125;
        @android.support.annotation.f
        public static final int dx = 2130772124;
        @android.support.annotation.f
        public static final int dy = 2130772021;
        @android.support.annotation.f
        public static final int dz = 2130772009;
        @android.support.annotation.f
        public static final int dA = 2130772006;
        @android.support.annotation.f
        public static final int dB = 2130772014;
        @android.support.annotation.f
        public static final int dC = 2130772007;
        @android.support.annotation.f
        public static final int dD = 2130772105;
        @android.support.annotation.f
        public static final int dE = 2130771997;
        @android.support.annotation.f
        public static final int dF = 2130772106;
        @android.support.annotation.f
        public static final int dG = 2130772220;
        @android.support.annotation.f
        public static final int dH = 2130772209;
        @android.support.annotation.f
        public static final int dI = 2130771989;
        @android.support.annotation.f
        public static final int dJ = 2130771987;
        /**
         * dK through ef, 22 consecutive declarations, cover 2130772229 to 2130772250, and no value
         * repeats inside the run. ee has the lowest, 2130772229, and dY the highest, 2130772250,
         * while dK itself is 2130772230 and dM, dN and dO descend 2130772244, 2130772243,
         * 2130772242.
         */
        @android.support.annotation.f
        public static final int dK = 2130772230;
        @android.support.annotation.f
        public static final int dL = 2130772236;
        @android.support.annotation.f
        public static final int dM = 2130772244;
        @android.support.annotation.f
        public static final int dN = 2130772243;
        @android.support.annotation.f
        public static final int dO = 2130772242;
        @android.support.annotation.f
        public static final int dP = 2130772245;
        @android.support.annotation.f
        public static final int dQ = 2130772247;
        @android.support.annotation.f
        public static final int dR = 2130772246;
        @android.support.annotation.f
        public static final int dS = 2130772237;
        @android.support.annotation.f
        public static final int dT = 2130772235;
        @android.support.annotation.f
        public static final int dU = 2130772249;
        @android.support.annotation.f
        public static final int dV = 2130772231;
        @android.support.annotation.f
        public static final int dW = 2130772234;
        @android.support.annotation.f
        public static final int dX = 2130772232;
        @android.support.annotation.f
        public static final int dY = 2130772250;
        @android.support.annotation.f
        public static final int dZ = 2130772248;
        @android.support.annotation.f
        public static final int ea = 2130772241;
        @android.support.annotation.f
        public static final int eb = 2130772238;
        @android.support.annotation.f
        public static final int ec = 2130772240;
        @android.support.annotation.f
        public static final int ed = 2130772239;
        @android.support.annotation.f
        public static final int ee = 2130772229;
        @android.support.annotation.f
        public static final int ef = 2130772233;
        @android.support.annotation.f
        public static final int eg = 2130772268;
        @android.support.annotation.f
        public static final int eh = 2130772259;
        @android.support.annotation.f
        public static final int ei = 2130772150;
        @android.support.annotation.f
        public static final int ej = 2130772151;
        @android.support.annotation.f
        public static final int ek = 2130772152;
        @android.support.annotation.f
        public static final int el = 2130772153;
        @android.support.annotation.f
        public static final int em = 2130772253;
        @android.support.annotation.f
        public static final int en = 2130772205;
        @android.support.annotation.f
        public static final int eo = 2130772207;
        @android.support.annotation.f
        public static final int ep = 2130772264;
        @android.support.annotation.f
        public static final int eq = 2130772263;
        @android.support.annotation.f
        public static final int er = 2130772113;
        @android.support.annotation.f
        public static final int es = 2130772154;
        @android.support.annotation.f
        public static final int et = 2130772097;
        @android.support.annotation.f
        public static final int eu = 2130772098;
        @android.support.annotation.f
        public static final int ev = 2130772017;
        /**
         * ew to eD rise by one from 2130772032 to 2130772039, directly above dp's 2130772031.
         * Together with di to dp they make sixteen ascending values, 2130772024 to 2130772039,
         * split across two stretches of the source.
         */
        @android.support.annotation.f
        public static final int ew = 2130772032;
        @android.support.annotation.f
        public static final int ex = 2130772033;
        @android.support.annotation.f
        public static final int ey = 2130772034;
        @android.support.annotation.f
        public static final int ez = 2130772035;
        @android.support.annotation.f
        public static final int eA = 2130772036;
        @android.support.annotation.f
        public static final int eB = 2130772037;
        @android.support.annotation.f
        public static final int eC = 2130772038;
        @android.support.annotation.f
        public static final int eD = 2130772039;
        @android.support.annotation.f
        public static final int eE = 2130772216;
        @android.support.annotation.f
        public static final int eF = 2130772214;
        @android.support.annotation.f
        public static final int eG = 2130772298;
        @android.support.annotation.f
        public static final int eH = 2130772004;
        @android.support.annotation.f
        public static final int eI = 2130772252;
        @android.support.annotation.f
        public static final int eJ = 2130772196;
        @android.support.annotation.f
        public static final int eK = 2130772092;
        @android.support.annotation.f
        public static final int eL = 2130772155;
        @android.support.annotation.f
        public static final int eM = 2130772297;
        @android.support.annotation.f
        public static final int eN = 2130772045;
        @android.support.annotation.f
        public static final int eO = 2130772254;
        @android.support.annotation.f
        public static final int eP = 2130772228;
        @android.support.annotation.f
        public static final int eQ = 2130772178;
        @android.support.annotation.f
        public static final int eR = 2130772170;
        @android.support.annotation.f
        public static final int eS = 2130772269;
        @android.support.annotation.f
        public static final int eT = 2130771976;
        @android.support.annotation.f
        public static final int eU = 2130772325;
        @android.support.annotation.f
        public static final int eV = 2130772338;
        @android.support.annotation.f
        public static final int eW = 2130771978;
        @android.support.annotation.f
        public static final int eX = 2130772267;
        @android.support.annotation.f
        public static final int eY = 2130772295;
        @android.support.annotation.f
        public static final int eZ = 2130772296;
        @android.support.annotation.f
        public static final int fa = 2130772156;
        @android.support.annotation.f
        public static final int fb = 2130772294;
        /**
         * fc through fr, sixteen declarations, hold each value from 2130772299 to 2130772314 once.
         * ff is the lowest, 2130772299, and fk the highest, 2130772314, and fk, fl and fm descend
         * 2130772314, 2130772313 and 2130772312.
         */
        @android.support.annotation.f
        public static final int fc = 2130772302;
        @android.support.annotation.f
        public static final int fd = 2130772301;
        @android.support.annotation.f
        public static final int fe = 2130772304;
        @android.support.annotation.f
        public static final int ff = 2130772299;
        @android.support.annotation.f
        public static final int fg = 2130772300;
        @android.support.annotation.f
        public static final int fh = 2130772306;
        @android.support.annotation.f
        public static final int fi = 2130772305;
        @android.support.annotation.f
        public static final int fj = 2130772303;
        @android.support.annotation.f
        public static final int fk = 2130772314;
        @android.support.annotation.f
        public static final int fl = 2130772313;
        @android.support.annotation.f
        public static final int fm = 2130772312;
        @android.support.annotation.f
        public static final int fn = 2130772310;
        @android.support.annotation.f
        public static final int fo = 2130772311;
        @android.support.annotation.f
        public static final int fp = 2130772309;
        @android.support.annotation.f
        public static final int fq = 2130772307;
        @android.support.annotation.f
        public static final int fr = 2130772308;
        @android.support.annotation.f
        public static final int fs = 2130772011;
        @android.support.annotation.f
        public static final int ft = 2130772046;
        @android.support.annotation.f
        public static final int fu = 2130772085;
        @android.support.annotation.f
        public static final int fv = 2130772121;
        @android.support.annotation.f
        public static final int fw = 2130772122;
        @android.support.annotation.f
        public static final int fx = 2130772111;
        @android.support.annotation.f
        public static final int fy = 2130772110;
        @android.support.annotation.f
        public static final int fz = 2130772086;
        @android.support.annotation.f
        public static final int fA = 2130772012;
        @android.support.annotation.f
        public static final int fB = 2130772140;
        @android.support.annotation.f
        public static final int fC = 2130772185;
        @android.support.annotation.f
        public static final int fD = 2130772112;
        @android.support.annotation.f
        public static final int fE = 2130772013;
        @android.support.annotation.f
        public static final int fF = 2130772015;
        @android.support.annotation.f
        public static final int fG = 2130772010;
        @android.support.annotation.f
        public static final int fH = 2130772341;
        @android.support.annotation.f
        public static final int fI = 2130772202;
        @android.support.annotation.f
        public static final int fJ = 2130772293;
        @android.support.annotation.f
        public static final int fK = 2130772206;
        @android.support.annotation.f
        public static final int fL = 2130771973;
        @android.support.annotation.f
        public static final int fM = 2130772174;
        @android.support.annotation.f
        public static final int fN = 2130772330;
        @android.support.annotation.f
        public static final int fO = 2130772328;
        @android.support.annotation.f
        public static final int fP = 2130772327;
        @android.support.annotation.f
        public static final int fQ = 2130772329;
        @android.support.annotation.f
        public static final int fR = 2130772326;
        @android.support.annotation.f
        public static final int fS = 2130772324;
        @android.support.annotation.f
        public static final int fT = 2130772337;
        @android.support.annotation.f
        public static final int fU = 2130771977;
        @android.support.annotation.f
        public static final int fV = 2130772171;
        @android.support.annotation.f
        public static final int fW = 2130772104;
        @android.support.annotation.f
        public static final int fX = 2130772103;
        @android.support.annotation.f
        public static final int fY = 2130772292;
        @android.support.annotation.f
        public static final int fZ = 2130772018;
        @android.support.annotation.f
        public static final int ga = 2130772211;
        @android.support.annotation.f
        public static final int gb = 2130772265;
        /**
         * gc through gl close the group with ten values, 2130772047 to 2130772056, out of name
         * order. gl, declared last, holds 2130772048, the second lowest of the ten.
         */
        @android.support.annotation.f
        public static final int gc = 2130772047;
        @android.support.annotation.f
        public static final int gd = 2130772049;
        @android.support.annotation.f
        public static final int ge = 2130772050;
        @android.support.annotation.f
        public static final int gf = 2130772054;
        @android.support.annotation.f
        public static final int gg = 2130772052;
        @android.support.annotation.f
        public static final int gh = 2130772051;
        @android.support.annotation.f
        public static final int gi = 2130772053;
        @android.support.annotation.f
        public static final int gj = 2130772055;
        @android.support.annotation.f
        public static final int gk = 2130772056;
        /**
         * gl is the final member of ResIdsGroupB. A constant appended after it that reused a
         * number already in the group would equal that other constant, and a switch listing both
         * as case labels would fail to compile with a duplicate label.
         */
        @android.support.annotation.f
        public static final int gl = 2130772048;
    }

    /**
     * Eight constants cover 2131165184 to 2131165191 without gaps but are declared out of order:
     * sorted by value they read d, b, f, a, c, e, g, h. The group's lowest value sits 65536 above
     * ResIdsGroupI.a (2131099648) and 65536 below ResIdsGroupE.p (2131230720).
     */
    public static final class ResIdsGroupC {
        /**
         * a is 2131165187, the fourth-lowest and three above d. Reading the letters as an index
         * into the range would give 2131165184 for a, which is d's value instead.
         */
        @android.support.annotation.h
        public static final int a = 2131165187;
        @android.support.annotation.h
        public static final int b = 2131165185;
        @android.support.annotation.h
        public static final int c = 2131165188;
        @android.support.annotation.h
        public static final int d = 2131165184;
        @android.support.annotation.h
        public static final int e = 2131165189;
        @android.support.annotation.h
        public static final int f = 2131165186;
        /**
         * g and h, at 2131165190 and 2131165191, are seventh and eighth both in the source and by
         * value. b, second in both, is the only other constant in this group whose place in the
         * source equals its rank by value.
         */
        @android.support.annotation.h
        public static final int g = 2131165190;
        @android.support.annotation.h
        public static final int h = 2131165191;
    }

    /**
     * 108 constants in two interleaved ascending runs. The lower run starts at d with 2131492864,
     * ends at bd with 2131492958 and holds 95 values in declaration order. The upper run,
     * 2131492959 to 2131492971, holds the other 13: a, b, c, e through i, m, n, X, aI and aJ. The
     * lower run ends one below where the upper run starts, so the group fills 2131492864 to
     * 2131492971 without a gap.
     */
    public static final class ResIdsGroupD {
        /**
         * a opens the upper run at 2131492959, one more than bd, the last field of the group. The
         * first-declared constant here is therefore the 96th by value.
         */
        @l
        public static final int a = 2131492959;
        @l
        public static final int b = 2131492960;
        @l
        public static final int c = 2131492961;
        /**
         * d holds 2131492864, the group's minimum, and begins the lower run. j, k and l continue
         * that run at 2131492865 to 2131492867, after e through i have taken upper-run values
         * 2131492962 to 2131492966.
         */
        @l
        public static final int d = 2131492864;
        @l
        public static final int e = 2131492962;
        @l
        public static final int f = 2131492963;
        @l
        public static final int g = 2131492964;
        @l
        public static final int h = 2131492965;
        @l
        public static final int i = 2131492966;
        @l
        public static final int j = 2131492865;
        @l
        public static final int k = 2131492866;
        @l
        public static final int l = 2131492867;
        /**
         * m and n hold 2131492967 and 2131492968 from the upper run, between l at 2131492867 and o
         * at 2131492868. o then carries the lower run on as if m and n were absent.
         */
        @l
        public static final int m = 2131492967;
        @l
        public static final int n = 2131492968;
        @l
        public static final int o = 2131492868;
        @l
        public static final int p = 2131492869;
        @l
        public static final int q = 2131492870;
        @l
        public static final int r = 2131492871;
        @l
        public static final int s = 2131492872;
        @l
        public static final int t = 2131492873;
        @l
        public static final int u = 2131492874;
        @l
        public static final int v = 2131492875;
        @l
        public static final int w = 2131492876;
        @l
        public static final int x = 2131492877;
        @l
        public static final int y = 2131492878;
        @l
        public static final int z = 2131492879;
        @l
        public static final int A = 2131492880;
        @l
        public static final int B = 2131492881;
        @l
        public static final int C = 2131492882;
        @l
        public static final int D = 2131492883;
        @l
        public static final int E = 2131492884;
        @l
        public static final int F = 2131492885;
        @l
        public static final int G = 2131492886;
        @l
        public static final int H = 2131492887;
        @l
        public static final int I = 2131492888;
        @l
        public static final int J = 2131492889;
        @l
        public static final int K = 2131492890;
        @l
        public static final int L = 2131492891;
        @l
        public static final int M = 2131492892;
        @l
        public static final int N = 2131492893;
        @l
        public static final int O = 2131492894;
        @l
        public static final int P = 2131492895;
        @l
        public static final int Q = 2131492896;
        @l
        public static final int R = 2131492897;
        @l
        public static final int S = 2131492898;
        @l
        public static final int T = 2131492899;
        @l
        public static final int U = 2131492900;
        @l
        public static final int V = 2131492901;
        @l
        public static final int W = 2131492902;
        /**
         * X breaks the lower run with 2131492969 between W (2131492902) and Y (2131492903), which
         * stay consecutive around it. Inserting a field into a run does not shift its neighbours'
         * numbers, because each carries its own literal.
         */
        @l
        public static final int X = 2131492969;
        @l
        public static final int Y = 2131492903;
        @l
        public static final int Z = 2131492904;
        @l
        public static final int aa = 2131492905;
        @l
        public static final int ab = 2131492906;
        @l
        public static final int ac = 2131492907;
        @l
        public static final int ad = 2131492908;
        @l
        public static final int ae = 2131492909;
        @l
        public static final int af = 2131492910;
        @l
        public static final int ag = 2131492911;
        @l
        public static final int ah = 2131492912;
        @l
        public static final int ai = 2131492913;
        @l
        public static final int aj = 2131492914;
        @l
        public static final int ak = 2131492915;
        @l
        public static final int al = 2131492916;
        @l
        public static final int am = 2131492917;
        @l
        public static final int an = 2131492918;
        @l
        public static final int ao = 2131492919;
        @l
        public static final int ap = 2131492920;
        @l
        public static final int aq = 2131492921;
        @l
        public static final int ar = 2131492922;
        @l
        public static final int as = 2131492923;
        @l
        public static final int at = 2131492924;
        @l
        public static final int au = 2131492925;
        @l
        public static final int av = 2131492926;
        @l
        public static final int aw = 2131492927;
        @l
        public static final int ax = 2131492928;
        @l
        public static final int ay = 2131492929;
        @l
        public static final int az = 2131492930;
        @l
        public static final int aA = 2131492931;
        @l
        public static final int aB = 2131492932;
        @l
        public static final int aC = 2131492933;
        @l
        public static final int aD = 2131492934;
        @l
        public static final int aE = 2131492935;
        @l
        public static final int aF = 2131492936;
        @l
        public static final int aG = 2131492937;
        @l
        public static final int aH = 2131492938;
        /**
         * aI and aJ hold 2131492970 and 2131492971, the top two values of the group. The fields on
         * either side, aH and aK, hold 2131492938 and 2131492939 in the lower run.
         */
        @l
        public static final int aI = 2131492970;
        @l
        public static final int aJ = 2131492971;
        @l
        public static final int aK = 2131492939;
        @l
        public static final int aL = 2131492940;
        @l
        public static final int aM = 2131492941;
        @l
        public static final int aN = 2131492942;
        @l
        public static final int aO = 2131492943;
        @l
        public static final int aP = 2131492944;
        @l
        public static final int aQ = 2131492945;
        @l
        public static final int aR = 2131492946;
        @l
        public static final int aS = 2131492947;
        @l
        public static final int aT = 2131492948;
        @l
        public static final int aU = 2131492949;
        @l
        public static final int aV = 2131492950;
        @l
        public static final int aW = 2131492951;
        @l
        public static final int aX = 2131492952;
        @l
        public static final int aY = 2131492953;
        @l
        public static final int aZ = 2131492954;
        @l
        public static final int ba = 2131492955;
        @l
        public static final int bb = 2131492956;
        @l
        public static final int bc = 2131492957;
        /**
         * bd, last in the source, holds 2131492958, the top of the lower run and exactly one below
         * a's 2131492959. Swapping the two runs' literals would change every caller's number but
         * not the set of values the group covers.
         */
        @l
        public static final int bd = 2131492958;
    }

    /**
     * 133 constants over 2131230720 to 2131230852. Twenty-six of them, scattered through the
     * declarations, take the low values 2131230720 to 2131230745: a, b, c, d, h, p, u, y, z, A, B,
     * D, E, T, X, am, ao, aD, aG, aH, aJ, aK, aL, aO, aR and bc. The remaining 107 rise by one in
     * declaration order from e at 2131230746 to bC at 2131230852.
     */
    public static final class ResIdsGroupE {
        /**
         * a is 2131230733, in the middle of the scattered low block, so the group's first-declared
         * constant is its fourteenth smallest.
         */
        @m
        public static final int a = 2131230733;
        @m
        public static final int b = 2131230721;
        @m
        public static final int c = 2131230734;
        @m
        public static final int d = 2131230735;
        /**
         * e starts the ascending run at 2131230746. From here on, leaving out the 26 low-block
         * names, each declared constant is exactly one above the run member declared before it, up
         * to bC.
         */
        @m
        public static final int e = 2131230746;
        @m
        public static final int f = 2131230747;
        @m
        public static final int g = 2131230748;
        @m
        public static final int h = 2131230722;
        @m
        public static final int i = 2131230749;
        @m
        public static final int j = 2131230750;
        @m
        public static final int k = 2131230751;
        @m
        public static final int l = 2131230752;
        @m
        public static final int m = 2131230753;
        @m
        public static final int n = 2131230754;
        @m
        public static final int o = 2131230755;
        /**
         * p holds 2131230720, the minimum of the group, although fifteen other constants are
         * declared before it.
         */
        @m
        public static final int p = 2131230720;
        @m
        public static final int q = 2131230756;
        @m
        public static final int r = 2131230757;
        @m
        public static final int s = 2131230758;
        @m
        public static final int t = 2131230759;
        @m
        public static final int u = 2131230725;
        @m
        public static final int v = 2131230760;
        @m
        public static final int w = 2131230761;
        @m
        public static final int x = 2131230762;
        @m
        public static final int y = 2131230726;
        @m
        public static final int z = 2131230727;
        @m
        public static final int A = 2131230728;
        @m
        public static final int B = 2131230729;
        @m
        public static final int C = 2131230763;
        @m
        public static final int D = 2131230730;
        @m
        public static final int E = 2131230731;
        @m
        public static final int F = 2131230764;
        @m
        public static final int G = 2131230765;
        @m
        public static final int H = 2131230766;
        @m
        public static final int I = 2131230767;
        @m
        public static final int J = 2131230768;
        @m
        public static final int K = 2131230769;
        @m
        public static final int L = 2131230770;
        @m
        public static final int M = 2131230771;
        @m
        public static final int N = 2131230772;
        @m
        public static final int O = 2131230773;
        @m
        public static final int P = 2131230774;
        @m
        public static final int Q = 2131230775;
        @m
        public static final int R = 2131230776;
        @m
        public static final int S = 2131230777;
        @m
        public static final int T = 2131230732;
        @m
        public static final int U = 2131230778;
        @m
        public static final int V = 2131230779;
        @m
        public static final int W = 2131230780;
        /**
         * X takes 2131230744 from the low block. It sits between W at 2131230780 and Y at
         * 2131230781, which stay consecutive across it.
         */
        @m
        public static final int X = 2131230744;
        @m
        public static final int Y = 2131230781;
        @m
        public static final int Z = 2131230782;
        @m
        public static final int aa = 2131230783;
        @m
        public static final int ab = 2131230784;
        @m
        public static final int ac = 2131230785;
        @m
        public static final int ad = 2131230786;
        @m
        public static final int ae = 2131230787;
        @m
        public static final int af = 2131230788;
        @m
        public static final int ag = 2131230789;
        @m
        public static final int ah = 2131230790;
        @m
        public static final int ai = 2131230791;
        @m
        public static final int aj = 2131230792;
        @m
        public static final int ak = 2131230793;
        @m
        public static final int al = 2131230794;
        @m
        public static final int am = 2131230723;
        @m
        public static final int an = 2131230795;
        @m
        public static final int ao = 2131230724;
        @m
        public static final int ap = 2131230796;
        @m
        public static final int aq = 2131230797;
        @m
        public static final int ar = 2131230798;
        @m
        public static final int as = 2131230799;
        @m
        public static final int at = 2131230800;
        @m
        public static final int au = 2131230801;
        @m
        public static final int av = 2131230802;
        @m
        public static final int aw = 2131230803;
        @m
        public static final int ax = 2131230804;
        @m
        public static final int ay = 2131230805;
        @m
        public static final int az = 2131230806;
        @m
        public static final int aA = 2131230807;
        @m
        public static final int aB = 2131230808;
        @m
        public static final int aC = 2131230809;
        @m
        public static final int aD = 2131230736;
        @m
        public static final int aE = 2131230810;
        @m
        public static final int aF = 2131230811;
        @m
        public static final int aG = 2131230737;
        @m
        public static final int aH = 2131230738;
        @m
        public static final int aI = 2131230812;
        @m
        public static final int aJ = 2131230739;
        @m
        public static final int aK = 2131230740;
        @m
        public static final int aL = 2131230741;
        @m
        public static final int aM = 2131230813;
        @m
        public static final int aN = 2131230814;
        @m
        public static final int aO = 2131230742;
        @m
        public static final int aP = 2131230815;
        @m
        public static final int aQ = 2131230816;
        @m
        public static final int aR = 2131230743;
        @m
        public static final int aS = 2131230817;
        @m
        public static final int aT = 2131230818;
        @m
        public static final int aU = 2131230819;
        @m
        public static final int aV = 2131230820;
        @m
        public static final int aW = 2131230821;
        @m
        public static final int aX = 2131230822;
        @m
        public static final int aY = 2131230823;
        @m
        public static final int aZ = 2131230824;
        @m
        public static final int ba = 2131230825;
        @m
        public static final int bb = 2131230826;
        /**
         * bc holds 2131230745, the largest value of the low block and one below e's 2131230746. bb
         * and bd on either side carry 2131230826 and 2131230827 from the ascending run.
         */
        @m
        public static final int bc = 2131230745;
        @m
        public static final int bd = 2131230827;
        @m
        public static final int be = 2131230828;
        @m
        public static final int bf = 2131230829;
        @m
        public static final int bg = 2131230830;
        @m
        public static final int bh = 2131230831;
        @m
        public static final int bi = 2131230832;
        @m
        public static final int bj = 2131230833;
        @m
        public static final int bk = 2131230834;
        @m
        public static final int bl = 2131230835;
        @m
        public static final int bm = 2131230836;
        @m
        public static final int bn = 2131230837;
        @m
        public static final int bo = 2131230838;
        @m
        public static final int bp = 2131230839;
        @m
        public static final int bq = 2131230840;
        @m
        public static final int br = 2131230841;
        @m
        public static final int bs = 2131230842;
        @m
        public static final int bt = 2131230843;
        @m
        public static final int bu = 2131230844;
        @m
        public static final int bv = 2131230845;
        @m
        public static final int bw = 2131230846;
        @m
        public static final int bx = 2131230847;
        @m
        public static final int by = 2131230848;
        @m
        public static final int bz = 2131230849;
        @m
        public static final int bA = 2131230850;
        @m
        public static final int bB = 2131230851;
        /**
         * bC closes the group at 2131230852. The next block up, ResIdsGroupH, begins at
         * 2131361792, 131072 above this group's minimum, twice the 65536 gap seen between most
         * adjacent blocks.
         */
        @m
        public static final int bC = 2131230852;
    }

    /**
     * 162 constants over 2130837504 to 2130837665. Apart from bP, each value is one more than the
     * one declared above it, from a at 2130837504 through cf at 2130837664. bP alone holds
     * 2130837665, the maximum, although it sits between bO and bQ.
     */
    public static final class ResIdsGroupF {
        /**
         * a at 2130837504 is 65536 above ResIdsGroupB.aa and 262144 below ResIdsGroupI.a, the
         * widest gap between adjacent blocks here. Only 162 of those numbers are used by this
         * group.
         */
        @o
        public static final int a = 2130837504;
        @o
        public static final int b = 2130837505;
        @o
        public static final int c = 2130837506;
        @o
        public static final int d = 2130837507;
        @o
        public static final int e = 2130837508;
        @o
        public static final int f = 2130837509;
        @o
        public static final int g = 2130837510;
        @o
        public static final int h = 2130837511;
        @o
        public static final int i = 2130837512;
        @o
        public static final int j = 2130837513;
        @o
        public static final int k = 2130837514;
        @o
        public static final int l = 2130837515;
        @o
        public static final int m = 2130837516;
        @o
        public static final int n = 2130837517;
        @o
        public static final int o = 2130837518;
        @o
        public static final int p = 2130837519;
        @o
        public static final int q = 2130837520;
        @o
        public static final int r = 2130837521;
        @o
        public static final int s = 2130837522;
        @o
        public static final int t = 2130837523;
        @o
        public static final int u = 2130837524;
        @o
        public static final int v = 2130837525;
        @o
        public static final int w = 2130837526;
        @o
        public static final int x = 2130837527;
        @o
        public static final int y = 2130837528;
        @o
        public static final int z = 2130837529;
        @o
        public static final int A = 2130837530;
        @o
        public static final int B = 2130837531;
        @o
        public static final int C = 2130837532;
        @o
        public static final int D = 2130837533;
        @o
        public static final int E = 2130837534;
        @o
        public static final int F = 2130837535;
        @o
        public static final int G = 2130837536;
        @o
        public static final int H = 2130837537;
        @o
        public static final int I = 2130837538;
        @o
        public static final int J = 2130837539;
        @o
        public static final int K = 2130837540;
        @o
        public static final int L = 2130837541;
        @o
        public static final int M = 2130837542;
        @o
        public static final int N = 2130837543;
        @o
        public static final int O = 2130837544;
        @o
        public static final int P = 2130837545;
        @o
        public static final int Q = 2130837546;
        @o
        public static final int R = 2130837547;
        @o
        public static final int S = 2130837548;
        @o
        public static final int T = 2130837549;
        @o
        public static final int U = 2130837550;
        @o
        public static final int V = 2130837551;
        @o
        public static final int W = 2130837552;
        @o
        public static final int X = 2130837553;
        @o
        public static final int Y = 2130837554;
        @o
        public static final int Z = 2130837555;
        @o
        public static final int aa = 2130837556;
        @o
        public static final int ab = 2130837557;
        @o
        public static final int ac = 2130837558;
        @o
        public static final int ad = 2130837559;
        @o
        public static final int ae = 2130837560;
        @o
        public static final int af = 2130837561;
        @o
        public static final int ag = 2130837562;
        @o
        public static final int ah = 2130837563;
        @o
        public static final int ai = 2130837564;
        @o
        public static final int aj = 2130837565;
        @o
        public static final int ak = 2130837566;
        @o
        public static final int al = 2130837567;
        @o
        public static final int am = 2130837568;
        @o
        public static final int an = 2130837569;
        @o
        public static final int ao = 2130837570;
        @o
        public static final int ap = 2130837571;
        @o
        public static final int aq = 2130837572;
        @o
        public static final int ar = 2130837573;
        @o
        public static final int as = 2130837574;
        @o
        public static final int at = 2130837575;
        @o
        public static final int au = 2130837576;
        @o
        public static final int av = 2130837577;
        @o
        public static final int aw = 2130837578;
        @o
        public static final int ax = 2130837579;
        @o
        public static final int ay = 2130837580;
        @o
        public static final int az = 2130837581;
        @o
        public static final int aA = 2130837582;
        @o
        public static final int aB = 2130837583;
        @o
        public static final int aC = 2130837584;
        @o
        public static final int aD = 2130837585;
        @o
        public static final int aE = 2130837586;
        @o
        public static final int aF = 2130837587;
        @o
        public static final int aG = 2130837588;
        @o
        public static final int aH = 2130837589;
        @o
        public static final int aI = 2130837590;
        @o
        public static final int aJ = 2130837591;
        @o
        public static final int aK = 2130837592;
        @o
        public static final int aL = 2130837593;
        @o
        public static final int aM = 2130837594;
        @o
        public static final int aN = 2130837595;
        @o
        public static final int aO = 2130837596;
        @o
        public static final int aP = 2130837597;
        @o
        public static final int aQ = 2130837598;
        @o
        public static final int aR = 2130837599;
        @o
        public static final int aS = 2130837600;
        @o
        public static final int aT = 2130837601;
        @o
        public static final int aU = 2130837602;
        @o
        public static final int aV = 2130837603;
        @o
        public static final int aW = 2130837604;
        @o
        public static final int aX = 2130837605;
        @o
        public static final int aY = 2130837606;
        @o
        public static final int aZ = 2130837607;
        @o
        public static final int ba = 2130837608;
        @o
        public static final int bb = 2130837609;
        @o
        public static final int bc = 2130837610;
        @o
        public static final int bd = 2130837611;
        @o
        public static final int be = 2130837612;
        @o
        public static final int bf = 2130837613;
        @o
        public static final int bg = 2130837614;
        @o
        public static final int bh = 2130837615;
        @o
        public static final int bi = 2130837616;
        @o
        public static final int bj = 2130837617;
        @o
        public static final int bk = 2130837618;
        @o
        public static final int bl = 2130837619;
        @o
        public static final int bm = 2130837620;
        @o
        public static final int bn = 2130837621;
        @o
        public static final int bo = 2130837622;
        @o
        public static final int bp = 2130837623;
        @o
        public static final int bq = 2130837624;
        @o
        public static final int br = 2130837625;
        @o
        public static final int bs = 2130837626;
        @o
        public static final int bt = 2130837627;
        @o
        public static final int bu = 2130837628;
        @o
        public static final int bv = 2130837629;
        @o
        public static final int bw = 2130837630;
        @o
        public static final int bx = 2130837631;
        @o
        public static final int by = 2130837632;
        @o
        public static final int bz = 2130837633;
        @o
        public static final int bA = 2130837634;
        @o
        public static final int bB = 2130837635;
        @o
        public static final int bC = 2130837636;
        @o
        public static final int bD = 2130837637;
        @o
        public static final int bE = 2130837638;
        @o
        public static final int bF = 2130837639;
        @o
        public static final int bG = 2130837640;
        @o
        public static final int bH = 2130837641;
        @o
        public static final int bI = 2130837642;
        @o
        public static final int bJ = 2130837643;
        @o
        public static final int bK = 2130837644;
        @o
        public static final int bL = 2130837645;
        @o
        public static final int bM = 2130837646;
        @o
        public static final int bN = 2130837647;
        @o
        public static final int bO = 2130837648;
        /**
         * bP is declared 146th, between bO (2130837648) and bQ (2130837649), yet holds 2130837665.
         * bQ takes the number bP's slot would have had if the run were unbroken, so each later
         * field is one lower than its position predicts: cf, declared 162nd, would be 2130837665
         * by position but holds 2130837664.
         */
        @o
        public static final int bP = 2130837665;
        @o
        public static final int bQ = 2130837649;
        @o
        public static final int bR = 2130837650;
        @o
        public static final int bS = 2130837651;
        @o
        public static final int bT = 2130837652;
        @o
        public static final int bU = 2130837653;
        @o
        public static final int bV = 2130837654;
        @o
        public static final int bW = 2130837655;
        @o
        public static final int bX = 2130837656;
        @o
        public static final int bY = 2130837657;
        @o
        public static final int bZ = 2130837658;
        @o
        public static final int ca = 2130837659;
        @o
        public static final int cb = 2130837660;
        @o
        public static final int cc = 2130837661;
        @o
        public static final int cd = 2130837662;
        @o
        public static final int ce = 2130837663;
        /**
         * cf ends the source at 2130837664, but the largest value belongs to bP. Code that took
         * the last-declared constant as the group's upper bound would come out one short.
         */
        @o
        public static final int cf = 2130837664;
    }

    /**
     * 171 constants over 2131558400 to 2131558570, a span of 171 numbers. Their order follows
     * neither value nor any visible pattern beyond short runs. The lowest four values go to c, f,
     * k and l (2131558400 to 2131558403) and the highest to aS (2131558570), so a constant's value
     * can only be read from its own line.
     */
    public static final class ResIdsGroupG {
        @r
        public static final int a = 2131558542;
        @r
        public static final int b = 2131558493;
        /**
         * c, third declared, holds the minimum, 2131558400. The first-declared a is 2131558542,
         * 142 higher.
         */
        @r
        public static final int c = 2131558400;
        @r
        public static final int d = 2131558492;
        @r
        public static final int e = 2131558488;
        @r
        public static final int f = 2131558401;
        @r
        public static final int g = 2131558462;
        @r
        public static final int h = 2131558461;
        @r
        public static final int i = 2131558494;
        @r
        public static final int j = 2131558546;
        @r
        public static final int k = 2131558402;
        @r
        public static final int l = 2131558403;
        @r
        public static final int m = 2131558490;
        @r
        public static final int n = 2131558489;
        @r
        public static final int o = 2131558463;
        @r
        public static final int p = 2131558464;
        @r
        public static final int q = 2131558476;
        @r
        public static final int r = 2131558451;
        @r
        public static final int s = 2131558538;
        @r
        public static final int t = 2131558449;
        @r
        public static final int u = 2131558456;
        @r
        public static final int v = 2131558429;
        @r
        public static final int w = 2131558471;
        @r
        public static final int x = 2131558543;
        @r
        public static final int y = 2131558430;
        @r
        public static final int z = 2131558431;
        @r
        public static final int A = 2131558432;
        @r
        public static final int B = 2131558485;
        @r
        public static final int C = 2131558549;
        @r
        public static final int D = 2131558444;
        @r
        public static final int E = 2131558445;
        @r
        public static final int F = 2131558452;
        @r
        public static final int G = 2131558568;
        @r
        public static final int H = 2131558477;
        @r
        public static final int I = 2131558537;
        @r
        public static final int J = 2131558483;
        @r
        public static final int K = 2131558482;
        @r
        public static final int L = 2131558491;
        @r
        public static final int M = 2131558467;
        @r
        public static final int N = 2131558541;
        /**
         * O through S hold 2131558518, 2131558525, 2131558524, 2131558523 and 2131558522. After O
         * the four values descend by one as the names advance.
         */
        @r
        public static final int O = 2131558518;
        @r
        public static final int P = 2131558525;
        @r
        public static final int Q = 2131558524;
        @r
        public static final int R = 2131558523;
        @r
        public static final int S = 2131558522;
        @r
        public static final int T = 2131558414;
        @r
        public static final int U = 2131558558;
        @r
        public static final int V = 2131558495;
        @r
        public static final int W = 2131558528;
        @r
        public static final int X = 2131558527;
        @r
        public static final int Y = 2131558529;
        @r
        public static final int Z = 2131558530;
        @r
        public static final int aa = 2131558433;
        @r
        public static final int ab = 2131558553;
        @r
        public static final int ac = 2131558421;
        @r
        public static final int ad = 2131558422;
        @r
        public static final int ae = 2131558423;
        @r
        public static final int af = 2131558465;
        @r
        public static final int ag = 2131558484;
        @r
        public static final int ah = 2131558556;
        @r
        public static final int ai = 2131558446;
        @r
        public static final int aj = 2131558447;
        @r
        public static final int ak = 2131558434;
        @r
        public static final int al = 2131558459;
        @r
        public static final int am = 2131558511;
        @r
        public static final int an = 2131558561;
        @r
        public static final int ao = 2131558404;
        @r
        public static final int ap = 2131558415;
        @r
        public static final int aq = 2131558469;
        @r
        public static final int ar = 2131558453;
        @r
        public static final int as = 2131558466;
        @r
        public static final int at = 2131558559;
        @r
        public static final int au = 2131558532;
        @r
        public static final int av = 2131558533;
        @r
        public static final int aw = 2131558552;
        @r
        public static final int ax = 2131558405;
        @r
        public static final int ay = 2131558435;
        @r
        public static final int az = 2131558547;
        @r
        public static final int aA = 2131558551;
        @r
        public static final int aB = 2131558535;
        @r
        public static final int aC = 2131558411;
        @r
        public static final int aD = 2131558468;
        @r
        public static final int aE = 2131558457;
        @r
        public static final int aF = 2131558508;
        @r
        public static final int aG = 2131558545;
        @r
        public static final int aH = 2131558450;
        @r
        public static final int aI = 2131558448;
        @r
        public static final int aJ = 2131558439;
        @r
        public static final int aK = 2131558521;
        @r
        public static final int aL = 2131558569;
        @r
        public static final int aM = 2131558454;
        @r
        public static final int aN = 2131558416;
        @r
        public static final int aO = 2131558412;
        @r
        public static final int aP = 2131558427;
        @r
        public static final int aQ = 2131558473;
        @r
        public static final int aR = 2131558428;
        /**
         * aS holds 2131558570, the group's maximum, while its neighbours aR and aT hold 2131558428
         * and 2131558406.
         */
        @r
        public static final int aS = 2131558570;
        @r
        public static final int aT = 2131558406;
        @r
        public static final int aU = 2131558407;
        @r
        public static final int aV = 2131558515;
        @r
        public static final int aW = 2131558514;
        @r
        public static final int aX = 2131558512;
        @r
        public static final int aY = 2131558513;
        @r
        public static final int aZ = 2131558516;
        @r
        public static final int ba = 2131558554;
        @r
        public static final int bb = 2131558536;
        @r
        public static final int bc = 2131558539;
        @r
        public static final int bd = 2131558562;
        @r
        public static final int be = 2131558563;
        @r
        public static final int bf = 2131558565;
        @r
        public static final int bg = 2131558564;
        @r
        public static final int bh = 2131558487;
        @r
        public static final int bi = 2131558526;
        @r
        public static final int bj = 2131558458;
        @r
        public static final int bk = 2131558436;
        @r
        public static final int bl = 2131558555;
        @r
        public static final int bm = 2131558440;
        @r
        public static final int bn = 2131558424;
        @r
        public static final int bo = 2131558481;
        @r
        public static final int bp = 2131558478;
        @r
        public static final int bq = 2131558479;
        @r
        public static final int br = 2131558460;
        /**
         * bs through bC, eleven declarations, use 2131558496 to 2131558507 except 2131558504,
         * which belongs to bS further down. A run of adjacent names therefore does not always own
         * a run of adjacent values.
         */
        @r
        public static final int bs = 2131558497;
        @r
        public static final int bt = 2131558496;
        @r
        public static final int bu = 2131558498;
        @r
        public static final int bv = 2131558503;
        @r
        public static final int bw = 2131558499;
        @r
        public static final int bx = 2131558505;
        @r
        public static final int by = 2131558500;
        @r
        public static final int bz = 2131558501;
        @r
        public static final int bA = 2131558502;
        @r
        public static final int bB = 2131558506;
        @r
        public static final int bC = 2131558507;
        @r
        public static final int bD = 2131558486;
        @r
        public static final int bE = 2131558417;
        @r
        public static final int bF = 2131558418;
        @r
        public static final int bG = 2131558419;
        @r
        public static final int bH = 2131558520;
        @r
        public static final int bI = 2131558519;
        @r
        public static final int bJ = 2131558425;
        @r
        public static final int bK = 2131558472;
        @r
        public static final int bL = 2131558408;
        @r
        public static final int bM = 2131558441;
        @r
        public static final int bN = 2131558442;
        @r
        public static final int bO = 2131558443;
        @r
        public static final int bP = 2131558437;
        @r
        public static final int bQ = 2131558544;
        @r
        public static final int bR = 2131558567;
        /**
         * bS supplies 2131558504, the one value missing from the bs to bC stretch above.
         */
        @r
        public static final int bS = 2131558504;
        @r
        public static final int bT = 2131558413;
        @r
        public static final int bU = 2131558540;
        @r
        public static final int bV = 2131558550;
        @r
        public static final int bW = 2131558480;
        @r
        public static final int bX = 2131558548;
        @r
        public static final int bY = 2131558557;
        @r
        public static final int bZ = 2131558470;
        @r
        public static final int ca = 2131558475;
        @r
        public static final int cb = 2131558510;
        @r
        public static final int cc = 2131558509;
        @r
        public static final int cd = 2131558438;
        @r
        public static final int ce = 2131558474;
        @r
        public static final int cf = 2131558517;
        @r
        public static final int cg = 2131558566;
        @r
        public static final int ch = 2131558531;
        @r
        public static final int ci = 2131558560;
        @r
        public static final int cj = 2131558534;
        @r
        public static final int ck = 2131558409;
        @r
        public static final int cl = 2131558420;
        @r
        public static final int cm = 2131558410;
        @r
        public static final int cn = 2131558455;
        /**
         * co, declared last, holds 2131558426, well inside the range. The group's top, aS at
         * 2131558570, is the largest number in ResourceIds and lies 15925077 below
         * Integer.MAX_VALUE, so each literal here is a valid positive int without an L suffix.
         */
        @r
        public static final int co = 2131558426;
    }

    /**
     * Eight constants over 2131361792 to 2131361799. c and f take the two lowest values,
     * 2131361792 and 2131361793, and the rest follow in declaration order from a at 2131361794 to
     * h at 2131361799.
     */
    public static final class ResIdsGroupH {
        @u
        public static final int a = 2131361794;
        @u
        public static final int b = 2131361795;
        /**
         * c, third in the source, is the minimum. Its block starts 131072 above ResIdsGroupE.p and
         * 65536 below ResIdsGroupA.a.
         */
        @u
        public static final int c = 2131361792;
        @u
        public static final int d = 2131361796;
        @u
        public static final int e = 2131361797;
        /**
         * f at 2131361793 is the second-lowest value despite being declared sixth. With c it forms
         * the only pair in this group out of step with declaration order.
         */
        @u
        public static final int f = 2131361793;
        @u
        public static final int g = 2131361798;
        @u
        public static final int h = 2131361799;
    }

    /**
     * 73 constants fill 2131099648 to 2131099720 with no gap. Values rise by one in declaration
     * order except at L. The names break the letter sequence in two places: al is declared between
     * s and x, and t through w come after L, so letters cannot be used to locate a constant here.
     */
    public static final class ResIdsGroupI {
        /**
         * a holds 2131099648, the lowest in the group. It lies 65536 below ResIdsGroupC.d and
         * 262144 above ResIdsGroupF.a.
         */
        @ai
        public static final int a = 2131099648;
        @ai
        public static final int b = 2131099649;
        @ai
        public static final int c = 2131099650;
        @ai
        public static final int d = 2131099651;
        @ai
        public static final int e = 2131099652;
        @ai
        public static final int f = 2131099653;
        @ai
        public static final int g = 2131099654;
        @ai
        public static final int h = 2131099655;
        @ai
        public static final int i = 2131099656;
        @ai
        public static final int j = 2131099657;
        @ai
        public static final int k = 2131099658;
        @ai
        public static final int l = 2131099659;
        @ai
        public static final int m = 2131099660;
        @ai
        public static final int n = 2131099661;
        @ai
        public static final int o = 2131099662;
        @ai
        public static final int p = 2131099663;
        @ai
        public static final int q = 2131099664;
        @ai
        public static final int r = 2131099665;
        @ai
        public static final int s = 2131099666;
        /**
         * al is declared between s and x but holds 2131099667, one above s and one below x, so its
         * value is in place. Only its name breaks the letter sequence, and aj, ak and am further
         * down run on without it.
         */
        @ai
        public static final int al = 2131099667;
        @ai
        public static final int x = 2131099668;
        @ai
        public static final int y = 2131099669;
        @ai
        public static final int z = 2131099670;
        @ai
        public static final int A = 2131099671;
        @ai
        public static final int B = 2131099672;
        @ai
        public static final int C = 2131099673;
        @ai
        public static final int D = 2131099674;
        @ai
        public static final int E = 2131099675;
        @ai
        public static final int F = 2131099676;
        @ai
        public static final int G = 2131099677;
        @ai
        public static final int H = 2131099678;
        @ai
        public static final int I = 2131099679;
        @ai
        public static final int J = 2131099680;
        @ai
        public static final int K = 2131099681;
        /**
         * L, at 2131099686, is the one value in this group out of ascending order. K before it is
         * 2131099681 and t after it is 2131099682, so the numbers jump up by five and then drop
         * back by four.
         */
        @ai
        public static final int L = 2131099686;
        /**
         * t through w fill 2131099682 to 2131099685, the four numbers skipped when L jumped ahead.
         * M then resumes at 2131099687, one above L.
         */
        @ai
        public static final int t = 2131099682;
        @ai
        public static final int u = 2131099683;
        @ai
        public static final int v = 2131099684;
        @ai
        public static final int w = 2131099685;
        @ai
        public static final int M = 2131099687;
        @ai
        public static final int N = 2131099688;
        @ai
        public static final int O = 2131099689;
        @ai
        public static final int P = 2131099690;
        @ai
        public static final int Q = 2131099691;
        @ai
        public static final int R = 2131099692;
        @ai
        public static final int S = 2131099693;
        @ai
        public static final int T = 2131099694;
        @ai
        public static final int U = 2131099695;
        @ai
        public static final int V = 2131099696;
        @ai
        public static final int W = 2131099697;
        @ai
        public static final int X = 2131099698;
        @ai
        public static final int Y = 2131099699;
        @ai
        public static final int Z = 2131099700;
        @ai
        public static final int aa = 2131099701;
        @ai
        public static final int ab = 2131099702;
        @ai
        public static final int ac = 2131099703;
        @ai
        public static final int ad = 2131099704;
        @ai
        public static final int ae = 2131099705;
        @ai
        public static final int af = 2131099706;
        @ai
        public static final int ag = 2131099707;
        @ai
        public static final int ah = 2131099708;
        @ai
        public static final int ai = 2131099709;
        @ai
        public static final int aj = 2131099710;
        @ai
        public static final int ak = 2131099711;
        @ai
        public static final int am = 2131099712;
        @ai
        public static final int an = 2131099713;
        @ai
        public static final int ao = 2131099714;
        @ai
        public static final int ap = 2131099715;
        @ai
        public static final int aq = 2131099716;
        @ai
        public static final int ar = 2131099717;
        @ai
        public static final int as = 2131099718;
        @ai
        public static final int at = 2131099719;
        /**
         * au closes the group at 2131099720, the highest value. Its distance from a is 72, and
         * adding one gives the 73 constants declared, so no number inside the block is left
         * unused.
         */
        @ai
        public static final int au = 2131099720;
    }
}
